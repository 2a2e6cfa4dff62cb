/*
 * Bottom-sheet dialog for choosing a three-part parcel code rule (start, middle, end) and saving
 * it. The host configures it with chained setters before showing it. onViewCreated then turns the
 * rule's codes into display tags and fills three tag adapters. Each tag click updates both the tag
 * field and the matching code in currentCodeRule, then refreshes the example layout. The first row
 * limits the second row's options, so initFirstControlTag must run before initSecondControlTag.
 * Saving compares the edited copy with the rule passed in, may ask for confirmation, calls
 * DispatchService on the main-thread scope, and hands the rule to the confirm listener.
 */
package com.eltara.courier.newcourier.module.dispatch.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.ext.inVisible
import com.eltara.courier.base.ext.setOnDeBounceClickListener
import com.eltara.courier.base.ext.showAlert
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.base.util.ProgressHelper
import com.eltara.courier.databinding.DialogParcelCodeCustomBinding
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import com.eltara.courier.newcourier.module.dispatch.config.CustomCodeRule
import com.eltara.widget.flewboxlayout.example.CommonStringTagAdapter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 *  Description :自定义编码
 *
 *      包裹编码
 */
class ParcelCodeCustomDialog : BottomVBDialogFragment<DialogParcelCodeCustomBinding>() {
    /**
     * Main-thread scope for the save request. The SupervisorJob keeps one failed launch from
     * cancelling the scope, and onDestroy cancels the scope so a pending save stops with the
     * fragment.
     */
    private val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Blocking progress indicator: neither back nor outside taps can close it while a save runs.
     */
    private val progressHelper by lazy {
        ProgressHelper(this).cancelable(false).canceledOnTouchOutside(false)
    }
    /**
     * All three adapters are lazy because requireContext() throws until the fragment is attached.
     * Each starts with an empty list and gets its options in the matching init method.
     */
    private val firstTagAdapter by lazy {
        CommonStringTagAdapter(
            requireContext(),
            mutableListOf()
        )
    }
    private val secondTagAdapter by lazy {
        CommonStringTagAdapter(
            requireContext(),
            mutableListOf()
        )
    }
    private val thirdTagAdapter by lazy {
        CommonStringTagAdapter(
            requireContext(),
            mutableListOf()
        )
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogParcelCodeCustomBinding {
        return DialogParcelCodeCustomBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelled after super.onDestroy so a save still running is stopped at its next
        // suspension point.
        uiScope.cancel()
    }

    /**
     * oldCodeRule is the rule exactly as passed in and may be null. currentCodeRule is a separate
     * object that the tag handlers edit in place, so comparing the two on save shows whether
     * anything changed.
     */
    private var oldCodeRule: CustomCodeRule? = null
    private var currentCodeRule: CustomCodeRule? = null

    /**
     * Optional check run on the edited rule at save time. A confirmation alert appears first only
     * when it returns true and tipBeforeSave is non-empty.
     */
    private var isNeedTipBeforeSave: ((CustomCodeRule) -> Boolean)? = null
    private var tipBeforeSave: String? = null

    /**
     * Builds a new rule instead of keeping the caller's reference and fills null fields with
     * defaults, e.g. a null rule gives frame/day/seq. Because oldCodeRule stays null in that case,
     * saving without any edits still sends a request.
     */
    fun setCurrentCodeRule(rule: CustomCodeRule?): ParcelCodeCustomDialog {
        oldCodeRule = rule
        currentCodeRule = CustomCodeRule(
            rule?.start ?: "frame",
            rule?.middle ?: "day",
            rule?.end ?: "seq",
        )
        return this
    }

    fun setIsNeedTipBeforeSave(
        isNeed: ((CustomCodeRule) -> Boolean)? = null,
        tip: String? = null
    ): ParcelCodeCustomDialog {
        isNeedTipBeforeSave = isNeed
        tipBeforeSave = tip
        return this
    }

    /**
     * Display labels selected in each row. They drive adapter selection and dealCodingDigitsShow,
     * while currentCodeRule holds the matching codes.
     */
    private var currentFirstTag: String? = null
    private var currentSecondTag: String? = null
    private var currentThirdTag: String? = null

    private fun initData() {
        viewBind.codingBtSave.setChangeAlphaWhenPress(true)
        // Falls back to defaults when setCurrentCodeRule was never called.
        if (currentCodeRule == null) {
            currentCodeRule = CustomCodeRule("frame", "day", "seq")
        }
        // Any start other than "empty", including null or an unknown code, shows as "货架号"; only
        // "empty" gives "不使用". Tags set earlier through setCurrentCodingFirst/Second/Third are
        // replaced here.
        currentFirstTag =
            if (TextUtils.equals(currentCodeRule?.start, "frame") || !TextUtils.equals(
                    currentCodeRule?.start,
                    "empty"
                )
            ) "货架号" else "不使用"
        // Each init method below replays its change handler, which writes the code back into the
        // rule. So an unknown middle such as "hour" shows as "日期" and ends up as "day" in
        // currentCodeRule.
        currentSecondTag = when {
            TextUtils.equals(currentCodeRule?.middle, "area") -> "货架层"
            TextUtils.equals(currentCodeRule?.middle, "day") -> "日期"
            TextUtils.equals(currentCodeRule?.middle, "week") -> "星期几"
            TextUtils.equals(currentCodeRule?.middle, "empty") -> "不使用"
            else -> "日期"
        }
        currentThirdTag = when {
            TextUtils.equals(currentCodeRule?.end, "mobile") -> "手机尾号"
            TextUtils.equals(currentCodeRule?.end, "kuaidinum") -> "运单尾号"
            TextUtils.equals(currentCodeRule?.end, "seq") -> "顺序累加"
            else -> "顺序累加"
        }
        // Order matters: initFirstControlTag sets the second adapter's option list, which
        // initSecondControlTag then selects from.
        initFirstControlTag()
        initSecondControlTag()
        initThirdControlTag()
        dealCodingDigitsShow()
    }

    fun setCurrentCodingFirst(type: String?): ParcelCodeCustomDialog {
        currentFirstTag = type
        return this
    }

    private fun initFirstControlTag() {
        viewBind.firstFbControl.adapter = firstTagAdapter
        firstTagAdapter.setSource(mutableListOf("不使用", "货架号"))
        if (TextUtils.isEmpty(currentFirstTag)) {
            currentFirstTag = "货架号"
            currentCodeRule?.start = "frame"
        }
        firstTagAdapter.setSelectSourceWithShow(mutableListOf(currentFirstTag))
        // Clicks on the tag already selected are ignored. After a real change, the second row is
        // reselected and redrawn, because dealCodingFirstChange may have replaced its options or
        // reset its choice.
        firstTagAdapter.setOnSubscribeListener { t, _ ->
            if (currentFirstTag != t) {
                currentFirstTag = t
                dealCodingFirstChange(t)
                secondTagAdapter.setSelectSourceWithShow(mutableListOf(currentSecondTag))
                secondTagAdapter.notifyDataSetChanged()
                dealCodingDigitsShow()
            }
        }
        firstTagAdapter.notifyDataSetChanged()
        // Run once at setup so the second row's options and the start code match the initial
        // choice.
        dealCodingFirstChange(currentFirstTag)
    }

    /**
     * Without a shelf number, "货架层" is not offered in the middle row, and a middle already set to
     * "货架层" falls back to "不使用"/"empty". Example: start frame with middle area, then choosing
     * "不使用" in the first row makes both start and middle "empty".
     */
    private fun dealCodingFirstChange(itemObject: String?) {
        if (itemObject == "不使用") {
            secondTagAdapter.setSource(mutableListOf("不使用", "日期", "星期几"))
            if (currentSecondTag == "货架层") {
                currentSecondTag = "不使用"
                currentCodeRule?.middle = "empty"
            }
        } else {
            secondTagAdapter.setSource(mutableListOf("不使用", "日期", "星期几", "货架层"))
        }

        when {
            // Unrecognised labels leave start unchanged.
            TextUtils.equals(itemObject, "不使用") -> currentCodeRule?.start = "empty"
            TextUtils.equals(itemObject, "货架号") -> currentCodeRule?.start = "frame"
            else -> {

            }
        }
    }

    fun setCurrentCodingSecond(type: String?): ParcelCodeCustomDialog {
        currentSecondTag = type
        return this
    }

    private fun initSecondControlTag() {
        viewBind.secondFbControl.adapter = secondTagAdapter
        if (TextUtils.isEmpty(currentSecondTag)) {
            currentSecondTag = "不使用"
            currentCodeRule?.middle = "empty"
        }
        secondTagAdapter.setSelectSourceWithShow(mutableListOf(currentSecondTag))
        secondTagAdapter.setOnSubscribeListener { t, _ ->
            if (currentSecondTag != t) {
                currentSecondTag = t
                dealCodingSecondChange(t)
                dealCodingDigitsShow()
            }
        }
        secondTagAdapter.notifyDataSetChanged()
        dealCodingSecondChange(currentSecondTag)
    }

    private fun dealCodingSecondChange(itemObject: String?) {
        // Mirrors the label into the example header and maps it to the middle code. Labels outside
        // the four known ones leave the code as it is.
        viewBind.numTypeSecond.text = itemObject
        when {
            TextUtils.equals(itemObject, "不使用") -> currentCodeRule?.middle = "empty"
            TextUtils.equals(itemObject, "货架层") -> currentCodeRule?.middle = "area"
            TextUtils.equals(itemObject, "日期") -> currentCodeRule?.middle = "day"
            TextUtils.equals(itemObject, "星期几") -> currentCodeRule?.middle = "week"
            else -> {

            }
        }
    }

    fun setCurrentCodingThird(type: String?): ParcelCodeCustomDialog {
        currentThirdTag = type
        return this
    }

    private fun initThirdControlTag() {
        // The third row has no "不使用" option, so the end code always has a value.
        viewBind.thirdFbControl.adapter = thirdTagAdapter
        thirdTagAdapter.setSource(mutableListOf("手机尾号", "运单尾号", "顺序累加"))
        if (TextUtils.isEmpty(currentThirdTag)) {
            currentThirdTag = "顺序累加"
            currentCodeRule?.end = "seq"
        }
        thirdTagAdapter.setSelectSourceWithShow(mutableListOf(currentThirdTag))
        thirdTagAdapter.setOnSubscribeListener { t, _ ->
            if (currentThirdTag != t) {
                currentThirdTag = t
                dealCodingThirdChange(t)
                dealCodingDigitsShow()
            }
        }

        thirdTagAdapter.notifyDataSetChanged()
        dealCodingThirdChange(currentThirdTag)
    }

    /**
     * Sets the example caption and the end code. The tip view is shown only for sequential
     * numbering; unknown labels change nothing.
     */
    private fun dealCodingThirdChange(itemObject: String?) {
        when {
            TextUtils.equals(itemObject, "手机尾号") -> {
                viewBind.numTypeThird.text = "手机号后四位"
                currentCodeRule?.end = "mobile"
                viewBind.codingTvTip.inVisible()
            }
            TextUtils.equals(itemObject, "运单尾号") -> {
                viewBind.numTypeThird.text = "订单号后四位"
                currentCodeRule?.end = "kuaidinum"
                viewBind.codingTvTip.inVisible()
            }
            TextUtils.equals(itemObject, "顺序累加") -> {
                viewBind.numTypeThird.text = "数字顺序累加"
                currentCodeRule?.end = "seq"
                viewBind.codingTvTip.visible()
            }
            else -> {
            }
        }
    }

    /**
     * Picks the example layout from the first two rows. When both are "不使用", the single-part
     * example appears with only the sample for the third choice visible. Otherwise the multi-part
     * layout appears, hiding the first or second segment and its separator when that row is "不使用".
     * Example: first "货架号" and second "不使用" leave the first segment visible and the second gone.
     */
    private fun dealCodingDigitsShow() {
        when {
            currentFirstTag == "不使用" && currentSecondTag == "不使用" -> {
                viewBind.packageCodeLlContent.setVisibility(View.GONE)
                viewBind.includeOnlyOne.onlyOneCodeRlContent.setVisibility(View.VISIBLE)
                when (currentThirdTag) {
                    "手机尾号" -> {
                        viewBind.includeOnlyOne.exampleLlSequence.setVisibility(View.GONE)
                        viewBind.includeOnlyOne.exampleRlExpressNumber.setVisibility(View.GONE)
                        viewBind.includeOnlyOne.exampleRlPhone.setVisibility(View.VISIBLE)
                    }
                    "运单尾号" -> {
                        viewBind.includeOnlyOne.exampleLlSequence.setVisibility(View.GONE)
                        viewBind.includeOnlyOne.exampleRlExpressNumber.setVisibility(View.VISIBLE)
                        viewBind.includeOnlyOne.exampleRlPhone.setVisibility(View.GONE)
                    }
                    "顺序累加" -> {
                        viewBind.includeOnlyOne.exampleLlSequence.setVisibility(View.VISIBLE)
                        viewBind.includeOnlyOne.exampleRlExpressNumber.setVisibility(View.GONE)
                        viewBind.includeOnlyOne.exampleRlPhone.setVisibility(View.GONE)
                    }
                    else -> {

                    }
                }
            }
            currentFirstTag == "不使用" && currentSecondTag != "不使用" -> {
                viewBind.packageCodeLlContent.setVisibility(View.VISIBLE)
                viewBind.includeOnlyOne.onlyOneCodeRlContent.setVisibility(View.GONE)
                viewBind.codingRlFirst.setVisibility(View.GONE)
                viewBind.viewFirstInterval.setVisibility(View.GONE)
                viewBind.codingRlSecond.setVisibility(View.VISIBLE)
                viewBind.viewSecondInterval.setVisibility(View.VISIBLE)
            }
            currentFirstTag != "不使用" && currentSecondTag == "不使用" -> {
                viewBind.packageCodeLlContent.setVisibility(View.VISIBLE)
                viewBind.includeOnlyOne.onlyOneCodeRlContent.setVisibility(View.GONE)
                viewBind.codingRlFirst.setVisibility(View.VISIBLE)
                viewBind.viewFirstInterval.setVisibility(View.VISIBLE)
                viewBind.codingRlSecond.setVisibility(View.GONE)
                viewBind.viewSecondInterval.setVisibility(View.GONE)
            }
            else -> {
                viewBind.packageCodeLlContent.setVisibility(View.VISIBLE)
                viewBind.includeOnlyOne.onlyOneCodeRlContent.setVisibility(View.GONE)
                viewBind.codingRlFirst.setVisibility(View.VISIBLE)
                viewBind.viewFirstInterval.setVisibility(View.VISIBLE)
                viewBind.codingRlSecond.setVisibility(View.VISIBLE)
                viewBind.viewSecondInterval.setVisibility(View.VISIBLE)
            }
        }
    }

    private fun initListener() {
        viewBind.dialogIvClose.setOnClickListener {
            dismiss()
        }

        viewBind.codingBtSave.setOnDeBounceClickListener {
            if (currentCodeRule != null) {
                // Goes through the change check and optional confirmation before any request is
                // made.
                dealBeforeSaveCodeRule()
            } else {
                toast("请选择对应编码规则")
            }
        }
    }

    private fun dealBeforeSaveCodeRule() {
        // Unchanged rule: no request, just a toast and dismiss. The comparison uses
        // CustomCodeRule's equals, so it only detects edits if that class compares by value.
        if (oldCodeRule == currentCodeRule) {
            toast("编码规则未发生改变")
            dismiss()
            return
        }
        // When a confirmation is needed, saving waits for the alert's positive button; otherwise
        // it runs at once.
        if (isNeedTipBeforeSave?.invoke(currentCodeRule!!) == true && !TextUtils.isEmpty(tipBeforeSave)) {
            context?.showAlert(
                "温馨提示",
                tipBeforeSave ?: "",
                onPositive = { saveParcelCodeRule() },
            )
        } else {
            saveParcelCodeRule()
        }
    }

    private fun saveParcelCodeRule() {
        // Any exception from the request goes to defaultHandle and hides the progress. The dialog
        // stays open and the listener is not called.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.defaultHandle()
            progressHelper.hide()
        }) {
            progressHelper.show("正在保存自定义编码...")
            DispatchService.savePkgCodeRule(currentCodeRule!!)
            // Runs only after savePkgCodeRule returns without throwing, and before the dialog
            // closes.
            mOnConfirmClickedListener?.invoke(currentCodeRule!!)
            progressHelper.hide()
            dismiss()
        }
    }

    /**
     * Set through setOnConfirmClickedListener; receives currentCodeRule after a successful save.
     */
    private var mOnConfirmClickedListener: ((CustomCodeRule) -> Unit)? = null

    fun setOnConfirmClickedListener(listener: (rule: CustomCodeRule) -> Unit): ParcelCodeCustomDialog {
        mOnConfirmClickedListener = listener
        return this
    }

}
