/*
 * Holds the analytics SDK's process-wide configuration in static fields, filled from caller
 * arguments, a channel reader or manifest meta-data. init settles appId and channelId in priority
 * order, then posts InitRunnable to the work thread, and only after that sets initialized.
 * initDeviceInfo separately records device properties into deviceInfo, blanking both identifiers
 * when SdkState.hideDeviceIds is set. A failed init leaves initialized false, so callers should
 * check it before relying on appId or channelId.
 */
package com.dataeye.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dataeye.model.DeviceInfo;

/**
 * 配置信息
 */
public class DataEyeConfig {

	/**
	 * Set true only at the very end of a successful init; both failure branches reset it to false.
	 */
	public static boolean initialized = false;

	/**
	 * 游戏版本
	 */
	public static String appVersion = "";

	/**
	 * 手游APPID
	 */
	public static String appId = "";

	/**
	 * 手游的渠道ID
	 */
	public static String channelId = "";

	/**
	 * 设备信息
	 */
	public static DeviceInfo deviceInfo = null;

	/**
	 * Returns the trimmed string form of a manifest meta-data entry. It returns null when the key
	 * is absent, because toString on the missing entry throws and the catch swallows it, or when
	 * the package lookup fails.
	 */
	private static String readMetaData(Context context, String key) {
		String value = null;
		String sMetaData = null;

		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			sMetaData = appInfo.metaData.get(key).toString();

			if (sMetaData != null) {
				value = sMetaData.trim();
			}
		} catch (Exception e) {

		}
		return value;
	}

	public static void initDeviceInfo(Context context) {
		deviceInfo = new DeviceInfo();

		// Hidden ids become empty strings, not null.
		if (SdkState.hideDeviceIds) {
			deviceInfo.deviceId = "";
			deviceInfo.hardwareId = "";
		} else {
			deviceInfo.deviceId = DeviceUtil.getDeviceId(context);
			deviceInfo.hardwareId = DeviceUtil.getHardwareId(context);
		}

		deviceInfo.uuid = UuidProvider.getUuid();
		deviceInfo.osVersion = DeviceUtil.getOsVersion();
		deviceInfo.model = DeviceUtil.getModel();
		deviceInfo.brand = DeviceUtil.getBrand();
		deviceInfo.manufacturer = DeviceUtil.getManufacturer();
		deviceInfo.cpuAbi = DeviceUtil.getCpuAbi();
		deviceInfo.resolution = DeviceUtil.getResolution(context);
		deviceInfo.networkType = DeviceUtil.getNetworkType(context);
		deviceInfo.language = DeviceUtil.getLanguage();
	}

	/**
	 * 初始化SDK的基本信息，并启动处理数据的线程。
	 */

	public static void init(Context context, String APPID, String channel) {

		// 判断认证信息是否已传入
		if (!TextUtils.isEmpty(APPID) && !TextUtils.isEmpty(channel)) {
			appId = APPID;
			channelId = channel;
		}

		// 获取渠道信息
		if (SdkState.channelSourceMode != 0) {
			String channel1 = "";

			if (SdkState.channelSourceMode == 2) {
				channel1 = ChannelReader.readChannelModeTwo(context);
			} else if (SdkState.channelSourceMode == 1) {
				channel1 = ChannelReader.readChannelModeOne(context);
			}

			// 如果成功获得，则替代原有的配置
			if (!TextUtils.isEmpty(channel1)) {
				channelId = channel1;
			}
		}

		// 判断信息信息是否已配置
		if (TextUtils.isEmpty(appId)) {
			loadAppId(context);
			if (TextUtils.isEmpty(channelId)) {
				loadChannelId(context);
			}
			if (TextUtils.isEmpty(appId)) {
				initialized = false;
				LogUtil.warn("DataEye SDK init fail , Please check APPID in AndroidManifest.xml. ");
				return;
			}

			// Only a warning: an appId that is not 32 characters long still lets init continue.
			if (appId.length() != 32) {
				LogUtil.warn("Warning: maybe APPID configuration error , please check it!");
			}
		}

		if (TextUtils.isEmpty(channelId)) {
			loadChannelId(context);
			if (TextUtils.isEmpty(channelId)) {
				initialized = false;
				LogUtil.warn("DataEye SDK init fail , Please check CHANNELID in AndroidManifest.xml. ");
				return;
			}
		}

		// 自启动消息循环。
		WorkThread.getHandler().post(new InitRunnable(context));

		initialized = true;
	}

	/**
	 * 手动设置APP版本号
	 */

	public static void setVersionFromUser(String version) {
		try {
			LogUtil.info("Invoke DCProject.setVersionFromUser setVersion = " + version);
			if (!TextUtils.isEmpty(version)) {
				PrefUtil.putString("DC_APPVERSION", version);
			}

			// appVersion is refreshed through DeviceUtil.getAppVersion even when version is empty
			// and nothing was stored.
			DataEyeConfig.appVersion = DeviceUtil.getAppVersion(SdkState.getContext());

		} catch (Exception e) {

			e.printStackTrace();
		}

	}

	/**
	 * A missing or empty DC_CHANNEL entry yields "" here, never null.
	 */
	public static void loadChannelId(Context context) {
		String sChannelId = DataEyeConfig.readMetaData(context, "DC_CHANNEL");
		if (TextUtils.isEmpty(sChannelId)) {
			channelId = "";
		} else {
			channelId = sChannelId;
		}
	}

	/**
	 * May leave appId null when DC_APPID is missing; init's TextUtils.isEmpty check treats null
	 * the same as empty.
	 */
	public static void loadAppId(Context context) {
		appId = DataEyeConfig.readMetaData(context, "DC_APPID");
	}

}
