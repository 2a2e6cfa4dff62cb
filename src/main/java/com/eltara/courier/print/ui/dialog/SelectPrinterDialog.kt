/*
 * Shows a bottom-sheet dialog that lists the printers passed in through setServicePrinterList
 * together with Bluetooth devices found by a live scan, and lets the user connect to one of them.
 * onViewCreated creates a ScanDevicesViewModel and a BlueToothScanner whose callbacks feed scan
 * results into the view model. LiveData observers then push the combined list into the adapter and
 * react to loading, connect, add and dismiss events. Click handlers and the onHiddenChanged,
 * onResume and setUserVisibleHint overrides don't run their logic directly. Each builds an
 * AndroidAopJoinPoint once, and that join point calls back through a small InvokeMethod class into
 * the method that does the work.
 */
package com.eltara.courier.print.ui.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.print.BTPrinterManager
import com.eltara.courier.print.PrintRouter
import com.eltara.courier.print.PrinterHelper
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.databinding.DialogSelectPrinterBinding
import com.eltara.courier.print.ui.IDeviceListItem
import com.eltara.courier.print.ui.bluetooth.BlueToothScanner
import com.eltara.courier.print.ui.bluetooth.OnScanListener
import com.eltara.courier.print.ui.bluetooth.ScanDevicesViewModel
import com.eltara.courier.print.ui.bluetooth.ScannedDevice
import com.eltara.courier.print.ui.bluetooth.adapter.ScanBTDevicesAdapter
import com.eltara.courier.print.ui.bluetooth.adapter.ScanDeviceFooterView
import com.eltara.courier.print.util.BlueToothUtil

/**
 * 选择蓝牙设备弹窗
 */
class SelectPrinterDialog : BottomVBDialogFragment<DialogSelectPrinterBinding>() {

    @Volatile
    private var onHiddenChangedJoinPoint: AndroidAopJoinPoint? = null
    @Volatile
    private var onResumeJoinPoint: AndroidAopJoinPoint? = null
    @Volatile
    private var setUserVisibleHintJoinPoint: AndroidAopJoinPoint? = null

    /**
     * Created in onViewCreated. onDestroyView stops it and removes its listener so scan callbacks
     * stop reaching this dialog.
     */
    private lateinit var scanner: BlueToothScanner
    /**
     * Assigned in onViewCreated before any other setup step. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ScanDevicesViewModel
    private val deviceAdapter: ScanBTDevicesAdapter by lazy { ScanBTDevicesAdapter() }
    /**
     * Built from requireContext, so first access must happen while attached. It is the list footer
     * that shows the no-device or Bluetooth-off tips and the open-Bluetooth button.
     */
    private val devicesFooter by lazy { ScanDeviceFooterView(requireContext()) }
    /**
     * Bound to the host activity on first use. It shows the connection-error tip and the
     * brand/model picker.
     */
    private val printerHelper by lazy { PrinterHelper().bind(requireActivity()) }
    private val progressHelper by lazy { ProgressHelper(requireActivity()) }
    /**
     * Filled only by clear-and-addAll in setServicePrinterList, so it stays the same list object
     * that onViewCreated hands to the view model. It is also serialized to JSON when a failed
     * connection leads to the scan screen.
     */
    private val servicePrinter by lazy { arrayListOf<BlueToothPrinter>() }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogSelectPrinterBinding {
        return DialogSelectPrinterBinding.inflate(layoutInflater)
    }

    /**
     * Order matters: initView, initListener and registerObservers all use viewModel, and the scan
     * listener is set before any scan can start. A scan starts automatically only when Bluetooth
     * is already on; otherwise the footer's button has to be used.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = getViewModel(ScanDevicesViewModel::class.java)
        viewModel.setUsedDevice(servicePrinter)
        scanner = BlueToothScanner()
        scanner.setOnScanListener(DeviceScanListener())
        initView()
        initListener()
        registerObservers()
        if (BlueToothUtil.isBTEnable()) {
            startScan()
        }
    }

    private fun initView() {
        devicesFooter.setUseScene(1)
        deviceAdapter.addFooterView(devicesFooter)
        deviceAdapter.setHeaderFooterEmpty(true, true)
        viewBind.printerTvManager.paint.isFakeBoldText = true
        viewBind.dialogRvPrinter.adapter = deviceAdapter
        viewBind.dialogRvPrinter.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Makes the same two calls the scannedDevices observer makes, with an empty list and a
        // count of 0, so the list is built before any scan result arrives.
        viewModel.dealDeviceSplicingData(arrayListOf())
        viewModel.updateDeviceScanItem(0)
    }

    private fun initListener() {
        // Each click handler below goes through executeClickJoinPoint with its own companion lock
        // and InvokeMethod class; the real click body sits in the matching companion method.
        viewBind.dialogTvClose.setOnClickListener { view ->
            executeClickJoinPoint(
                closeClickLock,
                "com_eltara_courier_print_ui_dialog_SelectPrinterDialog\$Invoke1c2a45b9c55d1f7262dbf6972af1bc6a",
                "initListener\$lambda\$0",
                "initListener\$lambda\$0\$\$b79943d3b24cc12860f7a0615e9ccbe3\$\$AndroidAOP",
                { `SelectPrinterDialog$Invoke1c2a45b9c55d1f7262dbf6972af1bc6a`() },
                view
            )
        }
        deviceAdapter.setOnConnectClickedListener { device, _->
            viewModel.prepareConnect(device)
        }
        // Picking the printer that BTPrinterManager reports as connected just closes the dialog;
        // any other device is connected with the flag false.
        deviceAdapter.setOnPrinterSelectedListener { device, _ ->
            val address = device.address
            val connectedPrinter = BTPrinterManager.getInstance().connectedPrinter
            if (address == connectedPrinter?.address) {
                // 选择的打印机设备是正在使用的打印机
                dismiss()
                return@setOnPrinterSelectedListener
            }
            // 选择了另一台打印机
            viewModel.connectPrinter(device, false)
        }
        deviceAdapter.setOnScanClickedListener { view ->
            executeClickJoinPoint(
                scanClickLock,
                "com_eltara_courier_print_ui_dialog_SelectPrinterDialog\$Invoke0c13ea35c1e494038a1aaffbfe3a5e9a",
                "initListener\$lambda\$1",
                "initListener\$lambda\$1\$\$b79943d3b24cc12860f7a0615e9ccbe3\$\$AndroidAOP",
                { `SelectPrinterDialog$Invoke0c13ea35c1e494038a1aaffbfe3a5e9a`() },
                view
            )
        }
        // The open-Bluetooth button in the footer; its companion method still runs the permission
        // and location checks first.
        devicesFooter.setOpenBluetoothClicked { view ->
            executeClickJoinPoint(
                openBluetoothClickLock,
                "com_eltara_courier_print_ui_dialog_SelectPrinterDialog\$Invoke26520167d5a205b1f02129358c921db0",
                "initListener\$lambda\$2",
                "initListener\$lambda\$2\$\$b79943d3b24cc12860f7a0615e9ccbe3\$\$AndroidAOP",
                { `SelectPrinterDialog$Invoke26520167d5a205b1f02129358c921db0`() },
                view
            )
        }
        // The manager link opens the printer-choose route and then closes this dialog.
        viewBind.printerTvManager.setOnClickListener { view ->
            executeClickJoinPoint(
                managerClickLock,
                "com_eltara_courier_print_ui_dialog_SelectPrinterDialog\$Invokebe075d9be4168ffb10535fdc9ccee944",
                "initListener\$lambda\$3",
                "initListener\$lambda\$3\$\$b79943d3b24cc12860f7a0615e9ccbe3\$\$AndroidAOP",
                { `SelectPrinterDialog$Invokebe075d9be4168ffb10535fdc9ccee944`() },
                view
            )
        }
    }

    // 点击事件经 MatchOnClick 切面执行，连接点只创建一次
    private fun executeClickJoinPoint(
        lock: JoinPointLock,
        invokeClassName: String,
        lambdaName: String,
        aopMethodName: String,
        invokeMethod: () -> InvokeMethod,
        view: View
    ) {
        // The locks live in the companion, so one join point per click handler is built for the
        // whole process and shared by every dialog instance.
        if (lock.joinPoint == null) {
            synchronized(lock) {
                if (lock.joinPoint == null) {
                    // Built as static with a null target, so the dialog is not bound here; it is
                    // passed as args[0] on every execution instead.
                    val point = AndroidAopJoinPoint(
                        invokeClassName,
                        SelectPrinterDialog::class.java,
                        lambdaName,
                        aopMethodName,
                        true,
                        null
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                    point.setArgClasses(arrayOf<Class<*>>(SelectPrinterDialog::class.java, View::class.java))
                    point.setParamNames(arrayOf("this\$0", "it"))
                    point.setReturnClass(Void.TYPE)
                    // The invokeMethod factory runs only while the point is being built, never on
                    // later clicks.
                    point.setInvokeMethod(invokeMethod(), false)
                    lock.joinPoint = point
                }
            }
        }
        // The argument order [dialog, view] must match setArgClasses and the args[0]/args[1] casts
        // in each InvokeMethod class.
        lock.joinPoint.joinPointExecute(arrayOf<Any?>(this, view), null)
    }

    private fun registerObservers() {
        // A RUNNING status shows the progress with its message, or an empty string when the
        // message is null; any other status hides it.
        viewModel.globalLoading.observe(this, EventObserver { result ->
            if (result.status == Status.RUNNING) {
                progressHelper.show(result.msg ?: "")
            } else {
                progressHelper.hide()
            }
        })
        // Each scan update refreshes the scan row's device count and passes the new list to
        // dealDeviceSplicingData.
        viewModel.scannedDevices.observe(this, NoNullObserver {
            viewModel.updateDeviceScanItem(it.size)
            viewModel.dealDeviceSplicingData(it)
        })
        // first is the full list the adapter shows; second is the scanned devices, and
        // dealScannedDevicesShow uses it only for the emptiness check.
        viewModel.splicingDeviceData.observe(this, NoNullObserver {
            dealScannedDevicesShow(it.first, it.second)
        })
        viewModel.eventSelectModel.observe(this, EventObserver {
            showBrandModelDialog(it)
        })
        viewModel.eventConnect.observe(this, EventObserver {
            viewModel.connectPrinter(it, true)
        })
        // When second is true, the printer is sent to requestAddPrinter and the dialog stays open
        // until eventAddFinish. When second is false, the dialog closes at once.
        viewModel.eventConnectSuccess.observe(this, EventObserver {
            toast("连接成功")
            if (it.second) {
                // 要添加为【正在使用】
                viewModel.requestAddPrinter(it.first)
            } else {
                dismissAllowingStateLoss()
            }
        })
        // The first callback opens the scan screen with servicePrinter as JSON, using an empty
        // string if toJson yields null, then closes. The second callback retries with the same
        // flag it.second.
        viewModel.eventConnectFailure.observe(this, EventObserver {
            printerHelper.showConnectErrorTip(it.first, { _ ->
                context?.let { ctx ->
                    PrintRouter.navToScanPrinterDevice(ctx, servicePrinter.toJson() ?: "")
                }
                dismissAllowingStateLoss()
            }, { target ->
                // 重新连接
                viewModel.connectPrinter(target, it.second)
            })
        })
        viewModel.eventAddFinish.observe(this, EventObserver {
            dismissAllowingStateLoss()
        })
    }

    // 开始扫描蓝牙设备
    private fun startScan() {
        // Runs only once checkScanEnvironment passes. It starts the scan-row animation, drops
        // earlier results, then starts the scanner; DeviceScanListener.onScanFinish stops the
        // animation.
        checkScanEnvironment {
            dealScanAnimation(true)
            viewModel.clearScannedDevices()
            scanner.startScan()
        }
    }

    private fun checkScanEnvironment(action: () -> Unit) {
        // Requests the Bluetooth scan permission, then stops at the first unmet condition. For
        // example, with Bluetooth and location both off, the first pass asks to enable Bluetooth.
        // An OK result in onActivityResult calls startScan again, which now asks for location, and
        // a second OK finally runs the action.
        PermissionTools.request(this, PermissionTools.getBTScanPermission()) {
            if (!BlueToothUtil.isBTEnable()) {
                BlueToothUtil.openBlueTooth(this, REQUEST_CODE_OPEN_BLUETOOTH)
                return@request
            }
            if (!BlueToothUtil.isLocationEnable()) {
                BlueToothUtil.openGPS(this, REQUEST_CODE_OPEN_GPS)
                return@request
            }
            action.invoke()
        }
    }

    private fun dealScannedDevicesShow(
        printers: List<IDeviceListItem>,
        devices: List<IDeviceListItem>
    ) {
        deviceAdapter.submitList(printers, true)
        // The footer tip appears when either list is empty: the not-found tip if Bluetooth is on,
        // or the Bluetooth-closed tip if it is off.
        if (printers.isEmpty() || devices.isEmpty()) {
            if (BlueToothUtil.isBTEnable()) {
                // 蓝牙是打开的，但是扫描不到设备
                devicesFooter.adapterNoFoundShow()
            } else {
                // 蓝牙未打开
                devicesFooter.adapterBTCloseShow()
            }
        } else {
            devicesFooter.setTipViewVisibility(false)
        }
        // Recomputed after every list change because the height depends on the row counts.
        updateRvHeight()
    }

    /**
     * confirm writes the chosen brand and model into the same BlueToothPrinter object before
     * reconnecting with the flag true; notFound opens the manual brand input screen.
     */
    private fun showBrandModelDialog(blueToothPrinter: BlueToothPrinter) {
        printerHelper.selectPrinterBrand(
            dialogTitle = "未匹配到打印机型号，请手动选择",
            currentBrand = blueToothPrinter.brand,
            currentModel = blueToothPrinter.model,
            confirm = { brand: String, model: String ->
                blueToothPrinter.brand = brand
                blueToothPrinter.model = model
                viewModel.connectPrinter(blueToothPrinter, true)
            },
            notFound = {
                PrintRouter.navToInputPrinterBrand(requireContext())
            }
        )
    }

    private fun updateRvHeight() {
        // 8 or more combined rows give 400dp and exactly 1 gives 196dp. If at most 3 devices were
        // scanned, up to 5 initial rows give 148dp plus 48dp per row, so 3 rows give 292dp; more
        // rows give 400dp. Any other case uses WRAP_CONTENT.
        viewBind.dialogRvPrinter.layoutParams.height = if (viewModel.getSplicingData().size >= 8) {
            dip2px(320f + 80f)
        } else if (viewModel.getSplicingData().size == 1) {
            dip2px(48f + 148f)
        } else if (viewModel.currentScannedDevices().size <= 3) {
            // 扫描到设备小于等于3台时：根据设备台数计算高度，即设备台数*48dp+148dp
            if (viewModel.getSplicingInitData().size <= 5) {
                dip2px(148f) + dip2px(48f) * viewModel.getSplicingInitData().size
            } else {
                dip2px(320f + 80f)
            }
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // The tip gets the space left after 48dp per combined row. For example, 292dp minus 3 rows
        // of 48dp leaves 148dp. WRAP_CONTENT is negative, so it always falls to the 148dp minimum.
        val tipHeight =
            viewBind.dialogRvPrinter.layoutParams.height - viewModel.getSplicingData().size * dip2px(48f)
        if (tipHeight <= dip2px(48f)) {
            devicesFooter.setTipViewHeight(dip2px(148f))
        } else {
            devicesFooter.setTipViewHeight(tipHeight)
        }
    }

    /**
     * A null list is treated as empty. The dialog is returned so the call can be chained when the
     * dialog is built.
     */
    fun setServicePrinterList(printer: List<BlueToothPrinter>?): SelectPrinterDialog {
        servicePrinter.clear()
        servicePrinter.addAll(printer ?: emptyList())
        return this
    }

    private fun dealScanAnimation(executeAnim: Boolean) {
        viewModel.updateDeviceScanItem(scanning = executeAnim)
        // The adapter position is the item's index in data plus the header count, because
        // notifyItemChanged counts header rows too.
        deviceAdapter.notifyItemChanged(
            deviceAdapter.data.indexOf(viewModel.deviceScanItem) +
                    deviceAdapter.headerLayoutCount
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Either settings request that returns OK restarts the whole check-then-scan chain; a
            // cancel leaves scanning stopped, and other request codes are ignored.
            REQUEST_CODE_OPEN_BLUETOOTH, REQUEST_CODE_OPEN_GPS -> {
                if (resultCode == Activity.RESULT_OK) {
                    startScan()
                }
            }
            else -> {}
        }
    }

    /**
     * Cleanup runs before super so the adapter rows and the view model are still in place when the
     * scan animation is reset.
     */
    override fun onDestroyView() {
        viewModel.clearScannedDevices()
        dealScanAnimation(false)
        scanner.stopScan()
        scanner.setOnScanListener(null)
        super.onDestroyView()
    }

    /**
     * Same once-only pattern as the clicks, but per instance: it locks on this and binds this as
     * the target, so only the boolean is passed.
     */
    @AopKeep
    override fun onHiddenChanged(hidden: Boolean) {
        if (onHiddenChangedJoinPoint == null) {
            synchronized(this) {
                if (onHiddenChangedJoinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_print_ui_dialog_SelectPrinterDialog\$Invoke4f40bb30d2a0a73f3d35106348787ec2",
                        SelectPrinterDialog::class.java,
                        "onHiddenChanged",
                        "onHiddenChanged\$\$93ab9581c110fd951f19c7d9f3a94dad\$\$AndroidAOP",
                        false,
                        this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchFragmentLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>>(Boolean::class.java))
                    point.setParamNames(arrayOf("hidden"))
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`SelectPrinterDialog$Invoke4f40bb30d2a0a73f3d35106348787ec2`(), false)
                    onHiddenChangedJoinPoint = point
                }
            }
        }
        // The boolean is boxed with Conversions.booleanObject and unboxed again in the
        // InvokeMethod class.
        onHiddenChangedJoinPoint!!.joinPointExecute(arrayOf<Any?>(Conversions.booleanObject(hidden)), null)
    }

    /**
     * The join point reaches the fragment's own onHiddenChanged only through this method.
     */
    @AopKeep
    fun `onHiddenChanged$$93ab9581c110fd951f19c7d9f3a94dad$$AndroidAOP`(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    @AopKeep
    override fun onResume() {
        if (onResumeJoinPoint == null) {
            synchronized(this) {
                if (onResumeJoinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_print_ui_dialog_SelectPrinterDialog\$Invoke5542a0d923bff1af8d2ba9e8f772fd11",
                        SelectPrinterDialog::class.java,
                        "onResume",
                        "onResume\$\$7f314e68a6bc449ce325fd677fc25a2e\$\$AndroidAOP",
                        false,
                        this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchFragmentLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>>())
                    point.setParamNames(arrayOf<String>())
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`SelectPrinterDialog$Invoke5542a0d923bff1af8d2ba9e8f772fd11`(), false)
                    onResumeJoinPoint = point
                }
            }
        }
        // onResume takes no arguments, so no argument array is passed.
        onResumeJoinPoint!!.joinPointExecute(null, null)
    }

    /**
     * The join point reaches the fragment's own onResume only through this method.
     */
    @AopKeep
    fun `onResume$$7f314e68a6bc449ce325fd677fc25a2e$$AndroidAOP`() {
        super.onResume()
    }

    /**
     * Built the same way as onHiddenChanged, with isVisibleToUser as the only argument.
     */
    @AopKeep
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (setUserVisibleHintJoinPoint == null) {
            synchronized(this) {
                if (setUserVisibleHintJoinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        "com_eltara_courier_print_ui_dialog_SelectPrinterDialog\$Invokee3a6a892818f80ba5dddd299df7e6c30",
                        SelectPrinterDialog::class.java,
                        "setUserVisibleHint",
                        "setUserVisibleHint\$\$93ab9581c110fd951f19c7d9f3a94dad\$\$AndroidAOP",
                        false,
                        this
                    )
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchFragmentLifecycle"))
                    point.setArgClasses(arrayOf<Class<*>>(Boolean::class.java))
                    point.setParamNames(arrayOf("isVisibleToUser"))
                    point.setReturnClass(Void.TYPE)
                    point.setInvokeMethod(`SelectPrinterDialog$Invokee3a6a892818f80ba5dddd299df7e6c30`(), false)
                    setUserVisibleHintJoinPoint = point
                }
            }
        }
        setUserVisibleHintJoinPoint!!.joinPointExecute(arrayOf<Any?>(Conversions.booleanObject(isVisibleToUser)), null)
    }

    /**
     * The join point reaches the fragment's own setUserVisibleHint only through this method.
     */
    @AopKeep
    fun `setUserVisibleHint$$93ab9581c110fd951f19c7d9f3a94dad$$AndroidAOP`(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    private inner class DeviceScanListener: OnScanListener {
        override fun onScanFinish() {
            dealScanAnimation(false)
        }

        override fun onScanChanged(device: ScannedDevice) {
            // Each device the scanner reports is passed to the view model as it arrives, and the
            // resulting list change reaches the UI through the scannedDevices observer.
            viewModel.onDeviceScanned(device, filterEverUsed = true, reverse = true)
        }
    }

    companion object {
        /**
         * The two codes let onActivityResult tell the enable-Bluetooth request from the location
         * request.
         */
        private const val REQUEST_CODE_OPEN_BLUETOOTH = 100
        private const val REQUEST_CODE_OPEN_GPS = 200

        /**
         * One lock per click handler, each holding that handler's shared join point.
         */
        private val closeClickLock = JoinPointLock()
        private val scanClickLock = JoinPointLock()
        private val openBluetoothClickLock = JoinPointLock()
        private val managerClickLock = JoinPointLock()

        @AopKeep
        @JvmStatic
        fun `initListener$lambda$0$$b79943d3b24cc12860f7a0615e9ccbe3$$AndroidAOP`(dialog: SelectPrinterDialog, view: View) {
            dialog.dismiss()
        }

        @AopKeep
        @JvmStatic
        fun `initListener$lambda$1$$b79943d3b24cc12860f7a0615e9ccbe3$$AndroidAOP`(dialog: SelectPrinterDialog, view: View) {
            dialog.startScan()
        }

        @AopKeep
        @JvmStatic
        fun `initListener$lambda$2$$b79943d3b24cc12860f7a0615e9ccbe3$$AndroidAOP`(dialog: SelectPrinterDialog, view: View) {
            // If Bluetooth is off, checkScanEnvironment sends the enable request itself. If all
            // checks pass, the action sends it with the same code, and an OK result then starts a
            // scan through onActivityResult.
            dialog.checkScanEnvironment {
                BlueToothUtil.openBlueTooth(dialog, REQUEST_CODE_OPEN_BLUETOOTH)
            }
        }

        @AopKeep
        @JvmStatic
        fun `initListener$lambda$3$$b79943d3b24cc12860f7a0615e9ccbe3$$AndroidAOP`(dialog: SelectPrinterDialog, view: View) {
            ARouter.getInstance().build("/print_old/printer/choose").navigation(dialog.requireContext())
            dialog.dismiss()
        }
    }
}
