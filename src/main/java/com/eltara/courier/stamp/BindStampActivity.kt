/*
 * Runs a camera scan screen that reads a code, has the view model check it, and hands an accepted
 * value back to the caller. The ZBarDecoder held by the view model is the scan view's frame
 * decoder. Its result listener stops scanning and sends the text to requestCheckStamp. The check
 * event then either finishes with RESULT_OK and "extra_result_data" or shows the error and scans
 * again. A shared Handler posts stopScanRunnable, so each started scan stops on its own after a
 * timeout unless it is stopped first; pausing and opening the album also stop it.
 */
package com.eltara.courier.stamp

import com.eltara.courier.base.ext.attachLoading
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.AlbumIntent
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.databinding.ActivityScanAndBindStampBinding
import com.eltara.courier.decoder.ZBarDecoder
import com.qmuiteam.qmui.util.QMUIViewHelper

class BindStampActivity : BaseViewBindingActivity<ActivityScanAndBindStampBinding>() {

    companion object {
        private const val REQUEST_CODE_SELECT_PIC = 12345

        /**
         * Idle limit for resetStopTime: 60_000 ms means a scan left running stops itself 60
         * seconds after its latest start.
         */
        private const val STOP_SCAN_AFTER_MILLISECOND = 60_000L

        fun newIntent(context: Context): Intent {
            return Intent(context, BindStampActivity::class.java)
        }
    }

    override fun createViewBinding(): ActivityScanAndBindStampBinding {
        return ActivityScanAndBindStampBinding.inflate(layoutInflater)
    }

    private lateinit var viewModel: StampViewModel
    private lateinit var zBarDecoder: ZBarDecoder


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(StampViewModel::class.java)
        // The decoder is taken from the view model, but this activity releases it in onDestroy.
        zBarDecoder = viewModel.barDecoder

        initView()

        attachLoading(viewModel.globalLoading)
        // Non-empty data means the code was accepted. On failure, a ServerCodeError's message is
        // shown in the alternate colour, any other error keeps the default text, and scanning
        // restarts either way.
        viewModel.eventCheckStampResult.observe(this, EventObserver {
            val (error, data) = it
            if (!TextUtils.isEmpty(data)) {
                viewBind.tvScanResult.text = "扫描首页二维码"
                viewBind.tvScanResult.setTextColor(Color.parseColor("#03E0F4"))
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("extra_result_data", data)
                })
                // Leaves the screen right after the result is set, so the caller receives data
                // through that result.
                onBackPressed()
            } else {
                viewBind.tvScanResult.text = if (error is ServerCodeError) error.message else "扫描首页二维码"
                viewBind.tvScanResult.setTextColor(if (error is ServerCodeError) Color.parseColor("#F684B5") else Color.parseColor("#03E0F4"))
                startCameraScan()
            }
        }
        )

        startCameraScan()
    }

    override fun onDestroy() {
        super.onDestroy()
        zBarDecoder.release()
    }

    private fun initView() {
        viewBind.topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }
        viewBind.topBar.addRightTextButton("相册", QMUIViewHelper.generateViewId()).setOnClickListener {
            // Stops the camera and cancels the pending timeout before leaving for the album.
            stopCameraScan()
            PermissionTools.request(this@BindStampActivity, PermissionTools.getPermissionCameraAndStorage()) {
                AlbumIntent.nav2Album(this, REQUEST_CODE_SELECT_PIC)
            }
        }

        viewBind.topBar.setTitle("扫描添加邮码")

        viewBind.scanView.setFrameDecoder(zBarDecoder)

        viewBind.btnFlash.setOnClickListener {
            viewBind.scanView.toggleLight()
        }

        viewBind.scanView.setOnLightStateListener {
            viewBind.btnFlash.setImageResource(if (it) R.drawable.flash_open else R.drawable.flash_close)
        }

        // tapping the tip toggles scanning on and off
        viewBind.layoutScanTip.setOnClickListener {
            viewBind.tvScanResult.text = "扫描首页二维码"
            viewBind.tvScanResult.setTextColor(Color.parseColor("#03E0F4"))
            if (viewBind.scanView.isScanning()) {
                stopCameraScan()
            } else {
                startCameraScan()
            }
        }

        viewBind.tvScanResult.text = "扫描首页二维码"
        viewBind.tvScanResult.setTextColor(Color.parseColor("#03E0F4"))
        // The scan stops before the check request is sent, so later frames don't send more
        // requests while the first is still pending.
        zBarDecoder.setOnResultListener { type, result ->
            stopCameraScan()
            viewModel.requestCheckStamp(result.toString())
        }
    }

    override fun onPause() {
        super.onPause()
        stopCameraScan()
        viewBind.tvScanResult.text = "扫描首页二维码"
        viewBind.tvScanResult.setTextColor(Color.parseColor("#03E0F4"))
    }

    private fun startCameraScan() {
        // Scanning, the tip text and the flash button change only inside the grant callback, so a
        // denied permission leaves the stopped state as it was.
        PermissionTools.request(this@BindStampActivity, arrayOf(Manifest.permission.CAMERA)) {
            viewBind.scanView.startScan()
            viewBind.tvScanTip.text = "请对准邮码扫描"
            viewBind.btnFlash.visibility = View.VISIBLE
            resetStopTime()
        }
    }

    private fun stopCameraScan() {
        viewBind.scanView.stopScan()
        viewBind.tvScanTip.text = "点击开启扫描"
        viewBind.btnFlash.gone()

        // Dropping the pending timeout means the next start counts a full 60 seconds again.
        handler.removeCallbacks(stopScanRunnable)
    }

    /**
     * Removing before posting keeps at most one pending stop; two starts in a row leave a single
     * timeout counted from the later one.
     */
    private fun resetStopTime(delay: Long = STOP_SCAN_AFTER_MILLISECOND) {
        handler.removeCallbacks(stopScanRunnable)
        handler.postDelayed(stopScanRunnable, delay)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes, and results that return no Intent, are ignored.
        if (data == null || requestCode != REQUEST_CODE_SELECT_PIC)
            return

        val uri = data.data ?: return

        // The picked image's Uri goes to the view model.
        viewModel.decodeImage(uri)
    }

    ///////// handler ////----------------------------------
    private val handler = Handler()
    /**
     * The same instance is both posted and removed, which is what lets removeCallbacks cancel it.
     */
    private val stopScanRunnable = Runnable {
        stopCameraScan()
    }

}
