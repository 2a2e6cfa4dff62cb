/*
 * Picks and readies a cloud printer, then runs print jobs on it. CloudViewModel holds the device
 * lists and the current selection, and it emits events that onCreate wires to the BLE scanner, the
 * selection dialog and the click handlers. A chosen device goes through onDeviceClick, which uses
 * BluFi clients over Bluetooth to check or configure the printer's WiFi. Every path ends in
 * onPrinterPrepared or onPrinterPreparedFail, which answer the one pending prepare callback and
 * then clear it. Each network step stores a retry lambda that the error dialog replays, and
 * printing runs on an IO coroutine scope through a scene built from the selected printer.
 */
package com.eltara.courier.print.ui.cloud

import android.bluetooth.BluetoothDevice
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import blufi.espressif.response.BlufiScanResult
import com.eltara.constants.WebHelper
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.isCloudPrinter
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.ICustomTipListener
import com.eltara.courier.print.IPrintListener
import com.eltara.courier.print.IStopPrintListener
import com.eltara.courier.print.LifecycleController
import com.eltara.courier.print.PrintContext
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.data.CloudTemplate
import com.eltara.courier.print.data.ScannedDevice
import com.eltara.courier.print.params.IPrintParams
import com.eltara.courier.print.scene.AbsCloudPrintScene
import com.eltara.courier.print.scene.PrintSceneFactory
import com.eltara.courier.print.ui.CloudPrinterChangedListener
import com.eltara.courier.print.ui.MainThreadStopPrintListener
import com.eltara.courier.print.util.BlueToothUtil
import com.eltara.util.ApiUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * 云打印controller
 *
 * 封装了打印过程中的设备选择。
 *
 *
 * 调用方式：
 *
 * ```
 * val controller = CloudController(activity)
 * controller.setPrinterChangedListener {
 *  //设备选中后的回调
 * }
 *
 * controller.makeSurePrinterPrepared(object : OnPrinterPreparedCallback{
 *   override fun prepared(printer: CloudPrinter) {
 *      //确保已选择设备，可以开始打印
 *   }
 *
 *   override fun onPrepareFail(error: Throwable) {
 *      //未选择设备或出错
 *   }
 * })
 *
 * ```
 *
 *
 * @see makeSurePrinterPrepared
 *
 */
class CloudController : LifecycleController {

    /**
     * Set in the constructor by createViewModel, so the public setters can be used right after
     * construction.
     */
    private lateinit var viewModel: CloudViewModel
    /**
     * Keeps one BluFi client per Bluetooth device so later steps reuse the same connection object;
     * releaseClients releases and empties it.
     */
    private val bluFiClients = mutableMapOf<BluetoothDevice, BluFiProtocolClient>()
    /**
     * Assigned only in onCreate, so startScan, showSelectDialog and onDestroy rely on the
     * lifecycle having reached CREATED.
     */
    private lateinit var scanHelper: BLEScanHelper
    private var selectDialog: CloudPrinterSelectDialog? = null
    private var retryDialog: ConnectErrorDialog? = null
    private var wifiConnectDialog: WifiConnectDialog? = null
    private var wifiListDialog: WiFiListDialog? = null
    /**
     * Holds the last step that was started; the positive button of the connection-error dialog
     * invokes it.
     */
    private var retry: (() -> Unit)? = null
    private var printerChangedListener: CloudPrinterChangedListener? = null
    private var printScene: AbsCloudPrintScene? = null
    /**
     * SupervisorJob keeps one failed print or stop job from cancelling the scope for later jobs;
     * the work runs off the main thread on Dispatchers.IO.
     */
    private val workingScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * 准备就绪后的结果回调
     */
    private var prepareCallback: OnPrinterPreparedCallback? = null

    /**
     * 构建CloudController
     *
     * @param activity 用于展示进度及报错dialog等
     */
    constructor(activity: FragmentActivity) : super(activity) {
        // The ViewModel must exist before addObserver, because adding an observer to a lifecycle
        // already past CREATED dispatches onCreate at once, and onCreate reads viewModel.
        createViewModel()
        bindLifecycle()
    }

    /**
     * 构建CloudController
     *
     * @param fragment 用于展示进度及报错dialog等
     */
    constructor(fragment: Fragment) : super(fragment) {
        createViewModel()
        bindLifecycle()
    }

    private fun bindLifecycle() {
        lifecycle.addObserver(this)
    }

    private fun createViewModel() {
        // Observes globalLoading with the activity as owner: a RUNNING status shows progress with
        // its message, and any other status hides it.
        activity.run {
            //创建ViewModel
            viewModel = getViewModel()
            //订阅加载事件
            viewModel.globalLoading.observe(activity, EventObserver { it: NetworkState ->
                if (it.status == Status.RUNNING) {
                    showProgress(it.msg)
                } else {
                    hideProgress()
                }
            })
        }
    }

    /**
     * 设置云打印事件监听，用于监听当前选中的云打印设备变化
     */
    fun setPrinterChangedListener(listener: CloudPrinterChangedListener) {
        this.printerChangedListener = listener
    }

    fun setExtra(extra: Map<String, String>) {
        viewModel.setExtra(extra)
    }

    fun setClickEvent(source: String) {
        viewModel.clickEvent = source
    }

    fun getTemplate(): CloudTemplate? {
        return viewModel.template.value
    }

    /**
     * Registers every ViewModel event observer and builds the scanner; nothing reacts to scan or
     * click events before this runs.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        //扫描蓝牙
        viewModel.eventScanDevices.observe(activity, EventObserver {
            startScan()
        })
        //设备准备就绪，返回事件给外部
        viewModel.eventPrepared.observe(activity, EventObserver { printer ->
            onPrinterPrepared(printer)
        })
        //点击扫描列表中的新设备
        viewModel.eventClickNewDevice.observe(activity, EventObserver {
            // A click in the dialog is not an answer to a pending makeSurePrinterPrepared call, so
            // that callback is dropped and the clicked device only goes through the prepare flow.
            prepareCallback = null
            onDeviceClick(it)
        })
        //已添加设备列表中的设备
        viewModel.eventClickOwnedDevice.observe(activity, EventObserver {
            prepareCallback = null
            onDeviceClick(it)
        })
        viewModel.eventShowSelectDialog.observe(activity, EventObserver {
            showSelectDialog()
        })
        //云打印被切换
        viewModel.selectedDevice.observe(activity) {
            // The listener hears only about selections that carry a printer; a null wrapper or a
            // wrapper without a printer is ignored.
            val printer = it?.printer
            printer?.let { printerChangedListener?.onPrinterChanged(it) }
        }

        scanHelper = BLEScanHelper()
        scanHelper.setFilterCallback(object : BLEScanHelper.ScanFilterCallback {
            // Keeps only devices whose name passes isCloudPrinter; a null device gives a null name
            // to that check.
            override fun filter(device: BluetoothDevice?): Boolean {
                val name = device?.name
                return name.isCloudPrinter()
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
     * Branches on the printer state. An online printer is selected and reported ready at once,
     * with no Bluetooth. A printer in an exception state fails with a tip instead of the retry
     * dialog. Any other state is reached over Bluetooth so its WiFi can be checked or set, and
     * then the ViewModel updates and selects it by siid. A wrapper without a printer returns with
     * no callback.
     */
    private fun onOwnedDeviceClick(device: DeviceWrapper) {
        val printer = device.printer ?: return
        if (printer.isOnline()) {
            viewModel.setSelectedDevice(device)
            onPrinterPrepared(printer)
        } else if (printer.isException()) {
            onPrinterPreparedFail(PrinterStatusException())
        } else {
            ensureWiFi(device, {
                viewModel.updateDeviceAndSelect(printer.siid, 2000L)
            }, {
                onPrinterPreparedFail(it)
            })
        }
    }

    /**
     * A new device goes through three steps: WiFi is ensured first, then the device code is read
     * over BluFi, then the ViewModel binds the Bluetooth device to that code. A failure at any
     * step reaches onPrinterPreparedFail.
     */
    private fun onNewDeviceClick(device: DeviceWrapper) {
        ensureWiFi(device, {
            requestSIIDdAndBindDevice(it, { blueToothDevice, siid ->
                viewModel.bindDeviceBySiid(blueToothDevice, siid)
            }, {
                onPrinterPreparedFail(it)
            })
        }, {
            onPrinterPreparedFail(it)
        })
    }

    private fun ensureWiFi(
        device: DeviceWrapper,
        onSuccess: (BluFiProtocolClient) -> Unit,
        onFail: (Throwable) -> Unit
    ) {
        // With Bluetooth off, the flow fails right away; this plain exception leads to the retry
        // dialog.
        if (!BlueToothUtil.isBTEnable()) {
            onFail.invoke(Exception("请先打开蓝牙"))
            return
        }
        // A scanned device already has a BluetoothDevice, so its client targets it directly. An
        // owned printer has none, so a new client is told how to recognise it during its own scan.
        // If the wrapper has neither a scanned device nor a printer, the method returns without
        // calling onSuccess or onFail.
        val client = device.scannedDevice?.let {
            val blueTooth = it.device
            createClientIfAbsent(blueTooth)
        } ?: let {
            val printer = device.printer ?: return
            val client = BluFiProtocolClient(context)
            client.setScanFoundCallback(object : BluFiProtocolClient.ScanFoundCallback {
                override fun onFindRule(device: BluetoothDevice): Boolean {
                    val name = device.name ?: ""
                    if (name.isEmpty()) {
                        return false
                    }
                    // 蓝牙名称末4位与设备码末4位一致即为目标设备
                    val isMine = device.name.takeLast(4) == (printer.siid ?: "").takeLast(4)
                    if (isMine) {
                        // Registered only on a match, so releaseClients and resetClient can reach
                        // this client afterwards.
                        bluFiClients[device] = client
                    }
                    return isMine
                }

            })
            client
        }
        requestWifiStatus(client, onSuccess, onFail)
    }

    private fun createClientIfAbsent(blueTooth: BluetoothDevice): BluFiProtocolClient {
        // Reuses the client already mapped to this device and re-points it at the device, so
        // calling twice leaves one entry.
        val client = bluFiClients[blueTooth] ?: BluFiProtocolClient(context)
        client.setTargetDevice(blueTooth)
        bluFiClients[blueTooth] = client
        return client
    }

    private fun resetClient(client: BluFiProtocolClient): BluFiProtocolClient? {
        // Drops the map entry so createClientIfAbsent builds a fresh client for the same target.
        // It returns null when the client has no target yet, and the retry lambdas then do
        // nothing.
        return client.getTargetDevice()?.let {
            bluFiClients.remove(it)
            createClientIfAbsent(it)
        }
    }

    private fun requestWifiStatus(
        client: BluFiProtocolClient,
        onSuccess: (BluFiProtocolClient) -> Unit,
        onFail: (Throwable) -> Unit
    ) {
        // Set before the request so a failure in this step makes the retry dialog repeat this step
        // rather than the whole click.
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
                Timber.d("已得到设备连网状态:$wifiStatus")
                // If the printer is already online, the flow continues; otherwise the user must
                // pick a network from a WiFi scan.
                if (wifiStatus) {
                    onSuccess.invoke(client)
                } else {
                    requestWifiList(client, onSuccess, onFail)
                }
            }

            override fun onFail(error: Throwable?) {
                hideProgress()
                // A null error is replaced so onFail always receives a Throwable.
                onFail.invoke(error ?: Exception("操作失败"))
            }

        })
    }

    private fun requestWifiList(
        client: BluFiProtocolClient,
        onSuccess: (BluFiProtocolClient) -> Unit,
        onFail: (Throwable) -> Unit
    ) {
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
                // Each successful scan builds a new list dialog; the list stays open until
                // configuration succeeds.
                showWifiListDialog(client, results, onSuccess, onFail)
            }

            override fun onFail(error: Throwable?) {
                hideProgress()
                onFail.invoke(error ?: Exception("操作失败"))
            }
        })
    }

    private fun connectWiFi(
        client: BluFiProtocolClient,
        name: String,
        pwd: String,
        success: (BluFiProtocolClient) -> Unit,
        onFail: (Throwable) -> Unit
    ) {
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
                hideProgress()
                // The network list closes only on success, so after a failure the user can pick
                // another network.
                hideWifiListDialog()
                toast("配网成功")
                success.invoke(client)
            }

            override fun onFail(error: Throwable?) {
                hideProgress()
                // Every configuration failure becomes WiFiConnectException, whatever the cause.
                // onPrinterPreparedFail then keeps the clients and shows a toast instead of the
                // retry dialog.
                onFail.invoke(WiFiConnectException())
            }
        })
    }


    private fun showWifiConnectDialog(
        client: BluFiProtocolClient,
        wifiName: String,
        success: (BluFiProtocolClient) -> Unit,
        onFail: (Throwable) -> Unit
    ) {
        // Stops a second password dialog from opening on top of one that is already showing.
        if (wifiConnectDialog?.isShowing() == true) {
            return
        }
        wifiConnectDialog =
            WifiConnectDialog(context, wifiName) { name: String, pwd: String ->
                connectWiFi(client, name, pwd, success, onFail)
            }
        wifiConnectDialog?.setAutoDismiss(true)
        wifiConnectDialog?.show()
    }

    private fun hideWifiListDialog() {
        wifiListDialog?.dismiss()
    }

    private fun showWifiListDialog(
        client: BluFiProtocolClient,
        results: List<BlufiScanResult>,
        onSuccess: (BluFiProtocolClient) -> Unit,
        onFail: (Throwable) -> Unit
    ) {
        wifiListDialog = WiFiListDialog()
            .setWifiList(results)
            .setOnItemClick { _, item ->
                showWifiConnectDialog(client, item.ssid ?: "", onSuccess, onFail)
            }
        wifiListDialog?.show(fragmentManager, null)
    }


    private fun requestSIIDdAndBindDevice(
        client: BluFiProtocolClient,
        onSuccess: (BluetoothDevice, String) -> Unit,
        onFail: (Throwable) -> Unit
    ) {
        retry = {
            resetClient(client)?.let {
                requestSIIDdAndBindDevice(it, onSuccess, onFail)
            }
        }
        // Sends custom data and treats the reply string as the device code.
        client.postCustomData("1", object : BluFiProtocolClient.OnCustomDataCallback {
            override fun onStart() {
                showProgress("正在获取设备码...")
            }

            override fun onSuccess(result: String) {
                Timber.d("设备码：$result")
                hideProgress()
                // An empty reply fails. If the client lost its target device, neither callback
                // fires.
                if (result.isEmpty()) {
                    onFail.invoke(Throwable("获取不到设备码"))
                } else {

                    client.getTargetDevice()?.let {
                        onSuccess.invoke(it, result)
                    }
                }
            }

            override fun onFail(error: Throwable?) {
                hideProgress()
                onFail.invoke(error ?: Exception("操作失败"))
            }
        })
    }

    private fun releaseClients() {
        // Each client is released before the map is emptied, so no entry points to a released
        // client.
        bluFiClients.forEach {
            it.value.release()
        }
        bluFiClients.clear()
    }

    private fun startScan() {
        // Clients from an earlier attempt are dropped before a new scan starts.
        releaseClients()
        activity.let {
            PermissionTools.request(
                it,
                if (ApiUtil.isSupportApi(Build.VERSION_CODES.S)) {
                    arrayOf(
                        "android.permission.BLUETOOTH_CONNECT",
                        "android.permission.BLUETOOTH_SCAN"
                    )
                } else {
                    arrayOf(
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"
                    )
                }
            ) {
                scanHelper.startScan()
            }
        }


    }

    private fun showSelectDialog(autoScan: Boolean = true): CloudPrinterSelectDialog {
        // Creates a new dialog on each call. Its scan button toggles: it stops a running scan or
        // starts one directly, without this method's permission request.
        selectDialog = CloudPrinterSelectDialog()
            .setOnScanClickListener {
                if (scanHelper.isScanning()) {
                    scanHelper.stopScan()
                } else {
                    scanHelper.startScan(true)
                }
            }
        selectDialog?.show(fragmentManager, null)
        if (autoScan) {
            startScan()
        }
        return selectDialog!!
    }

    private fun showRetryDialog() {
        // Only one error dialog shows at a time; its positive button replays whatever retry holds
        // at the moment of the click.
        if (retryDialog?.dialog?.isShowing == true) {
            return
        }
        retryDialog = ConnectErrorDialog().setOnPositiveClickListener {
            retry?.invoke()
        }
        retryDialog?.show(fragmentManager, null)
    }


    private fun hideRetryDialog() {
        if (retryDialog?.dialog?.isShowing == true) {
            retryDialog?.dismiss()
        }
        // Cleared whether or not it was showing, so the next failure builds a new dialog.
        retryDialog = null
    }

    /**
     * 设置打印场景
     */
    fun setSceneType(printType: Int) {
        viewModel.sceneType = printType
    }

    /**
     * 将云打印设置为批量模式
     */
    fun setBatchMode() {
        viewModel.setBatchMode()
    }

    /**
     * 设置批量打印模式
     *
     * @param batch true表示设置为批量模式
     *
     */
    fun setBatchMode(batch: Boolean = true) {
        viewModel.setBatchMode(batch)
    }

    /**
     * 隐藏云打印模板相关UI
     */
    fun hideCloudTemplate() {
        viewModel.hideCloudTemplate()
    }

    /**
     * 检查当前模板是否符合打印条件
     *
     * @return 报错信息。无错误则返回null
     *
     */
    fun checkBusinessError(): String? {
        return viewModel.checkCloudTemplate()
    }

    /**
     * 当前已选中的设备
     */
    fun getPrinter(): CloudPrinter? {
        // Reads the selection live from the ViewModel, so it reflects selections made in the
        // dialog as well.
        return selectedDevice?.printer
    }

    /**
     * 隐藏选择弹窗
     */
    private fun hideSelectDialog() {
        if (selectDialog?.dialog?.isShowing == true) {
            selectDialog?.dismiss()
        }
        selectDialog = null
    }

    private fun onPrinterPrepared(printer: CloudPrinter) {
        // Releases clients, closes both dialogs, and only then answers the caller. The callback is
        // cleared so a later event cannot answer the same request twice.
        releaseClients()
        hideSelectDialog()
        hideRetryDialog()
        prepareCallback?.prepared(printer)
        prepareCallback = null
    }

    private class PrinterStatusException : Throwable() {

    }

    private class WiFiConnectException : Throwable() {

    }

    /**
     * Clients are released on failure as well, except after a failed WiFi configuration, when the
     * network list stays open for another pick. A retry recreates them through resetClient or
     * createClientIfAbsent.
     */
    private fun onPrinterPreparedFail(error: Throwable) {
        // Dispatches on the error type: a status error shows a tip, a WiFi failure shows a toast,
        // and anything else opens the retry dialog. The caller's callback is answered before any
        // of these.
        if (error !is WiFiConnectException) {
            releaseClients()
        }
        prepareCallback?.onPrepareFail(error)
        prepareCallback = null
        when (error) {
            is PrinterStatusException -> context.showTip(null, "设备异常，请检查您的云打印机")
            is WiFiConnectException -> toastCenter("配网失败")
            else -> showRetryDialog()
        }
    }

    private val selectedDevice: DeviceWrapper?
        get() = viewModel.selectedDevice.value

    /**
     * 确定设备已就绪
     *
     * 业务方可以直接使用非空的[CloudPrinter]
     */
    fun makeSurePrinterPrepared(preparedCallback: OnPrinterPreparedCallback) {
        // The callback is stored before the check. With no selection, only a toast appears and the
        // callback is never called. A selected device goes through the full click flow; an online
        // owned printer resolves synchronously.
        prepareCallback = preparedCallback
        val device = selectedDevice
        device.let {
            if (it == null) {
                toast("请选择打印机")
                return
            }
            onDeviceClick(it)
        }
    }


    private fun onDeviceClick(device: DeviceWrapper) {
        // Covers failures that happen before any narrower step sets its own retry, such as
        // Bluetooth being off.
        retry = {
            onDeviceClick(device)
        }
        if (device.isNewDevice) {
            onNewDeviceClick(device)
        } else {
            onOwnedDeviceClick(device)
        }
    }

    fun preSelectOnlinePrinter() {
        viewModel.refreshOwnedPrinters(false, true)
    }

    /**
     * Fails synchronously when nothing is selected. Otherwise it builds the print context from the
     * scene type, params, listener and printer, and runs the scene on the IO scope. The scene is
     * kept so stopPrint can reach it, and anything thrown inside startPrint goes to
     * listener.onFail through the exception handler.
     */
    fun startPrint(params: IPrintParams, listener: IPrintListener) {
        val printer = this.getPrinter()
        if (printer == null) {
            listener.onFail(Exception("请先选择打印机"))
            return
        }
        val context = PrintContext(viewModel.sceneType)
        context.params = params
        context.listener = listener
        context.cloudPrinter = printer
        context.customTipListener = object : ICustomTipListener {
            override fun showTip(tip: String) {
                showMemberTipDialog(tip ?: "")
            }
        }
        printScene = PrintSceneFactory.createCloudPrintScene(context)
        workingScope.launch(CoroutineExceptionHandler { _, throwable ->
            listener.onFail(throwable)
        }) {
            printScene?.startPrint()
        }
    }

    fun stopPrint(listener: IStopPrintListener?) {
        // Without a started scene it returns without calling the listener. onSuccess runs only
        // after stopPrint returns without throwing.
        val scene = printScene ?: return
        val mainListener = MainThreadStopPrintListener(listener)
        workingScope.launch(CoroutineExceptionHandler { _, throwable ->
            mainListener.onFail(throwable)
        }) {
            scene.stopPrint()
            mainListener.onSuccess()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Stops scanning and frees the BluFi clients when the owner is destroyed.
        scanHelper.stopScan()
        releaseClients()
    }

    /**
     * 云打印设备准备就绪的回调
     *
     */
    interface OnPrinterPreparedCallback {
        /**
         * 准备成功，符合打印条件
         * @param printer 非空
         */
        fun prepared(printer: CloudPrinter)

        /**
         * 准备失败
         */
        fun onPrepareFail(error: Throwable)
    }

    private fun showMemberTipDialog(tip: String) {
        // Shows the tip with a purchase button. A tap counts an analytics event, opens one of two
        // pages depending on LoginData.isManager(), and dismisses the dialog.
        activity.showAlert2("温馨提示",
            tip,
            "去购买",
            onPositive = {
                JAnalyticsUtil.countEvent("member_center")
                val url: String
                if (LoginData.isManager()) {
                    url = String.format("https://m.courier.example/h5Activities/platinum/index.html?source=%s", "member_center_pay")
                } else {
                    url = String.format("https://m.courier.example/h5Activities/platinum_index/index.html?source=%s", "member_center_pay")
                }
                WebHelper.openWeb(context, url)
                it?.dismiss()
            })?.setTextSize(17.0f, 15.0f, 17.0f, 17.0f)?.setTextColor(
                null,
                color(com.eltara.courier.base.R.color.grey_666666)
            )
    }
}
