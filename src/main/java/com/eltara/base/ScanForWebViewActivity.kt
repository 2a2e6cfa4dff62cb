/*
 * Runs a camera barcode/QR scan screen and returns the decoded text to the calling activity.
 * onCreate builds the ZBarDecoder, attaches it to the scan view in initView, then posts a delayed
 * start. Each start requests camera permission and schedules an automatic stop after sixty seconds
 * on the shared handler. Scanning stops on pause, on a decode result, on timeout or when the tip
 * area is tapped while scanning, and onDestroy clears pending callbacks and releases the decoder.
 */
package com.eltara.base

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.eltara.courier.R
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.databinding.ActivityScanForWvBinding
import com.eltara.courier.decoder.ZBarDecoder

class ScanForWebViewActivity : BaseViewBindingActivity<ActivityScanForWvBinding>() {

    companion object {
        fun newIntent(context: Context) = Intent(context, ScanForWebViewActivity::class.java)

        /**
         * 开始扫描后超时自动停止扫描的时长
         */
        private const val STOP_SCAN_AFTER_MILLISECOND = 60 * 1000L
    }

    /**
     * Shared by the start and stop runnables so that both can be cancelled from one place.
     */
    private val handler = Handler()

    /**
     * 图片解码扫描
     */
    private lateinit var zBarDecoder: ZBarDecoder

    /** ------------------------------------------------ [生命周期] ------------------------------------------------ */
    override fun createViewBinding() = ActivityScanForWvBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must exist before initView, which hands it to the scan view and registers its result
        // listener.
        zBarDecoder = ZBarDecoder(this)

        initView()

        // 延时开始扫描
        delayStartScan(666)
    }

    override fun onPause() {
        super.onPause()
        // Nothing in this class restarts scanning afterwards; the user taps the tip area to start
        // again.
        stopCameraScan()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops pending start or stop posts so they cannot touch views after destruction.
        handler.removeCallbacks(stopScanRunnable)
        handler.removeCallbacks(startScanRunnable)

        zBarDecoder.release()
    }

    /** ------------------------------------------------ [初始化View] ------------------------------------------------ */
    private fun initView() {
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        viewBind.topBar.setTitle("扫一扫")

        viewBind.scanView.setFrameDecoder(zBarDecoder)
        viewBind.btnFlash.setOnClickListener { viewBind.scanView.toggleLight() }
        viewBind.scanView.setOnLightStateListener { isOpen ->
            viewBind.btnFlash.setImageResource(if (isOpen) R.drawable.flash_open else R.drawable.flash_close)
        }
        viewBind.layoutScanTip.setOnClickListener {
            if (viewBind.scanView.isScanning()) stopCameraScan()
            else startCameraScan()
        }

        // Stopping first also removes the pending timeout before leaving the screen.
        zBarDecoder.setOnResultListener { _, data ->
            // 停止扫描
            stopCameraScan()
            // 返回结果
            returnJsonData2H5(data.toString())
        }
    }

    private fun returnJsonData2H5(result: String) {
        // For a scan of 123 the result carries toJson of {scan_result: 123} under
        // extra_result_data and the plain 123 under extra_data.
        val map = mapOf("scan_result" to result)
        setResult(
            Activity.RESULT_OK,
            Intent()
                .putExtra("extra_result_data", toJson(map))
                .putExtra("extra_data", result)
        )
        // The result is set before this call so it is delivered to the caller.
        onBackPressed()
    }

    private fun startCameraScan() {
        // Scanning, tip text, flash button and timeout are set up inside the callback given to
        // PermissionTools.request.
        PermissionTools.request(this, arrayOf(Manifest.permission.CAMERA)) {
            viewBind.scanView.startScan()
            viewBind.tvScanTip.text = "请对准条码/二维码扫描"
            viewBind.btnFlash.visibility = View.VISIBLE
            // 超时后自动停止
            resetStopTime()
        }
    }

    private fun stopCameraScan() {
        viewBind.scanView.stopScan()
        viewBind.tvScanTip.text = "点击开启扫描"
        viewBind.btnFlash.gone()

        // Otherwise an earlier timeout could fire later and stop a new scan.
        handler.removeCallbacks(stopScanRunnable)
    }

    /**
     * Lazy keeps one Runnable instance each, so removeCallbacks matches the exact object that was
     * posted.
     */
    private val stopScanRunnable by lazy { Runnable { stopCameraScan() } }
    private val startScanRunnable by lazy { Runnable { startCameraScan() } }

    /**
     * 重置停止扫描的时间
     */
    private fun resetStopTime(delay: Long = STOP_SCAN_AFTER_MILLISECOND) {
        // Removing first keeps at most one pending stop, so each start restarts the sixty-second
        // countdown.
        handler.removeCallbacks(stopScanRunnable)
        handler.postDelayed(stopScanRunnable, delay)
    }

    /**
     * 延迟启动扫描
     * @param delay  默认0毫秒延时
     */
    private fun delayStartScan(delay: Long = 0) {
        handler.removeCallbacks(startScanRunnable)
        handler.postDelayed(startScanRunnable, delay)
    }
}
