/*
 * Buys items through IAPHelper4MM and IAPHelper4Egame under Robolectric. Each test checks the
 * native callbacks the game receives in order, the last DataEye payment line and the toast. Before
 * each test, the recorded callbacks, the cmcc type, the relive flag and both SDK answers are
 * reset, and then the activity is started. A purchase completes only once the main looper is
 * idled.
 */
package com.torsavio.candyprincess2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import cn.egame.terminal.paysdk.EgamePay;

import java.util.HashMap;
import java.util.List;

import mm.purchasesdk.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest
{
	private CandyPrincess2 game;

	@Before
	public void startGame()
	{
		// All of this state is static, so it is reset here to give every test the same starting
		// values, whatever order the tests run in.
		ShadowCandyPrincess2.calls.clear();
		ShadowCandyPrincess2.cmccType = 1;
		CandyPrincess2.mBuyRelive = false;
		Purchase.setOrderCode(Purchase.NOT_PAID);
		EgamePay.setAnswer(EgamePay.FAILED);
		game = Robolectric.setupActivity(CandyPrincess2.class);
	}

	private static void buy()
	{
		// Runs the tasks posted to the main looper, where the purchase and its callbacks happen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The game was told of each call in turn, each matching its pattern. */
	private static void assertCalls(String... patterns)
	{
		List<String> calls = ShadowCandyPrincess2.calls;
		// Uses the whole calls list as the message, so a count mismatch shows every call.
		assertEquals(calls.toString(), patterns.length, calls.size());
		for (int i = 0; i < patterns.length; i++)
		{
			// String.matches must match the entire call string, not just a part of it.
			assertTrue(calls.get(i), calls.get(i).matches(patterns[i]));
		}
	}

	/** The last payment DataEye heard of, with the order id of the game's first callback as ID. */
	private static String payment()
	{
		List<String> logs = CandyPrincess2Test.logs("DataEye");
		String last = logs.get(logs.size() - 1);
		// A call such as "getCommodity6(abc, abc, true)" splits on "(" or "," into getCommodity6,
		// abc and so on. Element 1 is the order id, and it is replaced by "ID" so that random ids
		// can be compared.
		return ShadowCandyPrincess2.calls.isEmpty() ? last : last.replace(ShadowCandyPrincess2.calls.get(0).split("[(,]")[1], "ID");
	}

	@Test
	public void mmOrderAnswersUnpaid()
	{
		IAPHelper4MM.buyCommodity(0);
		buy();
		// On an unpaid order, the tradeId argument carries the reason text 未付费 and success is
		// false.
		assertCalls("getNewGift\\(\\w+, 未付费, false\\)");
		assertEquals("订购结果：未付费", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mmPaidOrderIsPricedByCmccType()
	{
		Purchase.setOrderCode(Purchase.ORDER_OK);
		IAPHelper4MM.buyCommodity(6);
		buy();
		// The \1 backreference requires the order id to equal the trade id on a paid order.
		assertCalls("getCommodity6\\((\\w+), \\1, true\\)");
		assertEquals("DCVirtualCurrency.paymentSuccess(ID, Commodity6, 14.0, CNY, MM)", payment());
		assertEquals("订购结果：订购成功", ShadowToast.getTextOfLatestToast());

		ShadowCandyPrincess2.cmccType = 2;
		ShadowCandyPrincess2.calls.clear();
		IAPHelper4MM.buyCommodity(10);
		buy();
		assertEquals("DCVirtualCurrency.paymentSuccess(ID, RestritionValue, 9.0, CNY, MM)", payment());
	}

	@Test
	public void mmReliveFollowsTheOrderAndClearsTheFlag()
	{
		CandyPrincess2.mBuyRelive = true;
		IAPHelper4MM.buyCommodity(5);
		buy();
		// The relive callback repeats the commodity callback's arguments, and the flag is cleared
		// whether the order is paid or not.
		assertCalls("getCommodity5\\(\\w+, 未付费, false\\)", "getRelive\\(\\w+, 未付费, false\\)");
		assertFalse(CandyPrincess2.mBuyRelive);

		Purchase.setOrderCode(Purchase.ORDER_OK);
		CandyPrincess2.mBuyRelive = true;
		ShadowCandyPrincess2.calls.clear();
		IAPHelper4MM.buyCommodity(5);
		buy();
		assertCalls("getCommodity5\\((\\w+), \\1, true\\)", "getRelive\\((\\w+), \\1, true\\)");
		assertFalse(CandyPrincess2.mBuyRelive);
	}

	@Test
	public void mmUnknownPaycodeTellsTheGameNothing()
	{
		HashMap<String, String> result = new HashMap<String, String>();
		result.put("Paycode", "30000911753099");
		result.put("TradeID", "T1");
		// An unknown paycode reaches no game callback, yet the payment is still logged with trade
		// id T1, an empty item and 0.0.
		new IAPListener4MM().onBillingFinish(Purchase.ORDER_OK, result);
		assertCalls();
		assertEquals("DCVirtualCurrency.paymentSuccess(T1, , 0.0, CNY, MM)", payment());
	}

	@Test
	public void egameUnpaidFailsWithItsCodeAndGoesImmersive()
	{
		// Egame index 2 reports through getCommodity1, and the toast carries error code -1.
		IAPHelper4Egame.buyCommodity(2);
		buy();
		assertCalls("getCommodity1\\((.+), \\1, false\\)");
		assertEquals("订购结果：失败。错误代码：-1", ShadowToast.getTextOfLatestToast());
		// Masking with these flags checks only the immersive bits and ignores any other UI flags.
		int flags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		assertEquals(flags, game.getWindow().getDecorView().getSystemUiVisibility() & flags);
	}

	@Test
	public void egamePaidAndCancelledTellTheGame()
	{
		EgamePay.setAnswer(EgamePay.PAID);
		CandyPrincess2.mBuyRelive = true;
		IAPHelper4Egame.buyCommodity(12);
		buy();
		assertCalls("getArsenal\\((.+), \\1, true\\)", "getRelive\\((.+), \\1, true\\)");
		// Egame index 12 is priced 19.0 and logged with the payment type 爱游戏.
		assertEquals("DCVirtualCurrency.paymentSuccess(ID, 公主的兵器库, 19.0, CNY, 爱游戏)", payment());
		assertFalse(CandyPrincess2.mBuyRelive);

		EgamePay.setAnswer(EgamePay.CANCELLED);
		ShadowCandyPrincess2.calls.clear();
		IAPHelper4Egame.buyCommodity(0);
		buy();
		// A cancelled payment is reported as a failure, and the toast reads 支付已取消.
		assertCalls("getNewGift\\((.+), \\1, false\\)");
		assertEquals("订购结果：支付已取消", ShadowToast.getTextOfLatestToast());
	}
}
