package com.bf.sms;

import com.jalnotia.bf.tool.T;
import com.bf.canvas.GameCanvas;
import com.bf.db.GameConfig;
import com.bf.i.ICanvas;
import com.bf.midlet.TW_MIDlet;
import com.downjoy.j2me.smspack.util.SMSPackInfoReader;
import com.downjoy.j2me.smspack.util.SMSPackInfoVO;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.lcdui.Graphics;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Purchase screen driven by smsStatus (menu, confirm, sending, success, failure) for the product
 * chosen in smsModeStatus.
 */
public class GameSMSCanvas extends ICanvas {

	public static final int SMS_STATUS0 =0;//菜单状态
	public static final int SMS_STATUS1 =1;//确认购买
	public static final int SMS_STATUS2 =2;//正在购买
	public static final int SMS_STATUS3 =3;//购买成功
	public static final int SMS_STATUS4 =4;//购买失败
	
	/**
	 * Written by the send thread as well as the key handler, so paint may see either the sending
	 * or the final state.
	 */
	public int smsStatus;
	public static final int SMS_MODE0=0;//金钱实惠大礼包 200000
	/**
	 * Each Numo is a total price that is divided by the unit price to get the messages required:
	 * with a unit price of 2, mode 0 needs 1 message and mode 1 needs 2.
	 */
	public int smsmode0_Numo = 2;
	public static final int SMS_MODE1=1;//金钱回馈大礼包 500000
	public int smsmode1_Numo = 4;
	public static final int SMS_MODE2=2;//试玩版(开启所有试玩关卡)
	public int smsmode2_Numo = 2;
	public static final int SMS_MODE3=3;//正式版
	public int smsmode3_Numo = 4;
	public static final int SMS_MODE4=4;//复活
	public int smsmode4_Numo = 2;

	public int smsModeStatus;

	private SMSPackInfoVO sms;
	
	/**
	 * True once the free message has gone out for this showing; it decides which number the next
	 * confirm uses.
	 */
	private boolean isSMSFee = false;
	
	public void show(){
		super.show();
		// Each new showing starts again with the free message.
		isSMSFee =false;
	}

	public GameSMSCanvas() {
		initData();
	}

	/**
	 * Reads two comma-separated values from the resource and passes them to the pack reader.
	 */
	private void initData() {
		// 读取bf_dl_config
		String config = "";
		byte[] bs = null;
		InputStream is = null;
		String[] bf_dl_config;
		try {
			is = getClass().getResourceAsStream("/bf_dl_config.ini");
			bs = new byte[is.available()];
			is.read(bs);
			config = new String(bs);
			bf_dl_config = T.TS.split(config, ",");
		} catch (IOException e) {
			// Fallback used when reading fails; the split result must also hold at least two
			// entries.
			bf_dl_config = new String[]{"00","000"};
		} finally{
			try {
				if(is!=null)
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		sms = SMSPackInfoReader.getSMSPackInfo("124", "004", bf_dl_config[0],
				bf_dl_config[1], "2");
		// titleD is filled here and not in GameSMSData, so it is empty until this canvas is built.
		GameSMSData.titleD = sms.getFeeSMSTitle();
	}

	/**
	 * Sends on its own thread so the screen keeps painting the sending state.
	 */
	private void sendSMSIng(final String title, final String text,
			final boolean isFree) {
		new Thread(new Runnable() {
			public void run() {
				// Off a phone the purchase always fails without trying to send.
				if (!T.isPhone() || !sendSMS(title, text)) {
					smsStatus = SMS_STATUS4;
				} else {
					smsStatus = SMS_STATUS3;
					// Only paid sends add the unit price to the stored total; the free one leaves
					// it unchanged.
					if (!isFree) {
						GameSMSDB.getInstance().setGame_money(
								GameSMSDB.getInstance().getGame_money()
										+ sms.getFeeSMSUnitPrice());
					}
				}
			}
		}).start();
	}

	private void paintbuffer(Graphics g) {
		switch (smsStatus) {
		case SMS_STATUS0:
			String titleu="";
			String titlem="";
			String titled="";
			int smsmodenum = 0;
			switch (smsModeStatus) {
			case SMS_MODE0:
				titleu = GameSMSData.titleU_0+"**";
				smsmodenum = smsmode0_Numo;
				break;
			case SMS_MODE1:
				titleu = GameSMSData.titleU_1+"**";
				smsmodenum = smsmode1_Numo;
				break;
			case SMS_MODE2:
				titleu = GameSMSData.titleU_2+"**";
				smsmodenum = smsmode2_Numo;
				break;
			case SMS_MODE3:
				titleu = GameSMSData.titleU_3+"**";
				smsmodenum = smsmode3_Numo;
				break;
			case SMS_MODE4:
				titleu = GameSMSData.titleU_4+"**";
				smsmodenum = smsmode4_Numo;
				break;
			}
			titlem = GameSMSData.titleM+"**";
			titled = GameSMSData.titleD;
			// This assumes a non-zero unit price. Required messages: a total of 4 at price 2 gives
			// 2.
			int smsnumo = smsmodenum / sms.getFeeSMSUnitPrice();
			// Messages already paid, from the stored total: 4 stored at price 2 gives 2.
			int smsnumc = GameSMSDB.getInstance().getGame_money() / sms.getFeeSMSUnitPrice();
			//1.通知部分
			titleu = T.TS.replace(titleu, "[A]", String.valueOf(sms.getFeeSMSUnitPrice()));
			titleu = T.TS.replace(titleu, "[B]", String.valueOf(smsmodenum / sms.getFeeSMSUnitPrice()));
			titleu = T.TS.replace(titleu, "[C]", String.valueOf(smsmodenum));
			
			//2.显示部分
			if(sms.getFreeSMSNum()==null||sms.getFreeSMSContent()==null){
				titlem = T.TS.replace(titlem, "[A]", ""+smsnumc);
				titlem = T.TS.replace(titlem, "[B]", ""+(smsnumo-smsnumc));
			}else{
				// The free message counts as one more required, and as done once isSMSFee is set,
				// so "remaining" stays consistent.
				smsnumo = smsnumo+1;
				if(isSMSFee==true){
					smsnumc = smsnumc + 1;
				}
				titlem = T.TS.replace(titlem, "[A]", ""+smsnumc);
				titlem = T.TS.replace(titlem, "[B]", ""+(smsnumo-smsnumc));
				titlem = GameSMSData.titleM_other+titlem;
			}
			g.setColor(255, 255, 255);
			T.TS.paintStringX(g, titleu+titlem+titled,5,5,
					sWidth-10,sHeight-15-g.getFont().getHeight(), 3, 0);
			T.TS.paintStringX(g, GameSMSData.okcancel[0],5,sHeight-5,0,0, 0, 255, 255, 255, Graphics.LEFT|Graphics.BOTTOM);
			T.TS.paintStringX(g, GameSMSData.okcancel[1],sWidth-5,sHeight-5,0,0, 0, 255, 255, 255,Graphics.RIGHT|Graphics.BOTTOM);
			break;
		case SMS_STATUS1:
			g.setColor(255, 255, 255);
			T.TS.paintStringX(g, GameSMSData.sms2ok,5,5,
					sWidth-10,sHeight-15-g.getFont().getHeight(), 
					3, 0);
			T.TS.paintStringX(g, GameSMSData.yesorno[0],5,sHeight-5,0,0, 0, 255, 255, 255, Graphics.LEFT|Graphics.BOTTOM);
			T.TS.paintStringX(g, GameSMSData.yesorno[1],sWidth-5,sHeight-5,0,0, 0, 255, 255, 255,Graphics.RIGHT|Graphics.BOTTOM);
			break;

		case SMS_STATUS2:
			g.setColor(255, 255, 255);
			T.TS.paintStringX(g, GameSMSData.sending,5,5,
					sWidth-10,sHeight-15-g.getFont().getHeight(), 3, 0);
			break;
		case SMS_STATUS3:
			g.setColor(255, 255, 255);
			T.TS.paintStringX(g, GameSMSData.smsSuc,5,5,
					sWidth-10,sHeight-15-g.getFont().getHeight(), 3, 0);
			T.TS.paintStringX(g, GameSMSData.okcancel[0],5,sHeight-5,0,0, 0, 255, 255, 255, Graphics.LEFT|Graphics.BOTTOM);
			break;
		case SMS_STATUS4:
			g.setColor(255, 255, 255);
			T.TS.paintStringX(g, GameSMSData.smsErr,5,5,
					sWidth-10,sHeight-15-g.getFont().getHeight(), 3, 0);
			T.TS.paintStringX(g, GameSMSData.okcancel[0],5,sHeight-5,0,0, 0, 255, 255, 255, Graphics.LEFT|Graphics.BOTTOM);
			break;
		}
	}

	/**
	 * Selects the product and returns to the menu; isSMSFee is kept until the next show().
	 */
	public void implSMS(int smsModeStatus) {
		this.smsModeStatus = smsModeStatus;
		smsStatus = SMS_STATUS0;
	}

	private boolean sendSMS(String dest, String content) {
		String addr = new StringBuffer().append("sms://").append(dest)
				.toString();
		try {
			// the message is prepared but never sent
			MessageConnection conn = (MessageConnection) Connector.open(addr);
			TextMessage msg = (TextMessage) conn.newMessage(MessageConnection.TEXT_MESSAGE);
			msg.setAddress(addr);
			msg.setPayloadText(content);
			conn.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	}

	public void paint(Graphics g) {
		T.cls(g);
		paintbuffer(g);
	}

	public void keyAction() {
		switch (smsStatus) {
		case SMS_STATUS0:
			if (isKeyPressed(32768)) {
				smsStatus = SMS_STATUS1;
			}
			if (isKeyPressed(65536)) {
				errok();
			}
			if (isKeyPressed(1024)) {
				T.TS.showPage(0, -1);
			}
			if (isKeyPressed(2048)) {
				T.TS.showPage(0, 1);
			}
			break;
		case SMS_STATUS1:
			if (isKeyPressed(32768)) {
				smsStatus = SMS_STATUS2;
				// The status is set before the send starts, so the thread's result always
				// overwrites it.
				sendSMSLogic();
			}
			if (isKeyPressed(65536)) {
				errok();
			}
			break;
		// Keys are ignored while the send thread runs.
		case SMS_STATUS2:
			break;
		case SMS_STATUS3:
			if (isKeyPressed(32768)) {
				sucok();
			}
			break;
		case SMS_STATUS4:
			if (isKeyPressed(32768)) {
				errok();
			}
			break;
		}
	}

	/**
	 * With a free number configured, the first confirm sends the free message and every later one
	 * sends a paid message.
	 */
	private void sendSMSLogic() {
		if(sms.getFreeSMSNum()==null||sms.getFreeSMSContent()==null){
			sendSMSIng(sms.getFeeSMSNum(),sms.getFeeSMSContent(),false);
		}else if(isSMSFee==false){
			// Set before the thread reports, so the next confirm goes to the paid number whatever
			// the free send's outcome.
			isSMSFee = true;
			sendSMSIng(sms.getFreeSMSNum(),sms.getFreeSMSContent(),true);
		}else{
			sendSMSIng(sms.getFeeSMSNum(),sms.getFeeSMSContent(),false);
		}
	}

	/**
	 * Cancel or failure. Mode 4 also clears the current tank's four config entries before leaving.
	 */
	private void errok() {
		switch (smsModeStatus) {
		case SMS_MODE0:
			TW_MIDlet.showImpl2();
			break;
		case SMS_MODE1:
			TW_MIDlet.showImpl2();
			break;
		case SMS_MODE2:
			TW_MIDlet.showImpl2();
			break;
		case SMS_MODE3:
			TW_MIDlet.showImpl2();
			break;
		case SMS_MODE4:
			// Each tank holds four consecutive ints: tank 2 uses indices 8 to 11.
			int[] tankConfig =GameConfig.getInstance().getGame_tankConfig();
			tankConfig
			[GameConfig.getInstance().getGame_UserTank()*4+0]
			 = 0;
			tankConfig
			[GameConfig.getInstance().getGame_UserTank()*4+1]
			 = 0;
			tankConfig
			[GameConfig.getInstance().getGame_UserTank()*4+2]
			 = 0;
			tankConfig
			[GameConfig.getInstance().getGame_UserTank()*4+3]
			 = 0;
			GameConfig.getInstance().setGame_tankConfig(tankConfig);
			TW_MIDlet.showImpl3();
			break;
		}
	}

	/**
	 * Called after each successful send. It grants the product once enough messages are paid,
	 * otherwise it returns to the menu for the next one.
	 */
	private void sucok() {
		int smsnumo;
		int smsnumc;
		switch (smsModeStatus) {
		case SMS_MODE0:
			smsnumo = smsmode0_Numo / sms.getFeeSMSUnitPrice();
			smsnumc = GameSMSDB.getInstance().getGame_money() / sms.getFeeSMSUnitPrice();
			if ((smsnumc - smsnumo) >= 0) {
				// The stored total is cleared before the reward, so each purchase starts again
				// from zero.
				GameSMSDB.getInstance().setGame_money(0);
				GameConfig.getInstance().setGame_money(GameConfig.getInstance().getGame_money()+200000);
				TW_MIDlet.showImpl2();
			} else {
				smsStatus = SMS_STATUS0;
			}
			break;
		case SMS_MODE1:
			smsnumo = smsmode1_Numo / sms.getFeeSMSUnitPrice();
			smsnumc = GameSMSDB.getInstance().getGame_money() / sms.getFeeSMSUnitPrice();
			if ((smsnumc - smsnumo) >= 0) {
				GameSMSDB.getInstance().setGame_money(0);
				GameConfig.getInstance().setGame_money(GameConfig.getInstance().getGame_money()+500000);
				TW_MIDlet.showImpl2();
			} else {
				smsStatus = SMS_STATUS0;
			}
			break;
		case SMS_MODE2:
			smsnumo = smsmode2_Numo / sms.getFeeSMSUnitPrice();
			smsnumc = GameSMSDB.getInstance().getGame_money() / sms.getFeeSMSUnitPrice();
			if ((smsnumc - smsnumo) >= 0) {
				GameSMSDB.getInstance().setGame_money(0);
				GameSMSDB.getInstance().setGame_layerc(1);
				TW_MIDlet.showImpl2();
			} else {
				smsStatus = SMS_STATUS0;
			}
			break;
		case SMS_MODE3:
			smsnumo = smsmode3_Numo / sms.getFeeSMSUnitPrice();
			smsnumc = GameSMSDB.getInstance().getGame_money() / sms.getFeeSMSUnitPrice();
			if ((smsnumc - smsnumo) >= 0) {
				GameSMSDB.getInstance().setGame_money(0);
				GameSMSDB.getInstance().setGame_layerc(2);
				TW_MIDlet.showImpl2();
			} else {
				smsStatus = SMS_STATUS0;
			}
			break;
		case SMS_MODE4:
			smsnumo = smsmode4_Numo / sms.getFeeSMSUnitPrice();
			smsnumc = GameSMSDB.getInstance().getGame_money() / sms.getFeeSMSUnitPrice();
			if ((smsnumc - smsnumo) >= 0) {
				GameSMSDB.getInstance().setGame_money(0);
				GameCanvas.xman.setLive(true);
				TW_MIDlet.showImpl3();
			} else {
				smsStatus = SMS_STATUS0;
			}
			break;
		}
	}

	public void run() {
		
		
		switch (smsStatus) {
		case SMS_STATUS0:
			break;
		case SMS_STATUS1:
			break;
		case SMS_STATUS2:
			break;
		case SMS_STATUS3:
			break;
		case SMS_STATUS4:
			break;
		}
	}

}
