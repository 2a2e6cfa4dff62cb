/*
 * Runs a camera screen that reads tracking numbers from a photo and asks the presenter to mark the
 * matching package as shipped out. The preview starts in onStart once camera permission is
 * granted. Each capture goes to MyCaptureCallback, which saves the frame and picks a path by how
 * many numbers were found: none opens manual input, several open a choice list, and one is sent
 * straight away. The presenter answers through the PackageOutputCaptureView methods, and each of
 * these calls reStartScan so scanning resumes once the screen is resumed again.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.talsavel.widget.CaptureView
import com.eltara.courier.R
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.toastCenter
import com.eltara.courier.base.ui.dialog.EditInputDialog
import com.eltara.courier.base.ui.dialog.SingleSelectDialog
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.DispatchPackageOutputCaptureActivityBinding
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder
import java.io.File

class PackageOutputCaptureActivity : AppCompatActivity(),
    PackageOutputCapturePresenter.PackageOutputCaptureView {

    companion object {
        private const val PREVIEW_AFTER_DELAY = 10

        fun newIntent(context: Context): Intent {
            return Intent(context, PackageOutputCaptureActivity::class.java)
        }
    }

    private lateinit var viewBind: DispatchPackageOutputCaptureActivityBinding
    private lateinit var presenter: PackageOutputCapturePresenter
    /**
     * Holds the flash state this screen last asked for; the view is not queried for it.
     */
    private var isFlashOn: Boolean = false
    private val progressHelper: ProgressHelper by lazy { ProgressHelper(this) }

    override fun context(): Context {
        return this
    }

    fun createViewBinding(): DispatchPackageOutputCaptureActivityBinding {
        return DispatchPackageOutputCaptureActivityBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        fullScreenImmersive()
        // The presenter is attached before the layout exists and detached in onDestroy, so its
        // callbacks target this activity only between those points.
        presenter = PackageOutputCapturePresenter()
        presenter.attachView(this)
        viewBind = createViewBinding()
        setContentView(viewBind.root)
        //持续预览识别模式
        captureCallback = MyCaptureCallback()
        viewBind.captureView.setCaptureCallback(captureCallback)
        viewBind.btnCapture.setOnClickListener {
            viewBind.captureView.capture()
        }
        viewBind.btnFlash.setOnClickListener {
            toggleFlashLight()
        }
        viewBind.btnBack.setOnClickListener {
            onBackPressed()
        }
        // Tapping the preview area restarts a preview that a capture or onPause stopped; it does
        // nothing while the preview is already running.
        viewBind.captureView.setOnClickListener {
            if (!viewBind.captureView.isPreviewing) {
                startPreview()
            }
        }
        speaking("拍照出库")
    }

    private lateinit var captureCallback: MyCaptureCallback

    private inner class MyCaptureCallback : CaptureView.OnCaptureCallback {

        /**
         * Decoding is limited to the frame drawn by the mask view, so numbers outside that
         * rectangle are ignored.
         */
        override fun getCropRect(): Rect = viewBind.maskView.frameRect

        override fun handleDecodeResult(result: List<String>, bmp: Bitmap?) {
            //识别出的原图片
            val outImg = File(filesDir, "temp.jpeg")
            FileSystem.saveToFile(bmp, outImg)
            // The bitmap is recycled right after saving, so only the file may be used from here
            // on.
            bmp?.recycle()
            // For example, a result of ["A", "B"] opens the choice dialog, ["A"] ships A at once,
            // and an empty list asks the user to type the number.
            if (result.isEmpty()) {
                //手动输入
                showInputDialog(outImg)
            } else if (result.size > 1) {
                //选择
                showChoiceDialog(result, outImg)
            } else {
                //直接出库
                setResult(result[0])
                outputPackage(result[0], outImg)
            }
        }
    }

    /**
     * The state check runs when the delayed task fires, not when it is posted. If the user leaves
     * within the default 3000 ms, no preview starts on a paused screen.
     */
    private fun reStartScan(delay: Long = 3000L) {
        viewBind.captureView.postDelayed({
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
                && !viewBind.captureView.isPreviewing
            ) {
                startPreview()
            }
        }, delay)
    }

    private fun speaking(content: String) {
        com.vellarex.baidu.speech.speaking(content)
    }

    private fun showInputDialog(image: File) {
        EditInputDialog()
            .title("未识别到，请输入单号")
            .hint("请输入快递单号")
            .negativeText("重新拍照")
            .positiveText("提交并出库")
            .negativeListener { _, dialog ->
                dialog.dismiss()
                reStartScan()
            }.positiveListener { _, dialog ->
                val input = dialog.getInputText()
                // When the input is empty, the hint is shown as a toast and the early return keeps
                // the dialog open; the dialog is dismissed only after a non-empty number is
                // submitted.
                if (TextUtils.isEmpty(input)) {
                    toast(dialog.getInputHint())
                    return@positiveListener
                } else {
                    outputPackage(input, image)
                }
                dialog.dismiss()
            }
            .cancelListener {
                // Cancelling the dialog without either button still restarts scanning, just like
                // "retake photo".
                reStartScan()
            }
            .show(supportFragmentManager, null)
    }

    private fun showChoiceDialog(result: List<String>, image: File) {
        // Picking an item submits that number and does not restart scanning here; only cancelling
        // restarts it directly.
        SingleSelectDialog().title("误识别到多个单号,请选择")
            .items(result)
            .itemClickListener { _, position ->
                setResult(result[position])
                outputPackage(result[position], image)
            }
            .cancelListener { reStartScan() }
            .show(supportFragmentManager, null)
    }

    private fun outputPackage(input: String, file: File) {
        presenter.outputByKeyword(input, file)
    }

    override fun onOutputPackageSuccess() {
        toastCenter("出库成功")
        speaking("出库成功")
        reStartScan()
    }

    override fun onOutputPackageFail() {
        toastCenter("出库失败")
        speaking("出库失败")
        reStartScan()
    }

    override fun showWhenHasNoOrders() {
        toastCenter("未查询到该包裹")
        speaking("未查询到该包裹")
        reStartScan()
    }

    /**
     * This runs when the number matched several orders. The chosen order is shipped by its id with
     * the same photo, and the restart is tied to dismissal, so it covers both a pick and a cancel.
     */
    override fun showWhenHasMoreOrders(orders: List<DeliveryOrder>, file: File) {
        SingleSelectDialog().title("查到多个订单,请选择出库")
            .adapter(PackageOrderAdapter(context(), orders))
            .itemClickListener { _, position ->
                presenter.outputByOrderId(orders[position].id, file)
            }
            .dismissListener { reStartScan() }
            .show(supportFragmentManager, null)
    }

    /**
     * Calls the interface's own showLoading before showing the progress helper with the same
     * message.
     */
    override fun showLoading(message: String) {
        super.showLoading(message)
        progressHelper.show(message)
    }

    override fun hideLoading() {
        super.hideLoading()
        progressHelper.hide()
    }

    /**
     * The state flips before the camera call, and any exception from the flash or icon update is
     * printed and swallowed.
     */
    private fun toggleFlashLight() {
        try {
            isFlashOn = !isFlashOn
            viewBind.captureView.openFlashLight(isFlashOn)
            viewBind.btnFlash.setImageResource(if (isFlashOn) R.drawable.dispatch_ic_light else R.drawable.dispatch_ic_light_no)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Preview starts only from the permission callback, and onPause stops it.
     */
    override fun onStart() {
        super.onStart()
        PermissionTools.request(
            this,
            arrayOf(Manifest.permission.CAMERA)
        ) {
            startPreview()
        }
    }

    override fun onPause() {
        super.onPause()
        stopPreview()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    /**
     * startPreview and setResult switch between the tip and the result text, so only one of them
     * is visible at a time.
     */
    private fun startPreview() {
        viewBind.captureView.startPreview()
        viewBind.tvCaptureTip.visibility = View.VISIBLE
        viewBind.tvResult.visibility = View.INVISIBLE
    }

    private fun setResult(result: String) {
        viewBind.tvCaptureTip.visibility = View.INVISIBLE
        viewBind.tvResult.visibility = View.VISIBLE
        viewBind.tvResult.text = result
    }

    private fun stopPreview() {
        viewBind.captureView.stopPreview()
    }

    /**
     * Immersive flags are set again whenever focus changes, because the system bars can reappear
     * after dialogs or app switches.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        fullScreenImmersive()
    }

    private fun fullScreenImmersive() {
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    override fun onResume() {
        super.onResume()
    }
}
