/*
 * Base activity for the app's screens. In onCreate it removes the title bar and styles the status
 * bar: transparent layout for a class whose simple name is SplashActivity, a fixed tint for every
 * other class. It then keeps the fragment manager and registers a logout receiver in every
 * subclass except one named MainActivity. On a logout broadcast, the application-wide flag
 * MyApplication.alreadyToMain lets only the first receiving screen run the logout cleanup and open
 * MainActivity, while every receiving screen finishes. It also provides a shared progress dialog,
 * toast helpers, fragment transactions, analytics pause/resume calls and a resource override used
 * by all subclasses.
 */
package com.eltara.martin;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.ocr.ui.R;
import com.dornemex.mylibrary.customwidget.SystemBarTintManager;
import com.eltara.application.MyApplication;
import com.eltara.courier.MainActivity;
import com.eltara.scanner.base.BaseActivity;
import com.eltara.util.LogOutUtil;
import com.eltara.util.ToastUtil;
import com.eltara.util.ToggleLog;
import com.umeng.analytics.MobclickAgent;

public class MyFragmentActivity extends BaseActivity {
    private Handler handler = new Handler();
    protected FragmentManager mFragmentManager;
    private BroadcastReceiver mLogoutBroadcastReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before any content is added, so it comes ahead of
        // super.onCreate and any setContentView in subclasses.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        if (getClass().getSimpleName().equals("SplashActivity")) {
            setTransparent();
        } else {
            setStatusBarTint(ContextCompat.getColor(this, R.color.blue_kuaidi100));
        }

        mFragmentManager = getSupportFragmentManager();
        // Registration and the removal in onDestroy use the same class-name test, so the receiver
        // is removed only where it was added. MainActivity is the screen the logout flow opens,
        // and it gets no receiver.
        if (!getClass().getSimpleName().equals("MainActivity")) {
            registerLoginOutReceiver();
        }
    }

    private void registerLoginOutReceiver() {
        /* 注册注销账号的广播监听 */
        mLogoutBroadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                ToggleLog.d("lifeCycle", "LoginOut");
                String action = intent.getAction();

                if (action.equals("KUAIDI100_COURIER_LOGOUT_EVENT")) {
                    // The work is posted to the main-thread handler, so every receiving activity
                    // checks and sets the shared flag on the same thread, one after another.
                    handler.post(new Runnable() {
                        public void run() {
                            // The first activity to run this sets the flag, does the logout
                            // cleanup and opens the login screen; later ones see the flag already
                            // set and only finish themselves.
                            if (!MyApplication.alreadyToMain) {
                                MyApplication.alreadyToMain = true;
                                LogOutUtil.logOutThing();
                                toLoginPage();
                            }

                            // 这里要判断下如果当前的activity是正在执行finish的,就不用执行finish
                            if (!isFinishing()) {
                                finish();
                            }
                        }
                    });
                } else if (action.equals("com.eltara.idinfo")) {
                    // This action closes the screen without any logout work.
                    if (!isFinishing()) {
                        finish();
                    }
                }
            }
        };

        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("KUAIDI100_COURIER_LOGOUT_EVENT");
        myIntentFilter.addAction("com.eltara.idinfo");
        // From Android 13 the exported flag can be passed; RECEIVER_NOT_EXPORTED limits delivery
        // to broadcasts sent from within this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mLogoutBroadcastReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mLogoutBroadcastReceiver, myIntentFilter);
        }
    }

    // 用户注销后，跳转到登陆页
    private void toLoginPage() {
        Intent i = new Intent(MyApplication.getInstance().getApplicationContext(), MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }


    /**
     * 初始化标题栏
     *
     * @param title
     */
    protected void initTitleBar(String title) {
        // Must be called after a layout with both title-bar ids has been set, because findViewById
        // returns null otherwise. The back view just finishes the activity.
        TextView tv_title = (TextView) findViewById(com.eltara.courier.R.id.activity_title_text);

        findViewById(com.eltara.courier.R.id.activity_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_title.setText(title);
    }

    // 透明状态栏
    private void setTransparent() {

        // The layout flags let content draw behind the status and navigation bars; on API 16 and
        // below nothing changes.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so the analytics agent records each visible period of the screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void finish() {
        String className = getClass().getSimpleName();
        // The progress dialog must be hidden before super.finish(), because progressHide skips
        // dismissing once isFinishing() is true, and the dialog would outlive the window.
        progressHide();

        super.finish();
    }

    @Override
    protected void onDestroy() {
        /* 注销登陆授权广播监听 */
        if (!getClass().getSimpleName().equals("MainActivity")) {
            if (mLogoutBroadcastReceiver != null) {
                try {
                    unregisterReceiver(mLogoutBroadcastReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public void setStatusBarTint() {
        // Takes effect only on API 19–20 and uses the fixed blue color; on API 21 and above it
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {// 4.4
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);
            // enable navigation bar tint
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setStatusBarTintColor(getResources().getColor(R.color.blue_kuaidi100));
        }
    }

    @SuppressLint("NewApi")
    public void setStatusBarTint(int color) {
        // On API 19 and above it turns on the translucent status bar, then SystemBarTintManager
        // paints the given color behind it. onCreate passes the blue resource color for every
        // screen except the splash screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {// 4.4
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);
            // enable navigation bar tint
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setStatusBarTintColor(color);
        }
    }


    /**
     * One dialog per activity, created on first use and reused by every progressShow call.
     */
    private ProgressDialog progressDialog;

    public void progressShow(String tip) {
        // Shortcut that leaves the dialog cancelable by the user.
        progressShow(tip, true);
    }

    public void progressShow(String tip, boolean cancelable) {
        // Message and cancelable setting are updated on each call, so the last caller's values
        // win. The dialog is not shown once the activity is finishing, because its window is going
        // away.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setMessage(tip);
        progressDialog.setCancelable(cancelable);
        if (!isFinishing()) {
            progressDialog.show();
        }
    }

    public void progressHide() {
        // Safe to call repeatedly or before any progressShow; it does nothing when there is no
        // dialog or the dialog is already hidden.
        if (!isFinishing() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(String toast) {
        ToastUtil.show(this, toast);
    }

    public void showToast(@StringRes int msgId) {
        ToastUtil.show(this, msgId);
    }


    protected void addFragmentWithNoAnim(Fragment addFragment) {
        // Uses the fragment_container id, so the subclass layout must contain that view.
        addFragmentWithNoAnim(com.eltara.courier.R.id.fragment_container, addFragment);
    }

    protected void addFragmentWithNoAnim(@IdRes int containerViewId, Fragment addFragment) {
        // The fragment is tagged with its class's simple name, so two fragments of the same class
        // get the same tag. commitAllowingStateLoss lets the add go through even after state is
        // saved, but the change can be lost if the activity is restored. The add is not put on the
        // back stack.
        mFragmentManager.beginTransaction().add(containerViewId, addFragment, addFragment.getClass().getSimpleName()).commitAllowingStateLoss();
    }

    public void popuBack() {
        // Pops only entries added with addToBackStack, as hideAndShowWithRightInAndOut does;
        // fragments from addFragmentWithNoAnim are not popped.
        mFragmentManager.popBackStackImmediate();
    }


    public void hideAndShowWithRightInAndOut(@IdRes int containerViewId, Fragment hideFragment, Fragment showFragment, String toFragmentTag) {
        // The four animations are enter, exit, pop-enter and pop-exit. The new fragment slides in
        // from the right on entry and slides back out on pop; the hidden fragment does not
        // animate. The back-stack entry uses the same tag, so popping restores the hidden
        // fragment.
        mFragmentManager.beginTransaction().setCustomAnimations(com.eltara.courier.R.anim.fragment_slide_right_enter, com.eltara.courier.R.anim.null_anim, com.eltara.courier.R.anim.null_anim, com.eltara.courier.R.anim.fragment_slide_right_exit)
                .add(containerViewId, showFragment, toFragmentTag)
                .hide(hideFragment)
                .addToBackStack(toFragmentTag)
                .commitAllowingStateLoss();
    }

    @Override
    public Resources getResources() {
        // On every call, the resources are updated with a freshly defaulted Configuration, such as
        // a font scale of 1. Text size therefore ignores the user's system font setting.
        Resources resources = super.getResources();
        android.content.res.Configuration config = new android.content.res.Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        return resources;
    }
}
