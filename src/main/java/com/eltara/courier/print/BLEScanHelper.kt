/*
 * Scans for Bluetooth LE devices and keeps the accepted results in a list without duplicates.
 * Which platform API it uses is fixed in init by SDK level: the Lollipop scanner or the older
 * adapter callback. Both callback kinds feed findTarget, which applies the optional filter and
 * passes accepted devices to addDevice; the devices listener is told only when the list changes.
 * startScan checks Bluetooth state, and location on M and above, then arms a 20-second timeout on
 * a main-looper handler before starting the platform scan. stopScan can be called by the timeout,
 * by a scan failure or by the caller; it clears that timeout and stops the platform scan.
 */
package com.eltara.courier.print

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.eltara.courier.base.ext.toast
import com.eltara.courier.print.entity.ScannedDevice

import java.lang.ref.WeakReference

import timber.log.Timber

class BLEScanHelper(val context: Context) {

    /**
     * The handler runs on the main looper and holds the helper only through a WeakReference, so a
     * pending timeout message does not keep the helper reachable.
     */
    private val mainHandler = MainHandler(WeakReference(this))

    /**
     * Every result from either callback type comes through here. Devices the filter rejects are
     * dropped, and accepted ones are wrapped together with their signal strength.
     */
    private fun findTarget(device: BluetoothDevice,rssi:Int) {
        if (filter(device)) {
            Timber.d("蓝牙设备,找到了%s:%s",device.name,device.address)
            addDevice(ScannedDevice(device,rssi))
        }
    }

    private inner class BleScanCallback : BluetoothAdapter.LeScanCallback {
        override fun onLeScan(device: BluetoothDevice?, rssi: Int, scanRecord: ByteArray?) {
            device?.let {
                Timber.d("蓝牙设备%s:%s",device.name,device.address)
                findTarget(device,rssi)
            }
        }
    }

    private inner class BleScanCallbackLollipop : ScanCallback() {

        /**
         * stopScan also fires onScanStop, so a failed scan gives the listener onScanFail followed
         * by onScanStop.
         */
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            scanListener?.onScanFail(Throwable("扫描失败,错误码:$errorCode"))
            stopScan()
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            for (result in results) {
                Timber.d("蓝牙设备%s:%s",result.device.name,result.device.address)
                findTarget(result.device,result.rssi)
            }
        }

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            result.device?.let {
                Timber.d("蓝牙设备%s:%s",it.name,it.address)
                findTarget(it,result.rssi)
            }
        }
    }

    /**
     * Only startScan and stopScan change this flag. It keeps startScan from starting a second scan
     * while one is running.
     */
    var isScanning = false
        private set

    /**
     * init creates only one of these two callbacks, and it matches the API branch that startLeScan
     * and stopLeScan take.
     */
    private var scanCallback: BleScanCallback? = null

    private var scanCallbackLollipop: BleScanCallbackLollipop? = null

    /**
     * addDevice checks for duplicates with contains, which relies on ScannedDevice's equals.
     */
    private val devices: MutableList<ScannedDevice> = ArrayList()

    private var scanFilterCallback: ScanFilterCallback? = null

    private fun startLeScan() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A null filter list sets no hardware filter, so every advertisement is reported and
            // then screened in software by filter().
            adapter.bluetoothLeScanner.startScan(null,
                    ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
                    scanCallbackLollipop)
        } else {
            adapter.startLeScan(null, scanCallback)
        }
    }

    private fun clearDevices() {
        // The listener is notified only when there was something to remove, so clearing an empty
        // list sends no event.
        if (devices.isNotEmpty()) {
            devices.clear()
            onDevicesChangedListener?.onDevicesChanged(devices)
        }
    }

    /**
     * Returns a message for the first unmet requirement, or null when scanning can go ahead.
     */
    private fun checkBlueToothState(): String? {
        if (!BlueToothUtil.isBTEnable()) return "蓝牙不可用"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !BlueToothUtil.isLocationEnable()) return "位置开关未开启"
        return null
    }

    fun startScan(clearAll: Boolean = true) {
        if (isScanning) return
        checkBlueToothState()?.let {
            // An empty message is not treated as an error, so scanning goes ahead.
            if (it.isNotEmpty()) {
                toast(it)
                return
            }
        }
        // When clearAll is false, devices from the previous scan are kept, and addDevice skips any
        // that are found again.
        if (clearAll)
            clearDevices()
        isScanning = true
        scanListener?.onScanStart()
        // Removing any pending message first means only one timeout is queued: 1000 * 20 = 20,000
        // ms after this start.
        mainHandler.removeMessages(MSG_TIME_OUT_SCAN)
        mainHandler.sendEmptyMessageDelayed(MSG_TIME_OUT_SCAN, 1000 * 20)
        startLeScan()
    }


    private fun stopLeScan() {
        // With no adapter this returns at once, but stopScan has already cleared isScanning and
        // told the listener.
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            adapter.bluetoothLeScanner?.stopScan(scanCallbackLollipop)
        } else {
            adapter.stopLeScan(scanCallback)
        }
    }

    fun stopScan() {
        isScanning = false
        scanListener?.onScanStop()
        mainHandler.removeMessages(MSG_TIME_OUT_SCAN)
        stopLeScan()
    }

    private fun onScanTimeOut() {
        // If a timeout arrives after scanning has stopped, this check keeps the listener from
        // getting a second onScanStop.
        if (isScanning)
            stopScan()
    }

    private fun addDevice(device: ScannedDevice) {
        if (!devices.contains(device)) {
            devices.add(device)
            // The listener receives the helper's own mutable list, not a copy.
            onDevicesChangedListener?.onDevicesChanged(devices)
        }
    }

    fun setOnDevicesChangedListener(listener: OnDevicesChangedListener) {
        onDevicesChangedListener = listener
    }

    private fun filter(device: BluetoothDevice): Boolean {
        Timber.d("scanFilterCallback%s",scanFilterCallback)
        // When no filter callback is set, every device is accepted.
        scanFilterCallback?.let {
            return it.filter(device)
        }
        return true
    }

    fun setFilterCallback(callback: ScanFilterCallback) {
        scanFilterCallback = callback
    }

    interface ScanFilterCallback {
        fun filter(device: BluetoothDevice): Boolean
    }

    interface OnDevicesChangedListener {
        fun onDevicesChanged(devices: List<ScannedDevice>)
    }

    interface OnScanListener {
        fun onScanStart()
        fun onScanFail(error: Throwable)
        fun onScanStop()
    }


    private var onDevicesChangedListener: OnDevicesChangedListener? = null

    private var scanListener: OnScanListener? = null

    fun setOnScanListener(listener: OnScanListener) {
        scanListener = listener
    }

    private class MainHandler(private val ref: WeakReference<BLEScanHelper>) : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MSG_TIME_OUT_SCAN) {
                // If the helper has already been collected, the timeout is ignored.
                ref.get()?.onScanTimeOut()
            }
        }
    }

    companion object {
        private const val MSG_TIME_OUT_SCAN = 100
    }

    /**
     * Initializers run in source order, so this block must come after the callback fields. Placed
     * earlier, their null initializers would overwrite the callbacks created here.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scanCallbackLollipop = BleScanCallbackLollipop()
        } else scanCallback = BleScanCallback()
    }
}
