/*
 * Maps game item indices to fixed paycode strings and starts purchases through the MM Purchase
 * singleton. init must run first because it stores the activity, creates the one listener that
 * every order shares, and registers the app with Purchase. After that, buyCommodity posts an order
 * for the chosen paycode onto mHandler's thread, and the result arrives at IAPListener4MM.
 */
package com.torsavio.candyprincess2;

import android.app.Activity;
import android.os.Handler;

import mm.purchasesdk.Purchase;

public class IAPHelper4MM {

	private static final String APPID = "YOUR_MM_APP_ID";
	private static final String APPKEY = "YOUR_MM_APP_KEY";
	
	public static final String LEASE_PAYCODE_Commodity1 = "30000911753001";
	public static final String LEASE_PAYCODE_Commodity3 = "30000911753002";
	public static final String LEASE_PAYCODE_Commodity4 = "30000911753003";
	public static final String LEASE_PAYCODE_Commodity5 = "30000911753004";
	public static final String LEASE_PAYCODE_Commodity6 = "30000911753005";
	public static final String LEASE_PAYCODE_Commodity7 = "30000911753006";
	public static final String LEASE_PAYCODE_Commodity8 = "30000911753007";
	public static final String LEASE_PAYCODE_NewGift = "30000911753008";
	public static final String LEASE_PAYCODE_LevelMax = "30000911753009";
	public static final String LEASE_PAYCODE_RestritionValue = "30000911753010";
	public static final String LEASE_PAYCODE_DiamondInadequate = "30000911753011";

	private static Activity m_activity = null;
	private static IAPListener4MM mListener = null;
	public static Purchase purchase = null;

	/**
	 * Created when the class loads, so it binds to the Looper of the loading thread, and every
	 * order runs on that thread.
	 */
	static Handler mHandler = new Handler();

	
	public static void init(Activity activity) {
		m_activity = activity;
		mListener = new IAPListener4MM();

		purchase = Purchase.getInstance();
		// Failures here are only printed; purchase stays assigned, so later orders still go to the
		// same instance.
		try {
			purchase.setAppInfo(APPID, APPKEY, 1);
			purchase.init(m_activity, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void buyCommodity(int index) {
		// Indices not matched below, such as 2, keep this default. For example, index 0 selects
		// the NewGift code and index 9 selects LevelMax.
		String commodity = LEASE_PAYCODE_Commodity1;
		switch (index) {
		case 1:
			commodity = LEASE_PAYCODE_Commodity1;
			break;
		case 3:
			commodity = LEASE_PAYCODE_Commodity3;
			break;
		case 4:
			commodity = LEASE_PAYCODE_Commodity4;
			break;
		case 5:
			commodity = LEASE_PAYCODE_Commodity5;
			break;
		case 6:
			commodity = LEASE_PAYCODE_Commodity6;
			break;
		case 7:
			commodity = LEASE_PAYCODE_Commodity7;
			break;
		case 8:
			commodity = LEASE_PAYCODE_Commodity8;
			break;
		case 0:
			commodity = LEASE_PAYCODE_NewGift;
			break;
		case 9:
			commodity = LEASE_PAYCODE_LevelMax;
			break;
		case 10:
			commodity = LEASE_PAYCODE_RestritionValue;
			break;
		case 11:
			commodity = LEASE_PAYCODE_DiamondInadequate;
			break;
		}

		// Copied into a final local so the anonymous Runnable can capture it.
		final String finalSku = commodity;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				purchase.order(m_activity, finalSku, mListener);
			}
		});
	}
}
