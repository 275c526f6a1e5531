/*
 * Robolectric tests of GlobalApplication's startup and screen-event handling, run against the
 * application Robolectric creates and starts for each test. The SDK classes it calls are stubs
 * that keep what they are given, so the tests read back init flags, paths, timeouts, the cloud
 * server and the key. Broadcasts go through the main looper, which broadcast() drains before any
 * assertion. The server address follows the saved language, then the locale, then cloudEnabled.
 */
package com.elvoro.KTnC.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.elvoro.KTnC.R;
import com.elvoro.KTnC.db.DbManager;
import com.elvoro.KTnC.util.NetworkUtil;
import com.hik.CASClient.CASClient;
import com.hik.RtspClient.RtspClient;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.shipin7sdk.Shipin7NetSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlobalApplicationTest {
    /**
     * Robolectric builds the application and runs onCreate before each test, so every test begins
     * after startup.
     */
    private final GlobalApplication app = (GlobalApplication) RuntimeEnvironment.getApplication();

    private final List<String> received = new ArrayList<>();
    /**
     * Records only each delivered intent's action, in arrival order.
     */
    private final IntentListener recorder = intent -> received.add(intent.getAction());

    private void broadcast(String... actions) {
        for (String action : actions) {
            app.sendBroadcast(new Intent(action));
        }
        // Broadcasts wait on the main looper; idling it delivers them before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startInitialisesTheApp() {
        assertSame(app, GlobalApplication.getInstance());
        assertNotNull(app.getMainHandler());
        // 4096 and 2048 match the maximum pbuffer width and height that the EGLImpl stub reports
        // for its one config.
        assertEquals(4096, app.getEglAttrA());
        assertEquals(2048, app.getEglAttrB());
        // sdkStatus is static and must equal the device API level, which DeviceUtil also returns.
        assertEquals(Build.VERSION.SDK_INT, GlobalApplication.sdkStatus);

        DbManager db = app.getDbManager();
        // The database must be open for writing, not just present.
        assertTrue(db.opened && db.database.isOpen() && !db.database.isReadOnly());
        assertTrue(db.deviceDao != null && db.accountDao != null && db.channelDao != null && db.alarmDao != null
                && db.configDao != null && db.userDao != null && db.recordDao != null);

        HCNetSDK sdk = HCNetSDK.getInstance();
        assertTrue(sdk.initialised);
        // The SDK must receive the app's package path from getPackageResourcePath.
        assertEquals(app.getPackageResourcePath(), sdk.packagePath);
        assertEquals(1, sdk.localConfig.byEnableAbilityParse);
        assertEquals(8000, sdk.connectTimeMs);
        assertTrue(CASClient.initialised && RtspClient.initialised);
        // The cloud SDK must be started with the same app_key resource that AppKeyProvider reads.
        assertEquals(app.getString(R.string.app_key), Shipin7NetSDK.getInstace().appKey);
        // A KTnC line exists only if LogUtil was enabled before it was written; the first must
        // carry the network library version text.
        assertTrue(ShadowLog.getLogsForTag("KTnC").get(0).msg.contains("网络库版本"));
        app.addListener(recorder);
        // A listener added after startup still gets events, so the screen receiver stays
        // registered.
        broadcast(Intent.ACTION_SCREEN_ON);
        assertEquals(Collections.singletonList(Intent.ACTION_SCREEN_ON), received);
    }

    @Test
    public void cloudRegionFollowsTheSavedChoiceElseTheLocale() {
        // Under Robolectric's default English locale with no saved choice, startup picks the
        // non-Chinese server and saves a not-Chinese language choice.
        assertEquals("https://i.ezviz7.com", Shipin7NetSDK.getInstace().serverAddress);
        assertFalse(LocalConfig.getInstance().isLanguagePrefMissing() || LocalConfig.getInstance().isLastLanguageChinese());

        // Saving Chinese and rerunning onCreate shows that the saved choice wins over the English
        // locale.
        LocalConfig.getInstance().setChineseLanguage(true);
        // The Shipin7NetSDK stub replaces its instance on each init, so the address read next
        // comes from this second start.
        app.onCreate();
        assertEquals("https://i.ys7.com", Shipin7NetSDK.getInstace().serverAddress);
        assertTrue(GlobalApplication.chineseLocale);
    }

    /**
     * The zh qualifier gives this test a Chinese locale, so startup records Chinese.
     */
    @Test
    @Config(qualifiers = "zh")
    public void chineseLocalePicksYs7UnlessCloudIsDisabled() {
        assertEquals("https://i.ys7.com", Shipin7NetSDK.getInstace().serverAddress);
        assertTrue(LocalConfig.getInstance().isLastLanguageChinese());

        // cloudEnabled is static, so finally restores it; otherwise later tests in the same JVM
        // would start with the cloud off.
        GlobalApplication.cloudEnabled = false;
        try {
            app.onCreate();
        } finally {
            GlobalApplication.cloudEnabled = true;
        }
        // With the cloud off, even a Chinese locale gets the non-Chinese address.
        assertEquals("https://i.ezviz7.com", Shipin7NetSDK.getInstace().serverAddress);
    }

    @Test
    public void screenEventsReachAddedListenersOnly() {
        app.addListener(recorder);
        broadcast(Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF);
        app.removeListener(recorder);
        // After removal this broadcast reaches no recorder, so received holds only the first two
        // actions.
        broadcast(Intent.ACTION_SCREEN_ON);
        assertEquals(Arrays.asList(Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF), received);
    }

    @Test
    public void toastOnlyOnScreenOnWithoutNetworkWhileOnTop() {
        // With Robolectric's default connected network, screen-on must not toast.
        broadcast(Intent.ACTION_SCREEN_ON);
        assertNull(ShadowToast.getLatestToast());

        // A null active network makes NetworkUtil.isNetworkAvailable return false.
        shadowOf(app.getConnectivityManager()).setActiveNetworkInfo(null);
        // Screen-off never toasts, even with no network.
        broadcast(Intent.ACTION_SCREEN_OFF);
        assertNull(ShadowToast.getLatestToast());
        broadcast(Intent.ACTION_SCREEN_ON);
        // The toast text comes from the kErrorNetworkNotReachable resource.
        assertEquals(app.getString(R.string.kErrorNetworkNotReachable), ShadowToast.getTextOfLatestToast());

        // Clears recorded toasts so the later null check sees only new ones.
        ShadowToast.reset();
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The first running process is taken as the app's own; dropping it to background means the
        // app is no longer on top.
        ActivityManager.RunningAppProcessInfo process = activityManager.getRunningAppProcesses().get(0);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf(activityManager).setProcesses(Collections.singletonList(process));
        broadcast(Intent.ACTION_SCREEN_ON);
        // Without network but in the background, screen-on stays silent.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void releaseCleansUpAndStopsScreenEvents() {
        app.addListener(recorder);
        // release must unregister the screen receiver, clean up HCNetSDK and log out of
        // Shipin7NetSDK.
        app.release();
        broadcast(Intent.ACTION_SCREEN_ON);
        assertTrue(received.isEmpty());
        assertFalse(HCNetSDK.getInstance().initialised);
        assertTrue(Shipin7NetSDK.getInstace().loggedOut);
    }

    @Test
    public void networkAndOrientationAreTheDevices() {
        assertTrue(NetworkUtil.isNetworkAvailable());
        shadowOf(app.getConnectivityManager()).setActiveNetworkInfo(null);
        assertFalse(NetworkUtil.isNetworkAvailable());

        assertFalse(app.isLandscape());
        // Changing qualifiers after startup still flips the result, so isLandscape reads the
        // current configuration.
        RuntimeEnvironment.setQualifiers("land");
        assertTrue(app.isLandscape());
    }
}
