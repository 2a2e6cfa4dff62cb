/*
 * Runs a Bluetooth LE scan that stops itself after 20 seconds and keeps a deduplicated list of
 * found devices, which is pushed to a listener whenever it changes. startScan checks the adapter
 * and location state, optionally clears the list, schedules the timeout on the main looper and
 * then starts a low-latency scan. Each platform scan result goes through findTarget, the optional
 * filter and addDevice. stopScan can be called directly, by the timeout or after a scan failure;
 * it clears the flag, cancels the timeout and stops the platform scan. The callbacks and the
 * handler hold the helper only weakly, so they do nothing once it has been collected.
 */
package com.eltara.courier.print.ui.cloud

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.eltara.courier.base.ext.toast
import com.eltara.courier.print.data.ScannedDevice
import com.eltara.courier.print.util.BlueToothUtil
import java.lang.ref.WeakReference
import timber.log.Timber

class BLEScanHelper {
    companion object {
        /**
         * Value of Message.what that marks the scan timeout; handleMessage ignores every other
         * value.
         */
        private const val MSG_TIME_OUT_SCAN = 100
    }
    /**
     * Blocks a second startScan while it is true; it is set before the platform scan starts and
     * cleared only by stopScan.
     */
    private var isScanning = false
    private var mainHandler = MainHandler(WeakReference(this))
    private var scanCallbackLollipop = BleScanCallbackLollipop(this)
    private var scanCallback: BleScanCallback? = null
    /**
     * The same mutable list instance is handed to the listener each time, so the listener sees
     * later additions and clears unless it copies the list.
     */
    private val devices = mutableListOf<ScannedDevice>()
    private var onDevicesChangedListener: OnDevicesChangedListener? = null
    private var scanFilterCallback: ScanFilterCallback? = null
    private var scanListener: OnScanListener?=null
    fun isScanning(): Boolean {
        return isScanning
    }
    /**
     * Called from the scan callbacks for every reported device; only devices accepted by filter
     * reach the list.
     */
    private fun findTarget(device: BluetoothDevice, rssi: Int) {
        if (filter(device)) {
            Timber.d("蓝牙设备,找到了%s:%s", device.name, device.address)
            addDevice(ScannedDevice(device, rssi))
        }
    }
    private fun startLeScan() {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        val bluetoothLeScanner = bluetoothAdapter.bluetoothLeScanner
        if (null != bluetoothLeScanner) {
            val scanSettings = ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                .build()
            // A null filter list makes the scanner report every advertising device, so all
            // narrowing happens in filter.
            bluetoothLeScanner.startScan(null, scanSettings, scanCallbackLollipop)
        } else {
            toast("蓝牙不可用")
        }
    }
    private fun clearDevices() {
        if (devices.isNotEmpty()) {
            devices.clear()
            // The listener is notified only when the list actually changed; clearing an already
            // empty list stays silent.
            onDevicesChangedListener?.onDevicesChanged(devices)
        }
    }
    /**
     * Returns the message for the first failed check, or null when scanning can go ahead; the
     * location switch is checked only on API 23 and above.
     */
    private fun checkBlueToothState(): String? {
        return if (!BlueToothUtil.isBTEnable()) {
            "蓝牙不可用"
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !BlueToothUtil.isLocationEnable()) {
            "位置开关未开启"
        } else {
            null
        }
    }
    fun startScan(clearAll: Boolean = true) {
        if (isScanning()) {
            return
        }
        val checkBluetoothState = checkBlueToothState()
        if (!checkBluetoothState.isNullOrEmpty()) {
            toast(checkBluetoothState)
            return
        }
        if (clearAll) {
            clearDevices()
        }
        // If startLeScan then finds no scanner it only shows a toast, so the flag stays true until
        // the timeout calls stopScan.
        isScanning = true
        scanListener?.onScanStart()
        // The scan is stopped automatically after 20 seconds
        mainHandler.removeMessages(MSG_TIME_OUT_SCAN)
        // 20 * 1000 gives 20000 ms, converted to Long for the Handler API.
        mainHandler.sendEmptyMessageDelayed(MSG_TIME_OUT_SCAN, 20 * 1000.toLong())
        startLeScan()
    }
    private fun stopLeScan() {
        // With no default adapter this returns without stopping anything.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter() ?: return
        val bluetoothLeScanner = bluetoothAdapter.bluetoothLeScanner
        bluetoothLeScanner?.stopScan(scanCallbackLollipop)
    }
    fun stopScan() {
        // This runs unconditionally, so onScanStop is reported even when no scan was active.
        isScanning = false
        scanListener?.onScanStop()
        mainHandler.removeMessages(MSG_TIME_OUT_SCAN)
        stopLeScan()
    }
    private fun onScanTimeOut() {
        // A late timeout after a manual stop changes nothing, because the flag is already false.
        if (isScanning()) {
            stopScan()
        }
    }
    private fun addDevice(item: ScannedDevice) {
        // Duplicates are detected through ScannedDevice's equals, so a device seen again with a
        // different rssi may still count as the same entry or a new one depending on that
        // equality.
        if (!devices.contains(item)) {
            devices.add(item)
            onDevicesChangedListener?.onDevicesChanged(devices)
        }
    }
    fun setOnDevicesChangedListener(listener: OnDevicesChangedListener) {
        this.onDevicesChangedListener = listener
    }
    private fun filter(device: BluetoothDevice?): Boolean {
        Timber.d("scanFilterCallback%s", scanFilterCallback)
        // A missing callback (null) and a true result both accept the device; only an explicit
        // false rejects it.
        return scanFilterCallback?.filter(device) != false
    }
    fun setFilterCallback(callback: ScanFilterCallback) {
        this.scanFilterCallback = callback
    }
    interface OnDevicesChangedListener {
        fun onDevicesChanged(devices: List<ScannedDevice>)
    }
    interface ScanFilterCallback {
        fun filter(item: BluetoothDevice?): Boolean
    }
    interface OnScanListener {
        fun onScanStart()
        fun onScanStop()
        fun onScanFail(e: Throwable)
    }
    fun setOnScanListener(listener: OnScanListener) {
        this.scanListener = listener
    }
    private class BleScanCallback(outer: BLEScanHelper) : BluetoothAdapter.LeScanCallback {
        private val outerRef = WeakReference(outer)
        override fun onLeScan(device: BluetoothDevice?, rssi: Int, scanRecord: ByteArray?) {
            if (null != device) {
                Timber.d("蓝牙设备%s:%s", device.name, device.address)
                outerRef.get()?.findTarget(device, rssi)
            }
        }
    }
    private class BleScanCallbackLollipop(outer: BLEScanHelper) : ScanCallback() {

        private val outerRef = WeakReference(outer)
        override fun onBatchScanResults(results: List<ScanResult>) {
            for (scanResult in results) {
                Timber.d("蓝牙设备%s:%s", scanResult.device.name, scanResult.device.address)
                outerRef.get()
                    ?.findTarget(scanResult.device, scanResult.rssi)
            }
        }
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            val device = result.device
            if (null != device) {
                Timber.d("蓝牙设备%s:%s", device.name, device.address)
                outerRef.get()?.findTarget(device, result.rssi)
            }
        }
        /**
         * The listener gets onScanFail first, then stopScan reports onScanStop and resets the
         * state.
         */
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            val outer = outerRef.get()
            outer?.scanListener?.onScanFail(Throwable("扫描失败,错误码:$errorCode"))
            outerRef.get()?.stopScan()
        }
    }
    /**
     * Bound to the main looper, so the timeout and the stop it triggers run on the main thread.
     */
    private class MainHandler(private val ref: WeakReference<BLEScanHelper>) :
        Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_TIME_OUT_SCAN) {
                ref.get()?.onScanTimeOut()
            }
        }
    }
}
