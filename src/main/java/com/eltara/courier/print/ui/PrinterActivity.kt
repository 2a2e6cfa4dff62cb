/*
 * Runs the printer screen: it shows the printers already added, scans for nearby Bluetooth
 * devices, and connects a chosen device as a printer. Scan results flow from BlueToothScanner
 * through DeviceScanListener into the view model, and come back through the scannedDevices
 * LiveData to dealScannedDevicesShow. A connect tap stores the device in scannedDevice and asks
 * the view model to detect its model. The view model then answers with either a brand/model picker
 * event or a direct connect event, and both end in connectBlueTooth. Scanning always passes
 * through checkScanEnvironment, which needs permissions, Bluetooth and location turned on.
 */
package com.eltara.courier.print.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.google.android.material.appbar.AppBarLayout
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.advert.AD
import com.eltara.courier.advert.ADBannerHelper
import com.eltara.courier.base.ext.attachLoading
import com.eltara.courier.base.api.old.MobileInfos
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.isError
import com.eltara.courier.base.arch.result.isLoading
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.hideLoading
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.showLoading
import com.eltara.courier.base.ext.showTip2
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastLong
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.print.BTPrinterManager
import com.eltara.courier.print.ConnectResultListener
import com.eltara.courier.print.PrintRouter
import com.eltara.courier.print.R
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.data.IPrinter
import com.eltara.courier.print.databinding.ActivityPrinterBinding
import com.eltara.courier.print.db.SupportedPrinter
import com.eltara.courier.print.ui.bluetooth.BlueToothScanner
import com.eltara.courier.print.ui.bluetooth.OnScanListener
import com.eltara.courier.print.ui.bluetooth.ScannedDevice
import com.eltara.courier.print.ui.dialog.SelectModelVO
import com.eltara.courier.print.util.BlueToothUtil
import com.eltara.util.ApiUtil
import com.eltara.util.SpannableUtil
import java.lang.ref.WeakReference
import kotlin.math.max

class PrinterActivity : BaseViewBindingActivity<ActivityPrinterBinding>() {

    /**
     * Assigned first thing in onCreate, before any observer, listener or scan can reach it.
     */
    private lateinit var viewModel: PrinterViewModel

    /**
     * One footer instance is kept for the whole screen, so the tip, connect and height changes
     * made in several methods all act on the same view.
     */
    private val devicesFooter: PrinterFooterView by lazy { PrinterFooterView(this) }
    private val printerAdapter: PrinterAdapter by lazy { PrinterAdapter() }
    private val deviceAdapter: ScannedDevicesAdapter by lazy { ScannedDevicesAdapter() }

    /**
     * Set by startScanAnimation and cleared by stopScanAnimation, which runs when the scanner
     * reports onScanFinish. The refresh button checks it so a second scan cannot start while one
     * is running.
     */
    private var scanAnimRunning = false
    private lateinit var scanner: BlueToothScanner
    /**
     * The last device whose connect button was tapped. connectBlueTooth reads it later, once the
     * model is known; while it is null that method does nothing.
     */
    private var scannedDevice: ScannedDevice? = null

    override fun createViewBinding(): ActivityPrinterBinding {
        return ActivityPrinterBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel()
        attachLoading(viewModel.globalLoading)

        // The listener must be set before startScan below, or early results would have nowhere to
        // go.
        scanner = BlueToothScanner()
        scanner.setOnScanListener(DeviceScanListener())

        initView()
        initListener()
        // Observers are registered before the scan starts, so the first scanned device already
        // updates the list.
        registerObservers()

        initDeviceListShow()

        startScan()

        ADBannerHelper("courier_printer_model_choose", 0, 0)
            .bind(this, viewBind.printerAdBanner as ConvenientBanner<AD>)
            .setAutoTurningTime(4000)                       // 轮播间隔
            .setImageRound(8f)                              // 设置轮播图圆角
            .setBannerVisibilityChange {                    // 设置广告可见性变化监听
                // Posted so the footer height is measured only after the banner's new visibility
                // has been laid out.
                viewBind.printerAdBanner.post {
                    updateFooterHeight()
                }
            }
            .startLoad()
    }

    /**
     * 申请权限后检查蓝牙与定位开关，都已开启才执行 action
     */
    private fun checkScanEnvironment(action: () -> Unit) {
        // When ApiUtil.isSupportApi(31) holds, the Bluetooth scan and connect permissions are
        // requested. Otherwise the fine and coarse location permissions are requested instead.
        val ptPermissions: Array<String> = if (ApiUtil.isSupportApi(31)) {
            arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        } else {
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        PermissionTools.request(
            this, ptPermissions
        ) {
            // Bluetooth is checked before location, so at most one alert shows per call. Each
            // alert's confirm button opens the matching setting with a request code, and
            // onActivityResult then calls startScan again.
            when {
                !BlueToothUtil.isBTEnable() -> {
                    showAlert("请先打开蓝牙", "取消", null, "确定") {
                        BlueToothUtil.openBlueTooth(this, REQUEST_CODE_OPEN_BLUETOOTH)
                    }
                }

                !BlueToothUtil.isLocationEnable() -> {
                    showAlert("请打开位置信息(GPS)开关,搜索附近设备", "取消", null, "确定") {
                        BlueToothUtil.openGPS(this, REQUEST_CODE_OPEN_GPS)
                    }
                }

                else -> action()
            }
        }
    }

    /**
     * 开始搜索蓝牙
     */
    private fun startScan() {
        checkScanEnvironment {
            startScanAnimation()
            // The old results are cleared before the new scan, so the list and its count only show
            // devices found in this run.
            clearScannedDevices()
            scanner.startScan()
        }
    }

    /**
     * 清空已搜索设备
     */
    private fun clearScannedDevices() {
        viewModel.clearScannedDevices()
    }

    private fun registerObservers() {
        viewModel.scannedDevices.observe(this) {
            dealScannedDevicesShow(it)
        }

        viewModel.eventSelectModel.observe(this, EventObserver {
            showBrandModelDialog(it)
        })

        viewModel.eventConnect.observe(this, EventObserver {
            // A missing brand or model is sent on as an empty string rather than null.
            connectBlueTooth(it.brand ?: "", it.model ?: "")
        })

        viewModel.ownedPrinters.observe(this) {
            dealAddedPrinterShow(it)
        }
    }

    /**
     * 选择蓝牙打印机机型
     */
    private fun showBrandModelDialog(vo: SelectModelVO) {

        val brands: List<String> = vo.brands ?: emptyList()
        val printerGroups: List<List<SupportedPrinter>> = vo.printerGroups ?: emptyList()

        // option1 picks the brand group and option2 the model within it, so printerGroups must
        // line up with brands index for index.
        val pickerView = OptionsPickerBuilder(this) { option1, option2, _, _ ->
            val brand: SupportedPrinter = printerGroups[option1][option2]
            connectBlueTooth(brand = brand.brand ?: "", type = brand.model ?: "")
        }.build<String>()

        // 默认选中项
        pickerView.setSelectOptions(max(0, vo.options1Index), max(0, vo.options2Index))

        pickerView.setTitleText("打印机型号")

        // 设置品牌与型号的二级联动数据
        val type = printerGroups.map { it.map { printers: SupportedPrinter -> printers.model } }
        pickerView.setPicker(brands, type)
        pickerView.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopScanAnimation()
        scanner.stopScan()
        // The listener is cleared so a late scan callback cannot reach this destroyed activity
        // through the inner class.
        scanner.setOnScanListener(null)
    }

    private fun initView() {
        viewBind.topBar.setTitle("打印机")
        viewBind.printerRvList.adapter = printerAdapter
        viewBind.printerRvList
            .layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // 加载状态页面
        viewBind.printerListStatusView.showLoading()

        viewBind.printerFloatTitle.bluetoothTvFoundNum.text = "发现0个蓝牙设备"
        viewBind.printerRvBluetoothDevice.adapter = deviceAdapter
        viewBind.printerRvBluetoothDevice.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // The footer stays visible when the list is empty, so the not-found and Bluetooth-off tips
        // can show in place of devices.
        devicesFooter.setUseScene(1)
        deviceAdapter.addFooterView(devicesFooter)
        deviceAdapter.setHeaderFooterEmpty(true, true)
        // 设置点击效果
        viewBind.printerBtAdd.setChangeAlphaWhenPress(true)
    }

    private fun initDeviceListShow() {
        // Until the first scan result arrives, the footer shows the Bluetooth-off tip with no
        // connect view, and the app bar cannot scroll.
        devicesFooter.adapterBTCloseShow()
        devicesFooter.setConnectViewVisibility(false)
        updateFooterHeight()
        prohibitListScroll()
    }

    private fun initListener() {
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // 点击蓝牙刷新按钮
        viewBind.printerFloatTitle.bluetoothIvRefresh.setOnClickListener {
            // Taps are ignored while the rotation animation shows that a scan is still running.
            if (!scanAnimRunning) startScan()
        }

        // 只看云打印机
        viewBind.printerFloatTitle.bluetoothCbOnlyCloud.setOnCheckedChangeListener { _, isChecked ->
            filterCloudDevices(isChecked)
        }

        // 打印机列表的设置按钮
        printerAdapter.setOnSetPrinterClicked { printer, _ ->
            dealPrinterSetting(printer)
        }

        // 设备列表的连接按钮
        deviceAdapter.setOnConnectClickedListener { device, _ ->
            startConnectDevice(device)
        }

        // 未能连接打印机的提示
        devicesFooter.setUnConnectClicked {
            showTip2(
                "未能连接打印机",
                "1、开启打印机电源；\n2、打开手机蓝牙，部分安卓手机需要打开系统“定位服务”权限；\n" +
                        "3、开启APP蓝牙权限，在手机“设置-应用管理-快递100收件端-权限-蓝牙权限”进行设置；\n" +
                        "4、以上操作尝试后仍无法找到打印机，请重启打印机后再次搜索。",
                SpannableStringBuilder().append(SpannableUtil.color(color(R.color.orange_ff7f02), "我知道了"))
            )
        }

        // 去设置，打开蓝牙
        devicesFooter.setOpenBluetoothClicked {
            BlueToothUtil.openBlueTooth(this, REQUEST_CODE_OPEN_BLUETOOTH)
        }
    }

    private fun connectBlueTooth(brand: String, type: String) {
        scannedDevice?.let {
            showLoading("连接中...")
            // 开始连接
            val printer = BlueToothPrinter(brand, type, it.address ?: "", it.name ?: "")
            // The listener holds the activity weakly, so a slow connection does not keep a
            // finished screen in memory.
            BTPrinterManager.getInstance().connectAndSave(printer, MyConnectResultListener(this))
        }
    }

    /**
     * 开始连接设备
     * 非云设备需要先识别型号，再发起连接
     */
    private fun startConnectDevice(device: ScannedDevice) {
        scannedDevice = device
        // Only non-cloud devices go through model detection. That reply later leads to
        // connectBlueTooth through eventSelectModel or eventConnect.
        if (!device.isCloud()) {
            viewModel.detectModelBeforeConnect(device)
        }
    }

    /**
     * 已添加打印机列表的设置按钮点击事件
     */
    private fun dealPrinterSetting(printer: IPrinter) {
        // deviceType 0 opens the normal settings route, keyed by the printer's deviceCode as its
        // address. Any other value is handled as a CloudPrinter.
        if (printer.deviceType == 0) {
            ARouter.getInstance().build("/print/normal/setting")
                .withString("address", printer.deviceCode).navigation(this)
        } else {
            jumpToCloudPrinterSetting(printer as CloudPrinter)
        }
    }

    /**
     * 跳转云打印机设置
     */
    private fun jumpToCloudPrinterSetting(cloudPrinter: CloudPrinter) {
        // devType "0" only shows a long toast saying the desktop cloud printer is managed from the
        // web page on a computer. Every other type opens the print box detail page.
        when (cloudPrinter.devType) {
            "0" -> {
                toastLong("桌面云打印机请登录电脑网页端管理")
            }

            else -> {
                PrintRouter.navToPrintBoxDetail(this, cloudPrinter.siid, cloudPrinter.devType)
            }
        }
    }

    /**
     * 按标题栏下方剩余的屏幕高度设置设备列表底部提示区域的高度
     */
    private fun updateFooterHeight() {
        // Fills the screen below the float title, minus a 68dp margin. For example, with a 2000px
        // screen, the title at y=600, 100px high and 68dp = 204px, the height is 2000-600-100-204
        // = 1096px. It is posted because the title's position and height are only valid after
        // layout.
        viewBind.printerFloatTitle.root.post {
            devicesFooter.setTipViewHeight(
                MobileInfos.getScreenHeight(this) -
                        getViewLocationY(viewBind.printerFloatTitle.root) -
                        viewBind.printerFloatTitle.root.height -
                        dip2px(68F)
            )
        }
    }

    private fun restoreListScroll() {
        val child = viewBind.printerAppBarLayout.getChildAt(0)
        val lp = child.layoutParams as AppBarLayout.LayoutParams
        // Scroll plus snap lets the top area collapse once there are devices to scroll through.
        lp.scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        child.layoutParams = lp
    }

    private fun prohibitListScroll() {
        val lp = viewBind.printerAppBarLayout.getChildAt(0).layoutParams as AppBarLayout.LayoutParams
        // A scroll flag of 0 keeps the app bar fixed while the device list has nothing to scroll.
        lp.scrollFlags = 0
    }

    /**
     * 已添加打印机列表展示：加载中、出错、空页面或数据列表
     */
    private fun dealAddedPrinterShow(result: Result<List<IPrinter>>) {
        // Loading and error come first; only a finished result reaches the list, and null data
        // counts as an empty list.
        when {
            result.isLoading() -> {
                viewBind.printerListStatusView.showLoading()
            }
            result.isError() -> {
                viewBind.printerListStatusView.showError()
            }
            else -> {
                val list: List<IPrinter> = result.data ?: emptyList()
                if (list.isNullOrEmpty()) {
                    viewBind.printerListStatusView.showEmpty()
                    // The empty view must contain printer_tv_buy_tip, because the !! throws if it
                    // is missing.
                    viewBind.printerListStatusView.getEmptyView()
                        .findViewById<TextView>(R.id.printer_tv_buy_tip)!!
                        .setOnClickListener {
                            toast("暂时没有打印机，购买一个>>")
                        }
                } else {
                    viewBind.printerListStatusView.showContent()
                    printerAdapter.submitList(list, true)
                }
            }
        }
    }

    /**
     * 筛选蓝牙设备列表
     */
    private fun filterCloudDevices(checked: Boolean) {
        // Checked sends filter 1, and unchecked sends 0 to restore the full list.
        val filterType = if (checked) 1 else 0
        viewModel.filterScannedDevices(filterType)
    }

    private fun dealScannedDevicesShow(list: List<ScannedDevice>) {
        deviceAdapter.submitList(list, true)
        when {
            // An empty list shows the not-found tip again and resizes it. A non-empty list hides
            // the tip and lets the app bar scroll.
            list.isEmpty() -> {
                devicesFooter.adapterNoFoundShow()
                updateFooterHeight()
            }

            else -> {
                devicesFooter.setTipViewVisibility(false)
                restoreListScroll()
            }
        }
        devicesFooter.setConnectViewVisibility(true)
        // The count shows the size of the list it was given, which is already filtered when only
        // cloud printers are shown.
        viewBind.printerFloatTitle.bluetoothTvFoundNum.text = "发现${list.size}个蓝牙设备"
        viewBind.printerRvBluetoothDevice.scrollToPosition(0)
    }

    private fun getViewLocationY(v: View): Int {
        val location = IntArray(2)
        v.getLocationOnScreen(location)
        // Index 1 of getLocationOnScreen's result is the view's top edge in screen pixels.
        return location[1]
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Coming back from the Bluetooth or GPS settings restarts the scan, which checks the
            // environment again.
            REQUEST_CODE_OPEN_BLUETOOTH, REQUEST_CODE_OPEN_GPS -> startScan()
        }
    }

    private fun startScanAnimation() {
        scanAnimRunning = true
        // Rotates the refresh icon around its own centre.
        val animation = RotateAnimation(
            0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        // One full turn every 666 ms, repeated at a steady speed until stopScanAnimation clears
        // it.
        animation.duration = 666
        animation.repeatCount = Animation.INFINITE
        animation.repeatMode = Animation.RESTART
        animation.interpolator = LinearInterpolator()
        viewBind.printerFloatTitle.bluetoothIvRefresh.startAnimation(animation)
    }

    private fun stopScanAnimation() {
        scanAnimRunning = false
        viewBind.printerFloatTitle.bluetoothIvRefresh.clearAnimation()
    }

    /**
     * 监听扫描结果
     */
    private inner class DeviceScanListener : OnScanListener {
        override fun onScanFinish() {
            stopScanAnimation()
        }

        override fun onScanChanged(device: ScannedDevice) {
            viewModel.onDeviceScanned(device)
        }
    }

    companion object {

        /**
         * These request codes tell onActivityResult which setting screen has returned.
         */
        private const val REQUEST_CODE_OPEN_BLUETOOTH = 100
        private const val REQUEST_CODE_OPEN_GPS = 200

        fun newIntent(context: Context): Intent {
            return Intent(context, PrinterActivity::class.java)
        }
    }

    private class MyConnectResultListener(activity: PrinterActivity) : ConnectResultListener {

        private val ref: WeakReference<PrinterActivity> = WeakReference(activity)

        override fun onConnectSuccess() {
            ref.get()?.hideLoading()
            // The toast is shown even if the activity is gone, while the loading dialog is only
            // hidden on a live activity.
            toastLong("连接成功")
        }

        override fun onConnectFail(error: Exception) {
            ref.get()?.hideLoading()
            toastLong("连接失败")
        }
    }
}
