/*
 * Base activity that gives subclasses window styling, a progress indicator, a fragment manager and
 * a logout listener, branching on the runtime simple class name. onCreate styles the status bar:
 * transparent for SplashActivity, tinted for every other class. Except in LoginActivity, it also
 * registers a receiver that closes the screen on the logout or idinfo action. onDestroy
 * unregisters that receiver and cancels pending RxVolley requests tagged with the class name.
 * Resume and pause are reported to MobclickAgent, and helpers cover toasts, fragments and
 * launching activities with extras.
 */
package com.eltara.martin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.customwidget.SystemBarTintManager;
import com.eltara.application.CourierApplication;
import com.eltara.courier.R;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.util.ProgressHelper;
import com.eltara.courier.user.login.LoginActivity;
import com.eltara.util.LogOutUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

@Deprecated
public class BaseFragmentActivity extends RxAppCompatActivity {

    /**
     * Created in onCreate; progressShow and progressHide, including the call inside finish(),
     * depend on it.
     */
    private ProgressHelper progressHelper;
    /**
     * Bound to the looper of the thread that builds the activity; the logout path posts its work
     * through it.
     */
    protected Handler handler = new Handler();
    /**
     * Assigned in onCreate from getSupportFragmentManager; the fragment helpers and popuBack use
     * it.
     */
    protected FragmentManager mFragmentManager;
    /**
     * Stays null in LoginActivity, where no receiver is registered.
     */
    private BroadcastReceiver mLogoutBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this runs ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        progressHelper = new ProgressHelper(this);
        // The check uses the runtime subclass name, so renaming SplashActivity or LoginActivity
        // changes which branch runs.
        if (getClass().getSimpleName().equals("SplashActivity")) {
            setTransparent();
        } else {
            // getStatusBarColor returns a resource id, which ContextCompat resolves to a color
            // int.
            setStatusBarTint(ContextCompat.getColor(this, getStatusBarColor()));
        }
        mFragmentManager = getSupportFragmentManager();
        // LoginActivity never registers, so it stays open when the logout broadcast closes the
        // other screens.
        if (!getClass().getSimpleName().equals("LoginActivity")) {
            registerLoginOutReceiver();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void registerLoginOutReceiver() {
        mLogoutBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("KUAIDI100_COURIER_LOGOUT_EVENT".equals(action)) {
                    // The logout work runs later on the handler's thread instead of inside
                    // onReceive.
                    handler.post(() -> {
                        // Every open subclass gets this broadcast; the shared static alreadyToMain
                        // flag lets only the first to run log out and open the login page, while
                        // each one finishes itself.
                        if (!CourierApplication.alreadyToMain) {
                            CourierApplication.alreadyToMain = true;
                            LogOutUtil.logOut();
                            toLoginPage();
                        }

                        if (!isFinishing()) {
                            finish();
                        }
                    });
                } else if ("com.eltara.idinfo".equals(action)) {
                    // The idinfo action only closes this screen, with no logout.
                    if (!isFinishing()) {
                        finish();
                    }
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("KUAIDI100_COURIER_LOGOUT_EVENT");
        filter.addAction("com.eltara.idinfo");
        // From Android 13 the exported flag can be passed; RECEIVER_NOT_EXPORTED keeps other apps
        // from delivering these actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mLogoutBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mLogoutBroadcastReceiver, filter);
        }
    }

    private void toLoginPage() {
        Intent intent = new Intent(BaseApplication.get().getApplicationContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Needs a content view containing both title-bar ids; the button just finishes the page.
     */
    protected void initTitleBar(String title) {
        TextView viewById = findViewById(R.id.page_new_order_business_info_title_bar_name);
        findViewById(R.id.page_new_order_business_info_title_bar_btn).setOnClickListener(v -> {
            finish();
        });
        viewById.setText(title);
    }

    /**
     * Lets content draw behind the status and navigation bars while keeping layout insets stable;
     * applied only on API levels above JELLY_BEAN.
     */
    private void setTransparent() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void finish() {
        String simpleName = getClass().getSimpleName();
        progressHide();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (!getClass().getSimpleName().equals("LoginActivity")) {
            if (mLogoutBroadcastReceiver != null) {
                // Any exception from unregisterReceiver is printed rather than thrown, so
                // onDestroy still reaches super.
                try {
                    unregisterReceiver(mLogoutBroadcastReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        String className = getClass().getSimpleName();
        // Pending requests tagged with this simple name are cancelled, except for the three named
        // screens, whose requests keep running.
        if (!className.equals("SplashActivity") && !className.equals("LoginActivity") && !className.equals("OpenBetterSendBaseConditionPage")) {
            RxVolleyHttpHelper.cancelRequestByName(className);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Acts only from KITKAT up to just below LOLLIPOP (API 19 and 20), where the translucent flag
     * plus SystemBarTintManager paints blue_kuaidi100 under the bars.
     */
    public void setStatusBarTint() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            attributes.flags |= bits;
            window.setAttributes(attributes);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // 激活状态栏设置
            tintManager.setStatusBarTintEnabled(true);
            // 激活导航栏设置
            tintManager.setNavigationBarTintEnabled(true);
            // 设置一个颜色给系统栏
            tintManager.setStatusBarTintColor(getResources().getColor(
                    R.color.blue_kuaidi100));
        }
    }

    /**
     * Unlike the no-argument version, this applies on KITKAT and every later level, and it takes a
     * resolved color int, not a resource id.
     */
    public void setStatusBarTint(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            attributes.flags |= bits;
            window.setAttributes(attributes);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // 激活状态栏设置
            tintManager.setStatusBarTintEnabled(true);
            // 激活导航栏设置
            tintManager.setNavigationBarTintEnabled(true);
            // 设置一个颜色给系统栏
            tintManager.setStatusBarTintColor(color);
        }
    }

    /**
     * ORs in FLAG_TRANSLUCENT_NAVIGATION on KITKAT and later, keeping any flags already set on the
     * window.
     */
    public void setNavigationTranslucent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            int bitsNavi = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            attributes.flags |= bitsNavi;
            window.setAttributes(attributes);
        }
    }

    /**
     * Defaults to a cancelable indicator.
     */
    public void progressShow(String msg) {
        progressShow(msg, true);
    }

    public void progressShow(String msg, boolean cancelable) {
        // Cancelability is set before show so that it applies to this display.
        progressHelper.cancelable(cancelable);
        progressHelper.show(msg);
    }

    public void progressHide() {
        progressHelper.hide();
    }

    public void showToast(String str) {
        ToastExtKt.toast(str);
    }

    public void showToast(int str) {
        ToastExtKt.toast(getString(str));
    }

    /**
     * Adds into R.id.fragment_container, which the subclass layout must provide.
     */
    protected void addFragmentWithNoAnim(Fragment fragment) {
        addFragmentWithNoAnim(R.id.fragment_container, fragment);
    }

    /**
     * Tags the fragment with its simple class name for later lookup by tag;
     * commitAllowingStateLoss lets the add go through even after state is saved, though it may
     * then be lost on restore.
     */
    protected void addFragmentWithNoAnim(int id, Fragment fragment) {
        mFragmentManager
                .beginTransaction()
                .add(id, fragment,
                        fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    public void popuBack() {
        // Pops synchronously and ignores whether anything was popped.
        mFragmentManager.popBackStackImmediate();
    }

    // extras are key/value pairs
    protected void openPage(Class activityClass, String... extras) {
        // Extras are read in pairs: openPage(X.class, "id", "7", "mode") puts id=7 and drops the
        // trailing "mode", because the loop needs both i and i+1.
        Intent intent = new Intent(this, activityClass);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        startActivity(intent);
    }

    protected void openPageFR(Class activityClass, int requestId) {
        Intent intent = new Intent(this, activityClass);
        // The result comes back to onActivityResult with the same requestId.
        startActivityForResult(intent, requestId);
    }

    protected int getReflectDoTime() {
        return 1;
    }

    /**
     * Must return a color resource id, not a color value, because onCreate resolves it; overrides
     * must do the same.
     */
    protected int getStatusBarColor() {
        return R.color.blue_kuaidi100;
    }

}
