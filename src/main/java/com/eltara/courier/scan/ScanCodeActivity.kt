/*
 * Runs a camera barcode-scanning screen. onCreate gets the view model and its ZBar decoder, wires
 * the decoder, top bar and flash button, then starts scanning once the camera permission callback
 * runs. Starting arms a 60-second stop timer on the handler. Stopping cancels that timer and
 * resets the tip text and flash button, and it happens on timeout, on a decoded result, on pause,
 * before the album opens, or when the tip area is tapped. An album image comes back through
 * onActivityResult and goes to the view model for decoding.
 */
package com.eltara.courier.scan

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import androidx.core.view.isVisible
import com.eltara.base.BaseViewBindingActivity
import com.eltara.courier.AlbumIntent
import com.eltara.courier.R
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.databinding.ActivityScanCodeBinding
import com.eltara.courier.decoder.ZBarDecoder
import com.qmuiteam.qmui.util.QMUIViewHelper

/**
 * 扫描条码
 */
open class ScanCodeActivity : BaseViewBindingActivity<ActivityScanCodeBinding>() {

    private lateinit var viewModel: ScanCodeVM
    private lateinit var zBarDecoder: ZBarDecoder
    /**
     * Runs the stop timer; resetStopTime and stopCameraScan both clear stopScanRunnable from it.
     */
    private val handler = Handler()

    // 超时后自动停止扫码
    private val stopScanRunnable = Runnable {
        stopCameraScan()
    }

    companion object {
        private const val REQUEST_CODE_SELECT_PIC = 12345
        private const val STOP_SCAN_AFTER_MILLISECOND = 60000L

        fun newIntent(context: Context): Intent {
            return Intent(context, ScanCodeActivity::class.java)
        }
    }

    protected open fun getScanViewModel(): ScanCodeVM {
        return this.getViewModel(ScanCodeVM::class.java)
    }

    /**
     * Reading this before onCreate assigns the lateinit field throws
     * UninitializedPropertyAccessException.
     */
    protected open fun getZBarDecoder(): ZBarDecoder {
        return zBarDecoder
    }

    override fun createViewBinding(): ActivityScanCodeBinding {
        return ActivityScanCodeBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getScanViewModel()
        // Must come before initView, which passes zBarDecoder to the scan view and sets its result
        // listener.
        zBarDecoder = viewModel.getBarDecoder()

        initView()
        startCameraScan()
    }

    override fun onDestroy() {
        super.onDestroy()

        zBarDecoder.release()
    }

    protected open fun initView() {

        // 顶部导航栏: 返回
        getViewBind().topBar.addLeftBackImageButton().setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        getViewBind().topBar.setBackgroundAlpha(0)

        // 顶部导航栏: 相册, 控制入口是否显示
        if (showLocalAlbum()) {
            getViewBind().topBar.addRightTextButton(
                "相册",
                QMUIViewHelper.generateViewId()
            ).setOnClickListener {
                // Scanning stops and its timer is cleared before the camera and storage permission
                // request; the album opens only from that request's callback.
                stopCameraScan()
                PermissionTools.request(this, PermissionTools.getPermissionCameraAndStorage()) {
                    AlbumIntent.nav2Album(this, REQUEST_CODE_SELECT_PIC)
                }
            }
        }

        // 顶部导航栏: 标题
        getViewBind().topBar.setTitle(getTitleText())

        // 扫码预览区域
        val scanView = getViewBind().scanView
        scanView.setFrameDecoder(zBarDecoder)

        // FAB: 开关Flash
        getViewBind().btnFlash.setOnClickListener {
            getViewBind().scanView.toggleLight()
        }

        getViewBind().scanView.setOnLightStateListener {
            getViewBind().btnFlash.setImageResource(
                if (it) R.drawable.flash_open else R.drawable.flash_close
            )
        }

        // Tapping the tip toggles scanning based on the scan view's current isScanning state.
        getViewBind().layoutScanTip.setOnClickListener {
            if (getViewBind().scanView.isScanning) {
                stopCameraScan()
            } else {
                startCameraScan()
            }
        }

        // Any decoded result only stops scanning here; the format and result values are not used.
        zBarDecoder.setOnResultListener { format, result ->
            stopCameraScan()
        }
    }

    override fun onPause() {
        super.onPause()

        stopCameraScan()
    }

    protected open fun getTitleText(): String = "扫描二维码"

    protected open fun showLocalAlbum(): Boolean = false

    protected open fun getScanBelowTip(): String = ""

    protected open fun getScanCenterTip(): String = "请对准二维码扫描"

    protected open fun getScanFooterTip(): String = ""

    /**
     * 开始扫码
     */
    protected fun startCameraScan() {
        // 申请权限
        PermissionTools.request(this, arrayOf(android.Manifest.permission.CAMERA)) {
            // This runs inside the permission callback, so the preview, tip and flash button
            // change only after PermissionTools invokes it.
            getViewBind().scanView.startScan()
            getViewBind().tvCenterTip.text = getScanCenterTip()
            getViewBind().btnFlash.isVisible = true

            // Each start restarts the countdown, so scanning stops 60000 ms after the latest
            // start.
            resetStopTime()
        }
    }

    /**
     * 停止扫码
     */
    protected fun stopCameraScan() {
        getViewBind().scanView.stopScan()
        getViewBind().tvCenterTip.text = "点击开启扫描"
        getViewBind().btnFlash.gone()

        // Clears any pending timeout so an earlier timer cannot stop a later scan.
        handler.removeCallbacks(stopScanRunnable)
    }

    private fun resetStopTime(delay: Long = STOP_SCAN_AFTER_MILLISECOND) {
        // Removing first keeps at most one pending stop, so repeated starts do not stack timers.
        handler.removeCallbacks(stopScanRunnable)
        handler.postDelayed(stopScanRunnable, delay)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results for other request codes, a null intent, or an intent without a URI are ignored.
        if (data != null && requestCode == REQUEST_CODE_SELECT_PIC) {
            val uri = data.data
            if (uri != null) {
                viewModel.decodeImage(uri, getDecodeAlbumListener())
            }
        }
    }

    /**
     * Returns null by default, so decodeImage gets no album listener unless a subclass overrides
     * this.
     */
    protected open fun getDecodeAlbumListener(): ((String) -> Unit)? = null

    override fun getStatusBarColor(): Int {
        return Color.BLACK
    }

}
