/*
 * MIDlet entry point that creates the five screens once and switches between the logo, menu and
 * game screens. Each switch sets the loading screen's status to the target, shows it, and starts a
 * thread that frees the other two screens' data and loads the target's, then clears isLoading.
 * Every static method reaches the screens through the single instance saved in the constructor, so
 * none of them may run before that constructor has finished. Background music and sound effects
 * are started only when their static flags allow it.
 */
package com.bf.midlet;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;
import com.bf.canvas.GameLogoCanvas;
import com.bf.canvas.GameMenuCanvas;
import com.bf.canvas.LoadingCanvas;
import com.bf.i.IDisplay;
import com.bf.sms.GameSMSCanvas;
import com.bf.sound.AudioPlay;
import com.bf.sound.AudioPlayer;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class TW_MIDlet extends MIDlet {
	/**是否是调试阶段*/
	public static final boolean IS_DEBUG = false;
	/**是否是完整版本*/
	public static final boolean IS_FULLVERSION = true;
	public static final boolean IS_FREE = false;
	
	/**其他线程是否要运行*/
	public static boolean IS_OtherTask = true;
	/** 背景音乐是否播放*/  
	public static boolean IS_SoundBG = false;
	/** 音效是否播放*/  
	public static boolean IS_SoundAU = false;
	
	/**
	 * The background-music state last applied by playBg(), compared with IS_SoundBG so the player
	 * is started or stopped only when that flag changes.
	 */
	public static boolean is_soundBGTemp = false;
	
	
	/**
	 * Set in the constructor; all static methods and the three Runnables go through it.
	 */
	public static TW_MIDlet midlet;
	public GameCanvas gameCanvas;
	public GameMenuCanvas gameMenuCanvas;
	public GameLogoCanvas gameLogoCanvas;
	public LoadingCanvas loadingCanvas;
	public GameSMSCanvas gameSMScanvas;
	/** 是否正在后台加载资源*/
	public static boolean isLoading = false;
	
	private void initDebug(){
	}
	
	public TW_MIDlet() {
		// Resource names and lengths are registered before anything else, ahead of IDisplay and
		// screen creation.
		initTData();
		IDisplay.init(this);
		IDisplay.setFPS(20);
		// Must be assigned before initData(), which reaches every screen field through midlet.
		midlet = this;
		initData();
		initDebug();
	}
	/** 初始化数据 只做一次*/
	private void initData() {
		// The null checks make a repeat call reuse existing screens instead of replacing them.
		if (midlet.gameLogoCanvas == null) {
			midlet.gameLogoCanvas = new GameLogoCanvas();
		}
		if (midlet.gameMenuCanvas == null) {
			midlet.gameMenuCanvas = new GameMenuCanvas();
		}
		if (midlet.gameCanvas == null) {
			midlet.gameCanvas = new GameCanvas();
		}
		if (midlet.loadingCanvas == null) {
			midlet.loadingCanvas = new LoadingCanvas();
		}
		if (midlet.gameSMScanvas == null) {
			midlet.gameSMScanvas = new GameSMSCanvas();
		}
	}
	

	/** 注册资源文件名与对应的长度,供资源解密使用*/
	private void initTData() {
		// The array alternates a file name and its length string, so entries must be added in
		// pairs.
		T.TP.setEncryption(T.ENC_2ENC, new String[]{"amovebox.png","2680","aggboss1_0.png","239","aggboss1_1.png","3747","aggboss1_2.png","5804","aggboss2_0.png","286","aggboss2_1.png","8254","aggboss2_2.png","620","aggboss2_3.png","307","aggbullet_4.png","203","aggbullet_6.png","265","aggbullet_7.png","376","aggbullet_8.png","202","aggbullet_end_1.png","813","aggbullet_sta_1.png","446","bossbullet.png","314","agg_tank_1.png","1516","agg_tank_2.png","1408","agg_tank_3.png","1345","agg_tank_4.png","1840","agg_tank_5.png","1661","agg_tank_6.png","1792","agg_tank_7.png","1554","agg_tank_8.png","6849","agg_tank_9.png","1813","bridge.png","4424","mine.png","356","tm_1.png","952","tm_2.png","1699","turret.png","2491","wrench.png","266","bullet_12.png","438","bullet_3.png","203","bullet_6.png","265","bullet_8.png","202","bullet_end_1.png","813","bullet_sta_1.png","446","boom_tank_3.png","2243","crater_tank.png","877","flame.png","567","fog.png","1671","invincibles.png","1765","props_tank.png","5614","scrap_tank.png","785","aggover.png","384","briefing.png","741","dialog.png","327","gamepause.png","240","hp.png","200","hpmoney.png","1363","layerallsuc.png","819","layererror.png","811","layersuc.png","728","myboss.png","1323","myhome.png","1761","p_0.png","8525","p_1.png","6975","p_2.png","7218","p_3.png","5279","p_4.png","592","pausesel.png","476","pauseword.png","787","pauseword1.png","2817","pauseword2.png","2722","smallmap.png","308","smallmapline.png","331","bflogo.png","4244","dllogo.png","2187","sound.png","1168","baozha.png","2186","daxingjianzhu.png","9094","dibaoceng1.png","13084","dibiaocheng2.png","5184","gongyong.png","6817","kongbai.png","165","qiao.png","3276","yingzi.png","2489","hallbg1.png","5706","hallbg1Line.png","314","hallbg1Point.png","340","hallindex.png","328","hsa.png","2167","hsabg.png","4250","hword.png","762","menubg.png","49619","menuwordbg.png","1477","sword.png","747","tanklight.png","930","apublic.png","238","arrow_1.png","466","bw.png","944","cancel.png","241","lrbg_mid.png","471","lrbg_sml.png","461","menu2bg.png","949","no.png","216","num_1.png","2358","num_2.png","2410","num_3.png","377","ok.png","237","tanks.png","6069","yes.png","295","x_tank_1.png","1504","x_tank_10.png","1759","x_tank_11.png","1631","x_tank_12.png","2159","x_tank_2.png","1327","x_tank_3.png","1389","x_tank_4.png","1966","x_tank_5.png","1845","x_tank_6.png","1669","x_tank_7.png","1675","x_tank_8.png","2017","x_tank_9.png","1865"});
	}

	/**
	 * Run on its own thread by showGameLogoCanvas(): frees menu and game data, then loads the logo
	 * screen's data.
	 */
	public Runnable rb1 = new Runnable() {
		public void run() {
			midlet.gameMenuCanvas.disingData();
			midlet.gameCanvas.disingData();
			midlet.gameLogoCanvas.loadingData();
			isLoading = false;
		}

	};

	/**
	 * Run by showGameMenuCanvas_(); isInWar is read only after the menu data has loaded, so it
	 * must be set before the thread starts.
	 */
	public Runnable rb2 = new Runnable() {
		public void run() {
			midlet.gameLogoCanvas.disingData();
			midlet.gameCanvas.disingData();
			midlet.gameMenuCanvas.loadingData();
			isLoading = false;
			if(isInWar){
				midlet.gameMenuCanvas.inWar(false);
			}
		}
	};
	/**
	 * Run by showGameCanvas(): frees logo and menu data, then loads the game screen's data.
	 */
	public Runnable rb3 = new Runnable() {
		public void run() {
			midlet.gameLogoCanvas.disingData();
			midlet.gameMenuCanvas.disingData();
			midlet.gameCanvas.loadingData();
			isLoading = false;
		}
	};
	

	/** 清除资源并展示游戏LOGO界面*/
	public static void showGameLogoCanvas() {
		isLoading = true;
		// The loading screen is shown before the worker thread starts, so it stays visible while
		// data is swapped.
		midlet.loadingCanvas.status = midlet.loadingCanvas.LOGO;
		showLoadingCanvas();
		new Thread(midlet.rb1).start();
	}

	/** 显示游戏LOGO界面*/
	public static void showImpl1() {
		midlet.gameLogoCanvas.show();
	}
	/**
	 * Set by the two public menu entry points and read by rb2 after loading; when true,
	 * inWar(false) is called on the menu.
	 */
	private static boolean isInWar  =false;
	/** 清除资源并展示游戏MENU界面*/
	public static void showGameMenuCanvas() {
		isInWar = false;
		showGameMenuCanvas_();
	}
	public static void showGameMenuCanvasWar(){
		isInWar = true;
		showGameMenuCanvas_();
	}
	private static void showGameMenuCanvas_() {
		isLoading = true;
		midlet.loadingCanvas.status = midlet.loadingCanvas.MENU;
		showLoadingCanvas();
		new Thread(midlet.rb2).start();

	}

	/** 显示游戏MENU界面*/
	public static void showImpl2() {
		midlet.gameMenuCanvas.show();
	}

	/** 清除资源并展示游戏GAME界面*/
	public static void showGameCanvas() {
		isLoading = true;
		midlet.loadingCanvas.status = midlet.loadingCanvas.GAME;
		showLoadingCanvas();
		new Thread(midlet.rb3).start();
	}

	/** 显示游戏GAME界面*/
	public static void showImpl3() {
		midlet.gameCanvas.show();
	}


	public static void showLoadingCanvas() {
		midlet.loadingCanvas.show();
	}
	
	/**发短信界面*/
	public static void showSMSCanvas() {
		midlet.gameSMScanvas.show();
	}
	
	public static void disDisplay(){
		try {
			// A refused shutdown is only printed, and the application keeps running.
			midlet.destroyApp(true);
		} catch (MIDletStateChangeException e) {
			e.printStackTrace();
		}
	}

	protected void destroyApp(boolean unconditional)
			throws MIDletStateChangeException {
		// Clears the current displayable before reporting the MIDlet as destroyed.
		Display.getDisplay(midlet).setCurrent(null);
		notifyDestroyed();
	}

	private boolean isPause = false;

	protected void pauseApp() {
		// Never reset, so after the first pause startApp() no longer returns to the logo screen.
		isPause = true;
		midlet.gameCanvas.pauseGame();
	}

	protected void startApp() throws MIDletStateChangeException {
		// Only the first start, with no earlier pause, shows the logo screen.
		if (!isPause) {
			showGameLogoCanvas();
		}
	}

	
	public static void playBg() {
		// Example: if IS_SoundBG turns true while is_soundBGTemp is false, the cache becomes true
		// and BG_6 starts; later calls with no change skip this block.
		if(is_soundBGTemp != IS_SoundBG){
			is_soundBGTemp = IS_SoundBG;
			if(is_soundBGTemp){
				AudioPlayer.getInstance().getPtBg().notifyPlay(AudioPlay.BG_6, 40);
			}else{
				AudioPlayer.getInstance().getPtBg().notifyStop();
			}
		}
		if(is_soundBGTemp){
			// A player left in the PREFETCHED state is not playing, so BG_6 is requested again
			// with the same arguments.
			if (AudioPlayer.getInstance().getPtBg().getStatus() == Player.PREFETCHED) {
				AudioPlayer.getInstance().getPtBg().notifyPlay(AudioPlay.BG_6, 40);
			}
		}
	}
	/**
	 * 播放音频的背景音乐
	 */
	public static void playBg(int auNum) {
		// Always stops the current track first, so turning music off still silences it.
		AudioPlayer.getInstance().getPtBg().notifyStop();
		if (TW_MIDlet.IS_SoundBG) {
			AudioPlayer.getInstance().getPtBg().notifyPlay(auNum, 40);
		}
	}
	/**
	 * 播放音频的音效
	 */
	public static void playAu(int auNum) {
		// Effects use a separate player from the background music, so the two can play together.
		if (TW_MIDlet.IS_SoundAU) {
			AudioPlayer.getInstance().getPtAU().notifyPlay(auNum, 60);
		}
	}
	
	
	
}
