/*
 * Runs one enemy tank. Each frame, logicAI picks a behaviour from AI_Num (patrol, charge or
 * defend) and turns it into move and fire requests, which pass through a small status-flag state
 * machine. logic() then moves the tank on the map when a look-ahead box is clear, refreshes the
 * nearby tile snapshot, advances the action state and acceleration, and fires any pending second
 * bullet. The tank reads and writes shared static state on GameCanvas: the map mc, the player
 * xman, the other tanks, bullet and object arrays, props, score and effects. intData must run once
 * before use, and setLive(true) revives the tank. While isInitIng is true, logicAI and paint both
 * do nothing.
 */
package com.bf.sprite.aggressor;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;
import com.bf.ctrl.A_Star;
import com.bf.i.ICanvas;
import com.bf.i.IConstance;
import com.bf.sprite.ai.AiAction;
import com.bf.sprite.ai.AiCheckFire;
import com.bf.sprite.ai.AiData;
import com.bf.tool.BF;

import javax.microedition.lcdui.Graphics;

public class Agg extends AiAction implements IConstance {
	//判断Agg动作状态
	private boolean ISACTION_MOVE = false;
	/**
	 * Gates for the chcekAction4* methods. DEAD blocks every action, HURT blocks moving and
	 * firing, and FIRE blocks moving. HURT, FIRE and MOVE are cleared in actionIng on the last
	 * frame of the animation, and DEAD is cleared there after deadAfter runs.
	 */
	private boolean ISACTION_FIRE = false;
	private boolean ISACTION_HURT = false;
	private boolean ISACTION_DEAD = false;
	/**
	 * Animation code that actionIng hands to as.setAction every frame; locationPoint also reads it
	 * to decide which way to step.
	 */
	private int actionStatus;
	/**
	 * Cleared at the start of every actionAI and set again by any move action, so speed only
	 * builds up in speed_AccLogic on frames in which a move was requested.
	 */
	private boolean ISACTION_MOVETEMP = false;
	
	//移动方向状态
	public int actDirStatus;
	//地图上的位置
	public int spx_map_x;
	/**
	 * Map coordinates in pixels; the screen position below is the map position minus the camera
	 * offset, recomputed each frame in locationPoint.
	 */
	public int spx_map_y;
	//屏幕上的位置
	public int spx_scr_x;
	public int spx_scr_y;
	//动态计算的地图块索引
	private int i_;	private int j_;
	//地图块碰撞数据
	private short[][][] moveCollidesCheck;
	/**
	 * Extra reach of the movement probe, set to the current step plus one pixel.
	 */
	private int moveCollidesBuffer;
	
	private boolean isLive;
	//动画精灵
	public  AggSuper as;
	//子弹
	public BulletAgg[] bs_ = new BulletAgg[10];//子弹池
	public boolean bsCool = true;//子弹能不能发射
	public int bsCoolcNum = 0;   //冷却计数器
	/**
	 * Degrees added to the cooldown arc per painted frame. Every pool bullet writes it in intData,
	 * so it ends up holding the cool of the last one.
	 */
	public int bsCoolNum = 0;    //冷却计数器每帧的增量
	public int arcW = 16;		 //子弹冷却扇形特效的宽
	public int arcH = 16;		 //子弹冷却扇形特效的高
	
	public Agg(){
		as = new AggSuper();
	}
	/**
	 * Must run before logic or paint: it loads sprite data for the tank type, allocates the tile
	 * snapshot and fills the 10-slot bullet pool.
	 */
	public void intData(int X_TANK){		
		as.loadspxData(X_TANK);
		
		spx_map_x = 0;//地图上的位置
		spx_map_y = 0;
		spx_scr_x = 0;
		spx_scr_y = 0;
		
		actDirStatus = BF.DIRECTION_R;//默认朝向
		actionStatus = BF.ACTION_R_WAIT;//默认站立动作码
		
		// One entry per tile in a COLLIDES_Buffer-square window around the tank. Slots 0..3 are a
		// rectangle, slot 4 the live/dead flag and slot 5 a value isAllowMove compares with 9.
		moveCollidesCheck = new short[GameCanvas.mc.COLLIDES_Buffer][GameCanvas.mc.COLLIDES_Buffer][6];
		
		// Left dead; nothing runs until setLive(true).
		isLive = false;
		
		//init子弹和冷却时间相关数据
		for(int i=0;i<bs_.length;i++){
			bs_[i] = new BulletAgg(as.bullet,false);
			bsCoolNum = bs_[i].cool;
		}
	}
	
	//每帧的逻辑
	public void logic(){
		// Order matters. locationPoint steps using the tile snapshot taken by collideLogic on the
		// previous frame. actionIng then applies the state, speed_AccLogic computes the step used
		// next frame, and isDoubleFire comes last so a second bullet lands one frame after the
		// first.
		if(isLive){
			checkLogic();
			locationPoint();
			collideLogic();
			actionIng();		
			speed_AccLogic();
			isDoubleFire();
		}
	}
	
	private void checkLogic(){
		// Only marks the death; actionIng, later in this same frame, runs deadAfter.
		if(as.hp==0){
			deadAction();
		}
	}
	
	private void collideLogic(){
		int ii = spx_map_x/GameCanvas.mc.unit;
		int jj = spx_map_y/GameCanvas.mc.unit;
		
		// Centres the window on the tank's tile. With COLLIDES_Buffer 5 and the tank on tile 10,
		// xx is 8 and the window covers tiles 8..12. Near the edges the clamps below keep the
		// whole window inside moveCollides; on tile 1, xx is -1 and is clamped to 0.
		int xx = ii - (GameCanvas.mc.COLLIDES_Buffer-1)/2;
		int yy = jj - (GameCanvas.mc.COLLIDES_Buffer-1)/2;
		
		if(xx<= 0){
			xx = 0;
		}else if(xx>GameCanvas.mc.mapWNum-GameCanvas.mc.COLLIDES_Buffer){
			xx = GameCanvas.mc.mapWNum-GameCanvas.mc.COLLIDES_Buffer;
		}
		
		if(yy<= 0){
			yy = 0;
		}else if(yy>GameCanvas.mc.mapHNum-GameCanvas.mc.COLLIDES_Buffer){
			yy = GameCanvas.mc.mapHNum-GameCanvas.mc.COLLIDES_Buffer;
		}
		
		i_ = xx;
		j_ = yy;
		
		for(int i=0;i<GameCanvas.mc.COLLIDES_Buffer;i++){
			for(int j=0;j<GameCanvas.mc.COLLIDES_Buffer;j++){
				// Only live tiles are copied. Dead ones are just flagged, so any stale rectangle
				// left in the slot is ignored by the checks.
				if(GameCanvas.mc.moveCollides[i_+i][j_+j][4] == GameCanvas.mc.COLLIDES_LIVE){
					moveCollidesCheck[i][j][0] = GameCanvas.mc.moveCollides[i_+i][j_+j][0];
					moveCollidesCheck[i][j][1] = GameCanvas.mc.moveCollides[i_+i][j_+j][1];
					moveCollidesCheck[i][j][2] = GameCanvas.mc.moveCollides[i_+i][j_+j][2];
					moveCollidesCheck[i][j][3] = GameCanvas.mc.moveCollides[i_+i][j_+j][3];
					moveCollidesCheck[i][j][4] = GameCanvas.mc.COLLIDES_LIVE;
					moveCollidesCheck[i][j][5] = GameCanvas.mc.moveCollides[i_+i][j_+j][5];
				}else{
					moveCollidesCheck[i][j][4] = GameCanvas.mc.COLLIDES_DEAD;
				}			
			}
		}
	}
	
	/**
	 * Takes the sprite's first collision box, turns it from screen to map coordinates by adding
	 * the camera, and stretches it speed+1 pixels in the current move direction. For example, box
	 * y=100 h=20 at speed 3 moving up gives y=96 h=24. It returns false if the probe hits a live
	 * tile, leaves the map inset by one pixel, or overlaps the player, another live tank or any
	 * live object in the arrays checked below. With no collision box it returns true.
	 */
	private boolean isAllowMove(){
		boolean allow = true;
		int tempw,temph,tempx,tempy;
		if(as.getCollidesCount()>0){
			tempw = as.getCollidesWidth(0);
			temph = as.getCollidesHeight(0);
			tempx = as.getCollidesX(0)+GameCanvas.mc.camera_x();
			tempy = as.getCollidesY(0)+GameCanvas.mc.camera_y();
			
			moveCollidesBuffer = as.speed_spx+1;
			if(actionStatus==BF.ACTION_U_MOVE){
				tempy-=moveCollidesBuffer;
				temph+=moveCollidesBuffer;
			}
			if(actionStatus==BF.ACTION_D_MOVE){
				tempy+=moveCollidesBuffer;
				temph+=moveCollidesBuffer;
			}
			if(actionStatus==BF.ACTION_L_MOVE){
				tempx-=moveCollidesBuffer;
				tempw+=moveCollidesBuffer;
			}
			if(actionStatus==BF.ACTION_R_MOVE){
				tempx+=moveCollidesBuffer;
				tempw+=moveCollidesBuffer;
			}
			
			for(int i=0;i<GameCanvas.mc.COLLIDES_Buffer;i++){
				for(int j=0;j<GameCanvas.mc.COLLIDES_Buffer;j++){
					if(moveCollidesCheck[i][j][4] == GameCanvas.mc.COLLIDES_LIVE){
						if(T.TM.intersectRect(tempx, tempy, tempw, temph, moveCollidesCheck[i][j][0],moveCollidesCheck[i][j][1],moveCollidesCheck[i][j][2],moveCollidesCheck[i][j][3])){
							allow = false;
							// A blocking tile whose slot 5 is below 9 makes the tank try to fire
							// whenever T.getRandom(20) returns 19.
							if( (moveCollidesCheck[i][j][5]<9) && (T.getRandom(20)==19) )fireActionAI();
						}	
					}
				}
			}
			
			// The probe must lie within the map rectangle shrunk by one pixel on each side.
			if(!T.TM.inclusionRect(1, 1,GameCanvas.mc.mapW-2,GameCanvas.mc.mapH-2,tempx, tempy, tempw, temph)){
				allow =  false;
			}
			
			if(GameCanvas.xman.isLive()){
				if(T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.xman.xs.getCollidesX(0)+GameCanvas.mc.camera_x(),GameCanvas.xman.xs.getCollidesY(0)+GameCanvas.mc.camera_y(),GameCanvas.xman.xs.getCollidesWidth(0), GameCanvas.xman.xs.getCollidesHeight(0))){
					allow =  false;
				}
			}
			for(int i=0;i<GameCanvas.aggs.length;i++){
				// The tank's own box would always overlap its probe, so it is skipped.
				if(GameCanvas.aggs[i].isLive()&&(GameCanvas.aggs[i]!=this)){
					if(T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.aggs[i].as.getCollidesX(0)+GameCanvas.mc.camera_x(),GameCanvas.aggs[i].as.getCollidesY(0)+GameCanvas.mc.camera_y(),GameCanvas.aggs[i].as.getCollidesWidth(0), GameCanvas.aggs[i].as.getCollidesHeight(0))){
						allow =  false;
					}
				}
			}
			
			for(int i=0;i<GameCanvas.bs.length;i++){
				if(GameCanvas.bs[i].isLive()&&T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.bs[i].collides[0],GameCanvas.bs[i].collides[1],GameCanvas.bs[i].collides[2], GameCanvas.bs[i].collides[3])){
					allow =  false;
				}
			}
			
			for(int i=0;i<GameCanvas.tsB.length;i++){
				if(GameCanvas.tsB[i].isLive()&&T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.tsB[i].collides[0],GameCanvas.tsB[i].collides[1],GameCanvas.tsB[i].collides[2], GameCanvas.tsB[i].collides[3])){
					allow =  false;
				}
			}
			
			for(int i=0;i<GameCanvas.ambs.length;i++){
				// Unlike the other obstacles, touching one of these always makes the tank try to
				// fire.
				if(GameCanvas.ambs[i].isLive()&&T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.ambs[i].collides[0],GameCanvas.ambs[i].collides[1],GameCanvas.ambs[i].collides[2], GameCanvas.ambs[i].collides[3])){
					allow =  false;
					fireActionAI();
				}
			}
			
			for(int i=0;i<GameCanvas.mbs.length;i++){
				if(GameCanvas.mbs[i].isLive()&&T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.mbs[i].collidesCheck[0],GameCanvas.mbs[i].collidesCheck[1],GameCanvas.mbs[i].collidesCheck[2], GameCanvas.mbs[i].collidesCheck[3])){
					allow =  false;
				}
			}
			
			if(GameCanvas.ab1.isLive()&&T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.ab1.collidesCheck[0],GameCanvas.ab1.collidesCheck[1],GameCanvas.ab1.collidesCheck[2], GameCanvas.ab1.collidesCheck[3])){
				allow =  false;
			}
			
			if(GameCanvas.ab2.isLive()&&T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.ab2.collidesCheck[0],GameCanvas.ab2.collidesCheck[1],GameCanvas.ab2.collidesCheck[2], GameCanvas.ab2.collidesCheck[3])){
				allow =  false;
			}
			
			if(GameCanvas.mh.isLive()&&T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.mh.collidesCheck[0],GameCanvas.mh.collidesCheck[1],GameCanvas.mh.collidesCheck[2], GameCanvas.mh.collidesCheck[3])){
				allow =  false;
			}		
		}
		
		// Zeroing speed_spxTemp makes acceleration start again from rest. This is also the only
		// place that clears aStarAllowMove, which switches aStarMove into random roaming.
		if(!allow){
			as.speed_spxTemp = 0;
		}
		if(!allow){
			aStarAllowMove = allow;
		}

		return allow;
	}
	
	//根据移动状态,移动位置
	private void locationPoint(){
		if(actionStatus==BF.ACTION_U_MOVE){
			if(isAllowMove()){
				spx_map_y-=as.speed_spx;
			}	
		}
		if(actionStatus==BF.ACTION_D_MOVE){
			if(isAllowMove()){
				spx_map_y+=as.speed_spx;
			}
		}
		if(actionStatus==BF.ACTION_L_MOVE){
			if(isAllowMove()){
				spx_map_x-=as.speed_spx;
			}
		}
		if(actionStatus==BF.ACTION_R_MOVE){
			if(isAllowMove()){
				spx_map_x+=as.speed_spx;
			}	
		}
		spx_scr_x = spx_map_x-GameCanvas.mc.camera_x();
		spx_scr_y = spx_map_y-GameCanvas.mc.camera_y();
		as.setPosition(spx_scr_x, spx_scr_y);
		
		initRdCollides();
	}
	
	//移动速度运算方法
	private void speed_AccLogic(){
		if(ISACTION_MOVETEMP){
			if(as.speed_spxTemp==as.speed_Acc){
				GameCanvas.show_tsA(actDirStatus, spx_map_x, spx_map_y);
			}
			as.speed_spxTemp+=as.speed_Acc;
			if(as.speed_spxTemp>as.speed_Maxspx){
				as.speed_spxTemp = as.speed_Maxspx;
			}
		}else{
			as.speed_spxTemp = 0;
			// No move was requested this frame, so the tank stops and the move state ends.
			ISACTION_MOVE = false;//移动中短暂的停下后就可以假设不在移动中
		}
		as.speed_spx = as.speed_spxTemp/as.speed_MaxspxRatio;
	}
	
	//再次设定动作状态
	private void actionIng(){
		as.setAction(actionStatus);
		
		if(ISACTION_DEAD){
			deadAfter();
			ISACTION_DEAD = false;
		}
		
		if(ISACTION_HURT){
			if((as.getFrame()+1)==as.getSequenceLength()){
				ISACTION_HURT = false;
			}
		}	
		if(ISACTION_FIRE){
			if((as.getFrame()+1)==as.getSequenceLength()){
				ISACTION_FIRE = false;
			}
		}
		if(ISACTION_MOVE){
			if((as.getFrame()+1)==as.getSequenceLength()){
				ISACTION_MOVE = false;
			}
		}
	}
	
	//待机状态
	private boolean chcekAction4Wait(){
		if( (!ISACTION_FIRE)&&
				(!ISACTION_MOVE) &&
				(!ISACTION_HURT) &&
				(!ISACTION_DEAD) ){
			return true;
		}else{
			return false;
		}
	}
	//移动状态
	private boolean chcekAction4Move(){
		if((!ISACTION_FIRE)&&
			(!ISACTION_HURT) &&
			(!ISACTION_DEAD)){
			return true;
		}else{
			return false;
		}
	}
	//射击状态
	private boolean chcekAction4Fire(){
		if((!ISACTION_FIRE)&&
			(!ISACTION_HURT) &&
			(!ISACTION_DEAD)&&
			(bsCool)){
			return true;
		}else{
			return false;
		}
	}
	//受伤状态
	private boolean chcekAction4hurt(){
		if((!ISACTION_HURT) &&
			(!ISACTION_DEAD)){
			return true;
		}else{
			return false;
		}
	}
	//死亡状态
	private boolean chcekAction4dead(){
		if(!ISACTION_DEAD){
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Each move action sets MOVE for the state machine and MOVETEMP for this frame's acceleration,
	 * then takes the matching action code and facing.
	 */
	private void moveLeftAction(){
		if(chcekAction4Move()){
			ISACTION_MOVE = true;
			ISACTION_MOVETEMP = true;
			actionStatus = BF.ACTION_L_MOVE;
			actDirStatus = BF.DIRECTION_L;
		}
	}
	private void moveRightAction(){
		if(chcekAction4Move()){
			ISACTION_MOVE = true;
			ISACTION_MOVETEMP = true;
			actionStatus = BF.ACTION_R_MOVE;
			 actDirStatus = BF.DIRECTION_R;
		}
	}
	private void moveUpAction(){
		if(chcekAction4Move()){
			ISACTION_MOVE = true;
			ISACTION_MOVETEMP = true;
			actionStatus = BF.ACTION_U_MOVE;
			 actDirStatus = BF.DIRECTION_U;
		}
	}
	private void moveDownAction(){
		if(chcekAction4Move()){
			ISACTION_MOVE = true;
			ISACTION_MOVETEMP = true;
			actionStatus = BF.ACTION_D_MOVE;
			 actDirStatus = BF.DIRECTION_D;
		}
	}
	/**
	 * The tank enters cooldown as it fires, and the fire pose is chosen from the current facing.
	 */
	private void fireAction(){
		if(chcekAction4Fire()){
			bsCool = false;//子弹发射后进入冷却状态
			
			ISACTION_FIRE = true;
			switch (actDirStatus) {
				case BF.DIRECTION_U:
					actionStatus = BF.ACTION_U_FIRE;
					break;
				case BF.DIRECTION_D:
					actionStatus = BF.ACTION_D_FIRE;
					break;
				case BF.DIRECTION_L:
					actionStatus = BF.ACTION_L_FIRE;
					break;
				case BF.DIRECTION_R:
					actionStatus = BF.ACTION_R_FIRE;
					break;
			}
			fire();
			
		}
	}
	/**
	 * Sideways offset, in pixels, for the two bullets of the double-firing tank types.
	 */
	private int doubFireOffset = 5;
	/**
	 * Bullets appear 15 pixels ahead of the tank's map position along its facing. Types 3 to 5
	 * fire the first bullet at +doubFireOffset across the barrel and set isDoublef; the second, at
	 * -doubFireOffset, comes from isDoubleFire one frame later.
	 */
	private void fire(){//根据方向偏移出子弹的位置
		switch(as.AGG_TANK){
			case AggData.AGG_TANK_3:
			case AggData.AGG_TANK_4:
			case AggData.AGG_TANK_5:
				isDoublef = true;
				switch (actDirStatus) {//根据方向 分别定位子弹的位置 并装填子弹
					case BF.DIRECTION_U:
						show_bs_(actDirStatus, spx_map_x+doubFireOffset, spx_map_y-15);
						break;
					case BF.DIRECTION_D:
						show_bs_(actDirStatus, spx_map_x+doubFireOffset, spx_map_y+15);
						break;
					case BF.DIRECTION_L:
						show_bs_(actDirStatus, spx_map_x-15, spx_map_y+doubFireOffset);
						break;
					case BF.DIRECTION_R:
						show_bs_(actDirStatus, spx_map_x+15, spx_map_y+doubFireOffset);
						break;
				}
				break;
			default: 
				switch (actDirStatus) {//根据方向 分别定位子弹的位置 并装填子弹
					case BF.DIRECTION_U:
						show_bs_(actDirStatus, spx_map_x, spx_map_y-15);
						break;
					case BF.DIRECTION_D:
						show_bs_(actDirStatus, spx_map_x, spx_map_y+15);
						break;
					case BF.DIRECTION_L:
						show_bs_(actDirStatus, spx_map_x-15, spx_map_y);
						break;
					case BF.DIRECTION_R:
						show_bs_(actDirStatus, spx_map_x+15, spx_map_y);
						break;
				}
				break;
		}	
	}
	
	boolean isDoublef = false;
	boolean isAllowDoublef = false;
	/**
	 * Handshake over two frames. On the frame of the first shot, the check at the end of logic()
	 * turns isDoublef into isAllowDoublef. On the next frame the first branch fires the mirrored
	 * bullet from the tank's position and facing at that moment.
	 */
	private void isDoubleFire(){
		if(isAllowDoublef){
			isAllowDoublef = false;
			switch (actDirStatus) {//根据方向 分别定位子弹的位置 并装填子弹
				case BF.DIRECTION_U:
					show_bs_(actDirStatus, spx_map_x-doubFireOffset, spx_map_y-15);
					break;
				case BF.DIRECTION_D:
					show_bs_(actDirStatus, spx_map_x-doubFireOffset, spx_map_y+15);
					break;
				case BF.DIRECTION_L:
					show_bs_(actDirStatus, spx_map_x-15, spx_map_y-doubFireOffset);
					break;
				case BF.DIRECTION_R:
					show_bs_(actDirStatus, spx_map_x+15, spx_map_y-doubFireOffset);
					break;
			}
		}
		if(isDoublef){
			isDoublef = false;
			isAllowDoublef = true;
		}
	}
	
	//从子弹池中取出一颗空闲的子弹发射
	private void show_bs_(int actDirStatus,int x,int y){
		for(int i=0;i<bs_.length;i++){
			if(!bs_[i].isLive()){
				bs_[i].fire(actDirStatus, x, y, AggData.attack[as.AGG_TANK-1]);
				break;
			}
		}
	}
	
	//转向来弹的反方向并开火
	public void show_bs_Back(int actDirStatus){
		switch (actDirStatus) {
			case BF.DIRECTION_U:
				this.actDirStatus = BF.DIRECTION_D;
				break;
			case BF.DIRECTION_D:
				this.actDirStatus = BF.DIRECTION_U;
				break;
			case BF.DIRECTION_L:
				this.actDirStatus = BF.DIRECTION_R;
				break;
			case BF.DIRECTION_R:
				this.actDirStatus = BF.DIRECTION_L;
				break;
		}
		fireActionAI();
	}
	
	/**
	 * Sets the standing pose for the current facing, but only when the tank is idle.
	 */
	private void waitAciton(){
		if(chcekAction4Wait()){
			switch (actDirStatus) {
				case BF.DIRECTION_U:
					actionStatus = BF.ACTION_U_WAIT;
					break;
				case BF.DIRECTION_D:
					actionStatus = BF.ACTION_D_WAIT;
					break;
				case BF.DIRECTION_L:
					actionStatus = BF.ACTION_L_WAIT;
					break;
				case BF.DIRECTION_R:
					actionStatus = BF.ACTION_R_WAIT;
					break;
			}
		}
	}
	
	/**
	 * Starts the hurt pose unless the tank is already hurt or dead.
	 */
	private void hurtAciton(){
		if(chcekAction4hurt()){
			ISACTION_HURT = true;
			switch (actDirStatus) {
				case BF.DIRECTION_U:
					actionStatus = BF.ACTION_U_HURT;
					break;
				case BF.DIRECTION_D:
					actionStatus = BF.ACTION_D_HURT;
					break;
				case BF.DIRECTION_L:
					actionStatus = BF.ACTION_L_HURT;
					break;
				case BF.DIRECTION_R:
					actionStatus = BF.ACTION_R_HURT;
					break;
			}
		}
	}
	
	/**
	 * Starts the dead pose once; later calls do nothing while the dead flag is set.
	 */
	private void deadAction(){
		if(chcekAction4dead()){
			ISACTION_DEAD = true;
			switch (actDirStatus) {
				case BF.DIRECTION_U:
					actionStatus = BF.ACTION_U_DEAD;
					break;
				case BF.DIRECTION_D:
					actionStatus = BF.ACTION_D_DEAD;
					break;
				case BF.DIRECTION_L:
					actionStatus = BF.ACTION_L_DEAD;
					break;
				case BF.DIRECTION_R:
					actionStatus = BF.ACTION_R_DEAD;
					break;
			}
		}
	}
	
	//中子弹
	public void goHurt(int hp){
		hurtAciton();
		
		if(as.hp>=hp){
			as.hp-=hp;
		}
		else{
			as.hp = 0;
		}
	}
	
	/**
	 * Spawns effects at the death spot, with a prop dropped only when T.getRandom(3) returns 0. It
	 * shakes the screen by a random amount, counts the kill for this tank type and adds 80 money.
	 * The tank is then parked one tile off the top-left of the map and marked dead.
	 */
	private void deadAfter(){
		if(T.getRandom(3)==0)GameCanvas.impl_pts(spx_map_x, spx_map_y);
		GameCanvas.show_bts(spx_map_x, spx_map_y);
		GameCanvas.show_sts(spx_map_x, spx_map_y);
		GameCanvas.show_ss(spx_map_x, spx_map_y);
		GameCanvas.setRockScreen(T.getRandom(2)+1);
		
		GameCanvas.xman.aggTankOver[as.AGG_TANK-1]++;
		
		GameCanvas.moneyUp(80);
		setSpx_map_xy(-GameCanvas.mc.unit, -GameCanvas.mc.unit);
		isLive = false;
	}
	
	/**
	 * Also drives the fire cooldown, because paintCool advances it only while the tank is painted.
	 */
	public void paint(Graphics g){
		if(isLive&&(!isInitIng)){
			as.update();
			as.paint(g);
			paintCool(g);
			paintDebug(g);
		}

	}
	//能不能发射子弹的指示图形
	private void paintCool(Graphics g){
		if(bsCool){
			bsCoolcNum = 0;
		}else{
			bsCoolcNum+=bsCoolNum;
			if(bsCoolcNum>=360){
				bsCoolcNum = 360;
				bsCool = true;
			}
			
			g.setColor(0xff, 0xf2, 0x40);
			g.fillArc(spx_scr_x-arcW/2, spx_scr_y-arcH/2, arcW, arcH, 0, bsCoolcNum);
		}
	}
	
	/**
	 * Only sets the map position; the screen position follows on the next locationPoint.
	 */
	public void setSpx_map_xy(int spx_map_x,int spx_map_y) {
		this.spx_map_x = spx_map_x;
		this.spx_map_y = spx_map_y;
	}
	public boolean isLive() {
		return isLive;
	}
	/**
	 * Reviving a dead tank sets isInitIng, restores hp with as.setHp and clears isGoHome so a
	 * defender plans its way home again. Any other call just assigns the flag.
	 */
	public void setLive(boolean visible) {
		if ((visible)&&(!this.isLive)){//复活状态
			this.isLive = visible;
			if (isLive) {
				isInitIng = true;
				as.setHp();
				isGoHome = false;//复活时重置为默认状态
			}
		}else{
			this.isLive = visible;
		}
	}
	
	//以下是人工智能模块
	//0 巡逻 1冲锋 2防守
	int AI_Num;
	/**
	 * Expects one of the AiData AISTATUS values. With any other value actionAI issues no action,
	 * though it still clears MOVETEMP.
	 */
	public void setAiNum(int AI_Num) {
		this.AI_Num = AI_Num;
	}
	
	private void paintDebug(Graphics g){
	}
	
	//射击判定器
	AiCheckFire aicf = new AiCheckFire();
	//随机换方向的延时
	int aiDelay = 8000;
	/**
	 * Timestamps in milliseconds. actionAI_RdMove picks a fresh random direction once aiDelay has
	 * passed since aiTime, and checkMove resets aiTime when the tank is blocked.
	 */
	long aiTime;	
	long aiTimeLast;
	/**
	 * 0 up, 1 down, 2 left, 3 right; 4 matches no case in actionAI_RdMove, so the tank stands
	 * still.
	 */
	int rdMoveDir;
	//给一个随机转弯的delay
	int aiRdDelay = 10000;//默认10s
	/**
	 * Pending turn set when the aiRdDelay timer expires; it stays set until a free side is found.
	 */
	boolean isRdDir = false;
	int rdMoveDirTemp;//暂存运行状态的变量
	long aiRdTime;	
	long aiRdTimeLast;
	
	/**
	 * Which sides are open, recomputed by isRdMove from the four probe strips.
	 */
	boolean rdMoveDir_U = true;
	boolean rdMoveDir_D = true;
	boolean rdMoveDir_L = true;
	boolean rdMoveDir_R = true;
	
	/**
	 * Depth, in pixels, of each side-probe strip.
	 */
	int rdMoveOffset = 15;
	/**
	 * Rows 0..3 are the up, down, left and right strips, each holding x, y, w, h in screen
	 * coordinates.
	 */
	int[][] collisionsBsRD = new int[4][4];
	
	//防御点
	int defend_i;
	/**
	 * Tile indices of the point a defending tank guards.
	 */
	int defend_j;
	/**
	 * Chase range, in tiles, used by checkDefendBuffer.
	 */
	int defendBufferNum = 4;//防御buff的格数
	//是否在回去的路上
	boolean isGoHome = false;
	//启动Astar
	public A_Star aStar = new A_Star();
	//开启AStar运算的频率
	public long aStarTime;
	public long aStarTimeLast;
	/**
	 * Milliseconds between A* replans toward the player.
	 */
	public int aStarTimeDelay = 2000;//默认2s计算一次路线
	//路线不可走后是否继续执行呢
	public boolean aStarAllowMove = false;
	public long aStarMoveTime;
	public long aStarMoveTimeLast;
	/**
	 * Time, in milliseconds, spent roaming after the path is blocked before the tank tries the
	 * path again.
	 */
	public long aStarMoveDelay = 5000;
	
	/**
	 * False means the tank first snaps to the centre of its current tile; true means it is
	 * following waypoints.
	 */
	public boolean isAStarInit = false;
	
	int a_xNum;
	int a_yNmu;
	/**
	 * Pixel centre of the waypoint tile currently being approached.
	 */
	int a_spx_map_x_base;
	int a_spx_map_y_base;
	
	//判断SPRITE的初始化工作是否完成
	public boolean isInitIng = false;
	
	/**
	 * Falls back to the standing pose when no action is running.
	 */
	public void keyAction(){
		if(isLive){
			waitAciton();
		}
	}
	/**
	 * Per-frame entry point: decide, settle the pose, then run logic. A dead tank only drops its
	 * path alignment so it starts fresh after revival.
	 */
	public void logicAI(){
		if(!isInitIng){
			if(isLive){
				actionAI();
				keyAction();
				logic();
			}else{
				deadInitData();
			}
		}
	}
	
	//重置数据
	private void deadInitData(){
		isAStarInit = false;
	}
	
	/**
	 * MOVETEMP is cleared first so that only a move issued this frame keeps the acceleration
	 * going.
	 */
	private void actionAI(){//AI逻辑运算 和 操作执行方法 耦合
		ISACTION_MOVETEMP = false;
		switch (AI_Num) {
			case AiData.AISTATUS_Patrol:
				logicAI_Patrol();
				actionAI_Patrol();
				break;
			case AiData.AISTATUS_ActAttack:
				logicAI_ActAttack();//实现 射程范围子弹线 和 路线查找器
				actionAI_ActAttack();
				break;
			case AiData.AISTATUS_Defend:
				logicAI_Defend();
				actionAI_Defend();
				break;
		}			
	}
	
	/**
	 * Fires when aiCWTA_Fire allows it; otherwise the tank roams.
	 */
	private void logicAI_Patrol(){//巡逻 玩家在射程范围内射击 不在则随机移动
		if(aiCWTA_Fire()){//判定是否可射击
			AIPatrol_Status = AiData.AIPatrol_RdFire;
		}else{
			AIPatrol_Status = AiData.AIPatrol_RdMove;
		}
	}
	
	private int AIPatrol_Status ; //0随机移动 1射击
	
	private int AIActAttack_Status ; //0移动 1射击
	
	private int AIDefend_Status ; //0移动 1射击
	
	
	//the Critical Way To Attack判断是否站在路线上 且以短距离射击玩家
	int x1,y1,w1,h1;
	int x2,y2,w2,h2;
	/**
	 * Builds a horizontal band 10 pixels tall that reaches one screen width either side of the
	 * tank, and a vertical band 10 pixels wide that reaches one screen height up and down. For a
	 * 240-wide screen the horizontal band is 480 pixels wide. If the player's box overlaps either
	 * band, each direction AiCheckFire accepts turns the tank, so the last accepted of U, D, L, R
	 * wins. Even then it returns true only when T.getRandom(20) returns 1, so the tank may turn
	 * without firing.
	 */
	private boolean aiCWTA_Fire(){
		boolean bool = false;
		int offset = 5;
		int sw = ICanvas.sWidth;
		int sh = ICanvas.sHeight;
		
		x1 = spx_map_x - sw;//横向
		y1 = spx_map_y - offset;
		w1 = sw*2;
		h1 = offset*2;
		
		x2 = spx_map_x - offset;//纵向
		y2 = spx_map_y - sh;
		w2 = offset*2;
		h2 = sh*2;
		
		if( T.TM.intersectRect(x1, y1, w1, h1, GameCanvas.xman.xs.getCollidesX(0)+GameCanvas.mc.camera_x(),GameCanvas.xman.xs.getCollidesY(0)+GameCanvas.mc.camera_y(),GameCanvas.xman.xs.getCollidesWidth(0), GameCanvas.xman.xs.getCollidesHeight(0))
			|| T.TM.intersectRect(x2, y2, w2, h2, GameCanvas.xman.xs.getCollidesX(0)+GameCanvas.mc.camera_x(),GameCanvas.xman.xs.getCollidesY(0)+GameCanvas.mc.camera_y(),GameCanvas.xman.xs.getCollidesWidth(0), GameCanvas.xman.xs.getCollidesHeight(0))
			){//在pt范围内
			
			if(aicf.checkfire(BF.DIRECTION_U, spx_map_x, spx_map_y)){
				actDirStatus = BF.DIRECTION_U;
				bool = true;
			}
			if(aicf.checkfire(BF.DIRECTION_D, spx_map_x, spx_map_y)){
				actDirStatus = BF.DIRECTION_D;
				bool = true;
			}
			if(aicf.checkfire(BF.DIRECTION_L, spx_map_x, spx_map_y)){
				actDirStatus = BF.DIRECTION_L;
				bool = true;
			}
			if(aicf.checkfire(BF.DIRECTION_R, spx_map_x, spx_map_y)){
				actDirStatus = BF.DIRECTION_R;
				bool = true;
			}		
		}else{
			bool = false;
		}
		
		if(bool){
			if(T.getRandom(20)==1){//加入wait属性
				return true;
			}else{
				return false;
			}
		}else{
			return bool;
		}
	}
	
	//下面真实操作
	private void actionAI_Patrol(){//巡逻 玩家在范围内射击 不在则随机移动
		switch (AIPatrol_Status) {
			case AiData.AIPatrol_RdMove:
				actionAI_RdMove();
				break;
			case AiData.AIPatrol_RdFire:
				fireActionAI();
				break;
		}
	}
	/**
	 * aiTimeLast is refreshed on every call, and each direction issues its move and then runs
	 * checkMove.
	 */
	private void actionAI_RdMove(){
		aiTimeLast = System.currentTimeMillis();
		switch (rdMoveDir) {
			case 0:
				moveUpActionAI();
				checkMove();
				break;
			case 1:
				moveDownActionAI();
				checkMove();
				break;
			case 2:
				moveLeftActionAI();
				checkMove();
				break;
			case 3:
				moveRightActionAI();
				checkMove();
				break;
		}
		if(aiTimeLast-aiTime>=aiDelay){
			aiTime = aiTimeLast;
			rdMoveDir = T.getRandom(4);
		}
	}
	/**
	 * When blocked, the tank keeps drawing random directions, preferring the pair at right angles
	 * to its facing until both have been tried. Each tried side is marked, and the loop ends on
	 * the first open side or, once all four are tried, with rdMoveDir 4. When not blocked, every
	 * aiRdDelay ms it queues a right-angle turn, which is taken on the first frame that side is
	 * open.
	 */
	private void checkMove(){
		if(!isAllowMove()){
			aiTime = aiTimeLast;
			boolean isWhile = true;
			boolean isU = false;
			boolean isD = false;
			boolean isL = false;
			boolean isR = false;
			while(isWhile) { 
				isRdMove();
				if(isU&&isD&&isL&&isR){
					rdMoveDir = 4;
					isWhile = false;
					T.log("1 isU && isD && isL && isR");
					return;
				}
				int rdInt = 0;//上下左右
				// Facing up or down, left/right (2 or 3) is drawn until both have been tried, then
				// up/down; facing left or right, it is the other way round.
				switch (actDirStatus) {//主要判定这个方向
					case BF.DIRECTION_U://up  //优先处理不能移动的方向
					case BF.DIRECTION_D://down
						if(isL&&isR){
							rdInt = T.getRandom(2);//0 1
						}else{
							rdInt = T.getRandom(2)+2;//2 3
						}
						break;
					case BF.DIRECTION_L://left
					case BF.DIRECTION_R://right
						if(isU&&isD){
							rdInt = T.getRandom(2)+2;//2 3
						}else{
							rdInt = T.getRandom(2);//0 1
						}
						break;
				}
				switch (rdInt) {
					case 0:
						isU = true;
						if(rdMoveDir_U){
							isWhile = false;
							rdMoveDir = 0;
						}
						break;
					case 1:
						isD = true;
						if(rdMoveDir_D){
							isWhile = false;
							rdMoveDir = 1;
						}
						break;
					case 2:
						isL = true;
						if(rdMoveDir_L){
							isWhile = false;
							rdMoveDir = 2;
						}
						break;
					case 3:
						isR = true;
						if(rdMoveDir_R){
							isWhile = false;
							rdMoveDir = 3;
						}
						break;
				}
			}
		}else{
			aiRdTimeLast = System.currentTimeMillis();
			if(aiRdTimeLast-aiRdTime>=aiRdDelay){
				aiRdTime = aiRdTimeLast;
				switch (actDirStatus) {//主要判定这个方向
					case BF.DIRECTION_U://up
					case BF.DIRECTION_D://down
						rdMoveDirTemp = T.getRandom(2)+2;//2 3
						break;
					case BF.DIRECTION_L://left
					case BF.DIRECTION_R://right
						rdMoveDirTemp = T.getRandom(2);//0 1
						break;
				}
				isRdDir = true;
			}
			if(isRdDir){
				isRdMove();
				switch (rdMoveDirTemp) {
					case 0:
						if(rdMoveDir_U){
							isRdDir = false;
							rdMoveDir = 0;
						}
						break;
					case 1:
						if(rdMoveDir_D){
							isRdDir = false;
							rdMoveDir = 1;
						}
						break;
					case 2:
						if(rdMoveDir_L){
							isRdDir = false;
							rdMoveDir = 2;
						}
						break;
					case 3:
						if(rdMoveDir_R){
							isRdDir = false;
							rdMoveDir = 3;
						}
						break;
				}
				//1/40的概率原地等待
				if(T.getRandom(40)==39){
					rdMoveDir = 4;
				}
			}	
		}
		
	}
	//重新检测四个方向能否移动
	private void isRdMove(){
		if(as.getCollidesCount()>0){
			rdMoveDir_U = true;
			rdMoveDir_D = true;
			rdMoveDir_L = true;
			rdMoveDir_R = true;
			checkRDDIR_U();
			checkRDDIR_D();
			checkRDDIR_L();
			checkRDDIR_R();
		}
	}
	/**
	 * Tests strip 0 against tiles, the map border, the player, other tanks and the bs, tsB and
	 * ambs arrays, and stops at the first hit. The mbs, ab1, ab2 and mh objects checked by
	 * isAllowMove are not tested here.
	 */
	private void checkRDDIR_U(){
		int tempx = collisionsBsRD[0][0]+GameCanvas.mc.camera_x();
		int tempy = collisionsBsRD[0][1]+GameCanvas.mc.camera_y();
		int tempw = collisionsBsRD[0][2];
		int temph = collisionsBsRD[0][3];
		
		for(int i=0;i<GameCanvas.mc.COLLIDES_Buffer;i++){
			for(int j=0;j<GameCanvas.mc.COLLIDES_Buffer;j++){
				if(rdMoveDir_U&&moveCollidesCheck[i][j][4] == GameCanvas.mc.COLLIDES_LIVE&&T.TM.intersectRect(tempx, tempy, tempw, temph, moveCollidesCheck[i][j][0],moveCollidesCheck[i][j][1],moveCollidesCheck[i][j][2],moveCollidesCheck[i][j][3])){
					rdMoveDir_U = false;
					return;
				}
			}
		}
		
		if(!T.TM.inclusionRect(1, 1,GameCanvas.mc.mapW-2,GameCanvas.mc.mapH-2,tempx, tempy, tempw, temph)){
			rdMoveDir_U = false;
			return;
		}
		
		if(GameCanvas.xman.isLive()){
			if(T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.xman.xs.getCollidesX(0)+GameCanvas.mc.camera_x(),GameCanvas.xman.xs.getCollidesY(0)+GameCanvas.mc.camera_y(),GameCanvas.xman.xs.getCollidesWidth(0), GameCanvas.xman.xs.getCollidesHeight(0))){
				rdMoveDir_U = false;
				return;
			}
		}
		for(int i=0;i<GameCanvas.aggs.length;i++){
			if(GameCanvas.aggs[i].isLive()&&(GameCanvas.aggs[i]!=this)){
				if(T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.aggs[i].as.getCollidesX(0)+GameCanvas.mc.camera_x(),GameCanvas.aggs[i].as.getCollidesY(0)+GameCanvas.mc.camera_y(),GameCanvas.aggs[i].as.getCollidesWidth(0), GameCanvas.aggs[i].as.getCollidesHeight(0))){
					rdMoveDir_U = false;
					return;
				}
			}
		}
		
		for(int i=0;i<GameCanvas.bs.length;i++){
			if(GameCanvas.bs[i].isLive()&&T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.bs[i].collides[0],GameCanvas.bs[i].collides[1],GameCanvas.bs[i].collides[2], GameCanvas.bs[i].collides[3])){
				rdMoveDir_U = false;
				return;
			}
		}
		
		for(int i=0;i<GameCanvas.tsB.length;i++){
			if(GameCanvas.tsB[i].isLive()&&T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.tsB[i].collides[0],GameCanvas.tsB[i].collides[1],GameCanvas.tsB[i].collides[2], GameCanvas.tsB[i].collides[3])){
				rdMoveDir_U = false;
				return;
			}
		}
		
		for(int i=0;i<GameCanvas.ambs.length;i++){
			if(GameCanvas.ambs[i].isLive()&&T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.ambs[i].collides[0],GameCanvas.ambs[i].collides[1],GameCanvas.ambs[i].collides[2], GameCanvas.ambs[i].collides[3])){
				rdMoveDir_U =  false;
				return;
			}
		}
	}
	/**
	 * Same test as checkRDDIR_U, applied to strip 1 below the tank.
	 */
	private void checkRDDIR_D(){
		int tempx = collisionsBsRD[1][0]+GameCanvas.mc.camera_x();
		int tempy = collisionsBsRD[1][1]+GameCanvas.mc.camera_y();
		int tempw = collisionsBsRD[1][2];
		int temph = collisionsBsRD[1][3];
		
		for(int i=0;i<GameCanvas.mc.COLLIDES_Buffer;i++){
			for(int j=0;j<GameCanvas.mc.COLLIDES_Buffer;j++){
				if(rdMoveDir_D&&moveCollidesCheck[i][j][4] == GameCanvas.mc.COLLIDES_LIVE&&T.TM.intersectRect(tempx, tempy, tempw, temph, moveCollidesCheck[i][j][0],moveCollidesCheck[i][j][1],moveCollidesCheck[i][j][2],moveCollidesCheck[i][j][3])){
					rdMoveDir_D = false;
					return;
				}
			}
		}
		
		if(!T.TM.inclusionRect(1, 1,GameCanvas.mc.mapW-2,GameCanvas.mc.mapH-2,tempx, tempy, tempw, temph)){
			rdMoveDir_D = false;
			return;
		}
		
		if(GameCanvas.xman.isLive()){
			if(T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.xman.xs.getCollidesX(0)+GameCanvas.mc.camera_x(),GameCanvas.xman.xs.getCollidesY(0)+GameCanvas.mc.camera_y(),GameCanvas.xman.xs.getCollidesWidth(0), GameCanvas.xman.xs.getCollidesHeight(0))){
				rdMoveDir_D = false;
				return;
			}
		}
		for(int i=0;i<GameCanvas.aggs.length;i++){
			if(GameCanvas.aggs[i].isLive()&&(GameCanvas.aggs[i]!=this)){
				if(T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.aggs[i].as.getCollidesX(0)+GameCanvas.mc.camera_x(),GameCanvas.aggs[i].as.getCollidesY(0)+GameCanvas.mc.camera_y(),GameCanvas.aggs[i].as.getCollidesWidth(0), GameCanvas.aggs[i].as.getCollidesHeight(0))){
					rdMoveDir_D = false;
					return;
				}
			}
		}
		
		for(int i=0;i<GameCanvas.bs.length;i++){
			if(GameCanvas.bs[i].isLive()&&T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.bs[i].collides[0],GameCanvas.bs[i].collides[1],GameCanvas.bs[i].collides[2], GameCanvas.bs[i].collides[3])){
				rdMoveDir_D = false;
				return;
			}
		}
		
		for(int i=0;i<GameCanvas.tsB.length;i++){
			if(GameCanvas.tsB[i].isLive()&&T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.tsB[i].collides[0],GameCanvas.tsB[i].collides[1],GameCanvas.tsB[i].collides[2], GameCanvas.tsB[i].collides[3])){
				rdMoveDir_D = false;
				return;
			}
		}
		
		for(int i=0;i<GameCanvas.ambs.length;i++){
			if(GameCanvas.ambs[i].isLive()&&T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.ambs[i].collides[0],GameCanvas.ambs[i].collides[1],GameCanvas.ambs[i].collides[2], GameCanvas.ambs[i].collides[3])){
				rdMoveDir_D =  false;
				return;
			}
		}
	}
	/**
	 * Same test, applied to strip 2 left of the tank.
	 */
	private void checkRDDIR_L(){
		int tempx = collisionsBsRD[2][0]+GameCanvas.mc.camera_x();
		int tempy = collisionsBsRD[2][1]+GameCanvas.mc.camera_y();
		int tempw = collisionsBsRD[2][2];
		int temph = collisionsBsRD[2][3];
		
		for(int i=0;i<GameCanvas.mc.COLLIDES_Buffer;i++){
			for(int j=0;j<GameCanvas.mc.COLLIDES_Buffer;j++){
				if(rdMoveDir_L&&moveCollidesCheck[i][j][4] == GameCanvas.mc.COLLIDES_LIVE&&T.TM.intersectRect(tempx, tempy, tempw, temph, moveCollidesCheck[i][j][0],moveCollidesCheck[i][j][1],moveCollidesCheck[i][j][2],moveCollidesCheck[i][j][3])){
					rdMoveDir_L = false;
					return;
				}
			}
		}
		
		if(!T.TM.inclusionRect(1, 1,GameCanvas.mc.mapW-2,GameCanvas.mc.mapH-2,tempx, tempy, tempw, temph)){
			rdMoveDir_L = false;
			return;
		}
		
		if(GameCanvas.xman.isLive()){
			if(T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.xman.xs.getCollidesX(0)+GameCanvas.mc.camera_x(),GameCanvas.xman.xs.getCollidesY(0)+GameCanvas.mc.camera_y(),GameCanvas.xman.xs.getCollidesWidth(0), GameCanvas.xman.xs.getCollidesHeight(0))){
				rdMoveDir_L = false;
				return;
			}
		}
		for(int i=0;i<GameCanvas.aggs.length;i++){
			if(GameCanvas.aggs[i].isLive()&&(GameCanvas.aggs[i]!=this)){
				if(T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.aggs[i].as.getCollidesX(0)+GameCanvas.mc.camera_x(),GameCanvas.aggs[i].as.getCollidesY(0)+GameCanvas.mc.camera_y(),GameCanvas.aggs[i].as.getCollidesWidth(0), GameCanvas.aggs[i].as.getCollidesHeight(0))){
					rdMoveDir_L = false;
					return;
				}
			}
		}
		
		for(int i=0;i<GameCanvas.bs.length;i++){
			if(GameCanvas.bs[i].isLive()&&T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.bs[i].collides[0],GameCanvas.bs[i].collides[1],GameCanvas.bs[i].collides[2], GameCanvas.bs[i].collides[3])){
				rdMoveDir_L = false;
				return;
			}
		}
		
		for(int i=0;i<GameCanvas.tsB.length;i++){
			if(GameCanvas.tsB[i].isLive()&&T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.tsB[i].collides[0],GameCanvas.tsB[i].collides[1],GameCanvas.tsB[i].collides[2], GameCanvas.tsB[i].collides[3])){
				rdMoveDir_L = false;
				return;
			}
		}
		
		for(int i=0;i<GameCanvas.ambs.length;i++){
			if(GameCanvas.ambs[i].isLive()&&T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.ambs[i].collides[0],GameCanvas.ambs[i].collides[1],GameCanvas.ambs[i].collides[2], GameCanvas.ambs[i].collides[3])){
				rdMoveDir_L =  false;
				return;
			}
		}
	}
	/**
	 * Same test, applied to strip 3 right of the tank.
	 */
	private void checkRDDIR_R(){
		int tempx = collisionsBsRD[3][0]+GameCanvas.mc.camera_x();
		int tempy = collisionsBsRD[3][1]+GameCanvas.mc.camera_y();
		int tempw = collisionsBsRD[3][2];
		int temph = collisionsBsRD[3][3];
		
		for(int i=0;i<GameCanvas.mc.COLLIDES_Buffer;i++){
			for(int j=0;j<GameCanvas.mc.COLLIDES_Buffer;j++){
				if(rdMoveDir_R&&moveCollidesCheck[i][j][4] == GameCanvas.mc.COLLIDES_LIVE&&T.TM.intersectRect(tempx, tempy, tempw, temph, moveCollidesCheck[i][j][0],moveCollidesCheck[i][j][1],moveCollidesCheck[i][j][2],moveCollidesCheck[i][j][3])){
					rdMoveDir_R = false;
					return;
				}
			}
		}
		
		if(!T.TM.inclusionRect(1, 1,GameCanvas.mc.mapW-2,GameCanvas.mc.mapH-2,tempx, tempy, tempw, temph)){
			rdMoveDir_R = false;
			return;
		}
		
		if(GameCanvas.xman.isLive()){
			if(T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.xman.xs.getCollidesX(0)+GameCanvas.mc.camera_x(),GameCanvas.xman.xs.getCollidesY(0)+GameCanvas.mc.camera_y(),GameCanvas.xman.xs.getCollidesWidth(0), GameCanvas.xman.xs.getCollidesHeight(0))){
				rdMoveDir_R = false;
				return;
			}
		}
		for(int i=0;i<GameCanvas.aggs.length;i++){
			if(GameCanvas.aggs[i].isLive()&&(GameCanvas.aggs[i]!=this)){
				if(T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.aggs[i].as.getCollidesX(0)+GameCanvas.mc.camera_x(),GameCanvas.aggs[i].as.getCollidesY(0)+GameCanvas.mc.camera_y(),GameCanvas.aggs[i].as.getCollidesWidth(0), GameCanvas.aggs[i].as.getCollidesHeight(0))){
					rdMoveDir_R = false;
					return;
				}
			}
		}
		
		for(int i=0;i<GameCanvas.bs.length;i++){
			if(GameCanvas.bs[i].isLive()&&T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.bs[i].collides[0],GameCanvas.bs[i].collides[1],GameCanvas.bs[i].collides[2], GameCanvas.bs[i].collides[3])){
				rdMoveDir_R = false;
				return;
			}
		}
		
		for(int i=0;i<GameCanvas.tsB.length;i++){
			if(GameCanvas.tsB[i].isLive()&&T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.tsB[i].collides[0],GameCanvas.tsB[i].collides[1],GameCanvas.tsB[i].collides[2], GameCanvas.tsB[i].collides[3])){
				rdMoveDir_R = false;
				return;
			}
		}
		
		for(int i=0;i<GameCanvas.ambs.length;i++){
			if(GameCanvas.ambs[i].isLive()&&T.TM.intersectRect(tempx, tempy, tempw, temph,GameCanvas.ambs[i].collides[0],GameCanvas.ambs[i].collides[1],GameCanvas.ambs[i].collides[2], GameCanvas.ambs[i].collides[3])){
				rdMoveDir_R =  false;
				return;
			}
		}	
	}
	/**
	 * Builds the four strips around the collision box, sizing the side strips as if the box were
	 * rotated a quarter turn. Facing up with a box 20 wide and 30 tall at (100,50): up
	 * (100,35,20,15), down (100,80,20,15), left (85,55,15,20), right (120,55,15,20). Any other
	 * facing leaves the strips unchanged.
	 */
	private void initRdCollides(){
		switch (actDirStatus) {
			case BF.DIRECTION_U:
			case BF.DIRECTION_D:
				collisionsBsRD[0][0] = as.getCollidesX(0);
				collisionsBsRD[0][1] = as.getCollidesY(0)-rdMoveOffset;
				collisionsBsRD[0][2] = as.getCollidesWidth(0);
				collisionsBsRD[0][3] = rdMoveOffset;
				
				collisionsBsRD[1][0] = as.getCollidesX(0);
				collisionsBsRD[1][1] = as.getCollidesY(0)+as.getCollidesHeight(0);
				collisionsBsRD[1][2] = as.getCollidesWidth(0);
				collisionsBsRD[1][3] = rdMoveOffset;
				
				collisionsBsRD[2][0] = as.getCollidesX(0)-rdMoveOffset;
				collisionsBsRD[2][1] = as.getCollidesY(0)+(as.getCollidesHeight(0)-as.getCollidesWidth(0))/2;
				collisionsBsRD[2][2] = rdMoveOffset;
				collisionsBsRD[2][3] = as.getCollidesWidth(0);
				
				collisionsBsRD[3][0] = as.getCollidesX(0)+as.getCollidesWidth(0);
				collisionsBsRD[3][1] = as.getCollidesY(0)+(as.getCollidesHeight(0)-as.getCollidesWidth(0))/2;
				collisionsBsRD[3][2] = rdMoveOffset;
				collisionsBsRD[3][3] = as.getCollidesWidth(0);
				break;
			case BF.DIRECTION_L:
			case BF.DIRECTION_R:
				collisionsBsRD[0][0] = as.getCollidesX(0)+(as.getCollidesWidth(0)-as.getCollidesHeight(0))/2;
				collisionsBsRD[0][1] = as.getCollidesY(0)-rdMoveOffset;
				collisionsBsRD[0][2] = as.getCollidesHeight(0);
				collisionsBsRD[0][3] = rdMoveOffset;
				
				collisionsBsRD[1][0] = as.getCollidesX(0)+(as.getCollidesWidth(0)-as.getCollidesHeight(0))/2;
				collisionsBsRD[1][1] = as.getCollidesY(0)+as.getCollidesHeight(0);
				collisionsBsRD[1][2] = as.getCollidesHeight(0);
				collisionsBsRD[1][3] = rdMoveOffset;
				
				collisionsBsRD[2][0] = as.getCollidesX(0)-rdMoveOffset;
				collisionsBsRD[2][1] = as.getCollidesY(0);
				collisionsBsRD[2][2] = rdMoveOffset;
				collisionsBsRD[2][3] = as.getCollidesHeight(0);
				
				collisionsBsRD[3][0] = as.getCollidesX(0)+as.getCollidesWidth(0);
				collisionsBsRD[3][1] = as.getCollidesY(0);
				collisionsBsRD[3][2] = rdMoveOffset;
				collisionsBsRD[3][3] = as.getCollidesHeight(0);
				break;
		}
	}
	
	/**
	 * Fires when aiCWTA_Fire allows it; otherwise the tank moves.
	 */
	private void logicAI_Defend(){//防守 xman在射程范围内射击 进入防御范围则追击 否则回防御点
		if(aiCWTA_Fire()){//判定是否可射击
			AIDefend_Status = AiData.AIDefend_LimitFire;
		}else{
			AIDefend_Status = AiData.AIDefend_StillMove;
		}
	}
	/**
	 * A live player inside the buffer is chased along the A* path. Leaving a trip home resets the
	 * alignment, and isGoHome is cleared so the next return plans a new route.
	 */
	private void actionAI_Defend(){
		switch (AIDefend_Status) {
			case AiData.AIDefend_StillMove:
				if(GameCanvas.xman.isLive()&&checkDefendBuffer()){
					actionAI_AMove();
					if(isGoHome){//在回去的路上
						isAStarInit = false;
					}
					isGoHome = false;
				}else{
					//启动Astar到保卫点的路线
					actionAI_StillMove();
				}
				break;
			case AiData.AIDefend_LimitFire:
				fireActionAI();
				break;
		}
	}
	
	private void actionAI_StillMove(){
		checkAStarGoHome();//判定是否需要计算返回保卫地点的路线
		aStarMove();//靠近保卫地点
	}
	/**
	 * Plans only on the first frame of a trip home. Like checkAStar, it passes the target tile
	 * first and the tank's tile second, and aStarMove then follows aStar.getFather from the tile
	 * the tank stands on.
	 */
	private void checkAStarGoHome(){
		if(!isGoHome){//离开过防御点 要自动回防御点
			isGoHome = true;
			isAStarInit = false;
			aStar.initData();//启动Astar 计算一次路线
			aStar.AAsterisk(defend_i, defend_j, spx_map_x/GameCanvas.mc.unit, spx_map_y/GameCanvas.mc.unit);
		}
	}
	
	/**
	 * True when the player is strictly within defendBufferNum tiles on both axes of the tank's
	 * current pixel position, not of the defend point. With unit 16, that means both gaps are
	 * under 64 pixels.
	 */
	private boolean checkDefendBuffer(){//判定敌军在防御范围内
		if( ( (spx_map_x>=GameCanvas.xman.spx_map_x)&&(spx_map_x-GameCanvas.xman.spx_map_x)<(defendBufferNum*GameCanvas.mc.unit) ||
				((GameCanvas.xman.spx_map_x>=spx_map_x)&&(GameCanvas.xman.spx_map_x-spx_map_x)<(defendBufferNum*GameCanvas.mc.unit))
			) && 
			( (spx_map_y>=GameCanvas.xman.spx_map_y)&&(spx_map_y-GameCanvas.xman.spx_map_y)<(defendBufferNum*GameCanvas.mc.unit) ||
			 ((GameCanvas.xman.spx_map_y>=spx_map_y)&&(GameCanvas.xman.spx_map_y-spx_map_y)<(defendBufferNum*GameCanvas.mc.unit))
			)){
			return true;
		}else{
			return false;
		}
	}
	
	public void setDefendIJ(int defendi,int defendj){//防御点设定 
		defend_i = defendi;
		defend_j = defendj;
	}
	/**
	 * Setting isGoHome false makes the next trip home plan a fresh route to the new point.
	 */
	public void setDefendIJFOR(int defendi,int defendj){//防御点设定 并重新计算回家路线
		defend_i = defendi;
		defend_j = defendj;
		isGoHome = false;
	}
	
	private void logicAI_ActAttack(){//冲锋 xman在范围内射击 不在则以xman为移动目标
		if(aiCWTA_Fire()){//判定是否可射击
			AIActAttack_Status = AiData.AIAttack_ActFire;
		}else{
			AIActAttack_Status = AiData.AIAttack_ActMove;
		}
	}
	/**
	 * With the player dead, the tank roams and drops its path alignment.
	 */
	private void actionAI_ActAttack(){
		switch (AIActAttack_Status) {
			case AiData.AIAttack_ActMove:
				if(GameCanvas.xman.isLive()){
					actionAI_AMove();
				}else{
					actionAI_RdMove();
					isAStarInit = false;
				}
				break;
			case AiData.AIAttack_ActFire:
				fireActionAI();
				break;
		}
	}
	private void actionAI_AMove(){
		checkAStar();//判定是否更新路线
		aStarMove();//使用a*路线进行移动
	}
	/**
	 * While the path is blocked, the tank roams and re-aligns later; it tries the path again once
	 * aStarMoveDelay has passed since it last moved on the path. On the path, it first snaps to
	 * its tile centre, then moves to each waypoint, fixing x before y, so it travels in straight
	 * segments. When the gap is smaller than the step, speed_spxTemp is set to the gap times
	 * speed_MaxspxRatio.
	 */
	private void aStarMove(){
		if(!aStarAllowMove){//A*找的路线被挡住了 先随机走
			aStarMoveTimeLast = System.currentTimeMillis();
			if((aStarMoveTimeLast-aStarMoveTime)>=aStarMoveDelay){//每隔一段时间 让sprite重新按路线走
				aStarAllowMove = true;
			}
			actionAI_RdMove();
			isAStarInit = false;//防止回溯时 不执行初始化工作
		}else{//A*路线可走
			aStarMoveTime = System.currentTimeMillis();
			
			
			if(isAStarInit){
				//向当前目标格子的中心移动 到达后再取路线上的下一个格子
				if(spx_map_x>a_spx_map_x_base){
					if((spx_map_x-a_spx_map_x_base)<as.speed_spx){
						as.speed_spxTemp = (spx_map_x-a_spx_map_x_base)*as.speed_MaxspxRatio;
					}
					moveLeftActionAI();
				}else if(spx_map_x<a_spx_map_x_base){
					if((a_spx_map_x_base-spx_map_x)<as.speed_spx){
						as.speed_spxTemp = (a_spx_map_x_base-spx_map_x)*as.speed_MaxspxRatio;
					}
					moveRightActionAI();
				}else if(spx_map_y>a_spx_map_y_base){
					if((spx_map_y-a_spx_map_y_base)<as.speed_spx){
						as.speed_spxTemp = (spx_map_y-a_spx_map_y_base)*as.speed_MaxspxRatio;
					}
					moveUpActionAI();
				}else if(spx_map_y<a_spx_map_y_base){
					if((a_spx_map_y_base-spx_map_y)<as.speed_spx){
						as.speed_spxTemp = (a_spx_map_y_base-spx_map_y)*as.speed_MaxspxRatio;
					}
					moveDownActionAI();
				}else if((spx_map_x==a_spx_map_x_base)&&(spx_map_y==a_spx_map_y_base)){
					// At a waypoint it asks for the next tile; (-1,-1) leaves the waypoint
					// unchanged, so the tank stays put.
					int[] temp = aStar.getFather(spx_map_x/GameCanvas.mc.unit, spx_map_y/GameCanvas.mc.unit);
					if(temp[0]!=-1&&temp[1]!=-1){
						a_spx_map_x_base = temp[0]*GameCanvas.mc.unit+GameCanvas.mc.unit/2;
						a_spx_map_y_base = temp[1]*GameCanvas.mc.unit+GameCanvas.mc.unit/2;
					}
				}
			}else{//先对齐到所在格子的中心
				int xNum = spx_map_x/GameCanvas.mc.unit;
				int yNum = spx_map_y/GameCanvas.mc.unit;
				int spx_map_x_base = xNum*GameCanvas.mc.unit+GameCanvas.mc.unit/2;
				int spx_map_y_base = yNum*GameCanvas.mc.unit+GameCanvas.mc.unit/2;
				
				if(spx_map_x>spx_map_x_base){
					if((spx_map_x-spx_map_x_base)<as.speed_spx){
						as.speed_spxTemp = (spx_map_x-spx_map_x_base)*as.speed_MaxspxRatio;
					}
					moveLeftActionAI();
				}else if(spx_map_x<spx_map_x_base){
					if((spx_map_x_base-spx_map_x)<as.speed_spx){
						as.speed_spxTemp = (spx_map_x_base-spx_map_x)*as.speed_MaxspxRatio;
					}
					moveRightActionAI();
				}else if(spx_map_y>spx_map_y_base){
					if((spx_map_y-spx_map_y_base)<as.speed_spx){
						as.speed_spxTemp = (spx_map_y-spx_map_y_base)*as.speed_MaxspxRatio;
					}
					moveUpActionAI();
				}else if(spx_map_y<spx_map_y_base){
					if((spx_map_y_base-spx_map_y)<as.speed_spx){
						as.speed_spxTemp = (spx_map_y_base-spx_map_y)*as.speed_MaxspxRatio;
					}
					moveDownActionAI();
				}else if((spx_map_x==spx_map_x_base)&&(spx_map_y==spx_map_y_base)){
					isAStarInit = true;
					
					a_spx_map_x_base = spx_map_x_base;
					a_spx_map_y_base = spx_map_y_base;
				}
			}	
		}
	}
	/**
	 * Replans toward the player's tile every aStarTimeDelay ms.
	 */
	private void checkAStar(){
		aStarTimeLast = System.currentTimeMillis();
		if(aStarTimeLast-aStarTime>=aStarTimeDelay){
			aStarTime = aStarTimeLast;
			aStar.initData();
			aStar.AAsterisk(GameCanvas.xman.spx_map_x/GameCanvas.mc.unit, GameCanvas.xman.spx_map_y/GameCanvas.mc.unit, spx_map_x/GameCanvas.mc.unit, spx_map_y/GameCanvas.mc.unit);//终点 起点
		}
	}
	
	
	
	/**
	 * Any live prop with isPROPS_2 freezes every AI action; each of these five wrappers repeats
	 * the same check.
	 */
	public void fireActionAI(){
		boolean isAllow = true;
		for(int i=0;i<GameCanvas.pts.length;i++){//有PROPS_2道具生效时不能行动
			if(GameCanvas.pts[i].isLive()&&GameCanvas.pts[i].isPROPS_2){
				isAllow = false;
			}
		}
		if(isAllow){
			fireAction();
		}
	}
	public void moveUpActionAI(){
		boolean isAllow = true;
		for(int i=0;i<GameCanvas.pts.length;i++){//有PROPS_2道具生效时不能行动
			if(GameCanvas.pts[i].isLive()&&GameCanvas.pts[i].isPROPS_2){
				isAllow = false;
			}
		}
		if(isAllow){
			moveUpAction();
		}
	}
	public void moveDownActionAI(){
		boolean isAllow = true;
		for(int i=0;i<GameCanvas.pts.length;i++){//有PROPS_2道具生效时不能行动
			if(GameCanvas.pts[i].isLive()&&GameCanvas.pts[i].isPROPS_2){
				isAllow = false;
			}
		}
		if(isAllow){
			moveDownAction();
		}
	}
	public void moveLeftActionAI(){
		boolean isAllow = true;
		for(int i=0;i<GameCanvas.pts.length;i++){//有PROPS_2道具生效时不能行动
			if(GameCanvas.pts[i].isLive()&&GameCanvas.pts[i].isPROPS_2){
				isAllow = false;
			}
		}
		if(isAllow){
			moveLeftAction();
		}
	}
	public void moveRightActionAI(){
		boolean isAllow = true;
		for(int i=0;i<GameCanvas.pts.length;i++){//有PROPS_2道具生效时不能行动
			if(GameCanvas.pts[i].isLive()&&GameCanvas.pts[i].isPROPS_2){
				isAllow = false;
			}
		}
		if(isAllow){
			moveRightAction();
		}
		
	}
}
