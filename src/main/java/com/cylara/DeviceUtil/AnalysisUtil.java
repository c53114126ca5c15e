/*
 * Gathers device, SIM, network, locale and display facts as strings for analytics-style reporting,
 * and returns the literal "UNKNOWN" when a value cannot be found. Most getters read the static
 * Context stored by init, and they throw a NullPointerException if init has not run; getVersion
 * and getPackageName catch this and return their defaults instead. The device ID and its type are
 * cached together in a private preferences file. SIM lookups are delegated to SimInfo. Channel ID
 * and type are plain static values that the host sets and this class returns unchanged.
 */
package com.cylara.DeviceUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class AnalysisUtil {


	/**
	 * Set only by init and shared by every context-dependent getter in this class.
	 */
	private static Context appContext = null;
	private static String channelId = "UNKNOWN";
	private static String channelType = "UNKNOWN";

	public static void setChannelID(String channid) {
		channelId = channid;
	}

	public static void setChannelType(String channType) {
		channelType = channType;
	}

	public static String getChannelID() {
		return channelId;
	}


	public static String getChannelType(){
		return channelType;
	}

	public static String getIMSI(){

		// SimInfo.getImsi chooses a platform-specific lookup, and an empty or blank result becomes
		// "UNKNOWN".
		String imsi = SimInfo.getImsi(appContext);

		if(isStringNullorEmpty(imsi)){
			return "UNKNOWN";
		}

		return imsi;

	}


	/**
	 * 获取版本号
	 *
	 * @return 当前应用的版本号
	 */
	public static String getVersion() {
		// This fallback is returned when the package lookup throws, for example while appContext
		// is still null.
		String version = "1.0.0";
		try {
			PackageManager manager = appContext.getPackageManager();
			PackageInfo info = manager.getPackageInfo(appContext.getPackageName(), 0);
			version = info.versionName;
		} catch (Exception e) {
		}
		return version;
	}

	/**
	 * 获取deviceid
	 */
	public static String getDeviceID() {

		// getDeviceIDType uses the same file and the same two keys, so whichever method runs first
		// fills both values.
		SharedPreferences prefs = appContext.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
		String deviceId = prefs.getString("device_id", null);

		// Without a usable cached ID, the lookup order is the telephony device ID (typed "IMEI"),
		// then a persisted random UUID (typed "UUID"), then "UNKNOWN" for both the ID and its
		// type.
		if (isStringNullorEmpty(deviceId) || deviceId == "UNKNOWN") {
			deviceId = SimInfo.getDeviceId(appContext);
			String deviceIdType = "IMEI";

			if (isStringNullorEmpty(deviceId)) {

				deviceId = SimInfo.getUuid(appContext);
				deviceIdType = "UUID";
			}

			if (isStringNullorEmpty(deviceId)) {

				deviceId = "UNKNOWN";
				deviceIdType = "UNKNOWN";
			}

			// commit writes synchronously, so the next call reads the cached pair instead of
			// querying telephony again.
			prefs.edit().putString("device_id", deviceId).putString("device_id_type", deviceIdType).commit();
		}

		return deviceId;
	}

	/**
	 * 获取getDeviceIDType
	 */
	public static String getDeviceIDType() {

		SharedPreferences prefs = appContext.getSharedPreferences("device_id.xml", Context.MODE_PRIVATE);
		String deviceIdType = prefs.getString("device_id_type", null);

		// Uses the same fallback chain as getDeviceID but tests the cached type, and stores the ID
		// and type together.
		if (isStringNullorEmpty(deviceIdType) || deviceIdType == "UNKNOWN") {
			String deviceId = SimInfo.getDeviceId(appContext);
			deviceIdType = "IMEI";

			if (isStringNullorEmpty(deviceId)) {

				deviceId = SimInfo.getUuid(appContext);
				deviceIdType = "UUID";
			}

			if (isStringNullorEmpty(deviceId)) {
				// 真的是没有找到设备ID
				deviceId = "UNKNOWN";
				deviceIdType = "UNKNOWN";
			}

			prefs.edit().putString("device_id", deviceId).putString("device_id_type", deviceIdType).commit();
		}

		return deviceIdType;
	}

	/**
	 * 获取phoneModel
	 */
	public static String getPhoneModel() {

		// 删除非字母、非数字
		String str = android.os.Build.MODEL;
		// Removes every character that is not an ASCII letter or digit, so "Pixel 7 Pro" becomes
		// "Pixel7Pro"; a model made only of other characters becomes "UNKNOWN".
		String phoneType = Pattern.compile("[^a-zA-Z0-9]").matcher(str).replaceAll("").trim();

		if (isStringNullorEmpty(phoneType)) {

			phoneType = "UNKNOWN";
		}

		return phoneType;
	}

	/**
	 * 获取网络接入方式
	 */
	public static String getAccess() {

		// Returns "WIFI", a radio-technology name for mobile data, or "UNKNOWN" when there is no
		// active network, when the network is neither mobile nor Wi-Fi, or when the radio type is
		// not a listed case.
		ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		String ac = "UNKNOWN";

		if (cm == null) {
			return ac;
		}

		NetworkInfo info = cm.getActiveNetworkInfo();

		if (info != null) {

			if (info.getType() == ConnectivityManager.TYPE_MOBILE) {

				TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
				int networkType = tm.getNetworkType();

				switch (networkType) {

					case TelephonyManager.NETWORK_TYPE_UNKNOWN:
						ac = "UNKNOWN";
						break;
					case TelephonyManager.NETWORK_TYPE_GPRS:
						// 2G
						ac = "GPRS";
						break;
					case TelephonyManager.NETWORK_TYPE_EDGE:
						// 2G
						ac = "EDGE";
						break;
					case TelephonyManager.NETWORK_TYPE_UMTS:
						// 3G
						ac = "UMTS";
						break;
					case TelephonyManager.NETWORK_TYPE_CDMA:
						ac = "CDMA";
						break;
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
						ac = "EVDO_0";
						break;
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
						ac = "EVDO_A";
						break;
					case TelephonyManager.NETWORK_TYPE_1xRTT:
						ac = "1xRTT";
						break;
					case TelephonyManager.NETWORK_TYPE_HSDPA:
						// 3G
						ac = "HSDPA";
						break;
					case TelephonyManager.NETWORK_TYPE_HSUPA:
						// 3G
						ac = "HSUPA";
						break;
					case TelephonyManager.NETWORK_TYPE_HSPA:
						// 3G
						ac = "HSPA";
						break;
					case TelephonyManager.NETWORK_TYPE_HSPAP:
						// 3G
						ac = "HSPAP";
						break;
					case TelephonyManager.NETWORK_TYPE_LTE:
						// 4G
						ac = "LTE";
						break;
					default:
						ac = "UNKNOWN";
						break;
				}

			} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {

				ac = "WIFI";

			}

		}

		return ac;
	}

	/**
	 * 获取运营商
	 *
	 * @return 中国移动、中国联通、中国电信
	 */
	public static String getOperator() {

		// When the IMSI is unavailable, the SIM operator code is tried instead, and the numeric
		// prefixes below map to three fixed operator names.
		String imsi = getIMSI();

		TelephonyManager tm = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);

		if (imsi == "UNKNOWN") {
			imsi = tm.getSimOperator();
		}

		if (imsi != "UNKNOWN") {
			if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
				// 中国移动
				return "中国移动";
			} else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
				// 中国联通
				return "中国联通";
			} else if (imsi.startsWith("46003") || imsi.startsWith("46005")) {
				// 中国电信
				return "中国电信";
			}
		}

		// No prefix matched, so the SIM operator name is used, and a blank name becomes "UNKNOWN".
		String operator = "UNKNOWN";

		if (operator == "UNKNOWN") {
			operator = tm.getSimOperatorName();
		}

		return isStringNullorEmpty(operator) ? "UNKNOWN" : operator;
	}

	/**
	 * 获取language
	 */
	public static String getLanguage() {
		String language = Locale.getDefault().getLanguage();
		if (isStringNullorEmpty(language)) {
			language = "UNKNOWN";
		}
		return language;
	}

	/**
	 * 获取country
	 */
	public static String getCountry() {
		String country = Locale.getDefault().getCountry();
		if (isStringNullorEmpty(country)) {
			country = "UNKNOWN";
		}
		return country;
	}

	/**
	 * Get TimeZone
	 */
	public static String getTimeZone() {

		TimeZone tz = TimeZone.getDefault();
		// Short, non-daylight display name of the default zone, given in the default locale.
		String timeZone = tz.getDisplayName(false, TimeZone.SHORT, Locale.getDefault());

		if (isStringNullorEmpty(timeZone)) {
			timeZone = "UNKNOWN";
		}

		return timeZone;
	}

	/**
	 * 获取PackageName
	 */
	public static String getPackageName() {
		String packageName = "UNKNOWN";
		try {
			packageName = appContext.getPackageName();
		} catch (Exception e) {


		}

		return packageName;
	}

	/**
	 * Gets the current android SDK version.
	 */
	public static String getAndroidVersion() {
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	/**
	 * 获取屏幕分辨率
	 */
	public static String getScreenResolution() {
		DisplayMetrics dm = new DisplayMetrics();
		((WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
		// Formatted as width, "X" and height, for example 1080X2400.
		return dm.widthPixels + "X" + dm.heightPixels;
	}

	/**
	 * 获取网络状态
	 *
	 * @return the active network type, or -1 if not connected
	 */
	public static int getNetworkState() {
		ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		android.net.NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// Unlike getAccess, this also checks isConnectedOrConnecting, so an active network that is
		// not connecting yields -1.
		if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
			return networkInfo.getType();
		}
		return -1;
	}

	/**
	 * Whether the provided string is null or empty.
	 *
	 * @param s nullable string
	 * @return true if the string was null, true if the string was empty, false
	 * otherwise.
	 */
	public static boolean isStringNullorEmpty(String s) {
		// Trimming makes whitespace-only strings count as empty, so "  " returns true.
		if (s == null || s.trim().isEmpty() || s.trim() == "" || s.trim().length() == 0 || s.trim().charAt(0) == 0)
			return true;
		else
			return false;
	}


	/**
	 * Must run before the context-dependent getters; the stored Context stays until init is called
	 * again.
	 */
	public static void init(Context app){
		appContext = app;
	}
}
