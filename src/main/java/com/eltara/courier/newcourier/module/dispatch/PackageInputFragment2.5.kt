package com.eltara.courier.newcourier.module.dispatch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dornemex.mylibrary.db.DBHelper
import com.dornemex.mylibrary.util.regex.RegexUtils
import com.eltara.courier.R
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.hideKeyboard
import com.eltara.courier.base.ext.load
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ext.showKeyboard
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.courier.newcourier.module.BusinessHelper
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig
import com.eltara.courier.newcourier.module.dispatch.decoder.MobileResult
import com.eltara.courier.newcourier.module.dispatch.entity.FrameAreas
import com.eltara.courier.newcourier.module.dispatch.viewmodel.PackageInputViewModel
import com.eltara.courier.newcourier.module.shelves.ShelvesUtil
import com.eltara.courier.newcourier.utils.ToastUtils
import com.eltara.util.ToastUtil
import com.eltara.widget.dialog.MineYesOrNotDialog
import com.lanletix.PDAScanManager
import com.vellarex.iflytek.VoiceRecognizer
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp

class PackageInputFragment2 : Fragment(), PackageInputPresenter.PackageInputView {

    companion object {
        fun newInstance(): PackageInputFragment2 {
            val args = Bundle()
            val fragment = PackageInputFragment2()
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var presenter: PackageInputPresenter

    private lateinit var pdaScanManager: PDAScanManager

    private var scanType = 0

    private var isMobileStick = false

    private lateinit var myHandler: MyHandler

    private lateinit var voiceRecognizer: VoiceRecognizer

    private val voiceRecognizeRunnable = Runnable { startVoiceRecognize() }

    private lateinit var viewModel: PackageInputViewModel

    private fun showPdaDetectedFirstTimeDialog() {
        //判断PDA是否是支持所有类型的
        val isPDASupportAllTypes = isPDASupportAllTypes()
        //显示设备检测弹框
        val pdaDetectedDialog = MineYesOrNotDialog(context)
        val str = SpannableStringBuilder()
        str.append("检测到您的设备是红外把枪，\n支持扫描:")
        val tip = SpannableUtil.color(context!!.color(R.color.font_color_orange), pdaScanManager.supportTypesDesc)
        str.append(tip)
        pdaDetectedDialog.setDialogTitle("提示")
        pdaDetectedDialog.setContent(str)
        pdaDetectedDialog.setContentGravity(Gravity.CENTER)
        // Without full type support only the left button is offered, which keeps camera scanning.
        if (isPDASupportAllTypes) {
            pdaDetectedDialog.setLeftButtonText("忽略")
            pdaDetectedDialog.setRightButtonText("马上使用")
        } else {
            pdaDetectedDialog.setLeftButtonText("知道了")
            pdaDetectedDialog.hideRightButton()
        }

        pdaDetectedDialog.setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
            override fun leftButtonClick() {
                showCameraLayout()
                startCameraScan(scanType)
            }

            override fun rightButtonClick() {
                showPDALayout()
                stopCameraScan()
                startPDAScan(scanType)
            }
        })
        // Not cancelable, so one of the two buttons must be pressed and either camera or PDA
        // scanning always starts.
        pdaDetectedDialog.setCancelable(false)
        pdaDetectedDialog.show()
        // The flag is cleared as soon as the dialog is shown, whichever button is pressed later,
        // so this dialog appears only once.
        AppPref.putBoolean("isPDADetectedFirstTime_input", false)
    }

    /**
     * 显示软键盘
     *
     * @param editText
     */
    private fun showKeyBoard(editText: EditText) {
        // The cursor is re-enabled because hideSoftInput() turns it off.
        editText.isCursorVisible = true
        editText.requestFocus()
        activity?.showKeyboard(editText)
    }

    /**
     * 清除焦点，关闭软键盘
     */
    private fun hideSoftInput() {
        activity?.hideKeyboard()
        val inputs = arrayListOf(view!!.findViewById<EditText>(R.id.et_courier_number),
                view!!.findViewById<EditText>(R.id.et_phone_number),
                view!!.findViewById<EditText>(R.id.et_other_num_show))
        for (input in inputs) {
            input.clearFocus()
            input.isCursorVisible = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Codes 5 and 6 are handled whatever the result code; 4 and 1 only on RESULT_OK.
        if (requestCode == 5) {
            viewModel.updateSmsCount()
        }
        if (requestCode == 6) {
            presenter.restoreTemplate()
        }
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                4 -> {
                    // A null intent skips the update. A missing "number" extra leaves
                    // courierCompany null.
                    data?.run {
                        //更新选择的快递公司
                        courierCompany = getStringExtra("number")
                        //更新快递公司logo
                        val logoUrl = getStringExtra("logoUrl")
                        view!!.findViewById<ImageView>(R.id.img_logo).loadCircle(logoUrl)
                    }
                }
                1 -> {
                    refreshCodeRuleType(DispatchConfig.packageCodeRule)
                }
            }
        }
    }

    /**
     * 开始语音识别
     */
    private fun startVoiceRecognize() {
        // Stores voice as the phone input method. nextScanStep reads it, so once voice has
        // started, later phone steps use voice instead of scanMobile() until the method is saved
        // as 0 again.
        DispatchConfig.saveMobileInputMethod(1)
        stopCameraScan()
        showVoiceRecHint()
        speaking("请说出手机号码")
        val imageView = view!!.findViewById<ImageView>(R.id.iv_voice_input)
        imageView.load(R.drawable.speaking)
        voiceRecognizer.startListening()
        hideSoftInput()
    }

    /**
     * 停止语音识别
     */
    private fun stopVoiceRecognize() {
        // view!! throws once the view is gone. The catch only logs it, and the remaining steps are
        // then skipped.
        try {
            val imageView = view!!.findViewById<ImageView>(R.id.iv_voice_input)
            imageView.load(R.drawable.img_voice_nor)
            // Also cancels a delayed start posted by startVoiceRecDelay.
            myHandler.removeCallbacks(voiceRecognizeRunnable)
            voiceRecognizer.stopListening()
            hideVoiceRecHint()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 自动匹配快递公司
     */
    private fun autoRecCourierNum(kuaidiNum: String) {
        presenter.autoRecCourierNum(kuaidiNum)
    }

    /**
     * @see PackageInputPresenter.PackageInputView.onRecCourierNumSuccess
     */
    override fun onRecCourierNumSuccess(company: String?) {
        courierCompany = company
        //根据comCode到DB查询对应的logoUrl
        val logoUrl = DBHelper.getLogoUrlByComcode(RxRetrofitApp.getApplication(), company)
        view!!.findViewById<ImageView>(R.id.img_logo).visibility = View.VISIBLE
        // A null or empty company shows the placeholder logo, and the logo is made visible in both
        // cases.
        if (!TextUtils.isEmpty(company)) {
            view!!.findViewById<ImageView>(R.id.img_logo).loadCircle(logoUrl)
        } else {
            view!!.findViewById<ImageView>(R.id.img_logo).loadCircle(R.drawable.none)
        }
    }

    /**
     * @see PackageInputPresenter.PackageInputView.onRecCourierFail
     */
    override fun onRecCourierFail() {
        // Set to empty rather than null, so isYuanTong() is false.
        courierCompany = ""
        view!!.findViewById<ImageView>(R.id.img_logo).visibility = View.VISIBLE
        view!!.findViewById<ImageView>(R.id.img_logo).loadCircle(R.drawable.none)
    }

    private fun showDoubleDialog(data: List<FrameAreas>) {
        // If currentRuleType is null, the chosen frame and area are dropped.
        ShelvesUtil.showChooseDialog(activity!!, data) { frame, area -> this.currentRuleType?.onShelfConfirm(frame, area) }
    }

    override fun showLoading(message: String) {
        super.showLoading(message)
        progressHelper.show(message)
    }

    override fun hideLoading() {
        super.hideLoading()
        progressHelper.hide()
    }

    override fun onLoadShelfSuccess(data: List<FrameAreas>) {
        // An empty shelf list opens no dialog.
        if (!data.isEmpty()) {
            showDoubleDialog(data)
        }
    }

    /**
     * 得到活动上下文
     */
    override fun context(): Context = context!!

    fun showToast(toast: String) {
        ToastUtil.show(activity, toast)
    }

    private var frame: String? = null
    private var area: String? = null
    private var courierCompany: String? = null
    var currentRuleType: PackageCodeRuleType? = null

    private fun startVoiceRecDelay(delay: Long) {
        // Cancelling first keeps at most one pending start, and a repeated call restarts the
        // delay.
        myHandler.removeCallbacks(voiceRecognizeRunnable)
        myHandler.postDelayed(voiceRecognizeRunnable, delay)
    }

    /**
     * 处理扫描结果
     */
    private fun handleResult(result: Any?) {
        // Results are handled here only in camera mode.
        if (!isCameraMode()) {
            return
        }
        // 0 is the courier number, 1 and 2 expect a MobileResult, and 3 is the package code. A
        // result of the wrong type is ignored.
        when (scanType) {
            0 -> {
                if (result is String) {
                    if (RegexUtils.getKuaidiNum(result)) {
                        view!!.findViewById<EditText>(R.id.et_courier_number).setText(result)
                        // Places the cursor after the scanned text.
                        view!!.findViewById<EditText>(R.id.et_courier_number).setSelection(view!!.findViewById<EditText>(R.id.et_courier_number).text.length)
                        view!!.findViewById<TextView>(R.id.tv_scan_result).text = result
                        // A stick phone goes to step 1 (scanMobileStick), any other to step 2.
                        if (isMobileStick) {
                            nextScanStep(1)
                        } else {
                            nextScanStep(2)
                        }
                    } else {
                        view!!.findViewById<TextView>(R.id.tv_scan_tip).text = getString(R.string.dispatch_hint_scan_courier_num)
                        ToastUtils.showShort(getString(R.string.dispatch_hint_scan_courier_num))
                    }
                }
            }
            1 -> {
                if (result is MobileResult) {
                    handlePhoneLocationResult(result)
                }
            }
            2 -> {
                if (result is MobileResult) {
                    handlePhoneLocationResult(result)
                }
            }
            3 -> {
                if (result is String) {
                    // An empty result means the scan gave no package code. The tip is shown and
                    // the camera keeps running.
                    var pkgCode = BusinessHelper.subPackageCode(result)
                    if (!TextUtils.isEmpty(pkgCode)) {
                        view!!.findViewById<EditText>(R.id.et_other_num_show).setText(pkgCode)
                        view!!.findViewById<TextView>(R.id.tv_scan_result).text = pkgCode
                        // The package code is the last step, so scanning ends here.
                        stopCameraScan()
                    } else {
                        view!!.findViewById<TextView>(R.id.tv_scan_tip).text = getString(R.string.dispatch_hint_scan_pkg_code)
                    }
                }
            }
        }
    }

    /**
     * 手机号输入框是否为空
     */
    private fun isMobileEmpty(): Boolean {
        // Trimmed, so whitespace-only input counts as empty.
        return TextUtils.isEmpty(view!!.findViewById<EditText>(R.id.et_phone_number).text.toString().trim())
    }

    /**
     * 下一步扫描
     * @param nextInputType 手机号/包裹号
     */
    private fun nextScanStep(nextInputType: Int) {
        val pkgCode = view!!.findViewById<EditText>(R.id.et_other_num_show).text.toString().trim()
        // Phone steps (1 and 2) run only while the phone field is empty. Otherwise the flow goes
        // to the package code, but only when the shelf-code layout is visible and the package code
        // is still empty; in every other case the camera stops. For example, nextScanStep(2) with
        // a phone already filled and an empty, visible shelf code calls scanPkgCode().
        if (nextInputType <= 2 && isMobileEmpty()) {
            if (nextInputType == 2) {
                if (DispatchConfig.getMobileInputMethod() == 0) {
                    scanMobile()
                } else {
                    startVoiceRecognize()
                }
            } else if (nextInputType == 1) {
                scanMobileStick()
            }
        } else {
            // Any nextInputType above 3 always stops the camera.
            if (nextInputType <= 3
                    && view!!.findViewById<LinearLayout>(R.id.layout_scan_shelfcode).visibility == View.VISIBLE
                    && TextUtils.isEmpty(pkgCode)) {
                scanPkgCode()
            } else {
                stopCameraScan()
            }
        }
    }

    /**
     * 获取手机号码
     * @return 手机号码
     */
    private fun getMobilePhone(): String {
        return view!!.findViewById<EditText>(R.id.et_phone_number).text.toString().trim()
    }

    /**
     * @return 运单号
     */
    private fun getExpressNumber(): String {
        return view!!.findViewById<EditText>(R.id.et_courier_number).text.toString().trim()
    }

    /**
     * 判断输入的快递公司
     * @return 是否是圆通
     */
    private fun isYuanTong(): Boolean {
        // Exact, case-sensitive comparison.
        return courierCompany == "yuantong"
    }

}
