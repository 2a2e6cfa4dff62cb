/*
 * Finds nearby Bluetooth printers by running a BLE scan and a classic discovery together, and
 * reports each new qualifying device once to an OnScanListener. startScan clears the seen set,
 * starts both scans and arms a 10-second timeout on a main-thread Handler. stopScan, called
 * directly or by that timeout, stops both scans, unregisters the discovery receiver and fires
 * onScanFinish. Results from both paths go through onDeviceScanned, which filters them, and then
 * onScanChanged, which drops any name-plus-address pair already reported in the current scan. On
 * Android 12 and later, runtime permission checks guard the scan calls and the device name, class
 * and type reads.
 */
package com.eltara.courier.print.ui.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.eltara.courier.base.ext.ValidatorKt;
import com.eltara.courier.common.AppContext;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

public class BlueToothScanner {

    /**
     * Timeout in milliseconds, counted from the most recent startScan call.
     */
    private static final int SCAN_TIMEOUT = 10000;

    // classic (SPP) discovery result
    private static final int VERSION_TYPE_SPP = 0;
    // BLE scan result
    private static final int VERSION_TYPE_BLE = 1;

    /**
     * Keys are device name followed directly by address; cleared on each startScan, so a device
     * can be reported again in a new scan.
     */
    private final Set<String> scannedDevices = new HashSet<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single instance is kept so removeCallbacks can find and cancel the pending timeout.
     */
    private final Runnable stopScanRunnable = new StopScanRunnable(this);

    private BleScanCallback bleScanCallback;
    private BleScanCallbackLollipop bleScanCallbackLollipop;

    private OnScanListener onScanListener;

    private BroadcastReceiver broadcastReceiver;
    /**
     * Set by startScan and cleared by stopScan; it makes stopScan do nothing when idle, so the
     * scans are not stopped twice and onScanFinish is not sent twice.
     */
    private boolean isScanning = false;

    private boolean exist(String name, String address) {
        // Example: name "XP-P323B" and address "00:11:22:33:44:55" give the key
        // "XP-P323B00:11:22:33:44:55".
        String id = name + address;
        return scannedDevices.contains(id);
    }

    private void addScanned(String name, String address) {
        String id = name + address;
        scannedDevices.add(id);
    }

    public void startScan() {
        // Clearing first lets devices found in an earlier scan be reported again.
        scannedDevices.clear();
        startLeScan();
        startSppScan();
        // Removing before posting leaves only one timeout pending, so calling startScan again
        // restarts the 10-second window.
        handler.removeCallbacks(stopScanRunnable);
        handler.postDelayed(stopScanRunnable, SCAN_TIMEOUT);
        isScanning = true;
    }

    public void stopScan() {
        if (isScanning) {
            handler.removeCallbacks(stopScanRunnable);
            stopLeScan();
            stopSppScan();
            // Must run before isScanning is cleared, because onScanStop only notifies the listener
            // while the flag is still true.
            onScanStop();
            isScanning = false;
        }
    }

    private void onScanStop() {
        if (onScanListener != null && isScanning) {
            onScanListener.onScanFinish();
        }
    }

    private void startLeScan() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return;
        }
        // Low-latency mode scans most aggressively, which suits a short, user-driven search.
        ScanSettings scanSettings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        // Stops and drops any previous callback, so only one LE scan is active with this scanner's
        // callback.
        stopLeScan();
        bleScanCallbackLollipop = new BleScanCallbackLollipop();
        BluetoothLeScanner mLEScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (mLEScanner != null && checkScanPermission()) {
            // A null filter list means every advertising device is delivered to the callback.
            mLEScanner.startScan(null, scanSettings, bleScanCallbackLollipop);
        }
    }

    private void stopLeScan() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return;
        }
        BluetoothLeScanner mLEScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bleScanCallbackLollipop != null) {
            if (mLEScanner != null && checkScanPermission()) {
                mLEScanner.stopScan(bleScanCallbackLollipop);
            }
            bleScanCallbackLollipop = null;
        }

    }

    private void startSppScan() {
        // The receiver is registered before discovery starts, so early ACTION_FOUND broadcasts are
        // not missed.
        registerReceiver();
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return;
        }
        if (!checkScanPermission()) {
            return;
        }

        boolean discovering = bluetoothAdapter.isDiscovering();
        Timber.e("discovering:%s", discovering);
        // Cancelling a discovery that is already running lets startDiscovery begin a fresh pass.
        if (discovering) {
            bluetoothAdapter.cancelDiscovery();
        }
        boolean startDiscovery = bluetoothAdapter.startDiscovery();
        Timber.e("startDiscovery:%s", startDiscovery);
    }

    private void stopSppScan() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            return;
        }
        if (!checkScanPermission()) {
            return;
        }
        boolean discovering = bluetoothAdapter.isDiscovering();
        Timber.e("discovering:%s", discovering);
        if (discovering) {
            bluetoothAdapter.cancelDiscovery();
        }
        // Unregistering here pairs with registerReceiver in startSppScan and clears the field, so
        // the next scan registers again.
        unregisterReceiver();
    }

    private void registerReceiver() {
        // Registering only while the field is null keeps repeated startSppScan calls from adding
        // the same receiver twice.
        if (broadcastReceiver == null) {
            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                        Timber.e("BluetoothDevice.ACTION_FOUND");
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        // The classic discovery result is reported with a signal strength of 0; no
                        // strength value is read from the intent.
                        int rssi = 0;
                        onDeviceScanned(VERSION_TYPE_SPP, device, rssi);
                    } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                        Timber.e("BluetoothDevice.ACTION_DISCOVERY_STARTED");
                    } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                        Timber.e("BluetoothDevice.ACTION_DISCOVERY_FINISHED");
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            AppContext.get().registerReceiver(broadcastReceiver, filter);
        }
    }

    private void unregisterReceiver() {
        if (broadcastReceiver != null) {
            AppContext.get().unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
    }

    /**
     * 判断是否是打印机设备
     */
    public static boolean isPrinter(BluetoothDevice bluetoothDevice) {
        // A device counts as a printer if its Bluetooth class is imaging or its name matches a
        // ModelDetect pattern, ignoring letter case.
        return isImagingDevice(bluetoothDevice) || ModelDetect.detect(safeGetDeviceName(bluetoothDevice)) != null;
    }

    //通过DeviceClass判断是否是常见的打印机
    private static boolean isImagingDevice(BluetoothDevice bluetoothDevice) {
        // Without the connect permission the class is not read and the method returns false.
        BluetoothClass bluetoothClass = checkConnectPermission() ? bluetoothDevice.getBluetoothClass() : null;
        if (bluetoothClass == null) {
            return false;
        }
        int majorDeviceClass = bluetoothClass.getMajorDeviceClass();
        return majorDeviceClass == BluetoothClass.Device.Major.IMAGING;
    }

    //特殊判断
    private static boolean isSpecialPrinter(BluetoothDevice bluetoothDevice) {
        String name = safeGetDeviceName(bluetoothDevice);
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return name.toUpperCase().startsWith("LPK");
    }

    public void setOnScanListener(OnScanListener onScanListener) {
        this.onScanListener = onScanListener;
    }

    private class BleScanCallback implements BluetoothAdapter.LeScanCallback {

        @Override
        public void onLeScan(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {
            onDeviceScanned(VERSION_TYPE_BLE, bluetoothDevice, rssi);
        }
    }

    /**
     * The same instance must be passed to stopScan that was passed to startScan; the field keeps
     * it for stopLeScan.
     */
    private class BleScanCallbackLollipop extends ScanCallback {

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            // Batched results go through the same filter and dedup path as single results.
            for (int i = 0; i < results.size(); i++) {
                ScanResult result = results.get(i);
                onDeviceScanned(VERSION_TYPE_BLE, result.getDevice(), result.getRssi());
            }
        }

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            onDeviceScanned(VERSION_TYPE_BLE, result.getDevice(), result.getRssi());
        }
    }


    private void onScanChanged(ScannedDevice scannedDevice) {
        // Reports a device only the first time its name-plus-address key appears in this scan.
        if (!exist(scannedDevice.getName(), scannedDevice.getAddress())) {
            Timber.e(scannedDevice.toString());
            addScanned(scannedDevice.getName(), scannedDevice.getAddress());
            if (onScanListener != null) {
                onScanListener.onScanChanged(scannedDevice);
            }
        }
    }

    private void onDeviceScanned(int versionType, BluetoothDevice device, int rssi) {
        if (device == null) {
            return;
        }
        String name = safeGetDeviceName(device);
        String address = device.getAddress();
        // Without the connect permission the name is "", so every device is dropped at this check.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address)) {
            return;
        }
        boolean isCloudPrinter = ValidatorKt.isCloudPrinter(name);
        // BLE results are kept only when the name passes isCloudPrinter. Classic results are kept
        // only when the device looks like a printer, is not a cloud printer, and is not LE-only;
        // without the connect permission the type is UNKNOWN, which passes the LE test.
        if (versionType != VERSION_TYPE_SPP) {
            if (isCloudPrinter) {
                ScannedDevice scannedDevice = new ScannedDevice(versionType, device, rssi);
                onScanChanged(scannedDevice);
            }
        } else {
            int type = checkConnectPermission() ? device.getType() : BluetoothDevice.DEVICE_TYPE_UNKNOWN;
            if (isPrinter(device) && !isCloudPrinter && type != BluetoothDevice.DEVICE_TYPE_LE) {
                ScannedDevice scannedDevice = new ScannedDevice(versionType, device, rssi);
                onScanChanged(scannedDevice);
            }
        }
    }

    /**
     * Returns "" instead of reading the name when the permission is missing, so callers see an
     * empty name rather than a permission failure.
     */
    private static String safeGetDeviceName(BluetoothDevice device) {
        if (checkConnectPermission()) {
            return device.getName();
        } else {
            return "";
        }
    }

    /**
     * Below Android 12 (API 31) the Bluetooth connect and scan permissions are not runtime
     * permissions, so this returns true there; the scan check below works the same way.
     */
    private static boolean checkConnectPermission() {
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S
                || ContextCompat.checkSelfPermission(AppContext.get(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
    }


    private static boolean checkScanPermission() {
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S
                || ContextCompat.checkSelfPermission(AppContext.get(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Holds the scanner weakly, so the pending Handler message does not keep a scanner alive once
     * nothing else references it.
     */
    private static class StopScanRunnable implements Runnable {
        private final WeakReference<BlueToothScanner> scannerRef;

        public StopScanRunnable(BlueToothScanner blueToothScanner) {
            scannerRef = new WeakReference<>(blueToothScanner);
        }

        @Override
        public void run() {
            BlueToothScanner blueToothScanner = scannerRef.get();
            // If the scanner has already been collected, the timeout does nothing.
            if (blueToothScanner == null) {
                return;
            }
            blueToothScanner.stopScan();
        }
    }
}
