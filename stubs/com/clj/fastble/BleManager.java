// Stand-in for FastBle (com.clj.fastble): BLE scan / connect / notify / write over Android's own
// BluetoothAdapter, BluetoothLeScanner and BluetoothGatt; every callback runs on the main thread
// (not the vendor's code).
package com.clj.fastble;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Log;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class BleManager {

    private static final String TAG = "FastBle";
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG =
            UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private static volatile BleManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Connection> connections = new HashMap<>();

    private boolean log;
    private int reConnectCount;
    private long reConnectInterval = 5000;
    private int splitWriteNum = 20;
    private long connectOverTime = 10000;
    private long operateTimeout = 5000;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();

    private ScanCallback platformScanCallback;
    private BleScanCallback userScanCallback;
    private LinkedHashMap<String, BleDevice> scanResults;
    private final Runnable scanTimeout = this::cancelScan;

    public static BleManager getInstance() {
        if (instance == null) {
            synchronized (BleManager.class) {
                if (instance == null) {
                    instance = new BleManager();
                }
            }
        }
        return instance;
    }

    public BleManager enableLog(boolean enable) {
        this.log = enable;
        return this;
    }

    public BleManager setReConnectCount(int count, long interval) {
        this.reConnectCount = Math.max(0, count);
        this.reConnectInterval = Math.max(0, interval);
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        if (num > 0) {
            this.splitWriteNum = num;
        }
        return this;
    }

    public BleManager setConnectOverTime(long time) {
        this.connectOverTime = time <= 0 ? 100 : time;
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        this.operateTimeout = timeout;
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        this.scanRule = config == null ? new BleScanRuleConfig.Builder().build() : config;
    }

    public boolean isSupportBle() {
        Context context = appContext();
        return context != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && BluetoothAdapter.getDefaultAdapter() != null;
    }

    // ---------------------------------------------------------------- scan

    public void scan(final BleScanCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleScanCallback can not be Null!");
        }
        // A scan that is already running is stopped here without a finish report and replaced by
        // the new one, unlike FastBle, which refuses the second scan and reports
        // onScanStarted(false) to it.
        cancelScanInternal(false);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            // With Bluetooth off or no LE scanner, this stub reports onScanStarted(false) and then
            // an empty onScanFinished, unlike FastBle, which reports only onScanStarted(false).
            post(() -> {
                callback.onScanStarted(false);
                callback.onScanFinished(new ArrayList<>());
            });
            return;
        }
        // Only the rule's service UUIDs filter the scan in this stub, unlike FastBle, which also
        // filters by the device names and MAC set on the same BleScanRuleConfig.
        List<ScanFilter> filters = null;
        UUID[] uuids = scanRule.getServiceUuids();
        if (uuids != null && uuids.length > 0) {
            filters = new ArrayList<>();
            for (UUID uuid : uuids) {
                if (uuid != null) {
                    filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
                }
            }
        }
        userScanCallback = callback;
        scanResults = new LinkedHashMap<>();
        platformScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                onFound(this, result);
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                for (ScanResult result : results) {
                    onFound(this, result);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                log("scan failed " + errorCode);
                post(() -> cancelScan());
            }
        };
        boolean started;
        try {
            scanner.startScan(filters,
                    new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
                    platformScanCallback);
            started = true;
        } catch (RuntimeException e) {
            log("startScan: " + e);
            started = false;
        }
        if (!started) {
            platformScanCallback = null;
            userScanCallback = null;
            post(() -> {
                callback.onScanStarted(false);
                callback.onScanFinished(new ArrayList<>());
            });
            return;
        }
        post(() -> callback.onScanStarted(true));
        if (scanRule.getScanTimeOut() > 0) {
            main.postDelayed(scanTimeout, scanRule.getScanTimeOut());
        }
    }

    private void onFound(final ScanCallback owner, final ScanResult result) {
        post(() -> {
            if (owner != platformScanCallback || result.getDevice() == null) {
                return;
            }
            String mac = result.getDevice().getAddress();
            if (scanResults.containsKey(mac)) {
                return;
            }
            byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
            BleDevice device = new BleDevice(result.getDevice(), result.getRssi(), record);
            scanResults.put(mac, device);
            userScanCallback.onScanning(device);
        });
    }

    public void cancelScan() {
        cancelScanInternal(true);
    }

    private void cancelScanInternal(boolean report) {
        main.removeCallbacks(scanTimeout);
        ScanCallback platform = platformScanCallback;
        final BleScanCallback user = userScanCallback;
        final List<BleDevice> found = scanResults == null ? new ArrayList<>() : new ArrayList<>(scanResults.values());
        platformScanCallback = null;
        userScanCallback = null;
        scanResults = null;
        if (platform != null) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
            if (scanner != null) {
                try {
                    scanner.stopScan(platform);
                } catch (RuntimeException e) {
                    log("stopScan: " + e);
                }
            }
        }
        if (report && user != null) {
            main.post(() -> user.onScanFinished(found));
        }
    }

    // ---------------------------------------------------------------- connect

    public BluetoothGatt connect(BleDevice bleDevice, BleGattCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleGattCallback can not be Null!");
        }
        Context context = appContext();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (bleDevice == null || bleDevice.getDevice() == null) {
            post(() -> callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER, "Not Found Device Exception Occurred!")));
            return null;
        }
        if (context == null || adapter == null || !adapter.isEnabled()) {
            post(() -> callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER, "Bluetooth not enable!")));
            return null;
        }
        Connection old = connections.remove(bleDevice.getMac());
        if (old != null) {
            old.close(true);
        }
        Connection connection = new Connection(bleDevice, callback, context);
        connections.put(bleDevice.getMac(), connection);
        post(callback::onStartConnect);
        return connection.open(reConnectCount);
    }

    public boolean isConnected(BleDevice bleDevice) {
        if (bleDevice == null) {
            return false;
        }
        Connection connection = connections.get(bleDevice.getMac());
        return connection != null && connection.connected;
    }

    public void disconnectAllDevice() {
        List<Connection> all = new ArrayList<>(connections.values());
        connections.clear();
        for (Connection connection : all) {
            connection.close(true);
        }
    }

    public void destroy() {
        cancelScanInternal(false);
        disconnectAllDevice();
        main.removeCallbacksAndMessages(null);
    }

    // ---------------------------------------------------------------- notify / write

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, final BleNotifyCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleNotifyCallback can not be Null!");
        }
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getMac());
        if (connection == null || !connection.connected) {
            post(() -> callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!")));
            return;
        }
        connection.enableNotify(uuidService, uuidNotify, callback);
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, final BleWriteCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("BleWriteCallback can not be Null!");
        }
        if (data == null || data.length == 0) {
            post(() -> callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "the data to be written is empty")));
            return;
        }
        Connection connection = bleDevice == null ? null : connections.get(bleDevice.getMac());
        if (connection == null || !connection.connected) {
            post(() -> callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "This device not connect!")));
            return;
        }
        connection.write(uuidService, uuidWrite, data, callback);
    }

    // ---------------------------------------------------------------- internals

    private void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            main.post(runnable);
        }
    }

    private void log(String msg) {
        if (log) {
            Log.d(TAG, msg);
        }
    }

    /**
     * In this stub the context comes from ActivityThread by reflection and is null if that fails,
     * unlike FastBle, which uses the Application passed to its init method.
     */
    private static Context appContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (Exception e) {
            return null;
        }
    }

    private static BluetoothGattCharacteristic find(BluetoothGatt gatt, String service, String characteristic) {
        if (gatt == null || service == null || characteristic == null) {
            return null;
        }
        try {
            BluetoothGattService s = gatt.getService(UUID.fromString(service));
            return s == null ? null : s.getCharacteristic(UUID.fromString(characteristic));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** One GATT link with its pending operations. All fields are touched on the main thread. */
    private final class Connection extends BluetoothGattCallback {
        final BleDevice device;
        final BleGattCallback callback;
        final Context context;
        BluetoothGatt gatt;
        boolean connected;
        boolean closedByUser;
        int retriesLeft;
        final Map<UUID, BleNotifyCallback> notifyCallbacks = new HashMap<>();
        BleNotifyCallback pendingNotify;
        Runnable pendingNotifyTimeout;
        Runnable connectTimeout;
        // write in progress
        BleWriteCallback writeCallback;
        BluetoothGattCharacteristic writeChar;
        List<byte[]> packets;
        int packetIndex;
        Runnable writeTimeout;

        Connection(BleDevice device, BleGattCallback callback, Context context) {
            this.device = device;
            this.callback = callback;
            this.context = context;
        }

        BluetoothGatt open(int retries) {
            retriesLeft = retries;
            connectTimeout = () -> onConnectFailed(BluetoothGatt.GATT_FAILURE, true);
            main.postDelayed(connectTimeout, connectOverTime);
            try {
                gatt = device.getDevice().connectGatt(context, scanRule.isAutoConnect(), this, BluetoothDevice.TRANSPORT_LE);
            } catch (RuntimeException e) {
                log("connectGatt: " + e);
                gatt = null;
            }
            if (gatt == null) {
                main.removeCallbacks(connectTimeout);
                post(() -> onConnectFailed(BluetoothGatt.GATT_FAILURE, false));
            }
            return gatt;
        }

        void onConnectFailed(int status, boolean timeout) {
            if (closedByUser || connected) {
                return;
            }
            main.removeCallbacks(connectTimeout);
            if (gatt != null) {
                gatt.close();
                gatt = null;
            }
            if (retriesLeft > 0) {
                final int left = retriesLeft - 1;
                main.postDelayed(() -> {
                    if (!closedByUser && connections.get(device.getMac()) == this) {
                        open(left);
                    }
                }, reConnectInterval);
                return;
            }
            connections.remove(device.getMac());
            callback.onConnectFail(device, timeout
                    ? new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!")
                    : new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status=" + status));
        }

        void close(boolean byUser) {
            closedByUser = byUser;
            main.removeCallbacks(connectTimeout);
            failPending(new BleException(BleException.ERROR_CODE_OTHER, "disconnected"));
            boolean wasConnected = connected;
            connected = false;
            BluetoothGatt g = gatt;
            gatt = null;
            if (g != null) {
                try {
                    g.disconnect();
                    g.close();
                } catch (RuntimeException e) {
                    log("close: " + e);
                }
            }
            if (wasConnected) {
                callback.onDisConnected(byUser, device, g, BluetoothGatt.GATT_SUCCESS);
            }
        }

        void failPending(BleException e) {
            if (pendingNotify != null) {
                BleNotifyCallback n = pendingNotify;
                pendingNotify = null;
                main.removeCallbacks(pendingNotifyTimeout);
                n.onNotifyFailure(e);
            }
            if (writeCallback != null) {
                BleWriteCallback w = writeCallback;
                writeCallback = null;
                main.removeCallbacks(writeTimeout);
                w.onWriteFailure(e);
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            post(() -> {
                if (g != gatt) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    if (!g.discoverServices()) {
                        onConnectFailed(status, false);
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
                    if (connected) {
                        connected = false;
                        connections.remove(device.getMac());
                        failPending(new BleException(BleException.ERROR_CODE_GATT, "disconnected, status=" + status));
                        gatt = null;
                        g.close();
                        callback.onDisConnected(false, device, g, status);
                    } else {
                        onConnectFailed(status, false);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            post(() -> {
                if (g != gatt || connected) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    main.removeCallbacks(connectTimeout);
                    connected = true;
                    callback.onConnectSuccess(device, g, status);
                } else {
                    onConnectFailed(status, false);
                }
            });
        }

        void enableNotify(String service, String characteristic, BleNotifyCallback notifyCallback) {
            BluetoothGattCharacteristic c = find(gatt, service, characteristic);
            if (c == null || (c.getProperties() & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                    | BluetoothGattCharacteristic.PROPERTY_INDICATE)) == 0) {
                post(() -> notifyCallback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER,
                        "this characteristic not support notify!")));
                return;
            }
            if (!gatt.setCharacteristicNotification(c, true)) {
                post(() -> notifyCallback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER,
                        "gatt setCharacteristicNotification fail")));
                return;
            }
            notifyCallbacks.put(c.getUuid(), notifyCallback);
            BluetoothGattDescriptor descriptor = c.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
            if (descriptor == null) {
                post(notifyCallback::onNotifySuccess);
                return;
            }
            // In this stub notify writes the indication value when the characteristic has indicate
            // but not notify, unlike FastBle, whose notify always writes the notification value
            // and which enables indications through a separate indicate call.
            boolean indicate = (c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0;
            descriptor.setValue(indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE
                    : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            pendingNotify = notifyCallback;
            pendingNotifyTimeout = () -> {
                if (pendingNotify == notifyCallback) {
                    pendingNotify = null;
                    notifyCallback.onNotifyFailure(new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));
                }
            };
            main.postDelayed(pendingNotifyTimeout, operateTimeout);
            if (!gatt.writeDescriptor(descriptor)) {
                main.removeCallbacks(pendingNotifyTimeout);
                pendingNotify = null;
                post(() -> notifyCallback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER,
                        "gatt writeDescriptor fail")));
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            post(() -> {
                BleNotifyCallback n = pendingNotify;
                if (g != gatt || n == null) {
                    return;
                }
                pendingNotify = null;
                main.removeCallbacks(pendingNotifyTimeout);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    n.onNotifySuccess();
                } else {
                    n.onNotifyFailure(new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status=" + status));
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
            deliver(characteristic, value);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            deliver(characteristic, characteristic.getValue());
        }

        private void deliver(BluetoothGattCharacteristic characteristic, byte[] value) {
            final byte[] copy = value == null ? new byte[0] : value.clone();
            post(() -> {
                BleNotifyCallback n = notifyCallbacks.get(characteristic.getUuid());
                if (n != null) {
                    n.onCharacteristicChanged(copy);
                }
            });
        }

        @SuppressWarnings("deprecation")
        void write(String service, String characteristic, byte[] data, BleWriteCallback w) {
            BluetoothGattCharacteristic c = find(gatt, service, characteristic);
            if (c == null || (c.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE
                    | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) == 0) {
                post(() -> w.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER,
                        "this characteristic not support write!")));
                return;
            }
            if (writeCallback != null) {
                post(() -> w.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "a write is in progress")));
                return;
            }
            packets = new ArrayList<>();
            for (int i = 0; i < data.length; i += splitWriteNum) {
                packets.add(Arrays.copyOfRange(data, i, Math.min(data.length, i + splitWriteNum)));
            }
            writeChar = c;
            writeCallback = w;
            packetIndex = 0;
            writeNext();
        }

        @SuppressWarnings("deprecation")
        private void writeNext() {
            final BleWriteCallback w = writeCallback;
            byte[] packet = packets.get(packetIndex);
            writeChar.setValue(packet);
            writeTimeout = () -> {
                if (writeCallback == w) {
                    writeCallback = null;
                    w.onWriteFailure(new BleException(BleException.ERROR_CODE_TIMEOUT, "Timeout Exception Occurred!"));
                }
            };
            main.postDelayed(writeTimeout, operateTimeout);
            if (gatt == null || !gatt.writeCharacteristic(writeChar)) {
                main.removeCallbacks(writeTimeout);
                writeCallback = null;
                post(() -> w.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, "gatt writeCharacteristic fail")));
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            post(() -> {
                BleWriteCallback w = writeCallback;
                if (g != gatt || w == null) {
                    return;
                }
                main.removeCallbacks(writeTimeout);
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    writeCallback = null;
                    w.onWriteFailure(new BleException(BleException.ERROR_CODE_GATT, "Gatt Exception Occurred! status=" + status));
                    return;
                }
                int current = packetIndex + 1;
                byte[] justWrite = packets.get(packetIndex);
                if (current >= packets.size()) {
                    writeCallback = null;
                } else {
                    packetIndex = current;
                }
                w.onWriteSuccess(current, packets.size(), justWrite);
                if (writeCallback == w) {
                    writeNext();
                }
            });
        }
    }
}
