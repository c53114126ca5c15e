/*
 * Stand-in for the China Telecom Egame payment SDK (not served by any registry; billing is not
 * rebuilt). pay answers unpaid through payFailed with the same params; only a test's own call to
 * setAnswer makes it answer paid or cancelled.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class EgamePay {

	public static final int FAILED = -1;
	public static final int PAID = 0;
	public static final int CANCELLED = 1;

	private static final String TAG = "EgamePay";
	private static int answer = FAILED;

	/** For tests: how the next payments end, FAILED, PAID or CANCELLED. */
	public static void setAnswer(int how) {
		answer = how;
	}

	public static void init(Activity activity) {
		Log.d(TAG, "init");
	}

	public static void pay(Activity activity, Map params, EgamePayListener listener) {
		Log.d(TAG, "pay " + params);
		if (answer == PAID) {
			listener.paySuccess(params);
		} else if (answer == CANCELLED) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, FAILED);
		}
	}
}
