/*
 * Writes each kind of saved value and then nulls the cached instances of both singletons. New
 * instances must read the same values back from the record store, as happens on the next start.
 * The test ends by resetting the stored layerc and wiping the save.
 */
package com.bf.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.bf.EmuHarness;
import com.bf.sms.GameSMSDB;

import java.lang.reflect.Field;

import org.junit.Test;

public class GameConfigTest {

	/**
	 * Nulls the private static field named instance, so the next getInstance builds a new object.
	 */
	private static void drop(Class c) throws Exception {
		Field f = c.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
	}

	/** 存档写入 RecordStore, 丢掉单例后如下次启动一样重新读回 (GameConfig, GameSMSDB) */
	@Test
	public void savedProgressIsReadBackFromRecordStore() throws Exception {
		EmuHarness.start();
		GameConfig gc = GameConfig.getInstance();
		gc.deldb();
		gc.setGame_layer_suc(6);
		gc.setGame_money(1234);
		gc.gameAwardTank(2);
		gc.setGame_UserTank(1);
		int[] cfg = gc.getGame_tankConfig();
		// Tank 1, field 2 is index 1*4+2 = 6, and shop entry 1, field 0 is index 1*5 = 5, matching
		// the reads below.
		cfg[1 * 4 + 2] = 3;
		gc.setGame_tankConfig(cfg);
		int[] shop = gc.getGame_shopTankConfig();
		shop[1 * 5 + 0] = 2;
		gc.setGame_shopTankConfig(shop);
		GameSMSDB.getInstance().setGame_layerc(1);
		drop(GameConfig.class);
		drop(GameSMSDB.class);
		GameConfig back = GameConfig.getInstance();
		// A different object proves that the values were read back rather than cached.
		assertNotSame(gc, back);
		assertEquals(6, back.getGame_layer_suc());
		assertEquals(1234, back.getGame_money());
		assertEquals(1, back.getGame_UserTank());
		assertEquals(1, back.getGame_tank()[1]);
		assertEquals(3, back.getGame_tankConfig()[6]);
		assertEquals(2, back.getGame_shopTankConfig()[5]);
		assertEquals(1, GameSMSDB.getInstance().getGame_layerc());
		GameSMSDB.getInstance().setGame_layerc(0);
		back.deldb();
	}
}
