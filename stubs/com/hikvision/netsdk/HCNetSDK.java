// Stand-in for the camera vendor's device network SDK (a native library in the real one):
// it keeps what the app gives it and talks to no device.
package com.hikvision.netsdk;

import android.util.Log;

public final class HCNetSDK {
    private static final String TAG = "HCNetSDK";
    private static final int SDK_VERSION = 0x01000000;
    private static HCNetSDK instance = null;

    public boolean initialised = false;
    public String packagePath = null;
    public String sdcardDir = null;
    public NET_DVR_SDKLOCAL_CFG localConfig = null;
    public int connectTimeMs = 0;

    public static synchronized HCNetSDK getInstance() {
        if (instance == null) {
            instance = new HCNetSDK();
        }
        return instance;
    }

    public void NET_DVR_Init() {
        initialised = true;
        Log.i(TAG, "NET_DVR_Init");
    }

    public void NET_DVR_Cleanup() {
        initialised = false;
        Log.i(TAG, "NET_DVR_Cleanup");
    }

    public void NET_DVR_SetSimAbilityPath(String packagePath, String sdcardDir) {
        this.packagePath = packagePath;
        this.sdcardDir = sdcardDir;
        Log.i(TAG, "NET_DVR_SetSimAbilityPath " + packagePath + " " + sdcardDir);
    }

    public void NET_DVR_SetSDKLocalConfig(NET_DVR_SDKLOCAL_CFG config) {
        localConfig = config;
        Log.i(TAG, "NET_DVR_SetSDKLocalConfig byEnableAbilityParse=" + config.byEnableAbilityParse);
    }

    public void NET_DVR_SetConnectTime(int timeMs) {
        connectTimeMs = timeMs;
        Log.i(TAG, "NET_DVR_SetConnectTime " + timeMs);
    }

    /**
     * Always returns this fixed constant, unlike the real SDK, which reports the version of the
     * native library it has loaded.
     */
    public int NET_DVR_GetSDKVersion() {
        return SDK_VERSION;
    }
}
