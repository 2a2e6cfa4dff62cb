/*
 * Runs a BluFi provisioning flow from a fragment or activity. It finds a BLE device that
 * advertises the BluFi service UUID and that the caller's rule accepts, opens a BlufiClient over
 * GATT, then either asks the device for its WiFi list or sends station credentials. Work runs on a
 * cached thread pool: worker threads block on mScanLock until a scan succeeds, fails or times out,
 * and on mPrepareLock until GATT is prepared, disconnected or timed out. Progress is kept in one
 * atomic state whose ordered values let ">=" mean "at least found" or "at least prepared". Caller
 * callbacks run on the main thread, where each outcome method either acts directly or posts a
 * message that MainHandler turns back into the same call.
 */
package com.eltara.ble.esp32

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.ParcelUuid
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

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

class BluFiPrinterHelper : LifecycleObserver {

  private val mContext: Context

  /**
   * The `!!` throws if the fragment has no context yet. Adding the observer ties onCreate and
   * onDestroy to the owner's lifecycle, and a lifecycle already past CREATED replays ON_CREATE at
   * once.
   */
  constructor(fragment: Fragment) {
    mContext = fragment.context!!
    fragment.lifecycle.addObserver(this)
  }

  constructor(activity: FragmentActivity) {
    mContext = activity
    activity.lifecycle.addObserver(this)
  }

  /**
   * Last device accepted by the find rule, kept so a later startScan can re-check it without
   * scanning. It is volatile because scan callbacks write it and pool threads read it.
   */
  @Volatile
  private var mTargetDevice: BluetoothDevice? = null

  //蓝牙扫描查找规则
  fun setScanFoundCallback(callback: ScanFoundCallback) {
    // findTarget consults this rule. Until it is set, no device matches and every scan ends by
    // timeout.
    mScanFoundCallback = callback
  }

  //获取WiFi列表
  fun scanWiFi(callback: OnScanWiFiCallback) {
    mOnScanWiFiCallback = callback
    // The device's WiFi list does not come back from this task; it arrives later through
    // BluFiCallbackMain.onDeviceScanResult or onError.
    mThreadPool?.submit(object : Runnable {
      override fun run() {
        onScanWiFiStart()
        if (isPrepare().not()) {
          //先去打开蓝牙连接
          // Any notify on mPrepareLock ends this wait: prepared, disconnected, prepare timeout, or
          // device not found. The check below tells success from failure.
          synchronized(mPrepareLock) {
            // prepare only submits a task and returns at once. Holding mPrepareLock until wait()
            // releases it means that task's notify cannot land before this thread is waiting.
            prepare()
            mPrepareLock.wait()
          }
        }
        // Re-checked because a wakeup does not say why. Only state PREPARED counts as success;
        // otherwise whatever mCurrentError holds is reported.
        if (isPrepare().not()) {
          //准备失败，直接结束
          onScanWiFiFail(mCurrentError)
        } else {
          mBluFiClient?.requestDeviceWifiScan()
        }
      }

    })
  }

  fun connectWiFi(wifiName: String, pwd: String, callback: OnConnectWiFiCallback) {
    mOnConnectWiFiCallback = callback
    // Same prepare-then-act pattern as scanWiFi. The outcome is reported only from
    // onDeviceStatusResponse or onError, while onConfigureResult just logs.
    mThreadPool?.submit(object : Runnable {
      override fun run() {
        onConnectWiFiStart()
        if (isPrepare().not()) {
          //先去打开蓝牙连接
          synchronized(mPrepareLock) {
            prepare()
            mPrepareLock.wait()
          }
        }
        if (isPrepare().not()) {
          //准备失败，直接结束
          onConnectWiFiFail(mCurrentError)
          return
        }
        // Station mode with the SSID as UTF-8 bytes, so a name of three CJK characters is sent as
        // 9 bytes.
        val params = BlufiConfigureParams()
        params.opMode = BlufiParameter.OP_MODE_STA
        params.staSSIDBytes = wifiName.toByteArray(Charsets.UTF_8)
        params.staPassword = pwd
        mBluFiClient?.configure(params)

      }

    })
  }

  /**
   * Values are ordered for the comparisons in isFound and isPrepare. CONNECTING (4), DISCONNECTED
   * (5) and CONNECTED (6) count as found but not prepared, and NOT_FOUND (2) counts as neither. A
   * new state must keep this ordering.
   */
  @Retention(AnnotationRetention.SOURCE)
  private annotation class State {
    companion object {
      const val NONE = 0X00
      const val SCANNING = 0X01
      const val NOT_FOUND = 0X02
      const val FOUND = 0X03
      const val CONNECTING = 0X04
      const val DISCONNECTED = 0X05
      const val CONNECTED = 0X06
      const val PREPARED = 0X07
    }
  }

  /**
   * Holds the helper weakly and maps each message to one helper method on the main looper, so the
   * onX methods take their main-thread branch. Timeout messages are delayed and removed when the
   * real outcome arrives first.
   */
  private class MainHandler(private val ref: WeakReference<BluFiPrinterHelper>) : Handler(Looper.getMainLooper()) {
    companion object {
      const val MSG_TIME_OUT_SCAN = 0
      const val MSG_TIME_OUT_PREPARE = 1
      //获取WiFi操作
      const val MSG_SCAN_WIFI_START = 10
      const val MSG_SCAN_WIFI_SUCCESS = 11
      const val MSG_SCAN_WIFI_FAIL = 12
      const val MSG_SCAN_WIFI_TIME_OUT = 13
      //配网操作
      const val MSG_CONNECT_WIFI_START = 20
      const val MSG_CONNECT_WIFI_SUCCESS = 21
      const val MSG_CONNECT_WIFI_FAIL = 23
      const val MSG_CONNECT_WIFI_TIME_OUT = 24
    }

    override fun handleMessage(msg: Message) {
      super.handleMessage(msg)
      when (msg?.what) {
        MSG_TIME_OUT_SCAN -> {
          ref.get()?.onScanTimeOut()
        }
        MSG_TIME_OUT_PREPARE ->{
          ref.get()?.onGattPrepareTimeOut()
        }
        MSG_SCAN_WIFI_START -> {
          ref.get()?.onScanWiFiStart()
        }
        MSG_SCAN_WIFI_SUCCESS -> {
          // obj is the list that onScanWiFiSuccess put in the message on its worker-thread branch.
          val results = msg?.obj as List<BlufiScanResult>
          ref.get()?.onScanWiFiSuccess(results)
        }
        MSG_SCAN_WIFI_FAIL -> {
          // The error is read when the message is handled, from mCurrentError, which the worker
          // stored before posting.
          val error = ref.get()?.getCurrentError()
          ref.get()?.onScanWiFiFail(error)
        }
        MSG_SCAN_WIFI_TIME_OUT -> {
          // onScanWiFiFail clears the callback, so a WiFi list that arrives after this timeout
          // reaches no one.
          ref.get()?.onScanWiFiFail(Throwable("获取WiFi超时"))
        }

        MSG_CONNECT_WIFI_START -> {
          ref.get()?.onConnectWiFiStart()
        }
        MSG_CONNECT_WIFI_SUCCESS -> {
          ref.get()?.onConnectWiFiSuccess()
        }
        MSG_CONNECT_WIFI_FAIL -> {
          val error = ref.get()?.getCurrentError()
          ref.get()?.onConnectWiFiFail(error)
        }
        MSG_CONNECT_WIFI_TIME_OUT -> {
          ref.get()?.onConnectWiFiFail(Throwable("配网失败,等待响应超时"))
        }
      }
    }
  }

  /**
   * Called on scanner or pool threads for each device that passes the service UUID filter, and for
   * the previously found device. Returning true ends the scan and makes that device the target.
   */
  interface ScanFoundCallback {
    fun onFindRule(device: BluetoothDevice): Boolean
  }

  interface OnScanWiFiCallback {
    fun onStart()
    fun onSuccess(results: List<BlufiScanResult>)
    fun onFail(error: Throwable?)
  }

  interface OnConnectWiFiCallback {
    fun onStart()
    fun onSuccess()
    fun onFail(error: Throwable?)
  }

  private lateinit var mMainHandler: MainHandler

  /**
   * Until this runs, mThreadPool is null, so scanWiFi, connectWiFi and prepare submit nothing and
   * report nothing. Only the scan callback that matches the SDK level is created.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {
    mMainHandler = MainHandler(WeakReference(this))
    mThreadPool = Executors.newCachedThreadPool()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      mScanCallbackLollipop = BleScanCallbackLollipop()
    } else {
      mScanCallback = BleScanCallback()
    }
  }

  private var mThreadPool: ExecutorService? = null

  /**
   * Atomic only for single reads and writes. It is shared by pool threads, Bluetooth callback
   * threads and the main thread.
   */
  private val mState = AtomicInteger(State.NONE)

  /**
   * Before API 28, either the network or the GPS provider being on counts as enabled.
   */
  private fun isLocationEnabled(locationManager: LocationManager): Boolean {
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    } else {
      locationManager.isLocationEnabled
    }
  }

  /**
   * Each started scan ends in onScanSuccess, onScanFail or the timeout armed in onScanStart, and
   * each of these notifies mScanLock. The early return leaves a waiter to be woken by the scan
   * already running.
   */
  private fun startScan() {
    mThreadPool?.submit(object : Runnable {
      override fun run() {
        //已在扫描中，直接退出
        if (getState() == State.SCANNING) {
          return
        }
        //开始扫描
        onScanStart()
        //先用上一次找到的设备校验查找规则
        if (mTargetDevice != null && findTarget(mTargetDevice!!)) {
          return
        }
        //检查蓝牙状态
        val bleAdapter = BluetoothAdapter.getDefaultAdapter()
        // On API 21+, a missing LE scanner is also treated as Bluetooth being unavailable.
        if (bleAdapter.isEnabled.not() ||
          (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && bleAdapter.bluetoothLeScanner == null)) {
          onScanFail(Throwable("蓝牙不可用"))
          return
        }
        // From API 23, BLE scans need location services on, so this fails at once instead of
        // waiting out the scan timeout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          val mLocationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
          if (mLocationManager == null || !isLocationEnabled(mLocationManager)) {
            onScanFail(Throwable("位置信息(GPS)不可用"))
            return
          }
        }
        // The service UUID filter means the find rule only sees devices advertising BluFi. Low
        // latency mode favours finding the device quickly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          bleAdapter.bluetoothLeScanner.startScan(
            listOf(
              ScanFilter.Builder()
                .setServiceUuid(ParcelUuid(BlufiParameter.UUID_SERVICE))
                .build()),
            ScanSettings.Builder()
              .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build(),
            mScanCallbackLollipop)
        } else {
          bleAdapter.startLeScan(arrayOf(BlufiParameter.UUID_SERVICE), mScanCallback)
        }
      }

    })
  }

  /**
   * Last error from any path, read by the workers after waking and by MainHandler for FAIL
   * messages. It is not reset on success.
   */
  private var mCurrentError: Throwable? = null

  fun getCurrentError(): Throwable? {
    return mCurrentError
  }

  private fun onScanStart() {
    setState(State.SCANNING)

    // Removing the pending timeout first gives a restarted scan a fresh 10 s window.
    mMainHandler.removeMessages(MainHandler.MSG_TIME_OUT_SCAN)
    mMainHandler.sendEmptyMessageDelayed(MainHandler.MSG_TIME_OUT_SCAN,
      TIMEOUT_SCAN)
  }

  private fun onScanTimeOut() {
    // Runs on the main thread. If a match happened meanwhile, it keeps FOUND; otherwise NOT_FOUND
    // makes isFound false for the woken prepare task.
    if (getState() == State.FOUND) {
      return
    }
    setState(State.NOT_FOUND)
    stopScan()
    mCurrentError = Throwable("扫描超时,未找到该设备")
    synchronized(mScanLock) { mScanLock.notifyAll() }
  }

  private fun onScanFail(error: Throwable) {
    // NONE lets a later call start a new scan rather than see SCANNING and return early.
    setState(State.NONE)
    stopScan()
    mCurrentError = error
    synchronized(mScanLock) { mScanLock.notifyAll() }
  }

  private fun onScanSuccess(device: BluetoothDevice) {
    // stopScan also removes the pending scan timeout.
    setState(State.FOUND)
    stopScan()
    mTargetDevice = device
    synchronized(mScanLock) { mScanLock.notifyAll() }
  }

  private fun stopScan() {
    mMainHandler.removeMessages(MainHandler.MSG_TIME_OUT_SCAN)
    val bleAdapter = BluetoothAdapter.getDefaultAdapter()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      bleAdapter.bluetoothLeScanner?.stopScan(mScanCallbackLollipop)
    } else {
      bleAdapter.stopLeScan(mScanCallback)
      bleAdapter.isDiscovering
    }
  }

  /**
   * Returns false when no rule is set. A match ends the scan through onScanSuccess before
   * returning true.
   */
  private fun findTarget(device: BluetoothDevice): Boolean {
    val match = mScanFoundCallback?.onFindRule(device) ?: false
    if (match) {
      onScanSuccess(device)
    }
    return match
  }

  private fun getState(): Int {
    return mState.get()
  }

  private fun setState(state: Int) {
    mState.set(state)
  }

  private fun isFound(): Boolean {
    // Needs both a found-or-later state and a stored device; for example, PREPARED with a device
    // gives true.
    return getState() >= State.FOUND && mTargetDevice != null
  }

  private fun isPrepare(): Boolean {
    return getState() >= State.PREPARED
  }

  /**
   * Two phases on a pool thread: scan if no device is known, then connect if not yet prepared.
   * When it connects, GATT callbacks or the prepare timeout notify mPrepareLock later. Otherwise
   * it notifies at once.
   */
  fun prepare() {
    mThreadPool?.submit(object : Runnable {
      override fun run() {
        if (isFound().not()) {
          //扫描查找需要操作的设备
          // Woken by onScanSuccess, onScanFail or onScanTimeOut. If a scan is already running,
          // startScan returns early and that scan's outcome wakes this wait.
          synchronized(mScanLock) {
            startScan()
            mScanLock.wait()
          }
        }
        // After a scan timeout or failure, the state is NOT_FOUND or NONE, so this takes the else
        // branch and wakes waiters with mCurrentError set.
        if (isFound() && isPrepare().not()) {
          //找到设备后开始连接
          onGattConnecting()
          // The previous client is closed before a new one is built for the target, so only one
          // GATT connection is held.
          mBluFiClient?.close()
          mBluFiClient = null
          mBluFiClient = BlufiClient(mContext, mTargetDevice)
          mBluFiClient?.setGattCallback(GattCallback())
          mBluFiClient?.setBlufiCallback(BluFiCallbackMain())
          mBluFiClient?.connect()
        } else {
          //未找到设备或已准备完成，唤醒等待方
          synchronized(mPrepareLock) { mPrepareLock.notifyAll() }
        }
      }

    })
  }

  @Volatile
  private var mBluFiClient: BlufiClient? = null

  /**
   * Arms the 10 s prepare timeout before connect starts. CONNECTING still counts as found.
   */
  private fun onGattConnecting() {
    mMainHandler.removeMessages(MainHandler.MSG_TIME_OUT_PREPARE)
    mMainHandler.sendEmptyMessageDelayed(MainHandler.MSG_TIME_OUT_PREPARE,
      TIMEOUT_PREPARE)
    setState(State.CONNECTING)
  }

  private fun onGattConnected() {
    setState(State.CONNECTED)
  }

  /**
   * DISCONNECTED stays at or above FOUND, so a later prepare reconnects to the same device without
   * scanning.
   */
  private fun onGattDisconnected() {
    setState(State.DISCONNECTED)
    synchronized(mPrepareLock) { mPrepareLock.notifyAll() }
  }

  private fun onGattPrepared() {
    mMainHandler.removeMessages(MainHandler.MSG_TIME_OUT_PREPARE)
    setState(State.PREPARED)
    synchronized(mPrepareLock) { mPrepareLock.notifyAll() }
  }

  /**
   * The state is left unchanged, for example CONNECTING, so isPrepare stays false for the woken
   * waiter.
   */
  private fun onGattPrepareTimeOut() {
    mCurrentError = Throwable("连接设备超时")
    synchronized(mPrepareLock) { mPrepareLock.notifyAll() }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    stopScan()
    mMainHandler.removeCallbacksAndMessages(null)
    mBluFiClient?.close()
    mBluFiClient = null
    mThreadPool?.shutdownNow()
    mThreadPool = null
  }

  private val mScanLock = Object()
  private val mPrepareLock = Object()
  private var mScanFoundCallback: ScanFoundCallback? = null
  private var mScanCallback: BleScanCallback? = null

  private var mScanCallbackLollipop: BleScanCallbackLollipop? = null

  /**
   * Pre-Lollipop callback. Results that arrive after a match are ignored, because stopping the
   * scan may lag.
   */
  private inner class BleScanCallback : BluetoothAdapter.LeScanCallback {
    override fun onLeScan(device: BluetoothDevice?, rssi: Int, scanRecord: ByteArray?) {
      if (getState() == State.FOUND) {
        return
      }
      if (device != null) {
        findTarget(device)
      }
    }
  }

  private inner class BleScanCallbackLollipop : ScanCallback() {

    override fun onBatchScanResults(results: List<ScanResult>) {
      if (getState() == State.FOUND) {
        return
      }
      // Stops at the first matching device in a batch.
      for (result in results) {
        if (result.device != null) {
          if (findTarget(result.device)) break
        }
      }
    }

    override fun onScanResult(callbackType: Int, result: ScanResult) {
      if (getState() == State.FOUND) {
        return
      }
      result.device?.let { findTarget(it) }
    }

    override fun onScanFailed(errorCode: Int) {
      super.onScanFailed(errorCode)
      // Goes through onScanFail, which wakes the waiting prepare task with this error.
      onScanFail(Throwable("扫描失败,错误码:" + errorCode))
    }
  }

  private var mOnScanWiFiCallback: OnScanWiFiCallback? = null
  /**
   * On a worker thread, this posts MSG_SCAN_WIFI_START, which calls this method again on the main
   * thread. There the 20 s timeout is armed and onStart runs. The methods below follow the same
   * two-branch pattern.
   */
  private fun onScanWiFiStart() {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      mMainHandler.sendEmptyMessageDelayed(MainHandler.MSG_SCAN_WIFI_TIME_OUT,
        TIMEOUT_SCAN_WIFI)
      mOnScanWiFiCallback?.onStart()
    } else {
      mMainHandler.sendEmptyMessage(MainHandler.MSG_SCAN_WIFI_START)
    }
  }

  private fun onScanWiFiSuccess(results: List<BlufiScanResult>) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      mMainHandler.removeMessages(MainHandler.MSG_SCAN_WIFI_TIME_OUT)
      mOnScanWiFiCallback?.onSuccess(results)
      // Clearing the callback makes a later timeout, error or result for this request do nothing.
      mOnScanWiFiCallback = null
    } else {
      mMainHandler.sendMessage(mMainHandler.obtainMessage(MainHandler.MSG_SCAN_WIFI_SUCCESS).apply {
        obj = results
      })
    }
  }

  private fun onScanWiFiFail(error: Throwable?) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      mMainHandler.removeMessages(MainHandler.MSG_SCAN_WIFI_TIME_OUT)
      mCurrentError = error
      // The error is also stored so a later getCurrentError sees the last failure.
      mOnScanWiFiCallback?.onFail(error)
      mOnScanWiFiCallback = null
    } else {
      //主线程通过 getCurrentError 取回该错误
      mCurrentError = error
      mMainHandler.sendEmptyMessage(MainHandler.MSG_SCAN_WIFI_FAIL)
    }
  }

  private var mOnConnectWiFiCallback: OnConnectWiFiCallback? = null
  /**
   * Arms a 20 s wait for the device's status response, which onDeviceStatusResponse answers.
   */
  private fun onConnectWiFiStart() {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      mMainHandler.sendEmptyMessageDelayed(MainHandler.MSG_CONNECT_WIFI_TIME_OUT,
        TIMEOUT_CONNECT_WIFI)
      mOnConnectWiFiCallback?.onStart()
    } else {
      mMainHandler.sendEmptyMessage(MainHandler.MSG_CONNECT_WIFI_START)
    }
  }

  private fun onConnectWiFiSuccess() {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      mMainHandler.removeMessages(MainHandler.MSG_CONNECT_WIFI_TIME_OUT)
      mOnConnectWiFiCallback?.onSuccess()
      mOnConnectWiFiCallback = null
    } else {
      mMainHandler.sendEmptyMessage(MainHandler.MSG_CONNECT_WIFI_SUCCESS)
    }
  }

  private fun onConnectWiFiFail(error: Throwable?) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      mMainHandler.removeMessages(MainHandler.MSG_CONNECT_WIFI_TIME_OUT)
      mCurrentError = error
      mOnConnectWiFiCallback?.onFail(error)
      mOnConnectWiFiCallback = null
    } else {
      //主线程通过 getCurrentError 取回该错误
      mCurrentError = error
      mMainHandler.sendEmptyMessage(MainHandler.MSG_CONNECT_WIFI_FAIL)
    }
  }

  private inner class GattCallback : BluetoothGattCallback() {
    /**
     * A non-success status is handled like a disconnect. The GATT object is closed before waiters
     * are woken.
     */
    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
      if (status == BluetoothGatt.GATT_SUCCESS) {
        when (newState) {
          BluetoothProfile.STATE_CONNECTED -> {
            onGattConnected()
          }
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
      // 3 bytes go to the ATT header, so an MTU of 23 gives 20-byte packets. Preparation completes
      // whatever the status.
      mBluFiClient?.setPostPackageLengthLimit(mtu - 3)
      onGattPrepared()
    }
  }

  private inner class BluFiCallbackMain : BlufiCallback() {

    /**
     * A missing service or characteristic leads to disconnect, which reaches
     * onConnectionStateChange and wakes waiters as a disconnect. Otherwise onMtuChanged finishes
     * preparation, unless the MTU request is refused; then preparation completes here without
     * changing the packet limit.
     */
    override fun onGattPrepared(client: BlufiClient, gatt: BluetoothGatt, service: BluetoothGattService?,
                                writeChar: BluetoothGattCharacteristic?, notifyChar: BluetoothGattCharacteristic?) {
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
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        if (!gatt.requestMtu(DEFAULT_MTU_LENGTH)) {
          onGattPrepared()
        }
      } else {
        // Without an MTU exchange, 20 is the default 23-byte MTU minus the 3-byte header.
        client.setPostPackageLengthLimit(20)
        onGattPrepared()
      }
    }

    override fun onConfigureResult(client: BlufiClient, status: Int) {
      if (status == STATUS_SUCCESS) {
        Timber.d("Post configure params complete")
      } else {
        Timber.d("Post configure params failed, code=$status")
      }
    }

    override fun onDeviceStatusResponse(client: BlufiClient?, status: Int, response: BlufiStatusResponse) {
      if (status == STATUS_SUCCESS) {
        // Success needs both a successful status and the device reporting that its station is
        // connected to WiFi.
        if(response.isStaConnectWifi){
          onConnectWiFiSuccess()
        }else{
          onConnectWiFiFail(Throwable("配网失败,错误码:$status"))
        }
      } else {
        onConnectWiFiFail(Throwable("配网失败,错误码${status}"))
      }
    }

    override fun onDeviceScanResult(client: BlufiClient, status: Int, results: List<BlufiScanResult>) {
      if (status == STATUS_SUCCESS) {
        onScanWiFiSuccess(results)
      } else {
        onScanWiFiFail(Throwable("WiFi列表获取失败,错误码:$status"))
      }
    }

    override fun onError(client: BlufiClient, errCode: Int) {
      // Routes the error to whichever request still has a callback. If both are pending, both
      // fail.
      if (mOnScanWiFiCallback != null) {
        onScanWiFiFail(Throwable("获取WiFi失败,错误码:$errCode"))
      }
      if (mOnConnectWiFiCallback != null) {
        onConnectWiFiFail(Throwable("配网失败,错误码:$errCode"))
      }
    }
  }

  companion object {
    /**
     * Timeouts are in milliseconds: 10 s each for scanning and connecting, 20 s each for the WiFi
     * list and the provisioning response.
     */
    private const val DEFAULT_MTU_LENGTH = 23
    private const val TIMEOUT_SCAN = 10000L
    private const val TIMEOUT_PREPARE = 10000L
    private const val TIMEOUT_SCAN_WIFI = 20000L
    private const val TIMEOUT_CONNECT_WIFI = 20000L
  }
}
