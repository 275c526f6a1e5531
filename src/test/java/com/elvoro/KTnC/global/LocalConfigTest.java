/*
 * Robolectric tests of the LocalConfig singleton, which keeps settings in the system_config
 * SharedPreferences file. Robolectric gives each test fresh preferences, written only by app
 * startup and by the test itself, so defaults show until a setter writes. One test reads the raw
 * file to show that the account password is not stored as given. Another clears the file to reach
 * the state before any language was saved.
 */
package com.elvoro.KTnC.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.provider.Settings;

import com.elvoro.KTnC.devicemanager.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalConfigTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final LocalConfig config = LocalConfig.getInstance();

    @Test
    public void playbackSwitchesAreOnUntilSaved() {
        // All three playback switches read true before anything is saved.
        assertTrue(config.isCheckChannel() && config.isStartLive() && config.isRealPlay());
        config.setCheckChannel(false);
        config.setStartLive(false);
        config.setRealPlay(false);
        assertFalse(config.isCheckChannel() || config.isStartLive() || config.isRealPlay());
    }

    @Test
    public void localPasswordIsSavedAndCleared() {
        config.setPassword("1234");
        assertEquals("1234", config.getPassword());
        config.clearPassword();
        // Clearing leaves an empty string, not null.
        assertEquals("", config.getPassword());
    }

    @Test
    public void accountPasswordIsStoredEncrypted() {
        config.saveAccount("user", "密码pass");
        // Reads the raw preference to see what is really stored, bypassing LocalConfig's
        // decryption.
        String stored = app.getSharedPreferences("system_config", Context.MODE_PRIVATE).getString("sp7_account_password", "");
        // Non-empty and free of the plaintext, so the password is not stored as given.
        assertFalse(stored.isEmpty() || stored.contains("pass"));
        assertEquals("user", config.getSp7AccountUsername());
        // The round trip must keep non-ASCII text intact through encryption and decryption.
        assertEquals("密码pass", config.getSp7AccountPassword());

        config.saveAccount("user", "");
        // An empty password reads back as empty.
        assertEquals("", config.getSp7AccountPassword());
        // Auto-login stays off until it is set explicitly, whatever saveAccount was given.
        assertFalse(config.isSp7AutoLogin());
        config.setSp7AutoLogin(true);
        assertTrue(config.isSp7AutoLogin());
    }

    @Test
    public void deviceBeingAddedIsReadBack() {
        // These defaults come from LocalConfig, not from DeviceInfo, whose own fields start at 0
        // and null.
        assertFalse(config.isAddDevice());
        assertEquals(-1, config.getDeviceId());
        assertEquals(1, config.getDeviceRegMode());
        assertEquals(0, config.getDeviceLastRegMode());

        DeviceInfo info = new DeviceInfo();
        info.setSerialNo("SN1");
        info.setId(7);
        info.setName("door");
        info.setRegMode(2);
        info.setIp("192.0.2.1");
        info.setDdnsAddress("ddns.example");
        info.setDdnsMarker("marker");
        info.setPort(8000);
        info.setDdnsPort(7071);
        info.setUsername("admin");
        info.setPassword("secret");
        info.setChannelCount(4);
        info.setIpChannelCount(8);
        info.setZeroChannelCount(1);
        // The boolean becomes isAddDevice; the DeviceInfo fields are copied into their own
        // preferences.
        config.saveDeviceInfo(true, info);
        // The last reg mode is stored apart from the device's reg mode, so 3 here does not
        // overwrite the 2 above.
        config.setLastRegMode(3);

        assertTrue(config.isAddDevice());
        // Joining every field with spaces lets one assertion show which value came back wrong.
        assertEquals("SN1 7 door 2 192.0.2.1 ddns.example marker 8000 7071 admin secret 4 8 1 3",
                config.getDeviceSerialNo() + " " + config.getDeviceId() + " " + config.getDeviceName() + " "
                        + config.getDeviceRegMode() + " " + config.getDeviceIp() + " " + config.getDeviceDdnsAddress() + " "
                        + config.getDeviceDdnsMarker() + " " + config.getDevicePort() + " " + config.getDeviceDdnsPort() + " "
                        + config.getDeviceUsername() + " " + config.getDevicePassword() + " " + config.getDeviceChannelCount() + " "
                        + config.getDeviceIpChannelCount() + " " + config.getDeviceZeroChannelCount() + " " + config.getDeviceLastRegMode());
    }

    @Test
    public void updateInfoAndCancelFlag() {
        // The current version code is saved apart from the update info, which saveUpdateInfo
        // writes as code, name and change text.
        config.setCurrentVersionCode(5);
        config.saveUpdateInfo(6, "1.6", "fixes");
        assertEquals("5 6 1.6 fixes", config.getCurrentVersionCode() + " " + config.getUpdateVersionCode() + " "
                + config.getUpdateVersion() + " " + config.getUpdateRecentChanges());
        // The cancel flag carries no value of its own: it is only set, then cleared.
        config.setUpdateCancel();
        assertTrue(config.isUpdateCancelSet());
        config.clearUpdateCancel();
        assertFalse(config.isUpdateCancelSet());
    }

    @Test
    public void emptyPushIdIsIgnored() {
        config.setGcmRegisterId("reg-1");
        // An empty id is ignored, so the earlier id stays.
        config.setGcmRegisterId("");
        assertEquals("reg-1", config.getGcmRegisterId());
    }

    @Test
    public void serverExpirationAndTrafficStatsAreSaved() {
        // -1 means the time was never saved.
        assertEquals(-1, config.getServerExpirationTimeMs());
        config.setServerExpirationTimeMs(1234L);
        assertEquals(1234L, config.getServerExpirationTimeMs());

        // Six counters in order: mobile today, month and history, then Wi-Fi the same, then a time
        // string, each read back through its own getter.
        config.saveTrafficStats(1, 2, 3, 4, 5, 6, "2026-12-16");
        assertEquals("1 2 3 4 5 6 2026-12-16", config.getMobileTodayTraffic() + " " + config.getMobileMonthTraffic() + " "
                + config.getMobileHistoryTraffic() + " " + config.getWifiTodayTraffic() + " " + config.getWifiMonthTraffic() + " "
                + config.getWifiHistoryTraffic() + " " + config.getCurrentTime());
    }

    @Test
    public void hardwareCodeIsComputedOnceThenKept() {
        String code = config.getHardwareCode();
        assertFalse(code.isEmpty());
        // Changing ANDROID_ID would change any code derived from it, so an equal result proves the
        // first code was kept.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "another-device");
        assertEquals(code, config.getHardwareCode());
    }

    @Test
    public void languageChoiceIsMissingUntilSet() {
        // commit clears everything synchronously, including the language choice that app startup
        // saved, so the choice is missing again.
        app.getSharedPreferences("system_config", Context.MODE_PRIVATE).edit().clear().commit();
        assertTrue(config.isLanguagePrefMissing());
        config.setChineseLanguage(true);
        // Saving a choice ends the missing state, and it reads back as Chinese.
        assertFalse(config.isLanguagePrefMissing());
        assertTrue(config.isLastLanguageChinese());
    }
}
