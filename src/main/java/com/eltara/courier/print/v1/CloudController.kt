/*
 * Prepares a cloud printer over Bluetooth before printing: it scans for printers, checks over a
 * BluFi client whether the chosen printer is on WiFi, lets the user provision WiFi if it is not,
 * and then either reports the printer ready or binds a new printer by the device code it returns.
 * Clicks and scan requests arrive as CloudViewModel events observed in onCreate. onDeviceClick
 * splits into an owned-device path and a new-device path, and both go through ensureWiFi,
 * requestWifiStatus, requestWifiList and connectWiFi. Each step overwrites the shared retry
 * lambda, so the error dialog replays the latest step. Clients are cached per Bluetooth device and
 * released after every outcome, on each new scan and on destroy.
 */
package com.eltara.courier.print.v1

import android.Manifest
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import android.bluetooth.BluetoothDevice
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import android.view.View
import blufi.espressif.response.BlufiScanResult
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.isCloudPrinter
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.print.BLEScanHelper
import com.eltara.courier.print.BluFiProtocolClient
import com.eltara.courier.print.BlueToothUtil
import com.eltara.courier.print.CloudPrinterSelectDialog
import com.eltara.courier.print.ConnectErrorDialog
import com.eltara.courier.print.DeviceWrapper
import com.eltara.courier.print.LifecycleController
import com.eltara.courier.print.WiFiListDialog
import com.eltara.courier.print.entity.CloudPrinter
import com.eltara.courier.print.entity.ScannedDevice
import com.eltara.courier.print.ui.cloud.WifiConnectDialog
import timber.log.Timber

class CloudController : LifecycleController {

    /**
     * Marker errors that let onPrinterPreparedFail show a tip or a toast instead of the retry
     * dialog; any other Throwable opens the retry dialog.
     */
    private class PrinterStatusException : Throwable()
    private class WiFiConnectException : Throwable()

    private lateinit var viewModel: CloudViewModel
    private lateinit var scanHelper: BLEScanHelper
    private var wifiConnectDialog: WifiConnectDialog? = null
    private var wifiListDialog: WiFiListDialog? = null
    private var selectDialog: CloudPrinterSelectDialog? = null
    private var retryDialog: DialogFragment? = null
    private var autoPrintCallback: OnPrinterPreparedCallback? = null
    /**
     * One client per Bluetooth device. Entries come from createClientIfAbsent or from the
     * scan-found rule in ensureWiFi, and releaseClients empties the map.
     */
    private val clients = mutableMapOf<BluetoothDevice, BluFiProtocolClient>()
    /**
     * The step replayed by the retry dialog's positive button. onDeviceClick sets it to the whole
     * click, and each later network step replaces it with itself on a fresh client from
     * resetClient.
     */
    private var retry: (() -> Unit)? = null

    /**
     * Both constructors run createViewModel before bindLifecycle; onCreate and onDestroy rely on
     * the lateinit viewModel, and scanHelper is only assigned in onCreate.
     */
    constructor(activity: FragmentActivity) : super(activity) {
        createViewModel()
        bindLifecycle()
    }

    constructor(fragment: Fragment) : super(fragment) {
        createViewModel()
        bindLifecycle()
    }

    private fun createViewModel() {
        // The view model is scoped to the activity, so every controller built on the same activity
        // shares it. A RUNNING status shows the progress overlay with its message, and any other
        // status hides it.
        viewModel = ViewModelProviders.of(activity).get(CloudViewModel::class.java)
        viewModel.globalLoading.observe(activity, EventObserver {
            if (it.status == Status.RUNNING) {
                showProgress(it.msg)
            } else {
                hideProgress()
            }
        })
    }

    fun setExtra(extra: Map<String, String>) {
        viewModel.setExtra(extra)
    }

    fun getTemplate() = viewModel.template.value

    override fun onCreate(owner: LifecycleOwner) {
        viewModel.eventScanDevices.observe(activity, EventObserver {
            startScan()
        })

        viewModel.eventPrepared.observe(activity, EventObserver {
            onPrinterPrepared(it)
        })

        viewModel.eventClickNewDevice.observe(activity, EventObserver {
            // A manual click clears autoPrintCallback, so a pending makeSurePrinterPrepared caller
            // is not notified about a device the user picked.
            autoPrintCallback = null
            onDeviceClick(it)
        })

        viewModel.eventClickOwnedDevice.observe(activity, EventObserver {
            autoPrintCallback = null
            onDeviceClick(it)
        })

        viewModel.eventShowSelectDialog.observe(activity, EventObserver {
            showSelectDialog()
        })

        scanHelper = BLEScanHelper(context)
        scanHelper.setFilterCallback(object : BLEScanHelper.ScanFilterCallback {
            override fun filter(device: BluetoothDevice): Boolean {
                // Only devices whose name passes isCloudPrinter reach the new-device list.
                return isCloudPrinter(device.name)
            }
        })
        scanHelper.setOnScanListener(object : BLEScanHelper.OnScanListener {
            override fun onScanStart() {
                viewModel.setScanning(true)
            }

            override fun onScanFail(error: Throwable) {
                viewModel.setScanning(false)
            }

            override fun onScanStop() {
                viewModel.setScanning(false)
            }
        })
        scanHelper.setOnDevicesChangedListener(object : BLEScanHelper.OnDevicesChangedListener {
            override fun onDevicesChanged(devices: List<ScannedDevice>) {
                viewModel.setNewDevices(devices)
            }
        })
    }

    /**
     * Owned printer: if online, it is selected and reported ready at once; if in an exception
     * state, it fails with PrinterStatusException and no retry is offered; otherwise WiFi is
     * ensured and the view model refreshes and selects it by siid, with 2000L passed along. A
     * wrapper without a printer is ignored.
     */
    private fun onOwnedDeviceClick(device: DeviceWrapper) {
        val printer = device.printer ?: return
        when {
            printer.isOnline -> {
                viewModel.setSelectedDevice(device)
                onPrinterPrepared(printer)
            }

            printer.isException -> onPrinterPreparedFail(PrinterStatusException())

            else -> {
                ensureWiFi(device, onSuccess = {
                    viewModel.updateDeviceAndSelect(printer.siid, 2000L)
                }, onFail = {
                    onPrinterPreparedFail(it)
                })
            }
        }
    }

    /**
     * New printer: once WiFi is up, the device code is read and the printer is bound by it; a
     * failure in either stage goes to onPrinterPreparedFail.
     */
    private fun onNewDeviceClick(device: DeviceWrapper) {
        ensureWiFi(device, onSuccess = {
            requestSiidAndBindDevice(it, onSuccess = {
                blueToothDevice, siid ->
                viewModel.bindDeviceBySiid(blueToothDevice, siid)
            }, onFail = {
                onPrinterPreparedFail(it)
            })
        }, onFail = {
            onPrinterPreparedFail(it)
        })
    }

    private fun ensureWiFi(device: DeviceWrapper, onSuccess: (BluFiProtocolClient) -> Unit, onFail: (Throwable) -> Unit) {
        // With Bluetooth off this fails at once with a plain Exception, which leads to the retry
        // dialog.
        if (!BlueToothUtil.isBTEnable()) {
            onFail(Exception("请先打开蓝牙"))
            return
        }
        // A scanned device reuses or creates a client that targets it. A printer with only a
        // stored record gets a new client that finds its device through the scan rule. With
        // neither, no request is made.
        val client: BluFiProtocolClient? = when {
            device.scannedDevice != null -> createClientIfAbsent(device.scannedDevice.device)
            device.printer != null -> {
                val printer = device.printer

                BluFiProtocolClient(context).apply {
                    setScanFoundCallback(object : BluFiProtocolClient.ScanFoundCallback {
                        // A device matches when the last four characters of its name equal those of the siid
                        override fun onFindRule(bluetoothDevice: BluetoothDevice): Boolean {
                            // Example: for siid "AB12CD34" the tail is "CD34", so a device named
                            // "Printer-CD34" matches. A matching device is stored in clients so it
                            // can be released and reset later; orEmpty covers devices without a
                            // name.
                            val filter = bluetoothDevice.name.orEmpty().takeLast(4) == printer.siid.takeLast(4)
                            if (filter)
                                clients[bluetoothDevice] = this@apply
                            return filter
                        }
                    })
                }
            }
            else -> null
        }
        client?.let {
            requestWifiStatus(it, onSuccess, onFail)
        }
    }

    private fun createClientIfAbsent(blueTooth: BluetoothDevice): BluFiProtocolClient {
        // An existing client for this device is reused, otherwise a new one is made; the target is
        // set again in both cases.
        val result = clients[blueTooth] ?: BluFiProtocolClient(context)

        result.setTargetDevice(blueTooth)
        clients[blueTooth] = result

        return result
    }

    /**
     * Replaces the cached client for the target device with a new one. It returns null when the
     * client has no target, and then the retry lambdas do nothing.
     */
    private fun resetClient(client: BluFiProtocolClient): BluFiProtocolClient? {
        client.getTargetDevice()?.let {
            clients.remove(it)
            return createClientIfAbsent(it)
        }
        return null
    }

    private fun requestWifiStatus(client: BluFiProtocolClient, onSuccess: (BluFiProtocolClient) -> Unit, onFail: (Throwable) -> Unit) {
        // Retry repeats the status query on a fresh client with the same continuations.
        retry = {
            resetClient(client)?.let {
                requestWifiStatus(it, onSuccess, onFail)
            }
        }

        client.requestDeviceStatus(object : BluFiProtocolClient.OnWifiStatusCallback {
            override fun onStart() {
                showProgress("正在获取打印机WiFi状态...")
            }

            override fun onSuccess(wifiStatus: Boolean) {
                hideProgress()

                Timber.d("已得到设备连网状态:${wifiStatus}")
                // A connected printer goes straight to onSuccess; otherwise the nearby networks
                // are scanned so the user can pick one.
                if (wifiStatus) {
                    onSuccess(client)
                } else {
                    requestWifiList(client, onSuccess, onFail)
                }
            }

            override fun onFail(error: Throwable?) {
                hideProgress()
                onFail(error)
            }

        })
    }

    private fun requestWifiList(client: BluFiProtocolClient, onSuccess: (BluFiProtocolClient) -> Unit, onFail: (Throwable) -> Unit) {
        retry = {
            resetClient(client)?.let {
                requestWifiList(it, onSuccess, onFail)
            }
        }

        client.scanWiFi(object : BluFiProtocolClient.OnScanWiFiCallback {
            override fun onStart() {
                showProgress("正在扫描WiFi...")
            }

            override fun onSuccess(results: List<BlufiScanResult>) {
                hideProgress()
                // The flow pauses here until the user picks a network and confirms a password in
                // WifiConnectDialog.
                showWifiListDialog(client, results, onSuccess, onFail)
            }

            override fun onFail(error: Throwable?) {
                hideProgress()
                onFail(error)
            }
        })
    }

    private fun connectWiFi(client: BluFiProtocolClient, name: String, pwd: String, success: (BluFiProtocolClient) -> Unit, onFail: (Throwable) -> Unit) {
        retry = {
            resetClient(client)?.let {
                connectWiFi(it, name, pwd, success, onFail)
            }
        }

        client.connectWiFi(name, pwd, object : BluFiProtocolClient.OnConnectWiFiCallback {
            override fun onStart() {
                showProgress("正在配网...")
            }

            override fun onSuccess() {
                // On success the network list is closed and the same client is passed on to the
                // next stage.
                hideProgress()
                hideWifiListDialog()
                com.eltara.courier.base.ext.toast("配网成功")
                success(client)
            }

            override fun onFail(error: Throwable?) {
                hideProgress()
                // Any error is replaced by WiFiConnectException, so onPrinterPreparedFail shows a
                // toast instead of the retry dialog, and the retry set above is not offered for
                // this step.
                onFail(WiFiConnectException())
            }
        })
    }

    private fun showWifiConnectDialog(client: BluFiProtocolClient, wifiName: String, success: (BluFiProtocolClient) -> Unit, onFail: (Throwable) -> Unit) {
        wifiConnectDialog?.run {
            // Only one password dialog is shown at a time; picking another network while it is
            // open does nothing.
            if (isShowing) return
        }

        wifiConnectDialog = WifiConnectDialog(context, wifiName, object : WifiConnectDialog.CallBack {
            override fun onConfirm(wifiName: String, wifiPwd: String) {
                connectWiFi(client, wifiName, wifiPwd, success, onFail)
            }
        })
        wifiConnectDialog?.setAutoDismiss(true)
        wifiConnectDialog?.show()
    }

    private fun hideWifiListDialog() {
        wifiListDialog?.dismiss()
    }

    private fun showWifiListDialog(client: BluFiProtocolClient, results: List<BlufiScanResult>, onSuccess: (BluFiProtocolClient) -> Unit, onFail: (Throwable) -> Unit) {
        // Each scan creates a new list dialog and replaces the reference, so hideWifiListDialog
        // dismisses only the latest one.
        wifiListDialog = WiFiListDialog()
                .setWifiList(results)
                .setOnItemClick { _, wifiName ->
                    showWifiConnectDialog(client, wifiName.ssid.orEmpty(), onSuccess, onFail)
                }

        wifiListDialog?.show(fragmentManager, null)
    }

    internal fun requestSiidAndBindDevice(client: BluFiProtocolClient, onSuccess: (device: BluetoothDevice, siid: String) -> Unit, onFail: (Throwable) -> Unit) {

        retry = {
            resetClient(client)?.let {
                requestSiidAndBindDevice(it, onSuccess, onFail)
            }
        }

        // The reply to this custom-data request is used as the device code (siid) that binds the
        // printer.
        client.postCustomData("1", object : BluFiProtocolClient.OnCustomDataCallback {
            override fun onStart() {
                showProgress("正在获取设备码...")
            }

            override fun onSuccess(result: String?) {
                Timber.d("设备码：${result}")
                hideProgress()
                // A null or empty reply fails with a plain Throwable, which leads to the retry
                // dialog.
                if (result == null || result.isEmpty()) {
                    onFail(Throwable("获取不到设备码"))
                } else {
                    // The bind callback receives the client's target device together with the
                    // code.
                    client.getTargetDevice()?.let {
                        onSuccess(it, result)
                    }
                }
            }

            override fun onFail(error: Throwable?) {
                hideProgress()
                onFail(error)
            }
        })
    }

    /**
     * Releases every cached client and empties the map, so the next click builds new clients.
     */
    private fun releaseClients() {
        for (entry in clients) {
            entry.value.release()
        }

        clients.clear()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        scanHelper.stopScan()
        releaseClients()
    }

    private fun startScan() {
        // Clients are released before a new scan, so no connection from the previous selection
        // stays open.
        releaseClients()

        // Scanning starts from the permission callback, after Bluetooth and location permissions
        // are requested.
        PermissionTools.request(activity, arrayOf(Manifest.permission.BLUETOOTH, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            scanHelper.startScan()
        }
    }

    /**
     * Each call builds a new dialog and replaces selectDialog. Its scan button toggles scanning
     * directly, while autoScan runs startScan, which also releases clients and requests
     * permissions.
     */
    fun showSelectDialog(autoScan: Boolean = true): CloudPrinterSelectDialog {
        selectDialog = CloudPrinterSelectDialog()
                .setOnScanClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        if (scanHelper.isScanning()) {
                            scanHelper.stopScan()
                        } else {
                            scanHelper.startScan(true)
                        }
                    }
                })

        selectDialog?.show(fragmentManager, null)
        if (autoScan)
            startScan()

        return selectDialog!!
    }

    private fun showRetryDialog() {
        retryDialog?.run {
            // Only one retry dialog is shown at a time.
            if (dialog?.isShowing == true) return
        }
        retryDialog = ConnectErrorDialog()
                .setOnPositiveClickListener { retry?.invoke() }

        retryDialog?.show(fragmentManager, null)
    }

    private fun hideRetryDialog() {
        retryDialog?.dismiss()
        retryDialog = null
    }

    fun setPrintType(printType: Int) {
        viewModel.setPrintType(printType)
    }

    fun setBatchMode() {
        viewModel.setBatchMode()
    }

    fun hideCloudTemplate() {
        viewModel.hideCloudTemplate()
    }

    fun getPrinter(): CloudPrinter? {
        return viewModel.selectedDevice.value?.printer
    }

    private fun hideSelectDialog() {
        selectDialog?.dismiss()
        selectDialog = null
    }

    private fun onPrinterPrepared(printer: CloudPrinter) {
        // On success, clients are released, the select and retry dialogs are closed, and the
        // pending callback is notified once and then cleared.
        releaseClients()
        hideSelectDialog()
        hideRetryDialog()
        autoPrintCallback?.prepared(printer)
        autoPrintCallback = null
    }

    internal fun onPrinterPreparedFail(error: Throwable) {
        // Clients are released first, so a retry finds no cached client and resetClient builds a
        // new one. The callback hears about the error before any tip, toast or dialog is shown.
        releaseClients()
        autoPrintCallback?.onPrepareFail(error)
        autoPrintCallback = null

        when (error) {

            is PrinterStatusException -> {
                context.showTip(null, "设备异常，请检查您的云打印机")
            }

            is WiFiConnectException -> {
                toastCenter("配网失败")
            }

            else -> showRetryDialog()
        }
    }

    fun checkBusinessError(): String? {
        return viewModel.checkTemplate()
    }

    private val selectedDevice: DeviceWrapper?
        get() = viewModel.selectedDevice.value

    /**
     * The callback is stored before the selection check. With no device selected, a toast is shown
     * and neither callback method runs.
     */
    fun makeSurePrinterPrepared(preparedCallback: OnPrinterPreparedCallback) {
        this.autoPrintCallback = preparedCallback

        val device = selectedDevice
        if (device == null) {
            toast("请选择打印机")
            return
        }

        onDeviceClick(device)
    }

    private fun onDeviceClick(device: DeviceWrapper) {
        // This retry replays the whole click. Each later step replaces it with a retry of that
        // step alone.
        retry = {
            onDeviceClick(device)
        }

        if (device.isNewDevice)
            onNewDeviceClick(device)
        else
            onOwnedDeviceClick(device)
    }

    /**
     * prepared receives the printer from onPrinterPrepared, and onPrepareFail receives the error
     * from onPrinterPreparedFail; the callback is cleared after either one.
     */
    interface OnPrinterPreparedCallback {
        fun prepared(printer: CloudPrinter)
        fun onPrepareFail(error: Throwable)
    }
}
