/*
 * Provisions Wi-Fi on a BLE device over the BluFi protocol: it finds a target device by BLE scan,
 * opens a BlufiClient GATT connection, then sends Wi-Fi scan, Wi-Fi configure, status or
 * custom-data requests. Each public request stores its callback and currentAction, starts a
 * timeout on mainHandler, then on a pool thread blocks in prepareAndWait until the device is found
 * and prepared. Scanning and connecting are chained through two monitors: prepare waits on
 * scanLock until a scan result, failure or timeout wakes it, and callers wait on prepareLock until
 * the GATT link is prepared, drops or times out. Device replies arrive in BluFiCallbackMain and
 * are routed by currentAction to the matching success or fail helper. Every result callback
 * reaches the caller on the main thread.
 */
package com.eltara.courier.print.ui.cloud

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message

import blufi.espressif.BlufiCallback
import blufi.espressif.BlufiClient
import blufi.espressif.params.BlufiConfigureParams
import blufi.espressif.params.BlufiParameter
import blufi.espressif.response.BlufiScanResult
import blufi.espressif.response.BlufiStatusResponse

import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

import kotlin.annotation.AnnotationRetention

import timber.log.Timber

class BluFiProtocolClient {

    private val context: Context

    constructor(context: Context) {
        this.context = context
    }

    //查找设置目标蓝牙设备的监听,如果找到同一个设备,直接停止扫描并连接
    interface ScanFoundCallback {
        /**
         * Called from the BLE scan callback for each reported device until it returns true; true
         * makes that device the target and stops the scan. With no ScanFoundCallback set,
         * findTarget returns false for every device, so the scan can only end by timeout.
         */
        fun onFindRule(device: BluetoothDevice): Boolean
    }

    //连接WIFI状态监听
    interface OnConnectWiFiCallback {
        /**
         * Each request interface gets onStart once when the request begins, then at most one of
         * onSuccess or onFail, all on the main thread; the stored callback is cleared before
         * dispatch, so a late reply or timeout after completion reaches nobody.
         */
        fun onStart()
        fun onSuccess()
        fun onFail(error: Throwable?)
    }

    //获取WIFI状态监听
    interface OnWifiStatusCallback {
        fun onStart()
        fun onSuccess(wifiStatus: Boolean)
        fun onFail(error: Throwable?)
    }

    //扫描WiFi状态监听
    interface OnScanWiFiCallback {
        fun onStart()
        fun onSuccess(results: List<BlufiScanResult>)
        fun onFail(error: Throwable?)
    }

    //发送或接收自定义数据的监听
    interface OnCustomDataCallback {
        fun onStart()
        fun onSuccess(result: String)
        fun onFail(error: Throwable?)
    }

    /**
     * Connection
     */
    @Retention(AnnotationRetention.SOURCE)
    private annotation class State {
        /**
         * Values are compared by order, not only equality: isFound treats every value from FOUND
         * upward, including DISCONNECTED, as found, and isPrepare needs PREPARED, the highest;
         * reordering these breaks both checks.
         */
        companion object {
            const val NONE = 0//初始,没有正在进行的操作
            const val SCANNING = 1//正在扫描
            const val NOT_FOUND = 2//没有找到目标设备
            const val FOUND = 3//找到目标设备
            const val CONNECTING = 4//开始连接
            const val DISCONNECTED = 5//连接断开
            const val CONNECTED = 6//已连接(扫描到,并Gatt连接到
            const val PREPARED = 7//有服务和特征
        }
    }

    //错误信息
    class BluFiError(errorCode: Int, msg: String? = null) : Throwable(msg ?: getErrorMsg(errorCode)) {
        /**
         * errorCode is used only to pick the default message and is not kept as a property, so
         * receivers get just the message text.
         */
        companion object {
            const val CODE_BLUETOOTH_DISABLE: Int = 1001//蓝牙关闭
            const val CODE_LOCATION_DISABLE: Int = 1002//GPS关闭

            const val CODE_BLE_SCAN_TIMEOUT: Int = 2003//打印机扫描超时
            const val CODE_BLE_SCAN_FAIL: Int = 2004//打印机扫描失败

            const val CODE_GATT_PREPARE_TIMEOUT: Int = 3002//打印机连接超时

            const val CODE_SCAN_WIFI_TIMEOUT: Int = 4001//扫描WIFI超时
            const val CODE_SCAN_WIFI_FAIL: Int = 4002//扫描WIFI失败

            const val CODE_CONNECT_WIFI_TIMEOUT: Int = 5001//配网超时
            const val CODE_CONNECT_WIFI_FAIL: Int = 5002//配网失败

            const val CODE_WIFI_STATUS_TIMEOUT: Int = 6001//获取WIFI状态超时
            const val CODE_WIFI_STATUS_FAIL: Int = 6002//获取WiFi状态失败

            const val CODE_CUSTOM_DATA_TIMEOUT: Int = 7001//接收自定义数据超时
            const val CODE_CUSTOM_DATA_FAIL: Int = 7002//接收自定义数据失败

            const val CODE_GATT_DISCONNECTED: Int = 3001//连接断开

            /**
             * Returns null for the *_FAIL codes; every place shown that builds such a code passes
             * its own msg, so the Throwable message is not null there.
             */
            private fun getErrorMsg(code: Int): String? {
                return when (code) {
                    CODE_BLUETOOTH_DISABLE -> "蓝牙未打开"
                    CODE_LOCATION_DISABLE -> "位置信息(GPS)不可用"
                    CODE_BLE_SCAN_TIMEOUT -> "扫描超时,未找到该设备"
                    CODE_SCAN_WIFI_TIMEOUT -> "扫描WiFi超时"
                    CODE_CONNECT_WIFI_TIMEOUT -> "配网失败,等待响应超时"
                    CODE_WIFI_STATUS_TIMEOUT -> "获取WIFI状态响应超时"
                    CODE_CUSTOM_DATA_TIMEOUT -> "自定义数据响应超时"
                    CODE_GATT_DISCONNECTED -> "连接已断开"
                    CODE_GATT_PREPARE_TIMEOUT -> "连接设备超时"
                    else -> null
                }
            }
        }


    }

    /**
     * Stored in currentAction so that device replies, which carry no request id, can be routed to
     * the request that is waiting; only one action is tracked at a time, and a new request
     * overwrites it.
     */
    private val ACTION_SCAN_WIFI = 1//扫描WIFI网络
    private val ACTION_CONNECT_WIFI = 2//连接WIFI
    private val ACTION_DEVICE_STATUS = 3//获取WIFI状态
    private val ACTION_POST_CUSTOM_DATA = 4//发送自定义数据

    //扫描超时:
    private val MILLIS_TIMEOUT_SCAN = 10000L

    //连接设备超时(连接Gatt,获取服务)
    private val MILLIS_TIMEOUT_PREPARE = 10000L

    //扫描WiFi超时
    private val MILLIS_TIMEOUT_SCAN_WIFI = 20000L

    //写入WIFI配置超时
    private val MILLIS_TIMEOUT_CONNECT_WIFI = 20000L

    //获取WiFi状态超时
    private val MILLIS_TIMEOUT_WIFI_STATUS = 20000L

    //发送自定义数据超时
    private val MILLIS_TIMEOUT_CUSTOM_DATA = 20000L


    /**
     * Volatile because it is written on scan-callback and pool threads and read by other pool
     * threads.
     */
    @Volatile
    private var targetDevice: BluetoothDevice? = null//目标设备

    /**
     * Starts at -1, which matches no action, so device replies that come before any request are
     * ignored by the routing in BluFiCallbackMain.
     */
    private var currentAction: Int = -1//标记正在进行的操作:扫描 连接
    private var scanFoundCallback: ScanFoundCallback? = null
    private var onConnectWiFiCallback: OnConnectWiFiCallback? = null
    private var onScanWiFiCallback: OnScanWiFiCallback? = null
    private var onCustomDataCallback: OnCustomDataCallback? = null
    private var onWifiStatusCallback: OnWifiStatusCallback? = null
    private var scanCallback: BleScanCallback? = null
    /**
     * Holds the most recent failure; after a failed prepare, the request threads read it to report
     * why. A later failure overwrites an earlier one.
     */
    private var currentError: BluFiError? = null//当前错误

    fun setScanFoundCallback(callback: ScanFoundCallback) {
        scanFoundCallback = callback
    }

    /**
     * 检查蓝牙是否可用
     */
    private fun isBTEnable(): Boolean {
        // bluetoothLeScanner is null while the adapter is off, so both checks are needed before a
        // scan can start.
        val defaultAdapter = BluetoothAdapter.getDefaultAdapter() ?: return false
        return defaultAdapter.isEnabled && defaultAdapter.bluetoothLeScanner != null
    }

    /**
     * 检查GPS是否可用
     */
    private fun isLocationEnable(): Boolean {
        // Either the GPS or the network provider is enough; BLE scan results need location
        // services on Android M and later, which is why startScan checks this only from that level
        // up.
        val locationManager: LocationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val isGpsEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val isNetworkEnable = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        return isGpsEnable || isNetworkEnable
    }

    /**
     * 设置直接连接的蓝牙设备
     *
     * scan find target -> connect Gatt -> discoverServices
     */
    fun setTargetDevice(device: BluetoothDevice?) {
        // Setting a different device puts the state back to FOUND even if it was PREPARED, so the
        // next request opens a new GATT connection to it. Passing null also sets FOUND, but
        // isFound stays false because it also needs a non-null device.
        if (device != targetDevice) {
            targetDevice = device
            setState(State.FOUND)
        }
    }

    fun getTargetDevice(): BluetoothDevice? {
        return targetDevice
    }

    //开始扫描判断需求条件
    private fun startScan() {
        // A second call during a scan returns at once without scheduling anything new.
        if (getState() == State.SCANNING) {
            return
        }
        // The scan timeout is started here on the calling thread, before the checks below, so a
        // failed check still cancels it through onScanFail.
        onScanStart()
        threadPool?.submit {

            if (!isBTEnable()) {
                onScanFail(BluFiError(BluFiError.CODE_BLUETOOTH_DISABLE))
                return@submit
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isLocationEnable()) {
                onScanFail(BluFiError(BluFiError.CODE_LOCATION_DISABLE))
                return@submit
            }
            // Read once into a local because the field is volatile and may change between the null
            // check and its use.
            val device = targetDevice
            if (device != null) {
                //已设置目标设备,无需再扫描
                onScanSuccess(device)
                return@submit
            }
            startLeScan()
        }
    }


    private fun startLeScan() {
        var bluetoothAdapter: BluetoothAdapter? = null
        val service = context.getSystemService(Context.BLUETOOTH_SERVICE)
        if (service is BluetoothManager) {
            bluetoothAdapter = service.adapter
        }

        // No filter list is given, so every advertising device is reported, and findTarget makes
        // the choice through ScanFoundCallback.
        bluetoothAdapter?.bluetoothLeScanner?.startScan(null,
                ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
                scanCallbackLollipop)
    }


    private fun onScanStart() {
        setState(State.SCANNING)
        // Clearing first keeps at most one scan timeout pending, so a repeated scan restarts the
        // full 10 seconds.
        mainHandler.removeMessages(MainHandler.MSG_TIME_OUT_SCAN)
        mainHandler.sendEmptyMessageDelayed(MainHandler.MSG_TIME_OUT_SCAN, MILLIS_TIMEOUT_SCAN)

    }

    private fun onScanTimeOut() {
        // Runs on the main thread from MainHandler; a success that lands just before the timer
        // fires has already set FOUND, and then the timeout does nothing.
        if (getState() != State.FOUND) {
            setState(State.NOT_FOUND)
            stopScan()
            currentError = BluFiError(BluFiError.CODE_BLE_SCAN_TIMEOUT)
            // Wakes the prepare thread blocked in scanLock.wait(); it then sees isFound false and
            // wakes the callers waiting on prepareLock.
            synchronized(scanLock) {
                scanLock.notifyAll()
            }
        }
    }

    private fun onScanFail(error: BluFiError) {

        // Back to NONE rather than NOT_FOUND, so isFound is false and the next prepare scans
        // again.
        setState(State.NONE)
        stopScan()
        currentError = error

        synchronized(scanLock) {
            scanLock.notifyAll()
        }
    }

    private fun onScanSuccess(device: BluetoothDevice) {
        //扫描到指定的设备,停止扫描
        setState(State.FOUND)
        stopScan()
        targetDevice = device
        synchronized(scanLock) {
            scanLock.notifyAll()
        }
    }

    private fun stopScan() {
        mainHandler.removeMessages(MainHandler.MSG_TIME_OUT_SCAN)
        stopLeScan()
    }


    private fun stopLeScan() {
        var bluetoothAdapter: BluetoothAdapter? = null
        val service = context.getSystemService(Context.BLUETOOTH_SERVICE)
        if (service is BluetoothManager) {
            bluetoothAdapter = service.adapter
        }
        bluetoothAdapter?.bluetoothLeScanner?.stopScan(scanCallbackLollipop)
    }

    private fun findTarget(device: BluetoothDevice): Boolean {
        // A missing ScanFoundCallback counts as no match.
        val found = scanFoundCallback?.onFindRule(device) ?: return false
        if (found) {
            onScanSuccess(device)
        }
        return found
    }

    /**
     * 状态
     */
    private val state = AtomicInteger(State.NONE)

    /**
     * State lives in an AtomicInteger because scan callbacks, the main handler and pool threads
     * all read and write it.
     */
    private fun getState(): Int {
        return state.get()
    }

    private fun setState(@State state: Int) {
        this.state.set(state)
    }

    //扫描是否找到目标
    //已经连接 或 已找到目标
    private val isFound: Boolean
        get() {
            // For example, after a GATT drop the state is DISCONNECTED (5), which is at least
            // FOUND (3), so with the device still set the next prepare skips scanning and
            // reconnects directly.
            return getState() >= State.FOUND && targetDevice != null
        }
    private val isPrepare: Boolean
        get() {
            return getState() >= State.PREPARED
        }

    /**
     * 连接蓝牙设备.且获得WIFI服务
     */
    fun prepare() {

        // Runs on a pool thread because it blocks on scanLock, and the scan and GATT callbacks
        // that wake it arrive on other threads.
        threadPool?.submit {
            if (!isFound) {
                // startScan is called while holding scanLock; the paths that notify also lock
                // scanLock, so they cannot notify before this thread is in wait().
                synchronized(scanLock) {
                    startScan()
                    scanLock.wait()
                }
            }
            // With no device, or an already prepared link, there is nothing to connect, so the
            // waiting callers are released at once; they then check isPrepare and either send or
            // report currentError.
            if (!isFound || isPrepare) {
                //未找到蓝牙设备或已经准备好,直接唤醒等待的线程

                synchronized(prepareLock) {
                    prepareLock.notifyAll()
                }
            } else {
                onGattConnecting()
                // Any earlier client is closed before a new one is built, so only one BlufiClient
                // and GATT link exist at a time.
                client?.close()
                client = null
                client = BlufiClient(context, targetDevice)
                // The GATT callback tracks link state and the MTU result, and the BluFi callback
                // checks the service and receives the protocol replies; together they end in
                // onGattPrepared or onGattDisconnected.
                client?.setGattCallback(GattCallback())
                client?.setBlufiCallback(BluFiCallbackMain())
                client?.connect()
            }
        }
    }

    /**
     * Starts prepare and waits on prepareLock. Woken by onGattPrepared, onGattDisconnected,
     * onGattPrepareTimeOut or by prepare itself. The caller then reads isPrepare to decide whether
     * the request goes out or currentError is reported.
     */
    private fun prepareAndWait() {
        // prepare is called while holding prepareLock, so the notify from the pool or GATT
        // callback threads cannot happen before this wait starts.
        synchronized(prepareLock) {
            prepare()
            prepareLock.wait()
        }
    }

    /**
     * 扫描WiFi 先连接蓝牙 且发现服务
     */
    fun scanWiFi(callback: OnScanWiFiCallback) {
        // The callback and action are set before onScanWiFiStart so that the start notification
        // and any early reply see this request.
        currentAction = ACTION_SCAN_WIFI
        onScanWiFiCallback = callback
        onScanWiFiStart()
        threadPool?.submit {
            if (!isPrepare) {
                //连接蓝牙
                prepareAndWait()
            }
            // Checked again because prepareAndWait also returns on disconnect, timeout or a failed
            // scan, and those leave the state below PREPARED.
            if (!isPrepare) {
                onScanWiFiFail(currentError)
            } else {
                // The result comes back through onDeviceScanResult or onError, or MainHandler ends
                // it after MILLIS_TIMEOUT_SCAN_WIFI.
                client?.requestDeviceWifiScan()
            }
        }
    }


    fun requestDeviceStatus(callback: OnWifiStatusCallback) {
        // The reply comes only through onDeviceStatusResponse while currentAction is
        // ACTION_DEVICE_STATUS, or through onError or the status timeout.
        currentAction = ACTION_DEVICE_STATUS
        onWifiStatusCallback = callback
        onWiFiStatusStart()
        threadPool?.submit {
            if (!isPrepare) {

                //连接蓝牙
                prepareAndWait()
            }
            if (!isPrepare) {
                onWiFiStatusFail(currentError)

            } else {
                client?.requestDeviceStatus()
            }
        }

    }

    /**
     * 发送自定义数据
     */
    fun postCustomData(data: String, callback: OnCustomDataCallback) {
        currentAction = ACTION_POST_CUSTOM_DATA
        onCustomDataCallback = callback
        onCustomDataStart()

        threadPool?.submit {
            if (!isPrepare) {
                //连接蓝牙
                prepareAndWait()
            }
            if (!isPrepare) {
                onCustomDataFail(currentError)

            } else {
                // Kotlin's toByteArray encodes as UTF-8; the reply is decoded the same way in
                // onReceiveCustomData and is what completes this request, not
                // onPostCustomDataResult.
                client?.postCustomData(data.toByteArray())
            }
        }
    }

    private fun onScanWiFiStart() {
        mainHandler.removeMessages(MainHandler.MSG_SCAN_WIFI_TIME_OUT)
        mainHandler.sendEmptyMessageDelayed(MainHandler.MSG_SCAN_WIFI_TIME_OUT, MILLIS_TIMEOUT_SCAN_WIFI)
        // Called on the main thread it runs directly, otherwise it is posted; either way the
        // caller's onStart runs on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onScanWiFiCallback?.onStart()
        } else {
            mainHandler.post { onScanWiFiCallback?.onStart() }
        }
    }

    private fun onScanWiFiSuccess(results: List<BlufiScanResult>) {
        mainHandler.removeMessages(MainHandler.MSG_SCAN_WIFI_TIME_OUT)
        // Taken into a local and cleared before dispatch, so a posted runnable still holds this
        // callback even if a new request replaces the field meanwhile.
        val callback = onScanWiFiCallback
        this.onScanWiFiCallback = null
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback?.onSuccess(results)
        } else {
            mainHandler.post { callback?.onSuccess(results) }
        }
    }

    private fun onScanWiFiFail(error: BluFiError?) {
        this.currentError = error
        mainHandler.removeMessages(MainHandler.MSG_SCAN_WIFI_TIME_OUT)
        val callback = onScanWiFiCallback
        this.onScanWiFiCallback = null
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback?.onFail(error)
        } else {
            mainHandler.post { callback?.onFail(error) }
        }
    }

    /**
     * 配置WIFI
     */
    fun connectWiFi(wifiName: String, pwd: String, callback: OnConnectWiFiCallback) {
        // Success is not reported by onConfigureResult, which only logs; it comes from a status
        // reply routed to ACTION_CONNECT_WIFI that reports the station as connected, or ends in
        // onError or the 20-second timeout.
        currentAction = ACTION_CONNECT_WIFI
        onConnectWiFiCallback = callback
        onConnectWiFiStart()
        threadPool?.submit {
            if (!isPrepare) {
                //连接蓝牙
                // If preparation failed, currentError is reported and no configuration is sent.
                prepareAndWait()
            }
            if (!isPrepare) {
                onConnectWiFiFail(currentError)
                return@submit
            }

            val params = BlufiConfigureParams()
            // Station mode: the device joins the given network as a client; the SSID is sent as
            // UTF-8 bytes.
            params.opMode = BlufiParameter.OP_MODE_STA
            params.staSSIDBytes = wifiName.toByteArray()
            params.staPassword = pwd
            client?.configure(params)

        }
    }

    private fun onConnectWiFiStart() {
        mainHandler.removeMessages(MainHandler.MSG_CONNECT_WIFI_TIME_OUT)
        mainHandler.sendEmptyMessageDelayed(MainHandler.MSG_CONNECT_WIFI_TIME_OUT, MILLIS_TIMEOUT_CONNECT_WIFI)
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onConnectWiFiCallback?.onStart()
        } else {
            // The callback is read now, not when the post runs, so onStart goes to the callback of
            // this request.
            val callback = onConnectWiFiCallback
            mainHandler.post { callback?.onStart() }
        }
    }

    private fun onConnectWiFiSuccess() {
        mainHandler.removeMessages(MainHandler.MSG_CONNECT_WIFI_TIME_OUT)
        val callback = onConnectWiFiCallback
        this.onConnectWiFiCallback = null
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback?.onSuccess()
        } else {
            mainHandler.post { callback?.onSuccess() }
        }
    }

    private fun onConnectWiFiFail(error: BluFiError?) {
        currentError = error
        mainHandler.removeMessages(MainHandler.MSG_CONNECT_WIFI_TIME_OUT)
        val callback = onConnectWiFiCallback
        this.onConnectWiFiCallback = null
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback?.onFail(error)
        } else {
            mainHandler.post { callback?.onFail(error) }
        }
    }

    private fun onWiFiStatusStart() {
        mainHandler.removeMessages(MainHandler.MSG_WIFI_STATUS_TIME_OUT)
        val callback = onWifiStatusCallback
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Unlike the other start helpers, the status timeout is scheduled inside the
            // main-thread branch or post, so from a worker thread the 20 seconds begin only once
            // the post runs.
            mainHandler.sendEmptyMessageDelayed(MainHandler.MSG_WIFI_STATUS_TIME_OUT, MILLIS_TIMEOUT_WIFI_STATUS)
            callback?.onStart()

        } else {
            mainHandler.post {
                mainHandler.sendEmptyMessageDelayed(MainHandler.MSG_WIFI_STATUS_TIME_OUT, MILLIS_TIMEOUT_WIFI_STATUS)
                callback?.onStart()
            }
        }
    }

    private fun onWiFiStatusSuccess(status: Boolean) {
        mainHandler.removeMessages(MainHandler.MSG_WIFI_STATUS_TIME_OUT)
        val callback = onWifiStatusCallback
        this.onWifiStatusCallback = null
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback?.onSuccess(status)
        } else {
            mainHandler.post { callback?.onSuccess(status) }
        }
    }

    private fun onWiFiStatusFail(error: BluFiError?) {
        currentError = error
        mainHandler.removeMessages(MainHandler.MSG_WIFI_STATUS_TIME_OUT)
        val callback = onWifiStatusCallback
        this.onWifiStatusCallback = null
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback?.onFail(currentError)
        } else {
            // currentError was just set to error, so this passes the same value as the other fail
            // helpers.
            mainHandler.post { callback?.onFail(currentError) }
        }
    }

    private fun onCustomDataStart() {
        mainHandler.removeMessages(MainHandler.MSG_CUSTOM_DATA_TIME_OUT)
        mainHandler.sendEmptyMessageDelayed(MainHandler.MSG_CUSTOM_DATA_TIME_OUT, MILLIS_TIMEOUT_CUSTOM_DATA)
        val callback = onCustomDataCallback
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback?.onStart()
        } else {
            mainHandler.post { callback?.onStart() }
        }

    }

    private fun onCustomDataSuccess(result: String) {
        mainHandler.removeMessages(MainHandler.MSG_CUSTOM_DATA_TIME_OUT)
        val callback = onCustomDataCallback
        this.onCustomDataCallback = null
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback?.onSuccess(result)
        } else {
            mainHandler.post { callback?.onSuccess(result) }
        }
    }

    private fun onCustomDataFail(error: BluFiError?) {
        mainHandler.removeMessages(MainHandler.MSG_CUSTOM_DATA_TIME_OUT)
        currentError = error
        val callback = onCustomDataCallback
        this.onCustomDataCallback = null
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback?.onFail(error)
        } else {
            mainHandler.post { callback?.onFail(error) }
        }
    }

    /**
     * Starts the 10-second connect window that covers the GATT connect, service check and MTU
     * exchange; only onGattPrepared cancels it.
     */
    private fun onGattConnecting() {
        mainHandler.removeMessages(MainHandler.MSG_TIME_OUT_PREPARE)
        mainHandler.sendEmptyMessageDelayed(MainHandler.MSG_TIME_OUT_PREPARE, MILLIS_TIMEOUT_PREPARE)
        setState(State.CONNECTING)
    }

    private fun onGattConnected() {
        // Connected is not enough to wake the waiting callers; they stay blocked until the service
        // check and MTU step reach onGattPrepared.
        setState(State.CONNECTED)
    }

    /**
     * Wakes the waiting callers with a disconnect error; the state stays at or above FOUND, so a
     * retry reconnects to the same device without scanning.
     */
    private fun onGattDisconnected() {
        setState(State.DISCONNECTED)
        currentError = BluFiError(BluFiError.CODE_GATT_DISCONNECTED)
        synchronized(prepareLock) {
            prepareLock.notifyAll()
        }
    }

    /**
     * Cancelling the prepare timeout first keeps it from overwriting currentError after a
     * successful link.
     */
    private fun onGattPrepared() {
        mainHandler.removeMessages(MainHandler.MSG_TIME_OUT_PREPARE)
        setState(State.PREPARED)
        synchronized(prepareLock) {
            prepareLock.notifyAll()
        }
    }

    /**
     * The state is left as it is; since it is below PREPARED, the woken callers report this
     * timeout as their failure.
     */
    private fun onGattPrepareTimeOut() {
        currentError = BluFiError(BluFiError.CODE_GATT_PREPARE_TIMEOUT)
        synchronized(prepareLock) {
            prepareLock.notifyAll()
        }
    }

    /**
     * Cancels every pending timeout and posted callback, so requests still in flight get no
     * onSuccess or onFail. After shutdownNow the pool is null, and later submit calls do nothing.
     */
    fun release() {
        stopScan()
        mainHandler.removeCallbacksAndMessages(null)
        client?.close()
        client = null
        threadPool?.shutdownNow()
        threadPool = null

    }

    /**
     * Volatile because it is replaced on pool threads and used by request threads and GATT
     * callbacks.
     */
    @Volatile
    private var client: BlufiClient? = null
    /**
     * The handler holds the client only through a WeakReference, so pending delayed messages do
     * not keep it alive; if it is gone, a timeout does nothing.
     */
    private var mainHandler: MainHandler = MainHandler(WeakReference(this))
    /**
     * A cached pool is used because the request, prepare and scan-check tasks each block on a lock
     * and need their own threads at the same time.
     */
    private var threadPool: ExecutorService? = Executors.newCachedThreadPool()
    private var scanCallbackLollipop: BleScanCallbackLollipop = BleScanCallbackLollipop()
    /**
     * scanLock pairs prepare with the scan outcome; prepareLock pairs waiting requests with the
     * GATT outcome.
     */
    private val scanLock: Object = Object()
    private val prepareLock: Object = Object()

    private inner class GattCallback : BluetoothGattCallback() {

        // Any non-success status is treated like a disconnect: the GATT is closed and the waiting
        // callers get CODE_GATT_DISCONNECTED.
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                when (newState) {
                    BluetoothProfile.STATE_CONNECTED -> onGattConnected()
                    BluetoothProfile.STATE_DISCONNECTED -> {
                        gatt.close()
                        onGattDisconnected()
                    }
                }

            } else {
                gatt.close()
                onGattDisconnected()
            }
        }


        override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
            Timber.d("onMtuChanged status=%d, mtu=%d", status, mtu)
            // Subtracts the 3-byte ATT header from the negotiated MTU; with an MTU of 23, each
            // BluFi packet carries at most 20 bytes.
            client?.setPostPackageLengthLimit(mtu - 3)
            onGattPrepared()
        }
    }

    /**
     * Bound to the main looper, so every timeout handler below runs on the main thread, the same
     * thread the callbacks are delivered on.
     */
    private class MainHandler(private val ref: WeakReference<BluFiProtocolClient>) : Handler(Looper.getMainLooper()) {

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_TIME_OUT_SCAN -> {
                    val client = ref.get()
                    client?.onScanTimeOut()
                }
                MSG_TIME_OUT_PREPARE -> {
                    val client = ref.get()
                    client?.onGattPrepareTimeOut()
                }
                MSG_SCAN_WIFI_TIME_OUT -> {
                    val client = ref.get()
                    client?.onScanWiFiFail(BluFiError(BluFiError.CODE_SCAN_WIFI_TIMEOUT))
                }
                MSG_CONNECT_WIFI_TIME_OUT -> {
                    val client = ref.get()
                    client?.onConnectWiFiFail(BluFiError(BluFiError.CODE_CONNECT_WIFI_TIMEOUT))
                }
                MSG_WIFI_STATUS_TIME_OUT -> {
                    val client = ref.get()
                    client?.onWiFiStatusFail(BluFiError(BluFiError.CODE_WIFI_STATUS_TIMEOUT))
                }
                MSG_CUSTOM_DATA_TIME_OUT -> {
                    val client = ref.get()
                    client?.onCustomDataFail(BluFiError(BluFiError.CODE_CUSTOM_DATA_TIMEOUT))
                }
            }
        }


        companion object {
            /**
             * Each request kind has its own message id, so cancelling one timeout with
             * removeMessages leaves the others pending.
             */
            internal const val MSG_TIME_OUT_SCAN = 0
            internal const val MSG_TIME_OUT_PREPARE = 1
            internal const val MSG_SCAN_WIFI_TIME_OUT = 10
            internal const val MSG_WIFI_STATUS_TIME_OUT = 20
            internal const val MSG_CONNECT_WIFI_TIME_OUT = 30
            internal const val MSG_CUSTOM_DATA_TIME_OUT = 40

        }
    }

    private inner class BluFiCallbackMain : BlufiCallback() {

        /**
         * If the BluFi service or either characteristic is missing, the link is dropped; the
         * resulting disconnect wakes the waiting callers with CODE_GATT_DISCONNECTED.
         */
        override fun onGattPrepared(client: BlufiClient, gatt: BluetoothGatt, service: BluetoothGattService?, writeChar: BluetoothGattCharacteristic?,
                                    notifyChar: BluetoothGattCharacteristic?) {
            if (service == null) {
                gatt.disconnect()
                return
            }
            if (writeChar == null) {
                gatt.disconnect()
                return
            }
            if (notifyChar == null) {
                gatt.disconnect()
                return
            }

            // If the MTU request cannot be started, the link counts as prepared at once; otherwise
            // onMtuChanged finishes preparation.
            if (!gatt.requestMtu(DEFAULT_MTU_LENGTH)) {
                this@BluFiProtocolClient.onGattPrepared()
            }
        }

        /**
         * Only logs; the Wi-Fi connect outcome is reported from onDeviceStatusResponse.
         */
        override fun onConfigureResult(client: BlufiClient, status: Int) {
            if (status == STATUS_SUCCESS) {
                Timber.d("Post configure params complete")
            } else {
                Timber.d("Post configure params failed, code=%s", status)
            }
        }

        /**
         * The same reply type serves both connect and status requests; for connect, a reply
         * showing no station link counts as failure, and for status it is passed on as the
         * boolean. Replies for other actions are ignored.
         */
        override fun onDeviceStatusResponse(client: BlufiClient?, status: Int, response: BlufiStatusResponse) {
            if (status == STATUS_SUCCESS) {

                when (currentAction) {
                    ACTION_CONNECT_WIFI -> {
                        if (response.isStaConnectWifi) {
                            onConnectWiFiSuccess()
                        } else {
                            onConnectWiFiFail(BluFiError(BluFiError.CODE_CONNECT_WIFI_FAIL, "配网失败"))
                        }
                    }
                    ACTION_DEVICE_STATUS -> {
                        onWiFiStatusSuccess(response.isStaConnectWifi)
                    }
                }
            } else {
                when (currentAction) {
                    ACTION_CONNECT_WIFI -> {
                        onConnectWiFiFail(BluFiError(BluFiError.CODE_CONNECT_WIFI_FAIL, "配网失败,错误码" + status))
                    }
                    ACTION_DEVICE_STATUS -> {
                        onWiFiStatusFail(BluFiError(BluFiError.CODE_WIFI_STATUS_FAIL, "获取WiFi状态失败"))

                    }
                }
            }
        }

        /**
         * Not filtered by currentAction; if no scan request is pending, the cleared callback means
         * nothing is delivered.
         */
        override fun onDeviceScanResult(client: BlufiClient, status: Int, results: List<BlufiScanResult>) {

            if (status == STATUS_SUCCESS) {
                onScanWiFiSuccess(results)
            } else {
                onScanWiFiFail(BluFiError(BluFiError.CODE_SCAN_WIFI_FAIL, "扫描WiFi失败,错误码:$status"))
            }
        }

        /**
         * Logs on every result, whatever the status; the custom-data request ends only when the
         * device sends data back, times out or hits onError.
         */
        override fun onPostCustomDataResult(client: BlufiClient?, status: Int, data: ByteArray?) {
            super.onPostCustomDataResult(client, status, data)
            Timber.d("自定义数据发送成功")

        }

        /**
         * A success status with no data counts as failure.
         */
        override fun onReceiveCustomData(client: BlufiClient?, status: Int, data: ByteArray?) {
            super.onReceiveCustomData(client, status, data)
            if (status == STATUS_SUCCESS && data != null) {
                onCustomDataSuccess(String(data))
            } else {
                onCustomDataFail(BluFiError(BluFiError.CODE_CUSTOM_DATA_FAIL, "自定义数据响应失败,错误码:$status"))
            }
        }

        /**
         * Fails only the current action, and only if its callback is still pending, so an error
         * after completion is not reported twice.
         */
        override fun onError(client: BlufiClient, errCode: Int) {
            if (currentAction == ACTION_SCAN_WIFI) {
                if (onScanWiFiCallback != null) {

                    onScanWiFiFail(BluFiError(BluFiError.CODE_SCAN_WIFI_FAIL, "扫描WiFi失败,错误码:$errCode"))
                }
            }

            if (currentAction == ACTION_CONNECT_WIFI) {
                if (onConnectWiFiCallback != null) {

                    onConnectWiFiFail(BluFiError(BluFiError.CODE_CONNECT_WIFI_FAIL, "配网失败,错误码:$errCode"))
                }
            }

            if (currentAction == ACTION_DEVICE_STATUS) {
                if (onWifiStatusCallback != null) {

                    onWiFiStatusFail(BluFiError(BluFiError.CODE_WIFI_STATUS_FAIL, "获取WiFi状态失败,错误码:$errCode"))
                }
            }
            if (currentAction == ACTION_POST_CUSTOM_DATA) {
                if (onCustomDataCallback != null) {

                    onCustomDataFail(BluFiError(BluFiError.CODE_CUSTOM_DATA_FAIL, "自定义数据响应失败,错误码:$errCode"))

                }
            }
        }
    }

    /**
     * Scan failure resets the state to NONE and wakes the prepare thread with CODE_BLE_SCAN_FAIL.
     */
    private inner class BleScanCallbackLollipop : ScanCallback() {
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            onScanFail(BluFiError(BluFiError.CODE_BLE_SCAN_FAIL, "扫描失败,错误码:" + errorCode))
        }

        /**
         * Stops at the first match in the batch; the rest are not offered to ScanFoundCallback.
         */
        override fun onBatchScanResults(results: MutableList<ScanResult>) {
            if (getState() == State.FOUND) {
                //已找到设备,不再继续扫描
                return
            }
            results.forEach {
                if (it.device != null) {
                    if (findTarget(it.device)) {
                        return
                    }
                }
            }
        }

        /**
         * Results that arrive after a match, before the scanner has stopped, are dropped by the
         * FOUND check.
         */
        override fun onScanResult(callbackType: Int, result: ScanResult) {

            if (getState() == State.FOUND) {
                //已找到设备,不再继续扫描
                return
            }
            val device = result.device

            if (device != null) {

                findTarget(device)
            }
        }
    }

    /**
     * Uses the same FOUND check and findTarget matching as the Lollipop scan callback, but through
     * the older LeScanCallback interface.
     */
    private inner class BleScanCallback : BluetoothAdapter.LeScanCallback {
        override fun onLeScan(device: BluetoothDevice?, rssi: Int, scanRecord: ByteArray?) {
            if (getState() == State.FOUND) {
                //已找到设备,不再继续扫描
                return
            }
            if (device != null) {
                findTarget(device)
            }
        }


    }

    companion object {
        /**
         * Passed to requestMtu in BluFiCallbackMain.onGattPrepared; the reply in onMtuChanged sets
         * the packet size.
         */
        private val DEFAULT_MTU_LENGTH = 23  //默认的MtuLength
    }


}
