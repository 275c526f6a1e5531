/*
 * Application subclass that prepares, at process start, the shared state the rest of the app
 * reaches through the static getInstance(). That state covers local preferences, a main-thread
 * Handler, the largest pbuffer size EGL reports, the database with its DAOs, and the native
 * network, cloud and RTSP SDKs. onCreate runs these steps in a fixed order. It then registers a
 * ScreenReceiver, which passes screen on/off broadcasts to the IntentListener list kept here. The
 * other members are plain holders for display and playback values (screen size, preview, zoom and
 * full rects, offsets, window edges, bit and frame rate) that other components set and read back.
 * release() cleans up the network SDK, logs out of Shipin7NetSDK when enabled, and unregisters the
 * receiver.
 */
package com.elvoro.KTnC.global;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.opengl.EGL14;
import android.os.Environment;
import android.os.Handler;

import com.hik.CASClient.CASClient;
import com.hik.RtspClient.RtspClient;
import com.hikvision.netsdk.HCNetSDK;
import com.hikvision.netsdk.NET_DVR_SDKLOCAL_CFG;
import com.hikvision.shipin7sdk.Shipin7NetSDK;
import com.hikvision.shipin7sdk.exception.VideoGoNetSDKException;
import com.elvoro.KTnC.db.AccountDao;
import com.elvoro.KTnC.db.AlarmDao;
import com.elvoro.KTnC.db.ChannelDao;
import com.elvoro.KTnC.db.ConfigDao;
import com.elvoro.KTnC.db.DbManager;
import com.elvoro.KTnC.db.DbOpenHelper;
import com.elvoro.KTnC.db.DeviceDao;
import com.elvoro.KTnC.db.RecordDao;
import com.elvoro.KTnC.db.UserDao;
import com.elvoro.KTnC.sysconfig.AppKeyProvider;
import com.elvoro.KTnC.util.DeviceUtil;
import com.elvoro.KTnC.util.LogUtil;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

import org.MediaPlayer.PlayM4.Player;

public class GlobalApplication extends Application {
    /**
     * Starts at 1, but onCreate overwrites it with the value stored by LocalConfig. That value is
     * 0 when setCurrentVersionCode has never been called.
     */
    public int currentVersionCode = 1;
    /**
     * Assigned in onCreate, right after LocalConfig.init and the Handler. getInstance() returns
     * null before that point.
     */
    private static GlobalApplication instance = null;
    private DbManager dbManager = null;
    private Handler mainHandler = null;
    private String activeAccount;

    private boolean hwDecodeEnabled = false;

    private float displayScale;
    private int screenWidth = 0;
    private int screenHeight = 0;
    private boolean running = false;
    private int channelCount = 0;

    private Rect previewRect = null;
    private int xOffset = 0;
    private int yOffset = 0;

    private Rect zoomRect = null;

    private Rect fullRect = null;
    private int viewWidth = 0;
    private int viewHeight = 0;

    private int windowLeft = 0;
    private int windowTop = 0;
    private int windowRight = 0;
    private int windowBottom = 0;
    private int bitRate = 0;
    private int frameRate = 0;
    private int frameCount;

    /**
     * Attribute list for eglChooseConfig. It asks for configs that can back a window surface and
     * render with OpenGL ES 2. EGL_NONE ends the key/value pairs.
     */
    private static final int[] eglConfigAttribs = new int[]{
            EGL10.EGL_SURFACE_TYPE, EGL10.EGL_WINDOW_BIT,
            EGL10.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL10.EGL_NONE
    };

    /**
     * Initial values only. onCreate replaces both with EGL_MAX_PBUFFER_WIDTH and
     * EGL_MAX_PBUFFER_HEIGHT of the first matching config, and getEglAttrA/getEglAttrB return
     * them.
     */
    private int maxPbufferWidth = 1024;
    private int maxPbufferHeight = 1024;

    private BroadcastReceiver screenReceiver = null;
    private ConnectivityManager connectivityManager = null;

    /**
     * Guarded by its own monitor: addListener, removeListener and ScreenReceiver.onReceive all
     * synchronize on this list, so a registration change never interleaves with a dispatch. It is
     * package-private so ScreenReceiver can iterate it directly.
     */
    final ArrayList<IntentListener> listeners = new ArrayList<IntentListener>();
    static public boolean mockMode = false;
    /**
     * When false, onCreate skips CASClient, Shipin7NetSDK and RtspClient setup, and release()
     * skips the logout. cloudEnabled is consulted only when this flag is true.
     */
    static public boolean sdkEnabled = true;
    static public boolean cloudEnabled = true;

    public static GlobalApplication getInstance() {
        return instance;
    }

    /**
     * Stays -1 until onCreate stores the result of DeviceUtil.getSdkStatus().
     */
    public static int sdkStatus = -1;

    /**
     * onCreate sets this to match the Shipin7NetSDK endpoint it picks. It is always false when
     * cloudEnabled is false.
     */
    public static boolean chineseLocale = false;


    @Override
    public void onCreate() {
        super.onCreate();

        //初始化本地配置
        LocalConfig.getInstance().init(this);
        //初始化主线程的handler
        mainHandler = new Handler();
        // LocalConfig is initialised before this assignment. Code that depends on both, such as
        // LocalConfig.getHardwareCode, works only once this line has run.
        instance = this;
        // Replaces the initial 1 with the stored code, which is 0 on a fresh install.
        currentVersionCode = LocalConfig.getInstance().getCurrentVersionCode();
        // Query OpenGL ES version.
        EGL10 egl = (EGL10) EGLContext.getEGL();
        EGLDisplay display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // version receives the EGL major and minor numbers. Only the display initialisation
        // matters for the queries below.
        egl.eglInitialize(display, version);
        // Query EGL Surface Configuration.
        // Find out how many configurations suffice.
        int[] configsCount = new int[1];
        // The first pass passes a null array, so it only counts the matching configs into
        // configsCount[0]. This lets the array below be sized exactly.
        egl.eglChooseConfig(display, eglConfigAttribs, null, 0, configsCount);
        // Get all matching configurations.
        EGLConfig[] configs = new EGLConfig[configsCount[0]];
        // The second pass fills the array with up to configs.length matches.
        egl.eglChooseConfig(display, eglConfigAttribs, configs, configs.length, configsCount);
        // Take the first configuration and read its maximum pbuffer width and height.
        EGLConfig chosenConfig = configs[0];
        // A one-element out-parameter reused for both attribute reads. Each value is copied into
        // its field before the next call overwrites it.
        int[] tmpValue = new int[1];
        egl.eglGetConfigAttrib(display, chosenConfig, EGL10.EGL_MAX_PBUFFER_WIDTH, tmpValue);
        maxPbufferWidth = tmpValue[0];
        egl.eglGetConfigAttrib(display, chosenConfig, EGL10.EGL_MAX_PBUFFER_HEIGHT, tmpValue);
        maxPbufferHeight = tmpValue[0];
        LogUtil.init();


        sdkStatus = DeviceUtil.getSdkStatus();


        // Passes the application context, so the DbManager is not tied to any shorter-lived
        // context.
        initDb(this.getApplicationContext());

        //初始化网络SDK
        HCNetSDK.getInstance().NET_DVR_Init();
        // The order matters here: NET_DVR_Init runs on the line above. initSdk then sets the
        // ability path, local config and connect time on the same HCNetSDK singleton.
        GlobalApplication.initSdk(this.getApplicationContext());


        Environment.getExternalStorageDirectory().getPath();
        //初始化云视通SDK
        if (sdkEnabled) {
            // CASClient is initialised before Shipin7NetSDK.init and RtspClient.initLib, all
            // inside the sdkEnabled branch.
            CASClient.initLib();
            if (cloudEnabled) {
                // On the first run there is no stored language flag, so the device locale decides
                // and the result is saved. Later launches use the stored flag even if the system
                // language changes. Example: the first launch with language "zh" picks the first
                // endpoint and stores true; every later launch takes the else branch below and
                // reads true.
                if (LocalConfig.getInstance().isLanguagePrefMissing()) {
                    String language = getResources().getConfiguration().locale.getLanguage();
                    if (language.endsWith("zh")) {
                        Shipin7NetSDK.init(getApplicationContext(), "https://i.ys7.com", AppKeyProvider.getAppKey(this));
                        chineseLocale = true;
                        LocalConfig.getInstance().setChineseLanguage(true);
                    } else {
                        chineseLocale = false;
                        Shipin7NetSDK.init(getApplicationContext(), "https://i.ezviz7.com", AppKeyProvider.getAppKey(this));
                        LocalConfig.getInstance().setChineseLanguage(false);
                    }
                } else {
                    // isLastLanguageChinese defaults to true for a missing key. This branch runs
                    // only when the key exists, so the stored value is what decides.
                    boolean isCn = LocalConfig.getInstance().isLastLanguageChinese();
                    if (isCn) {
                        chineseLocale = true;
                        Shipin7NetSDK.init(getApplicationContext(), "https://i.ys7.com", AppKeyProvider.getAppKey(this));
                    } else {
                        chineseLocale = false;
                        Shipin7NetSDK.init(getApplicationContext(), "https://i.ezviz7.com", AppKeyProvider.getAppKey(this));
                    }
                }
            } else {
                // With cloud disabled, the non-Chinese endpoint is always used and no language
                // flag is written.
                chineseLocale = false;
                Shipin7NetSDK.init(getApplicationContext(), "https://i.ezviz7.com", AppKeyProvider.getAppKey(this));
            }


            RtspClient.initLib();
        }


        // The receiver keeps this application so it can reach listeners. It stays registered until
        // release() unregisters it.
        screenReceiver = new ScreenReceiver(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(screenReceiver, intentFilter);

        // Builds one log line holding the native player library version and the network library
        // version.
        String sdkVersion = "GlobalApplication 播放库版本： " + Player.getInstance().getSdkVersion()
                + " 网络库版本： " + HCNetSDK.getInstance().NET_DVR_GetSDKVersion();


        LogUtil.log(sdkVersion);
    }

    static {
        // Runs when the class loads, which is before onCreate. The three native libraries are
        // therefore loaded, in this order, before any SDK call in onCreate.
        System.loadLibrary("gnustl_shared");
        System.loadLibrary("SystemTransform");
        System.loadLibrary("streamconvert");
    }
    /**
     * Null is ignored. Duplicates are not checked, so a listener added twice receives each intent
     * twice.
     */
    public final void addListener(final IntentListener intentlistener) {
        synchronized (listeners) {
            if(intentlistener != null)
                listeners.add(intentlistener);
        }
    }
    public final DbManager getDbManager()
    {
        return dbManager;
    }
    public final String getActiveAccount()
    {
        return activeAccount;
    }
    public final void setDisplayScale(float displayScale)
    {
        this.displayScale = displayScale;
    }
    public final void setScreenWidth(int screenWidth)
    {
        this.screenWidth = screenWidth;
    }
    /**
     * NET_DVR_Cleanup always runs. A logout failure is only printed, so the receiver is still
     * unregistered afterwards. Call this at most once per registration, because unregisterReceiver
     * throws IllegalArgumentException for a receiver that is no longer registered.
     */
    public final void release()
    {
        HCNetSDK.getInstance().NET_DVR_Cleanup();
        if(sdkEnabled)
        {
           try{
                Shipin7NetSDK.getInstace().logout();

           }
            catch (VideoGoNetSDKException e)
            {
                e.printStackTrace();
            }
        }
        unregisterReceiver(screenReceiver);
    }
    public final void setScreenHeight(int screenHeight)
    {
        this.screenHeight = screenHeight;
    }
    /**
     * ArrayList.remove drops only the first equal entry, so a listener added twice needs two
     * removals.
     */
    public final void removeListener(final IntentListener intentlistener) {
        synchronized (listeners) {
            if(intentlistener != null)
                listeners.remove(intentlistener);
        }
    }
    public final int getScreenWidth()
    {
        return screenWidth;
    }




    public final int getScreenHeight()
    {
        return screenHeight;
    }

    public final void setPreviewRect(Rect previewRect)
    {
        this.previewRect = previewRect;
    }

    public final void setXOffset(int xOffset)
    {
        this.xOffset = xOffset;
    }

    public final void setYOffset(int yOffset)
    {
        this.yOffset = yOffset;
    }

    public final void setZoomRect(Rect zoomRect)
    {
        this.zoomRect = zoomRect;
    }

    public final Rect getFullRect()
    {
        return fullRect;
    }

    public final void setFullRect(Rect fullRect)
    {
        this.fullRect = fullRect;
    }

    public final void setViewWidth(int viewWidth)
    {
        this.viewWidth = viewWidth;
    }

    public final void setViewHeight(int viewHeight)
    {
        this.viewHeight = viewHeight;
    }

    public final Handler getMainHandler()
    {
        return mainHandler;
    }

    public final void setWindowLeft(int windowLeft)
    {
        this.windowLeft = windowLeft;
    }

    public final void setWindowTop(int windowTop)
    {
        this.windowTop = windowTop;
    }

    public final void setWindowRight(int windowRight)
    {
        this.windowRight = windowRight;
    }

    public final void setWindowBottom(int windowBottom)
    {
        this.windowBottom = windowBottom;
    }

    public final void setBitRate(int bitRate)
    {
        this.bitRate = bitRate;
    }

    public final void setFrameRate(int frameRate)
    {
        this.frameRate = frameRate;
    }

    public final void setFrameCount(int frameCount)
    {
        this.frameCount = frameCount;
    }

    /**
     * The system service is looked up on the first call and cached for later ones.
     */
    public final ConnectivityManager getConnectivityManager()
    {
        if(connectivityManager == null)
            connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager;
    }

    public final Rect getPreviewRect()
    {
        return previewRect;
    }

    public final Rect getZoomRect()
    {
        return zoomRect;
    }

    public final int getViewWidth()
    {
        return viewWidth;
    }

    public final int getViewHeight()
    {
        return viewHeight;
    }

    public final void setActiveAccount(String activeAccount)
    {
        this.activeAccount = activeAccount;
    }

    public final boolean isHwDecodeEnabled()
    {
        return hwDecodeEnabled;
    }

    public final void setHwDecodeEnabled(boolean hwDecodeEnabled)
    {
        this.hwDecodeEnabled = hwDecodeEnabled;
    }

    public final int getXOffset()
    {
        return xOffset;
    }

    public final int getYOffset()
    {
        return yOffset;
    }

    /**
     * Returns the maximum pbuffer width read from EGL in onCreate.
     */
    public final int getEglAttrA()
    {
        return maxPbufferWidth;
    }

    /**
     * Returns the maximum pbuffer height read from EGL in onCreate.
     */
    public final int getEglAttrB()
    {
        return maxPbufferHeight;
    }

    public final int getWindowLeft()
    {
        return windowLeft;
    }

    public final int getWindowRight()
    {
        return windowRight;
    }

    public final int getWindowBottom()
    {
        return windowBottom;
    }

    public final int getWindowTop()
    {
        return windowTop;
    }

    public final int getBitRate()
    {
        return bitRate;
    }

    public final int getFrameRate()
    {
        return frameRate;
    }

    public final void setRunning(boolean running)
    {
        this.running = running;
    }

    public final void setChannelCount(int channelCount)
    {
        this.channelCount = channelCount;
    }


    public final int getChannelCount()
    {
        return channelCount;
    }

    public final boolean isRunning()
    {
        return running;
    }

    /**
     * synchronized plus the null check mean the database is opened once, however many callers
     * arrive. All DAOs share the one writable SQLiteDatabase, so the helper must open it before
     * any DAO is built.
     */
    public final synchronized void initDb(Context context) {
        if (dbManager == null) {
            dbManager = new DbManager(context);
            if (!dbManager.opened) {
                dbManager.openHelper = new DbOpenHelper(dbManager.context);
                // SQLiteOpenHelper creates or upgrades the database file on this first open.
                dbManager.database = dbManager.openHelper.getWritableDatabase();
                dbManager.opened = true;
                dbManager.deviceDao = new DeviceDao(dbManager.database);
                dbManager.accountDao = new AccountDao(dbManager.database);
                dbManager.channelDao = new ChannelDao(dbManager.database);
                dbManager.alarmDao = new AlarmDao(dbManager.database);
                dbManager.configDao = new ConfigDao(dbManager.database);
                dbManager.userDao = new UserDao(dbManager.database);
                dbManager.recordDao = new RecordDao(dbManager.database);
            }
        }
    }

    /**
     * Static so it can run with any Context. It points the SDK's ability path at the app's package
     * resource path and the external storage root, enables ability parsing, and sets the connect
     * time to 8000.
     */
    public static void initSdk(Context context) {
        String packagePath = context.getApplicationContext().getPackageResourcePath();
        String sdcard_dir = Environment.getExternalStorageDirectory().getPath();
        HCNetSDK.getInstance().NET_DVR_SetSimAbilityPath(packagePath, sdcard_dir);
        NET_DVR_SDKLOCAL_CFG net_dvr_sdklocal_cfg = new NET_DVR_SDKLOCAL_CFG();

        // Only this field is set; the rest of the struct keeps the values from its constructor.
        net_dvr_sdklocal_cfg.byEnableAbilityParse = 1;
        HCNetSDK.getInstance().NET_DVR_SetSDKLocalConfig(net_dvr_sdklocal_cfg);

        HCNetSDK.getInstance().NET_DVR_SetConnectTime(8000);
    }


    /**
     * Reads the current configuration on every call. Returns true only for ORIENTATION_LANDSCAPE;
     * portrait, square and undefined all give false.
     */
    public final boolean isLandscape()
    {
        boolean flag = false;
        switch(getResources().getConfiguration().orientation)
        {
        case Configuration.ORIENTATION_LANDSCAPE:
            flag = true;
            break;

        default:
            flag = false;
            break;
        }
        return flag;
    }

    public final int getCurrentVersionCode()
    {
        return currentVersionCode;
    }

}
