/*
 * Runs one level of a tank battle game, drawn through the javax.microedition.lcdui Graphics API.
 * loadingData builds the layer chosen by setLayerc: the map, the player tank, five reusable enemy
 * slots and fixed-size pools of effects and map objects. After that, run advances the logic and
 * paint draws each frame. A gameStatus state machine moves between the intro dialogue, play, the
 * pause menu, a black wipe, and the success, failure and all-clear screens, and keyAction routes
 * keys by that status. Pools and sprites are static so other classes can reach them through the
 * show_ and impl_ helpers. logicMain checks per-layer goals, and passing adds money and progress
 * through GameConfig.
 */
package com.bf.canvas;

import com.jalnotia.bf.tool.T;
import com.bf.ctrl.MapCtrl;
import com.bf.db.GameConfig;
import com.bf.effect.BoomTank;
import com.bf.effect.CraterTank;
import com.bf.effect.Flame;
import com.bf.effect.Fog4War;
import com.bf.effect.PropsTank;
import com.bf.effect.ScrapTank;
import com.bf.i.ICanvas;
import com.bf.i.IDisplay;
import com.bf.midlet.TW_MIDlet;
import com.bf.sprite.Xman;
import com.bf.sprite.aggressor.Agg;
import com.bf.sprite.other.AMoveBox;
import com.bf.sprite.other.AggBoss1;
import com.bf.sprite.other.AggBoss2;
import com.bf.sprite.other.AggBossBullet;
import com.bf.sprite.other.AttractFireBox;
import com.bf.sprite.other.Bridge;
import com.bf.sprite.other.Mine;
import com.bf.sprite.other.MyBoss;
import com.bf.sprite.other.MyHome;
import com.bf.sprite.other.TrackingMissiles;
import com.bf.sprite.other.Turret;
import com.bf.tool.LayerData;
import com.bf.tool.StrData;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The images, pools and sprites are static and shared. Each constructor call replaces the static
 * mc, xman and aggs for every class that reads them.
 */
public class GameCanvas extends ICanvas {

	private String path1 = "/pic/game/";
	private String path2 = "/pic/menu/";
	private String path3 = "/pic/other/";

	/**
	 * Speaker portraits, indexed by the speaker numbers in the StrData dialogue tables. disingData
	 * clears only imageSrc1 to imageSrc25, so these stay loaded once read.
	 */
	private static Image[] imageSrcPS=new Image[5];

	/**
	 * Prefix and suffix placed around the portrait index, so index 3 is loaded as "p_3.png" under
	 * path1.
	 */
	private final String[] imgSrcPSPath={
		"p_",".png"
	};

	/**
	 * These images are loaded on demand by lodingImage and set back to null by disingData. Any
	 * paint method that uses one therefore needs loadingData to have run first.
	 */
	private static Image imageSrc1;                //public dialogue box
	private static Image imageSrc2;                //public menu word
	private static Image imageSrc3;                //public pause word
	private static Image imageSrc4;                //pause menu selected word
	private static Image imageSrc5;                //pause menu selected arrow
	private static Image imageSrc6;                //public sound setting word
	private static Image imageSrc7;                //h-p-money-s
	private static Image imageSrc8;                //public small map bg
	private static Image imageSrc9;                //public briefing box
	private static Image imageSrc10;               //public layer suc
	private static Image imageSrc11;               //public layer error
	private static Image imageSrc12;               //public layer all suc
	private static Image imageSrc13;               //public black white
	private static Image imageSrc14;               //public help select man
	private static Image imageSrc15;               //public cancel
	private static Image imageSrc16;               //public l-r bg
	private static Image imageSrc17;               //public h-p
	private static Image imageSrc18;               //public num
	private static Image imageSrc19;               //public small map line
	private static Image imageSrc20;               //public help menu word
		
	private static Image imageSrc21;               //public score num
	private static Image imageSrc22;               //public score word
	private static Image imageSrc23;               //public exit arrow
	private static Image imageSrc24;               //public help select man bg

	private static Image imageSrc25;               //game pause

	/**
	 * File names for imageSrc1 to imageSrc25. lodingImage pairs each one with path1, path2 or
	 * path3.
	 */
	private final String imgSrc1Path="dialog.png";
	private final String imgSrc2Path="pauseword.png";
	private final String imgSrc3Path="pauseword1.png";
	private final String imgSrc4Path="pauseword2.png";
	private final String imgSrc5Path="pausesel.png";
	private final String imgSrc6Path="sword.png";
	private final String imgSrc7Path="hpmoney.png";
	private final String imgSrc8Path="smallmap.png";
	private final String imgSrc9Path="briefing.png";
	private final String imgSrc10Path="layersuc.png";
	private final String imgSrc11Path="layererror.png";
	private final String imgSrc12Path="layerallsuc.png";
	private final String imgSrc13Path="bw.png";
	private final String imgSrc14Path="hsa.png";
	private final String imgSrc15Path="cancel.png";
	private final String imgSrc16Path="lrbg_sml.png";
	private final String imgSrc17Path="hp.png";
	private final String imgSrc18Path="num_2.png";
	private final String imgSrc19Path="smallmapline.png";
	private final String imgSrc20Path="hword.png";
	private final String imgSrc21Path="num_3.png";
	private final String imgSrc22Path="aggover.png";
	private final String imgSrc23Path="apublic.png";
	private final String imgSrc24Path="hsabg.png";
	private final String imgSrc25Path="gamepause.png";

	/**
	 * The player's tank. The HUD, the minimap, the camera and the goal checks read it, and it
	 * takes keys only while gameStatus is GAME_INTO.
	 */
	public static Xman xman;

	/**
	 * Enemy slots created once in the constructor. A slot is reused by aggsDebut whenever its tank
	 * is not live.
	 */
	public static Agg[] aggs;
	/**
	 * How many leading aggs slots aggsDebut may bring in. loadingData sets it to 5, or 2 on layers
	 * 10 and 20, which also place a boss. It is 0 before the first load.
	 */
	private int aggNum = 0;

	public static MapCtrl mc;


	//效果数组 ... 弹坑
	public static CraterTank[] cts=new CraterTank[50];

	//效果数组 ... 残骸
	public static ScrapTank[] sts=new ScrapTank[40];

	//效果数组 ... 火焰
	public static Flame[] fs=new Flame[20];

	//效果数组 ... 坦克爆炸
	public static BoomTank[] bts=new BoomTank[10];

	//效果数组 ... 迷雾
	public static Fog4War[] fws=new Fog4War[10];

	//桥
	public static Bridge[] bs=new Bridge[3];

	//地雷
	public static Mine[] ms=new Mine[20];
	/**
	 * logicMain clears this on every call, and the current layer's rule sets it again. While it is
	 * false, mined ignores key 3.
	 */
	private boolean isAllowMine;

	//地形对象数组:箭塔
	public static Turret[] tsB=new Turret[10];

	//跟踪导弹
	public static TrackingMissiles tm;

	//地形对象数组:吸引火力箱
	public static AttractFireBox[] afbs=new AttractFireBox[10];

	//地形 移动箱
	public static AMoveBox[] ambs=new AMoveBox[5];

	//道具
	public static PropsTank[] pts=new PropsTank[20];

	//BOSS
	public static MyBoss[] mbs=new MyBoss[3];

	//我方基地
	public static MyHome mh;

	//敌方boss 1
	public static AggBoss1 ab1;

	//敌方boss 2
	public static AggBoss2 ab2;

	/**
	 * Boss bullets, rebuilt in initEffect and drawn each frame by paint.
	 */
	public static AggBossBullet[] abb=new AggBossBullet[100];

	/**
	 * Camera top-left in map coordinates during play. cameraPointLogic recomputes it from the
	 * player position and copies it into mc.
	 */
	private int camera_x,camera_y;                 //相机全局坐标X,Y;

	/**
	 * layerc is the layer index. layero (20) is the upper bound of the range comeBack sends to the
	 * war menu. Passing layer layero or layero2 (30) opens the all-clear screen instead of moving
	 * on.
	 */
	private int layerc=0,layero=20,layero2=30;
	/**
	 * Money earned in this layer, reset by loadingData and raised by moneyUp. paintHpMoney counts
	 * its display toward it one step per frame.
	 */
	public static int layer_money=0;

	/**
	 * Minutes and seconds derived from timeMS. Timed goals and bonuses compare timeM, and
	 * paintTime shows both.
	 */
	private int timeS,timeM;

	/**
	 * Result text built by initSUC. Pieces are joined with '*', the same separator used in the
	 * help text, and paintSUC draws it.
	 */
	public static String passLayerText="";

	/**
	 * Recomputed by the layer rule on every logicMain call. initSUC reads whatever it holds at the
	 * moment the layer is passed.
	 */
	public boolean isAllowOther=false;//是否完成附加任务...

	/**
	 * Total kills across all enemy types. sAction refreshes it once per clock tick, so it can
	 * trail the real count by up to a second.
	 */
	public int aggTankOver=0;//all agg tanks
	public boolean isTransition;            //是否加入过渡图

	/**
	 * PAUSE_0 (-1) is the pause menu itself. PAUSE_1 to PAUSE_5 equal the menu row indexes 0 to 4,
	 * so confirming a row copies pauseStatus straight into pauseStatusSel.
	 */
	private final int PAUSE_0 =-1,
						PAUSE_1 =0,
						PAUSE_2 =1,
						PAUSE_3 =2,
						PAUSE_4 =3,
						PAUSE_5 =4;


	/**
	 * Fill colour of the transition effect. All three channels are 0, so the effect draws in
	 * black.
	 */
	private short effR=0,effG=0,effB=0;     //特效用
	private boolean isEff=false;            //是否播放特殊效果
	/**
	 * Selects the pattern used by initEffData and paintEffects. Cases 4 and 5 share the
	 * random-tile pattern.
	 */
	private short effNum=0;                 //调用方法
	/**
	 * A pattern step happens only when effcSpeed exceeds effSpeed. With the value 1, the pattern
	 * advances every second frame.
	 */
	private short effSpeed=1;               //(影响速度)时刻数
	private short effcSpeed=0;              //计时

	/**
	 * Geometry for each pattern. The _Num field is the strip count, the plain _w/_h fields are the
	 * strip size, and the underscored field is the covered extent that shrinks to zero to end the
	 * effect.
	 */
	private short e1_Num,e1_h,e1_h_,e1_w;
	private short e2_Num,e2_w,e2_w_,e2_h;
	private short e3_Num,e3_h,e3_w,e3_w_;
	private short e4_Num,e4_w,e4_h,e4_h_;
	/**
	 * Tile grid for the random pattern. A value of 0 means the tile is still covered, and 1 means
	 * it has been opened.
	 */
	private short[][] e5_Nums;
	private short e5_w,e5_h,e5_Num;
	/**
	 * Strip and tile size in pixels for every pattern.
	 */
	private short eh_w=15;                  //特效格子大小

	/**
	 * Kill target for layers 21 to 30, which also fail when mh dies.
	 */
	private int otherAggTankOverTask=30;
	/**
	 * Set true by loadingData and cleared when the opening briefing is dismissed. It decides
	 * whether the right soft key on the briefing resumes play or returns to the pause menu.
	 */
	private boolean isShowTaskText=false;
	private boolean isShowTecher=false;//显示指南?
	/**
	 * -1 while the yes/no prompt shows, and 1 on the guide page. It matters only while
	 * isShowTecher is true.
	 */
	private int isIntoTecher=-1;

	/**
	 * aggsDebut tries a spawn only when T.getRandom(aggShowTime) returns 0. logicMain resets it to
	 * 10 each call, and layers 10 and 20 raise it to 30.
	 */
	private int aggShowTime=10;

	private int wh=0;//--初始关卡中的矩形的大小设置成0的宽和高
	/**
	 * How far the wipe moves each frame. initSUCBW sets it to a tenth of the screen height, and
	 * paintSUCBW negates it once the wipe passes the bottom.
	 */
	private int whOffset= 0;//--..
	private boolean isXmanInit=false;//--xman是否已出场
	/**
	 * How far the player has slid in so far. It grows by 3 per frame in xmanDebut until it reaches
	 * mc.unit.
	 */
	private int debutW=0;//--..
	/**
	 * State of the enemy entry in progress: whether one is running, which aggs slot it uses, and
	 * which row of LayerData.aggsTankDebut[layerc] gives its spawn cell and direction.
	 */
	private boolean isInitAggIng=false;
	private int ingAggNum;
	private int ingAggsTankDebut;
	private int aggDebutW=0;//--..
	/**
	 * Margin subtracted from the free width beside the HP panel when sizing the minimap.
	 */
	private int sm_wh=5;//--small map left/top
	/**
	 * Cached minimap size. While both are 0, paintSmallMap recomputes it, and loadingData and
	 * initINTO reset it to 0.
	 */
	private int sm_w=0,sm_h=0;
	/**
	 * Scan-line offset. It cycles through the minimap background's height, one pixel per frame.
	 */
	private int smlinecNum=0;
	/**
	 * Side of the square background behind a non-square minimap. It is 0 when the minimap is
	 * square.
	 */
	private int smBgwh=0;
	/**
	 * Displayed HP bar length and money. Each moves one unit per frame toward its true value.
	 */
	private int tempHp=0;
	private int tempMoney=0;


	/**
	 * Portrait indexes of the left and right speakers, where -1 means none is drawn.
	 */
	private int p_left=-1,p_right=-1;
	/**
	 * Current dialogue page. Even pages belong to the left speaker and odd pages to the right.
	 */
	private int p_pagec=0;
	/**
	 * Horizontal offsets of the portraits. They start 120 pixels off-screen and slide in by
	 * p_lrSpeed per frame.
	 */
	private int p_left_num=120,p_right_num=120;
	private int p_lrSpeed=10;
	/**
	 * True when the dialogue being shown is the one after the layer (dialogueLE), and false for
	 * the intro (dialogueLS). It decides where the dialogue exits to.
	 */
	private boolean isEndJSDI;


	/**
	 * Camera position during the dialogue camera tour, and which leg of the tour is running (0, 1
	 * or 2).
	 */
	int camera_x_js=0,camera_y_js=0;//.- js 相机移动
	int cameraMoveLayer=0;
	/**
	 * Height of the letterbox bars. movieOffset is +5 while they open and -5 while they close, and
	 * the dialogue ends when movieSide drops below 0.
	 */
	private int movieSide = 0;//--JSDI
	private int movieOffset = 5;//--JSDI
	/**
	 * Flipped on every minimap paint, so the exit marker alternates between two colours.
	 */
	private boolean go=false;//--blink
	/**
	 * Remaining slide offset of the bottom-right panel on the result and pause sub-screens. It
	 * drops by imgSrc16Speed each frame until it reaches 0.
	 */
	private int imgSrc16W;
	private int imgSrc16Speed=15;
	/**
	 * The values only need to be distinct, so GAME_SUC_BW being 7 says nothing about order.
	 */
	private final short
	GAME_JSDI=1,                            //进场对话,逻辑暂停
	GAME_INTO=2,                            //游戏进行中
	GAME_PAUSE=3,                           //暂停,逻辑暂停
	GAME_SUC=4,                             //进入成功关卡画面
	GAME_SUC_BW=7,                          //coming success screen panel
	GAME_ERR=5,                             //进入失败
    GAME_SUCALL=6;                          //进入全部通关画面
	private short gameStatus;				//游戏状态

	/**
	 * Creates the shared map controller, the player and five enemy slots once per canvas.
	 * loadingData later refills them for each layer instead of creating new ones.
	 */
	public GameCanvas() {
		mc=new MapCtrl();
		camera_x=mc.camera_x();
		camera_y=mc.camera_y();
		xman = new Xman();
		aggs=new Agg[5];
		for (int i = 0; i < aggs.length; i++) {
			aggs[i]=new Agg();
		}

	}


	//当前时刻数
	private long timec,timeLast;
	/**
	 * Whole clock ticks of the current layer, counted in logicMain and reset in loadingData.
	 */
	public static int timeMS;
	//时刻数递增限定
	private long delay = 1000;

	//-----------------------------PUBLIC-----------------------------
	private void logicMain(){

		/*公共*/
		//逻辑记时
		timeLast= System.currentTimeMillis();
		// Adds one tick whenever at least delay (1000) ms have passed since the previous tick.
		// loadingData zeroes timec, so the first call after a load ticks at once. Example: timeMS
		// 125 gives timeM 2 and timeS 5. The kill total is refreshed only on a tick.
		if (timeLast - timec >= delay) {
			timeMS++;
			timec=timeLast;
			timeM=timeMS/60;
			timeS=timeMS%60;
			//统计击毁数
			sAction();
		}
		// Runs the player's entry, or enemy spawning once the player is in, before the goal
		// checks.
		logicShare();
		/*关卡通过,失败判断*/
		
		boolean isPassLayer=true,isErroLayer=true;
		// Failure is assumed and cleared only while the player lives. Some layer rules below set
		// it again for their own loss conditions.
		if(xman.isLive()){
			isErroLayer=false;
		}

		// Both values are reset on every call, so a layer rule must set them on each call for them
		// to hold.
		isAllowMine=false;
		aggShowTime=10;
		
		// Each case clears isPassLayer while its goal is unmet. Goals mix kill counts,
		// mc.buildingsOver states compared with fixed values, reaching an exit rectangle, a boss's
		// death and a four-minute hold. Several cases also set isAllowOther for the layer's bonus.
		switch (layerc) {
		case 0://建筑物9 10 都被摧毁
			if(mc.buildingsOver[9]==2&&mc.buildingsOver[10]==2){

			}else{
				isPassLayer=false;
			}			

			break;
		case 1:
			if(aggTankOver<30){
				isPassLayer=false;
			}
			break;
		case 2:
			if(aggTankOver<20){
				isPassLayer=false;
			}else{
				// The exit rectangle is in map coordinates, so the player's collision box is
				// shifted by mc.camera_x() and mc.camera_y() before the overlap test. The layer
				// passes only with 20 kills and the player inside the rectangle.
				if(!T.TM.intersectRect(0, 84, 42, 126
						, xman.xs.getCollidesX(0)+mc.camera_x(), xman.xs.getCollidesY(0)+mc.camera_y(), xman.xs.getCollidesWidth(0), xman.xs.getCollidesHeight(0))){
					isPassLayer=false;
				}
			}
			break;
		case 3:
			if(aggTankOver<30){
				isPassLayer=false;
			}
			break;
		case 4://坚守4分钟
			isAllowMine=true;
			// On layer 4 a building state of 2 at index 10 fails the layer even while the player
			// lives. Passing needs timeM to reach 4.
			if(mc.buildingsOver[10]==2){
				isErroLayer=true;
			}
			if(timeM<4){
				isPassLayer=false;
			}
			
			// When this mc.moveCollides entry reads COLLIDES_DEAD, AttractFireBox slots 0 to 3 are
			// set not live. These are the slots loadingData places at columns 4 and 5. The check
			// repeats on every call while the condition holds.
			if(mc.moveCollides[4][1][4] == mc.COLLIDES_DEAD){
				impl_afbs(-1, -1, 0);
				impl_afbs(-1, -1, 1);
				impl_afbs(-1, -1, 2);
				impl_afbs(-1, -1, 3);
			}
			
			// This does the same for slots 4 to 7, the ones placed at columns 10 and 11.
			if(mc.moveCollides[10][1][4] == mc.COLLIDES_DEAD){
				impl_afbs(-1, -1, 4);
				impl_afbs(-1, -1, 5);
				impl_afbs(-1, -1, 6);
				impl_afbs(-1, -1, 7);
			}
		
			break;
		case 5:
			isAllowMine=true;
			if(aggTankOver<30){
				isPassLayer=false;
			}
			break;
		case 6://消灭30辆后到达出口
			isAllowMine = true;
			if(aggTankOver<30){
				isPassLayer=false;
			}else{
				if(!T.TM.intersectRect(0, 42, 42, 126
						, xman.xs.getCollidesX(0)+mc.camera_x(), xman.xs.getCollidesY(0)+mc.camera_y(), xman.xs.getCollidesWidth(0), xman.xs.getCollidesHeight(0))){
					isPassLayer=false;
				}
			}
			// The bonus holds only while kills are at least 50. Because it is recomputed each
			// call, initSUC sees the value at the moment the layer is passed.
			if(aggTankOver>=50){
				isAllowOther=true;
			}else{
				isAllowOther=false;
			}
			break;
		case 7:
			isAllowMine=true;
			if(aggTankOver<30){
				isPassLayer=false;
			}
			break;
		case 8:
			isAllowMine=true;
			// All four building states must match their listed values together for the layer to
			// pass.
			if(mc.buildingsOver[9]!=4||mc.buildingsOver[10]!=2||mc.buildingsOver[11]!=3||mc.buildingsOver[12]!=2){
				isPassLayer=false;
			}
			// The bonus holds only while less than four whole minutes have passed.
			if(timeM<4){
				isAllowOther=true;
			}else{
				isAllowOther=false;
			}
			break;
		case 9:
			isAllowMine=true;
			if(aggTankOver<30){
				isPassLayer=false;
			}
			break;
		case 10://击毁boss 1
			aggShowTime=30;
			isAllowMine=true;
			// The layer passes once ab1 is no longer live, and the bonus needs that within four
			// minutes.
			if(ab1.isLive()) isPassLayer=false;
			if(timeM<4){
				isAllowOther=true;
			}else{
				isAllowOther=false;
			}
			break;
		case 11:
			isAllowMine=true;
			if(aggTankOver<30){
				isPassLayer=false;
			}
			break;
		case 12:
			isAllowMine=true;
			if(mc.buildingsOver[11]!=2||aggTankOver<30){
				isPassLayer=false;
			}
			// The bonus holds only while the player's hp equals hpAll, so any damage left at the
			// finish loses it.
			if(xman.xs.hp==xman.xs.hpAll){
				isAllowOther=true;
			}else{
				isAllowOther=false;
			}
			break;
		case 13:
			isAllowMine=true;
			if(aggTankOver<30){
				isPassLayer=false;
			}
			break;
		case 14:
			isAllowMine=true;
			if(mc.buildingsOver[9]!=2||mc.buildingsOver[11]!=1){
				isPassLayer=false;
			}
			if(aggTankOver>=50){
				isAllowOther=true;
			}else{
				isAllowOther=false;
			}
			break;
		case 15:
			isAllowMine=true;
			if(aggTankOver<30){
				isPassLayer=false;
			}
			break;

		case 16:
			isAllowMine=true;
			if(!(mc.buildingsOver[9]==1&&mc.buildingsOver[10]==3&&mc.buildingsOver[11]==2)){
				isPassLayer=false;
			}
			break;
		case 17:
			isAllowMine=true;
			if(aggTankOver<30){
				isPassLayer=false;
			}
			break;
		case 18://3boss
			isAllowMine=true;
			// is1 becomes true if any MyBoss reports isSuc, and is2 if any is alive. The layer
			// passes on the first and fails when none are alive.
			boolean is1=false;
			boolean is2=false;
			// is3 is never changed after this, so every living MyBoss gets isAcFireed set to true
			// on each call.
			boolean is3=true;
			for (int i = 0; i < mbs.length; i++) {
				if(mbs[i].isSuc()){
					is1=true;
				}
				if(mbs[i].isLive()){
					is2=true;
				}
			}
			if(!is1){
				isPassLayer=false;
			}
			if(!is2){
				isErroLayer=true;
			}
			// The bonus starts true and is cleared by any dead boss or any boss below hpAll. It
			// therefore needs all three alive and unhurt.
			isAllowOther=true;
			for (int i = 0; i < mbs.length; i++) {
				if(mbs[i].isLive()){
					if(is3){
						mbs[i].isAcFireed=true;
					}else{
						mbs[i].isAcFireed=false;
					}
					if(mbs[i].hp!=mbs[i].hpAll){
						isAllowOther=false;
					}
				}else{
					isAllowOther=false;
				}
			}
			break;
		case 19:
			isAllowMine=true;
			if(aggTankOver<30){
				isPassLayer=false;
			}
			break;
		case 20:
			aggShowTime=30;
			isAllowMine=true;
			if(ab2.isLive()) isPassLayer=false;
			// The bonus window on this boss layer is five minutes rather than four.
			if(timeM<5){
				isAllowOther=true;
			}else{
				isAllowOther=false;
			}
			break;
		case 21:
			isAllowMine=true;
			// Layers 21 to 30 share one rule: reach otherAggTankOverTask kills while mh stays
			// alive.
			if(aggTankOver<otherAggTankOverTask){
				isPassLayer=false;
			}
			if(!mh.isLive()) isErroLayer=true;
			break;
		case 22:
			isAllowMine=true;
			if(aggTankOver<otherAggTankOverTask){
				isPassLayer=false;
			}
			if(!mh.isLive()) isErroLayer=true;
			break;
		case 23:
			isAllowMine=true;
			if(aggTankOver<otherAggTankOverTask){
				isPassLayer=false;
			}
			if(!mh.isLive()) isErroLayer=true;
			break;
		case 24:
			isAllowMine=true;
			if(aggTankOver<otherAggTankOverTask){
				isPassLayer=false;
			}
			if(!mh.isLive()) isErroLayer=true;
			break;
		case 25:
			isAllowMine=true;
			if(aggTankOver<otherAggTankOverTask){
				isPassLayer=false;
			}
			if(!mh.isLive()) isErroLayer=true;
			break;
		case 26:
			isAllowMine=true;
			if(aggTankOver<otherAggTankOverTask){
				isPassLayer=false;
			}
			if(!mh.isLive()) isErroLayer=true;
			break;
		case 27:
			isAllowMine=true;
			if(aggTankOver<otherAggTankOverTask){
				isPassLayer=false;
			}
			if(!mh.isLive()) isErroLayer=true;
			break;
		case 28:
			isAllowMine=true;
			if(aggTankOver<otherAggTankOverTask){
				isPassLayer=false;
			}
			if(!mh.isLive()) isErroLayer=true;
			break;
		case 29:
			isAllowMine=true;
			if(aggTankOver<otherAggTankOverTask){
				isPassLayer=false;
			}
			if(!mh.isLive()) isErroLayer=true;
			break;
		case 30:
			isAllowMine=true;
			if(aggTankOver<otherAggTankOverTask){
				isPassLayer=false;
			}
			if(!mh.isLive()) isErroLayer=true;
			break;
		}

		// Pass is handled before failure. When both hold in the same call, the failure branch runs
		// last, gameStatus ends as GAME_ERR and the tanks are cleared.
		if(isPassLayer){
			gameStatus=GAME_SUC_BW;
			initSUCBW();
		}
		if(isErroLayer){
			gameStatus=GAME_ERR;
			initERR();
			clearTank();
		}
	}

	/**
	 * Prepares layer layerc for play, so setLayerc must be called first. Images and the map load
	 * first. initEffect rebuilds every pool before fog, bridges, turrets, boxes, bosses and
	 * tm.open() use them. An exception is printed and skips the rest of setup, but the opening
	 * effect still starts.
	 */
	public void loadingData(){
		try {
			timec = 0;
			timeLast = 0;
			timeMS = 0;
			timeS = 0;
			timeM = 0;
			lodingImage();
			// mc.initMap and xman.intData get numbers one higher than the layer index and the
			// selected tank index.
			mc.initMap(layerc+1,GameConfig.getInstance().getGame_UserTank()+1);
			xman.intData(GameConfig.getInstance().getGame_UserTank()+1);
			for (int i = 0; i < aggs.length; i++) {
				// Each enemy slot takes a tank type from row layerc of LayerData.layerTankType.
				// Results 0 to 2 pick column 0, 3 picks column 1, 4 picks column 2 and 5 picks
				// column 3, so column 0 covers three of the six handled results.
				switch (T.getRandom(6)) {
				case 0:
				case 1:
				case 2:
					aggs[i].intData(LayerData.layerTankType[layerc][0]);
					break;
				case 3:
					aggs[i].intData(LayerData.layerTankType[layerc][1]);
					break;
				case 4:
					aggs[i].intData(LayerData.layerTankType[layerc][2]);
					break;
				case 5:
					aggs[i].intData(LayerData.layerTankType[layerc][3]);
					break;
				default:
					break;
				}
			}

			// Per-layer counters and flags are cleared so nothing carries over from the previous
			// layer.
			layer_money = 0;
			isAllowOther=false;
			aggTankOver=0;
			isTransition=false;
			isShowTaskText=true;
			sm_w=0;
			sm_h=0;
			smBgwh = 0;

			// The guide prompt is offered only on layer 0, and only while the saved progress value
			// from GameConfig is still 0.
			if(layerc==0&&GameConfig.getInstance().getGame_layer_suc()==0){
				isShowTecher=true;
				isIntoTecher=-1;
			}

			// Intro dialogue plays only if the layer has lines and is the furthest layer in saved
			// progress. Replaying an earlier layer goes straight to play, or to the briefing.
			if(StrData.dialogueLS[layerc].length>0&&GameConfig.getInstance().getGame_layer_suc()==layerc){
				gameStatus=GAME_JSDI;
				initJSDI();
			}else{
				gameStatus=GAME_INTO;
				initINTO();
			}




			// Replaces every static pool with new objects, dropping the previous layer's craters,
			// mines, bosses and other objects.
			initEffect();
			// Places one fog patch per slot at random map positions. All slots are free right
			// after initEffect, so each call fills the next one.
			for (int i = 0; i < fws.length; i++) {
				show_fws(T.getRandom(mc.mapW),T.getRandom(mc.mapH));
			}

			for (int i = 0; i < LayerData.bridgeDebut[layerc].length; i++) {
				impl_bs(LayerData.bridgeDebut[layerc][i][0],LayerData.bridgeDebut[layerc][i][1]);
			}

			// Default number of enemy slots in use. The boss layers below lower it to 2.
			aggNum=5;
			// Turrets are created with isMy true only on layer 4. impl_tsB also writes into
			// mc.moveSpaceTemp for each turret cell.
			switch (layerc) {
			case 4:
				for (int i = 0; i < LayerData.turretDebut[layerc].length; i++) {
					impl_tsB(LayerData.turretDebut[layerc][i][0],LayerData.turretDebut[layerc][i][1],true,LayerData.turretDebut[layerc][i][2]);
				}
				break;
			default:
				for (int i = 0; i < LayerData.turretDebut[layerc].length; i++) {
					impl_tsB(LayerData.turretDebut[layerc][i][0],LayerData.turretDebut[layerc][i][1],false,LayerData.turretDebut[layerc][i][2]);
				}
				break;
			}


			//各关卡敌方AI与地形对象
			switch (layerc) {
			// Each case splits the five enemy slots between AI numbers 0, 1 and 2 by a
			// T.getRandom(6) draw, then places that layer's objects. For layer 0, four results
			// give AI 0, two give AI 1, and one AMoveBox goes to cell 16,17.
			case 0:

				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
					case 3:
						aggs[i].setAiNum(0);
						break;
					case 4:
					case 5:
						aggs[i].setAiNum(1);
						break;
					default:
						break;
					}
				}
				impl_ambs(16,17);

				break;
			case 1:
				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
						aggs[i].setAiNum(0);
						break;
					case 2:
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(1);
						break;
					default:
						break;
					}
				}
				break;
			case 2:
				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
					case 3:
						aggs[i].setAiNum(0);
						break;
					case 4:
					case 5:
						aggs[i].setAiNum(1);
						break;
					default:
						break;
					}
				}
				break;
			case 3:
				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
						aggs[i].setAiNum(0);
						break;
					case 2:
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(1);
						break;
					default:
						break;
					}
				}
				// tm.open() is called only on layers 3, 7, 10, 11, 14, 15, 19, 20, 21, 23, 25, 27
				// and 29.
				tm.open();
				break;
			case 4:
				// On layer 4, five of the six results give AI 2, along with a setDefendIJ target
				// of 7 plus a draw and a draw of T.getRandom(2).
				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
						aggs[i].setAiNum(0);
						break;
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(2);
						aggs[i].setDefendIJ(7+T.getRandom(2), T.getRandom(2));
						break;
					default:
						break;
					}
				}

				//地形

				impl_afbs(4, 0, 0);
				// These slot numbers must stay in step with logicMain's layer 4 rule, which
				// switches off slots 0 to 3 and 4 to 7 by index.
				impl_afbs(4, 1, 1);
				impl_afbs(5, 0, 2);
				impl_afbs(5, 1, 3);

				impl_afbs(10, 0, 4);
				impl_afbs(10, 1, 5);
				impl_afbs(11, 0, 6);
				impl_afbs(11, 1, 7);
				break;
			case 5:
				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
						aggs[i].setAiNum(0);
						break;
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(1);
						break;
					default:
						break;
					}
				}
				break;
			case 6:
				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
						aggs[i].setAiNum(0);
						break;
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(1);
						break;
					default:
						break;
					}
				}

				//移动箱
				impl_ambs(9, 17);
				impl_ambs(9, 10);
				break;
			case 7:
				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
						aggs[i].setAiNum(0);
						break;
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(1);
						break;
					default:
						break;
					}
				}
				tm.open();
				break;
			case 8:
				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
						aggs[i].setAiNum(0);
						break;
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(1);
						break;
					default:
						break;
					}
				}

				//移动箱
				impl_ambs(17, 5);
				impl_ambs(17, 19);
				impl_ambs(4, 14);
				impl_ambs(4, 5);
				break;
			case 9:
				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
						aggs[i].setAiNum(0);
						break;
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(1);
						break;
					default:
						break;
					}
				}
				break;
			case 10:

				// Boss layers fill only two enemy slots and place AggBoss1 at map point 315,126.
				aggNum=2;
				ab1.impl(315, 126);
				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
						aggs[i].setAiNum(0);
						break;
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(1);
						break;
					default:
						break;
					}
				}
				tm.open();
				break;
			case 11:
				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
						aggs[i].setAiNum(0);
						break;
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(1);
						break;
					default:
						break;
					}
				}
				tm.open();
				break;
			case 12:
				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
						aggs[i].setAiNum(0);
						break;
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(1);
						break;
					default:
						break;
					}
				}
				break;
			case 13:
				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
						aggs[i].setAiNum(0);
						break;
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(1);
						break;
					default:
						break;
					}
				}
				break;
			case 14:
				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
						aggs[i].setAiNum(0);
						break;
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(1);
						break;
					default:
						break;
					}
				}
				tm.open();
				break;
			case 15:
				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
						aggs[i].setAiNum(0);
						break;
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(1);
						break;
					default:
						break;
					}
				}
				tm.open();
				break;
			case 16:
				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
						aggs[i].setAiNum(0);
						break;
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(1);
						break;
					default:
						break;
					}
				}
				break;
			case 17:
				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
						aggs[i].setAiNum(0);
						break;
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(1);
						break;
					default:
						break;
					}
				}
				break;
			case 18:
				// Every handled result on layer 18 gives AI 2.
				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
						//Ai-->defend
						aggs[i].setAiNum(2);
						break;
					default:
						break;
					}
				}

				// Each MyBoss is given its own index through goHome. logicMain's layer 18 rule
				// then reads their state.
				mbs[0].goHome(0);
				mbs[1].goHome(1);
				mbs[2].goHome(2);
				break;
			case 19:
				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
						aggs[i].setAiNum(0);
						break;
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(1);
						break;
					default:
						break;
					}
				}
				tm.open();
				break;
			case 20:
				aggNum=2;
				ab2.impl(315, 126);
				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
					case 3:
						aggs[i].setAiNum(0);
						break;
					case 4:
					case 5:
						aggs[i].setAiNum(1);
						break;
					default:
						break;
					}
				}
				tm.open();
				break;
			// Layers 21 to 30 place mh at 420,798 and split enemies evenly between AI 0 and AI 2
			// across the six results.
			case 21:

				//home
				mh.implHome(420, 798);

				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
						aggs[i].setAiNum(0);
						break;
					case 3:
					case 4:
					case 5:
						//Ai-->home
						aggs[i].setAiNum(2);
						break;
					default:
						break;
					}
				}
				tm.open();
				break;
			case 22:
				//home
				mh.implHome(420, 798);

				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
						aggs[i].setAiNum(0);
						break;
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(2);
						break;
					default:
						break;
					}
				}
				break;
			case 23:
				//home
				mh.implHome(420, 798);

				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
						aggs[i].setAiNum(0);
						break;
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(2);
						break;
					default:
						break;
					}
				}
				tm.open();
				break;
			case 24:
				//home
				mh.implHome(420, 798);

				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
						aggs[i].setAiNum(0);
						break;
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(2);
						break;
					default:
						break;
					}
				}
				break;
			case 25:
				//home
				mh.implHome(420, 798);

				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
						aggs[i].setAiNum(0);
						break;
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(2);
						break;
					default:
						break;
					}
				}
				tm.open();
				break;
			case 26:
				//home
				mh.implHome(420, 798);

				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
						aggs[i].setAiNum(0);
						break;
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(2);
						break;
					default:
						break;
					}
				}
				break;
			case 27:
				//home
				mh.implHome(420, 798);

				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
						aggs[i].setAiNum(0);
						break;
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(2);
						break;
					default:
						break;
					}
				}
				tm.open();
				break;
			case 28:
				//home
				mh.implHome(420, 798);

				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
						aggs[i].setAiNum(0);
						break;
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(2);
						break;
					default:
						break;
					}
				}
				break;
			case 29:
				//home
				mh.implHome(420, 798);

				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
						aggs[i].setAiNum(0);
						break;
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(2);
						break;
					default:
						break;
					}
				}
				tm.open();
				break;
			case 30:
				//home
				mh.implHome(420, 798);

				for (int i = 0; i < aggs.length; i++) {
					switch (T.getRandom(6)) {
					case 0:
					case 1:
					case 2:
						aggs[i].setAiNum(0);
						break;
					case 3:
					case 4:
					case 5:
						aggs[i].setAiNum(2);
						break;
					default:
						break;
					}
				}
				break;
			}


		} catch (Exception e) {
			// Setup stops at the failing step. gameStatus and the pools keep whatever was set
			// before it.
			e.printStackTrace();
		}
		// Runs even after a setup failure, so every load opens with a transition effect.
		playEffData();
	}

	//GAME_SUC_BW -----------------------------------------\
	private void initSUCBW(){
		//--初始关卡中的矩形的大小设置成0的宽和高
		wh = 0;
		//
		whOffset = ICanvas.sHeight / 10;

	}

	/**
	 * Draws the black wipe and drives its state. wh grows by whOffset each frame, reverses after
	 * passing the screen height, and when it drops below 0 the layer moves on. Example with
	 * sHeight 320: the offset is 32, wh rises 32 to 352 and falls back to -32, about 22 frames.
	 * The end dialogue plays only on the furthest layer in saved progress; otherwise the success
	 * screen opens.
	 */
	private void paintSUCBW(Graphics g) {
		g.setColor(0,0,0);
		g.fillRect(0, 0, ICanvas.sWidth, wh+=whOffset);
		if(wh > ICanvas.sHeight){
			whOffset = -whOffset;
		}
		if(wh < 0){
			if(StrData.dialogueLE[layerc].length>0&&GameConfig.getInstance().getGame_layer_suc()==layerc){
				gameStatus=GAME_JSDI;
				initJSDI();
				isEndJSDI=true;
			}else{
				gameStatus=GAME_SUC;
				initSUC();
			}
			// Tanks are cleared once the wipe ends, whichever screen follows.
			clearTank();
		}
	}
	//-----------------------------------------------/GAME_SUC_BW

	private void sAction(){
		// The total is rebuilt from the per-type counters each time, so repeated calls never add a
		// kill twice.
		aggTankOver=0;
		for (int i = 0; i < xman.aggTankOver.length; i++) {
			aggTankOver+=xman.aggTankOver[i];
		}
	}

	private void clearTank(){
		xman.setLive(false);
		for (int i = 0; i < aggs.length; i++) {
			aggs[i].setLive(false);
		}
	}


	private void logicShare(){
		// Enemies do not spawn until the player has fully entered. After that, aggsDebut runs on
		// every call.
		if(!isXmanInit) xmanDebut(LayerData.xmanTankDebut[layerc][0],LayerData.xmanTankDebut[layerc][1],LayerData.xmanTankDebut[layerc][2]);
		else aggsDebut();
	}

	/**
	 * Slides the player from its start cell by debutW, which grows by 3 each frame. The start
	 * point is the cell centre: cell index times mc.unit plus half a unit. Codes 0 and 1 shift y
	 * up or down, 2 and 3 shift x left or right, the same codes aggsDebut pairs with moveUp,
	 * moveDown, moveLeft and moveRightActionAI.
	 */
	private void xmanDebut(int xNum,int yNum,int actDirStatus) {
		xman.setLive(true);
		debutW+=3;
		// The flag is set before this frame's position update, so the last entry frame still
		// places the tank at its full offset.
		if(debutW>=mc.unit) {
			isXmanInit=true;
		}
		int x=xNum*mc.unit+mc.unit/2;
		int y=yNum*mc.unit+mc.unit/2;
		switch (actDirStatus) {
		case 0:
			xman.actDirStatus=0;
			xman.setSpx_map_xy(x, y-debutW);
			break;
		case 1:
			xman.actDirStatus=1;
			xman.setSpx_map_xy(x, y+debutW);
			break;
		case 2:
			xman.actDirStatus=2;
			xman.setSpx_map_xy(x-debutW, y);
			break;
		case 3:
			xman.actDirStatus=3;
			xman.setSpx_map_xy(x+debutW, y);
			break;
		}
	}


	/**
	 * Brings dead enemy slots back one at a time. When no entry is running, a random draw may
	 * start one at a random spawn row of LayerData.aggsTankDebut[layerc]. A running entry places
	 * the tank and sets its facing through the move action matching the row's direction code.
	 */
	private void aggsDebut(){
		if(isInitAggIng){
			// aggDebutW starts at 0 and grows by a whole mc.unit, so an entry finishes on its
			// first step. The slot's isInitIng is cleared and the tank sits one unit from the
			// spawn centre.
			aggDebutW+=mc.unit;
			if(aggDebutW>=mc.unit) {
				aggs[ingAggNum].isInitIng=false;
				isInitAggIng=false;
			}
			int x=LayerData.aggsTankDebut[layerc][ingAggsTankDebut][0]*mc.unit+mc.unit/2;
			int y=LayerData.aggsTankDebut[layerc][ingAggsTankDebut][1]*mc.unit+mc.unit/2;
			switch (LayerData.aggsTankDebut[layerc][ingAggsTankDebut][2]) {
			case 0:
				aggs[ingAggNum].setSpx_map_xy(x, y-aggDebutW);
				aggs[ingAggNum].moveUpActionAI();
				break;
			case 1:
				aggs[ingAggNum].setSpx_map_xy(x, y+aggDebutW);
				aggs[ingAggNum].moveDownActionAI();
				break;
			case 2:
				aggs[ingAggNum].setSpx_map_xy(x-aggDebutW, y);
				aggs[ingAggNum].moveLeftActionAI();
				break;
			case 3:
				aggs[ingAggNum].setSpx_map_xy(x+aggDebutW, y);
				aggs[ingAggNum].moveRightActionAI();
				break;
			}
		}else{
			// Only the first dead slot among the first aggNum is tried per attempt. The loop
			// breaks whether or not the spawn area was clear, so a blocked spawn waits for a later
			// draw.
			if(T.getRandom(aggShowTime)==0){
				for (int i = 0; i < aggNum; i++) {
					if(!aggs[i].isLive()){
						ingAggsTankDebut=T.getRandom(LayerData.aggsTankDebut[layerc].length);
						int x=LayerData.aggsTankDebut[layerc][ingAggsTankDebut][0]*mc.unit+mc.unit/2;
						int y=LayerData.aggsTankDebut[layerc][ingAggsTankDebut][1]*mc.unit+mc.unit/2;
						// The clearance square is seven units wide and centred on the spawn point.
						// This local wh hides the field of the same name.
						int wh=mc.unit*7;
						if(checkIsAllowDebut(x-wh/2, y-wh/2, wh, wh)){
							aggDebutW=0;
							ingAggNum=i;
							aggs[ingAggNum].setLive(true);
							isInitAggIng=true;
							// The recursive call takes the in-progress branch, so the tank is
							// positioned on the same frame it becomes live.
							aggsDebut();
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * Returns false if the rectangle overlaps any live enemy's collision box or the live player's.
	 * Boxes are shifted by the camera so that both sides are in map coordinates.
	 */
	private boolean checkIsAllowDebut(int x,int y,int w,int h){
		for (int i = 0; i < aggs.length; i++) {
			if(aggs[i].isLive()&&T.TM.intersectRect(x, y, w, h
					, aggs[i].as.getCollidesX(0)+mc.camera_x(), aggs[i].as.getCollidesY(0)+mc.camera_y(), aggs[i].as.getCollidesWidth(0), aggs[i].as.getCollidesHeight(0))){
				return false;
			}
		}
		if(xman.isLive() && T.TM.intersectRect(x, y, w, h
				, xman.xs.getCollidesX(0)+mc.camera_x(), xman.xs.getCollidesY(0)+mc.camera_y(), xman.xs.getCollidesWidth(0), xman.xs.getCollidesHeight(0))){
			return false;
		}
		return true;
	}

	/**
	 * Restarts the player's entry and the HUD counters. tempHp 0 makes the HP bar fill up from
	 * empty. While the briefing is pending, play starts on the pause screen showing PAUSE_2, and
	 * keyAction leaves it straight into play.
	 */
	private void initINTO() {
		isXmanInit=false;
		debutW=0;

		tempHp=0;
		tempMoney=0;

		sm_w=0;
		sm_h=0;
		smBgwh = 0;

		if(isShowTaskText){
			gameStatus=GAME_PAUSE;
			//先显示任务简报
			pauseStatus=PAUSE_2;
			pauseStatusSel=PAUSE_2;
		}
	}

	/**
	 * Draws the overlays above the world. While an effect runs, the dialogue and in-play overlays
	 * are skipped. The HUD and status screens still draw, and the effect draws last so it covers
	 * them.
	 */
	private void paintAInterface(Graphics g) {
		if(!isEff){
			switch (gameStatus) {
			case GAME_JSDI:
				paintJSDI(g);
				break;
			case GAME_INTO:
				paintINTO(g);
				break;
			}
		}
		paintShare(g);
		switch (gameStatus) {
		case GAME_PAUSE:
			paintPAUSE(g);
			break;
		case GAME_SUC:
			paintSUC(g);
			break;
		case GAME_ERR:
			paintERR(g);
			break;
		case GAME_SUCALL:
			paintSUCALL(g);
			break;
		case GAME_SUC_BW:
			paintSUCBW(g);
			break;
		}
		paintEffects(g);
	}

	/**
	 * Sets the geometry for the chosen pattern and resets the step timer. Example on a 240x320
	 * screen: pattern 0 gives 320/15+1 = 22 full-width strips, each 15 tall to start. Pattern 2
	 * shrinks rows by 240/15 = 16 pixels per step. The +1 covers the part-strip left over at the
	 * edge.
	 */
	private void initEffData(){
		effcSpeed=0;
		switch (effNum) {
		case 0:
			e1_Num=(short) (ICanvas.sHeight/eh_w+1);
			e1_h=eh_w;
			e1_h_=eh_w;
			e1_w=(short)ICanvas.sWidth;
			break;
		case 1:
			e2_Num=(short) (ICanvas.sWidth/eh_w+1);
			e2_h=(short)ICanvas.sHeight;
			e2_w_=eh_w;
			e2_w=eh_w;
			break;
		case 2:
			e3_Num=(short) (ICanvas.sHeight/eh_w+1);
			e3_h=eh_w;
			e3_w=(short)ICanvas.sWidth;
			e3_w_=(short)ICanvas.sWidth;
			break;
		case 3:
			e4_Num=(short) (ICanvas.sWidth/eh_w+1);
			e4_h=(short)ICanvas.sHeight;
			e4_w=eh_w;
			e4_h_=(short)ICanvas.sHeight;
			break;
		case 4:
		case 5:
			e5_w=(short)ICanvas.sWidth;
			e5_h=(short)ICanvas.sHeight;
			e5_Nums=new short[e5_w/eh_w+1][e5_h/eh_w+1];
			e5_Num=9;
			break;
		}
	}

	/**
	 * Advances the pattern one step every effSpeed+1 frames, then draws whatever is still covered.
	 * isEff becomes false once the covered extent reaches zero. Patterns 0 and 1 need 15 steps,
	 * about 30 frames.
	 */
	private void paintEffects(Graphics gc){
		if(isEff){
			effcSpeed++;
			if(effcSpeed>effSpeed){
				switch (effNum) {
				case 0:

					e1_h_--;
					if(e1_h_==0) isEff=false;
					break;
				case 1:

					e2_w_--;
					if(e2_w_==0) isEff=false;
					break;

				case 2:
					// Even rows shrink toward the left edge and odd rows toward the right. The <=
					// test ends the effect even when the width does not divide evenly by the step.
					e3_w_-=(e3_w/e3_h);
					if(e3_w_<=0) isEff=false;
					break;
				case 3:
					// Even columns shrink upward and odd columns downward, by sHeight/15 pixels
					// per step.
					e4_h_-=(e4_h/e4_w);
					if(e4_h_<=0) isEff=false;
					break;
				case 4:
				case 5:
					// Opens up to e5_Num (9) covered tiles per step, each tested with a
					// T.getRandom(9) draw. The grid is swept again until that many have opened or
					// a sweep finds none covered. Finding none ends the effect.
					boolean isWhile=true;
					boolean isWhile_=true;
					int num=0;
					while(isWhile&&isWhile_){
						isWhile_=false;
						for (int i = 0; i < e5_Nums.length; i++) {
							for (int j = 0; j < e5_Nums[i].length; j++) {
								if(e5_Nums[i][j]==0){
									isWhile_=true;
									if(T.getRandom(9)==0){
										e5_Nums[i][j]=1;
										num++;
									}
									if(num>=e5_Num){
										isWhile=false;
										num=0;
									}
								}
							}
						}
					}
					if(!isWhile_){
						isEff=false;
					}

					break;
				}
				effcSpeed=0;
			}
			gc.setColor(effR, effG,effB);
			switch (effNum) {
			case 0:
				for (int i = 0; i < e1_Num; i++) {
					gc.fillRect(0, 0+i*e1_h, e1_w, e1_h_);
				}
				break;
			case 1:
				for (int i = 0; i < e2_Num; i++) {
					gc.fillRect(0+i*e2_w, 0, e2_w_, e2_h);
				}
				break;
			case 2:
				for (int i = 0; i < e3_Num; i++) {
					if(i%2==0) gc.fillRect(0, 0+i*e3_h, e3_w_, e3_h);
					else gc.fillRect(0+e3_w-e3_w_, 0+i*e3_h, e3_w_, e3_h);
				}
				break;
			case 3:
				for (int i = 0; i < e4_Num; i++) {
					if(i%2==0) gc.fillRect(0+i*e4_w, 0, e4_w, e4_h_);
					else gc.fillRect(0+i*e4_w, 0+e4_h-e4_h_, e4_w, e4_h_);
				}
				break;
			case 4:
			case 5:
				for (int i = 0; i < e5_Nums.length; i++) {
					for (int j = 0; j < e5_Nums[i].length; j++) {
						if(e5_Nums[i][j]==0){
							gc.fillRect(0+i*eh_w, 0+j*eh_w, eh_w, eh_w);
						}
					}
				}
				break;
			}
			// Layers beyond layero get a caption from StrData.layercs holding the layer number
			// minus layero, so layer 23 shows 3. It is drawn over the effect.
			if(layerc<0||layerc>layero){
				String text=StrData.layercs[0]+(layerc-layero)+StrData.layercs[1];
				T.TS.paintStringX(gc, text
						, (ICanvas.sWidth-gc.getFont().stringWidth(text))/2, (ICanvas.sHeight/2-gc.getFont().getHeight()), 255, 180, 0, 116, 50, 7, Graphics.LEFT | Graphics.TOP);
			}
		}
	}


	/**
	 * Chooses the pattern with T.getRandom(4) and prepares it. The effect starts drawing on the
	 * next paintEffects call.
	 */
	private void playEffData(){
		isEff=true;
		effNum=(short) T.getRandom(4);
		initEffData();
	}


	//...........................PUBLIC...........................
	private void paintShare(Graphics g){
		// The HUD is drawn in every state, after the dialogue or play overlay and before the
		// status screens.
		paintHpMoney(g);
		paintSmallMap(g);
		paintTime(g);
		paintAggTankOver(g);
	}

	/**
	 * The pause hint in the bottom-right corner is drawn only during play.
	 */
	private void paintPauseMenuWord(Graphics g){
		T.TP.paintImageX(g, imageSrc25, ICanvas.sWidth-3
				, ICanvas.sHeight-3
				, Graphics.BOTTOM | Graphics.RIGHT);
	}


	private void paintAggTankOver(Graphics g){
		T.TP.paintImageX(g, imageSrc22, 0, ICanvas.sHeight, Graphics.LEFT | Graphics.BOTTOM);
		// The kill count sits 2 pixels right of its label, at the screen height minus half the sum
		// of the two image heights, which lines it up with the label.
		T.TP.paintNumberX(g, imageSrc21, aggTankOver, imageSrc22.getWidth()+2, ICanvas.sHeight   - (imageSrc22.getHeight()+imageSrc21.getHeight())/2, 0);
	}

	private void paintTime(Graphics g){
		// Seconds are not zero-padded, so 2 minutes 5 seconds shows as "2 : 5". It sits just above
		// the kill label.
		T.TS.paintStringX(g, timeM+" : "+timeS
				, 0, ICanvas.sHeight-imageSrc22.getHeight(), 255, 180, 0, 116, 50, 7, Graphics.LEFT | Graphics.BOTTOM);
	}

	/**
	 * Draws the top-right minimap. Its size is computed once, then live enemies, the player,
	 * visible items, living MyBosses and layer targets are drawn as 3-pixel dots. Map positions
	 * scale by sm_w/mapW and sm_h/mapH. Example: mapW 840, sm_w 80 and x 420 give a dot at 40.
	 */
	private void paintSmallMap(Graphics g){
		if(sm_w==0&&sm_h==0){
			// The free width beside the HP panel decides the size. Below half the background width
			// it uses 42; above the full width it uses the background width; otherwise it uses the
			// free width.
			if(ICanvas.sWidth-sm_wh-imageSrc7.getWidth()<imageSrc8.getWidth()/2){
				sm_w=42;
				sm_h=42;
			}else if (ICanvas.sWidth-sm_wh-imageSrc7.getWidth()>imageSrc8.getWidth()) {
				sm_w=imageSrc8.getWidth();
				sm_h=imageSrc8.getWidth();
			}else{
				sm_w=ICanvas.sWidth-sm_wh-imageSrc7.getWidth();
				sm_h=ICanvas.sWidth-sm_wh-imageSrc7.getWidth();
			}
			// Keeps the map's aspect ratio. Example: a base of 80 with mapW 840 and mapH 420 gives
			// sm_h 80*420/840 = 40.
			if(mc.mapW>mc.mapH){
				sm_h=sm_h*mc.mapH/mc.mapW;
			}else if (mc.mapW<mc.mapH) {
				sm_w=sm_w*mc.mapW/mc.mapH;
			}
			// A non-square minimap gets a square background as wide as its longer side. A square
			// one gets only a thin frame.
			if(sm_w>sm_h) smBgwh = sm_w;
			else if(sm_w<sm_h) smBgwh = sm_h;
			else smBgwh = 0;

		}

		int smx,smy;

		if(smBgwh!=0){
			g.setClip(ICanvas.sWidth-smBgwh, 0, smBgwh, smBgwh);
			T.TP.paintImageX(g, imageSrc8, ICanvas.sWidth, 0, Graphics.RIGHT | Graphics.TOP);
			g.setClip(ICanvas.sWidth-smBgwh, 0, smBgwh, smBgwh);
			T.TP.paintImageX(g, imageSrc13, ICanvas.sWidth, 0, Graphics.RIGHT | Graphics.TOP);
			g.setColor(0, 0, 0);
			g.drawRect(ICanvas.sWidth-smBgwh, 0, smBgwh, smBgwh);

			// Centres the minimap horizontally within the square background. It stays at the top,
			// since smy is 0.
			smx=ICanvas.sWidth-(smBgwh+sm_w)/2;
			smy=0;
		}else{
			smx=ICanvas.sWidth-sm_w;
			smy=0;
			g.setColor(46, 25, 22);
			g.drawRect(smx, smy , sm_w, sm_h);
		}



		g.setClip(smx, smy, sm_w, sm_h);
		T.TP.paintImageX(g, imageSrc8, ICanvas.sWidth, 0, Graphics.RIGHT | Graphics.TOP);
		// The scan-line image is drawn at the background height minus this counter, so it moves up
		// one pixel per frame and wraps.
		smlinecNum++;
		if(smlinecNum>=imageSrc8.getHeight()) smlinecNum=0;
		g.setClip(smx, smy, sm_w, sm_h);
		T.TP.paintImageX(g, imageSrc19, ICanvas.sWidth
				, imageSrc8.getHeight()-smlinecNum
				, Graphics.RIGHT | Graphics.TOP);
		int x,y;
		g.setColor(15, 94, 0);
		for (int i = 0; i < aggs.length; i++) {
			if(aggs[i].isLive()){
				x=aggs[i].spx_map_x;
				y=aggs[i].spx_map_y;
				x=x*sm_w/mc.mapW;
				y=y*sm_h/mc.mapH;

				g.fillRect(smx+x-1, smy+y-1, 3, 3);
			}
		}

		g.setColor(255, 255, 0);
		if(xman.isLive()){
			x=xman.spx_map_x;
			y=xman.spx_map_y;
			x=x*sm_w/mc.mapW;
			y=y*sm_h/mc.mapH;
			g.fillRect(smx+x-1, smy+y-1, 3, 3);
		}



		g.setColor(255, 0, 0);
		for (int i = 0; i < pts.length; i++) {
			if(pts[i].isView()){
				x=pts[i].b_map_x;
				y=pts[i].b_map_y;
				x=x*sm_w/mc.mapW;
				y=y*sm_h/mc.mapH;
				g.fillRect(smx+x-1, smy+y-1, 3, 3);
			}
		}

		g.setColor(255, 106, 1);
		for (int i = 0; i < mbs.length; i++) {
			if(mbs[i].isLive()){
				x=mbs[i].spx_map_x;
				y=mbs[i].spx_map_y;
				x=x*sm_w/mc.mapW;
				y=y*sm_h/mc.mapH;
				g.fillRect(smx+x-1, smy+y-1, 3, 3);
			}
		}

		g.setColor(0, 78, 255);
		// Targets from LayerData.target are marked at the cell's top-left corner while their
		// mc.moveCollides entry at index 4 is nonzero.
		for (int i = 0; i < LayerData.target[layerc].length; i++) {
			if(mc.moveCollides[LayerData.target[layerc][i][0]][LayerData.target[layerc][i][1]][4] != 0){
				x=LayerData.target[layerc][i][0]*mc.unit;
				y=LayerData.target[layerc][i][1]*mc.unit;
				x=x*sm_w/mc.mapW;
				y=y*sm_h/mc.mapH;
				g.fillRect(smx+x-1, smy+y-1, 3, 3);
			}

		}

		// On layers 2 and 6 the exit marker appears once the kill goal is met. It alternates
		// colour on each paint through go.
		switch (layerc) {
		case 2:
			if(aggTankOver>=20){
				x=21;
				y=105;

				x=x*sm_w/mc.mapW;
				y=y*sm_h/mc.mapH;
				if(go){
					go = false;
					g.setColor(254, 89, 0);
				}else{
					go = true;
					g.setColor(255, 255, 1);
				}
				g.fillRect(smx+x-2, smy+y-2, 5, 5);
			}
			break;
		case 6:
			if(aggTankOver>=30){
				x=21;
				y=105;

				x=x*sm_w/mc.mapW;
				y=y*sm_h/mc.mapH;
				if(go){
					go = false;
					g.setColor(254, 89, 0);
				}else{
					go = true;
					g.setColor(255, 255, 1);
				}
				g.fillRect(smx+x-2, smy+y-2, 5, 5);
			}
			break;
		}
	}

	private void paintHpMoney(Graphics g){

		int x=0;
		int y=0;
		T.TP.paintImageX(g, imageSrc7, x, y, Graphics.LEFT | Graphics.TOP);
		// The bar is up to 58 pixels wide. Example: hp 45 of 60 gives 58*45/60 = 43, and tempHp
		// steps one pixel per frame toward it.
		int tempHpc=58*xman.xs.hp/xman.xs.hpAll;

		if(tempHp<tempHpc){
			tempHp++;
		}
		if(tempHp>tempHpc){
			tempHp--;
		}
		for (int i = 0; i < tempHp; i++) {
			T.TP.paintImageX(g, imageSrc17, x+52+i, y+10, Graphics.LEFT | Graphics.TOP);
		}

		if(tempMoney<layer_money){
			tempMoney++;
		}
		if(tempMoney>layer_money){
			tempMoney--;
		}
		// Money also moves one unit per frame, so a large reward such as 10000 takes as many
		// frames to finish counting.
		T.TP.paintNumberX(g, imageSrc18, tempMoney, x+115, y+10, 6, -1);
	}

	/**
	 * Draws the dialogue scene and drives its exit. Letterbox bars grow 5 pixels per frame up to
	 * an eighth of the screen height. After pageJSDI or the # key sets movieOffset to -5, they
	 * shrink, and below 0 the status becomes the success screen (end dialogue) or play (intro).
	 * Portraits and text are drawn only while the bars are opening or open.
	 */
	private void paintJSDI(Graphics g) {
		movieSide += movieOffset;
		if(movieSide > ICanvas.sHeight / 8){
			movieSide = ICanvas.sHeight / 8;
		}
		if(movieSide < 0 ){
			movieSide = 0;
			p_pagec=0;
			if(isEndJSDI){
				gameStatus=GAME_SUC;
				initSUC();
			}else{
				gameStatus=GAME_INTO;
				initINTO();
			}
		}
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, ICanvas.sWidth, movieSide);
		g.fillRect(0, ICanvas.sHeight - movieSide, ICanvas.sWidth, movieSide);

		if(movieOffset>0){

			// Both portraits slide 10 pixels per frame from 120 pixels off-screen until they reach
			// the edge.
			p_left_num-=p_lrSpeed;
			if(p_left_num<0) p_left_num=0;
			p_right_num-=p_lrSpeed;
			if(p_right_num<0) p_right_num=0;

			if(!isEndJSDI){
				// Even pages update the left speaker from dialogueNumLS. A -1 in the matching
				// dialogueNumLS_ entry pushes the right portrait back off-screen, and odd pages
				// mirror this.
				if((p_pagec+2)%2==0){
					if(StrData.dialogueNumLS[layerc][p_pagec]!=p_left){
						p_left = StrData.dialogueNumLS[layerc][p_pagec];
					}
					if(StrData.dialogueNumLS_[layerc][p_pagec]==-1){
						p_right_num=120;
					}
				}else{
					if(StrData.dialogueNumLS[layerc][p_pagec]!=p_right){
						p_right = StrData.dialogueNumLS[layerc][p_pagec];
					}
					if(StrData.dialogueNumLS_[layerc][p_pagec]==-1){
						p_left_num=120;
					}
				}
				if(p_left != -1){
					T.TP.paintImageX(g, imageSrcPS[p_left], 0-p_left_num, ICanvas.sHeight, Graphics.LEFT | Graphics.BOTTOM);
				}
				if(p_right != -1){
					T.TP.paintImageX(g, imageSrcPS[p_right], ICanvas.sWidth+p_right_num, ICanvas.sHeight, Graphics.RIGHT | Graphics.BOTTOM, Sprite.TRANS_MIRROR);
				}


				g.setColor(0, 0, 0);
				if((p_pagec+2)%2==0){
					// The speech bubble sits a quarter of the portrait's width in from the edge,
					// with its bottom at four fifths of the portrait's height above the screen
					// bottom. The text area is inset 6 and 4 pixels.
					int x=imageSrcPS[p_left].getWidth()/4;
					int y=ICanvas.sHeight-imageSrcPS[p_left].getHeight()*4/5-imageSrc1.getHeight();
					T.TP.paintImageX(g, imageSrc1, x, y, Graphics.LEFT | Graphics.TOP, Sprite.TRANS_MIRROR);
					T.TS.paintStringX(g ,StrData.dialogueLS[layerc][p_pagec]
					                          ,x+6 ,y+4,imageSrc1.getWidth()-12,imageSrc1.getHeight()-18, 67, 67, 67, 214, 214, 214, 0, 0);
				}else{
					int x=ICanvas.sWidth-imageSrcPS[p_right].getWidth()/4-imageSrc1.getWidth();
					int y=ICanvas.sHeight-imageSrcPS[p_right].getHeight()*4/5-imageSrc1.getHeight();
					T.TP.paintImageX(g, imageSrc1, x, y, Graphics.LEFT | Graphics.TOP, Sprite.TRANS_NONE);
					T.TS.paintStringX(g ,StrData.dialogueLS[layerc][p_pagec]
					                          ,x+6 ,y+4,imageSrc1.getWidth()-12,imageSrc1.getHeight()-18, 67, 67, 67, 214, 214, 214, 0, 0);
				}

				//相机移动
				switch (cameraMoveLayer) {
				// Camera tour: pan right until the right map edge, then diagonally down-left until
				// the bottom-left corner, then right again. setCameraPoint clamps each step, so
				// leg 1 ends once both coordinates reach their limits.
				case 0:
					setCameraPoint(++camera_x_js, camera_y_js);
					if(camera_x_js==(mc.mapW-ICanvas.sWidth)){
						cameraMoveLayer++;
					}
					break;
				case 1:
					setCameraPoint(--camera_x_js, ++camera_y_js);
					if(camera_x_js==0&&camera_y_js==(mc.mapH-ICanvas.sHeight)){
						cameraMoveLayer++;
					}
					break;
				case 2:
					setCameraPoint(++camera_x_js, camera_y_js);
					break;
				}

			}else{
				// The end dialogue of layer 0, and of layer 4 from page 2 on, is drawn over a full
				// black screen with the imageSrc24 picture.
				switch (layerc) {
				case 0:
					g.setColor(0, 0, 0);
					g.fillRect(0, 0, ICanvas.sWidth, ICanvas.sHeight);
					T.TP.paintImageX(g, imageSrc24, ICanvas.sWidth/2, ICanvas.sHeight/2, Graphics.HCENTER | Graphics.VCENTER);
					break;
				case 4:
					if(p_pagec>=2){
						g.setColor(0, 0, 0);
						g.fillRect(0, 0, ICanvas.sWidth, ICanvas.sHeight);
						T.TP.paintImageX(g, imageSrc24, ICanvas.sWidth/2, ICanvas.sHeight/2, Graphics.HCENTER | Graphics.VCENTER);
					}
					break;
				default:
					break;
				}

				if((p_pagec+2)%2==0){
					if(StrData.dialogueNumLE[layerc][p_pagec]!=p_left){
						p_left = StrData.dialogueNumLE[layerc][p_pagec];
					}
					if(StrData.dialogueNumLE_[layerc][p_pagec]==-1){
						p_right_num=120;
					}
				}else{
					if(StrData.dialogueNumLE[layerc][p_pagec]!=p_right){
						p_right = StrData.dialogueNumLE[layerc][p_pagec];
					}
					if(StrData.dialogueNumLE_[layerc][p_pagec]==-1){
						p_left_num=120;
					}
				}

				if(p_left != -1){
					T.TP.paintImageX(g, imageSrcPS[p_left], 0-p_left_num, ICanvas.sHeight, Graphics.LEFT | Graphics.BOTTOM);
				}
				if(p_right != -1){
					T.TP.paintImageX(g, imageSrcPS[p_right], ICanvas.sWidth+p_right_num, ICanvas.sHeight, Graphics.RIGHT | Graphics.BOTTOM, Sprite.TRANS_MIRROR);
				}


				g.setColor(0, 0, 0);
				if((p_pagec+2)%2==0){
					int x=imageSrcPS[p_left].getWidth()/4;
					int y=ICanvas.sHeight-imageSrcPS[p_left].getHeight()*4/5-imageSrc1.getHeight();
					T.TP.paintImageX(g, imageSrc1, x, y, Graphics.LEFT | Graphics.TOP, Sprite.TRANS_MIRROR);
					T.TS.paintStringX(g ,StrData.dialogueLE[layerc][p_pagec]
					                          ,x+6 ,y+4,imageSrc1.getWidth()-12,imageSrc1.getHeight()-18, 67, 67, 67, 214, 214, 214, 0, 0);
				}else{
					int x=ICanvas.sWidth-imageSrcPS[p_right].getWidth()/4-imageSrc1.getWidth();
					int y=ICanvas.sHeight-imageSrcPS[p_right].getHeight()*4/5-imageSrc1.getHeight();
					T.TP.paintImageX(g, imageSrc1, x, y, Graphics.LEFT | Graphics.TOP, Sprite.TRANS_NONE);
					T.TS.paintStringX(g ,StrData.dialogueLE[layerc][p_pagec]
					                          ,x+6 ,y+4,imageSrc1.getWidth()-12,imageSrc1.getHeight()-18, 67, 67, 67, 214, 214, 214, 0, 0);
				}

				//相机移动
				switch (cameraMoveLayer) {
				case 0:
					setCameraPoint(++camera_x_js, camera_y_js);
					if(camera_x_js==(mc.mapW-ICanvas.sWidth)){
						cameraMoveLayer++;
					}
					break;
				case 1:
					setCameraPoint(--camera_x_js, ++camera_y_js);
					if(camera_x_js==0&&camera_y_js==(mc.mapH-ICanvas.sHeight)){
						cameraMoveLayer++;
					}
					break;
				case 2:
					setCameraPoint(++camera_x_js, camera_y_js);
					break;
				}
			}

			// Shown while the dialogue is open. keyAction's # key sets movieOffset to -5 to skip.
			T.TS.paintStringX(g, "< 按 # 键跳过 >", (ICanvas.sWidth-g.getFont().stringWidth("< 按 # 键跳过 >"))/2, ICanvas.sHeight-g.getFont().getHeight()*2, 255, 180, 0, 116, 50, 7, 0);
		}
	}

	/**
	 * Clamps the tour camera to the map and copies it into mc. Example: mapW 840 and sWidth 240
	 * clamp x 700 to 600.
	 */
	private void setCameraPoint(int x,int y){
		if(x<0) x=0;
		if(x>(mc.mapW-ICanvas.sWidth)) x=mc.mapW-ICanvas.sWidth;


		if(y<0) y=0;
		if(y>(mc.mapH-ICanvas.sHeight)) y=mc.mapH-ICanvas.sHeight;

		camera_x_js=x;
		camera_y_js=y;
		mc.setLeftTopX(camera_x_js);
		mc.setLeftTopY(camera_y_js);
	}

	/**
	 * Resets the dialogue and the camera tour to page 0 with closed bars and no speakers, for
	 * either dialogue.
	 */
	private void initJSDI() {
		p_pagec=0;
		isEndJSDI=false;
		p_left=-1;
		p_right=-1;
		camera_x_js=0;
		camera_y_js=0;
		cameraMoveLayer=0;
		movieSide = 0;
		movieOffset = 5;

		p_left_num=120;
		p_right_num=120;
	}


	/**
	 * Moves to the next page when T.TS.showPage(0, 1) returns true. Past the last intro page it
	 * holds on that page and starts closing the bars. Past the last end page it goes straight to
	 * the success screen.
	 */
	private void pageJSDI(){
		if(T.TS.showPage(0, 1)){
			p_pagec++;
		}

		if(!isEndJSDI){
			if(p_pagec>=StrData.dialogueNumLS[layerc].length){
				p_pagec=StrData.dialogueNumLS[layerc].length-1;
				//收起黑边
				movieOffset = -5;
			}
		}else{
			if(p_pagec>=StrData.dialogueNumLE[layerc].length){
				p_pagec=0;
				gameStatus=GAME_SUC;
				initSUC();
			}
		}

	}


	/**
	 * Draws the in-play overlays: the pause hint, the highlighted exit area once the kill goal is
	 * met on layers 2 and 6, and the boss HP bar on layers 10 and 20.
	 */
	private void paintINTO(Graphics g){
		paintPauseMenuWord(g);
		switch (layerc) {
		case 2:
			if(aggTankOver>=20){
				// The exit area is drawn at its map position minus the camera offset. The arrow
				// shows only on even seconds, so it blinks once per second.
				g.setClip(0-mc.camera_x(), 84-mc.camera_y(), 42, 126);
				T.TP.paintImageX(g, imageSrc13, 0-mc.camera_x(), 84-mc.camera_y(), Graphics.LEFT | Graphics.TOP);

				if(timeS%2==0){
					T.TP.paintImageX(g, imageSrc23, 21-mc.camera_x()
							, 147-mc.camera_y()
							, Graphics.HCENTER | Graphics.VCENTER
							, Sprite.TRANS_ROT90);
				}
			}
			break;
		case 6:
			if(aggTankOver>=30){
				g.setClip(0-mc.camera_x(), 42-mc.camera_y(), 42, 126);
				T.TP.paintImageX(g, imageSrc13, 0-mc.camera_x(), 42-mc.camera_y(), Graphics.LEFT | Graphics.TOP);

				if(timeS%2==0){
					T.TP.paintImageX(g, imageSrc23, 21-mc.camera_x()
							, 105-mc.camera_y()
							, Graphics.HCENTER | Graphics.VCENTER
							, Sprite.TRANS_ROT90);
				}
			}
			break;
		case 10:
			// The displayed boss HP rises 50 per frame but falls only 5, so damage drains visibly.
			// Example: hpAll 1000 and hpTemp 600 give a bar 600*110/1000 = 66 pixels wide.
			if(ab1.hpTemp<ab1.hp){
				ab1.hpTemp=Math.min(ab1.hpTemp+50,ab1.hp);
			}
			if(ab1.hpTemp>ab1.hp){
				ab1.hpTemp=Math.max(ab1.hpTemp-5,ab1.hp);
			}
			g.setColor(100,250,100);
			g.fillRect(80,
					ICanvas.sHeight-15,
					(ab1.hpTemp)*110/ab1.hpAll,
					10);
			g.setColor(0, 0, 0);
			g.drawRect(81,
					ICanvas.sHeight-14,
					108,
					8);
			g.setColor(255, 255, 255);
			g.drawRect(80,
					ICanvas.sHeight-15,
					110,
					10);
			break;
		case 20:
			if(ab2.hpTemp<ab2.hp){
				ab2.hpTemp=Math.min(ab2.hpTemp+50,ab2.hp);
			}
			if(ab2.hpTemp>ab2.hp){
				ab2.hpTemp=Math.max(ab2.hpTemp-5,ab2.hp);
			}
			g.setColor(100,250,100);
			g.fillRect(80,
					ICanvas.sHeight-15,
					(ab2.hpTemp)*110/ab2.hpAll,
					10);
			g.setColor(0, 0, 0);
			g.drawRect(81,
					ICanvas.sHeight-14,
					108,
					8);
			g.setColor(255, 255, 255);
			g.drawRect(80,
					ICanvas.sHeight-15,
					110,
					10);
			break;
		}


	}

	//...........................PAUSE...........................
	//逻辑数据
	private int pauseStatus,pauseStatusSel;

	private void paintPAUSE(Graphics g){
		// The briefing, sound and help sub-screens share this background and slide the
		// bottom-right panel in by 15 pixels per frame. The panel's cancel image appears once it
		// has arrived.
		switch (pauseStatusSel) {
		case PAUSE_2:
		case PAUSE_3:
		case PAUSE_4:

			T.TP.paintImageX(g, imageSrc13, ICanvas.sWidth/2, ICanvas.sHeight/2, Graphics.HCENTER | Graphics.VCENTER);
			g.setColor(0, 0, 0);
			g.fillRect(0, 0,  ICanvas.sWidth, ICanvas.sHeight/8);
			g.fillRect(0,ICanvas.sHeight-ICanvas.sHeight/8,  ICanvas.sWidth, ICanvas.sHeight/8);

			T.TP.paintImageX(g, imageSrc14, (ICanvas.sWidth/2)-imageSrc14.getWidth()/2, ICanvas.sHeight/2, Graphics.HCENTER | Graphics.VCENTER, Sprite.TRANS_NONE);
			T.TP.paintImageX(g, imageSrc14, (ICanvas.sWidth/2)+imageSrc14.getWidth()/2, ICanvas.sHeight/2, Graphics.HCENTER | Graphics.VCENTER, Sprite.TRANS_MIRROR);

			int xr=ICanvas.sWidth- (imageSrc16.getWidth()/2)+ imgSrc16W;
			int yr=ICanvas.sHeight-5- (imageSrc16.getHeight()/2);
			T.TP.paintImageX(g, imageSrc16, xr, yr, Graphics.HCENTER | Graphics.VCENTER, Sprite.TRANS_MIRROR);
			if(imgSrc16W ==0){
				T.TP.paintImageX(g, imageSrc15, xr-0, yr, Graphics.HCENTER | Graphics.VCENTER);
			}
			imgSrc16W -=imgSrc16Speed;
			if(imgSrc16W <=0){
				imgSrc16W =0;
			}
			break;
		}

		switch (pauseStatusSel) {
		//返回
		case PAUSE_1:

			// Resuming happens here in paint rather than in keyAction, so choosing row 0 returns
			// to play on the next frame.
			gameStatus=GAME_INTO;
			break;
		case PAUSE_2:
			//briefing
			T.TP.paintImageX(g, imageSrc9, ICanvas.sWidth/2, ICanvas.sHeight/2-80, Graphics.HCENTER | Graphics.VCENTER);
			g.setColor(0, 255, 0);
			T.TS.paintStringX(g, StrData.layerName[layerc][1]
			                             , (ICanvas.sWidth/2)-77, ICanvas.sHeight/2-50, 156, 135, 2, 0);
			break;
		case PAUSE_3:

			T.TP.paintImageX(g, imageSrc6, ICanvas.sWidth/2, ICanvas.sHeight/2-80, Graphics.HCENTER | Graphics.VCENTER);
			g.setColor(0, 255, 0);
			// The sound screen lists background and effect sound with their on/off state.
			// keyAction toggles them with keys 1 and 2.
			g.drawString(StrData.setSound[0], (ICanvas.sWidth-g.getFont().stringWidth(StrData.setSound[0]))/2, ICanvas.sHeight/2-g.getFont().getHeight(), Graphics.LEFT | Graphics.BOTTOM);
			if(TW_MIDlet.IS_SoundBG)
				g.drawString(StrData.onoff[0], (ICanvas.sWidth-g.getFont().stringWidth(StrData.onoff[0]))/2, ICanvas.sHeight/2, Graphics.LEFT | Graphics.BOTTOM);
			else
				g.drawString(StrData.onoff[1], (ICanvas.sWidth-g.getFont().stringWidth(StrData.onoff[1]))/2, ICanvas.sHeight/2, Graphics.LEFT | Graphics.BOTTOM);

			g.drawString(StrData.setSound[1], (ICanvas.sWidth-g.getFont().stringWidth(StrData.setSound[1]))/2, ICanvas.sHeight/2, Graphics.LEFT | Graphics.TOP);
			if(TW_MIDlet.IS_SoundAU)
				g.drawString(StrData.onoff[0], (ICanvas.sWidth-g.getFont().stringWidth(StrData.onoff[0]))/2, ICanvas.sHeight/2+g.getFont().getHeight(), Graphics.LEFT | Graphics.TOP);
			else
				g.drawString(StrData.onoff[1], (ICanvas.sWidth-g.getFont().stringWidth(StrData.onoff[1]))/2, ICanvas.sHeight/2+g.getFont().getHeight(), Graphics.LEFT | Graphics.TOP);
			break;
		case PAUSE_4:
			T.TP.paintImageX(g, imageSrc20, ICanvas.sWidth/2, ICanvas.sHeight/2-80, Graphics.HCENTER | Graphics.VCENTER);
			g.setColor(0, 255, 0);
			T.TS.paintStringX(g, "数字[2]号键对应上方向*数字[4]号键对应左方向*数字[6]号键对应右方向*数字[8]号键对应下方向*在特定关卡中,*数字[3]号键为埋雷键.", (ICanvas.sWidth/2)-75, ICanvas.sHeight/2-50, 156, 136, 2, 0);
			break;
		case PAUSE_5:
			//退出到菜单
			comeBack();
			break;
		default:
			T.TP.paintImageX(g, imageSrc13, ICanvas.sWidth/2, ICanvas.sHeight/2, Graphics.HCENTER | Graphics.VCENTER);

			g.setColor(0, 0, 0);
			g.fillRect(0, 0,  ICanvas.sWidth, ICanvas.sHeight/8);
			g.fillRect(0,ICanvas.sHeight-ICanvas.sHeight/8,  ICanvas.sWidth, ICanvas.sHeight/8);

			T.TP.paintImageX(g, imageSrc14, (ICanvas.sWidth/2)-imageSrc14.getWidth()/2, ICanvas.sHeight/2, Graphics.HCENTER | Graphics.VCENTER, Sprite.TRANS_NONE);
			T.TP.paintImageX(g, imageSrc14, (ICanvas.sWidth/2)+imageSrc14.getWidth()/2, ICanvas.sHeight/2, Graphics.HCENTER | Graphics.VCENTER, Sprite.TRANS_MIRROR);

			T.TP.paintImageX(g, imageSrc2, ICanvas.sWidth/2, ICanvas.sHeight/2-80, Graphics.HCENTER | Graphics.VCENTER);
			int x=(ICanvas.sWidth-imageSrc3.getWidth())/2;
			int y=(ICanvas.sHeight-imageSrc3.getHeight())/2+15;
			T.TP.paintImageX(g, imageSrc3, ICanvas.sWidth/2, ICanvas.sHeight/2+15, Graphics.HCENTER | Graphics.VCENTER);

			// The highlight image holds five rows. The clip shows only the row at pauseStatus, and
			// the arrows sit beside it.
			g.setClip(x, y+pauseStatus*imageSrc4.getHeight()/5, imageSrc4.getWidth(), imageSrc4.getHeight()/5);
			T.TP.paintImageX(g, imageSrc4, ICanvas.sWidth/2, ICanvas.sHeight/2+15, Graphics.HCENTER | Graphics.VCENTER);
			T.TP.paintImageX(g, imageSrc5, ICanvas.sWidth/2-78, y-10+pauseStatus*imageSrc4.getHeight()/5, Graphics.HCENTER | Graphics.TOP);
			T.TP.paintImageX(g, imageSrc5, ICanvas.sWidth/2+78, y-10+pauseStatus*imageSrc4.getHeight()/5, Graphics.HCENTER | Graphics.TOP, Sprite.TRANS_MIRROR);
			break;
		}
	}

	/**
	 * Moves the menu row with wrap-around. Example: 0 minus 1 gives 4, and 4 plus 1 gives 0.
	 */
	private void pagePauseNum(int i){
		pauseStatus+=i;
		if(pauseStatus < 0){
			pauseStatus=4;
		}
		if(pauseStatus > 4){
			pauseStatus = 0;
		}

	}

	/**
	 * Opens the pause menu on row 0.
	 */
	private void initPAUSE(){
		pauseStatus=0;
		pauseStatusSel=PAUSE_0;
	}

	//...........................SUC...........................
	private void paintSUC(Graphics g){
		T.TP.paintImageX(g, imageSrc13, ICanvas.sWidth/2, ICanvas.sHeight/2, Graphics.HCENTER | Graphics.VCENTER);
		g.setColor(0, 0, 0);
		g.fillRect(0, 0,  ICanvas.sWidth, ICanvas.sHeight/8);
		g.fillRect(0,ICanvas.sHeight-ICanvas.sHeight/8,  ICanvas.sWidth, ICanvas.sHeight/8);
		T.TP.paintImageX(g, imageSrc14, (ICanvas.sWidth/2)-imageSrc14.getWidth()/2, ICanvas.sHeight/2, Graphics.HCENTER | Graphics.VCENTER, Sprite.TRANS_NONE);
		T.TP.paintImageX(g, imageSrc14, (ICanvas.sWidth/2)+imageSrc14.getWidth()/2, ICanvas.sHeight/2, Graphics.HCENTER | Graphics.VCENTER, Sprite.TRANS_MIRROR);

		T.TP.paintImageX(g, imageSrc10, ICanvas.sWidth/2, ICanvas.sHeight/2-80, Graphics.HCENTER | Graphics.VCENTER);

		g.setColor(0, 255, 0);
		T.TS.paintStringX(g, passLayerText
				, (ICanvas.sWidth/2)-75, ICanvas.sHeight/2-50, 156, 136, 2, 0);
		// The same panel slide is used on the success, failure and all-clear screens.
		int xr=ICanvas.sWidth- (imageSrc16.getWidth()/2)+ imgSrc16W;
		int yr=ICanvas.sHeight-5- (imageSrc16.getHeight()/2);
		T.TP.paintImageX(g, imageSrc16, xr, yr, Graphics.HCENTER | Graphics.VCENTER, Sprite.TRANS_MIRROR);
		if(imgSrc16W ==0){
			T.TP.paintImageX(g, imageSrc15, xr-0, yr, Graphics.HCENTER | Graphics.VCENTER);
		}
		imgSrc16W -=imgSrc16Speed;
		if(imgSrc16W <=0){
			imgSrc16W =0;
		}
	}

	/**
	 * Runs each time the success screen opens. It pays a base reward of 100 and builds
	 * passLayerText from the time, each enemy type killed, and the bonus line when isAllowOther
	 * holds and the layer has one. It then grants the layer's reward item or money.
	 */
	private void initSUC() {

		//过关奖金
		moneyUp(100);

		imgSrc16W=imageSrc16.getWidth();
		passLayerText=StrData.passLayerText[0]+timeM
		+":"+timeS;
		passLayerText+="*"+StrData.passLayerText[1];
		for (int i = 0; i < xman.aggTankOver.length; i++) {
			if (xman.aggTankOver[i]>0) {
				passLayerText+="*"+StrData.aggTankName[i]+" X "+xman.aggTankOver[i]+StrData.passLayerText[2];
			}
		}
 
		if (isAllowOther&&!StrData.passLayerTextOther[layerc].trim().equals("")) {
			passLayerText+="*"+StrData.passLayerText[3];
			passLayerText+="*"+StrData.passLayerTextOther[layerc];
		}

		//获得物品
		switch (layerc) {
		case 4:
			// Only when layer 4 is the furthest layer in saved progress: the tank list gets entry
			// 4 cleared and entry 0 set, the selected tank becomes 0, and config entries 16 to 19
			// are zeroed.
			if(layerc==GameConfig.getInstance().getGame_layer_suc()){
				int[] gametank=GameConfig.getInstance().getGame_tank();
				gametank[4] = 0;
				gametank[0] = 1;
				GameConfig.getInstance().setGame_tank(gametank);
				GameConfig.getInstance().setGame_UserTank(0);
				int[] gameTankConfig=GameConfig.getInstance().getGame_tankConfig();
				gameTankConfig[16] = 0;
				gameTankConfig[17] = 0;
				gameTankConfig[18] = 0;
				gameTankConfig[19] = 0;
				GameConfig.getInstance().setGame_tankConfig(gameTankConfig);
				
			}
			break;
		case 6:
			if (isAllowOther) {
				// Bonus layers 6, 10, 14, 18 and 20 award a tank by index through gameAwardTank.
				// Layers 8 and 12 pay extra money.
				GameConfig.getInstance().gameAwardTank(3);
			}
			break;
		case 8:
			if (isAllowOther) {
				moneyUp(500);
			}
			break;
		case 10:
			if (isAllowOther) {
				GameConfig.getInstance().gameAwardTank(4);
			}
			break;
		case 12:
			if (isAllowOther) {
				moneyUp(10000);
			}
			break;
		case 14:
			if (isAllowOther) {
				GameConfig.getInstance().gameAwardTank(8);
			}
			break;
		case 18:
			if (isAllowOther) {
				GameConfig.getInstance().gameAwardTank(11);
			}
			break;
		case 20:
			if (isAllowOther) {
				GameConfig.getInstance().gameAwardTank(12);
			}
			break;
		}
	}
	//...........................ERR...........................
	private void paintERR(Graphics g){
		T.TP.paintImageX(g, imageSrc13, ICanvas.sWidth/2, ICanvas.sHeight/2, Graphics.HCENTER | Graphics.VCENTER);

		g.setColor(0, 0, 0);
		g.fillRect(0, 0,  ICanvas.sWidth, ICanvas.sHeight/8);
		g.fillRect(0,ICanvas.sHeight-ICanvas.sHeight/8,  ICanvas.sWidth, ICanvas.sHeight/8);

		T.TP.paintImageX(g, imageSrc14, (ICanvas.sWidth/2)-imageSrc14.getWidth()/2, ICanvas.sHeight/2, Graphics.HCENTER | Graphics.VCENTER, Sprite.TRANS_NONE);
		T.TP.paintImageX(g, imageSrc14, (ICanvas.sWidth/2)+imageSrc14.getWidth()/2, ICanvas.sHeight/2, Graphics.HCENTER | Graphics.VCENTER, Sprite.TRANS_MIRROR);

		T.TP.paintImageX(g, imageSrc11, ICanvas.sWidth/2, ICanvas.sHeight/2, Graphics.HCENTER | Graphics.VCENTER);
		int xr=ICanvas.sWidth- (imageSrc16.getWidth()/2)+ imgSrc16W;
		int yr=ICanvas.sHeight-5- (imageSrc16.getHeight()/2);
		T.TP.paintImageX(g, imageSrc16, xr, yr, Graphics.HCENTER | Graphics.VCENTER, Sprite.TRANS_MIRROR);
		if(imgSrc16W ==0){
			T.TP.paintImageX(g, imageSrc15, xr-0, yr, Graphics.HCENTER | Graphics.VCENTER);
		}
		imgSrc16W -=imgSrc16Speed;
		if(imgSrc16W <=0){
			imgSrc16W =0;
		}
	}

	/**
	 * Starts the panel slide for the failure screen.
	 */
	private void initERR() {
		imgSrc16W=imageSrc16.getWidth();
	}

	//...........................SUCALL...........................
	private void paintSUCALL(Graphics g){
		T.TP.paintImageX(g, imageSrc13, ICanvas.sWidth/2, ICanvas.sHeight/2, Graphics.HCENTER | Graphics.VCENTER);

		g.setColor(0, 0, 0);
		g.fillRect(0, 0,  ICanvas.sWidth, ICanvas.sHeight/8);
		g.fillRect(0,ICanvas.sHeight-ICanvas.sHeight/8,  ICanvas.sWidth, ICanvas.sHeight/8);

		T.TP.paintImageX(g, imageSrc14, (ICanvas.sWidth/2)-imageSrc14.getWidth()/2, ICanvas.sHeight/2, Graphics.HCENTER | Graphics.VCENTER, Sprite.TRANS_NONE);
		T.TP.paintImageX(g, imageSrc14, (ICanvas.sWidth/2)+imageSrc14.getWidth()/2, ICanvas.sHeight/2, Graphics.HCENTER | Graphics.VCENTER, Sprite.TRANS_MIRROR);

		T.TP.paintImageX(g, imageSrc12, ICanvas.sWidth/2, ICanvas.sHeight/2, Graphics.HCENTER | Graphics.VCENTER);

		int xr=ICanvas.sWidth- (imageSrc16.getWidth()/2)+ imgSrc16W;
		int yr=ICanvas.sHeight-5- (imageSrc16.getHeight()/2);
		T.TP.paintImageX(g, imageSrc16, xr, yr, Graphics.HCENTER | Graphics.VCENTER, Sprite.TRANS_MIRROR);
		if(imgSrc16W ==0){
			T.TP.paintImageX(g, imageSrc15, xr-0, yr, Graphics.HCENTER | Graphics.VCENTER);
		}
		imgSrc16W -=imgSrc16Speed;
		if(imgSrc16W <=0){
			imgSrc16W =0;
		}
	}

	/**
	 * Starts the panel slide for the all-clear screen.
	 */
	private void initSUCALL() {
		imgSrc16W=imageSrc16.getWidth();
	}

	
	
	/**
	 * Only stores the index. loadingData builds the layer from it.
	 */
	public void setLayerc(int layerc) {
		this.layerc = layerc;
	}


	/**
	 * Drops the 25 shared screen images and requests garbage collection. The next lodingImage call
	 * reloads them. Portraits in imageSrcPS are kept.
	 */
	public void disingData(){
		imageSrc1 =null;
		imageSrc2 =null;
		imageSrc3 =null;
		imageSrc4 =null;
		imageSrc5 =null;
		imageSrc6 =null;
		imageSrc7 =null;
		imageSrc8 =null;
		imageSrc9 =null;
		imageSrc10 =null;
		imageSrc11 =null;
		imageSrc12 =null;
		imageSrc13 =null;
		imageSrc14 =null;
		imageSrc15 =null;
		imageSrc16 =null;
		imageSrc17 =null;
		imageSrc18 =null;
		imageSrc19 =null;
		imageSrc20 =null;
		imageSrc21 =null;
		imageSrc22 =null;
		imageSrc23 =null;
		imageSrc24 =null;
		imageSrc25 =null;

		System.gc();
	}

	/**
	 * Loads only the images that are still null. Because they are static, later loads reuse what
	 * an earlier layer or canvas loaded.
	 */
	private void lodingImage(){
		for (int i = 0; i < imageSrcPS.length; i++) {
			if(imageSrcPS[i] == null) imageSrcPS[i] = T.TP.createImg(path1, imgSrcPSPath[0]+i+imgSrcPSPath[1]);

		}
		if(imageSrc1 == null) imageSrc1 = T.TP.createImg(path1, imgSrc1Path);

		if(imageSrc2 == null) imageSrc2 = T.TP.createImg(path1, imgSrc2Path);

		if(imageSrc3 == null) imageSrc3 = T.TP.createImg(path1, imgSrc3Path);

		if(imageSrc4 == null) imageSrc4 = T.TP.createImg(path1, imgSrc4Path);

		if(imageSrc5 == null) imageSrc5 = T.TP.createImg(path1, imgSrc5Path);

		if(imageSrc6 == null) imageSrc6 = T.TP.createImg(path2, imgSrc6Path);

		if(imageSrc7 == null) imageSrc7 = T.TP.createImg(path1, imgSrc7Path);

		if(imageSrc8 == null) imageSrc8 = T.TP.createImg(path1, imgSrc8Path);

		if(imageSrc9 == null) imageSrc9 = T.TP.createImg(path1, imgSrc9Path);

		if(imageSrc10 == null) imageSrc10 = T.TP.createImg(path1, imgSrc10Path);

		if(imageSrc11 == null) imageSrc11 = T.TP.createImg(path1, imgSrc11Path);

		if(imageSrc12 == null) imageSrc12 = T.TP.createImg(path1, imgSrc12Path);

		if(imageSrc13 == null) imageSrc13 = T.TP.createImg(path3, imgSrc13Path);

		if(imageSrc14 == null) imageSrc14 = T.TP.createImg(path2, imgSrc14Path);

		if(imageSrc15 == null) imageSrc15 = T.TP.createImg(path3, imgSrc15Path);

		if(imageSrc16 == null) imageSrc16 = T.TP.createImg(path3, imgSrc16Path);

		if(imageSrc17 == null) imageSrc17 = T.TP.createImg(path1, imgSrc17Path);

		if(imageSrc18 == null) imageSrc18 = T.TP.createImg(path3, imgSrc18Path);

		if(imageSrc19 == null) imageSrc19 = T.TP.createImg(path1, imgSrc19Path);

		if(imageSrc20 == null) imageSrc20 = T.TP.createImg(path2, imgSrc20Path);

		if(imageSrc21 == null) imageSrc21 = T.TP.createImg(path3, imgSrc21Path);

		if(imageSrc22 == null) imageSrc22 = T.TP.createImg(path1, imgSrc22Path);

		if(imageSrc23 == null) imageSrc23 = T.TP.createImg(path3, imgSrc23Path);

		if(imageSrc24 == null) imageSrc24 = T.TP.createImg(path2, imgSrc24Path);

		if(imageSrc25 == null) imageSrc25 = T.TP.createImg(path1, imgSrc25Path);


	}

	/**
	 * Creates fresh objects for every pool and the single tm, mh, ab1 and ab2. show_ and impl_
	 * helpers only fill slots that are not live, so this empties every pool.
	 */
	private void initEffect(){
		//效果数组 ... 弹坑
		for (int i = 0; i < cts.length; i++) {
			cts[i] = new CraterTank();
		}
		// 效果数组 ... 残骸
		for (int i = 0; i < sts.length; i++) {
			sts[i]=new ScrapTank();
		}
		//效果数组 ... 地雷
		for (int i = 0; i < ms.length; i++) {
			ms[i] = new Mine();
		}
		//地形对象数组:箭塔
		for (int i = 0; i < tsB.length; i++) {
			tsB[i] = new Turret();
		}
		//桥
		for (int i = 0; i < bs.length; i++) {
			bs[i] = new Bridge();
		}
		//地形 移动箱
		for (int i = 0; i < ambs.length; i++) {
			ambs[i] = new AMoveBox();
		}
		//效果数组 ... 火焰
		for (int i = 0; i < fs.length; i++) {
			fs[i] = new Flame();
		}
		//效果数组 ... 坦克爆炸
		for (int i = 0; i < bts.length; i++) {
			bts[i] = new BoomTank();
		}
		///效果数组 ... 迷雾
		for (int i = 0; i < fws.length; i++) {
			fws[i] = new Fog4War();
		}
		//地形 吸引火力箱
		for (int i = 0; i < afbs.length; i++) {
			afbs[i]=new AttractFireBox();
		}
		tm=new TrackingMissiles();
		//效果数组 ... 道具
		for (int i = 0; i < pts.length; i++) {
			pts[i] = new PropsTank();
		}
		//BOSS
		for (int i = 0; i < mbs.length; i++) {
			mbs[i]=new MyBoss();
		}
		mh=new MyHome();
		//敌方boss 1
		ab1=new AggBoss1();
		//敌方boss 2
		ab2=new AggBoss2();
		for (int i = 0; i < abb.length; i++) {
			abb[i]=new AggBossBullet();
		}
	}

	/**
	 * Routes keys by state. While the guide is active, only the guide keys work: left soft opens
	 * the guide page, or on that page advances or closes it; right soft closes it. Each branch
	 * returns after one action so a single frame triggers at most one.
	 */
	public void keyAction(){
		if(isShowTecher){
			if(( IDisplay.isKeyPressed(KEY_SELECT)||IDisplay.isKeyPressed(KEY_NUM5))&&isIntoTecher==1){
				if(T.TS.showPage(0, 1))
					isShowTecher=false;
			}
			if(IDisplay.isKeyPressed(KEY_SOFT_LEFT)){
				if(isIntoTecher==-1) isIntoTecher=1;
				else if(isIntoTecher==1){
					if(T.TS.showPage(0, 1))
						isShowTecher=false;
				}
				return;
			}
			if(IDisplay.isKeyPressed(KEY_SOFT_RIGHT)){
				if(isIntoTecher==-1) isShowTecher=false;
				else if(isIntoTecher==1) isShowTecher=false;
			}
			return;
		}
		switch (gameStatus) {
		case GAME_JSDI:
			if(IDisplay.isKeyPressed(KEY_SELECT)||IDisplay.isKeyPressed(KEY_NUM5)){
				pageJSDI();
				return;
			}
			if(IDisplay.isKeyPressed(KEY_POUND)){//跳过
				movieOffset = -5;
			}
			break;
		case GAME_INTO:
			// The player handles its own movement keys first. Pause then has priority over repair
			// and mining.
			xman.keyAction();
			if(IDisplay.isKeyPressed(KEY_SOFT_RIGHT)){//暂停
				gameStatus=GAME_PAUSE;
				initPAUSE();
				return;
			}
			// Repair runs on every frame the key is held, and repair_ runs once when it is
			// released.
			if(IDisplay.isKeyHeld(KEY_NUM1)){//补墙
				repair();
				return;
			}
			if(IDisplay.isKeyReleased(KEY_NUM1)){
				repair_();
				return;
			}
			if(IDisplay.isKeyPressed(KEY_NUM3)){//埋雷
				mined();
				return;
			}
			break;
		case GAME_PAUSE:
			switch (pauseStatusSel) {
			case PAUSE_1:
			case PAUSE_5:
				break;
			case PAUSE_2:
				if(IDisplay.isKeyPressed(KEY_SOFT_RIGHT)){
					// From the pause menu the briefing returns to the menu. When shown at the
					// start of play it resumes play and clears isShowTaskText.
					if(!isShowTaskText){
						pauseStatusSel=PAUSE_0;
						return;
					}
					gameStatus =GAME_INTO;
					isShowTaskText=false;
				}
				if(IDisplay.isKeyPressed(KEY_UP)||IDisplay.isKeyPressed(KEY_NUM2)){
					T.TS.showPage(0, -1);
					return;
				}
				if(IDisplay.isKeyPressed(KEY_DOWN)||IDisplay.isKeyPressed(KEY_NUM8)){
					T.TS.showPage(0, 1);
					return;
				}
				break;
			case PAUSE_3:
				if(IDisplay.isKeyPressed(KEY_SOFT_RIGHT)){
					pauseStatusSel=PAUSE_0;
					return;
				}
				if(IDisplay.isKeyPressed(KEY_NUM1)){
					TW_MIDlet.IS_SoundBG = !TW_MIDlet.IS_SoundBG;
				}
				if(IDisplay.isKeyPressed(KEY_NUM2)){
					TW_MIDlet.IS_SoundAU = !TW_MIDlet.IS_SoundAU;
				}
				break;
			case PAUSE_4:
				if(IDisplay.isKeyPressed(KEY_SOFT_RIGHT)){
					pauseStatusSel=PAUSE_0;
					return;
				}
				if(IDisplay.isKeyPressed(KEY_UP)||IDisplay.isKeyPressed(KEY_NUM2)){
					T.TS.showPage(0, -1);
					return;
				}
				if(IDisplay.isKeyPressed(KEY_DOWN)||IDisplay.isKeyPressed(KEY_NUM8)){
					T.TS.showPage(0, 1);
					return;
				}
				break;
			default:
				if(IDisplay.isKeyPressed(KEY_SOFT_RIGHT)){
					gameStatus=GAME_INTO;
					return;
				}
				if(IDisplay.isKeyPressed(KEY_SELECT)||IDisplay.isKeyPressed(KEY_NUM5)){
					// Confirming copies the row into pauseStatusSel and restarts the panel slide
					// for the sub-screen.
					pauseStatusSel=pauseStatus;
					imgSrc16W=imageSrc16.getWidth();
				}
				if(IDisplay.isKeyPressed(KEY_UP)||IDisplay.isKeyPressed(KEY_NUM2)){
					pagePauseNum(-1);
					return;
				}
				if(IDisplay.isKeyPressed(KEY_DOWN)||IDisplay.isKeyPressed(KEY_NUM8)){
					pagePauseNum(1);
					return;
				}
				break;
			}
			break;
		case GAME_SUC:
			if(IDisplay.isKeyPressed(KEY_SOFT_RIGHT)){
				// Layers 20 and 30 open the all-clear screen. Other layers from 0 to 20 return to
				// the war menu and, if this is the furthest layer, raise saved progress by two;
				// this also adds two to layerc itself. Layers outside that range load the next
				// layer directly.
				if(layerc!=layero&&layerc!=layero2){
					if(layerc>=0&&layerc<=layero){//战争关卡
						comeBack();
						//关卡自动升级
						if(GameConfig.getInstance().getGame_layer_suc()==layerc&&layerc<layero){
							GameConfig.getInstance().setGame_layer_suc(layerc+=2);
						}
					}else{//游击关卡
						TW_MIDlet.midlet.gameCanvas.setLayerc(++layerc);
						TW_MIDlet.showGameCanvas();
					}
				}else{//游戏通关
					gameStatus=GAME_SUCALL;
					initSUCALL();
				}
				return;
			}
			if(IDisplay.isKeyPressed(KEY_UP)||IDisplay.isKeyPressed(KEY_NUM2)){
				T.TS.showPage(0, -1);
				return;
			}
			if(IDisplay.isKeyPressed(KEY_DOWN)||IDisplay.isKeyPressed(KEY_NUM8)){
				T.TS.showPage(0, 1);
				return;
			}
			break;
		case GAME_ERR:
			if(IDisplay.isKeyPressed(KEY_SOFT_RIGHT)){
				comeBack();
			}
			break;
		case GAME_SUCALL:
			if(IDisplay.isKeyPressed(KEY_SOFT_RIGHT)){
				comeBack();
			}
			break;
		}
	}

	/**
	 * Layers 0 to 20 return to the war menu, and all others to the general game menu.
	 */
	private void comeBack(){
		if(layerc>=0&&layerc<=layero){
			TW_MIDlet.showGameMenuCanvasWar();
		}else{
			TW_MIDlet.showGameMenuCanvas();
		}
	}

	/**
	 * Called on every frame key 1 is held. Each bridge and turret gets its repair call, and
	 * repair_ follows on release.
	 */
	private void repair() {
		repairBridge();
		repairTurret();


	}


	private void repair_() {
		repairBridge_();
		repairTurret_();
	}


	private void repairTurret() {
		for (int i = 0; i < tsB.length; i++) {
			tsB[i].repair();
		}
	}

	private void repairTurret_() {
		for (int i = 0; i < tsB.length; i++) {
			tsB[i].repair_();
		}
	}

	private void repairBridge() {
		for (int i = 0; i < bs.length; i++) {
			bs[i].repair();
		}
	}

	private void repairBridge_() {
		for (int i = 0; i < bs.length; i++) {
			bs[i].repair_();
		}
	}

	/**
	 * A mine is placed at the player's map position only on layers that allow it. If every mine
	 * slot is in use, nothing happens.
	 */
	private void mined() {
		if(isAllowMine) impl_ms(xman.spx_map_x, xman.spx_map_y, true);
	}


	/**
	 * Game logic advances only during play. The player moves first, then goals and spawning, then
	 * each enemy's AI. The bosses, MyBosses and tm get isRun true in play and false in every other
	 * state. While the guide shows, nothing here changes.
	 */
	public void run() {
		if(!isShowTecher){
			switch (gameStatus) {
			case GAME_INTO:
				logic();
				logicMain();
				for (int i = 0; i < aggs.length; i++) {
					aggs[i].logicAI();

				}
				ab1.isRun=true;
				ab2.isRun=true;
				for (int i = 0; i < mbs.length; i++) {
					mbs[i].isRun=true;
				}
				tm.isRun=true;
				break;
			default:
				ab1.isRun=false;
				ab2.isRun=false;
				for (int i = 0; i < mbs.length; i++) {
					mbs[i].isRun=false;
				}
				tm.isRun=false;
				break;
			}
		}
	}


	private void logic() {
		xman.logic();
		// The camera follows the player's move before refPosition, so the player is positioned
		// against the new camera.
		cameraPointLogic();
		xman.refPosition();
	}

	/**
	 * Centres the camera on the player and clamps it at the map edges. Example with sWidth 240 and
	 * mapW 840: player x 100 gives 0, 500 gives 380, and 800 gives 600. The same applies
	 * vertically with sHeight and mapH.
	 */
	private void cameraPointLogic(){
		if(xman.spx_map_x<=ICanvas.sWidth/2){
			camera_x=0;
		}else if(xman.spx_map_x>ICanvas.sWidth/2
				&&xman.spx_map_x<=mc.mapW-ICanvas.sWidth/2){
			camera_x=xman.spx_map_x-ICanvas.sWidth/2;
		}else  if(xman.spx_map_x>ICanvas.sWidth/2
				&&xman.spx_map_x>mc.mapW-ICanvas.sWidth/2){
			camera_x=mc.mapW-ICanvas.sWidth;
		}


		if(xman.spx_map_y<=ICanvas.sHeight/2){
			camera_y=0;
		}else if(xman.spx_map_y>ICanvas.sHeight/2
				&&xman.spx_map_y<=mc.mapH-ICanvas.sHeight/2){
			camera_y=xman.spx_map_y-ICanvas.sHeight/2;
		}else if(xman.spx_map_y>ICanvas.sHeight/2
				&&xman.spx_map_y>mc.mapH-ICanvas.sHeight/2){
			camera_y=mc.mapH-ICanvas.sHeight;
		}
		mc.setLeftTopX(camera_x);
		mc.setLeftTopY(camera_y);
	}

	/**
	 * Draws back to front: the base map, bridges, home, craters and scraps, then the upper map
	 * layers and boxes. Turrets, mines, tm, bosses, the player, enemies and all bullets come next,
	 * followed by flames, explosions, fog, fire boxes and items. The HUD and screens go last.
	 * Reordering changes what covers what; for example, fog drawn after the tanks hides them.
	 */
	public void paint(Graphics g) {
		T.cls(g);
		if(!isShowTecher){
			//地图
			mc.drawMapA(g);
			//杂物-桥
			for (int i = 0; i < bs.length; i++) {
				bs[i].paint(g);
			}

			mh.paint(g);

			//特效1，弹坑
			for (int i = 0; i < cts.length; i++) {
				cts[i].paint(g);
			}
			//特效1，残骸
			for (int i = 0; i < sts.length; i++) {
				sts[i].paint(g);
			}

			//地图
			mc.drawMapB(g);

			mc.drawMapC(g);

			for (int i = 0; i < ambs.length; i++) {
				ambs[i].paint(g);
			}


			//地图对象
			for (int i = 0; i < tsB.length; i++) {
				tsB[i].paint(g);
				for (int j = 0; j < tsB[i].bs.length; j++) {
					tsB[i].bs[j].paint(g);
				}
				for (int j = 0; j < tsB[i].bs_.length; j++) {
					tsB[i].bs_[j].paint(g);
				}
			}
			//地图对象
			for (int i = 0; i < ms.length; i++) {
				ms[i].paint(g);
			}


			tm.paint(g);
			for (int i = 0; i < mbs.length; i++) {
				mbs[i].paint(g);
			}

			ab1.paint(g);
			ab2.paint(g);
			xman.paint(g);
			for (int i = 0; i < aggs.length; i++) {
				aggs[i].paint(g);
				for (int j = 0; j < aggs[i].bs_.length; j++) {
					aggs[i].bs_[j].paint(g);
				}
			}
			for (int i = 0; i < abb.length; i++) {
				abb[i].paint(g);
			}
			for (int i = 0; i < xman.bs.length; i++) {
				xman.bs[i].paint(g);
			}

			//特效1，火焰
			for (int i = 0; i < fs.length; i++) {
				fs[i].paint(g);
			}
			//特效1，坦克爆炸
			for (int i = 0; i < bts.length; i++) {
				bts[i].paint(g);
			}
			//特效1，迷雾
			for (int i = 0; i < fws.length; i++) {
				fws[i].paint(g);
			}

			for (int i = 0; i < afbs.length; i++) {
				afbs[i].paint(g);
			}

			//特效,道具
			for (int i = 0; i < pts.length; i++) {
				pts[i].paint(g);
			}


			paintAInterface(g);
		}else{
			// The guide first asks a yes/no question, wrapping the text when it is wider than the
			// screen. On its page it shows portrait 2 with a speech bubble laid out like the
			// dialogue scene.
			if(isIntoTecher==-1){
				g.setColor(255, 255, 255);
				g.fillRect(0, ICanvas.sHeight/2-g.getFont().getHeight(), ICanvas.sWidth, g.getFont().getHeight());
				g.setColor(0, 0, 0);
				if(g.getFont().stringWidth(StrData.techerText[0])>ICanvas.sWidth){
					T.TS.paintStringX_H(g, StrData.techerText[0],0, ICanvas.sHeight/2-g.getFont().getHeight(), ICanvas.sWidth, 0, 0);
				}else{
					g.drawString(StrData.techerText[0], (ICanvas.sWidth-g.getFont().stringWidth(StrData.techerText[0]))/2, ICanvas.sHeight/2-g.getFont().getHeight(), Graphics.LEFT | Graphics.TOP);
				}
				T.TS.paintStringX(g, StrData.yesorno[0], 5, ICanvas.sHeight-5, 0, 0, 0, 255, 255, 255
						, Graphics.LEFT | Graphics.BOTTOM);
				T.TS.paintStringX(g, StrData.yesorno[1], ICanvas.sWidth-5, ICanvas.sHeight-5, 0, 0, 0, 255, 255, 255
						, Graphics.RIGHT | Graphics.BOTTOM);
			}else if(isIntoTecher==1){
				T.TP.paintImageX(g, imageSrc24, ICanvas.sWidth/2, ICanvas.sHeight/2, Graphics.HCENTER | Graphics.VCENTER);



				T.TP.paintImageX(g, imageSrcPS[2], 0, ICanvas.sHeight, Graphics.LEFT | Graphics.BOTTOM);


				int x=imageSrcPS[2].getWidth()/4;
				int y=ICanvas.sHeight-imageSrcPS[2].getHeight()*4/5-imageSrc1.getHeight();
				T.TP.paintImageX(g, imageSrc1, x, y, Graphics.LEFT | Graphics.TOP, Sprite.TRANS_MIRROR);

				T.TS.paintStringX(g ,StrData.techerText[1]
				                          ,x+6 ,y+4,imageSrc1.getWidth()-12,imageSrc1.getHeight()-18, 67, 67, 67, 214, 214, 214, 0, 0);


				T.TS.paintStringX(g, "[ 下一步 ]", 5, ICanvas.sHeight-5, 0, 0, 0, 255, 255, 255
						, Graphics.LEFT | Graphics.BOTTOM);
				T.TS.paintStringX(g, "[ 跳过 ]", ICanvas.sWidth-5, ICanvas.sHeight-5, 0, 0, 0, 255, 255, 255
						, Graphics.RIGHT | Graphics.BOTTOM);
			}
		}
	}

	/**
	 * Fills the first scrap slot that is not live. When all 40 are live, the request is dropped.
	 */
	public static void show_sts(int x,int y){
		for (int i = 0; i < sts.length; i++) {
			if(!sts[i].isLive()){
				sts[i].show(x, y);
				break;
			}
		}
	}

	/**
	 * Fills the first free crater slot. A T.getRandom(3) result of 2 also starts a flame at the
	 * same point. When all slots are live, nothing is shown.
	 */
	public static void show_cts(int x,int y){
		for (int i = 0; i < cts.length; i++) {
			if(!cts[i].isLive()){
				cts[i].show(x, y);
				if(T.getRandom(3)==2) show_fs(x, y);
				break;
			}
		}
	}

	public static void show_tsA(int actDirStatus,int x,int y){

	}

	public static  void show_ss(int x,int y){

	}
	/**
	 * Fills the first free flame slot, or drops the request when all 20 are live.
	 */
	public static void show_fs(int x,int y){
		for (int i = 0; i < fs.length; i++) {
			if(!fs[i].isLive()){
				fs[i].show(x, y);
				break;
			}
		}
	}

	/**
	 * Fills the first free explosion slot, or drops the request when all 10 are live.
	 */
	public static void show_bts(int x,int y){
		for (int i = 0; i < bts.length; i++) {
			if(!bts[i].isLive()){
				bts[i].show(x, y);
				break;
			}
		}
	}

	//迷雾
	public static void show_fws(int x,int y){
		// Each fog patch gets the map size along with its position.
		for (int i = 0; i < fws.length; i++) {
			if(!fws[i].isLive()){
				fws[i].show(x, y, mc.mapW, mc.mapH);
				break;
			}
		}
	}

	//地形对象,桥,impl
	public static void impl_bs(int x,int y){
		// Only three bridge slots exist, so a layer listing more than three leaves the rest
		// unplaced.
		for (int i = 0; i < bs.length; i++) {
			if(!bs[i].isLive()){
				bs[i].impl(x, y);
				break;
			}
		}

	}

	/**
	 * isMy is true for mines placed by the player through mined.
	 */
	public static void impl_ms(int x, int y, boolean isMy) {
		for (int i = 0; i < ms.length; i++) {
			if(!ms[i].isLive()){
				ms[i].impl(x, y, isMy);
				break;
			}
		}
	}

	//地形对象,道具,impl
	public static void impl_pts(int x,int y){
		for (int i = 0; i < pts.length; i++) {
			if(!pts[i].isLive()){
				pts[i].impl(x, y);
				break;
			}
		}
	}

	//地形对象,箭塔,impl
	public static  void impl_tsB(int xNum,int yNum,boolean isMy,int actDirStatus){
		// Turrets are placed at cell centres: (xNum+1)*unit - unit/2 equals xNum*unit + unit/2.
		// The cell is also marked in mc.moveSpaceTemp, which is indexed row first as [yNum][xNum].
		for (int i = 0; i < tsB.length; i++) {
			if(!tsB[i].isLive()){
				tsB[i].impl((xNum+1)*mc.unit - mc.unit/2, (yNum+1)*mc.unit - mc.unit/2, isMy, actDirStatus);
				mc.moveSpaceTemp[yNum][xNum]=9;
				break;
			}
		}

	}

	/**
	 * Uses the given slot directly, unlike the first-free helpers. A cell of -1,-1 sets that slot
	 * not live, and an index past the pool is logged and ignored.
	 */
	public static void impl_afbs(int xNum, int yNum, int afbsNum){
		if(afbsNum<afbs.length){
			if(xNum==-1&&yNum==-1){
				afbs[afbsNum].setLive(false);
			}else{
				afbs[afbsNum].impl((xNum+1)*mc.unit - mc.unit/2, (yNum+1)*mc.unit - mc.unit/2);
			}
		}else{
			T.log("GameCanvas.java error impl_afbs(int xNum, int yNum, int afbsNum)!");
		}
	}



	/**
	 * Places a moving box at the centre of the given cell in the first free slot of five.
	 */
	public static void impl_ambs(int xNum, int yNum) {
		for (int i = 0; i < ambs.length; i++) {
			if(!ambs[i].isLive()){
				ambs[i].impl((xNum+1)*mc.unit - mc.unit/2, (yNum+1)*mc.unit - mc.unit/2);
				break;
			}
		}
	}

	/**
	 * Adds to both the layer tally shown on the HUD and the saved total in GameConfig.
	 */
	public static void moneyUp(int money){
		layer_money+=money;
		GameConfig.getInstance().setGame_money(GameConfig.getInstance().getGame_money()+money);
	}

	/**
	 * Opens the pause menu only from play. Every other state is left unchanged.
	 */
	public void pauseGame(){
		switch (gameStatus) {
		case GAME_INTO:
			gameStatus=GAME_PAUSE;
			initPAUSE();
			break;
		}
	}

	/**
	 * Passes the type straight to IDisplay.setRockScr.
	 */
	public static void setRockScreen(int type){
		IDisplay.setRockScr(type);
	}
}
