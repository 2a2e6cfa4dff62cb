/*
 * Runs a package checkout scanning screen. It picks a scan source (the camera decoder, a PDA scan
 * head, or the external tool registered through SpecialTool) and trims each scanned code. It then
 * sends the code to PackageOutputViewModel as a normal receive or a reject, based on the checked
 * bottom radio button. The view model replies through one-shot events that open the choice, reject
 * or multi-customer dialogs, jump to search, or restart the camera. A weakly held handler
 * schedules delayed camera starts and a 30-second auto stop, and AppPref keeps the device choice,
 * the first-time PDA prompt and the auto-photo switch across visits.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.talsavel.widget.decoder.ZBarDecoder
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep
import com.eltara.courier.R
import com.eltara.courier.base.arch.ISupportLoading
import com.eltara.courier.base.arch.getViewModel
import com.eltara.courier.base.arch.result.EventObserver
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.cache.FileSystem
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.extractPickupCode
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.isVisible
import com.eltara.courier.base.ext.orDef
import com.eltara.courier.base.ext.showTip
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.SingleSelectDialog
import com.eltara.courier.base.util.PermissionTools
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.common.WeakHandler
import com.eltara.courier.databinding.DispatchPostPackageOutputBinding
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder
import com.eltara.courier.newcourier.module.dispatch.decoder.PDAMobileDecoder
import com.eltara.courier.newcourier.module.dispatch.dialog.MultiCustomerDialog
import com.eltara.courier.newcourier.module.dispatch.dialog.PackageRejectDialog
import com.eltara.courier.newcourier.special.SpecialTool
import com.eltara.util.CPUUtil
import com.eltara.util.SpannableUtil
import com.eltara.widget.dialog.MineYesOrNotDialog
import com.lanletix.PDAScanManager
import com.vellarex.baidu.speech.speaking
import java.io.File

class PackageOutputFragment : Fragment() {
    private lateinit var viewBind: DispatchPostPackageOutputBinding

    /**
     * Posts START_CAMERA_SCAN and STOP_CAMERA_SCAN back to this fragment; all of its messages are
     * dropped in onDestroy and on every stopCameraScan.
     */
    private val myHandler = MyHandler(this)

    /**
     * Created anew on each camera start, so it stays null until the camera has started once; its
     * imageFile goes along with receive requests when auto photo is on.
     */
    private var zBarDecoder: ZBarDecoder? = null

    /**
     * Torch state shown by btnFlash; every stopCameraScan resets it to false and the icon to
     * closed.
     */
    private var isFlashOn = false

    /**
     * Only created on 32-bit CPUs, so on other devices every safe call on it is skipped and every
     * PDA check returns false.
     */
    private var pdaScanManager: PDAScanManager? = null

    /**
     * -1 means no reject photo is pending; set in takePictureAndUpload and cleared after the
     * upload in onActivityResult.
     */
    private var currentOrderId: Long = -1
    private lateinit var viewModel: PackageOutputViewModel

    /**
     * picFile and comment carry the reject details across the round trip to the system camera
     * activity.
     */
    private var picFile: File? = null
    private var comment: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = getViewModel(this, PackageOutputViewModel::class.java)


        if (pdaScanManager == null && CPUUtil.isCPU32()) {
            pdaScanManager = PDAScanManager(context)
        }
        // PDA results take the same path as camera and external scanner results.
        pdaScanManager?.setResultListener { any,obj -> handleScanResult(obj.toString()) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DispatchPostPackageOutputBinding.inflate(inflater, container, false).let {
            // Kept for the rest of the lifecycle; initView and initData both need it, so they run
            // only after this.
            viewBind = it
            viewBind.root
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    /**
     * 扫码成功时是否自动拍照
     */
    private fun shouldTakePicWhenScan() = viewBind.layoutTakePic.isVisible() && viewBind.swTakePic.isChecked

    /**
     * 32位设备且扫描头支持类型1或2
     */
    private fun isSupportPDA(): Boolean {
        // Non-32-bit devices get false without asking the manager; otherwise either supported type
        // is enough.
        return if (CPUUtil.isCPU32()) {
            pdaScanManager?.isSupport(1) == true ||
                    pdaScanManager?.isSupport(2) == true
        } else false
    }

    private fun showScanTip(bScan: Boolean) {
        // If neither radio button is checked, the current tip text is left unchanged.
        if (bScan) {
            when {
                viewBind.rbScanBack.isChecked -> viewBind.layoutCamera.tvScanTip.text = "请扫描退回件单号/包裹编码"
                viewBind.rbScanNormal.isChecked -> viewBind.layoutCamera.tvScanTip.text = "请扫描快递单号/包裹编码"
            }
        } else {
            viewBind.layoutCamera.tvScanTip.text = "点击开启扫描"
        }

    }

    private fun initView() {
        // Defaults to true, so auto photo is on until the user turns it off.
        viewBind.swTakePic.isChecked = AppPref.getBoolean(KEY_AUTO_TAKE_PIC, true)

        // A click listener rather than a checked-change listener, so only user taps are saved.
        viewBind.swTakePic.setOnClickListener {
            AppPref.putBoolean(KEY_AUTO_TAKE_PIC, viewBind.swTakePic.isChecked)
        }
        // Reject mode hides the auto-photo row; normal mode shows it only when there is no PDA
        // support. The decoder flag is then refreshed because shouldTakePicWhenScan depends on
        // that row's visibility.
        viewBind.rgBottomMenus.setOnCheckedChangeListener { _, checkId ->
            if (checkId == R.id.rb_scan_back) {
                viewBind.layoutTakePic.gone()
            } else {
                if (!isSupportPDA()) {
                    viewBind.layoutTakePic.visible()
                }
            }
            showScanTip(true)
            //重设置自动拍照
            zBarDecoder?.setIsSaveImageWhenSuccess(shouldTakePicWhenScan())
        }
        // Attached listener first, so a change of selection here runs the handler above.
        viewBind.rgBottomMenus.check(R.id.rb_scan_normal)
        // Taps on either mode announce the mode by speech and try to start the camera;
        // startCameraScan does nothing in PDA mode.
        viewBind.rbScanBack.setOnClickListener {
            speaking("退回件出库")
            startCameraScan()
        }
        viewBind.rbScanNormal.setOnClickListener {
            speaking("扫描出库")
            startCameraScan()
        }

        // PDA-capable devices get the camera/PDA switch and never show the auto-photo row from
        // here.
        if (isSupportPDA()) {
            pdaScanManager?.setScanType(3)
            pdaScanManager?.setImageDecoder(PDAMobileDecoder())
            viewBind.swCameraPda.visible()
            viewBind.layoutTakePic.gone()
            viewBind.swCameraPda.setOnClickListener {
                if (viewBind.swCameraPda.isChecked) {
                    showPDALayout()
                } else {
                    showCameraLayout()
                    // Restart goes through the handler after 500 ms, replacing any pending start.
                    startCameraScanDelay(500)
                }
            }

        } else {
            viewBind.swCameraPda.gone()
            viewBind.layoutTakePic.visible()
        }

        viewBind.toolbar.leftView.setOnClickListener {
            activity?.onBackPressed()
        }

        viewBind.layoutCamera.layoutTipCamera.setOnClickListener {
            // Tapping the tip area toggles between scanning and stopped.
            if (!viewBind.layoutCamera.cameraScanView.isScanning) {
                startCameraScan()
            } else {
                stopCameraScan()
            }
        }

        viewBind.layoutCamera.tvSearchPhone.setOnClickListener {
            startActivity(PackageSearchActivity.newIntent(requireContext()))
        }

        viewBind.layoutPda.tvSearchManual.setOnClickListener {
            startActivity(PackageSearchActivity.newIntent(requireContext()))
        }

        viewBind.layoutCamera.btnFlash.setOnClickListener {
            setFlashLight()
        }

        viewBind.layoutCamera.cameraScanView.setResultListener {
            handleScanResult(it.toString())
        }

        viewBind.btnScanCapture.setOnClickListener {
            startActivity(PackageOutputCaptureActivity.newIntent(requireActivity()))
        }
        // Observers use viewLifecycleOwner, so they are bound to this view and not the fragment.
        initObservers()

    }

    private fun initObservers() {
        viewModel.showChoiceDialog.observe(viewLifecycleOwner, EventObserver {
            showChoiceDialog(it)
        })
        viewModel.startCameraEvent.observe(viewLifecycleOwner, EventObserver {
            startCameraScanDelay()
        })
        viewModel.showRejectDialog.observe(viewLifecycleOwner, EventObserver {
            showRejectDialog(it)
        })
        viewModel.eventSearch.observe(viewLifecycleOwner, EventObserver {
            jumpToSearch(it)
        })
        viewModel.showMultiCustomer.observe(viewLifecycleOwner, EventObserver {
            MultiCustomerDialog()
                .setData(it)
                .setOnClickListener {
                    // One id outputs that order at once with the last decoded image file; several
                    // ids open search by mobile, using an empty key when mobile is null.
                    if (it.ids.size == 1) {
                        val orderId = it.ids[0].toLong()
                        val decoder = zBarDecoder
                        viewModel.outputPackageByReceive(orderId, decoder?.imageFile)
                    } else {
                        jumpToSearch(it.mobile ?: "")
                    }
                }
                .show(childFragmentManager, null)
        })
        (activity as? ISupportLoading)?.attachLoading(viewModel.globalLoading)
    }

    private fun jumpToSearch(key: String) {
        startActivity(PackageSearchActivity.newIntent(requireContext(), key))
    }

    /**
     * True unless the PDA switch is both visible and checked; for example, on a device without PDA
     * support the switch is gone, so camera mode is always on.
     */
    private val isCameraMode get() = viewBind.swCameraPda.visibility != View.VISIBLE || !viewBind.swCameraPda.isChecked ||
            viewBind.swCameraPda.visibility != View.VISIBLE

    /**
     * 第一次提示
     */
    private fun showFirstEnterDialog() {
        context?.let { ctx ->
            ctx.showTip("新版出库提示", "扫描运单号条码或包裹编码后,会直接出库并签收", "知道了", {
                viewModel.dismissPkgDirectOutputTip()
                chooseWhichDeviceToScan()
            }) { dlg -> dlg.cancelable(false) }
        }

    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the device choice is made again after returning from search or
        // capture screens.
        if (viewModel.isShowPkgDirectOutputTip) {
            showFirstEnterDialog()
        } else {
            chooseWhichDeviceToScan()
        }
    }

    @AopKeep
    override fun onResume() {
        super.onResume()
        // Opened here and closed in onPause, so the PDA scan head is active only while the screen
        // is resumed.
        pdaScanManager?.open()
    }

    override fun onPause() {
        super.onPause()
        // Also cancels any pending delayed start, so the camera cannot restart while paused.
        stopCameraScan()
        pdaScanManager?.close()
    }

    private fun chooseWhichDeviceToScan() {
        // PDA devices show the intro dialog on the first visit, then follow the saved preference
        // (only on 32-bit); every other device uses the camera.
        if (pdaScanManager?.isPDA() == true) {
            //第一次进入该页面。显示PDA提示引导
            if (isPDADetectedFirstTime()) {
                showPdaDetectedFirstTimeDialog()
            } else {
                if (isUsePDA() && CPUUtil.isCPU32()) {
                    showPDALayout()
                } else {
                    showCameraLayout()
                    startCameraScan()
                }

            }
        } else {
            showCameraLayout()
            startCameraScan()
        }
    }

    private fun isPDADetectedFirstTime(): Boolean {
        return if (pdaScanManager?.isPDA() == true) {
            // Defaults to true until the intro dialog has been shown once.
            AppPref.getBoolean(KEY_IS_PDA_DETECTED_FIRST_TIME, true)
        } else false
    }

    private fun showPdaDetectedFirstTimeDialog() {
        MineYesOrNotDialog(context).run {

            val sb = SpannableStringBuilder().apply {
                append("检测到您的设备是红外把枪，\n支持扫描:")
                // The supported types are shown in orange; the text is empty when there is no
                // manager.
                append(SpannableUtil.color(color(R.color.font_color_orange), pdaScanManager?.getSupportTypesDesc() ?: ""))
            }
            setDialogTitle("提示")
            setContent(sb)
            setContentGravity(Gravity.CENTER)
            setLeftButtonText("忽略")
            setRightButtonText("马上使用")
            setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
                override fun leftButtonClick() {
                    showCameraLayout()
                    startCameraScan()
                }

                override fun rightButtonClick() {
                    showPDALayout()
                }
            })
            setCancelable(false)
            show()
        }
        // Cleared as soon as the dialog is shown, whatever button is pressed, so it appears only
        // once.
        AppPref.putBoolean(KEY_IS_PDA_DETECTED_FIRST_TIME, false)

    }

    override fun onDestroy() {
        // Pending messages are removed before teardown so the handler cannot call into a destroyed
        // fragment.
        myHandler.removeCallbacksAndMessages(null)
        super.onDestroy()

        // Closes the external scan tool registered in initData.
        SpecialTool.closeScanTool()
    }


    /**
     * External scan results share handleScanResult with the camera and the PDA.
     */
    private fun initData() {
        //外接扫描设备的结果回调
        SpecialTool.initScanTool { scanResult -> handleScanResult(scanResult) }
    }


    /**
     * 统一处理扫描
     * @param scanResult QR
     */
    private fun handleScanResult(scanResult: String) {
        // Blank or whitespace-only results are ignored without stopping the camera.
        if (TextUtils.isEmpty(scanResult.trim())) {
            return
        }
        // Stopping first also clears the 30-second auto stop and pending starts; the view model
        // later restarts the camera through startCameraEvent.
        stopCameraScan()
        //先去掉picup开头的，如果有的话
        var finalCode = scanResult.trim().extractPickupCode().orDef(scanResult.trim())

        // The mode is read from the radio group at the moment of the scan; with neither button
        // checked the code is dropped.
        when (viewBind.rgBottomMenus.checkedRadioButtonId) {
            R.id.rb_scan_back -> {
                viewModel.findAndRejectPackage(finalCode)
            }
            R.id.rb_scan_normal -> {
                // The decoder image is sent only when the auto-photo row is visible and switched
                // on.
                if (shouldTakePicWhenScan()) {
                    viewModel.findAndReceivePackage(finalCode, zBarDecoder?.imageFile)
                } else {
                    viewModel.findAndReceivePackage(finalCode)
                }
            }
        }

    }


    private fun startCameraScan() {
        // In PDA mode the camera is never started.
        if (!isCameraMode) {
            return
        }
        // Drops a queued start so a delayed restart does not repeat this one.
        myHandler.removeMessages(START_CAMERA_SCAN)
        // Skipped when the fragment is detached, since the permission request and the view need a
        // host.
        if (!isAdded) return
        PermissionTools.request(this, Manifest.permission.CAMERA) {
            // A fresh decoder is built after each permission grant, so the save-image flag always
            // reflects the current switch.
            zBarDecoder = ZBarDecoder()
            //自动拍照
            zBarDecoder?.setIsSaveImageWhenSuccess(shouldTakePicWhenScan())
            viewBind.layoutCamera.cameraScanView.setCustomDecoder(zBarDecoder)
            viewBind.layoutCamera.cameraScanView.startScan()
            viewBind.layoutCamera.btnFlash.visibility = View.VISIBLE
            // Arms the auto stop, so idle scanning ends after 30 seconds.
            resetTime()
            showScanTip(true)
        }
    }

    private fun stopCameraScan() {
        // Clears every message, both the auto stop and pending starts.
        myHandler.removeCallbacksAndMessages(null)
        viewBind.layoutCamera.cameraScanView.stopScan()
        isFlashOn = false
        viewBind.layoutCamera.btnFlash.setImageResource(R.drawable.flash_close)
        //隐藏闪光灯按钮
        viewBind.layoutCamera.btnFlash.visibility = View.GONE
        showScanTip(false)
    }

    private fun setFlashLight() {
        try {
            // The flag is flipped first and then applied to the torch and to the icon.
            isFlashOn = !isFlashOn
            viewBind.layoutCamera.cameraScanView.setTorch(isFlashOn)
            viewBind.layoutCamera.btnFlash.setImageResource(if (isFlashOn) R.drawable.flash_open else R.drawable.flash_close)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun resetTime() {
        myHandler.removeMessages(STOP_CAMERA_SCAN)
        // 30 * 1000 = 30000 ms; any earlier stop message is removed first so only one is pending.
        with(myHandler.obtainMessage(STOP_CAMERA_SCAN)) {
            myHandler.sendMessageDelayed(this, (30 * 1000).toLong())
        }
    }

    /**
     * The default is 1500 ms; a later call replaces an earlier pending start instead of adding a
     * second.
     */
    private fun startCameraScanDelay(delay: Long = 1500) {
        myHandler.removeMessages(START_CAMERA_SCAN)
        myHandler.sendEmptyMessageDelayed(START_CAMERA_SCAN, delay)
    }

    /**
     * 多个包裹时弹出让用户选择
     */
    private fun showChoiceDialog(orders: List<DeliveryOrder>) {


        // In reject mode the chosen order opens the reject dialog; in normal mode it is output at
        // once without a photo. Cancelling restarts the camera after the default delay.
        SingleSelectDialog()
            .title("查到多个订单,请选择出库")
            .adapter(PackageOrderAdapter(requireContext(), orders))
            .itemClickListener { _, position ->
                when (viewBind.rgBottomMenus.checkedRadioButtonId) {
                    R.id.rb_scan_back -> showRejectDialog(orders[position].id)
                    R.id.rb_scan_normal -> viewModel.outputPackageByReceive(orders[position].id)
                }
            }
            .cancelListener {
                startCameraScanDelay()
            }
            .show(childFragmentManager, null)

    }


    /**
     * 扫描结束后，弹出退回单
     */
    private fun showRejectDialog(orderId: Long) {

        PackageRejectDialog()
            .setConfirmClickListener { _, comment, needTakePhoto ->
                if (needTakePhoto) {
                    takePictureAndUpload(orderId, comment)
                } else {
                    viewModel.outputPackageByReject(orderId, comment, null)
                }
            }
            .show(childFragmentManager, null)
    }

    private fun takePictureAndUpload(orderId: Long, comment: String) {
        currentOrderId = orderId
        this.comment = comment
        PermissionTools.request(this, Manifest.permission.CAMERA) {
            // The file is named by the current time in milliseconds inside the app's temp dir.
            picFile = File(FileSystem.getTempDir(), System.currentTimeMillis().toString() + ".jpeg")
            startActivityForResult(SystemIntent.takePhotoIntent(picFile!!), 100)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed capture returns here and uploads nothing.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Uploads only when the photo file was written and an order is pending.
        if (picFile?.exists() == true && currentOrderId != -1L) {
            //拒收出库
            viewModel.outputPackageByReject(currentOrderId, comment ?: "", picFile)
            // Cleared so a later result cannot upload again for the same order.
            currentOrderId = -1
        }
    }


    /**
     * 显示相机布局
     */
    private fun showCameraLayout() {
        // Setting isChecked in code does not fire the switch's click listener, so this does not
        // re-enter the layout toggles.
        viewBind.swCameraPda.isChecked = false
        viewBind.layoutCamera.root.visibility = View.VISIBLE
        viewBind.layoutPda.root.visibility = View.GONE
        // Saves the choice so chooseWhichDeviceToScan reuses it on later starts.
        setIsUsePDA(false)

        when (viewBind.rgBottomMenus.checkedRadioButtonId) {
            R.id.rb_scan_back -> {
                speaking("退回件出库")
            }
            R.id.rb_scan_normal -> {
                speaking("扫描出库")
            }
        }

    }

    /**
     * 显示PDA布局
     */
    private fun showPDALayout() {
        viewBind.swCameraPda.isChecked = true
        viewBind.layoutCamera.root.visibility = View.GONE
        viewBind.layoutPda.root.visibility = View.VISIBLE
        // Leaving camera mode stops the camera and its timers.
        stopCameraScan()
        setIsUsePDA(true)
        when (viewBind.rgBottomMenus.checkedRadioButtonId) {
            R.id.rb_scan_back -> {
                speaking("退回件出库")
            }
            R.id.rb_scan_normal -> {
                speaking("扫描出库")
            }
        }
    }

    private fun isUsePDA(): Boolean {
        // Non-PDA devices always report false, whatever is saved.
        return if (pdaScanManager?.isPDA() == true) {
            AppPref.getBoolean(KEY_IS_USE_PDA, false)
        } else false
    }

    private fun setIsUsePDA(isUsePDA: Boolean) {
        AppPref.putBoolean(KEY_IS_USE_PDA, isUsePDA)
    }

    /**
     * get() yields the fragment or null once it is gone, so stray messages do nothing.
     */
    private class MyHandler(outer: PackageOutputFragment) : WeakHandler<PackageOutputFragment>(outer) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                STOP_CAMERA_SCAN -> {
                    get()?.stopCameraScan()
                }
                START_CAMERA_SCAN -> {
                    get()?.startCameraScan()
                }
            }
        }
    }


    companion object {

        /**
         * AppPref keys for the one-time PDA prompt, the saved device choice and the auto-photo
         * switch.
         */
        private const val KEY_IS_PDA_DETECTED_FIRST_TIME = "isPDADetectedFirstTime_output"
        private const val KEY_IS_USE_PDA = "isUsePDA_input"
        /**
         * Handler message codes; only these two are handled.
         */
        private const val STOP_CAMERA_SCAN = 10
        private const val START_CAMERA_SCAN = 20
        private const val KEY_AUTO_TAKE_PIC = "auto_take_pic"

        /**
         * The fragment takes no arguments; the bundle is empty.
         */
        fun newInstance(): PackageOutputFragment {
            val args = Bundle()
            val fragment = PackageOutputFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
