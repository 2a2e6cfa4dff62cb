/*
 * Shows a bottom dialog that scans for nearby Bluetooth printers and lists them in a RecyclerView
 * fed by PrinterViewModel. onViewCreated builds the scanner, then sets up the header and footer,
 * the click handlers and the scannedDevices observer, in that order. A scan starts only after the
 * permission, Bluetooth and location checks pass, and a return from either settings screen retries
 * it. Each click with real work, plus onResume, onHiddenChanged and setUserVisibleHint, runs
 * through a cached AndroidAopJoinPoint. That point's invoker, in the sibling files, calls a static
 * companion handler or a suffixed method that holds the actual body.
 */
package com.eltara.courier.print.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint
import com.flyjingfish.android_aop_annotation.Conversions
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod
import com.flyjingfish.android_aop_annotation.utils.JoinPointLock
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.showTip2
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.print.R
import com.eltara.courier.print.databinding.DialogSelectPrinterBinding
import com.eltara.courier.print.ui.bluetooth.BlueToothScanner
import com.eltara.courier.print.ui.bluetooth.OnScanListener
import com.eltara.courier.print.ui.bluetooth.ScannedDevice
import com.eltara.courier.print.util.BlueToothUtil
import com.eltara.util.ApiUtil
import com.eltara.util.SpannableUtil

/**
 * The caller gets the chosen printer through setOnPrinterSelectedListener, and the dialog then
 * dismisses itself.
 */
@Deprecated("暂时无引用")
class SelectPrinterDialog : BottomVBDialogFragment<DialogSelectPrinterBinding>() {

    /**
     * Uses the fragment's own layoutInflater rather than the inflater argument and ignores
     * container, so the root is created without being attached to a parent here.
     */
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogSelectPrinterBinding = DialogSelectPrinterBinding.inflate(layoutInflater)

    /**
     * Obtained from the host activity through getViewModel in onViewCreated; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: PrinterViewModel
    /**
     * Built on first use. It holds the scan item followed by the devices, with emptyHeader as its
     * header and devicesFooter as its footer.
     */
    private val deviceAdapter: ScannedDevicesAdapter by lazy {
        ScannedDevicesAdapter()
    }

    /**
     * Lazy because requireContext() only works once the fragment is attached. It is inflated
     * without a parent and then added as the adapter header in initView.
     */
    private val emptyHeader: View by lazy {
        View.inflate(requireContext(), R.layout.view_printer_empty2, null)
    }
    /**
     * Lazy for the same context reason. initView adds it as the footer and initData sets its tip
     * height and connect visibility.
     */
    private val devicesFooter: PrinterFooterView by lazy {
        PrinterFooterView(requireContext())
    }
    /**
     * The obtain-printer text inside emptyHeader. initView finds and hides it, initListener gives
     * it a click handler, and initData shows it again.
     */
    private lateinit var obtainPrinter: TextView
    /**
     * Created in onViewCreated with DeviceScanListener attached, so scan results reach viewModel
     * and the end of a scan stops the scan-item animation.
     */
    private lateinit var scanner: BlueToothScanner

    // 生命周期回调经由AOP切面分发
    @Volatile
    private var onHiddenChangedJoinPoint: AndroidAopJoinPoint? = null
    /**
     * Volatile so that the double-checked build in onResume makes the finished join point visible
     * to other threads that read the field without the lock.
     */
    @Volatile
    private var onResumeJoinPoint: AndroidAopJoinPoint? = null
    /**
     * Volatile for the same double-checked build, done in setUserVisibleHint.
     */
    @Volatile
    private var setUserVisibleHintJoinPoint: AndroidAopJoinPoint? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = requireActivity().getViewModel(PrinterViewModel::class.java)
        scanner = BlueToothScanner()
        scanner.setOnScanListener(DeviceScanListener())
        // viewModel and scanner must be set before these three calls. initView must also come
        // before initListener, because initListener puts a handler on obtainPrinter, which
        // initView assigns.
        initView()
        initListener()
        initData()
    }

    /**
     * Both the Bluetooth enable request and the GPS settings request end here. resultCode is
     * ignored and startScan re-runs every check, so if the user declined, the same prompt simply
     * appears again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_OPEN_BLUETOOTH || requestCode == REQUEST_CODE_OPEN_GPS) {
            startScan()
        }
    }

    /**
     * After the checks pass, this marks the scan item as scanning and empties the device list so
     * earlier results disappear. It then starts the scanner; onScanFinish later clears the
     * scanning flag.
     */
    private fun startScan() {
        checkScanEnvironment {
            dealScanAnimation(true)
            viewModel.clearScannedDevices()
            scanner.startScan()
        }
    }

    /**
     * 搜索附近设备
     * 1、判断权限，支持API 31时需要获取BLUETOOTH_CONNECT、BLUETOOTH_SCAN权限，否则需要获取FINE_LOCATION、COARSE_LOCATION权限
     * 2、判断蓝牙是否打开，没打开弹框提示打开蓝牙
     * 3、判断定位服务是否打开，没打开弹框提示打开定位服务
     */
    private fun checkScanEnvironment(action: () -> Unit) {
        // The trailing lambda is the callback given to PermissionTools.request. On API 31 and
        // above it asks for the Bluetooth scan and connect permissions; below that it asks for
        // fine and coarse location.
        PermissionTools.request(
            this, if (ApiUtil.isSupportApi(31)) {
                arrayOf(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN
                )
            } else {
                arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            }
        ) {
            // The checks run in order and stop at the first one that fails. If Bluetooth is off, a
            // prompt's confirm button requests enabling it under REQUEST_CODE_OPEN_BLUETOOTH.
            // action is not run; the retry comes from onActivityResult.
            if (!BlueToothUtil.isBTEnable()) {
                requireContext().showAlert("请先打开蓝牙", "取消", null, "确定") {
                    BlueToothUtil.openBlueTooth(
                        this@SelectPrinterDialog,
                        REQUEST_CODE_OPEN_BLUETOOTH
                    )
                }
            } else if (!BlueToothUtil.isLocationEnable()) {
                // Reached only when Bluetooth is on but location is off. Confirming opens the
                // location switch under REQUEST_CODE_OPEN_GPS, which also leads back to
                // onActivityResult.
                requireContext().showAlert("请打开位置信息(GPS)开关,搜索附近设备", "取消", null, "确定") {
                    BlueToothUtil.openGPS(
                        this@SelectPrinterDialog,
                        REQUEST_CODE_OPEN_GPS
                    )
                }
            } else {
                // Runs only when Bluetooth and location are both enabled, directly inside the
                // permission callback.
                action()
            }
        }
    }

    private fun dealScanAnimation(executeAnim: Boolean) {
        viewModel.updateDeviceScanItem(scanning = executeAnim)
        // The adapter position is the item's index in data plus headerLayoutCount, because header
        // rows come before data. For example, one header and the scan item at index 0 refresh row
        // 1, so only that row redraws.
        deviceAdapter.notifyItemChanged(deviceAdapter.data.indexOf(viewModel.deviceScanItem) + deviceAdapter.headerLayoutCount)
    }

    /**
     * Inner class so it can reach the dialog's members. onScanFinish stops the scan-item
     * animation. Each onScanChanged passes the device to viewModel, whose scannedDevices then
     * redraws the list through the observer in initData.
     */
    private inner class DeviceScanListener : OnScanListener {
        override fun onScanFinish() {
            dealScanAnimation(false)
        }

        override fun onScanChanged(device: ScannedDevice) {
            viewModel.onDeviceScanned(device)
        }
    }

    private fun initView() {
        // The list is vertical and not reversed; the header and footer are added after the adapter
        // is set.
        viewBind.dialogRvPrinter.apply {
            adapter = deviceAdapter
            layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        }
        // The !! turns a missing empty_tv_obtain in view_printer_empty2 into an immediate
        // NullPointerException instead of a later null.
        obtainPrinter = emptyHeader.findViewById(R.id.empty_tv_obtain)!!
        obtainPrinter.gone()
        deviceAdapter.addHeaderView(emptyHeader)
        devicesFooter.setUseScene(1)
        deviceAdapter.addFooterView(devicesFooter)
        deviceAdapter.setHeaderFooterEmpty(true, true)
    }

    // 点击事件经由AOP切面分发
    private fun clickJoinPoint(
        lock: JoinPointLock,
        functionKey: String,
        originalMethodName: String,
        targetMethodName: String,
        argClasses: Array<Class<*>>,
        paramNames: Array<String>,
        invoker: InvokeMethod
    ): AndroidAopJoinPoint {
        // Double-checked creation: the unlocked read skips synchronizing once the point exists,
        // and the second check stops two threads from both building one. The lock is a companion
        // field, so one point per handler is shared by every dialog instance. The point therefore
        // has a null target, and the dialog is passed inside args on each execute.
        if (lock.joinPoint == null) {
            synchronized(lock) {
                if (lock.joinPoint == null) {
                    val point = AndroidAopJoinPoint(
                        functionKey,
                        SelectPrinterDialog::class.java,
                        originalMethodName,
                        targetMethodName,
                        true,
                        null
                    )
                    // Names com.eltara.aop.MatchOnClick as the cut-match class. argClasses and
                    // paramNames must line up one to one with the args array later given to
                    // joinPointExecute.
                    point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchOnClick"))
                    point.setArgClasses(argClasses)
                    point.setParamNames(paramNames)
                    point.setReturnClass(Void.TYPE)
                    // The invoker is the bridge from this point to the static handler in the
                    // companion that holds the click body.
                    point.setInvokeMethod(invoker, false)
                    lock.joinPoint = point
                }
            }
        }
        // Later clicks on any dialog instance return this cached point without locking.
        return lock.joinPoint
    }

    /**
     * Each click with real work goes click → clickJoinPoint(...).joinPointExecute(args) → invoker
     * → companion handler. Every args array matches its point's argClasses, for example [dialog,
     * view] for close.
     */
    private fun initListener() {
        viewBind.dialogTvClose.setOnClickListener { view ->
            clickJoinPoint(
                closeClickLock,
                "com_eltara_courier_print_ui_SelectPrinterDialog\$Invoke66c459778153a60eee46d28e6ba348e1",
                "initListener\$lambda\$0",
                "initListener\$lambda\$0\$\$6cf2c74b418946648354120b6c03f5d4\$\$AndroidAOP",
                arrayOf<Class<*>>(SelectPrinterDialog::class.java, View::class.java),
                arrayOf("this\$0", "it"),
                InitListenerCloseInvoker()
            ).joinPointExecute(arrayOf<Any?>(this, view), null)
        }
        // This point takes only [view], so its invoker reads args[0] as a View, while the others
        // read the dialog first.
        obtainPrinter.setOnClickListener { view ->
            clickJoinPoint(
                obtainClickLock,
                "com_eltara_courier_print_ui_SelectPrinterDialog\$Invokea7425d962988638a3126416a0640de6d",
                "initListener\$lambda\$1",
                "initListener\$lambda\$1\$\$3b946c31c716916bdbac964e454af2d3\$\$AndroidAOP",
                arrayOf<Class<*>>(View::class.java),
                arrayOf("it"),
                InitListenerObtainInvoker()
            ).joinPointExecute(arrayOf<Any?>(view), null)
        }

        // Inside run, this is the adapter, so the scan handler passes this@SelectPrinterDialog
        // explicitly. The connect, selected and only-check handlers here bypass join points.
        deviceAdapter.run {
            setOnConnectClickedListener { deviceItem, connected ->
                toast("连接扫描出来的设备")
            }
            // If a caller listener is set, it is given the item and its connected value first. The
            // dialog dismisses either way, even when no listener was set.
            setOnPrinterSelectedListener { deviceItem, connected ->
                toast("选中打印机同时弹框消失")
                onPrinterSelectedListener?.invoke(deviceItem, connected)
                this@SelectPrinterDialog.dismiss()
            }
            setOnScanClickedListener { view ->
                clickJoinPoint(
                    scanClickLock,
                    "com_eltara_courier_print_ui_SelectPrinterDialog\$Invokef6e5aef4c8376d06179bba254c6fbc83",
                    "initListener\$lambda\$2",
                    "initListener\$lambda\$2\$\$6cf2c74b418946648354120b6c03f5d4\$\$AndroidAOP",
                    arrayOf<Class<*>>(SelectPrinterDialog::class.java, View::class.java),
                    arrayOf("this\$0", "it"),
                    InitListenerScanInvoker()
                ).joinPointExecute(arrayOf<Any?>(this@SelectPrinterDialog, view), null)
            }
            setOnOnlyCheckChangeListener { deviceItem, connected, onlyCheck ->
                toast("只看云打印机")
            }
        }

        // Footer button that shows the cannot-connect troubleshooting tip through its own join
        // point.
        devicesFooter.setUnConnectClicked { view ->
            clickJoinPoint(
                unConnectClickLock,
                "com_eltara_courier_print_ui_SelectPrinterDialog\$Invokec857190e84633e4780bc2556e15bd821",
                "initListener\$lambda\$3",
                "initListener\$lambda\$3\$\$6cf2c74b418946648354120b6c03f5d4\$\$AndroidAOP",
                arrayOf<Class<*>>(SelectPrinterDialog::class.java, View::class.java),
                arrayOf("this\$0", "it"),
                InitListenerUnconnectInvoker()
            ).joinPointExecute(arrayOf<Any?>(this, view), null)
        }

        // Footer button that asks to enable Bluetooth. The result returns through
        // onActivityResult, which restarts the scan.
        devicesFooter.setOpenBluetoothClicked { view ->
            clickJoinPoint(
                openBluetoothClickLock,
                "com_eltara_courier_print_ui_SelectPrinterDialog\$Invokefb3c13c74271ca8ac864b881d3443831",
                "initListener\$lambda\$4",
                "initListener\$lambda\$4\$\$6cf2c74b418946648354120b6c03f5d4\$\$AndroidAOP",
                arrayOf<Class<*>>(SelectPrinterDialog::class.java, View::class.java),
                arrayOf("this\$0", "it"),
                InitListenerOpenBluetoothInvoker()
            ).joinPointExecute(arrayOf<Any?>(this, view), null)
        }
        // Opens the printer management screen through its own join point.
        viewBind.printerTvManager.setOnClickListener { view ->
            clickJoinPoint(
                managerClickLock,
                "com_eltara_courier_print_ui_SelectPrinterDialog\$Invokec03c861e51b066dad316234911b1f568",
                "initListener\$lambda\$5",
                "initListener\$lambda\$5\$\$6cf2c74b418946648354120b6c03f5d4\$\$AndroidAOP",
                arrayOf<Class<*>>(SelectPrinterDialog::class.java, View::class.java),
                arrayOf("this\$0", "it"),
                InitListenerManagerInvoker()
            ).joinPointExecute(arrayOf<Any?>(this, view), null)
        }
    }

    private fun initData() {
        obtainPrinter.visible()

        // Seeds the list with only the scan item, so it shows before any scan result arrives.
        deviceAdapter.submitList(arrayListOf(viewModel.deviceScanItem))
        // Each scan result, and the clearing before a scan, lists the found devices under the
        // scan item, which shows their count.
        viewModel.scannedDevices.observe(viewLifecycleOwner) {
            // For example, with three devices the count becomes 3 and the list becomes [scanItem,
            // d1, d2, d3]. After clearScannedDevices the count is 0 and only the scan item
            // remains.
            viewModel.updateDeviceScanItem(it.size)
            deviceAdapter.submitList(listOf<IDeviceListItem>(viewModel.deviceScanItem) + it)
        }

        // The footer starts in its Bluetooth-closed state, with a 188dp tip area converted to
        // pixels and the connect view hidden.
        devicesFooter.adapterBTCloseShow()
        devicesFooter.setTipViewHeight(dip2px(188f))
        devicesFooter.setConnectViewVisibility(false)
    }

    /**
     * Posting defers the read until the list has been measured. It then clamps the height: over
     * 428.5dp it is fixed at 428.5dp, under 300dp it is raised to 300dp, and otherwise it wraps
     * content. For example, a 500dp list becomes 428.5dp.
     */
    private fun updateRvHeight() {
        viewBind.dialogRvPrinter.post {
            viewBind.dialogRvPrinter.layoutParams.height =
                if (viewBind.dialogRvPrinter.height > dip2px(428.5f)) {
                    dip2px(428.5f)
                } else if (viewBind.dialogRvPrinter.height < dip2px(300f)) {
                    dip2px(300f)
                } else {
                    LinearLayout.LayoutParams.WRAP_CONTENT
                }
        }
    }

    /**
     * Set by the caller and read only when a printer is chosen in the list; if it is null,
     * selection just dismisses.
     */
    private var onPrinterSelectedListener: ((IDeviceListItem, Int) -> Unit)? = null
    /**
     * Returns this so the call can be chained while the dialog is built.
     */
    fun setOnPrinterSelectedListener(listener: (IDeviceListItem, Int) -> Unit): SelectPrinterDialog {
        onPrinterSelectedListener = listener
        return this
    }

    /**
     * Unlike clickJoinPoint, this binds the point to this instance as target and matches it by
     * com.eltara.aop.MatchFragmentLifecycle. Callers keep the result in instance fields, so each
     * dialog has its own lifecycle points.
     */
    private fun createLifecycleJoinPoint(
        functionKey: String,
        methodName: String,
        targetMethodName: String,
        argClasses: Array<Class<*>>,
        paramNames: Array<String>,
        invoker: InvokeMethod
    ): AndroidAopJoinPoint {
        val point = AndroidAopJoinPoint(
            functionKey,
            SelectPrinterDialog::class.java,
            methodName,
            targetMethodName,
            false,
            this
        )
        point.setCutMatchClassNames(arrayOf("com.eltara.aop.MatchFragmentLifecycle"))
        point.setArgClasses(argClasses)
        point.setParamNames(paramNames)
        point.setReturnClass(Void.TYPE)
        point.setInvokeMethod(invoker, false)
        return point
    }

    @AopKeep
    override fun onHiddenChanged(hidden: Boolean) {
        // The point is built once per instance under synchronized(this), then run with hidden
        // boxed. The chain ends in OnHiddenChangedInvoker, which calls the suffixed method below,
        // where the super call lives.
        if (onHiddenChangedJoinPoint == null) {
            synchronized(this) {
                if (onHiddenChangedJoinPoint == null) {
                    onHiddenChangedJoinPoint = createLifecycleJoinPoint(
                        "com_eltara_courier_print_ui_SelectPrinterDialog\$Invokec7e8cbfa5dd061238b2712bba1d46352",
                        "onHiddenChanged",
                        "onHiddenChanged\$\$7a63c9f16744b580261bf099aba5750c\$\$AndroidAOP",
                        arrayOf<Class<*>>(java.lang.Boolean.TYPE),
                        arrayOf("hidden"),
                        OnHiddenChangedInvoker()
                    )
                }
            }
        }
        // Non-null here, because the block above assigns the field whenever it was null.
        onHiddenChangedJoinPoint!!.joinPointExecute(arrayOf<Any?>(Conversions.booleanObject(hidden)), null)
    }

    /**
     * Must keep this exact name: the join point receives it as targetMethodName and
     * OnHiddenChangedInvoker calls it directly, so renaming one without the others breaks
     * dispatch.
     */
    @AopKeep
    fun `onHiddenChanged$$7a63c9f16744b580261bf099aba5750c$$AndroidAOP`(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    @AopKeep
    override fun onResume() {
        // Same once-per-instance build as onHiddenChanged but with no parameters, so argClasses
        // and paramNames are empty and args is null.
        if (onResumeJoinPoint == null) {
            synchronized(this) {
                if (onResumeJoinPoint == null) {
                    onResumeJoinPoint = createLifecycleJoinPoint(
                        "com_eltara_courier_print_ui_SelectPrinterDialog\$Invoke51d3c490f46effd23b3fbc01d464d9bb",
                        "onResume",
                        "onResume\$\$272d3b7114dcc604298cac2565c417b6\$\$AndroidAOP",
                        arrayOf(),
                        arrayOf(),
                        OnResumeInvoker()
                    )
                }
            }
        }
        onResumeJoinPoint!!.joinPointExecute(null, null)
    }

    /**
     * The only place super.onResume is called; the override above reaches it only through the join
     * point and OnResumeInvoker.
     */
    @AopKeep
    fun `onResume$$272d3b7114dcc604298cac2565c417b6$$AndroidAOP`() {
        super.onResume()
    }

    @AopKeep
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        // Same once-per-instance build for the visibility hint, with the boolean boxed into args
        // and unboxed by SetUserVisibleHintInvoker.
        if (setUserVisibleHintJoinPoint == null) {
            synchronized(this) {
                if (setUserVisibleHintJoinPoint == null) {
                    setUserVisibleHintJoinPoint = createLifecycleJoinPoint(
                        "com_eltara_courier_print_ui_SelectPrinterDialog\$Invoke2449d2dd99e6b825050053e73edff5fe",
                        "setUserVisibleHint",
                        "setUserVisibleHint\$\$7a63c9f16744b580261bf099aba5750c\$\$AndroidAOP",
                        arrayOf<Class<*>>(java.lang.Boolean.TYPE),
                        arrayOf("isVisibleToUser"),
                        SetUserVisibleHintInvoker()
                    )
                }
            }
        }
        setUserVisibleHintJoinPoint!!.joinPointExecute(arrayOf<Any?>(Conversions.booleanObject(isVisibleToUser)), null)
    }

    /**
     * Holds the super call for setUserVisibleHint; its name must match the targetMethodName given
     * above.
     */
    @AopKeep
    fun `setUserVisibleHint$$7a63c9f16744b580261bf099aba5750c$$AndroidAOP`(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    companion object {
        /**
         * The two request codes tell the settings screens apart, though onActivityResult treats
         * both the same and retries the scan.
         */
        private const val REQUEST_CODE_OPEN_BLUETOOTH = 100
        private const val REQUEST_CODE_OPEN_GPS = 200

        /**
         * These locks live in the companion, so each click join point is built once and shared by
         * all instances of the dialog.
         */
        private val closeClickLock = JoinPointLock()
        private val scanClickLock = JoinPointLock()
        private val obtainClickLock = JoinPointLock()
        private val unConnectClickLock = JoinPointLock()
        private val managerClickLock = JoinPointLock()
        private val openBluetoothClickLock = JoinPointLock()

        /**
         * Handler bodies are static, so each one that needs the dialog takes it as an explicit
         * parameter supplied through args.
         */
        @AopKeep
        @JvmStatic
        fun `initListener$lambda$0$$6cf2c74b418946648354120b6c03f5d4$$AndroidAOP`(dialog: SelectPrinterDialog, view: View?) {
            dialog.dismiss()
        }

        @AopKeep
        @JvmStatic
        fun `initListener$lambda$1$$3b946c31c716916bdbac964e454af2d3$$AndroidAOP`(view: View?) {
        }

        /**
         * Starts the same checked scan as a return from the settings screens.
         */
        @AopKeep
        @JvmStatic
        fun `initListener$lambda$2$$6cf2c74b418946648354120b6c03f5d4$$AndroidAOP`(dialog: SelectPrinterDialog, view: View?) {
            dialog.startScan()
        }

        @AopKeep
        @JvmStatic
        fun `initListener$lambda$3$$6cf2c74b418946648354120b6c03f5d4$$AndroidAOP`(dialog: SelectPrinterDialog, view: View?) {
            // Shows a tip titled as a failure to connect the printer, with four troubleshooting
            // steps and an acknowledge button styled in orange with a colored span.
            dialog.requireContext().showTip2(
                "未能连接打印机",
                """
1、开启打印机电源；
2、打开手机蓝牙，部分安卓手机需要打开系统“定位服务”权限；
3、开启APP蓝牙权限，在手机“设置-应用管理-示例物流App-权限-蓝牙权限”进行设置；
4、以上操作尝试后仍无法找到打印机，请重启打印机后再次搜索。
                """.trimIndent(),
                SpannableStringBuilder()
                    .append(SpannableUtil.color(color(R.color.orange_ff7f02), "我知道了"))
            )
        }

        @AopKeep
        @JvmStatic
        fun `initListener$lambda$4$$6cf2c74b418946648354120b6c03f5d4$$AndroidAOP`(dialog: SelectPrinterDialog, view: View?) {
            // The result returns under REQUEST_CODE_OPEN_BLUETOOTH, and onActivityResult restarts
            // the scan.
            BlueToothUtil.openBlueTooth(dialog, REQUEST_CODE_OPEN_BLUETOOTH)
        }

        @AopKeep
        @JvmStatic
        fun `initListener$lambda$5$$6cf2c74b418946648354120b6c03f5d4$$AndroidAOP`(dialog: SelectPrinterDialog, view: View?) {
            // Starts PrinterActivity using the dialog's context; it must be attached, or
            // requireContext throws.
            dialog.startActivity(PrinterActivity.newIntent(dialog.requireContext()))
        }
    }

}
