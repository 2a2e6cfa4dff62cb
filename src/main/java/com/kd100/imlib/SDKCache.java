/*
 * Holds process-wide SDK state in one static instance: context, options, login info, session id,
 * notification switches, strings, user-info provider and service manager. config must run first,
 * creating the instance and reloading persisted login info. initSDK then runs on the main looper
 * and sets up crash handling, storage, services and foreground watching. It finishes init inline,
 * or on the misc handler thread when asyncInitSDK is set, and await lets callers wait briefly for
 * the async path. Accessors going through getCache throw IllegalStateException before config.
 */
package com.kd100.imlib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;

import com.kd100.imlib.app.AppForegroundWatcherCompat;
import com.kd100.imlib.impl.cache.DataCacheManager;
import com.kd100.imlib.invocation.ServiceManager;
import com.kd100.imlib.persist.Preferences;
import com.kd100.imlib.sdk.KimStrings;
import com.kd100.imlib.sdk.NotificationFoldStyle;
import com.kd100.imlib.sdk.SDKOptions;
import com.kd100.imlib.sdk.StatusBarNotificationConfig;
import com.kd100.imlib.sdk.auth.LoginInfo;
import com.kd100.imlib.sdk.uinfo.UserInfoProvider;
import com.kd100.imlib.util.NimCrashHandler;
import com.kd100.imlib.util.storage.StorageUtil;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class SDKCache {
    /**
     * Stays null until config runs. getCache and the null-checking getters rely on this to detect
     * an unconfigured SDK.
     */
    private static SDKCache cache;

    //  Application
    private static Context appContext;
    // SDK配置
    private SDKOptions options;

    // 通知栏是否可见
    private boolean showNotification = true;

    // SDK初始化是否已完成
    private boolean initialized = false;

    //  异步初始化，锁定资源
    private CountDownLatch downLatch;

    // 包名
    private String packageName;

    // common
    private LoginInfo loginInfo;
    /**
     * Its setter and getter dereference cache directly, so config must have run before either is
     * used.
     */
    private String chattingAccount;
    /**
     * Filled lazily with a random UUID by getSessionId when empty, or replaced through
     * setSessionId.
     */
    private String sessionId;
    private boolean showRevokeMessageNotification = true;
    private KimStrings imStrings;

    // service
    private ServiceManager serviceManager;
    // userInfo提供者
    private UserInfoProvider userInfoProvider;

    private SDKCache() {

    }

    // cache初始化,配置阶段完成,初始化阶段尚未开始
    public static void config(Context context, SDKOptions options) {
        appContext = context.getApplicationContext();

        // Each call replaces the whole instance and resets initialized, serviceManager and the
        // other runtime fields. The next statement then reloads login info from Preferences and
        // writes it back through saveLoginInfo.
        cache = new SDKCache();
        cache.options = options;
        cache.packageName = packageName(context);
        // load
        saveLoginInfo(Preferences.getLoginInfo());
    }

    private static String packageName(Context context) {
        String packageName = null;
        try {
            PackageManager pm = context.getPackageManager();
            // Looks up this app's own package with GET_META_DATA. On NameNotFoundException the
            // method returns null.
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            packageName = appInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageName;
    }

    // 开始初始化SDK
    public static void initSDK() {
        // Rejects calls made before config or off the main thread.
        if (cache == null) {
            throw new IllegalStateException("SDK should be config on Application#onCreate()!");
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("SDK should be inited on main looper!");
        }

        NimCrashHandler.setDefaultUncaughtExceptionHandler(appContext);
        // SDK存储根路径
        StorageUtil.init(getSdkStorageRootPath());
        // A null key makes AppDirs.make return at once, leaving its directories unchanged.
        AppDirs.make(appContext, null);
        Timber.d("********** SDK UI Process Start ************");

        // Created before init, so getService works as soon as initSDK returns, even while async
        // init is still pending.
        getCache().serviceManager = new ServiceManager();
        AppForegroundWatcherCompat.init(appContext);

        // 是否异步初始化
        if (getOptions().asyncInitSDK) {
            Timber.d("async init SDK...");
            // The latch exists before the task is posted, so await can use it once initSDK
            // returns. If init throws, the latch is never counted down and await gives up after
            // its timeout.
            getCache().downLatch = new CountDownLatch(1);
            Handlers.getInstance().getMiscHandler().post(() -> {
                init();
                getCache().downLatch.countDown();
                Timber.d("async init SDK done!");
            });
        } else {
            // 同步初始化
            init();
        }
    }

    private static String getSdkStorageRootPath() {
        return cache.options == null ? null : cache.options.sdkStorageRootPath;
    }

    private static void init() {
        // initialized is set before the data cache build starts. The build runs only when the
        // stored login info has a non-empty account.
        getCache().initialized = true;
        Timber.d("main process init done!");

        if (!TextUtils.isEmpty(getAccount())) {
            DataCacheManager.buildDataCacheAsync();
        }
    }

    public static boolean isInitialized() {
        return getCache().initialized;
    }

    public static void await() {
        // Waits at most 200 ms and does not report whether init finished, so callers should
        // recheck isInitialized. The synchronous path is already initialized here. If initSDK
        // never ran, downLatch is null and the resulting exception is caught and logged.
        if (!isInitialized()) {
            try {
                Timber.d("await SDK init ready...");
                long begin = System.currentTimeMillis();
                getCache().downLatch.await(200L, TimeUnit.MILLISECONDS);
                Timber.d("release waiting! SDK ready! wait time=%s", System.currentTimeMillis() - begin);
            } catch (Throwable e) {
                Timber.e("await SDK ready error");
            }
        }
    }

    public static <T> T getService(Class<T> clazz) {
        // Checks the instance itself rather than using getCache, and throws when either config or
        // initSDK has not run.
        if (cache != null && cache.serviceManager != null) {
            return cache.serviceManager.getService(clazz);
        }
        throw new IllegalStateException("SDK not initialized or invoked in wrong process!");
    }

    public static Context getContext() {
        if (appContext == null) {
            throw new IllegalStateException("SDK should be config on Application#onCreate()!");
        }
        return appContext;
    }

    public static String getPackageName() {
        return getCache().packageName;
    }

    public static SDKOptions getOptions() {
        // Falls back to SDKOptions.DEFAULT when config received null options.
        return getCache().options == null ? SDKOptions.DEFAULT : cache.options;
    }

    public static Boolean ifCreateNotification() {
        return getCache().options != null && getCache().options.isAutoCreateNotification;
    }

    public static String getServerUri() {
        return getOptions().serverUri;
    }

    public static String getChannel() {
        return getOptions().channel;
    }

    public static String getToken() {
        // Gives an empty string when the SDK is unconfigured or no login info is stored.
        return cache == null || cache.loginInfo == null ? "" : cache.loginInfo.getToken();
    }

    public static String getSessionId() {
        // Example: the first call with no id stores a new UUID, and later calls return it. After
        // setSessionId(null), the next call generates another one.
        if (TextUtils.isEmpty(getCache().sessionId)) {
            getCache().sessionId = UUID.randomUUID().toString();
        }
        return getCache().sessionId;
    }

    public static void setSessionId(String sessionId) {
        getCache().sessionId = sessionId;
        Timber.d("UI save sessionId from Push, sessionId=%s", sessionId);
    }

    public static boolean showNotification() {
        // These flag getters return false instead of throwing before config.
        return cache != null && cache.showNotification;
    }

    private static void showNotification(boolean enable) {
        getCache().showNotification = enable;
    }

    public static void toggleNotification(boolean enable) {
        showNotification(enable);
    }

    public static boolean showRevokeMessageNotification() {
        return cache != null && cache.showRevokeMessageNotification;
    }

    public static void toggleRevokeMessageNotification(boolean enable) {
        getCache().showRevokeMessageNotification = enable;
    }

    /**
     * SDK状态栏通知配置
     * 
     * @param config
     *            配置
     */
    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) {
        if (config != null) {
            // A null fold style becomes NotificationFoldStyle.ALL, and the caller's object itself
            // is modified.
            config.notificationFoldStyle = (config.notificationFoldStyle == null) ? NotificationFoldStyle.ALL : config.notificationFoldStyle;
            // Stored into whatever getOptions returns, which is SDKOptions.DEFAULT when config got
            // null options.
            getOptions().statusBarNotificationConfig = config;
        }
    }

    public static void updateStrings(KimStrings strings) {
        getCache().imStrings = strings;
    }

    public static KimStrings getImStrings() {
        return getCache().imStrings == null ? KimStrings.DEFAULT : cache.imStrings;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return getCache().userInfoProvider;
    }

    public static void setUserInfoProvider(UserInfoProvider userInfoProvider) {
        getCache().userInfoProvider = userInfoProvider;
    }

    // 保存登录信息到SDK缓存,并持久化
    public static void saveLoginInfo(LoginInfo info) {
        // Updates memory and Preferences together. clearLoginInfo passes null through this same
        // path.
        getCache().loginInfo = info;
        Preferences.saveLoginInfo(info);
    }

    public static String getAccount() {
        // Null when no login info is held. init relies on this to skip the data cache build.
        return getCache().loginInfo != null ? getCache().loginInfo.getAccount() : null;
    }

    private static SDKCache getCache() {
        if (cache != null) {
            return cache;
        }

        throw new IllegalStateException("SDK not initialized, call KimClient.init() first!");
    }

    public static void setChattingAccount(String account) {
        cache.chattingAccount = account;
    }

    public static String getChattingAccount() {
        return cache.chattingAccount;
    }
    
    public static void clearLoginInfo() {
        saveLoginInfo(null);
    }
}
