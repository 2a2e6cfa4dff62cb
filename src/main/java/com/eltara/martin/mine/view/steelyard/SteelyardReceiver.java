/*
 * Base receiver for the local broadcasts that BlueToothSteelyardManager sends under a single
 * action. Subclasses register it with newIntentFilter, implement onWeightChanged, and may override
 * the two connection hooks. onReceive picks the hook by which extra the intent carries.
 */
package com.eltara.martin.mine.view.steelyard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * description：BlueToothSteelyardManager发送数据广播的接收器
 */

public abstract class SteelyardReceiver extends BroadcastReceiver {

    public static final String ACTION_STEELYARD_STATUS = "ACTION_STEELYARD_STATUS";
    public static final String DATA_WEIGHT = "DATA_WEIGHT";
    public static final String DATA_CONNECT_RESULT = "DATA_CONNECT_RESULT";
    public static final String DATA_CONNECT_STATUS = "DATA_CONNECT_STATUS";

    protected abstract void onWeightChanged(String newWeight);

    protected void onConnectResult(boolean connectResult) {

    }

    protected void onConnectStatusChanged(boolean isConnected) {

    }

    public static IntentFilter newIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_STEELYARD_STATUS);

        return intentFilter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Each manager broadcast carries exactly one of these extras, so the checks do not
        // compete; the weight extra is checked first. An intent with none of the extras is
        // ignored.
        if (null != intent && intent.hasExtra(DATA_WEIGHT)) {
            onWeightChanged(intent.getStringExtra(DATA_WEIGHT));
        } else if (null != intent && intent.hasExtra(DATA_CONNECT_RESULT)) {
            // A missing or non-boolean value reads as false.
            onConnectResult(intent.getBooleanExtra(DATA_CONNECT_RESULT, false));
        } else if (null != intent && intent.hasExtra(DATA_CONNECT_STATUS)) {
            onConnectStatusChanged(intent.getBooleanExtra(DATA_CONNECT_STATUS, false));
        }
    }
}
