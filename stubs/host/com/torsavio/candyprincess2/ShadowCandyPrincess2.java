/*
 * Stand-in for the game's native library (the host, not rebuilt): a Robolectric shadow of
 * CandyPrincess2 that receives the purchase callbacks, logs each with its arguments and keeps it
 * for a test to read, and answers getCmccType().
 */
package com.torsavio.candyprincess2;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(CandyPrincess2.class)
public class ShadowCandyPrincess2 extends ShadowActivity
{
	/** Each callback as "name(orderId, tradeId, isSuccess)", oldest first. */
	public static final List<String> calls = new ArrayList<String>();
	public static int cmccType = 1;

	private static void received(String name, String orderId, String tradeId, boolean isSuccess)
	{
		String call = name + "(" + orderId + ", " + tradeId + ", " + isSuccess + ")";
		Log.d("CandyPrincess2", call);
		calls.add(call);
	}

	@Implementation
	protected static void getNewGift(String orderId, String tradeId, boolean isSuccess) { received("getNewGift", orderId, tradeId, isSuccess); }
	@Implementation
	protected static void getCommodity1(String orderId, String tradeId, boolean isSuccess) { received("getCommodity1", orderId, tradeId, isSuccess); }
	@Implementation
	protected static void getCommodity3(String orderId, String tradeId, boolean isSuccess) { received("getCommodity3", orderId, tradeId, isSuccess); }
	@Implementation
	protected static void getCommodity4(String orderId, String tradeId, boolean isSuccess) { received("getCommodity4", orderId, tradeId, isSuccess); }
	@Implementation
	protected static void getCommodity5(String orderId, String tradeId, boolean isSuccess) { received("getCommodity5", orderId, tradeId, isSuccess); }
	@Implementation
	protected static void getCommodity6(String orderId, String tradeId, boolean isSuccess) { received("getCommodity6", orderId, tradeId, isSuccess); }
	@Implementation
	protected static void getCommodity7(String orderId, String tradeId, boolean isSuccess) { received("getCommodity7", orderId, tradeId, isSuccess); }
	@Implementation
	protected static void getCommodity8(String orderId, String tradeId, boolean isSuccess) { received("getCommodity8", orderId, tradeId, isSuccess); }
	@Implementation
	protected static void getLevelMax(String orderId, String tradeId, boolean isSuccess) { received("getLevelMax", orderId, tradeId, isSuccess); }
	@Implementation
	protected static void getRestritionValue(String orderId, String tradeId, boolean isSuccess) { received("getRestritionValue", orderId, tradeId, isSuccess); }
	@Implementation
	protected static void getDiamondInadequate(String orderId, String tradeId, boolean isSuccess) { received("getDiamondInadequate", orderId, tradeId, isSuccess); }
	@Implementation
	protected static void getArsenal(String orderId, String tradeId, boolean isSuccess) { received("getArsenal", orderId, tradeId, isSuccess); }
	@Implementation
	protected static void getRelive(String orderId, String tradeId, boolean isSuccess) { received("getRelive", orderId, tradeId, isSuccess); }

	@Implementation
	protected static int getCmccType()
	{
		return cmccType;
	}
}
