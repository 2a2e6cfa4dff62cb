/*
 * Application start-up in a fixed order. Context holders (ContextUtils, AppContext, ActivityUtils,
 * PushContext) come first so later steps can reach them. Then come the older HTTP queue, debug
 * logging, the router, the floating print bar and the share SDK's pre-init. Work that needs the
 * privacy agreement runs here only when the agreement is already stored. initRouter() gives
 * ARouter its route table through ARouter's own SharedPreferences cache.
 */
package com.eltara.courier.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.dornemex.mylibrary.util.ContextUtils;
import com.eltara.courier.app.ActivityUtils;
import com.eltara.courier.base.AppBuildConfig;
import com.eltara.courier.common.AppContext;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.home.dialog.HomeDialogPriorityScheduler;
import com.eltara.courier.push.UpsPushManager;
import com.eltara.courier.receive.clipboard.ClipboardOrderForegroundObserver;
import com.eltara.courier.user.privacy.ProtocolHelper;
import com.eltara.pushsdk.push.utils.PushContext;
import com.eltara.share.base.ShareManager;
import com.eltara.share.impl.UMShareImpl;
import com.eltara.widget.FloatingBarInitHelper;

import java.util.HashSet;
import java.util.Set;

import timber.log.Timber;

/**
 * The app's Application (named by the manifest).
 */
public class CourierApplication extends BaseApplication {

    /**
     * ARouter's route table: its own service routes (in arouter-api) and one root per route group
     * of the app (com.alibaba.android.arouter.routes.ARouter$$Root$$&lt;group&gt;).
     */
    private static final String[] ROUTE_TABLE = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$login",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$account",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$register",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$brand",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$company",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$ele",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$employee",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$mine",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$mkt",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$print",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$print_old",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$printer",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$user",
    };

    /**
     * Casts what BaseApplication stores; this is null before attachBaseContext has run.
     */
    public static CourierApplication getInstance() {
        return (CourierApplication) get();
    }

    @Override
    public void onCreate() {
        // BaseApplication.onCreate stores the instance that the helpers below read through get().
        super.onCreate();
        ContextUtils.initContext(this);
        AppContext.set(this);
        ActivityUtils.init(this);
        PushContext.init(this);
        // Request queue of the older HTTP calls (RxVolley), with its disk cache.
        RxVolleyHttpHelper.init();
        // Timber drops every call until a tree is planted, so builds without logs print nothing
        // from Timber here or anywhere else.
        if (AppBuildConfig.isShowLog()) {
            Timber.plant(new Timber.DebugTree());
        }
        // Must finish before any screen navigates through ARouter; it does not depend on the
        // privacy agreement.
        initRouter();
        // Floating print-task bar (shown on Home and batch ordering while a print task runs).
        FloatingBarInitHelper.Companion.initFloatingBar();

        // Share SDK: registering and pre-initialising is allowed before the privacy protocol is
        // agreed; the full init is in Courier100Init.
        ShareManager.Companion.getInstance().registerProxy(new UMShareImpl());
        // A failing pre-init is only logged, so the share SDK cannot stop application start-up.
        try {
            ShareManager.Companion.getInstance().preInit(this);
        } catch (Throwable e) {
            Timber.e(e);
        }

        // On a first launch SplashActivity runs these once the user agrees to the protocol; on
        // later launches the agreement is already stored.
        if (ProtocolHelper.Companion.isAgreedPrivacy()) {
            // initOthersSDK returns at once if it has already run in this process, so another call
            // after agreement does nothing.
            Courier100Init.initOthersSDK();
            HomeDialogPriorityScheduler.init(this);
            ClipboardOrderForegroundObserver.INSTANCE.init(this);
        }
    }

    /**
     * ARouter finds its route table either through register calls that its Gradle plugin
     * (arouter-register) weaves into LogisticsCenter.loadRouterMap() at build time, or by scanning
     * the APK's dex files for classes in com.alibaba.android.arouter.routes. Neither exists here
     * (no plugin, no dex), so the table goes into the cache ARouter reads instead of scanning when
     * the app version is unchanged: the class names under Consts.AROUTER_SP_KEY_MAP and the
     * current version under LAST_VERSION_NAME / LAST_VERSION_CODE. Only classes present in the
     * build are listed. ARouter's debug mode must stay off: it always rescans.
     */
    private void initRouter() {
        Set<String> routeClasses = new HashSet<>();
        for (String name : ROUTE_TABLE) {
            try {
                // initialize=false only checks that the class is present, without running its
                // static initialisers; only classes that load go into the set.
                Class.forName(name, false, getClassLoader());
                routeClasses.add(name);
            } catch (ClassNotFoundException e) {
                Timber.w("route class not in the build: %s", name);
            }
        }
        // The class set and the version values go into one edit with one commit, so ARouter never
        // reads a new set paired with an old version.
        SharedPreferences.Editor editor =
                getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                        .putStringSet(Consts.AROUTER_SP_KEY_MAP, routeClasses);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (info.versionName == null) {
                // ARouter compares versionName itself and fails to start without one.
                Timber.e("the manifest sets no android:versionName; ARouter cannot start");
            }
            // Written even when versionName is null, so the cache holds exactly what the package
            // reports.
            editor.putString(Consts.LAST_VERSION_NAME, info.versionName)
                    .putInt(Consts.LAST_VERSION_CODE, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.e(e);
        }
        // commit() writes synchronously, so the values are stored before ARouter.init on the next
        // line reads these preferences.
        editor.commit();
        ARouter.init(this);
    }

    /**
     * Registers for push with the channel the server assigns (HomeActivity calls this on create),
     * with PushMessageReceiver as the listener that handles arrived and clicked messages.
     */
    public void initPushService() {
        UpsPushManager.register(this);
    }
}
