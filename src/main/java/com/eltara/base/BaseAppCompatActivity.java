/*
 * Sets up in onCreate a ProgressHelper, the status bar colour and a receiver for the logout
 * action, and in onDestroy removes the receiver and the handler's callbacks. The status bar code
 * reads the colour's alpha and luminance to choose a drawn-under layout and dark or light icons.
 * attachLoading drives the same progress dialog as showProgress and hideProgress from a
 * ViewModel's loading events, and finish hides that dialog before closing.
 */
package com.eltara.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.lifecycle.LiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.arch.ISupportLoading;
import com.eltara.courier.base.arch.result.Event;
import com.eltara.courier.base.arch.result.NetworkState;
import com.eltara.courier.base.arch.result.Status;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.util.ProgressHelper;
import com.eltara.module_login_api.route.LoginRoute;
import com.eltara.util.LogOutUtil;

/**
 * Base of the app's AppCompat screens: a progress dialog (showProgress / hideProgress), toasts,
 * a status bar in the colour {@link #getStatusBarColor()} gives, and closing on the logout
 * broadcast ("KUAIDI100_COURIER_LOGOUT_EVENT"), which every open screen receives when the account
 * is logged out; the first one to receive it opens the login page.
 */
public class BaseAppCompatActivity extends AppCompatActivity implements ISupportLoading {

    public static final String ACTION_LOGOUT = "KUAIDI100_COURIER_LOGOUT_EVENT";

    /**
     * Main-looper handler for subclasses to post to; onDestroy drops all its pending work, so
     * nothing runs after the screen is gone.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());
    private ProgressHelper progressHelper;
    private BroadcastReceiver logoutReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressHelper = new ProgressHelper(this);
        // getStatusBarColor can be overridden, and it runs here in onCreate, so an override must
        // not rely on fields the subclass sets later.
        applyStatusBarColor(getStatusBarColor());
        registerLogoutReceiver();
    }

    /** The status bar colour (a colour value, not a resource id); white by default. */
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    protected void applyStatusBarColor(int color) {
        Window window = getWindow();
        if (window == null) return;
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // A fully transparent colour, such as Color.TRANSPARENT with alpha 0, also lets the
        // content draw under the status bar.
        if (Color.alpha(color) == 0) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        // The light status bar flag exists from API 23 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The light flag turns the icons dark on a bright bar: white has luminance 1.0 > 0.5
            // and sets it, black has 0 and clears it, and a transparent colour always clears it.
            boolean light = Color.alpha(color) != 0 && ColorUtils.calculateLuminance(color) > 0.5;
            flags = light ? (flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) : (flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        decor.setSystemUiVisibility(flags);
    }

    private void registerLogoutReceiver() {
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ACTION_LOGOUT.equals(intent.getAction())) {
                    loginOutAction();
                }
            }
        };
        // Not exported, so other apps cannot send this action to the receiver.
        ContextCompat.registerReceiver(this, logoutReceiver, new IntentFilter(ACTION_LOGOUT),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /** Runs when the logout broadcast arrives: opens the login page once, closes the screen. */
    public void loginOutAction() {
        toLoginPageOnce();
        // Skipped when the screen is already closing, so finish and its hideProgress are not run
        // twice from here.
        if (!isFinishing()) {
            finish();
        }
    }

    /**
     * The first page that receives the logout broadcast (alreadyToMain still false; HomeActivity
     * clears it) logs out and opens the login page; the other pages only close.
     */
    public static void toLoginPageOnce() {
        // alreadyToMain is a static flag read by every open screen; receivers run one at a time on
        // the main thread, so one broadcast leads to a single logout and navigation without a
        // lock.
        if (!BaseApplication.alreadyToMain) {
            BaseApplication.alreadyToMain = true;
            LogOutUtil.logOut();
            ARouter.getInstance().build(LoginRoute.path).navigation();
        }
    }

    /**
     * Shows the progress dialog while a ViewModel's globalLoading is RUNNING (with its message) and
     * hides it once the state is SUCCESS or FAILED.
     */
    @Override
    public void attachLoading(LiveData<Event<NetworkState>> globalLoading) {
        globalLoading.observe(this, event -> {
            // A null event or an event that yields no content leaves the dialog as it is.
            NetworkState state = event == null ? null : event.getContentIfNotHandled();
            if (state == null) return;
            // Any status other than RUNNING hides the dialog.
            if (state.getStatus() == Status.RUNNING) {
                // A null message is shown as empty text.
                showProgress(state.getMsg() == null ? "" : state.getMsg());
            } else {
                hideProgress();
            }
        });
    }

    @Override
    public void showProgress(String msg) {
        // The one-argument form is always cancelable.
        showProgress(msg, true);
    }

    public void showProgress(String msg, boolean cancelable) {
        // Does nothing once the screen is finishing or before onCreate made the helper.
        if (isFinishing() || progressHelper == null) return;
        progressHelper.cancelable(cancelable);
        progressHelper.show(msg);
    }

    public void showProgress() {
        // Default loading text.
        showProgress("加载中...");
    }

    @Override
    public void hideProgress() {
        if (progressHelper != null) {
            progressHelper.hide();
        }
    }

    public void showToast(String msg) {
        ToastExtKt.toast(msg);
    }

    public void showToast(@StringRes int msg) {
        ToastExtKt.toast(getString(msg));
    }

    @Override
    public void finish() {
        // Hides the dialog first so it is not left over a closing screen.
        hideProgress();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (logoutReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; catching it keeps onDestroy from crashing.
            try {
                unregisterReceiver(logoutReceiver);
            } catch (IllegalArgumentException ignored) {
                // already unregistered
            }
            // Nulled so a repeated onDestroy skips the unregister.
            logoutReceiver = null;
        }
        // A null token removes every pending callback and message of this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
