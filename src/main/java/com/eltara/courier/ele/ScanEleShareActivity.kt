/*
 * Scans a share code with the camera, or takes one from a picked photo or typed input, and passes
 * it to ScanShareViewModel. The view model supplies the decoder. The decoder is attached to the
 * scan view, and its result listener stops scanning before sending a non-empty code to
 * checkScanResult. Each start that runs under camera permission arms a one-minute auto-stop, and
 * each stop cancels it. View model events either close the screen with RESULT_OK or start scanning
 * again.
 */
package com.eltara.courier.ele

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
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.EditInputDialog
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.databinding.ActivityScanEleShareBinding
import com.eltara.courier.decoder.ZBarDecoder
import com.qmuiteam.qmui.util.QMUIViewHelper

class ScanEleShareActivity : BaseViewBindingActivity<ActivityScanEleShareBinding>() {
    companion object {

        private const val REQUEST_CODE_SELECT_PIC = 12345
        /**
         * 60 * 1000 = 60000 ms, so an idle scan turns itself off after one minute.
         */
        private const val STOP_SCAN_AFTER_MILLISECOND: Long = 60 * 1000

        fun newIntent(context: Context): Intent {
            return Intent(context, ScanEleShareActivity::class.java)
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so stopScanRunnable updates views safely.
     */
    private val handler = Handler()

    private val stopScanRunnable = Runnable {
        // 停止扫描
        stopCameraScan()
    }

    private lateinit var viewModel: ScanShareViewModel
    /**
     * The view model owns this decoder, so it survives configuration changes.
     */
    private lateinit var zBarDecoder: ZBarDecoder

    override fun createViewBinding() = ActivityScanEleShareBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel(ScanShareViewModel::class.java)
        zBarDecoder = viewModel.barDecoder
        initView()
        initObservers()
        // This runs after initView so the frame decoder and its result listener are attached
        // before the first frame is scanned.
        startCameraScan()
    }

    private fun initObservers() {
        viewModel.eventAddFinish.observe(this, EventObserver {
            setResult(Activity.RESULT_OK)
            onBackPressedDispatcher.onBackPressed()
        })
        viewModel.eventRestartScan.observe(this, EventObserver {
            startCameraScan()
        })
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // On rotation the view model and its decoder live on for the new activity, so the decoder
        // is released only on a real finish.
        if (!isChangingConfigurations) {
            zBarDecoder.release()
        }
    }

    private fun initView() {
        viewBind.topBar.addLeftBackImageButton()
            .setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
        viewBind.topBar.setBackgroundAlpha(0)
        viewBind.topBar.addRightTextButton("相册", QMUIViewHelper.generateViewId())
            .setOnClickListener {
                // Stopping first keeps the camera and the auto-stop timer idle while the album is
                // open.
                stopCameraScan()
                // The album opens only inside the grant callback, so a denied permission leaves
                // scanning stopped.
                PermissionTools.request(this@ScanEleShareActivity, PermissionTools.permissionCameraAndStorage) {
                    // 打开相册选取图片
                    AlbumIntent.nav2Album(this@ScanEleShareActivity, REQUEST_CODE_SELECT_PIC)
                }
            }
        viewBind.topBar.setTitle("扫描共享码")
        // 设置扫描解析
        viewBind.scanView.setFrameDecoder(zBarDecoder)

        viewBind.btnFlash.setOnClickListener {
            viewBind.scanView.toggleLight()
        }
        viewBind.scanView.setOnLightStateListener { isOpened ->
            viewBind.btnFlash.setImageResource(
                if (isOpened) R.drawable.flash_open else R.drawable.flash_close
            )
        }
        viewBind.layoutScanTip.setOnClickListener {
            if (viewBind.scanView.isScanning) {
                stopCameraScan()
            } else {
                startCameraScan()
            }
        }
        viewBind.tvInput.setOnClickListener {
            showInputDialog()
        }
        // Scanning stops before the view model checks the code, so no further frames are reported
        // meanwhile. An empty decode resumes scanning at once.
        zBarDecoder.setOnResultListener { _, result ->
            stopCameraScan()
            val code = result.toString()
            if (code.isNotEmpty()) {
                viewModel.checkScanResult(code)
            } else {
                startCameraScan()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // onResume does not restart scanning. After a pause, scanning resumes only when the tip
        // area is tapped or eventRestartScan fires.
        stopCameraScan()
    }

    private fun startCameraScan() {
        // Permission is requested on every start, and the scan, tip text, flash button and timer
        // change only once it is granted.
        PermissionTools.request(this, arrayOf(Manifest.permission.CAMERA)) {
            viewBind.scanView.startScan()
            viewBind.tvScanTip.setText("请对准二维码扫描")
            viewBind.btnFlash.visibility = View.VISIBLE
            resetStopTime()
        }
    }

    private fun stopCameraScan() {
        viewBind.scanView.stopScan()
        viewBind.tvScanTip.setText("点击开启扫描")
        viewBind.btnFlash.gone()
        handler.removeCallbacks(stopScanRunnable)
    }

    private fun resetStopTime(stopTimeMillisecond: Long = STOP_SCAN_AFTER_MILLISECOND) {
        // Clearing first keeps repeated starts from stacking timers, so each start gives a full
        // minute again.
        handler.removeCallbacks(stopScanRunnable)
        handler.postDelayed(stopScanRunnable, stopTimeMillisecond)
    }

    private fun showInputDialog() {
        EditInputDialog()
            .title("请输入共享编码")
            .hint("请输入共享编码")
            .focus()
            .positiveListener { view, dialog ->
                val code = dialog.getInputText()
                // isEmpty is true for null and for "", and the dialog then stays open with a
                // toast.
                if (TextUtils.isEmpty(code)) {
                    toast("请输入共享编码")
                } else {
                    dialog.dismiss()
                    viewModel.addByShareCode(code)
                }
            }.negativeListener { view, dialog ->
                dialog.dismiss()
            }.show(supportFragmentManager, null)
    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // With no returned data there is nothing to decode.
        if (data == null) {
            return
        }
        if (requestCode == REQUEST_CODE_SELECT_PIC) {
            data.data?.let {
                // Scanning stays stopped here, as the album button stopped it before the picker
                // opened.
                viewModel.decodeImage(it)
            }
        }
    }

    override fun getStatusBarColor(): Int {
        return Color.BLACK
    }

}
