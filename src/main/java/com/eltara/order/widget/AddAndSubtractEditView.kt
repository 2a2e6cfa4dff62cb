/*
 * Numeric stepper view: a text field between a minus and a plus button that keeps its value inside
 * inputMin..inputMax. A button click goes through dealChangeWeight, which shifts the value by
 * changeNumber, refuses a step past a bound with a toast, and writes the result back through
 * formatInput. Every text change, typed or set by code, reaches afterTextChanged. That method
 * replaces an out-of-range value with the nearest bound and passes only in-range text to the
 * listener. Bounds, step and toast templates are plain fields read on the next click or edit, so
 * changing them does not recheck the text already shown.
 */
package com.eltara.order.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.eltara.courier.base.ext.toast
import com.eltara.courier.databinding.ViewAddAndSubEditviewBinding
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class AddAndSubtractEditView(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attributeSet, defStyleAttr), TextWatcher {

    constructor(context: Context) : this(context, attributeSet = null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(
        context,
        attributeSet,
        defStyleAttr = 0
    )

    /**
     * Inflated with attachToRoot true, so the buttons and field become children of this
     * LinearLayout.
     */
    private var viewBind = ViewAddAndSubEditviewBinding.inflate(LayoutInflater.from(context), this, true)
    private var mAfterTextChangedListener: ((String) -> Unit)? = null

    private var changeNumber = 1.00 //改变的数值多少
    private var inputMax = 20.00 //输入的最大值
    private var inputMin = 1.00 //输入的最小值
    private var inputHint = "1"
    private var maxToastTip = "" //超出最大值的提示
    private var minToastTip = "" //超出最小值的提示
    private var toastPlace = "" //需要替换的数值

    private var inputEnable = true   //输入框是否可编辑

    init {
        initView()
    }

    private fun initView() {
        viewBind.addButton.setChangeAlphaWhenPress(true)
        viewBind.subButton.setChangeAlphaWhenPress(true)
        // The starting "1" is set before the watcher is attached, so it is neither range-checked
        // nor reported to the listener.
        viewBind.editText.setText("1")
        viewBind.editText.addTextChangedListener(this)
        initListener()
    }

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
     * Text that does not parse as a number counts as 0, so the step is applied to 0. For example,
     * with text "19.5", a step of 1 and max 20, the sum 20.5 triggers the max toast and the text
     * stays unchanged.
     */
    private fun dealChangeWeight(change: Double) {
        var changeValue = change
        val currentValue = viewBind.editText.text.toString().trim()
        if (!TextUtils.isEmpty(currentValue)) {
            changeValue += currentValue.toDoubleOrNull() ?: 0.0
            //检查最大值
            if (changeValue  > inputMax){
                if (!TextUtils.isEmpty(maxToastTip) && !TextUtils.isEmpty(toastPlace)){
                    // The placeholder in the template is replaced by the bound. With place "%s",
                    // maxTip "max %s" and inputMax 20, the toast reads "max 20".
                    toast(maxToastTip.replace(toastPlace,DecimalFormat("0.##").format(inputMax)))
                }else{
                    toast("最大值为${DecimalFormat("0.##").format(inputMax)}")
                }
                return
            }
            //检查最小值
            if (changeValue  < inputMin){
                if (!TextUtils.isEmpty(minToastTip) && !TextUtils.isEmpty(toastPlace)){
                    toast(minToastTip.replace(toastPlace,DecimalFormat("0.##").format(inputMin)))
                }else{
                    toast("最小值为${DecimalFormat("0.##").format(inputMin)}")
                }
                return
            }
            // This is reached only after the min check has passed, so it changes the value only
            // when inputMin is zero or below.
            if (changeValue <= 0){
                changeValue = inputMin
            }
        } else {
            // With an empty field no bound is checked: plus writes changeNumber itself and minus
            // writes inputMin.
            if (changeValue <= 0){
                changeValue = inputMin
            }
        }

        // setText fires afterTextChanged, which reports the new value to the listener.
        viewBind.editText.setText(formatInput(changeValue))
        viewBind.editText.setSelection(viewBind.editText.text.toString().length)
    }


    /**
     * 设置 加减数字
     * @param number Double
     */
    fun setChangeNumber(number: Double) {
        this.changeNumber = number
    }

    /**
     * 设置 输入的最大值
     * @param max Double
     */
    fun setInputMax(max: Double) {
        // The new bound applies from the next click or edit; the current text is not clamped here.
        this.inputMax = max
    }

    /**
     * 设置 edittext 的hint
     * @param hint String
     */
    fun setInputHint(hint: String) {
        this.inputHint = hint
        viewBind.editText.hint = hint
    }


    /**
     * 设置 超出边界的时候弹出的提示tip
     * @param maxTip String 最大值的提示
     * @param minTip String 最小值的提示
     * @param place String 替换的数值的占位符
     */
    fun setToastTip(maxTip: String, minTip: String, place: String) {
        this.maxToastTip = maxTip
        this.minToastTip = minTip
        this.toastPlace = place
    }


    /**
     * 设置 输入的最小值
     * @param min Double
     */
    fun setInputMin(min: Double) {
        this.inputMin = min
    }

    /**
     * 设置 当前的数值
     * @param number String?
     */
    fun setCurrentNumber(number: String?) {
        if (TextUtils.isEmpty(number)) {
            viewBind.editText.setText("")
        } else {
            // This goes through the watcher, so an out-of-range value shows a toast and is
            // replaced by the bound. Empty input clears the field and passes "" to the listener.
            viewBind.editText.setText(number)
        }
    }

    /**
     * 设置 光标位置
     */
    fun setCurrentSelection(number: Int = 0) {
        // An index past the current text length makes EditText throw IndexOutOfBoundsException.
        viewBind.editText.setSelection(number)
    }

    /**
     * 获取 当前的数值
     * @return String?
     */
    fun getCurrentNumber(): String? {
        val text = viewBind.editText.text.toString().trim()
        // Blank or whitespace-only text is returned as null rather than "".
        return if (TextUtils.isEmpty(text)) null else text
    }

    /**
     * 设置 输入框是否可编辑
     * @param enable Boolean
     */
    fun setInputEnable(enable: Boolean) {
        this.inputEnable = enable
        // inputEnable only mirrors this flag; the plus and minus buttons stay clickable either
        // way.
        viewBind.editText.isEnabled = enable
    }

    /**
     * 设置 输入框的输入类型 （如数字键盘类型，..等）
     * @param inputType Int
     */
    fun setInputType(inputType: Int) {
        viewBind.editText.inputType = inputType
    }


    /**
     * 设置 输入内容的样式
     * @param color Int 输入文字的颜色
     * @param size Float 字号大小sp
     * @param isFakeBoldText Boolean 是否加粗，默认不加粗
     */
    fun setInputContentStyle(color: Int, size: Float, isFakeBoldText: Boolean = false) {
        viewBind.editText.setTextColor(color)
        viewBind.editText.textSize = size
        viewBind.editText.paint.isFakeBoldText = isFakeBoldText
    }

    /**
     * 设置 按钮和文本框的宽高
     * @param btHeight Int 加减按钮的高
     * @param btWidth Int 加减按钮的宽
     * @param etHeight Int edittext的高
     * @param etWidth Int edittext的宽
     */
    fun setViewHeightAndWidth(btHeight: Int, btWidth: Int, etHeight: Int, etWidth: Int) {
        // Params are edited in place, and the safe calls skip any child that has no layout params.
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

    /**
     * Empty text skips both checks, and the listener receives "".
     */
    override fun afterTextChanged(s: Editable?) {
        val currentValue = viewBind.editText.text.toString().trim()
        //检查最大值
        if (!TextUtils.isEmpty(currentValue)) {
            // Unparseable text such as "-" or "." counts as 0.0, so when inputMin is above zero it
            // is replaced by inputMin.
            if ((currentValue.toDoubleOrNull() ?: 0.0) > inputMax) {
                if (!TextUtils.isEmpty(maxToastTip) && !TextUtils.isEmpty(toastPlace)) {
                    toast(maxToastTip.replace(toastPlace, DecimalFormat("0.##").format(inputMax)))
                } else {
                    toast("最大值为${DecimalFormat("0.##").format(inputMax)}")
                }
                // This setText calls afterTextChanged again. The nested call sees the bound,
                // passes both checks and sends it to the listener, while this outer call returns
                // without invoking the listener.
                viewBind.editText.setText(formatInput(inputMax))
                // The cursor moves to the end so further typing appends after the written bound.
                viewBind.editText.setSelection(viewBind.editText.text.toString().trim().length)
                return
            }
        }

        //检查最小值
        if (!TextUtils.isEmpty(currentValue)) {
            if ((currentValue.toDoubleOrNull() ?: 0.0) < inputMin) {
                if (!TextUtils.isEmpty(minToastTip) && !TextUtils.isEmpty(toastPlace)) {
                    toast(minToastTip.replace(toastPlace, DecimalFormat("0.##").format(inputMin)))
                } else {
                    toast("最小值为${DecimalFormat("0.##").format(inputMin)}")
                }
                viewBind.editText.setText(formatInput(inputMin))
                viewBind.editText.setSelection(viewBind.editText.text.toString().trim().length)
                return
            }
        }

        // Only text within the bounds, or empty text, reaches this point.
        mAfterTextChangedListener?.invoke(currentValue)
    }


    fun setAfterTextChangedListener(listener: ((String) -> Unit)) {
        mAfterTextChangedListener = listener
    }
}
