/*
 * Fragment-hosting screens get the same logout handling as MyActivity, without its dialogs or
 * title bar. A receiver is created and registered in onCreate and unregistered in onDestroy, and
 * the status bar helper works the same way.
 */
package com.eltara.courier.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.ColorRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.eltara.base.BaseAppCompatActivity;

/**
 * Base of the older message-center screens that host fragments: status bar colour and closing on
 * the logout broadcast ("KUAIDI100_COURIER_LOGOUT_EVENT") that every open screen receives when the
 * account logs out (the first one opens the login page).
 */
public class MyFragmentActivity extends AppCompatActivity {

    /**
     * Same text as MyActivity.ACTION_LOGOUT, so one broadcast closes both kinds of screen.
     */
    public static final String ACTION_LOGOUT = "KUAIDI100_COURIER_LOGOUT_EVENT";

    private BroadcastReceiver mLogoutReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Not exported, so only broadcasts from within this app reach it.
        ContextCompat.registerReceiver(this, mLogoutReceiver, new IntentFilter(ACTION_LOGOUT),
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        if (mLogoutReceiver != null) {
            try {
                // Unregistering can throw if the receiver is not registered; the error is printed
                // and destroy still reaches super.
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
        // getWindow can be null before the activity is attached, and the colour is skipped in that
        // case.
        if (getWindow() != null) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        }
    }
}
