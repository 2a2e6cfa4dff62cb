/*
 * A numeric stepper: a text field between minus and plus buttons, kept within inputMin and
 * inputMax. A button click goes through dealChangeWeight, which adds a signed step to the parsed
 * field value. It then either rejects an out-of-range result with a toast or writes the new text.
 * Every text change, whether from typing, buttons or setCurrentNumber, reaches afterTextChanged,
 * which pulls an out-of-range value back to the nearer bound, shows a toast and rewrites the text.
 * That rewrite re-enters the watcher, and the second pass hands the text to the registered
 * listener. Bounds, step and toast strings are plain fields read at each event, so setters take
 * effect on the next click or edit.
 */
package com.eltara.courier.receive.order

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.AddAndSubEditviewBinding
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Implements TextWatcher itself, so this instance validates edits to its own field.
 */
class AddAndSubtractEditView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?=null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr),TextWatcher {

    /**
     * Inflated with attachToParent set to true, so the buttons and field become children of this
     * LinearLayout.
     */
    private val viewBind = AddAndSubEditviewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Used with a sign: minus passes -changeNumber, plus passes changeNumber.
     */
    private var changeNumber: Double = 1.0//设置 点击 加 或是 减  的数值 for double
    /**
     * Both bounds are inclusive: only values strictly above inputMax or strictly below inputMin
     * are rejected or pulled back.
     */
    private var inputMax: Double = 20.0//设置输入框的最大值
    private var inputMin: Double = 1.0//设置输入框的最小值
    private var inputHint: String = "1"// 输入框 hint
    /**
     * In a toast, toastPlace is replaced by the formatted bound. The template and the placeholder
     * must both be non-empty, or the default message is shown.
     */
    private var maxToastTip: String = ""// 最大值提示
    private var minToastTip: String = ""//最小值提示
    private var toastPlace: String = ""// 提示占位字
    private var inputEnable = true//输入框是否可编辑，默认可编辑
    //输入控制回调
    private var afterTextChangedListener: ((String) -> Unit)? = null

    init {
        initView()
    }

    private fun initView() {
        viewBind.addButton.setChangeAlphaWhenPress(true)
        viewBind.subButton.setChangeAlphaWhenPress(true)
        // Set before the watcher is attached, so this first value causes no check, toast or
        // callback.
        viewBind.editText.setText("1")
        viewBind.editText.addTextChangedListener(this)
        initListener()
    }

    //初始化 监听
    private fun initListener() {
        viewBind.subButton.setOnClickListener {
            dealChangeWeight(-changeNumber)
        }
        viewBind.addButton.setOnClickListener {
            dealChangeWeight(changeNumber)
        }
    }

    /**
     * Text written into the field: at most two decimals with '.' as the separator, whatever the
     * locale.
     */
    private fun formatInput(value: Double): String =
        DecimalFormat("0.##", DecimalFormatSymbols(Locale.ROOT)).format(value)

    /**
     * Adds the signed step to the current field value. With text "3" and a step of 1, plus gives 4
     * and minus gives 2.
     */
    private fun dealChangeWeight(added: Double) {
        var numberTemp = added
        val weigthEditContent = viewBind.editText.text.toString().trim()
        if (!TextUtils.isEmpty(weigthEditContent)) {
            // Text that does not parse counts as 0, so "abc" plus a step of 1 gives 1.
            numberTemp += weigthEditContent.toDoubleOrNull() ?: 0.0
            // With inputMax 20 and text "20", plus gives 21, so a toast is shown and the field
            // keeps "20".
            if (numberTemp > inputMax) {//超过最大值,提示
                if (!TextUtils.isEmpty(maxToastTip) && !TextUtils.isEmpty(toastPlace)) {
                    // The bound is shown with the default locale's separator, unlike field text,
                    // which goes through formatInput.
                    toast(
                        maxToastTip.replace(
                            toastPlace, DecimalFormat("0.##").format(
                                inputMax
                            )
                        )
                    )
                } else {
                    toast("最大值为" + DecimalFormat("0.##").format(inputMax))
                }
                return
            } else if (numberTemp < inputMin) {//当前数值+添加的数值小于最小值,提示
                if (!TextUtils.isEmpty(minToastTip) && !TextUtils.isEmpty(toastPlace)) {
                    toast(
                        minToastTip.replace(
                            toastPlace, DecimalFormat("0.##").format(
                                inputMin
                            )
                        )
                    )
                } else {
                    toast("最小值为" + DecimalFormat("0.##").format(inputMin))
                }
                return
            } else if (numberTemp <= 0) {
                numberTemp = inputMin
            }
        } else {
            // An empty field starts from the step alone. Plus writes changeNumber with no bound
            // check, while a step of zero or below becomes inputMin.
            if (numberTemp <= 0) {
                numberTemp = inputMin
            }
        }
        viewBind.editText.setText(formatInput(numberTemp))
        // Keeps the cursor at the end of the rewritten text.
        viewBind.editText.setSelection(viewBind.editText.text.toString().length)
    }

    /**
     * 设置每次改变的数值
     * @param number
     */
    fun setChangeNumber(number: Double) {
        this.changeNumber = number
    }

    /**
     * 设置输入框的最大值
     * @param max
     */
    fun setInputMax(max: Double) {
        this.inputMax = max
    }

    /**
     * 设置 中间 输入框的 hint
     * @param hint
     */
    fun setInputHint(hint: String) {
        this.inputHint = hint
        // Shown only while the field is empty.
        viewBind.editText.hint = hint
    }

    /**
     * 设置输入框点击加减号弹出的提示
     * @param maxTip 最大值提示
     * @param minTip 最小值提示
     * @param place 占位字符
     */
    fun setToastTip(maxTip: String, minTip: String, place: String) {
        this.maxToastTip = maxTip
        this.minToastTip = minTip
        this.toastPlace = place
    }

    /**
     * 设置输入框的最小值
     * @param min
     */
    fun setInputMin(min: Double) {
        this.inputMin = min
    }

    /**
     * 设置中间输入框的字符串
     * @param number
     */
    fun setCurrentNumber(number: String?) {
        // Goes through afterTextChanged like typed text, so an out-of-range value is pulled back
        // with a toast. Null becomes empty text, which the listener gets as "".
        viewBind.editText.setText(number ?: "")
    }

    /**
     * 设置中间输入框的选择位置
     * @param number
     */
    fun setCurrentSelection(number: Int = 0) {
        viewBind.editText.setSelection(number)
    }

    /**
     * 获取中间输入框的value
     * @return
     */
    fun getCurrentNumber(): String? {
        // Returns the trimmed text, or null when it is empty or only whitespace; nothing is parsed
        // or range-checked here.
        val number = viewBind.editText.text.toString().trim()
        return if (TextUtils.isEmpty(number)) {
            null
        } else number
    }

    /**
     * 设置输入框是否可编辑
     * @param enable true 可编辑
     */
    fun setInputEnable(enable: Boolean) {
        this@AddAndSubtractEditView.inputEnable = enable
        viewBind.editText.isEnabled = enable
    }

    /**
     *
     * 设置输入框的输入类型
     *
     * @param inputType
     */
    fun setInputType(inputType: Int) {
        viewBind.editText.inputType = inputType
    }

    /**
     * 设置中间输入框的 textcolor textsize
     */
    fun setInputContentStyle(color: Int, size: Float, isFakeBoldText: Boolean = false) {
        viewBind.editText.setTextColor(color)
        viewBind.editText.textSize = size
        viewBind.editText.paint.isFakeBoldText = isFakeBoldText
    }

    /**
     * 设置添加和减号按钮的高度以及宽度
     */
    fun setViewHeightAndWidth(
        btHeight: Int,
        btWidth: Int,
        etHeight: Int,
        etWidth: Int
    ) {
        // A null layoutParams is skipped. The sizes are written into the existing params objects.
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
        // 不需要处理！！！！
    }

    /**
     * Empty text skips both checks and reaches the listener as "". Non-empty text that does not
     * parse, such as "-", counts as 0.0, so with inputMin 1 it is replaced by "1".
     */
    override fun afterTextChanged(s: Editable?) {
        val message = viewBind.editText.text.toString().trim()
        if (!TextUtils.isEmpty(message) && (
                    message.toDoubleOrNull()
                        ?: 0.0) > inputMax
        ) {
            if (!TextUtils.isEmpty(maxToastTip) && !TextUtils.isEmpty(toastPlace)) {
                toast(
                    maxToastTip.replace(
                        toastPlace, DecimalFormat("0.##").format(
                            inputMax
                        )
                    )
                )
            } else {
                toast("最大值为" + DecimalFormat("0.##").format(inputMax))
            }
            // This setText re-enters afterTextChanged. The text now equals inputMax, so the max
            // check fails on that pass and the listener gets the bound.
            viewBind.editText.setText(formatInput(inputMax))
            viewBind.editText.setSelection(viewBind.editText.text.toString().trim().length)
            return
        }
        if (!TextUtils.isEmpty(message) && (
                    message.toDoubleOrNull()
                        ?: 0.0) < inputMin
        ) {
            if (!TextUtils.isEmpty(minToastTip) && !TextUtils.isEmpty(toastPlace)) {
                toast(
                    minToastTip.replace(
                        toastPlace, DecimalFormat("0.##").format(
                            inputMin
                        )
                    )
                )
            } else {
                toast("最小值为" + DecimalFormat("0.##").format(inputMin))
            }
            // Same re-entry as above: the second pass sees inputMin, which is not below itself, so
            // the listener gets "1" for a minimum of 1.
            viewBind.editText.setText(formatInput(inputMin))
            viewBind.editText.setSelection(viewBind.editText.text.toString().trim().length)
            return
        }
        // Receives only trimmed text that is empty or within the bounds.
        afterTextChangedListener?.invoke(message)
    }

    /**
     * Holds a single listener, and a later call replaces the earlier one.
     */
    fun setAfterTextChangedListener(listener: (String) -> Unit) {
        this@AddAndSubtractEditView.afterTextChangedListener = listener
    }
}
