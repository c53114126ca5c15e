/*
 * Stand-in for the China Telecom Egame check tool (not served by any registry): logs the call,
 * nothing more.
 */
package cn.play.dserv;

import android.content.Context;
import android.util.Log;

public class CheckTool {

	public static void init(Context context) {
		Log.d("CheckTool", "init");
	}
}
