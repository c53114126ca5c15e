/*
 * Stand-in for the DataEye analytics SDK's levels plug-in (not served by any registry; its server
 * can't be had): logs each call with its arguments, nothing more.
 */
package com.dataeye.plugin;

import android.util.Log;

public class DCLevels {

	private static final String TAG = "DataEye";

	public static void begin(String levelId) {
		Log.d(TAG, "DCLevels.begin(" + levelId + ")");
	}

	public static void complete(String levelId) {
		Log.d(TAG, "DCLevels.complete(" + levelId + ")");
	}

	public static void fail(String levelId, String reason) {
		Log.d(TAG, "DCLevels.fail(" + levelId + ", " + reason + ")");
	}
}
