/*
 * Stand-in for the DataEye analytics SDK (not served by any registry; its server can't be had):
 * logs each call with its arguments, nothing more.
 */
package com.dataeye;

import android.util.Log;

public class DCEvent {

	public static void onEvent(String eventId) {
		Log.d(DCAgent.TAG, "DCEvent.onEvent(" + eventId + ")");
	}
}
