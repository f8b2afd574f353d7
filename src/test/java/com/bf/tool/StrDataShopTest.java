/*
 * Buys shop item MENU_1_3_16 first with one less than its price and then with exactly the price.
 * The price comes from StrData.shopItemsMoney, and ownership is read from getGame_tank index 11.
 */
package com.bf.tool;

import static org.junit.Assert.assertEquals;

import com.bf.EmuHarness;
import com.bf.canvas.GameMenuCanvas;
import com.bf.db.GameConfig;

import org.junit.Test;

public class StrDataShopTest {

	/** 商店: 金钱比标价少 1 时拒绝购买, 正好够时买下坦克并扣掉标价 */
	@Test
	public void shopRefusesItemAboveMoneyAndSellsAtItsPrice() throws Exception {
		final GameMenuCanvas menu = EmuHarness.menu(true).gameMenuCanvas;
		// The save is wiped after the menu is shown, so the tank starts unowned.
		GameConfig.getInstance().deldb();
		int price = StrData.shopItemsMoney[menu.MENU_1_3_16];

		GameConfig.getInstance().setGame_money(price - 1);
		buyTank16(menu);
		// One short of the price: SHOP_2 is shown, and money and ownership are unchanged; left
		// soft key closes it.
		assertEquals(menu.SHOP_2, menu.shopStatus);
		assertEquals(price - 1, GameConfig.getInstance().getGame_money());
		assertEquals(0, GameConfig.getInstance().getGame_tank()[11]);
		EmuHarness.press(EmuHarness.SOFT_L);

		GameConfig.getInstance().setGame_money(price);
		buyTank16(menu);
		// Exact money: SHOP_1 is shown, money drops to 0 and the tank is owned.
		assertEquals(menu.SHOP_1, menu.shopStatus);
		assertEquals(0, GameConfig.getInstance().getGame_money());
		assertEquals(1, GameConfig.getInstance().getGame_tank()[11]);
		EmuHarness.press(EmuHarness.SOFT_L);
	}

	/** 在商店里选中第 12 辆坦克, 确认购买 */
	private static void buyTank16(GameMenuCanvas menu) throws Exception {
		// The cursor fields are set directly instead of navigating; SELECT must then reach
		// MENU2_5, and left soft key confirms.
		menu.menuStatusSel = menu.MENU_1;
		menu.menu_1StatusSel = menu.MENU_1_3;
		menu.MENU_1_3StatusSel = menu.MENU_1_3_16;
		EmuHarness.press(EmuHarness.SELECT);
		assertEquals(menu.MENU2_5, menu.menu2_StatusSel);
		EmuHarness.press(EmuHarness.SOFT_L);
	}
}
