/*
 * Connects to a Bluetooth scale through one shared BluetoothSPP instance and turns its messages
 * into weight strings. getInstance creates the singleton lazily and calls init on every call; init
 * sets up the SPP service and its data and connection listeners once, and only when Bluetooth is
 * available. Each received weight is stored, broadcast locally under SteelyardReceiver's action,
 * and passed to a weakly held OnWeightCallback. Connection events update isConnected, call the
 * connect or disconnect callback, and broadcast result or status extras. Callers set a callback
 * before connect and clear it when they no longer want events.
 */
package com.eltara.martin.mine.view.steelyard;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.akexorcist.bluetotohspp.library.BluetoothSPP;

import com.eltara.application.CourierApplication;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import timber.log.Timber;

/**
 * Description: 蓝牙电子秤的uti类
 */
public class BlueToothSteelyardManager {
    public static final String KEY_CONNECTED_NAME = "STEELYARD_CONNECTED_NAME";
    public static final String KEY_CONNECTED_ADDRESS = "STEELYARD_CONNECTED_ADDRESS";
    public static final String KEY_EVER_CONNECT = "STEELYARD_EVER_CONNECT";

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile BlueToothSteelyardManager instance=null;
    private  BluetoothSPP bluetoothSPP;

    private ConnectCallBack connectCallBack;
    private DisconnectCallBack disconnectCallBack;
    private boolean isConnected=false;

    private BlueToothSteelyardManager(){
        bluetoothSPP=new BluetoothSPP(CourierApplication.getInstance());
    }

    /**
     * Returns null until the first message is parsed, and "0" after a disconnect.
     */
    public String getLastWeight() {
        return lastGetWeight;
    }

    private String lastGetWeight;

    public  static BlueToothSteelyardManager getInstance(){
        if(instance==null) {
            synchronized (BlueToothSteelyardManager.class) {
                if (instance == null)
                    instance = new BlueToothSteelyardManager();
            }
        }
        // Runs outside the lock on every call. haveInit makes repeat calls no-ops. While Bluetooth
        // is unavailable, init returns before setting haveInit, so a later getInstance retries the
        // setup.
        instance.init();
        return instance;
    }

    private boolean haveInit=false;

    /**
     * Listeners must be registered before any connect call, or connection events and data would go
     * unhandled.
     */
    private void init() {
        if (haveInit) {
            return;
        }

        if (!isBlueToothEnable()) {
            return;
        }

        bluetoothSPP.setupService();
        bluetoothSPP.startService(false);
        bluetoothSPP.setOnDataReceivedListener((data, message) -> {
            try {
                //解析电子秤数据
                byte[] bs = message.getBytes();
                // Takes bytes 7 up to 14 (exclusive), which is seven bytes. A message shorter than
                // 7 bytes throws and is swallowed by the catch below, so nothing is updated. A
                // message of 7 to 13 bytes is padded with zero bytes, which trim removes as
                // control characters.
                byte[] lVal = Arrays.copyOfRange(bs, 7, 14);
                String lNewVpl = new String(lVal).trim();
                // The weight is stored first, then broadcast, then given to the direct callback,
                // so broadcast receivers that call getLastWeight already see the new value.
                updateWeight(lNewVpl);
                sendWeight(lNewVpl);
                OnWeightCallback onWeightCallback = getOnWeightCallback();
                if (onWeightCallback != null) {
                    onWeightCallback.onWeightChanged(lNewVpl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        bluetoothSPP.setBluetoothConnectionListener(new BluetoothSPP.BluetoothConnectionListener() {
            @Override
            public void onDeviceConnected(String name, String address) {
                isConnected=true;
                if(connectCallBack!=null){
                    connectCallBack.connectSuc();
                }
                sendConnectResult(true);
                sendConnectStatus(true);
            }

            @Override
            public void onDeviceDisconnected() {
                isConnected=false;
                // The stored weight is reset on disconnect so that a stale reading is not
                // reported.
                updateWeight("0");
                if(disconnectCallBack!=null){
                    disconnectCallBack.disConnect();
                }
                sendConnectStatus(false);
            }

            // A failed attempt leaves isConnected unchanged and sends only a connect result, not a
            // status change.
            @Override
            public void onDeviceConnectionFailed() {
                if(connectCallBack!=null){
                    connectCallBack.connectFail();
                }
                sendConnectResult(false);
            }
        });

        haveInit=true;
    }

    private void sendWeight(String lNewVpl) {
        Intent intent = new Intent();
        intent.setAction(SteelyardReceiver.ACTION_STEELYARD_STATUS);
        intent.putExtra(SteelyardReceiver.DATA_WEIGHT, lNewVpl);
        LocalBroadcastManager.getInstance(CourierApplication.getInstance()).sendBroadcast(intent);
    }

    private void sendConnectResult(Boolean result) {
        Intent intent = new Intent();
        intent.setAction(SteelyardReceiver.ACTION_STEELYARD_STATUS);
        intent.putExtra(SteelyardReceiver.DATA_CONNECT_RESULT, result);
        LocalBroadcastManager.getInstance(CourierApplication.getInstance()).sendBroadcast(intent);
    }

    private void sendConnectStatus(Boolean result) {
        Intent intent = new Intent();
        intent.setAction(SteelyardReceiver.ACTION_STEELYARD_STATUS);
        intent.putExtra(SteelyardReceiver.DATA_CONNECT_STATUS, result);
        LocalBroadcastManager.getInstance(CourierApplication.getInstance()).sendBroadcast(intent);
    }

    private void updateWeight(String lNewVpl) {
        lastGetWeight = lNewVpl;
    }

    /**
     * Replaces any earlier connect callback. The outcome arrives later through the connection
     * listener, not as a return value.
     */
    public void connect(String mAddress,ConnectCallBack callBack){
        this.connectCallBack =callBack;
        bluetoothSPP.connect(mAddress);
    }

    public interface ConnectCallBack{
        void connectSuc();
        void connectFail();
    }

    public void setDisconnectCallBack(DisconnectCallBack disconnectCallBack) {
        this.disconnectCallBack = disconnectCallBack;
    }
    public void clearDisconnectCallBack(){
        this.disconnectCallBack=null;
    }
    public void clearConnectCallBack(){
        this.connectCallBack=null;
    }
    public interface DisconnectCallBack{
        void disConnect();
    }


    private boolean isBlueToothEnable(){
        return bluetoothSPP.isBluetoothAvailable();
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void disConnect() {
        bluetoothSPP.disconnect();
    }


    public void setOnWeightCallback(OnWeightCallback onWeightCallback) {
        // Only a weak reference is kept, so the caller must hold its own strong reference or the
        // callback may vanish. The argument must be non-null, since its toString is logged
        // immediately.
        weightCallbackRef = new WeakReference<>(onWeightCallback);
        Timber.d(weightCallbackRef.get().toString());
    }

    /**
     * Null until setOnWeightCallback is called, and reset to null by clearOnWeightCallback.
     * getOnWeightCallback covers both the unset and the collected case.
     */
    private WeakReference<OnWeightCallback> weightCallbackRef;

    private OnWeightCallback getOnWeightCallback() {
        if (null != weightCallbackRef) {
            return weightCallbackRef.get();
        } else {
            return null;
        }
    }

    public void clearOnWeightCallback() {
        weightCallbackRef=null;
    }

    public interface OnWeightCallback {
        void onWeightChanged(String weight);
    }

}
