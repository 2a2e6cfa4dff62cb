/*
 * Closes the scale connection held by BlueToothSteelyardManager when the system reports that the
 * Bluetooth adapter is switching off or is already off.
 */
package com.eltara.courier.mine.view.steelyard;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Watches the phone's Bluetooth switch (HomeActivity registers it for
 * BluetoothAdapter.ACTION_STATE_CHANGED): when Bluetooth is turned off, the steelyard link is
 * closed, so the scale shows as disconnected instead of keeping its last weight.
 */
public class BTStatusBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // A missing extra reads as BluetoothAdapter.ERROR, which matches neither off state, so
        // nothing is closed.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_TURNING_OFF || state == BluetoothAdapter.STATE_OFF) {
            // The manager is touched only if an instance exists and reports a live connection, so
            // switching Bluetooth off with no scale linked does nothing.
            if (BlueToothSteelyardManager.hasInstance() && BlueToothSteelyardManager.getInstance().isConnected()) {
                BlueToothSteelyardManager.getInstance().disConnect();
            }
        }
    }
}
