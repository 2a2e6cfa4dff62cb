package com.eltara.courier.newcourier.module.dispatch

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.talsavel.widget.CameraScanView
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.ext.setOnDeBounceClickListener
import com.eltara.courier.base.ext.setOnTapListener
import com.eltara.courier.base.util.TextWatcherAdpater
import com.eltara.courier.newcourier.module.dispatch.decoder.PDAMobileDecoder
import com.eltara.courier.newcourier.module.dispatch.template.TemplateListActivity
import com.eltara.courier.ui.ExpressListActivity
import com.lanletix.PDAScanManager

class PackageInputFragment2 : Fragment(), PackageInputPresenter.PackageInputView {

    private var currentRuleType: PackageCodeRuleType? = null

    // 当前扫描类型：0/1 快递单号，2 手机号，3 包裹条码
    private var scanType: Int = 0

    private fun initClickEvent() {
        tv_hint_courier_num.setOnClickListener {
            stopScanAndVoiceRec()
            showKeyBoard(et_courier_number)
        }
        tv_hint_mobile.setOnClickListener {
            stopScanAndVoiceRec()
            showKeyBoard(et_phone_number)
        }
        tv_hint_pkg_code.setOnClickListener {
            stopScanAndVoiceRec()
            showKeyBoard(et_other_num_show)
        }

        et_courier_number.addTextChangedListener(object : TextWatcherAdpater() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                if (!TextUtils.isEmpty(s)) {
                    myHandler.removeCallbacks(autoRecCourierNumTask)
                    // Each edit cancels the pending recognition and re-arms it, so recognition
                    // runs only once the text has been unchanged for 1000 ms.
                    myHandler.postDelayed(autoRecCourierNumTask, 1000)
                } else {
                    // Clearing the field runs the failure path instead of waiting for the delay.
                    onRecCourierFail()
                }
            }
        })

        et_courier_number.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                (v as EditText).isCursorVisible = true
                stopCameraScan()
                scanType = 0
                if (pdaScanManager.isPDA) {
                    // The PDA scan type uses its own numbers, separate from scanType: 3 here, and
                    // 4 for the phone field.
                    pdaScanManager.setScanType(3)
                }
            }
            // Returning false lets the EditText still handle the touch, so focus and the keyboard
            // work as usual.
            false
        }

        et_phone_number.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                (v as EditText).isCursorVisible = true
                stopCameraScan()
                // Only the phone field also stops voice recognition.
                stopVoiceRecognize()
                scanType = 2
                if (pdaScanManager.isPDA) {
                    pdaScanManager.setScanType(4)
                    pdaScanManager.setImageDecoder(PDAMobileDecoder(true))
                }
            }
            false
        }

        et_other_num_show.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                (v as EditText).isCursorVisible = true
                stopCameraScan()
                scanType = 3
                if (pdaScanManager.isPDA) {
                    pdaScanManager.setScanType(3)
                }
            }
            false
        }

        // Request code 4; results must be matched on this code.
        img_logo.setOnClickListener { startActivityForResult(Intent(activity, ExpressListActivity::class.java), 4, null) }

        // The first-detection dialog takes priority. PDA scanning is chosen only if it was used
        // last time and supports all types. Otherwise the camera is used.
        if (pdaScanManager.isPDA && isPDADetectedFirstTime()) {
            showPdaDetectedFirstTimeDialog()
        } else if (isUsePDA() && isPDASupportAllTypes()) {
            showPDALayout()
            startPDAScan(scanType)
        } else {
            startCameraScan(scanType)
        }

        scan_view.setResultListener(object : CameraScanView.OnResultListener {
            override fun handleResult(result: Any?) {
                this@PackageInputFragment2.handleResult(result!!)
            }
        })
        // A tap toggles camera scanning on or off. The second callback zooms.
        scan_view.setOnTapListener({
            if (!scan_view.isScanning) {
                startCameraScan()
            } else {
                stopCameraScan()
            }
        }, { scan_view.smoothZoom() })

        iv_voice_input.setOnClickListener {
            if (voiceRecognizer.isListening) {
                stopVoiceRecognize()
            } else {
                startVoiceRecognize()
            }
        }
        tv_shelves_show.setOnDeBounceClickListener {
            // If no rule type is set, shelf clicks are ignored.
            currentRuleType?.onShelfClick()
        }
        tv_sms_charge.setOnClickListener {
            gotoSmsChargePage()
        }

        // 配置短信相关
        toolbar_option.setOnClickListener {
            optionPopupWindow.show(toolbar)
            hidePrintTypeTip()
            toolbar_option_arrow.animate().rotation(180f).start()
        }
        tv_sms_config.setOnClickListener(SmsConfigClickListener(this))
        arrayListOf<View>(layout_sms_template_tip, tv_sms_template).forEach {
            it.setOnClickListener {
                hideSmsTemplateTip()
                // Request code 6 identifies the template selection result.
                startActivityForResult(TemplateListActivity.newSelectIntent(context!!, 1, true), 6)
            }
        }

        btn_putin.setOnDeBounceClickListener {
            validateAndInputPackage()
        }

        iv_scan_courier_number.setOnClickListener {
            // Each scan icon toggles. It stops the camera only if it is already scanning for this
            // same field. Otherwise it switches scanning to this field.
            if (scan_view.isScanning && scanType == 0) {
                stopCameraScan()
            } else {
                scanCourierNumber()
            }
        }
        iv_scan_phone.setOnClickListener {
            if (scan_view.isScanning && scanType == 2) {
                stopCameraScan()
            } else {
                scanMobile()
            }
        }
        iv_scan_shelf.setOnClickListener {
            if (scan_view.isScanning && scanType == 3) {
                stopCameraScan()
            } else {
                scanPkgCode()
            }
        }
        btn_flash.setOnClickListener {
            setFlashLight()
        }
        iv_hide_sms_tip.setOnClickListener {
            // INVISIBLE keeps the tip's space in the layout.
            layout_sms_tip.visibility = View.INVISIBLE
        }

    }

    private fun startCameraScan() {
        when (scanType) {
            // Types 0 and 1 both scan the courier number.
            0, 1 -> scanCourierNumber()
            3 -> scanPkgCode()
            2 -> scanMobile()
        }
    }

    private fun startPDAScan() {
        when (scanType) {
            0 -> scanCourierNumberByPDA()
            3 -> scanPkgCodeByPDA()
            2 -> scanMobileByPDA()
        }
    }

    companion object {
        fun newInstance(): PackageInputFragment2 {
            val args = Bundle()
            val fragment = PackageInputFragment2()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 是否是第一次检测到PDA
     */
    private fun isPDADetectedFirstTime(): Boolean {
        // On a non-PDA device this returns false without reading the preference. On a PDA it is
        // true until the key is stored as false.
        return if (!pdaScanManager.isPDA) {
            false
        } else {
            AppPref.getBoolean("isPDADetectedFirstTime_input", true)
        }
    }

    /**
     * 是否上次使用过PDA
     */
    private fun isUsePDA(): Boolean {
        return if (!pdaScanManager.isPDA) {
            false
        } else {
            AppPref.getBoolean("isUsePDA_input", false)
        }
    }

    private fun setIsUsePDA(isUsePDA: Boolean) {
        AppPref.putBoolean("isUsePDA_input", isUsePDA)
    }

    /**
     * This must be assigned before initClickEvent runs, since that method reads it; any earlier
     * access throws.
     */
    private lateinit var pdaScanManager: PDAScanManager
}
