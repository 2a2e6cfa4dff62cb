package com.eltara.courier.newcourier.module.dispatch

import android.os.Bundle
import android.support.v4.app.Fragment
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dornemex.mylibrary.data.LoginData
import com.eltara.courier.R
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.showTimePicker
import com.eltara.courier.base.ext.toast
import com.eltara.courier.newcourier.module.BusinessHelper
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig
import com.eltara.courier.newcourier.module.dispatch.config.PkgCodePrintConfig
import com.eltara.courier.newcourier.module.dispatch.config.SmsConfig

class PackageInputFragment2 : Fragment(), PackageInputPresenter.PackageInputView {

    private var area: String? = null

    private var frame: String? = null

    private var scanType = ScanType.NONE

    /**
     * Source-only marker; the scan types are plain Int constants.
     */
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    private annotation class ScanType {
        companion object {
            const val NONE = 0
            const val SHELF_CODE = 3 //扫货架码入库
        }
    }

    private inner class PackageCodeMobileRule : PackageCodeRuleType() {

        override fun reInit(frame: String?, area: String?) {
            view.findViewById<TextView>(R.id.tv_shelves_show).text = ""
        }

        override fun initView() {
            view.findViewById<EditText>(R.id.et_phone_number).addTextChangedListener(mobileChangeWatcher)
            view.findViewById<TextView>(R.id.tv_shelves_show).text = shelfNumber
            view.findViewById<TextView>(R.id.tv_shelves_show).hint = getString(R.string.dispatch_shelves_hint_rule_tail)
        }

        override fun onShelfClick() {
            // The code is built from the mobile tail, so the shelf is only loaded once a valid
            // mobile has been entered.
            val mobile = getMobilePhone()
            if (mobile.isEmpty()) {
                getString(R.string.hint_mobile_empty).toast()
                return
            }
            if (!BusinessHelper.isMobile(mobile)) {
                getString(R.string.hint_mobile_invalid).toast()
                return
            }

            presenter.loadShelf()
        }

        override val shelfNumber: CharSequence?
            get() {

                // A shelf code needs both a frame and an area. If either is missing, the displayed
                // code is empty rather than a partial one.
                if (TextUtils.isEmpty(frame) || TextUtils.isEmpty(area)) {
                    return ""
                }

                val mobile = getMobilePhone()
                return if (BusinessHelper.isMobile(mobile)) {

                    // Takes everything from index 7 on. For an 11-digit number such as 13800001234
                    // this leaves the last four digits, 1234, which become the tail of the shelf
                    // code.
                    val tail = mobile.substring(7)
                    prettyCodeStyle(frame!!, area!!, tail, "(手机尾号)")

                } else ""

            }
    }

    private inner class PackageCodeExpressRule : PackageCodeRuleType() {
        override fun reInit(frame: String?, area: String?) {
            view.findViewById<TextView>(R.id.tv_shelves_show).text = ""
        }

        override fun initView() {
            super.initView()
            view.findViewById<EditText>(R.id.et_courier_number).addTextChangedListener(expressNumberChangeWatcher)
            view.findViewById<TextView>(R.id.tv_shelves_show).text = shelfNumber
            view.findViewById<TextView>(R.id.tv_shelves_show).hint = getString(R.string.dispatch_shelves_hint_rule_express)
        }

        override fun onShelfClick() {
            val expressNumber = getExpressNumber()
            // A tail needs at least four characters, so shorter numbers stop here and the shelf is
            // not loaded.
            if (expressNumber.isEmpty() || expressNumber.length < 4) {
                getString(R.string.hint_express_number_empty).toast()
                return
            }
            presenter.loadShelf()
        }

        override val shelfNumber: CharSequence?
            get() {

                // A shelf code needs both a frame and an area. If either is missing, the displayed
                // code is empty rather than a partial one.
                if (TextUtils.isEmpty(frame) || TextUtils.isEmpty(area)) {
                    return ""
                }

                val expressNumber = getExpressNumber()
                return if (expressNumber.length >= 4) {
                    // The last four characters become the tail. For example, "SF1234567890" gives
                    // "7890". Numbers shorter than four characters produce no code.
                    val tail = expressNumber.substring(
                        expressNumber.length - 4,
                        expressNumber.length
                    )
                    prettyCodeStyle(frame!!, area!!, tail, "(运单尾号)")
                } else ""

            }
    }

    internal inner class PackageCodePrintType(val pkgCodePrintConfig: PkgCodePrintConfig) {

        val config: PkgCodePrintConfig
            get() = pkgCodePrintConfig

        fun onSelected() {
            DispatchConfig.savePrintConfig(pkgCodePrintConfig)
            initView()
        }

        fun initView() {

            view.findViewById<TextView>(R.id.toolbar_option_title).text = config.desc

            if (config.isManualPrint) {
                view.findViewById<LinearLayout>(R.id.layout_shelves).visibility = View.GONE
                view.findViewById<LinearLayout>(R.id.layout_scan_shelfcode).visibility = View.VISIBLE
                view.findViewById<TextView>(R.id.tv_about_pkg_code).text = getString(R.string.dispatch_input_print_code)
                view.findViewById<TextView>(R.id.tv_about_pkg_code).setOnClickListener(ManualPrintListener(this))
            } else {
                view.findViewById<LinearLayout>(R.id.layout_shelves).visibility = View.VISIBLE
                view.findViewById<LinearLayout>(R.id.layout_scan_shelfcode).visibility = View.GONE

                // The shelf-code scan layout is hidden in this branch, so a running shelf-code
                // scan is stopped. Resetting to NONE keeps it from being stopped again.
                if (scanType == ScanType.SHELF_CODE) {
                    stopCameraScan()
                    scanType = ScanType.NONE
                }

                // Only managers get the configure link. Others have both the text and the listener
                // cleared so an earlier listener does not stay active.
                if (LoginData.isManager()) {
                    view.findViewById<TextView>(R.id.tv_about_pkg_code).text =
                        getString(R.string.dispatch_input_config_code)
                    view.findViewById<TextView>(R.id.tv_about_pkg_code).setOnClickListener(ConfigListener(this))
                } else {
                    view.findViewById<TextView>(R.id.tv_about_pkg_code).text = ""
                    view.findViewById<TextView>(R.id.tv_about_pkg_code).setOnClickListener(null)
                }

            }

            if (config.isAutoPrint) {
                view.findViewById<ImageView>(R.id.iv_ic_printer).visibility = View.VISIBLE
            } else {
                view.findViewById<ImageView>(R.id.iv_ic_printer).visibility = View.GONE
            }

        }

    }


    abstract class SmsSendType(protected val smsConfig: SmsConfig) {

        val config: SmsConfig
            get() = smsConfig

        /**
         * Renders the choice first, then persists it as the SMS config.
         */
        open fun onSelected() {
            initView()
            DispatchConfig.saveSmsConfig(smsConfig)
        }

        open fun onReSelected() {

        }

        open val isMobileRequired: Boolean
            get() = true

        abstract fun initView()

        abstract fun getOptionPos(): Int

        companion object {
            /**
             * The order matches getOptionPos: 0 is no SMS, 1 is immediate, 2 is timed.
             */
            val SMS_TYPE_OPTIONS: ArrayList<String> =
                arrayListOf("不发送短信", "入库时立即发送", "定时发送短信")
        }
    }

    private inner class SmsNonSend(smsConfig: SmsConfig) : SmsSendType(smsConfig) {

        /**
         * No SMS is sent, so a mobile number is not required.
         */
        override val isMobileRequired: Boolean
            get() = false

        override fun getOptionPos(): Int {
            return 0
        }

        override fun initView() {
            view.findViewById<TextView>(R.id.tv_sms_config).text =
                Html.fromHtml(
                    getString(R.string.dispatch_sms_config_none)
                )
            view.findViewById<TextView>(R.id.tv_sms_template).visibility = View.INVISIBLE
            view.findViewById<FrameLayout>(R.id.layout_sms_template_tip).visibility = View.INVISIBLE
        }

    }

    private inner class SmsImmediateSend(smsConfig: SmsConfig) : SmsSendType(smsConfig) {

        override fun initView() {
            view.findViewById<TextView>(R.id.tv_sms_config).text =
                Html.fromHtml(
                    getString(R.string.dispatch_sms_config_immediately)
                )
            view.findViewById<TextView>(R.id.tv_sms_template).visibility = View.VISIBLE
            // The template tip only shows when the presenter has no template.
            view.findViewById<FrameLayout>(R.id.layout_sms_template_tip).visibility =
                if (presenter.hasTemplate()) View.INVISIBLE else View.VISIBLE
        }

        override fun getOptionPos(): Int {
            return 1
        }

    }

    inner class SmsTimingSend(smsConfig: SmsConfig) : SmsSendType(smsConfig) {

        override fun getOptionPos(): Int {
            return 2
        }

        override fun initView() {
            view.findViewById<TextView>(R.id.tv_sms_config).text = Html.fromHtml(
                String.format(
                    getString(R.string.dispatch_sms_config_timing),
                    smsConfig.sendTimeStamp.format("yyyy.MM.dd HH:mm")
                )
            )
            view.findViewById<TextView>(R.id.tv_sms_template).visibility = View.VISIBLE
            view.findViewById<FrameLayout>(R.id.layout_sms_template_tip).visibility =
                if (presenter.hasTemplate()) View.INVISIBLE else View.VISIBLE
        }

        /**
         * Replaces the base behaviour: nothing is rendered or saved here. Instead a time picker
         * opens with time set to 60 * 60 * 1000 = 3,600,000 ms, one hour.
         */
        override fun onSelected() {
            context().showTimePicker(TimingSendCallback(this), time = 60 * 60 * 1000)
        }

        /**
         * Choosing timed sending again reopens the picker so the send time can be changed.
         */
        override fun onReSelected() {
            super.onReSelected()
            onSelected()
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
}
