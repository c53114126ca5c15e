/*
 * Stand-in for the DataEye analytics SDK (not served by any registry; its server can't be had):
 * logs each call with its arguments, nothing more.
 */
package com.dataeye;

import android.util.Log;

public class DCItem {

	public static void consumeInLevel(String itemId, String itemType, int count, String reason, String levelId) {
		Log.d(DCAgent.TAG, "DCItem.consumeInLevel(" + itemId + ", " + itemType + ", " + count + ", " + reason + ", " + levelId + ")");
	}
}
