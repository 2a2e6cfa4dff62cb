/*
 * Shows a centered dialog that takes length, width, height and a whole-number ratio, and turns
 * them into a weight that it passes to a callback. Callers normally go through the companion's
 * show, which chains the setters and then shows the fragment. The setters fill fields that
 * onViewCreated and the calculate step read, so they must be called before the view is created.
 * Each edit rechecks all four inputs and turns on the calculate button only when every input
 * parses as positive. Calculating saves the ratio for the given company through
 * VolumeWeightRatioHelper, gets the weight from the same helper, sends it out and closes the
 * dialog.
 */
package com.eltara.courier.receive.order

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentManager
import com.eltara.courier.base.ext.gone
import com.eltara.courier.base.ext.setOnDeBounceClickListener
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ext.visible
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.DialogVolumeWeightCalcBinding

class VolumeWeightCalcDialog : BaseVBDialogFragment<DialogVolumeWeightCalcBinding>() {

    /**
     * Starting sizes for the three fields; fillDimension leaves a field blank when its value is
     * null or not positive.
     */
    private var initLength: Double? = null
    private var initWidth: Double? = null
    private var initHeight: Double? = null
    /**
     * Key given to VolumeWeightRatioHelper, both to read the prefilled ratio and to save the ratio
     * that was entered.
     */
    private var kuaidicom: String? = null
    private var bottomTip: CharSequence? = null
    /**
     * Gets the weight and the three parsed sizes. If it was never set, calculating still saves the
     * ratio and closes the dialog.
     */
    private var onCalculated: ((weight: Double, length: Double, width: Double, height: Double) -> Unit)? = null

    /**
     * Each setter returns this so the calls can be chained in show.
     */
    fun setInitVolume(
        length: Double?,
        width: Double?,
        height: Double?
    ): VolumeWeightCalcDialog {
        this.initLength = length
        this.initWidth = width
        this.initHeight = height
        return this
    }

    fun setKuaidicom(kuaidicom: String?): VolumeWeightCalcDialog {
        this.kuaidicom = kuaidicom
        return this
    }

    fun setBottomTip(tip: CharSequence?): VolumeWeightCalcDialog {
        this.bottomTip = tip
        return this
    }

    fun setOnCalculated(callback: (weight: Double, length: Double, width: Double, height: Double) -> Unit): VolumeWeightCalcDialog {
        this.onCalculated = callback
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system recreates (rotation, process restore) has lost its sizes, company and
        // result callback, so it is closed rather than shown without delivering its result.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override val widthRatio: Float
        get() = 0.9f

    override val gravity: Int
        get() = android.view.Gravity.CENTER

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogVolumeWeightCalcBinding {
        return DialogVolumeWeightCalcBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBind.edtLength.bindDimensionInputLimit()
        viewBind.edtWidth.bindDimensionInputLimit()
        viewBind.edtHeight.bindDimensionInputLimit()
        // The ratio is filled in before any watcher is attached, so this setText triggers no
        // update; the call to updateCalculateEnabled below sets the starting state.
        viewBind.edtRatio.setText(VolumeWeightRatioHelper.getRatio(kuaidicom).toString())

        // The filters are already in place and also apply to setText, so a formatted value that
        // breaks the digit limits leaves the field empty.
        fillDimension(viewBind.edtLength, initLength)
        fillDimension(viewBind.edtWidth, initWidth)
        fillDimension(viewBind.edtHeight, initHeight)

        bindBottomTip()

        updateCalculateEnabled()

        // One watcher is shared by all four fields, and any edit recomputes the button state from
        // all of them.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateCalculateEnabled()
            }
        }
        viewBind.edtLength.addTextChangedListener(watcher)
        viewBind.edtWidth.addTextChangedListener(watcher)
        viewBind.edtHeight.addTextChangedListener(watcher)
        viewBind.edtRatio.addTextChangedListener(watcher)

        viewBind.tvHelp.setOnDeBounceClickListener {
            // The click is debounced and may fire after the fragment is detached; with no context,
            // nothing opens.
            val context = context ?: return@setOnDeBounceClickListener
            startActivity(VolumeWeightRuleActivity.newIntent(context))
        }

        // Cancel closes the dialog without calling the callback.
        viewBind.tvCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        viewBind.tvCalculate.setOnClickListener {
            calculateAndCallback()
        }
    }

    private fun EditText.bindDimensionInputLimit() {
        filters = arrayOf(DimensionInputFilter(DIMENSION_MAX_DIGITS, DIMENSION_MAX_DECIMAL_DIGITS))
    }

    private fun bindBottomTip() {
        if (TextUtils.isEmpty(bottomTip)) {
            viewBind.tvBottomTip.gone()
            viewBind.tvBottomTip.text = ""
        } else {
            viewBind.tvBottomTip.text = bottomTip
            viewBind.tvBottomTip.visible()
        }
    }

    private fun fillDimension(target: EditText, value: Double?) {
        if (value == null || value <= 0) return
        target.setText(VolumeWeightRatioHelper.formatDimension(value))
    }

    /**
     * This uses the same parsers as calculateAndCallback, so the button is on exactly when
     * calculating would pass its input checks. For example, a ratio of "6000" enables it, but
     * "6000.5" does not.
     */
    private fun updateCalculateEnabled() {
        val hasL = parsePositive(viewBind.edtLength.text?.toString()) != null
        val hasW = parsePositive(viewBind.edtWidth.text?.toString()) != null
        val hasH = parsePositive(viewBind.edtHeight.text?.toString()) != null
        val hasR = parsePositiveRatio(viewBind.edtRatio.text?.toString()) != null
        val enabled = hasL && hasW && hasH && hasR
        viewBind.tvCalculate.isEnabled = enabled
        viewBind.tvCalculate.setTextColor(if (enabled) COLOR_CALC_ENABLE else COLOR_CALC_DISABLE)
    }

    private fun calculateAndCallback() {
        val length = parsePositive(viewBind.edtLength.text?.toString())
        val width = parsePositive(viewBind.edtWidth.text?.toString())
        val height = parsePositive(viewBind.edtHeight.text?.toString())
        val ratio = parsePositiveRatio(viewBind.edtRatio.text?.toString())

        // These checks still matter because the button state is only refreshed by the watcher and
        // can be stale.
        if (length == null || width == null || height == null) {
            toast("请输入正确的长宽高")
            return
        }
        if (ratio == null) {
            toast("请输入正确的抛比")
            return
        }

        // The ratio is saved before the weight is computed, so the entered ratio is kept even if
        // the result turns out invalid.
        VolumeWeightRatioHelper.setRatio(kuaidicom, ratio)

        val weight = VolumeWeightRatioHelper.calcWeight(length, width, height, ratio)
        // When calcWeight returns null, the dialog stays open and the callback is not called.
        if (weight == null) {
            toast("计算结果无效")
            return
        }

        onCalculated?.invoke(weight, length, width, height)
        dismissAllowingStateLoss()
    }

    private fun parsePositive(raw: String?): Double? {
        // Examples: " 12.5 " gives 12.5, while "", "abc", "0" and "-3" all give null.
        val v = raw?.trim()?.toDoubleOrNull() ?: return null
        if (v <= 0) return null
        return v
    }

    private fun parsePositiveRatio(raw: String?): Int? {
        // Whole numbers only, since toIntOrNull rejects "1.5".
        val v = raw?.trim()?.toIntOrNull() ?: return null
        if (v <= 0) return null
        return v
    }

    // Rejects edits whose result has more than maxDigits digits or maxDecimalDigits decimals.
    private class DimensionInputFilter(
        private val maxDigits: Int,
        private val maxDecimalDigits: Int
    ) : InputFilter {

        companion object {
            private val RESULT_PATTERN = Regex("^\\d*\\.?\\d*$")
        }

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Builds the text the field would hold after the edit, which is dest with the range
            // [dstart, dend) replaced by source[start, end).
            val result = StringBuilder()
                .append(dest.subSequence(0, dstart))
                .append(source.subSequence(start, end))
                .append(dest.subSequence(dend, dest.length))
                .toString()

            // Clearing the field completely is always allowed.
            if (result.isEmpty()) return null
            // The pattern allows digits with at most one dot, including "." or ".5". For text like
            // "1.2.3", returning an empty string discards the inserted text, so the field keeps
            // its old value.
            if (!RESULT_PATTERN.matches(result)) return ""

            // With the limits of 5 digits and 1 decimal, "12345.6" has 6 digits and is rejected,
            // while "1234.5" is accepted.
            val digitCount = result.count { it.isDigit() }
            if (digitCount > maxDigits) return ""

            val dotIndex = result.indexOf('.')
            if (dotIndex >= 0) {
                // Counts the characters after the dot. For "12.34", dotIndex is 2, so 5 - 2 - 1 =
                // 2, which is more than 1, and the edit is rejected.
                val decimalCount = result.length - dotIndex - 1
                if (decimalCount > maxDecimalDigits) return ""
            }
            return null
        }
    }

    companion object {

        /**
         * Also used as the fragment tag, which lets show find an instance that is already open.
         */
        private const val TAG = "VolumeWeightCalcDialog"

        private const val DIMENSION_MAX_DIGITS = 5
        private const val DIMENSION_MAX_DECIMAL_DIGITS = 1

        private val COLOR_CALC_ENABLE = Color.parseColor("#0082FA")
        private val COLOR_CALC_DISABLE = Color.parseColor("#C9CDD4")

        fun show(
            fm: FragmentManager,
            length: Double? = null,
            width: Double? = null,
            height: Double? = null,
            kuaidicom: String? = null,
            onCalculated: (weight: Double, length: Double, width: Double, height: Double) -> Unit
        ) {
            // Showing a fragment after its state has been saved would throw, so the call returns
            // without showing anything.
            if (fm.isDestroyed || fm.isStateSaved) return
            // Only one dialog can be open at a time; a second call while one is showing is
            // ignored.
            if (fm.findFragmentByTag(TAG) != null) return

            VolumeWeightCalcDialog()
                .setInitVolume(length, width, height)
                .setKuaidicom(kuaidicom)
                .setOnCalculated(onCalculated)
                .show(fm, TAG)
        }
    }
}
