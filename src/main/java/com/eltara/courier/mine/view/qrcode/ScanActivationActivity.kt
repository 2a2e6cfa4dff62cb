/*
 * An activity that reads a QR code with the camera, or from an image picked in the photo album,
 * and passes the decoded text to QRCodeViewModel to request an activation code. onCreate takes the
 * decoder from the view model, attaches it to the scan view and starts scanning through a
 * permission request. Each start schedules a runnable on the handler that stops scanning after one
 * minute, and every stop cancels that runnable. When the decoder returns a result, the camera
 * stops before the request goes out, and the view model's finish event closes the screen through
 * back navigation.
 */
package com.eltara.courier.mine.view.qrcode

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.AlbumIntent
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.databinding.ActivityScanAndBindStampBinding
import com.eltara.courier.decoder.ZBarDecoder
import com.qmuiteam.qmui.util.QMUIViewHelper
import com.eltara.courier.base.ext.attachLoading

class ScanActivationActivity : BaseViewBindingActivity<ActivityScanAndBindStampBinding>() {

    companion object {
        /**
         * Request code that onActivityResult checks to recognise the result of the album pick.
         */
        private const val REQUEST_CODE_SELECT_PIC = 12345
        private const val STOP_SCAN_AFTER_MILLISECOND =
            60 * 1000L // stop the camera after 60 seconds of scanning

        fun newIntent(context: Context) = Intent(context, ScanActivationActivity::class.java)

    }

    override fun createViewBinding(): ActivityScanAndBindStampBinding {
        return ActivityScanAndBindStampBinding.inflate(layoutInflater)
    }

    private lateinit var viewModel: QRCodeViewModel
    private lateinit var zBarDecoder: ZBarDecoder
    /**
     * Bound to the looper of the thread that builds the activity, and used only to post and cancel
     * stopScanRunnable.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(QRCodeViewModel::class.java)
        // The decoder comes from the view model, but this activity releases it in onDestroy.
        zBarDecoder = viewModel.getBarDecoder()
        initView()
        attachLoading(viewModel.globalLoading)
        viewModel.eventFinishAct.observe(this, EventObserver {
            onBackPressedDispatcher.onBackPressed()
        })
        startCameraScan()
    }

    override fun onDestroy() {
        super.onDestroy()
        zBarDecoder.release()
    }

    private fun initView() {
        viewBind.topBar.addLeftBackImageButton().setOnClickListener { onBackClick() }
        viewBind.topBar.addRightTextButton("相册", QMUIViewHelper.generateViewId())
            .setOnClickListener { onAlbumClick() }
        viewBind.topBar.setTitle("扫描桌贴激活")

        viewBind.scanView.setFrameDecoder(zBarDecoder)
        viewBind.btnFlash.setOnClickListener {
            onFlashClick()
        }
        viewBind.scanView.setOnLightStateListener { isLightOn ->
            viewBind.btnFlash.setImageResource(if (isLightOn) R.drawable.flash_open else R.drawable.flash_close)
        }

        viewBind.layoutScanTip.setOnClickListener {
            onScanTipClick()
        }

        viewBind.tvScanResult.text = "扫描桌贴二维码"
        viewBind.tvScanResult.setTextColor(Color.parseColor("#03E0F4"))

        // Scanning stops before the request so no further frames are decoded meanwhile, and the
        // result is sent in its string form.
        zBarDecoder.setOnResultListener { _, any ->
            stopCameraScan()
            viewModel.requestActivationCode(any.toString())
        }
    }

    private fun onBackClick() {
        onBackPressed()
    }

    private fun onAlbumClick() {
        // The camera is stopped before the album opens, so the one-minute timer is also cancelled.
        stopCameraScan()
        PermissionTools.request(
            this,
            PermissionTools.permissionCameraAndStorage
        ) {
            AlbumIntent.nav2Album(this, REQUEST_CODE_SELECT_PIC)
        }
    }

    private fun onFlashClick() {
        viewBind.scanView.toggleLight()
    }

    private fun onScanTipClick() {
        viewBind.tvScanResult.text = "扫描桌贴二维码"
        viewBind.tvScanResult.setTextColor(Color.parseColor("#03E0F4"))
        // Tapping the tip area toggles scanning, and each restart arms a fresh one-minute
        // auto-stop.
        if (viewBind.scanView.isScanning) {
            stopCameraScan()
        } else {
            startCameraScan()
        }
    }

    /**
     * Leaving the screen stops the camera and resets the label. onResume does not restart
     * scanning, so the user has to tap the tip to scan again.
     */
    override fun onPause() {
        super.onPause()
        stopCameraScan()
        viewBind.tvScanResult.text = "扫描桌贴二维码"
        viewBind.tvScanResult.setTextColor(Color.parseColor("#03E0F4"))
    }

    private val stopScanRunnable = Runnable {
        stopCameraScan()
    }

    private fun startCameraScan() {
        // The scan, the flash button and the timer all start inside the PermissionTools callback,
        // so nothing starts if that callback is not run.
        PermissionTools.request(this, arrayOf("android.permission.CAMERA")) {
            viewBind.scanView.startScan()
            viewBind.tvScanTip.text = ""
            viewBind.btnFlash.visibility = View.VISIBLE
            resetStopTime()
        }

    }

    private fun stopCameraScan() {
        viewBind.scanView.stopScan()
        viewBind.tvScanTip.text = "点击开启扫描"
        viewBind.btnFlash.gone()
        // Cancelling here stops a pending auto-stop from firing after a manual stop.
        handler.removeCallbacks(stopScanRunnable)
    }

    // schedules the automatic stop of scanning after the given delay
    private fun resetStopTime(delay: Long = STOP_SCAN_AFTER_MILLISECOND) {
        // Removing the runnable first keeps only one stop pending. For example, starts at 0s and
        // at 30s give a single stop at 90s, not one at 60s.
        handler.removeCallbacks(stopScanRunnable)
        handler.postDelayed(stopScanRunnable, delay)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles album picks. A missing intent or image URI is ignored, and any other result is
        // sent to the view model to decode.
        if (data != null && requestCode == REQUEST_CODE_SELECT_PIC) {
            data.data?.let {
                viewModel.decodeImage(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
