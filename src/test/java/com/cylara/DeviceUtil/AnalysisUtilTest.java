/*
 * Tests AnalysisUtil under Robolectric by setting values on the shadowed TelephonyManager,
 * ConnectivityManager and Build. It then checks what the util derives from them: which device id
 * it chooses, how it names the operator, the access type and the device facts. Each test first
 * re-inits the util with the application context.
 */
package com.cylara.DeviceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class AnalysisUtilTest
{
	private Context context;
	/**
	 * Shadow of the TelephonyManager that AnalysisUtil reads, used to set the IMEI, IMSI, SIM
	 * operator and network type.
	 */
	private ShadowTelephonyManager phone;

	@Before
	public void init()
	{
		context = RuntimeEnvironment.getApplication();
		// Inits before the shadow is fetched, so every test starts with the util bound to this
		// test's application.
		AnalysisUtil.init(context);
		phone = shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
	}

	@Test
	public void deviceIdIsAKeptUuidWithoutAnImei()
	{
		// With no IMEI set, the first read yields a UUID string; setting an IMEI afterwards leaves
		// the id unchanged, so the chosen id is kept.
		String id = AnalysisUtil.getDeviceID();
		assertNotNull(UUID.fromString(id));
		assertEquals("UUID", AnalysisUtil.getDeviceIDType());
		phone.setDeviceId("860000000000001");
		assertEquals(id, AnalysisUtil.getDeviceID());
	}

	@Test
	public void deviceIdIsTheImeiWhenThePhoneGivesOne()
	{
		// The IMEI is set before the first read, so both the id and its type come from it.
		phone.setDeviceId("860000000000001");
		assertEquals("IMEI", AnalysisUtil.getDeviceIDType());
		assertEquals("860000000000001", AnalysisUtil.getDeviceID());
	}

	@Test
	public void operatorComesFromTheImsiPrefixElseTheSimName()
	{
		// With no subscriber id and no SIM name, both calls answer "UNKNOWN".
		assertEquals("UNKNOWN", AnalysisUtil.getIMSI());
		assertEquals("UNKNOWN", AnalysisUtil.getOperator());
		phone.setSimOperatorName("Carrier");
		assertEquals("Carrier", AnalysisUtil.getOperator());
		// 31026 is not a 460 prefix, so the operator still falls back to the SIM operator name.
		phone.setSubscriberId("310260000000000");
		assertEquals("Carrier", AnalysisUtil.getOperator());
		// The IMSI prefix picks the name: 46002 gives 中国移动, 46006 gives 中国联通, 46005 gives 中国电信.
		phone.setSubscriberId("460020000000000");
		assertEquals("460020000000000", AnalysisUtil.getIMSI());
		assertEquals("中国移动", AnalysisUtil.getOperator());
		phone.setSubscriberId("460060000000000");
		assertEquals("中国联通", AnalysisUtil.getOperator());
		phone.setSubscriberId("460050000000000");
		assertEquals("中国电信", AnalysisUtil.getOperator());
		// Without an IMSI, the SIM operator code 46001 is used instead and maps to 中国联通.
		phone.setSubscriberId(null);
		phone.setSimOperator("46001");
		assertEquals("中国联通", AnalysisUtil.getOperator());
	}

	@Test
	public void accessIsWifiTheMobileSubtypeOrUnknown()
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A Wi-Fi active network gives "WIFI", and getNetworkState returns the connectivity type
		// constant itself.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals("WIFI", AnalysisUtil.getAccess());
		assertEquals(ConnectivityManager.TYPE_WIFI, AnalysisUtil.getNetworkState());

		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		// On mobile, the name comes from the telephony network type; NR is not among the names it
		// knows, so it gives "UNKNOWN".
		phone.setNetworkType(TelephonyManager.NETWORK_TYPE_HSPA);
		assertEquals("HSPA", AnalysisUtil.getAccess());
		phone.setNetworkType(TelephonyManager.NETWORK_TYPE_HSPAP);
		assertEquals("HSPAP", AnalysisUtil.getAccess());
		phone.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		assertEquals("LTE", AnalysisUtil.getAccess());
		phone.setNetworkType(TelephonyManager.NETWORK_TYPE_NR);
		assertEquals("UNKNOWN", AnalysisUtil.getAccess());

		// With no active network, the access is "UNKNOWN" and the state is -1.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals("UNKNOWN", AnalysisUtil.getAccess());
		assertEquals(-1, AnalysisUtil.getNetworkState());
	}

	@Test
	public void deviceAndAppFacts()
	{
		// "SM-G900 F" becomes "SMG900F": the hyphen and the space are dropped.
		ShadowBuild.setModel("SM-G900 F");
		Locale.setDefault(Locale.CHINA);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		assertEquals("SMG900F", AnalysisUtil.getPhoneModel());
		assertEquals("1.0", AnalysisUtil.getVersion());
		assertEquals("zh", AnalysisUtil.getLanguage());
		assertEquals("CN", AnalysisUtil.getCountry());
		// This is the SDK level the Robolectric run emulates, and 188 joins the display width and
		// height with "X".
		assertEquals("35", AnalysisUtil.getAndroidVersion());
		assertEquals(dm.widthPixels + "X" + dm.heightPixels, AnalysisUtil.getScreenResolution());
	}
}
