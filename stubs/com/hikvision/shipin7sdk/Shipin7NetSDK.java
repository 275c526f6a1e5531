// Stand-in for the camera vendor's cloud account SDK: keeps the server and key it is given,
// signs in to no server.
package com.hikvision.shipin7sdk;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.hikvision.shipin7sdk.exception.VideoGoNetSDKException;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Shipin7NetSDK {
    private static final String TAG = "Shipin7NetSDK";
    private static Shipin7NetSDK instance = null;

    public final String serverAddress;
    public final String appKey;
    public boolean loggedOut = false;

    private Shipin7NetSDK(String serverAddress, String appKey) {
        this.serverAddress = serverAddress;
        this.appKey = appKey;
    }

    public static synchronized void init(Context context, String serverAddress, String appKey) {
        instance = new Shipin7NetSDK(serverAddress, appKey);
        Log.i(TAG, "init " + serverAddress + " appKey=" + appKey);
    }

    public static synchronized Shipin7NetSDK getInstace() {
        return instance;
    }

    /**
     * Only sets a flag and logs, unlike the real SDK, which ends the account session with the
     * server.
     */
    public void logout() throws VideoGoNetSDKException {
        loggedOut = true;
        Log.i(TAG, "logout");
    }

    /** A digest of this device's identifiers. */
    public static String getHarewareCode(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String identity = androidId + "|" + Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.FINGERPRINT;
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(identity.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
