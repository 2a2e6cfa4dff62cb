/*
 * Keeps a single Bluetooth serial link to an electronic scale and passes its readings to the rest
 * of the app. getInstance creates the object lazily. Once the needed Bluetooth or location
 * permissions are granted, it calls init, which starts the serial service and installs the data
 * and connection listeners. Each received frame is cut down to a weight string, stored as the last
 * weight, broadcast locally under SteelyardReceiver's action, and handed to a weakly held
 * callback. Connect, disconnect and failure events update isConnected, notify the registered
 * callback and broadcast a result or status extra.
 */
package com.eltara.courier.mine.view.steelyard;

import android.Manifest;
import android.content.Intent;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;

import com.eltara.courier.application.CourierApplication;
import com.eltara.courier.base.cache.UserPref;
import com.eltara.courier.base.util.PermissionTools;
import com.eltara.util.ApiUtil;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import timber.log.Timber;

public class BlueToothSteelyardManager {
    /**
     * Flag stored in UserPref; the two static helpers below reset it to false and read it with
     * false as the default.
     */
    public static final String KEY_BACKGROUND_MANDATORY_DISCONNECT = "KEY_BACKGROUND_MANDATORY_DISCONNECT";
    public static final String KEY_EVER_CONNECT = "STEELYARD_EVER_CONNECT";
    public static final String KEY_CONNECTED_NAME = "STEELYARD_CONNECTED_NAME";
    public static final String KEY_CONNECTED_ADDRESS = "STEELYARD_CONNECTED_ADDRESS";

    private static volatile BlueToothSteelyardManager instance;
    private final BluetoothSPP bluetoothSPP;
    private ConnectCallBack connectCallBack;
    private DisconnectCallBack disconnectCallBack;
    private boolean isConnected = false;
    private boolean haveInit = false;
    private String lastGetWeight;
    /**
     * Held weakly so the long-lived singleton does not keep the listener alive. Once it is
     * collected, frames still update the weight and broadcast, but the callback is skipped.
     */
    private WeakReference<OnWeightCallback> weightCallbackRef;

    public static void resetBackgroundCloseFlag(){
        UserPref.INSTANCE.putBoolean(KEY_BACKGROUND_MANDATORY_DISCONNECT, false);
    }
    public static boolean getBackgroundCloseFlag(){
        return UserPref.INSTANCE.getBoolean(KEY_BACKGROUND_MANDATORY_DISCONNECT, false);
    }

    public String getLastWeight() {
        return lastGetWeight;
    }

    private BlueToothSteelyardManager() {
        bluetoothSPP = new BluetoothSPP(CourierApplication.getInstance());
    }

    public BlueToothSteelyardManager init() {
        // The body runs at most once because haveInit is set only at the end. If Bluetooth is
        // unavailable, nothing is set up and a later getInstance call tries again.
        if (!haveInit && isBlueToothEnable()) {
            bluetoothSPP.setupService();
            bluetoothSPP.startService(false);
            bluetoothSPP.setOnDataReceivedListener((message, string) -> {
                try {
                    // the weight value sits in bytes 7..13 of the received frame
                    byte[] bytes = string.getBytes();
                    // If a frame has at least 7 but fewer than 14 bytes, copyOfRange pads it with
                    // zero bytes, which trim removes; for a 10-byte frame the weight is bytes 7 to
                    // 9. A frame shorter than 7 bytes throws and lands in the catch, leaving the
                    // last weight unchanged.
                    byte[] dst = Arrays.copyOfRange(bytes, 7, 14);
                    String weight = new String(dst).trim();
                    // The stored weight is set before broadcasting, so getLastWeight already
                    // matches what receivers are told.
                    updateWeight(weight);
                    sendWeight(weight);
                    if (getOnWeightCallback() != null) {
                        getOnWeightCallback().onWeightChanged(weight);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            bluetoothSPP.setBluetoothConnectionListener(new BluetoothSPP.BluetoothConnectionListener() {
                public void onDeviceConnected(String name, String address) {
                    // A successful connection sends both a connect result and a connect status
                    // broadcast, while a failure sends only a result and a disconnection only a
                    // status.
                    isConnected = true;
                    if (connectCallBack != null) {
                        connectCallBack.connectSuc();
                    }
                    sendConnectResult(true);
                    sendConnectStatus(true);
                }

                public void onDeviceDisconnected() {
                    isConnected = false;
                    // Resets the last weight to "0" so a reading from a lost device is not
                    // reported as current.
                    updateWeight("0");
                    if (disconnectCallBack != null) {
                        disconnectCallBack.disConnect();
                    }
                    sendConnectStatus(false);
                }

                public void onDeviceConnectionFailed() {
                    if (connectCallBack != null) {
                        connectCallBack.connectFail();
                    }
                    sendConnectResult(false);
                }
            });
            haveInit = true;
        }

        return this;
    }

    private void sendWeight(String weightStr) {
        Intent intent = new Intent();
        intent.setAction(SteelyardReceiver.ACTION_STEELYARD_STATUS);
        intent.putExtra(SteelyardReceiver.DATA_WEIGHT, weightStr);
        LocalBroadcastManager.getInstance(CourierApplication.getInstance()).sendBroadcast(intent);
    }

    private void sendConnectResult(Boolean isSuc) {
        Intent intent = new Intent();
        intent.setAction(SteelyardReceiver.ACTION_STEELYARD_STATUS);
        intent.putExtra(SteelyardReceiver.DATA_CONNECT_RESULT, isSuc);
        LocalBroadcastManager.getInstance(CourierApplication.getInstance()).sendBroadcast(intent);
    }

    private void sendConnectStatus(Boolean isConnect) {
        Intent intent = new Intent();
        intent.setAction(SteelyardReceiver.ACTION_STEELYARD_STATUS);
        intent.putExtra(SteelyardReceiver.DATA_CONNECT_STATUS, isConnect);
        LocalBroadcastManager.getInstance(CourierApplication.getInstance()).sendBroadcast(intent);
    }

    private void updateWeight(String weightStr) {
        lastGetWeight = weightStr;
    }


    /**
     * API 31 and later need the Bluetooth connect and scan permissions; older versions need the
     * location permissions instead.
     */
    private static String[] getPermissions() {
        if (ApiUtil.isSupportApi(Build.VERSION_CODES.S)) {
            return new String[]{
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN
            };
        } else {
            return new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
        }
    }

    public static BlueToothSteelyardManager getInstance() {
        if (instance == null) {
            synchronized (BlueToothSteelyardManager.class) {
                if (null == instance) {
                    instance = new BlueToothSteelyardManager();
                }
            }
        }
        // Checked on every call, so the first call after permissions are granted starts the
        // service; init ignores later repeats.
        if (PermissionTools.Companion.checkPermission(CourierApplication.get(), getPermissions())) {
            instance.init();
        }
        return instance;
    }

    public static boolean hasInstance() {
        // True only once init has actually set up the service, not merely once the object exists.
        return instance != null && instance.haveInit;
    }

    public void connect(String deviceAddress, final ConnectCallBack callBack) {
        // Stored before connecting so the listener can reach it; it stays in place for later
        // connection events until clearConnectCallBack runs.
        this.connectCallBack = callBack;
        bluetoothSPP.connect(deviceAddress);
    }

    public void setDisconnectCallBack(DisconnectCallBack call) {
        this.disconnectCallBack = call;
    }

    public void clearDisconnectCallBack(){
        this.disconnectCallBack = null;
    }

    public void clearConnectCallBack(){
        this.connectCallBack = null;
    }

    public interface DisconnectCallBack {
        void disConnect();
    }


    private boolean isBlueToothEnable() {
        return bluetoothSPP.isBluetoothAvailable();
    }

    public interface ConnectCallBack {
        void connectSuc();

        void connectFail();
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void disConnect() {
        bluetoothSPP.disconnect();
    }

    public void setOnWeightCallback(OnWeightCallback callback) {
        weightCallbackRef = new WeakReference<>(callback);
        Timber.d(weightCallbackRef.get().toString());
    }

    private OnWeightCallback getOnWeightCallback() {
        if (weightCallbackRef != null) {
            return weightCallbackRef.get();
        }
        return null;
    }

    public void clearOnWeightCallback(){
        weightCallbackRef = null;
    }

    public interface OnWeightCallback {
        void onWeightChanged(String weight);
    }
}
