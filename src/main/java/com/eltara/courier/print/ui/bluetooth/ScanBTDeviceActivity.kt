/*
 * Scans for Bluetooth printers, lists what it finds and connects to the one the user picks.
 * onCreate builds the view model, the scanner and its listener, and hands over the used-printer
 * JSON. If Bluetooth is already on, it starts a scan, first showing an explanation when
 * permissions are missing. Scanner callbacks push devices into the view model, whose
 * scannedDevices LiveData drives the list, footer and count. One-shot events from the view model
 * drive model selection, connecting, success or failure handling and closing the page. Every scan
 * passes through checkScanEnvironment, and onActivityResult retries after the user returns from
 * the Bluetooth or location prompt.
 */
package com.eltara.courier.print.ui.bluetooth

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.base.ext.attachLoading
import com.eltara.courier.base.api.old.MobileInfos
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.showTip2
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.print.PrintRouter
import com.eltara.courier.print.PrinterHelper
import com.eltara.courier.print.R
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.databinding.ActivityScanBtDeviceBinding
import com.eltara.courier.print.ui.bluetooth.adapter.ScanBTDevicesAdapter
import com.eltara.courier.print.ui.bluetooth.adapter.ScanDeviceFooterView
import com.eltara.courier.print.util.BlueToothUtil
import com.eltara.util.SpannableUtil

/**
 * 扫描蓝牙打印机设备
 */
class ScanBTDeviceActivity : BaseViewBindingActivity<ActivityScanBtDeviceBinding>() {

    /**
     * Set by startScanAnimation and cleared by stopScanAnimation. While true, refresh clicks are
     * ignored, and an empty device list does not show the not-found footer.
     */
    private var scanAnimRunning = false

    /**
     * Created and bound to this activity on first use. It supplies the brand/model dialog and the
     * connect-error tip.
     */
    private val printerHelper: PrinterHelper by lazy { PrinterHelper().bind(this) }

    /**
     * Assigned in onCreate. onDestroy calls it unconditionally, so it must be set before any
     * teardown.
     */
    private lateinit var scanner: BlueToothScanner

    private val devicesFooter: ScanDeviceFooterView by lazy { ScanDeviceFooterView(this) }  // 尾部View，用来显示未找到设备等提示

    private val deviceAdapter: ScanBTDevicesAdapter by lazy { ScanBTDevicesAdapter() }

    /**
     * Set in onCreate before attachLoading and registerObservers, which both read it.
     */
    internal lateinit var viewModel: ScanDevicesViewModel

    override fun createViewBinding(): ActivityScanBtDeviceBinding {
        return ActivityScanBtDeviceBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(ScanDevicesViewModel::class.java)

        // 全局loading
        attachLoading(viewModel.globalLoading)

        // 搜索蓝牙打印机
        scanner = BlueToothScanner()
        scanner.setOnScanListener(DeviceScanListener())

        // The key matches the one written by newIntent. A missing extra becomes an empty string.
        viewModel.setUsedDeviceJson(intent?.getStringExtra("extra_data") ?: "")

        initView()
        initListener()
        registerObservers()

        // 如果蓝牙是开的，就直接搜索
        if (BlueToothUtil.isBTEnable()) {

            // 需要蓝牙和定位权限
            if (!PermissionTools.checkPermission(this, PermissionTools.bTScanPermission)) {
                // The dialog only explains the request. The permission prompt itself comes from
                // checkScanEnvironment inside startScan, and the dialog is dismissed after that
                // call.
                showAlert2(
                        title = "温馨提示",
                        content = "扫描和连接蓝牙设备需要向您申请手机蓝牙权限和位置权限，请问是否继续？",
                        positiveText = "继续",
                        onPositive = { startScan(); it?.dismiss() }
                )
            } else {
                startScan()
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes lead to the same retry. startScan re-runs every check, so if
        // Bluetooth was just enabled but location is still off, the location prompt follows next.
        when (requestCode) {
            REQUEST_CODE_OPEN_BLUETOOTH, REQUEST_CODE_OPEN_GPS -> {
                if (resultCode == RESULT_OK) {  // 重新发起搜索
                    startScan()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 停止动画、取消扫描、清除监听器
        stopScanAnimation()
        // The listener is detached after stopping the scan, so later scanner callbacks no longer
        // reach this activity's views or view model.
        scanner.stopScan()
        scanner.setOnScanListener(null)
    }

    private fun registerObservers() {
        // 观察搜索到的设备列表
        viewModel.scannedDevices.observe(this, NoNullObserver<List<ScannedDevice>> {
            dealScannedDevicesShow(it)
        })
        viewModel.eventSelectModel.observe(this, EventObserver {
            // 未匹配到打印机型号，手动选择
            showBrandModelDialog(it)

        })
        // A plain connect request always asks for the printer to be reported after success.
        viewModel.eventConnect.observe(this, EventObserver {
            viewModel.connectPrinter(it, true)
        })
        // The pair holds the printer and a needReport flag. When the flag is set, the page stays
        // open until eventAddFinish arrives after requestAddPrinter; otherwise it closes right
        // away.
        viewModel.eventConnectSuccess.observe(this, EventObserver {
            val printer = it.first
            val needReport = it.second
            toast("连接成功")
            if (needReport) {
                viewModel.requestAddPrinter(printer)
            } else {
                onBackPressed()
            }
        })
        viewModel.eventConnectFailure.observe(this, EventObserver {
            val printer = it.first
            val needReport = it.second
            // The retry callback reuses the original needReport flag, so a retried connection
            // reports the printer exactly as the first attempt would have.
            printerHelper.showConnectErrorTip(printer) { target -> viewModel.connectPrinter(target, needReport) }
        })
        viewModel.eventAddFinish.observe(this, EventObserver {
            // 添加打印机完成，关闭此页面
            onBackPressed()
        })
    }


    /**
     * 显示打印机型号选择对话框
     * 打印机型号未匹配到，需要手动选择品牌型号
     */
    private fun showBrandModelDialog(printer: BlueToothPrinter) {
        // The dialog is preset with the printer's current brand and model. A choice mutates the
        // same printer object and reconnects with reporting; the second callback opens the manual
        // brand input page instead.
        printerHelper.selectPrinterBrand("未匹配到打印机型号，请手动选择", printer.brand, printer.model,
            { brand, model ->
                printer.brand = brand
                printer.model = model

                viewModel.connectPrinter(printer, true)
            },
            { PrintRouter.navToInputPrinterBrand(this@ScanBTDeviceActivity) }
        )
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        viewBind.topBar.setTitle("打印机配置")

        // 未找到打印机提醒相关
        devicesFooter.setUseScene(0)
        deviceAdapter.addFooterView(devicesFooter)
        deviceAdapter.setHeaderFooterEmpty(true, true)
        // The action runs only once permission is granted and both Bluetooth and location are on.
        // If Bluetooth is off, checkScanEnvironment itself sends the open request with the same
        // request code.
        devicesFooter.setOpenBluetoothClicked {
            checkScanEnvironment {
                BlueToothUtil.openBlueTooth(this@ScanBTDeviceActivity, REQUEST_CODE_OPEN_BLUETOOTH)
            }
        }
        devicesFooter.adapterBTCloseShow()  // 初始时footer显示蓝牙关闭相关提示
        // Sizing is deferred by a post, because the list's screen position is unknown before
        // layout.
        updateFooterHeight()  // 更新尾部提示高度

        viewBind.deviceRvList.run {
            layoutManager = LinearLayoutManager(this@ScanBTDeviceActivity, RecyclerView.VERTICAL, false)
            adapter = deviceAdapter
        }

        // This placeholder count stays until the first device list is delivered.
        viewBind.printerFloatTitle.bluetoothTvFoundNum.text = "找到0台可用打印机"  // 表示已经找到了多少台可用打印机
        viewBind.printerFloatTitle.bluetoothLlScanBar.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * 初始化监听器
     */
    private fun initListener() {
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }

        // The icon and the text share one guard, so tapping either during a running scan does
        // nothing.
        viewBind.printerFloatTitle.bluetoothIvRefresh.setOnClickListener { if (!scanAnimRunning) startScan() }
        viewBind.printerFloatTitle.bluetoothTvRefresh.setOnClickListener { if (!scanAnimRunning) startScan() }

        deviceAdapter.setOnConnectClickedListener { device, _ ->
            // 准备连接所选设备
            startConnectDevice(device)
        }
        viewBind.scanDeviceTvTip.setOnClickListener {
            showTip2(
                title = "未能搜索到打印机",
                content = "未找到您的打印机，可尝试如下操作：\n" +
                "1、请确保已开启打印机电源；\n" +
                "2、打开手机蓝牙的同时，部分安卓手机需要打开系统“定位服务”权限；\n" +
                "3、开启本APP蓝牙权限，在手机“设置-应用管理-示例应用-权限-蓝牙权限”进行设置；\n" +
                "4、以上操作尝试后仍无法找到打印机，请尝试重启打印机后再次搜索。",
                positiveText = SpannableStringBuilder().append(SpannableUtil.color(color(R.color.orange_ff7f02), "我知道了")),
            )
        }
    }

    /**
     * 开始搜素蓝牙打印机
     * 发起搜索前，一次检查环境是否具备，特别要注意，有些手机不开启定位服务，扫描不到设备
     * 其次，有权限的时候，才能开始搜索
     */
    private fun startScan() {
        // The animation starts before the list is cleared. If clearing publishes an empty list,
        // scanAnimRunning is already true, so dealScannedDevicesShow takes the else branch and no
        // not-found footer appears mid-scan.
        checkScanEnvironment {
            startScanAnimation()

            // 清空已扫描到的设备
            clearScannedDevices()

            scanner.startScan()
        }
    }

    private fun clearScannedDevices() {
        viewModel.clearScannedDevices()
    }

    /**
     * 请求扫描权限，并检查蓝牙是否打开，定位服务是否开启
     */
    private fun checkScanEnvironment(action: () -> Unit) {
        // Checks run in order: permission, then Bluetooth, then location. Each failing step
        // launches its system prompt and returns without running the action.
        PermissionTools.request(this, PermissionTools.bTScanPermission) {
            if (!BlueToothUtil.isBTEnable()) {
                BlueToothUtil.openBlueTooth(this@ScanBTDeviceActivity, REQUEST_CODE_OPEN_BLUETOOTH)
                return@request  // 蓝牙未开启，先去打开蓝牙
            } else if (!BlueToothUtil.isLocationEnable()) {
                BlueToothUtil.openGPS(this@ScanBTDeviceActivity, REQUEST_CODE_OPEN_GPS)
                return@request
            }
            action()
        }

    }

    /**
     * 显示搜索到的设备列表
     */
    private fun dealScannedDevicesShow(devices: List<ScannedDevice>) {
        deviceAdapter.submitList(devices, true)

        // The not-found footer appears only for an empty list that arrives when no scan is
        // running. Any other case hides the footer tip and shows the help link instead.
        if (devices.isEmpty() && !scanAnimRunning) {
            viewBind.scanDeviceTvTip.gone()
            if (BlueToothUtil.isBTEnable()) {
                devicesFooter.adapterNoFoundShow()  // 需要显示没有找到
            } else {
                devicesFooter.adapterNoFoundShow()
            }
            updateFooterHeight()
        } else {
            devicesFooter.setTipViewVisibility(false)
            viewBind.scanDeviceTvTip.visible()
        }

        // The count uses the full list size, e.g. three scanned devices give "找到3台可用打印机".
        viewBind.printerFloatTitle.bluetoothTvFoundNum.text = "找到${devices.size}台可用打印机"
        viewBind.deviceRvList.scrollToPosition(0)
    }

    /**
     * 开始连接设备
     */
    private fun startConnectDevice(device: ScannedDevice) {
        viewModel.prepareConnect(device)
    }

    /**
     * 把尾部提示的高度设为列表顶部以下的屏幕剩余高度
     */
    private fun updateFooterHeight() {
        // Inside the post, the list has been laid out, so its on-screen Y is real. For example, a
        // 2340 px screen with the list top at 600 gives a 1740 px footer.
        viewBind.deviceRvList.post {
            devicesFooter.setTipViewHeight(MobileInfos.getScreenHeight(this) - getViewLocationY(viewBind.deviceRvList))
        }
    }

    private fun getViewLocationY(view: View): Int {
        // getLocationOnScreen fills [x, y], so index 1 is the top edge in screen pixels.
        return IntArray(2).apply { view.getLocationOnScreen(this) }[1]
    }

    /**
     * 开启刷新动画
     */
    private fun startScanAnimation() {
        scanAnimRunning = true
        // The icon spins around its own center, one full turn every 666 ms, linearly and
        // endlessly, until stopScanAnimation clears it.
        viewBind.printerFloatTitle.bluetoothIvRefresh.startAnimation(RotateAnimation(0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            .apply {
                duration = 666
                repeatCount = Animation.INFINITE
                repeatMode = Animation.RESTART
                interpolator = LinearInterpolator()
            }
        )
        viewBind.printerFloatTitle.bluetoothTvRefresh.text = "正在搜索..."
        viewBind.printerFloatTitle.bluetoothTvRefresh.visible()
    }

    /**
     * 停止刷新动画
     */
    private fun stopScanAnimation() {
        scanAnimRunning = false
        viewBind.printerFloatTitle.bluetoothIvRefresh.clearAnimation()
        viewBind.printerFloatTitle.bluetoothTvRefresh.text = "重新搜索"
    }


    /**
     * This override only delegates to the superclass.
     */
    override fun onResume() {
        super.onResume()
    }

    /**
     * 扫描设备的监听器
     */
    private inner class DeviceScanListener : OnScanListener {

        /**
         * Finishing a scan only stops the animation and resets the label. The list and footer
         * change only on the next scannedDevices update.
         */
        override fun onScanFinish() {
            stopScanAnimation()
        }

        override fun onScanChanged(device: ScannedDevice) {
            // Every reported device goes to the view model with both flags false.
            viewModel.onDeviceScanned(device, false, false)
        }

    }

    companion object {

        /**
         * Both codes are treated the same in onActivityResult; they only tell the two prompts
         * apart.
         */
        private const val REQUEST_CODE_OPEN_BLUETOOTH = 100

        private const val REQUEST_CODE_OPEN_GPS = 200

        /**
         * Callers pass the used printers as JSON, which onCreate reads back under the same key.
         */
        fun newIntent(context: Context, usedPrinterJson: String): Intent {
            return Intent(context, ScanBTDeviceActivity::class.java)
                .putExtra("extra_data", usedPrinterJson)
        }
    }
}
