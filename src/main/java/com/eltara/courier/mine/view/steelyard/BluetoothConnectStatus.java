/*
 * Process-wide singleton holding a connected flag that callers set and read themselves; nothing in
 * this class ties it to the manager's own isConnected.
 */
package com.eltara.courier.mine.view.steelyard;

/**
 * 记录蓝牙秤是否连接
 */
public class BluetoothConnectStatus {

    private static volatile BluetoothConnectStatus instance;

    private BluetoothConnectStatus() {
    }

    public static BluetoothConnectStatus getInstance() {
        if (instance == null) {
            // Locks on the manager's class object, the same lock the manager's getInstance uses,
            // so both lazy creations are serialized together.
            synchronized (BlueToothSteelyardManager.class) {
                if (null == instance) {
                    instance = new BluetoothConnectStatus();
                }
            }
        }
        return instance;
    }

    private boolean isConnected = false;

    public void setConnected(boolean isConnected) {
        this.isConnected = isConnected;
    }

    public boolean isConnected() {
        return isConnected;
    }
}
