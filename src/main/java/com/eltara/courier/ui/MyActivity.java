/*
 * Gives the screens built on it a logout receiver registered in onCreate and removed in onDestroy,
 * a lazily created progress dialog reused across calls, and toast helpers. The view-interface
 * methods only forward to these. Subclasses must call super.onCreate for the receiver to exist,
 * and must set their content before initTitleBar, which looks views up by id. Views that use this
 * activity as their click listener reach onClick, which closes on the title back id.
 */
package com.eltara.courier.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.eltara.base.BaseAppCompatActivity;
import com.eltara.courier.R;

/**
 * Base of the older account, message and work-land screens: status bar colour, the shared title
 * bar (activity_title_back / activity_title_text / activity_title_text_right), one reusable loading
 * dialog, toasts, and closing on the logout broadcast ("KUAIDI100_COURIER_LOGOUT_EVENT") that every
 * open screen receives when the account logs out (the first one opens the login page). It also
 * answers the presenter-view calls (showToast, showLoading, dismissLoading, showError, getAct) of
 * the screens that act as views.
 */
public class MyActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The action the receiver filters on; MyFragmentActivity uses the same text, so one broadcast
     * closes both kinds of screens.
     */
    public static final String ACTION_LOGOUT = "KUAIDI100_COURIER_LOGOUT_EVENT";

    private ProgressDialog mLoadingDialog;
    private BroadcastReceiver mLogoutReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerLogoutReceiver();
    }

    private void registerLogoutReceiver() {
        mLogoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (ACTION_LOGOUT.equals(intent.getAction())) {
                    BaseAppCompatActivity.toLoginPageOnce();
                    if (!isFinishing()) {
                        finish();
                    }
                }
            }
        };
        // Not exported, so only broadcasts sent from inside this app reach the receiver.
        ContextCompat.registerReceiver(this, mLogoutReceiver, new IntentFilter(ACTION_LOGOUT),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        // Dismissing first avoids leaving the dialog attached to a destroyed window.
        dismissLoadingDialog();
        if (mLogoutReceiver != null) {
            // Unregistering can throw, for example when the receiver is not registered; the error
            // is printed and teardown continues.
            try {
                unregisterReceiver(mLogoutReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mLogoutReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Colours the status bar with a colour resource.
     */
    public void setStatusBarTintColor(@ColorRes int colorRes) {
        if (getWindow() != null) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        }
    }

    /**
     * Title bar of the layout: back closes the screen. Call after setContentView.
     */
    protected void initTitleBar(String title) {
        initTitleBar(title, null, null);
    }

    /**
     * Title bar with a text button on the right; an empty right text hides it.
     */
    protected void initTitleBar(String title, String titleRight, View.OnClickListener onRightClick) {
        // Each view is optional; a layout lacking one of the ids simply skips that part.
        View back = findViewById(R.id.activity_title_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
        TextView titleView = findViewById(R.id.activity_title_text);
        if (titleView != null) {
            titleView.setText(title);
        }
        TextView rightView = findViewById(R.id.activity_title_text_right);
        if (rightView != null) {
            rightView.setText(titleRight);
            // With the one-argument initTitleBar the right text is null, so the button is hidden
            // and its listener cleared.
            rightView.setVisibility(TextUtils.isEmpty(titleRight) ? View.GONE : View.VISIBLE);
            rightView.setOnClickListener(onRightClick);
        }
    }

    /**
     * Title-bar back by default; screens that listen to more views override it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_title_back) {
            finish();
        }
    }

    protected void showLoadingDialog(String msg) {
        showLoadingDialog(msg, null);
    }

    /**
     * Shows the screen's one loading dialog (created on first use); a null message shows the
     * default text.
     */
    protected void showLoadingDialog(String msg, DialogInterface.OnCancelListener listener) {
        if (msg == null) {
            msg = "奋力加载中...";
        }
        // Created once per screen and kept; later calls only change the message and cancel
        // listener, so a second call while it is showing updates the text without opening a second
        // dialog.
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            // Back cancels it and runs the given listener; touches outside do not.
            mLoadingDialog.setCancelable(true);
            mLoadingDialog.setCanceledOnTouchOutside(false);
        }
        mLoadingDialog.setOnCancelListener(listener);
        mLoadingDialog.setMessage(msg);
        // Showing after finish would attach to a closing window, so it is skipped.
        if (!mLoadingDialog.isShowing() && !isFinishing()) {
            mLoadingDialog.show();
        }
    }

    protected void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    public void showToast(String msg) {
        // Null or empty messages show nothing.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showToast(@StringRes int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showNoNetWork() {
        Toast.makeText(this, R.string.error_no_network, Toast.LENGTH_SHORT).show();
    }

    public void showNoServerBack() {
        showToast("服务器无响应，请稍后重试");
    }

    public void showLoading(String msg, DialogInterface.OnCancelListener listener) {
        showLoadingDialog(msg, listener);
    }

    public void dismissLoading() {
        dismissLoadingDialog();
    }

    public void showError(String msg) {
        showToast(msg);
    }

    public void showError(SpannableString msg) {
        // Only the plain text is shown; toString drops the spans.
        if (msg != null) {
            showToast(msg.toString());
        }
    }

    /**
     * Lets callers that see only the view interface get this activity as a Context.
     */
    public Activity getAct() {
        return this;
    }
}
