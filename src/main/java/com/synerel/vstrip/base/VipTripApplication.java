/*
 * Application subclass that keeps a static handle to itself. Only in the process whose name equals
 * the package name, it initialises, in a fixed order, config, crash reporting, analytics, both
 * image loaders, the AQuery bitmap cache, default fonts, the sell SDK and push. It also stores the
 * app version, network and service provider in public fields and offers static lookups for the
 * warehouse code and province id from preferences.
 */
package com.synerel.vstrip.base;

import android.content.Intent;
import android.text.TextUtils;

import com.androidquery.callback.BitmapAjaxCallback;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.base.BaseApplication;
import com.synerel.vstrip.controller.NewSessionController;
import com.synerel.vstrip.service.WebService;
import com.synerel.vstrip.utils.FontsOverride;
import com.synerel.vstrip.utils.Image.FrescoUtil;
import com.synerel.vstrip.utils.LogUtils;
import com.synerel.vstrip.utils.NewParametersUtils;
import com.synerel.vstrip.utils.NewUserEntityKeeper;
import com.synerel.vstrip.utils.PreferencesUtils;
import com.synerel.vstrip.utils.ProcessUtils;
import com.synerel.vstrip.utils.Utils;
import com.jalsalia.vswlx.base.constants.SellApp;

public class VipTripApplication extends BaseApplication {

    private static final String TAG = "VipTripApplication";
    private static VipTripApplication instance;
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public static float screenDensity = 1.0f;
    public String NETWORK;
    public String SERVICE_PROVIDER;
    public static VipTripApplication getAppInstance() {
        return instance;
    }

    private boolean isDebug = false;

    private static String  ware_house = "VIP_NH";


    /**
     * 软件版本
     */
    public String APP_VERSION = "1";

    /**
     * 软件名称
     */
    public String APP_NAME = "weimeilvxing";


    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Other processes of the app skip init entirely, and a null process name skips it too, so
        // nothing is set up when the name cannot be read.
        String processName = ProcessUtils.getProcessName(this, android.os.Process.myPid());
        if (null != processName) {
            boolean defaultProcess = processName.equals(getPackageName());
            if (defaultProcess) {
                init();
            }
        }
    }

    /**
     * initConfig must come before initSell. It reads isDebug, which initSell passes to
     * SellApp.init, and it calls the NewParametersUtils key setters before initSell reads
     * NewParametersUtils.API_KEY and API_SECRET.
     */
    private void init() {
        initConfig();
        initCrashSDK();
        initUmengSDK();
        initImageLoader();
        initFresco4UIProcess();
        initAquery();
        initText();
        initSell();
        initPush();
    }


    private void initConfig() {
        NewParametersUtils.setAPIKey("YOUR_API_KEY");
        NewParametersUtils.setAPISecret("");

        // Debug flag persisted under is_debug; setDebug changes only the in-memory value.
        isDebug = PreferencesUtils.getBoolean("is_debug", false);
        LogUtils.d(TAG, "initConfig() isDebug = "  + isDebug());
        NewSessionController.getInstance();
        APP_VERSION = Utils.getVersion();
        SERVICE_PROVIDER = Utils.getProvidersName(this);
        NETWORK = Utils.getNet(this);
    }

    private void initSell() {
        ParametersUtils.setAPIKey(NewParametersUtils.API_KEY);
        ParametersUtils.setAPISecret(NewParametersUtils.API_SECRET);
        NewUserEntityKeeper.writeSDKAccessToken();
        SellApp.init(getApplicationContext(), isDebug);
    }

    private void initPush() {
        PushInitManager.getInstance().initAndStart(this);
    }

    private void initWebProcess() {
        Intent intent = new Intent(this, WebService.class);
        startService(intent);
    }

    public void initAquery() {
        // The cast binds to maxMemory() before the division, so limit is an int twelfth of the
        // heap ceiling. A 256 MiB heap (268435456) gives 22369621 pixels, while an 8 MiB heap
        // gives 699050, below the floor, so 1000000 is used instead.
        int limit = (int) Runtime.getRuntime().maxMemory() / 12;
        int cacheLimit = 60;
        BitmapAjaxCallback.setCacheLimit(cacheLimit);
        BitmapAjaxCallback.setPixelLimit(640000);
        if (limit < 1000000) {
            BitmapAjaxCallback.setMaxPixelLimit(1000000);
        } else {
            BitmapAjaxCallback.setMaxPixelLimit(limit);
        }
    }

    private void initImageLoader() {
        // Loader threads run at priority 3 (NORM_PRIORITY minus 2) and the newest requests are
        // served first (LIFO). Only one size of each image is kept in memory, disk files are named
        // by MD5, and the memory cache holds up to 10485760 bytes with LRU eviction.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .discCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .memoryCache(new LRULimitedMemoryCache(10 * 1024 * 1024)).build();
        ImageLoader.getInstance().init(config);

    }

    private void initFresco4UIProcess() {
        String curProcessName = Utils.getCurProcessName(this);
        // Repeats the main-process check from onCreate with a second process-name lookup; an empty
        // name skips Fresco setup.
        if (!TextUtils.isEmpty(curProcessName) && curProcessName.equals(getPackageName())) {
            Fresco.initialize(this, FrescoUtil.getImagePipelineConfig(this));
        }
    }

    private void initText() {
        // Replaces each of the four default typeface names with the same bundled font file.
        FontsOverride.setDefaultFont(this, "DEFAULT", "fangzhengjianyuan.TTF");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "fangzhengjianyuan.TTF");
        FontsOverride.setDefaultFont(this, "SERIF", "fangzhengjianyuan.TTF");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "fangzhengjianyuan.TTF");
    }

    private void initUmengSDK() {
        AnalyticsConfig.setAppkey("YOUR_UMENG_APP_KEY");
        AnalyticsConfig.setChannel("360\u624b\u673a\u52a9\u624b");
        // Automatic activity duration tracking is off, leaving page timing to explicit start and
        // end calls such as those in BaseActivity and BaseFragment.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setDebugMode(true);
    }

    private void initCrashSDK() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }


    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    /**
     * Reads the stored warehouse name on every call and overwrites the static field with it,
     * falling back to VIP_NH when the value is missing or empty.
     */
    public static  String getWare_house(){
         ware_house = PreferencesUtils.getStringByKey("warename");
         if(TextUtils.isEmpty(ware_house)){
             ware_house = "VIP_NH";
         }
        return ware_house;

    }

    /**
     * Uses the instance set in onCreate as its context, so call it only after the application has
     * been created.
     */
    public static String getProvinceId(){
        return PreferencesUtils.getProvinceId(getAppInstance());

    }
}
