/*
 * Wraps a numeric EditText with add and subtract buttons and keeps its value between inputMin and
 * inputMax. Button presses go through dealChangeWeight, which rejects an out-of-range step with a
 * toast and leaves the text alone. Typed or programmatic text goes through afterTextChanged, which
 * replaces an out-of-range value with the nearest bound. Both paths write with setText, so a
 * button press re-enters afterTextChanged, and out-of-range text never reaches the listener from
 * setAfterTextChangedListener. Bounds, step and toast templates are read at each event, so
 * changing them does not rewrite the text already shown.
 */
package com.eltara.courier.pdo.apply.view

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.AddAndSubEditviewBinding
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Stepper around a numeric EditText. The buttons add or subtract changeNumber, and typed or set
 * values are clamped to [inputMin, inputMax] with a toast. Values are written with
 * DecimalFormat("0.##") and '.' as the decimal separator, so 2.50 shows as "2.5" and 3.0 as "3".
 */
class AddAndSubtractEditView : LinearLayout, TextWatcher {
    /**
     * Step added or subtracted by the buttons; init sets it to 1.0.
     */
    private var changeNumber: Double
    private var inputMax: Double
    private var inputMin: Double
    private var inputHint: String
    /**
     * Bound templates: when a template and toastPlace are both non-empty, toastPlace inside it is
     * replaced by the bound, otherwise a fixed default message with the bound is shown.
     */
    private var maxToastTip: String
    private var minToastTip: String
    private var toastPlace: String
    /**
     * Receives the trimmed text, which is an empty string rather than null when the field is
     * blank.
     */
    private var mAfterTextChangedListener: ((String?) -> Unit)? = null
    private val viewBind: AddAndSubEditviewBinding
    private var inputEnable: Boolean

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        // Attaching to this LinearLayout puts the layout's children straight into it; the binding
        // must exist before initView touches the buttons and field.
        viewBind = AddAndSubEditviewBinding.inflate(LayoutInflater.from(context), this, true)
        changeNumber = 1.0
        inputMax = 20.0
        inputMin = 1.0
        inputHint = "1"
        maxToastTip = ""
        minToastTip = ""
        toastPlace = ""
        inputEnable = true
        initView()
    }

    private fun initView() {
        viewBind.addButton.setChangeAlphaWhenPress(true)
        viewBind.subButton.setChangeAlphaWhenPress(true)
        // Set before the watcher is added, so this starting value triggers no clamping and no
        // listener call.
        viewBind.editText.setText("1")
        viewBind.editText.addTextChangedListener(this)
        initListener()
    }

    private fun initListener() {
        this.viewBind.subButton.setOnClickListener {
            dealChangeWeight(-changeNumber)
        }
        this.viewBind.addButton.setOnClickListener {
            dealChangeWeight(changeNumber)
        }

    }


    /**
     * Text written into the field: at most two decimals with '.' as the separator, whatever the
     * locale.
     */
    private fun formatInput(value: Double): String =
        DecimalFormat("0.##", DecimalFormatSymbols(Locale.ROOT)).format(value)

    private fun dealChangeWeight(deltaWeight: Double) {
        val texString = viewBind.editText.text.trim().toString()

        if (!TextUtils.isEmpty(texString)) {
            // Non-numeric text such as "-" counts as 0.0, so with the defaults add gives 1.0 and
            // subtract gives -1.0, which the inputMin check rejects.
            val newWeight = (texString.toDoubleOrNull() ?: 0.0) + deltaWeight

            // Example with defaults: text "19.5" plus step 1.0 gives 20.5, above 20, so a toast is
            // shown and the field keeps 19.5.
            if (newWeight > inputMax) {
                if (!TextUtils.isEmpty(maxToastTip) && !TextUtils.isEmpty(
                        toastPlace
                    )
                ) {

                    toast(
                        maxToastTip.replace(
                            toastPlace,
                            DecimalFormat("0.##").format(inputMax)
                        )
                    )
                } else {
                    toast("最大值为" + DecimalFormat("0.##").format(inputMax))
                }
                // Returning here also skips the cursor move at the end.
                return
            }

            if (newWeight < inputMin) {
                if (!TextUtils.isEmpty(minToastTip) && !TextUtils.isEmpty(
                        toastPlace
                    )
                ) {
                    toast(
                        minToastTip.replace(
                            toastPlace,
                            DecimalFormat("0.##").format(inputMin)
                        )
                    )
                } else {
                    toast("最小值为" + DecimalFormat("0.##").format(inputMin))
                }
                return
            }

            var finalWeight = newWeight
            // Reached only when newWeight is at least inputMin, so this replaces zero or negative
            // results with inputMin, which matters when inputMin is 0 or below.
            if (!(newWeight > 0)) {
                finalWeight = inputMin
            }
            // This setText re-enters afterTextChanged, which checks the text again and then
            // notifies the listener.
            viewBind.editText.setText(formatInput(finalWeight))
        } else if (deltaWeight > 0) {
            viewBind.editText.setText(formatInput(deltaWeight))
        } else {
            viewBind.editText.setText(formatInput(inputMin))
        }
        viewBind.editText.setSelection(viewBind.editText.text.toString().length)
    }

    fun setChangeNumber(number: Double) {
        changeNumber = number
    }

    /**
     * A new bound does not re-check the current text; it applies from the next press or edit.
     */
    fun setInputMax(max: Double) {
        inputMax = max
    }

    fun setInputHint(hint: String) {
        inputHint = hint
    }

    fun setToastTip(maxTip: String, minTip: String, place: String) {
        this.maxToastTip = maxTip
        this.minToastTip = minTip
        this.toastPlace = place
    }

    fun setInputMin(min: Double) {
        inputMin = min
    }

    /**
     * The text passes through afterTextChanged, so an out-of-range value is replaced by the bound
     * with a toast; null clears the field.
     */
    fun setCurrentNumber(number: String?) {
        viewBind.editText.setText(number ?: "")
    }

    /**
     * Returns the trimmed text, or null when blank; it is not checked to be numeric.
     */
    fun getCurrentNumber(): String? {
        return viewBind.editText.text.trim().toString().let {
            if (TextUtils.isEmpty(it)) {
                null
            } else it
        }
    }

    fun setInputEnable(enable: Boolean) {
        inputEnable = enable
        viewBind.editText.isEnabled = enable
    }

    /**
     * The single-argument setTextSize reads size as scaled pixels.
     */
    fun setInputContentStyle(color: Int, size: Float, isFakeBoldText: Boolean = false) {
        viewBind.editText.setTextColor(color)
        viewBind.editText.setTextSize(size)
        viewBind.editText.paint.isFakeBoldText = isFakeBoldText
    }

    fun setViewHeightAndWidth(
        btHeight: Int,
        btWidth: Int,
        etHeight: Int,
        etWidth: Int
    ) {
        // Edits the existing layout params in place; a view without layout params is skipped.
        viewBind.editText.layoutParams?.height = etHeight
        viewBind.editText.layoutParams?.width = etWidth
        viewBind.addButton.layoutParams?.height = btHeight
        viewBind.addButton.layoutParams?.width = btWidth
        viewBind.subButton.layoutParams?.height = btHeight
        viewBind.subButton.layoutParams?.width = btWidth
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Reads the field, trimmed, rather than s, so surrounding spaces are ignored in both
        // checks and in the value passed on.
        val text = viewBind.editText.text.trim().toString()
        if (!TextUtils.isEmpty(text)) {
            // Example: typing "25" with the default max of 20 shows the toast and rewrites the
            // field as "20".
            if ((text.toDoubleOrNull() ?: 0.0) > inputMax) {
                if (!TextUtils.isEmpty(maxToastTip) && !TextUtils.isEmpty(
                        toastPlace
                    )
                ) {

                    toast(
                        maxToastTip.replace(
                            toastPlace,
                            DecimalFormat("0.##").format(inputMax)
                        )
                    )
                } else {
                    toast("最大值为" + DecimalFormat("0.##").format(inputMax))
                }
                // When inputMin is not above inputMax, the nested afterTextChanged from this
                // setText passes both checks and notifies the listener, so this outer call returns
                // without notifying again.
                viewBind.editText.setText(formatInput(inputMax))
                viewBind.editText.setSelection(viewBind.editText.text.trim().toString().length)
                return
            }

        }

        if (!TextUtils.isEmpty(text)) {
            // Non-numeric text counts as 0.0 here too, so with the default inputMin of 1 it is
            // rewritten as "1".
            if ((text.toDoubleOrNull() ?: 0.0) < inputMin) {
                if (!TextUtils.isEmpty(minToastTip) && !TextUtils.isEmpty(
                        toastPlace
                    )
                ) {
                    toast(
                        minToastTip.replace(
                            toastPlace,
                            DecimalFormat("0.##").format(inputMin)
                        )
                    )
                } else {
                    toast("最小值为" + DecimalFormat("0.##").format(inputMin))
                }
                viewBind.editText.setText(formatInput(inputMin))
                viewBind.editText.setSelection(viewBind.editText.text.trim().toString().length)
                return
            }

        }



        // Reached for empty text and in-range values; clamped text is reported by the nested call
        // instead.
        mAfterTextChangedListener?.invoke(text)

    }

    /**
     * One listener is held; a later call replaces the earlier one.
     */
    fun setAfterTextChangedListener(listener: (String?) -> Unit) {
        mAfterTextChangedListener = listener
    }


}
