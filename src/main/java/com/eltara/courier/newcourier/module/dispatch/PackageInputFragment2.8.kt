package com.eltara.courier.newcourier.module.dispatch

import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View
import com.dornemex.mylibrary.data.LoginData
import com.eltara.courier.R
import com.eltara.courier.base.ext.toast
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig
import com.eltara.courier.newcourier.module.dispatch.config.PkgCodePrintConfig
import com.eltara.courier.newcourier.module.dispatch.config.SmsConfig
import com.eltara.courier.newcourier.module.dispatch.decoder.MobileResult
import com.eltara.courier.newcourier.utils.ToastUtils
import kotlinx.android.synthetic.main.fragment_package_input.*
import java.util.Date

// This file holds one part of PackageInputFragment2: the dispatch screen's scan and input handling,
// covering view hints, camera and flash controls, code rule, print and SMS type selection, and phone number results.
// Members used here but declared in other parts of the class:
//   private fun nextStepByPDA(scanType: Int)
//   private fun hideScanPhoneTip()
//   private fun startCameraScan()
//   private fun startVoiceRecDelay(delay: Long)
//   private fun nextScanStep(nextInputType: Int)
//   private fun stopCameraScan()
//   private fun startCameraScan(scanType: Int)
//   private fun showMobilePhoneChooseList(mobiles: List<String>, isPDAScan: Boolean = false)
//   private fun showPhoneFormatErrorDialog(s: String?, z: Boolean)
//   private fun showLocationDiffDialog(s: String?, s1: String?, z: Boolean)
//   private fun getExpressTailRule(): PackageCodeExpressRule
//   private fun getMobileTailRule(): PackageCodeMobileRule
//   private fun getSeqTailRule(): PackageCodeSeqRule
//   private class MyHandler : WeakHandler<PackageInputFragment2>
//   abstract class PackageCodeRuleType
//   class PackageCodePrintType
//   abstract class SmsSendType
//   private class SmsNonSend : SmsSendType
//   private class SmsImmediateSend : SmsSendType
//   class SmsTimingSend : SmsSendType
class PackageInputFragment2 : Fragment(), PackageInputPresenter.PackageInputView {

    private lateinit var myHandler: MyHandler

    private var isFlashOn = false
    private var scanType = 0
    private var currentRuleType: PackageCodeRuleType? = null
    private lateinit var packageCodePrintType: PackageCodePrintType
    private lateinit var smsSendType: SmsSendType

    private fun showVoiceRecHint() {
        et_phone_number.visibility = View.GONE
        tv_hint_mobile.visibility = View.VISIBLE
        tv_hint_mobile.text = getString(R.string.dispatch_hint_speak_mobile_ing)
    }

    private fun hideVoiceRecHint() {
        et_phone_number.visibility = View.VISIBLE
        tv_hint_mobile.visibility = View.GONE
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The scan restarts with the current scanType whatever requestCode or grantResults hold.
        startCameraScan(scanType)
    }

    private fun scanCourierNumber() {
        startCameraScan(0)
    }

    private fun scanPkgCode() {
        val visibility = layout_scan_shelfcode.visibility
        // Type 3 is used while the shelf code layout is visible, and type 0 otherwise.
        if (visibility == View.VISIBLE) {
            //手动编号和货架编号,更换扫描类型
            startCameraScan(3)
        } else {
            startCameraScan(0)
        }
    }

    private fun scanMobile() {
        hideScanPhoneTip()
        //扫码输入的时候，标识默认语音输入取消。（拍照输入和扫码输入，都是扫码，可以归类一样）
        DispatchConfig.saveMobileInputMethod(0)
        startCameraScan(2)
    }

    private fun scanMobileStick() {
        hideScanPhoneTip()
        startCameraScan(1)
    }

    private fun setFlashLight() {
        try {
            // The flag is flipped before setTorch, and any exception from the torch is only
            // printed.
            isFlashOn = !isFlashOn
            scan_view.setTorch(isFlashOn)
            btn_flash.setImageResource(if (isFlashOn) R.drawable.flash_open else R.drawable.flash_close)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun resetTime() {
        // Any pending message 10 is removed first, so only one is ever queued. It fires 60 000 ms
        // after the last call.
        myHandler.removeMessages(10)
        val msg = myHandler.obtainMessage(10)
        myHandler.sendMessageDelayed(msg, 1000 * 60)
    }

    /**
     * 根据规则编号切换扫码规则
     */
    private fun refreshCodeRuleType(rule: Int) {
        val type = when (rule) {
            1 -> mobileTailRule
            2 -> expressTailRule
            else -> seqTailRule
        }
        // initView runs only when the rule type actually changes, so choosing the same rule again
        // does not rebuild the view.
        if (currentRuleType == null || currentRuleType != type) {
            //规则不一致，做刷新处理
            currentRuleType = type
            currentRuleType?.initView()
        }
    }

    private fun restorePkgCodePrintType(): PackageCodePrintType {

        val config = DispatchConfig.getPrintConfig()
        return PackageCodePrintType(config)

    }

    //打印类型切换
    private fun selectPkgCodePrintType(index: Int) {
        // Indexes outside 0..2 fall back to print config 0.
        val type = when (index) {
            0 -> PackageCodePrintType(PkgCodePrintConfig(0))
            1 -> PackageCodePrintType(PkgCodePrintConfig(1))
            2 -> PackageCodePrintType(PkgCodePrintConfig(2))
            else -> PackageCodePrintType(PkgCodePrintConfig(0))

        }
        packageCodePrintType = type
        packageCodePrintType.onSelected()
    }

    private fun restoreSmsSendType(): SmsSendType {
        val smsConfig = DispatchConfig.getSmsConfig()
        // Unknown stored types also fall back to immediate send.
        return when (smsConfig.type) {
            0 -> SmsNonSend(smsConfig)
            1 -> SmsImmediateSend(smsConfig)
            2 -> kotlin.run {
                // A timed send whose stored timestamp has already passed is replaced by immediate
                // send with a fresh config, not the saved one.
                if (smsConfig.sendTimeStamp < Date().time) {
                    //记录时间是以前，说明已过了那一刻，直接重置
                    SmsImmediateSend(SmsConfig(1))
                } else {
                    SmsTimingSend(smsConfig)
                }
            }
            else -> SmsImmediateSend(SmsConfig(1))
        }
    }

    fun selectSmsSendType(index: Int) {
        // Tapping the current option keeps the existing instance and calls onReSelected. Only a
        // different option builds a new type with a default config.
        if (index == smsSendType.optionPos) {
            //再次点击当前选项
            smsSendType.onReSelected()
        } else {
            val smsType = when (index) {
                0 -> SmsNonSend(SmsConfig(0))
                1 -> SmsImmediateSend(SmsConfig(1))
                2 -> SmsTimingSend(SmsConfig(2))
                else -> SmsNonSend(SmsConfig(0))
            }
            this.smsSendType = smsType
            smsType.onSelected()
        }
    }

    /**
     * 与自己当前城市比对，判断是否是同一个城市
     * 后台返回的城市带市中心，比如“北京市”，需要转换一下
     */
    private fun isSameCity(city: String?): Boolean {
        val mktInfo = LoginData.getInstance().mktInfo
        val nowCity = mktInfo.city
        // A null or empty city never matches. "市" is stripped on both sides, so "北京市" and "北京"
        // compare equal.
        return if (TextUtils.isEmpty(city)) {
            false
        } else city!!.replace("市", "") == nowCity.replace("市", "")
    }

    private fun populatePhoneNumberAndNextStep(phone: String?) {
        populatePhoneNumber(phone)

        nextScanStep(3)
    }

    //手持终端扫码后填入号码并进入下一步
    private fun populatePhoneNumberAndNextStepByPDA(phone: String?) {
        populatePhoneNumber(phone)

        nextStepByPDA(3)
    }

    private fun populatePhoneNumber(phone: String?) {
        tv_hint_mobile.visibility = View.GONE
        et_phone_number.visibility = View.VISIBLE
        et_phone_number.setText(phone)
        // The cursor is placed after the last character of the filled number.
        et_phone_number.setSelection(et_phone_number.text.length)
        tv_scan_result.text = phone
    }

    /**
     * 处理手机号结果
     */
    private fun handlePhoneLocationResult(result: MobileResult) {
        result.run {
            // Once the daily recognition count is reached, the camera stops and voice input starts
            // after 2000 ms.
            if ("ERROR_REACH_DAILY_COUNT" == error) {
                toast(getString(R.string.dispatch_hint_ocr_reach_daily_count))
                stopCameraScan()
                startVoiceRecDelay(2000)
            } else {
                val mobilePhones = result.mobilePhones
                if (mobilePhones.isEmpty()) {
                    // With scanType 1, an empty result still moves on to step 2 instead of asking
                    // for another scan.
                    if (scanType == 1) {
                        nextScanStep(2)
                    } else {
                        tv_scan_tip.text = getString(R.string.dispatch_hint_scan_mobile)
                        ToastUtils.showShort(getString(R.string.dispatch_hint_scan_mobile))
                    }
                } else {
                    // Entries with status "200" are usable numbers; entries with status "500" are
                    // only used to report a format error.
                    val result = mobilePhones.filter { it.status == "200" }
                    val formatResult = mobilePhones.filter { it.status == "500" }
                    //优先匹配同城，否则选择列表
                    val sameCityResult = result.filter { isSameCity(it.city) }
                    val diffCityResult = result.filter { !isSameCity(it.city) }
                    // Priority order: one same-city number is filled in and the scan moves on;
                    // several same-city numbers go to a list; one other-city number needs
                    // confirmation in a dialog; several numbers in total go to a list.
                    if (sameCityResult.size == 1) {
                        populatePhoneNumberAndNextStep(sameCityResult[0].mobile)
                    } else if (sameCityResult.size > 1) {
                        stopCameraScan()
                        showMobilePhoneChooseList(sameCityResult.map { it.mobile }, true)
                    } else if (diffCityResult.size == 1) {
                        stopCameraScan()
                        showLocationDiffDialog(diffCityResult[0].mobile, diffCityResult[0].city)
                    } else if (result.size > 1) {
                        stopCameraScan()
                        showMobilePhoneChooseList(result.map { it.mobile })
                    } else {
                        // The format error dialog only appears when every returned entry has
                        // status "500". A mix with other statuses falls through to the scanType
                        // check.
                        if (formatResult.isNotEmpty() && formatResult.size == mobilePhones.size) {
                            stopCameraScan()
                            showPhoneFormatErrorDialog(formatResult[0].mobile)
                        } else if (scanType == 1) {
                            nextScanStep(2)
                        }
                    }
                }
            }
        }
    }

}
