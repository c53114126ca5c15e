/*
 * Stand-in for the DataEye analytics SDK (not served by any registry; its server can't be had):
 * logs each call with its arguments, nothing more.
 */
package com.dataeye;

import android.util.Log;

public class DCVirtualCurrency {

	public static void paymentSuccess(String orderId, String iapId, double amount, String currency, String paymentType) {
		Log.d(DCAgent.TAG, "DCVirtualCurrency.paymentSuccess(" + orderId + ", " + iapId + ", " + amount + ", " + currency + ", " + paymentType + ")");
	}
}
