/*
 * Process-wide singleton that reads and writes the app's persisted settings in two
 * SharedPreferences files. "system_config" holds app flags, account, update, traffic, language and
 * hardware-code data; the file named by devicePrefsName holds one device's connection details.
 * init(Context) must run first, as GlobalApplication.onCreate does, because every accessor opens
 * preferences through the stored context and the account methods use the cipher built there. Each
 * getter re-opens its file and supplies its own default for a missing key. Each setter writes
 * through an editor with commit(), which persists synchronously before returning; its boolean
 * result is ignored.
 */
package com.elvoro.KTnC.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.hikvision.shipin7sdk.Shipin7NetSDK;
import com.elvoro.KTnC.crypto.CipherException;
import com.elvoro.KTnC.crypto.DesCipher;
import com.elvoro.KTnC.devicemanager.DeviceInfo;
import com.elvoro.KTnC.util.LogUtil;

public final class LocalConfig {
	// 配置数据
	public static String devicePrefsName = "devicemanager";


	/**
	 * Kept separate from deviceRegMode. saveDeviceInfo never writes this key; only setLastRegMode
	 * does.
	 */
	public static String deviceLastRegMode = "device_lastregmode";

	/**
	 * Written from saveDeviceInfo's add argument and read back by isAddDevice.
	 */
	public static String addDeviceFlag = "adddevice";
	public static String deviceSerialNo = "device_serialno";
	public static String deviceId = "device_id";
	public static String deviceName = "device_name";
	public static String deviceRegMode = "device_regmode";
	public static String deviceIp = "device_ip";
	public static String deviceDdnsAddress = "device_ddnsaddress";

	public static String deviceDdnsMarker = "device_ddnsmarker";
	public static String devicePort = "device_port";

	public static String deviceDdnsPort  = "device_ddnsport";
	public static String deviceUsername = "device_username";
	public static String devicePassword = "device_password";
	public static String deviceChannelCount = "device_channelcount";
	public static String deviceIpChannelCount = "device_ipchannelcount";
	public static String deviceZeroChannelCount = "device_zerochannelcount";
	private static LocalConfig instance = null;
	private Context context = null;
	private DesCipher cipher = null;

	/**
	 * The first call creates the instance. The same object is returned afterwards, and init must
	 * be called on it before any accessor.
	 */
	public static LocalConfig getInstance() {
		if (instance == null) {
			instance = new LocalConfig();
		}
		return instance;
	}

	/**
	 * 初始化本地配置
	 */
	public void init(Context context) {
		this.context = context;
		try {
			// Triple-DES cipher used only by saveAccount and getSp7AccountPassword. If
			// construction throws, the exception is only printed.
			cipher = new DesCipher("DESede", "YOUR_DESEDE_KEY_HERE");
		} catch (CipherException e) {
			e.printStackTrace();
		}
	}

	//是否检测通道号SP
	public void setCheckChannel(boolean bool) {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("check_channel", bool);
		editor.commit();

	}

	public boolean isCheckChannel() {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		// Defaults to true when never set, so channel checking is on until setCheckChannel(false)
		// is stored.
		return sp.getBoolean("check_channel", true);
	}


	//是否开始直播SP
	public void setStartLive(boolean bool) {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("start_live", bool);
		editor.commit();

	}

	public boolean isStartLive() {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		// Defaults to true when the key is absent.
		return sp.getBoolean("start_live", true);
	}

	//是否实时播放SP
	public void setRealPlay(boolean bool) {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("real_play", bool);
		editor.commit();

	}

	public boolean isRealPlay() {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		// Defaults to true when the key is absent.
		return sp.getBoolean("real_play", true);
	}

	public void setPassword(String password) {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("password", password);
		editor.commit();
	}

	public String getPassword() {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		// Returns "" when no password is stored, including after clearPassword removes the key.
		return sp.getString("password", "");
	}

	public void clearPassword() {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove("password");
		editor.commit();
	}

    /**
     * Takes a boxed Boolean. Passing null throws NullPointerException when it is unboxed for
     * putBoolean.
     */
    public void setChineseLanguage(Boolean isChinese)
    {
        SharedPreferences sp = context.getSharedPreferences("system_config",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("is_last_language_chinese", isChinese);
        editor.commit();
    }

    public boolean isLastLanguageChinese()
    {
        SharedPreferences sp = context.getSharedPreferences("system_config",
                Context.MODE_PRIVATE);
        // Defaults to true for a missing key, which is why isLanguagePrefMissing exists to tell
        // the two cases apart.
        return sp.getBoolean("is_last_language_chinese", true);
    }

    public boolean isLanguagePrefMissing()
    {
        SharedPreferences sp = context.getSharedPreferences("system_config",
                Context.MODE_PRIVATE);
        // Tests whether the key is present rather than reading its value, since a read cannot tell
        // an absent key from a stored true.
        return !sp.contains("is_last_language_chinese");
    }

	/**
	 * 记录萤石云账号
	 */
	public void saveAccount(String username, String password) {

		// Only the username is logged; the password never reaches the log.
		String logMessage = "LocalConfigUtil     username: " + username;
		LogUtil.log(logMessage);
		String tempPassword = "";
		// An empty or null password is stored as "" and the cipher is not used.
		// getSp7AccountPassword skips decryption for "", so that round trip yields "" again.
		if (!TextUtils.isEmpty(password)) {
			try {
				// If encryption throws, tempPassword stays "" and the empty string is saved, which
				// replaces any previously stored password.
				tempPassword = cipher.encrypt(password);
			} catch (CipherException e) {
				e.printStackTrace();
			}
		}

		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("sp7_account_username", username);
		editor.putString("sp7_account_password", tempPassword);
		editor.commit();
	}

	public String getSp7AccountUsername() {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		return sp.getString("sp7_account_username", "");
	}

	public String getSp7AccountPassword() {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		String tempPassword = sp.getString("sp7_account_password", "");
		String password = "";
		// Decrypts only a non-empty stored value. On a decryption failure, "" is returned.
		if (!TextUtils.isEmpty(tempPassword)) {
			try {
				password = cipher.decrypt(tempPassword);
			} catch (CipherException e) {
				e.printStackTrace();
			}
		}

		return password;
	}

	public void setSp7AutoLogin(boolean isAutoLogin) {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("is_sp7_account_auto_login", isAutoLogin);
		editor.commit();
	}

	public boolean isSp7AutoLogin() {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		// Defaults to false, so auto login is off until it is explicitly enabled.
		return sp.getBoolean("is_sp7_account_auto_login", false);
	}

	public void setServerExpirationTimeMs(long time) {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong("onServerExpirationTimeMs", time);
		editor.commit();
	}

	public long getServerExpirationTimeMs() {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		// -1 marks that no expiration time has ever been saved.
		return sp.getLong("onServerExpirationTimeMs", -1);
	}

	public boolean isAddDevice() {
		SharedPreferences sp = context.getSharedPreferences(devicePrefsName, Context.MODE_PRIVATE);
		return sp.getBoolean(addDeviceFlag, false);
	}

    public void setLastRegMode(int lastRegMode) {
        SharedPreferences sp = context.getSharedPreferences(devicePrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putInt(deviceLastRegMode, lastRegMode);
        editor.commit();
    }

	public int getDeviceLastRegMode() {
		SharedPreferences sp = context.getSharedPreferences(devicePrefsName, Context.MODE_PRIVATE);

        int lastRegMode = 0;
        // Returns 0 when the key is absent. Both the contains check and getInt's default give 0
        // for that case.
        if (sp.contains(deviceLastRegMode)) {
            lastRegMode = sp.getInt(deviceLastRegMode, 0);
        }
		return lastRegMode;
	}
    /**
     * Writes every field of deviceInfo, together with the add flag, in a single commit. This
     * overwrites the previous entry, so only one device is kept at a time. deviceInfo must be
     * non-null.
     */
    public void saveDeviceInfo(boolean add, DeviceInfo deviceInfo) {

        SharedPreferences sp = context.getSharedPreferences(devicePrefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(addDeviceFlag, add);
        editor.putString(deviceSerialNo, deviceInfo.getSerialNo());
        editor.putLong(deviceId, deviceInfo.getId());
        editor.putString(deviceName, deviceInfo.getName());
        editor.putInt(deviceRegMode, deviceInfo.getRegMode());
        editor.putString(deviceIp, deviceInfo.getIp());
        editor.putString(deviceDdnsAddress, deviceInfo.getDdnsAddress());
        editor.putString(deviceDdnsMarker, deviceInfo.getDdnsMarker());
        editor.putInt(devicePort, deviceInfo.getPort());
        editor.putInt(deviceDdnsPort, deviceInfo.getDdnsPort());
        editor.putString(deviceUsername, deviceInfo.getUsername());
        editor.putString(devicePassword, deviceInfo.getPassword());
        editor.putInt(deviceChannelCount, deviceInfo.getChannelCount());
        editor.putInt(deviceIpChannelCount, deviceInfo.getIpChannelCount());
        editor.putInt(deviceZeroChannelCount, deviceInfo.getZeroChannelCount());
        editor.commit();
    }

	public String getDeviceSerialNo() {
		SharedPreferences sp = context.getSharedPreferences(devicePrefsName, Context.MODE_PRIVATE);
		return sp.getString(deviceSerialNo, "");
	}

	public long getDeviceId() {
		SharedPreferences sp = context.getSharedPreferences(devicePrefsName, Context.MODE_PRIVATE);
		// -1 means no device has been saved.
		return sp.getLong(deviceId, -1);
	}

	public String getDeviceName() {
		SharedPreferences sp = context.getSharedPreferences(devicePrefsName, Context.MODE_PRIVATE);
		return sp.getString(deviceName, "");
	}

	public int getDeviceRegMode() {
		SharedPreferences sp = context.getSharedPreferences(devicePrefsName, Context.MODE_PRIVATE);
		// Defaults to 1, whereas getDeviceLastRegMode defaults to 0 for its own key.
		return sp.getInt(deviceRegMode, 1);
	}

	public String getDeviceIp() {
		SharedPreferences sp = context.getSharedPreferences(devicePrefsName, Context.MODE_PRIVATE);
		return sp.getString(deviceIp, "");
	}

	public String getDeviceDdnsAddress() {
		SharedPreferences sp = context.getSharedPreferences(devicePrefsName, Context.MODE_PRIVATE);
		return sp.getString(deviceDdnsAddress, "");
	}

	public String getDeviceDdnsMarker() {
		SharedPreferences sp = context.getSharedPreferences(devicePrefsName, Context.MODE_PRIVATE);
		return sp.getString(deviceDdnsMarker, "");
	}

	public int getDevicePort() {
		SharedPreferences sp = context.getSharedPreferences(devicePrefsName, Context.MODE_PRIVATE);
		return sp.getInt(devicePort, 0);
	}

	public int getDeviceDdnsPort() {
		SharedPreferences sp = context.getSharedPreferences(devicePrefsName, Context.MODE_PRIVATE);
		return sp.getInt(deviceDdnsPort, 0);
	}

	public String getDeviceUsername() {
		SharedPreferences sp = context.getSharedPreferences(devicePrefsName, Context.MODE_PRIVATE);
		return sp.getString(deviceUsername, "");
	}

	public String getDevicePassword() {
		SharedPreferences sp = context.getSharedPreferences(devicePrefsName, Context.MODE_PRIVATE);
		return sp.getString(devicePassword, "");
	}

	public int getDeviceChannelCount() {
		SharedPreferences sp = context.getSharedPreferences(devicePrefsName, Context.MODE_PRIVATE);
		return sp.getInt(deviceChannelCount, 0);
	}

	public int getDeviceIpChannelCount() {
		SharedPreferences sp = context.getSharedPreferences(devicePrefsName, Context.MODE_PRIVATE);
		return sp.getInt(deviceIpChannelCount, 0);
	}

	public int getDeviceZeroChannelCount() {
		SharedPreferences sp = context.getSharedPreferences(devicePrefsName, Context.MODE_PRIVATE);
		return sp.getInt(deviceZeroChannelCount, 0);
	}

	/**
	 * 记录更新的相关信息
	 */
	public void saveUpdateInfo(int versionCode, String versionName,
			String changeLog) {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("update_version_code", versionCode);
		editor.putString("update_version", versionName);
		editor.putString("update_recent_changes", changeLog);
		editor.commit();
	}

	/**
	 * 获取当前版本的VersionCode
	 */
	public int getCurrentVersionCode() {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		// Returns 0 until setCurrentVersionCode stores a value. GlobalApplication.onCreate copies
		// this into its currentVersionCode.
		return sp.getInt("current_version_code", 0);
	}

	/**
	 * 获取版本更新的VersionCode
	 */
	public int getUpdateVersionCode() {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		// Defaults to 1 when saveUpdateInfo has never run.
		return sp.getInt("update_version_code", 1);
	}

	/**
	 * 设置当前版本的VersionCode
	 */
	public void setCurrentVersionCode(int version) {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt("current_version_code", version);
		editor.commit();
	}

	/**
	 * 获取更新的VersionName
	 */
	public String getUpdateVersion() {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		return sp.getString("update_version", "");
	}

	/**
	 * 获取更新的UpdateLog
	 */
	public String getUpdateRecentChanges() {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		return sp.getString("update_recent_changes", "");
	}

	/**
	 * 该版本更新忽略，记录下来等待下次更新的VersionCode
	 */
	public void setUpdateCancel() {
		// Stores only a flag, not which version was ignored. clearUpdateCancel removes the key, so
		// isUpdateCancelSet goes back to false.
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("update_set_cancel", true);
		editor.commit();
	}

	/**
	 * 清除忽略标志，更新后需要清除该标志
	 */
	public void clearUpdateCancel() {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove("update_set_cancel");
		editor.commit();
	}

	/**
	 * 该版本的标志是否已经被忽略
	 */
	public boolean isUpdateCancelSet() {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		return sp.getBoolean("update_set_cancel", false);
	}

	/**
	 * 设置GCM registerID
	 */
	public void setGcmRegisterId(String gcmRegisterID) {
		// A null or empty ID is ignored, so this setter can never blank a stored ID.
		if (!TextUtils.isEmpty(gcmRegisterID)) {
			SharedPreferences sp = context.getSharedPreferences("system_config",
					Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("gcmRegisterID", gcmRegisterID);
			editor.commit();
		}
	}

	/**
	 * 获取GCM registerID
	 */
	public String getGcmRegisterId() {
		String defaultValue = "";
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		return sp.getString("gcmRegisterID", defaultValue);
	}

	/**
	 * 获取当前时间
	 */
	public String getCurrentTime() {
		String defaultValue = "";
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		// Returns the time string last passed to saveTrafficStats, not the current clock. It is ""
		// before any save.
		return sp.getString("current_time", defaultValue);
	}

	/**
	 * 获取移动网络当日统计流量
	 */
	public long getMobileTodayTraffic() {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		return sp.getLong("mobile_today_traffic", 0);
	}

	/**
	 * 获取移动网络当月统计流量
	 */
	public long getMobileMonthTraffic() {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		return sp.getLong("mobile_month_traffic", 0);
	}

	/**
	 * 获取移动网络历史统计流量
	 */
	public long getMobileHistoryTraffic() {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		return sp.getLong("mobile_history_traffic", 0);
	}

	/**
	 * 获取WIFI网络当日统计流量
	 */
	public long getWifiTodayTraffic() {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		return sp.getLong("wifi_today_traffic", 0);
	}

	/**
	 * 获取WIFI网络当月统计流量
	 */
	public long getWifiMonthTraffic() {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		return sp.getLong("wifi_month_traffic", 0);
	}

	/**
	 * 获取WIFI网络历史统计流量
	 */
	public long getWifiHistoryTraffic() {
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		return sp.getLong("wifi_history_traffic", 0);
	}

	/**
	 * 记录流量统计
	 * 
	 * @param mobileToday
	 *            移动数据当日流量
	 * @param mobileMonth
	 *            移动数据当月流量
	 * @param mobileHistory
	 *            移动数据历史统计流量
	 * @param wifiToday
	 *            wifi数据当日流量
	 * @param wifiMonth
	 *            wifi数据当月流量
	 * @param wifiHistory
	 *            wifi数据历史统计流量
	 * @param currentTime
	 *            统计流量，现在的时间
	 */
	public void saveTrafficStats(long mobileToday, long mobileMonth,
			long mobileHistory, long wifiToday, long wifiMonth,
			long wifiHistory, String currentTime) {
		// All six counters and the time go into one commit, so the getters read a set that was
		// saved together.
		SharedPreferences sp = context.getSharedPreferences("system_config",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong("mobile_today_traffic", mobileToday);
		editor.putLong("mobile_month_traffic", mobileMonth);
		editor.putLong("mobile_history_traffic", mobileHistory);
		editor.putLong("wifi_today_traffic", wifiToday);
		editor.putLong("wifi_month_traffic", wifiMonth);
		editor.putLong("wifi_history_traffic", wifiHistory);
		editor.putString("current_time", currentTime);
		editor.commit();
	}

	/**
	 * 获取硬件固定码
	 */
	public String getHardwareCode()
	{
		// Asks Shipin7NetSDK for the code only when none is stored, then caches it, so later calls
		// return the stored value without calling the SDK. GlobalApplication.getInstance() must
		// already be set when the SDK is called.
		SharedPreferences sp = context.getSharedPreferences("system_config", Context.MODE_PRIVATE);
		String hardwareCode = sp.getString("hardware_code", "");
		// getString yields "" for an absent key; the null test covers a stored null.
		if ((hardwareCode == null) || ("".equals(hardwareCode)))
		{
			hardwareCode = Shipin7NetSDK.getHarewareCode(GlobalApplication.getInstance());
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("hardware_code", hardwareCode);
            editor.commit();
		}
		return hardwareCode;
	}
}
