/*
 * Runs a camera QR-scan screen for adding a cloud printer. The ZBarDecoder attached to the scan
 * view passes each decoded text to the view model, which turns it into a device code and sends the
 * add request. Results return through LiveData events. The add mode held in the view model (0
 * scan, 1 batch, 2 manual) decides whether a success opens the config screen or restarts scanning,
 * and which retry the error dialog offers. One Handler posts two runnables: one restarts scanning
 * after a delay, and one stops it a minute after each start.
 */
package com.eltara.courier.mine.view.cloudp

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.arch.util.NoNullObserver
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.showAlert2
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.EditInputDialog
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.databinding.ActivityAddCloudPrinterBinding
import com.eltara.courier.decoder.ZBarDecoder
import com.eltara.courier.jiguang.JAnalyticsUtil
import java.util.Locale
import com.eltara.courier.base.ext.attachLoading

/**
 * 添加云打印机的扫描页面：
 * *扫描二维码，添加打印机
 * *批量扫描：连续扫码并添加打印机
 */
class AddCloudPrinterActivity : BaseViewBindingActivity<ActivityAddCloudPrinterBinding>() {

    /**
     * Created during construction, so it posts to the main thread's looper. Both runnables share
     * it, and onDestroy clears them so nothing runs after the screen is gone.
     */
    private val handler = Handler()

    private lateinit var zBarDecoder: ZBarDecoder
    /**
     * The lazy delegate keeps one Runnable instance, which removeCallbacks needs in order to
     * cancel earlier posts of it.
     */
    private val startScanRunnable: Runnable by lazy {
        Runnable {
            startCameraScan()
        }
    }
    private val stopScanRunnable: Runnable by lazy {
        Runnable {
            stopCameraScan()
        }
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, AddCloudPrinterActivity::class.java)
        }

        /**
         * 60 * 1000 = 60000 ms, so each scan runs for at most one minute unless it is restarted.
         */
        private const val STOP_SCAN_AFTER_MILLISECOND = 60 * 1000L
    }

    private lateinit var viewModel: CloudPrinterViewModel

    override fun createViewBinding() =
        ActivityAddCloudPrinterBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(CloudPrinterViewModel::class.java)
        zBarDecoder = ZBarDecoder(this)

        // initView registers a listener on zBarDecoder and reads viewModel, so both must be
        // assigned above first.
        initView()
        initObservers()

        startCameraScan()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()

        // onResume does not restart scanning. After a pause the user taps the tip area, or a
        // delayed start resumes it.
        stopCameraScan()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Pending runnables are cancelled before the decoder is released, so neither touches the
        // scan view afterwards.
        handler.removeCallbacks(stopScanRunnable)
        handler.removeCallbacks(startScanRunnable)

        zBarDecoder.release()
    }

    private fun initView() {
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        viewBind.topBar.setTitle("添加云打印机")

        viewBind.scanView.setFrameDecoder(zBarDecoder)
        viewBind.btnFlash.setOnClickListener {
            viewBind.scanView.toggleLight()
        }
        viewBind.scanView.setOnLightStateListener {
            viewBind.btnFlash.setImageResource(if (it) R.drawable.flash_open else R.drawable.flash_close)
        }

        // Tapping the tip is the only direct way to restart scanning after the one-minute timeout.
        viewBind.layoutScanTip.setOnClickListener {
            if (viewBind.scanView.isScanning) {
                stopCameraScan()
            } else {
                startCameraScan()
            }
        }

        // 添加模式 0：扫码添加，1：批量扫描，2：手动输入
        viewModel.updateAddPrinterMode(0)
        viewBind.btBatchScan.setChangeAlphaWhenPress(true)
        viewBind.btBatchScan.setOnClickListener {
            // In batch mode this button reads "停止" and leaves the screen. Otherwise it logs an
            // analytics event and switches to batch mode.
            if (viewModel.getAddPrinterMode() == 1) {
                onBackPressed()
            } else {
                JAnalyticsUtil.countEvent("cloud_express_bulk_add")

                viewModel.updateAddPrinterMode(1)
            }
        }

        viewBind.btAddManual.setChangeAlphaWhenPress(true)
        viewBind.btAddManual.setOnClickListener {
            viewModel.updateAddPrinterMode(2)
            stopCameraScan()
            showManualInputDialog()
        }

        // Scanning stops at the first result, so the same code is not handled again while its
        // request is pending. Text with no usable device code retries after 666 ms.
        zBarDecoder.setOnResultListener { _, zBarResult ->
            //识别到数据结束识别
            stopCameraScan()
            //尝试解析设备码
            val params = viewModel.getResultParams(zBarResult.toString())
            if (TextUtils.isEmpty(params)) {
                toast("识别内容不合规，请重新扫描")
                delayStartScan(666)
            } else {
                //解析成功，请求添加打印机
                viewModel.requestAddPrinter(params)
            }
        }
    }

    private fun initObservers() {
        attachLoading(viewModel.globalLoading)

        // Mode 1 shows the stop button and the result area and hides manual input. Modes 0 and 2
        // restore the normal layout.
        viewModel.addPrinterMode.observe(this, NoNullObserver {
            if (it == 1) {
                viewBind.btBatchScan.visible()
                viewBind.btBatchScan.text = "停止"

                viewBind.btAddManual.gone()

                viewBind.tvBatchScanTip.visible()
                viewBind.tvScanResult.visible()
            } else {
                viewBind.btBatchScan.visible()
                viewBind.btBatchScan.text = "批量扫描"

                viewBind.btAddManual.visible()

                viewBind.tvBatchScanTip.gone()
                viewBind.tvScanResult.gone()
            }
        })

        // In batch mode the siid is shown and scanning resumes after 888 ms for the next printer.
        // Other modes open the config screen for the added printer and leave.
        viewModel.eventHasAddedPrinter.observe(this, EventObserver {
            if (viewModel.getAddPrinterMode() == 1) {
                viewBind.tvScanResult.text = "${it?.siid}\n添加成功"

                delayStartScan(888)
            } else {
                toast("${it?.siid}\n添加成功")

                startActivity(CloudPrinterConfigActivity.newIntent(this, it))
                onBackPressed()
            }
        })

        // Retry reopens the input dialog in mode 2 and rescans after 666 ms otherwise. Cancel
        // rescans after 1111 ms in every mode.
        viewModel.eventShowErrorTip.observe(this, EventObserver {
            showAlert2(
                this,
                it,
                "*设备码在云打印机底部标签处",
                if (viewModel.getAddPrinterMode() == 2) "重新输入" else "重新扫描",
                {
                    if (viewModel.getAddPrinterMode() == 2) {
                        showManualInputDialog()
                    } else {
                        delayStartScan(666)
                    }

                    it?.dismiss()
                },
                "取消",
                {
                    delayStartScan(1111)

                    it?.dismiss()
                }
            )
        })

        viewModel.eventDelayStartScan.observe(this, EventObserver {
            delayStartScan(it)
        })
    }

    private fun showManualInputDialog() {
        stopCameraScan()

        EditInputDialog()
            .title("请输入设备码")
            .remark("* 设备码在云打印底部标签处")
            .focus()
            .positiveListener { _, editDialog ->
                editDialog.dismiss()
                // Upper-casing with Locale.ROOT keeps the device code the same whatever the user's
                // locale is.
                viewModel.requestAddPrinter(editDialog.getInputText().uppercase(Locale.ROOT))
            }
            .negativeListener { _, editDialog ->
                editDialog.dismiss()
                // Cancelling the dialog leaves the screen rather than going back to scanning.
                onBackPressed()
            }
            .setEtUppercaseLimit(true)
            .show(supportFragmentManager, null)
    }

    private fun startCameraScan() {
        // Scan start, tip text, the flash button and the timeout are all set inside the permission
        // callback, so they happen only once camera permission is granted.
        PermissionTools.request(this, arrayOf(Manifest.permission.CAMERA)) {
            viewBind.scanView.startScan()

            viewBind.tvScanTip.text = "请对准二维码扫描"
            viewBind.btnFlash.visibility = View.VISIBLE

            resetStopTime()
        }
    }

    private fun stopCameraScan() {
        viewBind.scanView.stopScan()

        viewBind.tvScanTip.text = "点击开启扫描"
        viewBind.btnFlash.gone()

        // Only the timeout is cancelled here. A delayed start that is already posted still fires
        // and resumes scanning.
        handler.removeCallbacks(stopScanRunnable)
    }

    // 一段时间后自动停止扫描
    private fun resetStopTime(delay: Long = STOP_SCAN_AFTER_MILLISECOND) {
        // Removing before posting moves the timeout instead of stacking it. For example, starts at
        // 0 s and at 30 s give a single stop at 90 s.
        handler.removeCallbacks(stopScanRunnable)
        handler.postDelayed(stopScanRunnable, delay)
    }

    private fun delayStartScan(delay: Long = 0) {
        // The latest call wins, so a 666 ms retry replaces an earlier pending 1111 ms one.
        handler.removeCallbacks(startScanRunnable)
        handler.postDelayed(startScanRunnable, delay)
    }
}
