package com.torsavio.candyprincess2;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cylara.DeviceUtil.AnalysisUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the game's Java side as its host would (README: the start command) and prints what comes
 * back. Not a test: its name keeps it out of the test command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
	@Test
	public void run()
	{
		// Sends all log output, including the stub SDKs' calls, to standard output.
		ShadowLog.stream = System.out;
		ActivityController<CandyPrincess2> game = Robolectric.buildActivity(CandyPrincess2.class).create().start().resume();

		IAPHelper4MM.buyCommodity(1);
		// Purchase results and toasts are posted to the main looper. This runs them before the
		// toast is read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

		IAPHelper4Egame.buyCommodity(3);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());

		DataeyeAnalysis.levelBegin("1");
		DataeyeAnalysis.levelEnd("1", true);
		System.out.println("channel: " + CandyPrincess2Helper.LoadChannelID(game.get()));
		System.out.println("device id: " + AnalysisUtil.getDeviceID());

		// Finishing the lifecycle lets the pause and destroy hooks, such as DataEye's upload, show
		// in the output.
		game.pause().stop().destroy();
	}
}
