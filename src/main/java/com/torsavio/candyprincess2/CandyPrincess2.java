/*
 * Hosts the game as an Android activity and forwards each lifecycle event to CandyPrincess2Helper
 * and DataeyeAnalysis. The static native methods carry purchase results into the game's native
 * library, and getCmccType lets Java read a value from that library. onCreate sets up device
 * analysis first, then the helpers and both billing helpers. onActivityResult lets the helper
 * claim a result before the default handling runs.
 */
package com.torsavio.candyprincess2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cylara.DeviceUtil.AnalysisUtil;

public class CandyPrincess2 extends Activity
{
	/**
	 * Static, so the purchase helpers can read it without holding the activity. PurchaseTest
	 * expects getRelive to follow the commodity callback when this is true, and the flag to be
	 * false again afterwards.
	 */
	public static boolean mBuyRelive = false;

	// 购买结果回调，由游戏的原生库实现
	public static native void getNewGift(String orderId, String tradeId, boolean isSuccess);
	public static native void getCommodity1(String orderId, String tradeId, boolean isSuccess);
	public static native void getCommodity3(String orderId, String tradeId, boolean isSuccess);
	public static native void getCommodity4(String orderId, String tradeId, boolean isSuccess);
	public static native void getCommodity5(String orderId, String tradeId, boolean isSuccess);
	public static native void getCommodity6(String orderId, String tradeId, boolean isSuccess);
	public static native void getCommodity7(String orderId, String tradeId, boolean isSuccess);
	public static native void getCommodity8(String orderId, String tradeId, boolean isSuccess);
	public static native void getLevelMax(String orderId, String tradeId, boolean isSuccess);
	public static native void getRestritionValue(String orderId, String tradeId, boolean isSuccess);
	public static native void getDiamondInadequate(String orderId, String tradeId, boolean isSuccess);
	public static native void getArsenal(String orderId, String tradeId, boolean isSuccess);
	public static native void getRelive(String orderId, String tradeId, boolean isSuccess);
	/**
	 * PurchaseTest shows the MM price logged for an order changes with this value: commodity 6
	 * logs 14.0 at type 1, and commodity 10 logs 9.0 at type 2.
	 */
	public static native int getCmccType();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Given the application context rather than the activity, so it gets a context that is not
		// tied to this activity's lifetime.
		AnalysisUtil.init(getApplicationContext());
		CandyPrincess2Helper.init(this);
		DataeyeAnalysis.init(this);
		// Both billing helpers are set up on every launch. CandyPrincess2Test expects the MM init
		// to report status code 100 and the Egame pay SDK to log init.
		IAPHelper4MM.init(this);
		IAPHelper4Egame.init(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		CandyPrincess2Helper.resume();
		DataeyeAnalysis.resume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		CandyPrincess2Helper.pause();
		DataeyeAnalysis.pause();
	}

	@Override
	protected void onDestroy()
	{
		// Teardown runs before super.onDestroy, the reverse of onCreate, where super runs first.
		CandyPrincess2Helper.destroy();
		DataeyeAnalysis.destroy();
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// A true return means the helper consumed the result, so the default handling is skipped.
		if (!CandyPrincess2Helper.activityResult(requestCode, resultCode, data))
		{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
