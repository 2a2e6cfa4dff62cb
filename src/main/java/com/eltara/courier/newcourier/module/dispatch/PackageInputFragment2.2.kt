package com.eltara.courier.newcourier.module.dispatch

import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View
import com.eltara.courier.R
import com.eltara.courier.newcourier.module.BusinessHelper
import com.eltara.courier.newcourier.module.dispatch.decoder.MobileResult
import com.eltara.courier.newcourier.utils.ToastUtils
import com.lanletix.PDAScanManager

class PackageInputFragment2 : Fragment(), PackageInputPresenter.PackageInputView {

    private lateinit var pdaScanManager: PDAScanManager

    private lateinit var presenter: PackageInputPresenter

    /** 当前PDA扫码类型 */
    private var scanType: Int = 0

    // 是否使用相机输入
    private fun isCameraMode() =
            sw_camera_pda.visibility != View.VISIBLE ||
                    (sw_camera_pda.visibility == View.VISIBLE && !sw_camera_pda.isChecked)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        // Every new view starts the PDA flow at the courier number.
        scanType = TYPE_SCAN_COURIER_NUMBER
        presenter.restoreTemplate()
    }


    /*
    PDA扫描结果回调处理
     */

    private fun handlePDAResult(code: Any) {
        if (!isPDAMode()) {
            return
        }
        // A result whose type does not match the current scanType is dropped without feedback.
        when (scanType) {
            // 快递单
            TYPE_SCAN_COURIER_NUMBER -> {
                if (code is String) {
                    et_courier_number.setText(code)
                    et_courier_number.setSelection(et_courier_number.text.length)
                    // 快递单号扫码后下一步：从手机号开始
                    nextStepByPDA(TYPE_SCAN_PHONE_NUMBER)
                }
            }

            // 手机
            TYPE_SCAN_PHONE_NUMBER -> {
                if (code is MobileResult) {
                    handlePDAMobileResult(code)
                }
            }

            /// 架位码
            TYPE_OTHER_NUM_SHOW -> {
                if (code is String) {
                    val pkgCode = BusinessHelper.subPackageCode(code)
                    // An empty package code leaves the shelf field and its hint unchanged.
                    if (!TextUtils.isEmpty(pkgCode)) {
                        et_other_num_show.visibility = View.VISIBLE
                        tv_hint_pkg_code.visibility = View.GONE
                        et_other_num_show.setText(pkgCode)
                    et_other_num_show.setSelection(et_other_num_show.text.length)
                    }
                }
            }
        }
    }
    
    // 从给定类型对应的输入框开始，找到第一个空的输入框并启动对应的PDA扫码
    private fun nextStepByPDA(scanType: Int) {
        // Type constants are 0, 2 and 3, so they are mapped here to list positions 0, 1 and 2; an
        // unknown type starts from the courier field.
        val start = when(scanType) {
            TYPE_SCAN_COURIER_NUMBER -> 0
            TYPE_SCAN_PHONE_NUMBER -> 1
            TYPE_OTHER_NUM_SHOW -> 2
            else -> 0
        }
        
        val et_phone = arrayListOf(
            et_courier_number,
            et_phone_number,
            et_other_num_show
        )
        // Fields before start are never revisited. The loop stops at the first empty field that
        // starts a scan; if the shelf row is hidden, no scan starts.
        for (et in et_phone.subList(start, et_phone.size)) {
            if(et.text.toString().trim().isEmpty()){
                when(et){
                    et_courier_number -> {
                        scanCourierNumberByPDA()
                        break
                    }
                    et_phone_number -> {
                        // 4：手机号扫码
                        if(pdaScanManager.isSupport(4)){
                            scanMobileByPDA()
                        }else{
                            // Without phone scanning, the step moves on through nextScanStep
                            // instead of starting a scan.
                            nextScanStep(scanType)
                        }
                        break
                    }
                    et_other_num_show -> {
                        if(layout_scan_shelfcode.visibility == View.VISIBLE){
                            // 1：架位码扫码
                            if(pdaScanManager.isSupport(1)){
                                scanPkgCodeByPDA()
                            }else{
                                nextScanStep(scanType)
                            }
                            break
                        }
                    }
                }
            }
        }
    }

    private fun handlePDAMobileResult(mobileResult: MobileResult) {
        val mobilePhones = mobileResult.mobilePhones

        // An empty result starts a rescan at once and then shows the hint.
        if (mobilePhones.isEmpty()) {
            // 转换失败,提示并重扫
            scanMobileByPDA()
            ToastUtils.showShort(getString(R.string.dispatch_hint_scan_mobile))
            return
        }

        val rightNumbers = mobilePhones.filter {
            it.status == "200"
        }
        val wrongNumbers = mobilePhones.filter {
            it.status == "500"
        }

        val rightLocalNumber = rightNumbers.filter {
            isSameCity(it.city)
        }

        val rightOutLocalNumber = rightNumbers.filter {
            !isSameCity(it.city)
        }

        when {
            // 本地手机号码一个
            rightLocalNumber.size == 1 -> {
                val mobilePhone = rightLocalNumber[0]
                populatePhoneNumberAndNextStepByPDA(mobilePhone.mobile)
            }

            // 本地手机号码多个
            rightLocalNumber.size > 1 -> {
                val mobiles = rightLocalNumber.map { it.mobile }
                showMobilePhoneChooseList(mobiles, true)
            }

            // 异地手机号码一个
            rightOutLocalNumber.size == 1 -> {
                val mobilePhone = rightOutLocalNumber[0].mobile
                showLocationDiffDialog(mobilePhone, rightOutLocalNumber[0].city, true)
            }
            // 多个正确手机号码都是异地
            rightNumbers.size > 1 -> {
                showMobilePhoneChooseList(rightNumbers.map { it.mobile }, true)
            }

            // 号码格式错误
            wrongNumbers.isNotEmpty() -> {
                // The format error is shown only when every number has status "500"; a mix of
                // statuses with no right numbers shows nothing.
                if (wrongNumbers.size == mobilePhones.size) {
                    showPhoneFormatErrorDialog(wrongNumbers[0].mobile, true)
                }
            }
        }
    }

    private fun showCameraLayout(){
        // The switch state is kept in step with the visible layout, because isCameraMode reads the
        // switch rather than the layouts.
        sw_camera_pda.isChecked = false
        layout_camera.visibility = View.VISIBLE
        layout_pda.visibility = View.GONE
        arrayOf(iv_scan_courier_number, iv_scan_phone, iv_scan_shelf).forEach { view ->
            view.visibility = View.VISIBLE
        }
        setIsUsePDA(false)
    }

    private fun showPDALayout(){
        sw_camera_pda.isChecked = true
        layout_camera.visibility = View.GONE
        layout_pda.visibility = View.VISIBLE
        arrayOf(iv_scan_courier_number, iv_scan_phone, iv_scan_shelf).forEach { view ->
            view.visibility = View.GONE
        }
        setIsUsePDA(true)
    }

    private fun isPDASupportAllTypes(): Boolean {
        // 7：支持全部扫码类型
        return pdaScanManager.isSupport(7)
    }

    companion object {

        /** 快递单 */
        const val TYPE_SCAN_COURIER_NUMBER = 0
        
        /** 电话号码 */
        const val TYPE_SCAN_PHONE_NUMBER = 2

        /** 架位码 */
        const val TYPE_OTHER_NUM_SHOW = 3

    }
}
