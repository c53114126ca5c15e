/*
 * Runs the activity under Robolectric and checks what its startup and lifecycle reach by reading
 * back the log lines the SDK classes write under their tags. It also exercises
 * CandyPrincess2Helper's channel id, alert, openUrl and meta-data lookups against the activity
 * that setupActivity created.
 */
package com.torsavio.candyprincess2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Toast;

import com.cylara.DeviceUtil.AnalysisUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CandyPrincess2Test
{
	/**
	 * Collects, in logged order, the messages written under one tag. DataeyeAnalysisTest and
	 * PurchaseTest also use it.
	 */
	static List<String> logs(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void lifecycleReachesEveryHelper()
	{
		// Only create has run here, so the asserts that follow see the init log lines alone.
		ActivityController<CandyPrincess2> game = Robolectric.buildActivity(CandyPrincess2.class).create();
		assertEquals("com.torsavio.candyprincess2", AnalysisUtil.getPackageName());
		assertEquals(List.of("Init finish, status code = 100"), logs("IAPListener"));
		assertEquals(List.of("init"), logs("EgamePay"));
		assertEquals(List.of("init"), logs("CheckTool"));

		// The expected lists show that EgameAgent hears only resume and pause. DataEye gets
		// setReportMode(1) at create, then resume, pause and finally uploadNow.
		game.start().resume().pause().stop().destroy();
		assertEquals(List.of("onResume", "onPause"), logs("EgameAgent"));
		assertEquals(List.of("DCAgent.setReportMode(1)", "DCAgent.onResume", "DCAgent.onPause", "DCAgent.uploadNow"), logs("DataEye"));
	}

	@Test
	public void channelIdComesFromMmiapXml()
	{
		CandyPrincess2 game = Robolectric.setupActivity(CandyPrincess2.class);
		// The expected value is the channel id the test resources' mmiap.xml holds.
		assertEquals("0000000000", CandyPrincess2Helper.LoadChannelID(game));
	}

	@Test
	public void alertShowsALongToastOnTheMainThreadAndOpenUrlStartsAView()
	{
		CandyPrincess2 game = Robolectric.setupActivity(CandyPrincess2.class);
		CandyPrincess2Helper.alert("hello");
		// alert posts its work to the main looper, so no toast exists until the looper is idled.
		assertNull(ShadowToast.getLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());

		// openUrl starts an ACTION_VIEW intent for the URL from the activity the helper was inited
		// with.
		CandyPrincess2Helper.openUrl("http://localhost/page");
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.parse("http://localhost/page"), started.getData());
	}

	@Test
	public void metaDataValueComesBackAsAStringElseTheDefault()
	{
		CandyPrincess2 game = Robolectric.setupActivity(CandyPrincess2.class);
		// With no such meta-data key, the default comes back. An int value of 1 comes back as the
		// string "1".
		assertEquals("none", CandyPrincess2Helper.getMetaDataValue("CHANNEL", "none"));
		Bundle metaData = new Bundle();
		metaData.putInt("CHANNEL", 1);
		// Replaces the application's meta-data inside the shadow package manager, so the helper's
		// lookup sees the new bundle.
		shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData = metaData;
		assertEquals("1", CandyPrincess2Helper.getMetaDataValue("CHANNEL", "none"));
	}
}
