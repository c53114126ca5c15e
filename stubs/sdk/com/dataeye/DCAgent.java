/*
 * Stand-in for the DataEye analytics SDK (not served by any registry; its server can't be had):
 * logs each call with its arguments, nothing more.
 */
package com.dataeye;

import android.content.Context;
import android.util.Log;

public class DCAgent {

	static final String TAG = "DataEye";

	public static void setReportMode(int mode) {
		Log.d(TAG, "DCAgent.setReportMode(" + mode + ")");
	}

	public static void onPause(Context context) {
		Log.d(TAG, "DCAgent.onPause");
	}

	public static void onResume(Context context) {
		Log.d(TAG, "DCAgent.onResume");
	}

	public static void uploadNow() {
		Log.d(TAG, "DCAgent.uploadNow");
	}
}
