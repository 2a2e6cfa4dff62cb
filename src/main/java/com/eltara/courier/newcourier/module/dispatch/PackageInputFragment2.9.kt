package com.eltara.courier.newcourier.module.dispatch

import android.os.Bundle
import android.os.Message
import android.support.v4.app.Fragment
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ui.dialog.SingleChoiceDialog
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.courier.base.util.TextWatcherAdpater
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig
import com.eltara.courier.sms.WeakHandler
import com.eltara.util.UmengEventCountHelper
import com.eltara.widget.dialog.MineYesOrNotDialog
import com.lanletix.PDAScanManager

// This excerpt is part of the PackageInputFragment2 class. It covers the phone-number
// confirmation dialogs, phone-number formatting, the message handler, and the
// shelf and package-code rule types.
// Members declared elsewhere in the class that this excerpt uses:
//   constructor PackageInputFragment2()
//   private val presenter: PackageInputPresenter
//   private val packageCodePrintType: PackageCodePrintType
//   private fun startVoiceRecognize()
//   fun context(): Context
//   private fun stopCameraScan()
//   private fun scanPkgCode()
//   private fun scanMobile()
//   private fun populatePhoneNumberAndNextStep(phone: String)
//   private fun populatePhoneNumberAndNextStepByPDA(phone: String)
//   private inner class PackageCodeMobileRule : PackageCodeRuleType
//   private inner class PackageCodeExpressRule : PackageCodeRuleType
class PackageInputFragment2 : Fragment(), PackageInputPresenter.PackageInputView {
    companion object {
        fun newInstance(): PackageInputFragment2 {
            val args = Bundle()
            val fragment = PackageInputFragment2()
            fragment.arguments = args
            return fragment
        }
    }

    private var area: String? = null
    private var frame: String? = null

    private lateinit var pdaScanManager: PDAScanManager


    private fun showMobilePhoneChooseList(mobiles: List<String>, isPDAScan: Boolean) {
        SingleChoiceDialog()
            .title("提示")
            .hint("识别到" + mobiles.size + "个号码，请选出正确的收件人号码")
            .adapter(PackageInputMobileAdapter(context(), mobiles))
            .itemClickListener { _, position ->
                if (isPDAScan) {
                    populatePhoneNumberAndNextStepByPDA(mobiles.get(position))
                } else {
                    populatePhoneNumberAndNextStep(mobiles.get(position))
                }
            }
            .negative("号码不对，重新扫描",
                {
                    // In PDA mode, rescanning stops the camera scan. In other modes it restarts
                    // mobile scanning.
                    if (isPDAScan) {
                        stopCameraScan()
                    } else {
                        scanMobile()
                    }
                }
            )
            .dismissListener {
                // This runs on every dismissal, whether a number was picked or rescanning was
                // chosen, so the scanner is always reopened.
                pdaScanManager.open()
            }
            .show(childFragmentManager, null)
        // The PDA scanner stays closed while the list is open, so hardware scans cannot arrive
        // during the choice. The dismiss listener reopens it.
        pdaScanManager.close()
    }

    private fun showPhoneFormatErrorDialog(phone: String, isPDAScan: Boolean = false) {
        MineYesOrNotDialog(context()).run {
            setDialogTitle("该手机号码格式错误,请确认是否正确")
            setDialogTitleSize(16)
            setContent(convertPhoneNumStyle(phone))
            setLeftButtonText("重新扫描")
            setRightButtonText("继续录入")
            setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
                override fun leftButtonClick() {
                    if (isPDAScan) {
                        stopCameraScan()
                    } else {
                        scanMobile()
                    }
                }

                override fun rightButtonClick() {
                    if (isPDAScan) {
                        populatePhoneNumberAndNextStepByPDA(phone)
                    } else {
                        populatePhoneNumberAndNextStep(phone)
                    }
                }
            })
            setOnDismissListener {
                pdaScanManager.open()
            }
            show()
            // The scanner is closed after the dialog is shown and reopened by the dismiss
            // listener, pairing each close with one open.
            pdaScanManager.close()
            show()

        }
        UmengEventCountHelper.countEvent("put_in_phone_adress_area_not_same")
    }

    private fun showLocationDiffDialog(phone: String, city: String, isPDAScan: Boolean = false) {
        val title = SpannableStringBuilder()
        title.append("该手机号码归属地为:")
        // Only the city name is tinted orange. The text around it keeps the default title colour.
        title.append(
            SpannableUtil.color(
                color(context!!, R.color.font_color_orange),
                city
            )
        )
        title.append(",请确认是否正确")
        MineYesOrNotDialog(context()).run {
            setDialogTitle(title)
            setDialogTitleSize(16)
            setContent(convertPhoneNumStyle(phone))
            setLeftButtonText("重新扫描")
            setRightButtonText("继续录入")
            setButtonClickListener(object : MineYesOrNotDialog.ButtonClickListener {
                override fun leftButtonClick() {
                    if (isPDAScan) {
                        stopCameraScan()
                    } else {
                        scanMobile()
                    }
                }

                override fun rightButtonClick() {
                    if (isPDAScan) {
                        populatePhoneNumberAndNextStepByPDA(phone)
                    } else {
                        populatePhoneNumberAndNextStep(phone)
                    }
                }
            })
            setOnDismissListener {
                pdaScanManager.open()
            }
            show()
            // The scanner is closed while this dialog is up. The dismiss listener reopens it.
            pdaScanManager.close()
        }
        UmengEventCountHelper.countEvent("put_in_phone_adress_area_not_same")
    }

    /**
     * This groups the number as 3-4-rest with two spaces between groups. "13812345678" becomes
     * "138  1234  5678", "12345" becomes "123  45", and anything of 3 characters or fewer is
     * returned unchanged.
     */
    private fun convertPhoneNumStyle(phone: String): String {
        var phoneNum = StringBuffer()
        if (phone.length > 3) {
            val tmpA = phone.substring(0, 3)
            phoneNum.append(tmpA)
            phoneNum.append("  ")
        }
        if (phone.length > 7) {
            val tmpB = phone.substring(3, 7)
            phoneNum.append(tmpB)
            phoneNum.append("  ")
            val tmpC = phone.substring(7)
            phoneNum.append(tmpC)
        } else {
            // 不足 8 位时剩余部分原样显示
            phoneNum.append(if (phone.length > 3) phone.substring(3) else phone)
        }
        return phoneNum.toString()
    }

    /**
     * The rules are created on first use. As inner classes they read the fragment's current frame
     * and area.
     */
    private val expressTailRule by lazy { PackageCodeExpressRule() }

    private val mobileTailRule by lazy { PackageCodeMobileRule() }

    private val seqTailRule by lazy { PackageCodeSeqRule() }

    private val progressHelper by lazy {
        ProgressHelper().apply {
            initProgressBar(context())
        }
    }


    /**
     * The fragment is held through WeakHandler. When get() returns null the message is dropped
     * silently. Unknown what values are ignored.
     */
    private class MyHandler(pkg: PackageInputFragment2) : WeakHandler<PackageInputFragment2>(pkg) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1 -> get()?.apply {
                    startVoiceRecognize()
                }
                3 -> get()?.apply {
                    scanPkgCode()
                }
                10 -> get()?.apply {
                    stopCameraScan()
                }
            }
        }
    }


    abstract inner class PackageCodeRuleType {

        /**
         * Any edit to the phone number recomputes the package code from the fragment's current
         * frame and area.
         */
        protected val mobileChangeWatcher: TextWatcherAdpater = object : TextWatcherAdpater() {
            override fun afterTextChanged(s: Editable?) {
                reInit(frame, area)
            }
        }
        protected val expressNumberChangeWatcher: TextWatcherAdpater =
            object : TextWatcherAdpater() {
                override fun afterTextChanged(s: Editable?) {
                    reInit(frame, area)
                }
            }

        open val isMobileRequired: Boolean
            get() = true

        /**
         * The watchers are detached here, so subclasses that want them must add them again after
         * calling super. Removing a watcher that was never added does nothing.
         */
        open fun initView() {
            view!!.findViewById<EditText>(R.id.et_phone_number)
                .removeTextChangedListener(mobileChangeWatcher)
            view!!.findViewById<EditText>(R.id.et_courier_number)
                .removeTextChangedListener(expressNumberChangeWatcher)
        }

        /**
         * "-" 暂时写死
         */
        fun prettyCodeStyle(frame: String, area: String, tail: String, tailDesc: String) :CharSequence {
            // With frame "A", area "3", tail "0012" and tailDesc "(顺序生成)", this gives
            // "A-3-0012(顺序生成)". Only the description is gray and drawn at 0.8 size.
            val text = SpannableStringBuilder()
            text
                .append(frame).append("-").append(area)
                .append("-").append(tail)
            text.append(
                SpannableUtil.color(
                    color(this@PackageInputFragment2.context(), R.color.font_color_gray),
                    SpannableUtil.relativeSize(0.8f, tailDesc)
                )
            )
            return text
        }

        abstract fun getShelfNumber(): CharSequence?


        abstract fun onShelfClick()


        /**
         * The fragment fields must be set before getShelfNumber(), because implementations read
         * frame and area from the fragment rather than from these parameters.
         */
        open fun onShelfConfirm(frame: String, area: String) {
            DispatchConfig.saveFrame(frame)
            DispatchConfig.saveArea(area)
            this@PackageInputFragment2.frame = frame
            this@PackageInputFragment2.area = area
            val packageCode = getShelfNumber()
            view!!.findViewById<TextView>(R.id.tv_shelves_show).text = packageCode
        }


        abstract  fun reInit(frame: String?, area: String?)
    }


    inner class PackageCodeSeqRule : PackageCodeRuleType() {

        private var seqCode: String? = null

        /**
         * The sequence rule does not need a phone number to build a code.
         */
        override val isMobileRequired: Boolean
            get() = false

        override fun getShelfNumber(): CharSequence? {
            // This is empty until frame, area and a fetched sequence code are all present.
            var tailCode: CharSequence? = ""
            if (!TextUtils.isEmpty(frame) && !TextUtils.isEmpty(area) && !TextUtils.isEmpty(seqCode)) {
                val tailDesc = "(顺序生成)"
                tailCode = prettyCodeStyle(frame!!, area!!, seqCode!!, tailDesc)
            }
            return tailCode
        }

        override fun initView() {
            super.initView()
            val packageCode = getShelfNumber()
            view!!.findViewById<TextView>(R.id.tv_shelves_show).text = packageCode
            view!!.findViewById<TextView>(R.id.tv_shelves_show).hint =
                getString(R.string.dispatch_shelves_hint_rule_seq)
            // The first fetch on view setup runs without a loading indicator.
            getNextPkgCode(frame, area, false)
        }

        override fun onShelfClick() {
            presenter.loadShelf()
        }

        override fun reInit(frame: String?, area: String?) {
            // The old code is cleared right away, so no stale code shows while the next one is
            // requested.
            val packageCode = ""
            view!!.findViewById<TextView>(R.id.tv_shelves_show).text = packageCode
            getNextPkgCode(frame, area)
        }

        override fun onShelfConfirm(frame: String, area: String) {
            // super runs first so the fragment's frame and area are saved before the fetch.
            super.onShelfConfirm(frame, area)
            getNextPkgCode(frame, area)
        }

        private fun getNextPkgCode(frame: String?, area: String?, showLoading: Boolean = true) {
            // No code is requested in manual print mode, when frame or area is missing, or when
            // the shelves layout is hidden.
            if (packageCodePrintType.config.isManualPrint) {
                return
            }
            if (TextUtils.isEmpty(frame) || TextUtils.isEmpty(area)) {
                return
            }
            if (view!!.findViewById<LinearLayout>(R.id.layout_shelves).visibility != View.VISIBLE) {
                return
            }
            presenter.getNextPkgCode(frame, area, showLoading) { code ->
                seqCode = code
                // The display is rebuilt from the fragment's frame and area, not from this call's
                // arguments.
                view!!.findViewById<TextView>(R.id.tv_shelves_show).text = getShelfNumber()
            }
        }


    }
}
