/*
 * Runs the "scan, print and weigh" screen. A stamp code comes from the camera, a PDA hardware
 * scanner or manual entry, is reduced to a number in queryOrderInfo, and is handed to
 * ScanStampViewModel. The view model's events then drive printing, the reprint confirmation, batch
 * pay, speech and restarting the scan. Each accepted camera result stops scanning, and print
 * completion or failure, dismissing the reprint dialog, or eventScan starts it again. Steelyard
 * weight and connection broadcasts arrive through a local receiver that is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.eltara.courier.receive.scan.view

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.eltara.base.BaseViewBindingActivity
import com.eltara.constants.WebHelper
import com.eltara.courier.QRcodeActivity
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.cache.SharedPrefsUtil
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.databinding.ScanStampActivityBinding
import com.eltara.courier.db.room.entity.StampRecord
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.mine.view.month.InputSingleInfoDialog
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardHelper
import com.eltara.courier.mine.view.steelyard.BlueToothSteelyardManager
import com.eltara.courier.mine.view.steelyard.SteelyardReceiver
import com.eltara.courier.mktcourier.setting.view.SteelyardSettingActivity
import com.eltara.courier.order.helper.OrderPrintHelper
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.SimplePrintListener
import com.eltara.courier.print.params.OrderParams
import com.eltara.courier.print.ui.OrderPrintMenu
import com.eltara.courier.print.ui.PrinterStatusListener
import com.eltara.courier.receive.R
import com.eltara.courier.receive.pay.BatchPayHelper
import com.eltara.courier.receive.scan.model.vo.ScanOrderInfo
import com.eltara.courier.receive.scan.viewmodel.ScanStampViewModel
import com.eltara.util.BlueToothChecker
import com.eltara.util.CPUUtil
import com.eltara.widget.dialog.MineYesOrNotDialog
import com.lanletix.PDAScanManager
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.vellarex.baidu.speech.SpeechHelper
import org.json.JSONObject
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * @description 扫描打印并称重页面
 **/
class ScanStampActivity : BaseViewBindingActivity<ScanStampActivityBinding>() {
    /**
     * Bound to this activity in onCreate and reused by every batch pay request.
     */
    private val batchPayHelper = BatchPayHelper()
    private val speechHelper = SpeechHelper()
    /**
     * Created and bound on first use, so nothing is bound until printing or the printer picker
     * needs it.
     */
    internal val orderPrintHelper by lazy { OrderPrintHelper().bind(this) }
    private val btSteelyardHelper by lazy { BlueToothSteelyardHelper().bind(this) }

    lateinit var viewModel: ScanStampViewModel
    lateinit var printMenu: OrderPrintMenu

    /**
     * Only reports weights outside 0.01 to 100 kg by speech and toast and blocks nothing. A
     * missing or unparseable weight becomes 0 and gets the "below 0.01kg" message, and 100.5 gets
     * the "over 100kg" message.
     */
    private val steelyardReceiver = object : SteelyardReceiver() {
        override fun onWeightChanged(weight: String?) {
            val value = weight?.toFloatOrNull() ?: 0f
            if (value < 0.01f) {
                speechHelper.speak("重量不能低于0.01kg")
                toast("重量不能低于0.01kg")
            } else if (value > 100) {
                speechHelper.speak("重量不能超过100kg")
                toast("重量不能超过100kg")
            }
        }

        override fun onConnectStatusChanged(isConnected: Boolean) {
            // Feeds the same steelyardStatus LiveData that updateSteelyardStatus writes, so the
            // button label follows broadcasts as well as resume checks.
            viewModel.setSteelyardStatus(isConnected)
        }
    }

    /**
     * Stays null unless the CPU check in onCreate passes, so every use is null-safe and other
     * devices rely on the camera only.
     */
    private var pdaScanManager: PDAScanManager? = null
    /**
     * Set in onPause only when the camera was scanning, so onResume restarts a scan the system
     * interrupted but not one the user stopped by tapping.
     */
    private var scanStoppedByPause = false

    override fun createViewBinding(): ScanStampActivityBinding {
        return ScanStampActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        batchPayHelper.bind(this)
        speechHelper.bind(lifecycle)
        viewModel = getViewModel(ScanStampViewModel::class.java)

        // Observers and views are set up before printMenu is assigned in initPrintMenu. The camera
        // listener reads printMenu, which works only because scanning first starts at the end of
        // onCreate.
        registerObservers()
        initView()
        initPrintMenu()
        //如果是pda的话初始化pda扫码广播接收器
        if (pdaScanManager == null && CPUUtil.isCPU32()) {
            pdaScanManager = PDAScanManager(this)
        }
        // Unlike the camera path, PDA results neither check for a printer or steelyard nor stop
        // the scan before querying.
        pdaScanManager?.setResultListener { _, originData ->
            queryOrderInfo(originData?.toString() ?: "")
        }

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(steelyardReceiver, SteelyardReceiver.newIntentFilter())
        // Scanning starts only after all listeners and the receiver are in place.
        startScan()
    }

    override fun getStatusBarColor(): Int {
        return Color.TRANSPARENT
    }

    /**
     * Configures a restricted printer menu. Printer availability is pushed into the view model,
     * and the chosen printer's name is shown on the connect button, or cleared when none is
     * chosen.
     */
    private fun initPrintMenu() {
        printMenu = OrderPrintMenu(this).apply {
            setPrinterStatusListener(object : PrinterStatusListener {
                override fun onPrinterAvailable(isAvailable: Boolean) {
                    viewModel.setPrinterStatus(isAvailable)
                }
            })
            setPrinterSelectListener { printer ->
                viewBind.tvConnectPrinter.text = printer?.displayName ?: ""
            }
            setSceneType(-1)
            hideCloudTemplate()
            hideBlueToothTemplate()
            setCloudFirst()
            setButtonText("确定")
        }
    }

    private fun showNoVipTip() {
        showAlert2(
            this, "温馨提示",
            if (LoginData.isManager()) {
                "会员权益已过期，暂时无法添加或使用菜鸟云打印机，是否前往续费会员？"
            } else {
                "会员权益已过期，暂时无法添加或使用菜鸟云打印机，请联系店长续费。"
            }, "确定", { dialog ->
                dialog?.dismiss()
            }, "查看详情", {
                ARouter.getInstance().build("/print/cloud/solution_tip").navigation(this)
                it?.dismiss()
            }
        )?.setTextColor(
            null, null, color(R.color.grey_9e9e9e), color(R.color.blue_317ee7)
        )?.setTextSize(null, 15f, 15f, 15f)
    }

    /**
     * Shows a single "buy" button that logs an analytics event and opens one of two membership web
     * pages, depending on whether the user is a manager.
     */
    private fun showMemberTipDialog(tip: String) {
        showAlert2(
            this, "温馨提示", tip, "去购买",
            { dialog ->
                JAnalyticsUtil.countEvent("member_center")
                val source = "member_center_pay"
                if (LoginData.isManager()) {
                    WebHelper.openWeb(
                        this,
                        "https://m.courier.example/h5Activities/platinum/index.html?source=$source"
                    )
                } else {
                    WebHelper.openWeb(
                        this,
                        "https://m.courier.example/h5Activities/platinum_index/index.html?source=$source"
                    )
                }
                dialog?.dismiss()
            }
        )?.setTextSize(17f, 15f, 17f, 17f)
            ?.setTextColor(null, color(R.color.grey_666666), null, null)
    }

    private fun initView() {
        viewBind.topBar.setTitle("扫描打印并称重")
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        // The torch icon shows the action the next tap performs. The state listener rebuilds the
        // button because removeAllRightViews discards the old one and its click listener.
        viewBind.topBar.addRightImageButton(
            com.eltara.courier.R.drawable.flash_open, QMUIViewHelper.generateViewId()
        ).setOnClickListener { viewBind.cameraScanView.toggleTorch() }
        viewBind.cameraScanView.setOnTorchStateListener { isOn ->
            viewBind.topBar.removeAllRightViews()
            val resId = if (isOn) com.eltara.courier.R.drawable.flash_close else com.eltara.courier.R.drawable.flash_open
            viewBind.topBar.addRightImageButton(
                resId, QMUIViewHelper.generateViewId()
            ).setOnClickListener { viewBind.cameraScanView.toggleTorch() }
        }
        viewBind.cameraScanView.setResultListener {
            // At least one output device is required. If there is none, the result is dropped with
            // a toast and the camera keeps scanning.
            if (!isSteelyardConnected() && printMenu.getSelectPrinter() == null) {
                toastCenter("打印机或蓝牙秤必须连接一种才可使用")
                return@setResultListener
            }
            stopScan()
            queryOrderInfo(it?.toString() ?: "")
        }
        // Tapping the preview toggles scanning on and off.
        viewBind.cameraScanView.setOnClickListener {
            if (viewBind.cameraScanView.isScanning) {
                stopScan()
            } else {
                startScan()
            }
        }

        viewBind.tvInputManual.setOnClickListener { showInputStampDialog() }
        viewBind.tvConnectPrinter.setOnClickListener {
            orderPrintHelper.getBtPrintProtocol(true) { printMenu.show() }
        }
        viewBind.tvConnectSteelyard.setOnClickListener {
            // With Bluetooth off, the user is sent to the system Bluetooth settings instead of the
            // steelyard settings screen.
            if (BlueToothChecker.isBlueDisable()) {
                toast("请先开启蓝牙")
                startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
            } else {
                startActivity(SteelyardSettingActivity.getSteelyardSettingIntent(this))
            }
        }
        viewBind.btnClear.setOnClickListener { confirmToClear() }
        viewBind.swAutoPrint.setOnCheckedChangeListener { _, isChecked
            ->
            toast(if (isChecked) "已开启扫描自动打印" else "已关闭扫描自动打印")
            viewModel.setAutoPrint(isChecked)
        }
        // Auto print starts enabled, both in the view model and on the switch.
        viewModel.setAutoPrint(true)
        viewBind.swAutoPrint.isChecked = true
    }

    override fun onResume() {
        super.onResume()
        updateSteelyardStatus()
        pdaScanManager?.open()
        if (scanStoppedByPause) {
            scanStoppedByPause = false
            startScan()
        }
    }

    private fun updateSteelyardStatus() {
        viewModel.setSteelyardStatus(isSteelyardConnected())
        // The status is set at once so the label is right while the restore runs, then set again
        // from the callback once the restore attempt finishes.
        btSteelyardHelper.restoreBlueToothSteelyard {
            viewModel.setSteelyardStatus(isSteelyardConnected())
        }
    }

    override fun onPause() {
        super.onPause()
        // Read before stopScan, which clears isScanning.
        scanStoppedByPause = viewBind.cameraScanView.isScanning
        stopScan()
        pdaScanManager?.close()
    }

    private fun isSteelyardConnected(): Boolean {
        // A disabled Bluetooth adapter counts as disconnected, whatever the manager reports.
        return !BlueToothChecker.isBlueDisable() && BlueToothSteelyardManager.getInstance()
            .isConnected
    }

    private fun getSteelyardName(): String {
        // Falls back to "未知电子秤" when no connected steelyard name is stored; the result is trimmed.
        return SharedPrefsUtil.getValue(this, "STEELYARD_CONNECTED_NAME", "未知电子秤")
            .trim()
    }

    private fun confirmToClear() {
        // An empty list gets a toast and no dialog. Otherwise clearing happens only after the user
        // confirms.
        if (viewModel.currentRecords().isEmpty()) {
            toast("无需清空")
            return
        }
        showAlert(this, "提示", "确认要清空已录入的订单吗？", "取消", null, "确认清空", {
            viewModel.clearRecords()
        }, null)
    }

    private fun startScan() {
        // Callbacks such as print completion or dialog dismissal can call this after the activity
        // starts finishing, so this guard skips them. The camera starts only if CAMERA permission
        // is granted.
        if (!isDestroyed && !isFinishing) {
            PermissionTools.request(this, arrayOf(Manifest.permission.CAMERA)) {
                viewBind.cameraScanView.startScan()
            }
        }
    }

    private fun stopScan() {
        viewBind.cameraScanView.stopScan()
    }

    private fun showInputStampDialog() {
        val dialog = InputSingleInfoDialog(this)
        dialog.initDialogFace("请输入邮码号或快递单号", "邮码号或单号", "")
        // The dialog closes before the query, and null input is sent as an empty string.
        dialog.setSaveClickListener { str, it ->
            it.dismiss()
            //根据string到后台获取对应的订单信息
            queryOrderInfo(str ?: "")
        }
        dialog.show()
    }

    private fun registerObservers() {
        attachLoading(viewModel.globalLoading)
        viewModel.eventPrintOrder.observe(this, EventObserver { startPrint(it) })
        viewModel.eventEverPrint.observe(this, EventObserver { showEnsurePrintDialog(it) })
        // True shows the stored steelyard name. False or null shows "连接蓝牙秤".
        viewModel.steelyardStatus.observe(this, {
            viewBind.tvConnectSteelyard.text =
                (if (it == true) getSteelyardName() else "连接蓝牙秤")
        })
        viewModel.records.observe(this, {
            // A null list counts as zero and hides the bottom bar. Three records, for example,
            // show the bar with "清空 (3)".
            val count = it?.size ?: 0
            if (count == 0) {
                gone(viewBind.bottomAction)
            } else {
                visible(viewBind.bottomAction)
                viewBind.btnClear.text = if (count > 0) "清空 ($count)" else "清空"
            }
        })
        viewModel.eventBatchPay.observe(this, EventObserver { showBatchPayDialog(it) })
        viewModel.printerStatus.observe(this, Observer { })
        viewModel.unPayRecords.observe(this, Observer { })
        viewModel.eventSpeak.observe(this, EventObserver { speechHelper.speak(it) })
        viewModel.eventScan.observe(this, EventObserver { startScan() })
        // The event pairs a printer with free print data. Missing data, or data that does not
        // allow printing, shows the tip (empty if absent), resets the selected printer and clears
        // its label. Otherwise any non-empty tip is shown and the printer name is kept.
        viewModel.eventCheckFreePrintTime.observe(this, EventObserver {
            val printer = it.first
            val data = it.second
            if (data == null || !data.enablePrint()) {
                //无免费打印次数，关闭
                showMemberTipDialog(data?.tip ?: "")
                printMenu.resetSelectPrinter()
                viewBind.tvConnectPrinter.text = ""
            } else {
                //剩余免费打印次数
                if (!TextUtils.isEmpty(data.tip)) {
                    showMemberTipDialog(data.tip)
                }
                viewBind.tvConnectPrinter.text = printer?.displayName ?: ""
            }
        })
    }

    private fun showBatchPayDialog(it: List<ScanOrderInfo>) {
        // The listener is replaced on each call and acts only when canceled is true. A completed
        // payment refreshes the records' pay status, and any returned intent is redirected to
        // QRcodeActivity.
        batchPayHelper.setRequestBatchPayListener { canceled, payComplete, data ->
            stopScan()
            if (canceled) {
                if (payComplete) {
                    //更新状态
                    viewModel.updateRecordsPayStatus()
                }
                data?.apply {
                    setClass(this@ScanStampActivity, QRcodeActivity::class.java)
                    startActivity(this)
                }
            }
        }
        batchPayHelper.showBatchPayDialog(it)
    }

    private fun startPrint(it: StampRecord) {
        // This early return gives only a toast and does not restart scanning.
        if (!viewModel.isPrinterConnected()) {
            toast("请先连接打印机")
            return
        }
        // Each print job carries the single order identified by the record's expId.
        val params = OrderParams().apply {
            expIds.add(it.expId)
        }
        printMenu.startPrint(params, object : SimplePrintListener() {
            override fun onComplete() {
                super.onComplete()
                // Success and failure both record the outcome on the record and then reopen the
                // camera for the next code.
                viewModel.updatePrintStatus(it, true)
                startScan() //重新打开扫描
            }

            override fun onFail(e: Throwable) {
                super.onFail(e)
                viewModel.updatePrintStatus(it, false)
                startScan() //重新打开扫描
            }
        })
    }


    private fun createPrintData(record: StampRecord): JSONObject {
        return JSONObject().apply {
            putOpt("expid", record.expId)
            putOpt("kuaidicom", record.comCode)
            putOpt("kuaidinum", record.expressNum)
            putOpt("weight", record.weight)
            putOpt("comment", record.comment)
            putOpt("price", record.price)
            putOpt("valins", record.valins)
            putOpt("valinspay", record.valinsPay)
            putOpt("payment", record.payment)
            putOpt("servicetype", record.serviceType)
            putOpt("cargo", record.cargo)
            putOpt("freight", record.freight)
        }
    }

    private fun queryOrderInfo(scanCode: String) {
        // Scanned URLs are reduced to their stampid query value, so a URL ending in stampid=A1
        // yields "A1". A URL without that parameter yields null, which is then sent as "". Any
        // other code is only trimmed.
        val num = if (scanCode.startsWith("http")) {
            Uri.parse(scanCode).getQueryParameter("stampid")
        } else {
            scanCode.trim()
        }
        viewModel.queryOrderInfo(num ?: "")
    }

    private fun showEnsurePrintDialog(record: StampRecord) {
        // The right button reprints the record and the left button does nothing. Either way,
        // dismissing the dialog restarts the scan.
        MineYesOrNotDialog(this).apply {
            setDialogTitle("该邮码已打印过订单，是否继续打印？")
            setLeftButtonText("取消")
            setRightButtonText("继续打印")
            setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
                override fun rightButtonClick() {
                    //继续打印
                    startPrint(record)
                }

                override fun leftButtonClick() {
                }
            })
            setOnDismissListener {
                startScan()
            }
            show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(steelyardReceiver)
    }
}
