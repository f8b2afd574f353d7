package com.bf.sms;

import com.jalnotia.bf.tool.T;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Singleton holding paid SMS progress in its own record store: the paid total and the unlocked
 * level.
 */
public class GameSMSDB {
	private String KEY = "GAMESMSDB_TKDZ";
	private static RecordStore rs = null;
	private static GameSMSDB instance;
	/**
	 * 单例模式
	 */
	private GameSMSDB() {
		this.initData();
	}

	public static GameSMSDB getInstance() {
		if (instance == null)
			instance = new GameSMSDB();
		return instance;
	}

	// 初始化数据
	private void initData() {
		String error = "";
		try {
			// The store is static, so it is opened only once even if the instance is rebuilt.
			if (rs == null) {
				rs = RecordStore.openRecordStore(KEY, true);
			}
			int num = rs.getNumRecords();
			System.out.println("[NUM]"+num);
			if (num > 0) {
				try {
					// Record 1 holds two ints, money then layerc, and must be read in the same
					// order save() writes them.
					ByteArrayInputStream bais = new ByteArrayInputStream(rs
							.getRecord(1));
					DataInputStream dis = new DataInputStream(bais);
					this.game_money = dis.readInt();
					this.game_layerc = dis.readInt();
					dis.close();
					bais.close();
				} catch (RecordStoreNotOpenException e) {
					// On any read failure both fields keep their default of 0.
					error += e.getMessage() + "\n";
				} catch (InvalidRecordIDException e) {
					error += e.getMessage() + "\n";
				} catch (RecordStoreException e) {
					error += e.getMessage() + "\n";
				} catch (IOException e) {
					error += e.getMessage() + "\n";
				}

			} else {
				// On first run the defaults are written. A fresh record store gives its first
				// record id 1, which save(false) and the read path rely on.
				save(true);
				System.out.println("[rs.getNumRecords()]");
				System.out.println(rs.getNumRecords());
			}

		} catch (RecordStoreFullException e) {
			error += e.getMessage() + "\n";
		} catch (RecordStoreNotFoundException e) {
			error += e.getMessage() + "\n";
		} catch (RecordStoreException e) {
			error += e.getMessage() + "\n";
		} finally {
			// Errors are gathered and logged once, never thrown to the caller.
			if (!error.trim().equals("")) {
				T.log(error);
			}
		}
	}

	// 保存数据
	private void save(boolean isFirst) {
		String error = "";
		try {

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream outputStream = new DataOutputStream(baos);
			outputStream.writeInt(game_money);
			outputStream.writeInt(game_layerc);
			byte[] byteData = baos.toByteArray();
			// Only the first save adds a record; later ones overwrite record 1.
			if (isFirst) {
				rs.addRecord(byteData, 0, byteData.length);
			} else {
				rs.setRecord(1, byteData, 0, byteData.length);
			}
			outputStream.close();
			baos.close();

		} catch (IOException e) {
			error += e.getMessage() + "\n";
		} catch (RecordStoreNotOpenException e) {
			error += e.getMessage() + "\n";
		} catch (RecordStoreFullException e) {
			error += e.getMessage() + "\n";
		} catch (RecordStoreException e) {
			error += e.getMessage() + "\n";
		} finally {
			if (!error.trim().equals("")) {
				T.log(error);
			}
		}
	}

	private int game_money = 0;

	private int game_layerc = 0;

	public int getGame_money() {
		return game_money;
	}

	/**
	 * Every setter writes to the store at once, so a change survives an immediate exit.
	 */
	public void setGame_money(int game_money) {
		this.game_money = game_money;
		save(false);
	}

	public int getGame_layerc() {
		return game_layerc;
	}

	public void setGame_layerc(int game_layerc) {
		this.game_layerc = game_layerc;
		save(false);
	}

}
