/*
 * Finds the device's Bluetooth adapter and answers whether it is usable; getBluetoothAdapter is
 * the single source both checks rely on.
 */
package com.eltara.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Bluetooth state checks before a printer or scale is used.
 */
public class BlueToothChecker {

    /**
     * Prefers the adapter from the system BluetoothManager of the app context and falls back to
     * the static default adapter when there is no context or manager; null means the device has no
     * Bluetooth.
     */
    public static BluetoothAdapter getBluetoothAdapter() {
        Context context = ContextUtils.getContext();
        if (context != null) {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (manager != null) {
                return manager.getAdapter();
            }
        }
        return BluetoothAdapter.getDefaultAdapter();
    }

    /** True when the device has no Bluetooth or it is switched off. */
    public static boolean isBlueDisable() {
        BluetoothAdapter adapter = getBluetoothAdapter();
        if (adapter == null) return true;
        try {
            return !adapter.isEnabled();
        } catch (SecurityException e) {
            return true;
        }
    }

    public static boolean isSupportBle(Context context) {
        return context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && getBluetoothAdapter() != null;
    }
}
