/*
 * Finds a BluFi device over Bluetooth LE, opens a BlufiClient GATT link to it, and then asks it to
 * scan Wi-Fi, join a network, report its Wi-Fi status or exchange custom strings. Each public
 * request stores its action code and callback, arms a main-thread timeout, and submits work to a
 * cached thread pool; if the state is below PREPARED, that work first blocks in prepareAndWait.
 * Preparation is a chain: prepare starts a scan and waits on scanLock until a scan helper notifies
 * it, then builds the client, and GATT and MTU callbacks notify prepareLock. Device replies arrive
 * in BluFiCallbackMain, which routes them by currentAction to success or fail helpers that clear
 * the stored callback and deliver on the main looper. An AtomicInteger holds ordered states, so
 * checks such as `>= FOUND` mean "got at least this far", and currentError carries the last
 * failure to threads that were waiting.
 */
package com.eltara.courier.print

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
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
import timber.log.Timber

/**
 * Holds one target device and one BlufiClient at a time; every request shares them, and the last
 * request's action code decides where replies go.
 */
class BluFiProtocolClient(private val context: Context) {
    companion object {
        /**
         * Values for currentAction. A connect request's result arrives as a device-status
         * response, so onDeviceStatusResponse and onError use this code to decide which request a
         * reply belongs to.
         */
        private const val ACTION_SCAN_WIFI = 1
        private const val ACTION_CONNECT_WIFI = 2
        private const val ACTION_DEVICE_STATUS = 3
        private const val ACTION_POST_CUSTOM_DATA = 4

        /**
         * 23 bytes is the default BLE ATT MTU; subtracting the 3-byte ATT header gives the 20-byte
         * post limit used when no larger MTU is set.
         */
        private const val DEFAULT_MTU_LENGTH = 23
        /**
         * Request timeouts in milliseconds. They are armed when the request starts, before any
         * scan or connect, so a Wi-Fi scan's 20000 ms budget also covers up to 10000 ms of BLE
         * scanning and 10000 ms of GATT preparation.
         */
        private const val MILLIS_TIMEOUT_CUSTOM_DATA: Long = 20000
        private const val MILLIS_TIMEOUT_CONNECT_WIFI: Long = 20000
        private const val MILLIS_TIMEOUT_WIFI_STATUS: Long = 20000
        private const val MILLIS_TIMEOUT_SCAN_WIFI: Long = 20000
        /**
         * Limits for the BLE device scan and for the span from GATT connect to prepared.
         */
        private const val MILLIS_TIMEOUT_SCAN: Long = 10000
        private const val MILLIS_TIMEOUT_PREPARE: Long = 10000
    }

    /**
     * Written on a pool thread in prepare and read from GATT callback threads and from release, so
     * writes must be visible across threads.
     */
    @Volatile
    private var client: BlufiClient? = null
    /**
     * Runs on the main looper and holds only a weak reference to this client, so queued timeout
     * messages do not keep the client alive.
     */
    private var mainHandler: MainHandler
    private var threadPool: ExecutorService?
    private var scanCallback: BluetoothAdapter.LeScanCallback? = null
    private var scanCallbackLollipop: ScanCallback? = null
    private var scanFoundCallback: ScanFoundCallback? = null
    private var onScanWiFiCallback: OnScanWiFiCallback? = null
    private var onConnectWiFiCallback: OnConnectWiFiCallback? = null
    private var onWifiStatusCallback: OnWifiStatusCallback? = null
    private var onCustomDataCallback:OnCustomDataCallback?=null
    /**
     * -1 until the first request. Only the latest action is kept: a new request of another kind
     * overwrites it, and later replies are routed by the new value.
     */
    private var currentAction = -1
    /**
     * Last failure reason. Request threads read it after waking from prepareAndWait to report why
     * preparation stopped.
     */
    private var currentError: BluFiError? = null
    
    @Volatile
    private var targetDevice: BluetoothDevice? = null
    /**
     * Uses the State constants; their numeric order is what isFound and isPrepare compare against.
     */
    private val state: AtomicInteger = AtomicInteger(State.NONE)
    /**
     * prepare's pool thread waits on scanLock, and the onScan* helpers notify it. Request threads
     * wait on prepareLock, and prepare's no-progress branch plus the GATT outcome helpers notify
     * it.
     */
    private val scanLock = Object()
    private val prepareLock = Object()

    /**
     * Only one of the two scan callbacks is created. startLeScan and stopLeScan choose by the same
     * API-level test, so they always use the one that exists.
     */
    init {
        threadPool = Executors.newCachedThreadPool()
        mainHandler = MainHandler(WeakReference(this))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scanCallbackLollipop = BleScanCallbackLollipop()
        } else {
            scanCallback = BleScanCallback()
        }
    }

    /**
     * Without this callback, findTarget always returns false, so a scan can only end by timeout
     * unless setTargetDevice supplied a device.
     */
    fun setScanFoundCallback(callback: ScanFoundCallback) {
        this.scanFoundCallback = callback
    }

    /**
     * On Lollipop and later, bluetoothLeScanner is null while Bluetooth is off, so it is required
     * as well as isEnabled.
     */
    private val isBTEnable: Boolean
        get() {
            val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
            return adapter != null && adapter.isEnabled
                    && (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || adapter.bluetoothLeScanner != null)
        }

    /**
     * Location counts as available if either the GPS or the network provider is enabled.
     */
    private val isLocationEnable: Boolean
        get() {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            return gps || network
        }

    /**
     * Changing the device drops the state to FOUND even if it was PREPARED, so the next request
     * reconnects through prepare. Passing null also sets FOUND, but isFound requires a device, so
     * a scan follows.
     */
    fun setTargetDevice(device: BluetoothDevice?) {
        if (device != targetDevice) {
            targetDevice = device
            setState(State.FOUND)
        }
    }

    fun getTargetDevice(): BluetoothDevice? {
        return targetDevice
    }

    /**
     * The SCANNING guard stops a second scan from starting. onScanStart runs on the caller's
     * thread before the pool task, so the timeout is armed even if the Bluetooth or location
     * checks then fail.
     */
    private fun startScan() {
        if (getState() == State.SCANNING) {
            return
        }
        onScanStart()
        threadPool?.submit {
            if (!isBTEnable) { //检查蓝牙是否可用
                onScanFail(BluFiError(BluFiError.CODE_BLUETOOTH_DISABLE))
                return@submit
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //6.0以上检查位置信息是否可用
                if (!isLocationEnable) {
                    onScanFail(BluFiError(BluFiError.CODE_LOCATION_DISABLE))
                    return@submit
                }
            }
            // A device that is already known counts as a successful scan at once, with no LE scan
            // started.
            val device = targetDevice
            if (device != null) { //如果已经找到则直接返回
                onScanSuccess(device)
                return@submit
            }
            //开始扫描
            startLeScan()
        }
    }

    /**
     * From Lollipop on, the scan has no filter and every result goes through findTarget; older
     * devices filter by the BluFi service UUID in startLeScan.
     */
    private fun startLeScan() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val settings: ScanSettings
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
            adapter.bluetoothLeScanner.startScan(null, settings, scanCallbackLollipop)
        } else {
            adapter.startLeScan(arrayOf(BlufiParameter.UUID_SERVICE), scanCallback)
        }
    }

    /**
     * Removing the timeout before sending it keeps at most one pending scan timeout.
     */
    private fun onScanStart() {
        setState(State.SCANNING)
        mainHandler.removeMessages(MainHandler.MSG_TIME_OUT_SCAN)
        mainHandler.sendEmptyMessageDelayed(MainHandler.MSG_TIME_OUT_SCAN, MILLIS_TIMEOUT_SCAN)
    }

    /**
     * Runs on the main thread. If a match already set FOUND, the scan is treated as successful and
     * nothing changes.
     */
    private fun onScanTimeOut() {
        if (getState() == State.FOUND) {
            return
        }
        setState(State.NOT_FOUND)
        stopScan()
        currentError = BluFiError(BluFiError.CODE_BLE_SCAN_TIMEOUT)
        synchronized(scanLock) { scanLock.notifyAll() }
    }

    /**
     * Resets the state to NONE, so the next prepare tries a full scan again.
     */
    private fun onScanFail(error: BluFiError) {
        setState(State.NONE)
        stopScan()
        currentError = error
        synchronized(scanLock) { scanLock.notifyAll() }
    }

    /**
     * All state and device writes happen before notifyAll, so the thread woken in prepare sees
     * isFound as true.
     */
    private fun onScanSuccess(device: BluetoothDevice) {
        setState(State.FOUND)
        stopScan()
        targetDevice = device
        synchronized(scanLock) { scanLock.notifyAll() }
    }

    private fun stopScan() {
        mainHandler.removeMessages(MainHandler.MSG_TIME_OUT_SCAN)
        stopLeScan()
    }

    /**
     * The `?.` skips the stop when the scanner is null, which happens when Bluetooth is off.
     */
    private fun stopLeScan() {
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val scanner = adapter.bluetoothLeScanner
            scanner?.stopScan(scanCallbackLollipop)
        } else {
            adapter.stopLeScan(scanCallback)
        }
    }


    /**
     * ScanFoundCallback.onFindRule decides whether a device is accepted; on a match the scan ends
     * through onScanSuccess. The return value tells the batch loop to stop.
     */
    private fun findTarget(device: BluetoothDevice): Boolean {
        scanFoundCallback?.let {
            val what = it.onFindRule(device)
            if (what) {
                onScanSuccess(device)
            }
            return what
        }

        return false
    }

    private fun getState(): Int {
        return state.get()
    }

    private fun setState(state: Int) {
        this.state.set(state)
    }

    /**
     * Relies on the State order: CONNECTING (4) and DISCONNECTED (5) still count as found, while
     * NOT_FOUND (2) does not; only PREPARED (7) counts as prepared.
     */
    private val isFound: Boolean
        private get() = getState() >= State.FOUND && targetDevice != null
    private val isPrepare: Boolean
        private get() = getState() >= State.PREPARED

    /**
     * 准备工作,扫描设备,连接设备
     */
    fun prepare() {
        // Runs on the pool because it blocks. scanLock is held before startScan, so a scan result
        // reported from another pool thread cannot notify before this wait begins.
        threadPool?.submit {
            if (!isFound) {
                synchronized(scanLock) {
                    startScan() //开始扫描
                    scanLock.wait() //等待扫描结果
                }
            }
            // After a scan that failed, or when the client is already prepared, waiters are woken
            // at once so they can re-check isPrepare. Otherwise GATT callbacks wake them later.
            if (isFound && !isPrepare) { //找到设备并且未准备时,继续准备工作
                onGattConnecting() //连接中
                // Closing the old client releases its GATT connection before a new one is opened
                // to the same or a new device.
                if (client != null) {
                    client?.close()
                    client = null
                }
                // Both callbacks are set before connect, so no connection or prepare event arrives
                // without a handler.
                client = BlufiClient(context, targetDevice)
                client?.setGattCallback(GattCallback())
                client?.setBlufiCallback(BluFiCallbackMain())
                client?.connect()
            } else { //结束继续流程
                synchronized(prepareLock) { prepareLock.notifyAll() }
            }
        }
    }

    /**
     * Starts prepare() and blocks until prepareLock is notified. The lock is taken before prepare()
     * submits its work, so the notify cannot come before this thread waits.
     */
    private fun prepareAndWait() {
        synchronized(prepareLock) {
            prepare()
            prepareLock.wait()
        }
    }


    /**
     * Shared shape of all four requests: store action and callback, arm the timeout and fire
     * onStart, then on the pool prepare if needed, check again, and send the request.
     */
    fun scanWiFi(callback: OnScanWiFiCallback) {
        currentAction = ACTION_SCAN_WIFI
        this.onScanWiFiCallback = callback
        onScanWiFiStart()
        threadPool?.submit {
            if (!isPrepare) {
                prepareAndWait()
            }
            // Still below PREPARED after waking means the scan failed or timed out, the link
            // dropped, or prepare timed out; currentError holds the reason.
            if (!isPrepare) {
                onScanWiFiFail(currentError)
                return@submit
            }
            // The reply arrives in onDeviceScanResult, or in onError on failure.
            client?.requestDeviceWifiScan()
        }
    }

    //region WiFi状态回调
    private fun onWiFiStatusStart() {
        // The callback is copied to a local before posting, so the posted block uses the callback
        // that was current when the request started. The timeout is armed on the main thread in
        // both branches.
        val callback: OnWifiStatusCallback? = onWifiStatusCallback
        mainHandler.removeMessages(MainHandler.MSG_WIFI_STATUS_TIME_OUT)
        if (Looper.getMainLooper() === Looper.myLooper()) {
            mainHandler.sendEmptyMessageDelayed(
                MainHandler.MSG_WIFI_STATUS_TIME_OUT,
                MILLIS_TIMEOUT_WIFI_STATUS
            )
            callback?.onStart()
        } else {
            mainHandler.post {
                mainHandler.sendEmptyMessageDelayed(
                    MainHandler.MSG_WIFI_STATUS_TIME_OUT,
                    MILLIS_TIMEOUT_WIFI_STATUS
                )
                callback?.onStart()
            }
        }
    }

    /**
     * Clearing the callback before delivery makes the result one-shot: a later timeout calls
     * onFail on a null local, and onError skips requests whose callback is null.
     */
    private fun onWiFiStatusSuccess(wifiStatus:Boolean) {
        mainHandler.removeMessages(MainHandler.MSG_WIFI_STATUS_TIME_OUT)
        val callback: OnWifiStatusCallback? = onWifiStatusCallback
        onWifiStatusCallback = null
        if (Looper.getMainLooper() === Looper.myLooper()) {
            callback?.onSuccess(wifiStatus)
        } else {
            mainHandler.post { callback?.onSuccess(wifiStatus) }
        }
    }

    /**
     * Stores the error in currentError as well, the same as the other fail helpers, so it stays
     * readable after delivery.
     */
    private fun onWiFiStatusFail(error: BluFiError?) {
        currentError = error
        mainHandler.removeMessages(MainHandler.MSG_WIFI_STATUS_TIME_OUT)
        val callback: OnWifiStatusCallback? = onWifiStatusCallback
        onWifiStatusCallback = null
        if (Looper.getMainLooper() === Looper.myLooper()) {
            callback?.onFail(currentError)
        } else {
            mainHandler.post { callback?.onFail(currentError) }
        }
    }

    /**
     * The reply comes through onDeviceStatusResponse under ACTION_DEVICE_STATUS; success passes
     * the device's isStaConnectWifi flag.
     */
    fun requestDeviceStatus(callback: OnWifiStatusCallback) {
        currentAction = ACTION_DEVICE_STATUS
        this.onWifiStatusCallback = callback
        onWiFiStatusStart()
        threadPool?.submit {
            if (!isPrepare) {
                prepareAndWait()
            }
            if (!isPrepare) {
                onWiFiStatusFail(currentError)
                return@submit
            }
            client?.requestDeviceStatus()
        }
    }
    //endregion

    //region 自定义数据
    private fun onCustomDataStart(){
        // Handler message calls can be made from any thread, so the timeout is armed directly
        // here; only onStart is posted when off the main thread.
        mainHandler.removeMessages(MainHandler.MSG_CUSTOM_DATA_TIME_OUT)
        mainHandler.sendEmptyMessageDelayed(MainHandler.MSG_CUSTOM_DATA_TIME_OUT,MILLIS_TIMEOUT_CUSTOM_DATA)
        val callback = onCustomDataCallback
        if (Looper.getMainLooper()===Looper.myLooper()){
            callback?.onStart()
        }else{
            mainHandler.post { callback?.onStart() }
        }
    }

    /**
     * Receives the device's reply already turned into a String by onReceiveCustomData.
     */
    private fun onCustomDataSuccess(_customData: String?){
        mainHandler.removeMessages(MainHandler.MSG_CUSTOM_DATA_TIME_OUT)
        val callback:OnCustomDataCallback? = onCustomDataCallback
        onCustomDataCallback = null
        if (Looper.getMainLooper() === Looper.myLooper()){
            callback?.onSuccess(_customData)
        }else{
            mainHandler.post { callback?.onSuccess(_customData) }
        }
    }

    private fun onCustomDataFail(_error:BluFiError?){

        mainHandler.removeMessages(MainHandler.MSG_CUSTOM_DATA_TIME_OUT)
        currentError = _error
        val callback = onCustomDataCallback
        onCustomDataCallback = null

        if (Looper.getMainLooper() === Looper.myLooper()){
            callback?.onFail(_error)
        }else{
            mainHandler.post { callback?.onFail(_error) }
        }
    }

    /**
     * The string is sent as bytes from toByteArray (UTF-8). Success is decided by the device's
     * reply in onReceiveCustomData; onPostCustomDataResult only logs.
     */
    fun postCustomData(data: String,callback: OnCustomDataCallback){
        currentAction = ACTION_POST_CUSTOM_DATA
        this.onCustomDataCallback = callback
        onCustomDataStart()
        threadPool?.submit {
            if (!isPrepare) {
                prepareAndWait()
            }
            if (!isPrepare) {
                onCustomDataFail(currentError)
                return@submit
            }
            client?.postCustomData(data.toByteArray())
        }
    }

    //endregion


    //region Wi-Fi扫描回调函数
    private fun onScanWiFiStart() {
        // Unlike the other start helpers, the posted block reads onScanWiFiCallback at the moment
        // it runs, not a copy taken earlier.
        mainHandler.removeMessages(MainHandler.MSG_SCAN_WIFI_TIME_OUT)
        mainHandler.sendEmptyMessageDelayed(
            MainHandler.MSG_SCAN_WIFI_TIME_OUT,
            MILLIS_TIMEOUT_SCAN_WIFI
        )
        if (Looper.getMainLooper() === Looper.myLooper()) {
            onScanWiFiCallback?.onStart()
        } else {
            mainHandler.post { onScanWiFiCallback?.onStart() }
        }
    }

    private fun onScanWiFiSuccess(scanResults: List<BlufiScanResult>) {
        mainHandler.removeMessages(MainHandler.MSG_SCAN_WIFI_TIME_OUT)
        val callback: OnScanWiFiCallback? = onScanWiFiCallback
        onScanWiFiCallback = null
        if (Looper.getMainLooper() === Looper.myLooper()) {
            callback?.onSuccess(scanResults)
        } else {
            mainHandler.post { callback?.onSuccess(scanResults) }
        }
    }

    private fun onScanWiFiFail(error: BluFiError?) {
        currentError = error
        mainHandler.removeMessages(MainHandler.MSG_SCAN_WIFI_TIME_OUT)
        val callback: OnScanWiFiCallback? = onScanWiFiCallback
        onScanWiFiCallback = null
        if (Looper.getMainLooper() === Looper.myLooper()) {
            callback?.onFail(error)
        } else {
            mainHandler.post { callback?.onFail(error) }
        }
    }

    //endregion
    //region 配置WiFi
    fun connectWiFi(wifiName: String, pwd: String, callback: OnConnectWiFiCallback) {
        // The outcome arrives as a device-status response checked under ACTION_CONNECT_WIFI;
        // onConfigureResult only logs whether the parameters were posted.
        currentAction = ACTION_CONNECT_WIFI
        this.onConnectWiFiCallback = callback
        onConnectWiFiStart()
        threadPool?.submit {
            if (!isPrepare) {
                prepareAndWait()
            }
            if (!isPrepare) {
                onConnectWiFiFail(currentError)
                return@submit
            }

            // Station mode: the SSID is sent as UTF-8 bytes and the password as a string.
            val params = BlufiConfigureParams()
            params.opMode = BlufiParameter.OP_MODE_STA
            params.staSSIDBytes = wifiName.toByteArray()
            params.staPassword = pwd
            client?.configure(params)
        }
    }

    private fun onConnectWiFiStart() {
        mainHandler.removeMessages(MainHandler.MSG_CONNECT_WIFI_TIME_OUT)
        mainHandler.sendEmptyMessageDelayed(
            MainHandler.MSG_CONNECT_WIFI_TIME_OUT,
            MILLIS_TIMEOUT_CONNECT_WIFI
        )
        val callback: OnConnectWiFiCallback? = onConnectWiFiCallback
        if (Looper.getMainLooper() === Looper.myLooper()) {
            callback?.onStart()
        } else {
            mainHandler.post { callback?.onStart() }
        }
    }

    private fun onConnectWiFiSuccess() {
        mainHandler.removeMessages(MainHandler.MSG_CONNECT_WIFI_TIME_OUT)
        val callback: OnConnectWiFiCallback? = onConnectWiFiCallback
        onConnectWiFiCallback = null
        if (Looper.getMainLooper() === Looper.myLooper()) {
            callback?.onSuccess()
        } else {
            mainHandler.post { callback?.onSuccess() }
        }
    }

    private fun onConnectWiFiFail(error: BluFiError?) {
        currentError = error
        mainHandler.removeMessages(MainHandler.MSG_CONNECT_WIFI_TIME_OUT)
        val callback: OnConnectWiFiCallback? = onConnectWiFiCallback
        onConnectWiFiCallback = null
        if (Looper.getMainLooper() === Looper.myLooper()) {
            callback?.onFail(error)
        } else {
            mainHandler.post { callback?.onFail(error) }
        }
    }
    //endregion

    //region 连接设备回调函数
    private fun onGattConnecting() {
        // Armed before connect and cleared only by onGattPrepared. If it fires first, preparation
        // ends with CODE_GATT_PREPARE_TIMEOUT.
        mainHandler.removeMessages(MainHandler.MSG_TIME_OUT_PREPARE)
        mainHandler.sendEmptyMessageDelayed(MainHandler.MSG_TIME_OUT_PREPARE, MILLIS_TIMEOUT_PREPARE)
        setState(State.CONNECTING)
    }

    private fun onGattConnected() {
        setState(State.CONNECTED)
    }

    /**
     * Wakes prepareAndWait callers, who see DISCONNECTED (5) < PREPARED and fail with
     * CODE_GATT_DISCONNECTED. Because 5 >= FOUND, the next prepare reconnects without scanning.
     */
    private fun onGattDisconnected() {
        setState(State.DISCONNECTED)
        currentError = BluFiError(BluFiError.CODE_GATT_DISCONNECTED)
        synchronized(prepareLock) { prepareLock.notifyAll() }
    }

    /**
     * The only place the state reaches PREPARED, so it is the only path that lets queued requests
     * send their command.
     */
    private fun onGattPrepared() {
        mainHandler.removeMessages(MainHandler.MSG_TIME_OUT_PREPARE)
        setState(State.PREPARED)
        synchronized(prepareLock) { prepareLock.notifyAll() }
    }

    /**
     * Leaves the state unchanged, for example CONNECTING, so woken requests see isPrepare as false
     * and report this timeout.
     */
    private fun onGattPrepareTimeOut() {
        currentError = BluFiError(BluFiError.CODE_GATT_PREPARE_TIMEOUT)
        synchronized(prepareLock) { prepareLock.notifyAll() }
    }

    //endregion
    fun release() {
        // Stops the scan, drops every pending timeout and posted callback, closes the GATT client,
        // and interrupts pool threads blocked in wait. After this threadPool is null, so later
        // requests skip their pool work through `?.`.
        stopScan()
        mainHandler.removeCallbacksAndMessages(null)
        if (client != null) {
            client?.close()
            client = null
        }
        if (threadPool != null) {
            threadPool!!.shutdownNow()
            threadPool = null
        }
    }

    /**
     * Used only as a holder for the state constants; the ascending values encode how far the
     * connection has progressed.
     */
    @Retention(AnnotationRetention.SOURCE)
    private annotation class State {
        companion object {
            const val NONE = 0 //初始状态
            const val SCANNING = 1 //扫描中
            const val NOT_FOUND = 2 //未找到
            const val FOUND = 3 //已搜索到
            const val CONNECTING = 4 //连接中
            const val DISCONNECTED = 5 //连接断开
            const val CONNECTED = 6 //已连接
            const val PREPARED = 7 //连接已准备
        }
    }

    /**
     * Maps each timeout message to one fail helper. If the client has been collected, ref.get() is
     * null and the message is ignored.
     */
    private class MainHandler(private val ref: WeakReference<BluFiProtocolClient>) : Handler(Looper.getMainLooper()) {
        companion object {
            const val MSG_TIME_OUT_SCAN = 0
            const val MSG_TIME_OUT_PREPARE = 1
            const val MSG_SCAN_WIFI_TIME_OUT = 10
            const val MSG_WIFI_STATUS_TIME_OUT = 20
            const val MSG_CONNECT_WIFI_TIME_OUT = 30
            const val MSG_CUSTOM_DATA_TIME_OUT = 40
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg?.what) {
                MSG_CUSTOM_DATA_TIME_OUT -> {
                    val client = ref.get()
                    client?.onCustomDataFail(BluFiError(BluFiError.CODE_CUSTOM_DATA_TIMEOUT))
                }
                MSG_CONNECT_WIFI_TIME_OUT -> {
                    val client = ref.get()
                    client?.onConnectWiFiFail(BluFiError(BluFiError.CODE_CONNECT_WIFI_TIMEOUT))
                }
                MSG_WIFI_STATUS_TIME_OUT -> {
                    val client = ref.get()
                    client?.onWiFiStatusFail(BluFiError(BluFiError.CODE_WIFI_STATUS_TIMEOUT))
                }
                MSG_SCAN_WIFI_TIME_OUT -> {
                    val client = ref.get()
                    client?.onScanWiFiFail(BluFiError(BluFiError.CODE_SCAN_WIFI_TIMEOUT))
                }
                MSG_TIME_OUT_SCAN -> {
                    val client = ref.get()
                    client?.onScanTimeOut()
                }
                MSG_TIME_OUT_PREPARE -> {
                    val client = ref.get()
                    client?.onGattPrepareTimeOut()
                }
            }
        }
    }

    /**
     * The message is the explicit msg if given, otherwise the default from getErrorMsg; errorCode
     * itself is not stored. Codes in the 1000s cover the environment, 2000s the BLE scan, 3000s
     * GATT, and 4000s to 7000s each request, with ...01 for timeout and ...02 for failure.
     */
    class BluFiError(errorCode: Int, msg: String? = null) : Throwable(msg ?: getErrorMsg(errorCode)) {

        companion object {
            const val CODE_BLUETOOTH_DISABLE = 1001
            const val CODE_LOCATION_DISABLE = 1002
            const val CODE_BLE_SCAN_TIMEOUT = 2003
            const val CODE_BLE_SCAN_FAIL = 2004
            const val CODE_GATT_DISCONNECTED = 3001
            const val CODE_GATT_PREPARE_TIMEOUT = 3002
            const val CODE_SCAN_WIFI_TIMEOUT = 4001
            const val CODE_SCAN_WIFI_FAIL = 4002
            const val CODE_CONNECT_WIFI_TIMEOUT = 5001
            const val CODE_CONNECT_WIFI_FAIL = 5002
            const val CODE_WIFI_STATUS_TIMEOUT = 6001
            const val CODE_WIFI_STATUS_FAIL = 6002
            const val CODE_CUSTOM_DATA_TIMEOUT = 7001
            const val CODE_CUSTOM_DATA_FAIL = 7002

            private

            /**
             * The *_FAIL codes have no default text and map to null; every call site here that
             * uses them passes its own message.
             */
            fun getErrorMsg(error: Int): String? {
                return when (error) {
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
     * Called from the scan callback thread for each device found; returning true accepts the
     * device and ends the scan.
     */
    interface ScanFoundCallback {
        fun onFindRule(device: BluetoothDevice): Boolean
    }

    /**
     * Pre-Lollipop callback. The FOUND check drops results that arrive after a match, before
     * stopLeScan takes effect.
     */
    private inner class BleScanCallback : BluetoothAdapter.LeScanCallback {
        override fun onLeScan(device: BluetoothDevice?, rssi: Int, scanRecord: ByteArray?) {
            if (getState() == State.FOUND) return

            device?.let{findTarget(it)}

        }
    }

    /**
     * The system scan error code is put only into the message, under CODE_BLE_SCAN_FAIL.
     */
    private inner class BleScanCallbackLollipop : ScanCallback() {
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            onScanFail(BluFiError(BluFiError.CODE_BLE_SCAN_FAIL,"扫描失败,错误码:${errorCode}"))
        }

        override fun onScanResult(callbackType: Int, result: ScanResult) {
            if (getState() == State.FOUND) {
                return
            }

            result.device?.let { findTarget(it) }

        }

        /**
         * Stops at the first accepted device, so only one onScanSuccess runs per batch.
         */
        override fun onBatchScanResults(results: List<ScanResult>) {
            if (getState() == State.FOUND) return
            for (result in results) {
                val device = result.device ?: continue
                if (findTarget(device)) return
            }
        }
    }


    /**
     * A failed status or a disconnect closes the GATT and ends preparation through
     * onGattDisconnected. A successful connect only updates the state; readiness comes later from
     * BluFiCallbackMain and the MTU step.
     */
    private inner class GattCallback : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                when (newState) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        //连接成功,继续准备工作
                        onGattConnected()
                    }
                    BluetoothProfile.STATE_DISCONNECTED -> {
                        //连接断开,释放连接
                        gatt.close()
                        onGattDisconnected()
                    }
                }
            } else {
                gatt.close()
                //连接失败
                onGattDisconnected()
            }
        }

        /**
         * The post limit is the MTU minus the 3-byte ATT header, for example 23 gives 20. The call
         * below is the outer class's onGattPrepared, which finishes preparation.
         */
        override fun onMtuChanged(gatt: BluetoothGatt?, mtu: Int, status: Int) {
            Timber.d("onMtuChanged status=%d, mtu=%d", status, mtu)
            client?.setPostPackageLengthLimit(mtu - 3)

            onGattPrepared()
        }
    }

    private inner class BluFiCallbackMain : BlufiCallback(){
        /**
         * If the BluFi service or either characteristic is missing, the link is disconnected, and
         * GattCallback then fails preparation with CODE_GATT_DISCONNECTED.
         */
        override fun onGattPrepared(client: BlufiClient, gatt: BluetoothGatt, service: BluetoothGattService?, writeChar: BluetoothGattCharacteristic?, notifyChar: BluetoothGattCharacteristic?) {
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

            // If the MTU request cannot be issued, preparation finishes now; otherwise
            // onMtuChanged finishes it. Before Lollipop there is no MTU API, so the default limit
            // of 20 is set directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (!gatt.requestMtu(DEFAULT_MTU_LENGTH)) {
                    onGattPrepared()
                }
            } else {
                client.setPostPackageLengthLimit(DEFAULT_MTU_LENGTH - 3)
                onGattPrepared()
            }
        }

        /**
         * Only logs; whether the network was joined is decided by the later status response.
         */
        override fun onConfigureResult(client: BlufiClient, status: Int) {
            if (status == BlufiCallback.STATUS_SUCCESS) {
                Timber.d("Post configure params complete")
            } else {
                Timber.d("Post configure params failed, code=$status")
            }
        }

        /**
         * Routed by currentAction; other actions ignore status responses. For example, a connect
         * request whose response has isStaConnectWifi false fails with CODE_CONNECT_WIFI_FAIL.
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
                        onConnectWiFiFail(BluFiError(BluFiError.CODE_CONNECT_WIFI_FAIL, "配网失败,错误码$status"))
                    }
                    ACTION_DEVICE_STATUS -> {
                        onWiFiStatusFail(BluFiError(BluFiError.CODE_WIFI_STATUS_FAIL, "获取WiFi状态失败"))
                    }
                }
            }
        }

        override fun onDeviceScanResult(client: BlufiClient, status: Int, results: List<BlufiScanResult>) {
            if (status == BlufiCallback.STATUS_SUCCESS) {
                onScanWiFiSuccess(results)
            } else {
                onScanWiFiFail(BluFiError(BluFiError.CODE_SCAN_WIFI_FAIL, "扫描WiFi失败,错误码:$status"))
            }
        }

        /**
         * Only logs, whatever the status; the device's answer is handled in onReceiveCustomData.
         */
        override fun onPostCustomDataResult(client: BlufiClient?, status: Int, data: ByteArray?) {
            super.onPostCustomDataResult(client, status, data)
            Timber.d("自定义数据发送成功")
        }

        /**
         * Null data counts as failure even when the status is success; the bytes are decoded with
         * the default charset (UTF-8 on Android).
         */
        override fun onReceiveCustomData(client: BlufiClient?, status: Int, data: ByteArray?) {
            super.onReceiveCustomData(client, status, data)
            if (status == BlufiCallback.STATUS_SUCCESS && data != null){
                onCustomDataSuccess(String(data))
            }else{
                onCustomDataFail(BluFiError(BluFiError.CODE_CUSTOM_DATA_FAIL, "自定义数据响应失败,错误码:$status"))
            }

        }

        /**
         * Fails only the pending request of the current action. The null check skips requests that
         * have already ended, so the error is not reported twice.
         */
        override fun onError(client: BlufiClient, errCode: Int) {
            if (currentAction == ACTION_SCAN_WIFI && onScanWiFiCallback != null) {
                onScanWiFiFail(BluFiError(BluFiError.CODE_SCAN_WIFI_FAIL, "扫描WiFi失败,错误码:$errCode"))
            }
            if (currentAction == ACTION_CONNECT_WIFI && onConnectWiFiCallback != null) {
                onConnectWiFiFail(BluFiError(BluFiError.CODE_CONNECT_WIFI_FAIL, "配网失败,错误码:$errCode"))
            }
            if (currentAction == ACTION_DEVICE_STATUS && onWifiStatusCallback != null) {
                onWiFiStatusFail(BluFiError(BluFiError.CODE_WIFI_STATUS_FAIL, "获取WiFi状态失败,错误码:$errCode"))
            }
            if (currentAction == ACTION_POST_CUSTOM_DATA && onCustomDataCallback != null){
                onCustomDataFail(BluFiError(BluFiError.CODE_CUSTOM_DATA_FAIL, "自定义数据响应失败,错误码:$errCode"))
            }
        }
    }

    /**
     * The helpers deliver on the main thread and clear the stored callback first, so each request
     * gets onStart and then at most one onSuccess or onFail.
     */
    interface OnScanWiFiCallback{
        fun onStart()
        fun onSuccess(results: List<BlufiScanResult>)
        fun onFail(error: Throwable?)
    }

    interface OnConnectWiFiCallback{
        fun onStart()
        fun onSuccess()
        fun onFail(error: Throwable?)
    }

    interface OnWifiStatusCallback{
        fun onStart()
        fun onSuccess(wifiStatus: Boolean)
        fun onFail(error: Throwable?)
    }

    interface OnCustomDataCallback{
        fun onStart()
        fun onSuccess(result: String?)
        fun onFail(error: Throwable?)
    }

}
