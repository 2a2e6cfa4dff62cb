/*
 * Base receiver for the steelyard status broadcasts that BlueToothSteelyardManager sends through
 * LocalBroadcastManager, so instances must be registered there, using newIntentFilter. Subclasses
 * must handle weight changes and may override the connect result and status hooks.
 */
package com.eltara.courier.mine.view.steelyard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class SteelyardReceiver extends BroadcastReceiver {
    public static final String ACTION_STEELYARD_STATUS = "ACTION_STEELYARD_STATUS";
    public static final String DATA_WEIGHT = "DATA_WEIGHT";
    public static final String DATA_CONNECT_RESULT = "DATA_CONNECT_RESULT";
    public static final String DATA_CONNECT_STATUS = "DATA_CONNECT_STATUS";

    public static IntentFilter newIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_STEELYARD_STATUS);
        return filter;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Extras are tested in the order weight, result, status, and only the first one present is
        // handled. Each manager broadcast carries a single extra, and a missing boolean reads as
        // false.
        if (intent != null && intent.hasExtra(DATA_WEIGHT)) {
            onWeightChanged(intent.getStringExtra(DATA_WEIGHT));
        } else if (intent != null && intent.hasExtra(DATA_CONNECT_RESULT)) {
            onConnectResult(intent.getBooleanExtra(DATA_CONNECT_RESULT,false));
        }else if (intent != null && intent.hasExtra(DATA_CONNECT_STATUS)) {
            onConnectStatusChanged(intent.getBooleanExtra(DATA_CONNECT_STATUS,false));
        }
    }

    abstract protected void onWeightChanged(String weight);

    protected void onConnectResult(boolean isSuccess){}

    protected void onConnectStatusChanged(boolean isConnected){}
}
