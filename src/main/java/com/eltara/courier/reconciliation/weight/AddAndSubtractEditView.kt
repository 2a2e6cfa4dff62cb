/*
 * Provides a compound widget for entering a weight, with minus and plus buttons and an edit field.
 * The buttons step the value by changeWeight, which the constructor sets to 0.5, and every edit,
 * typed or set in code, passes through afterTextChanged. That method keeps the text at most 99
 * with at most one decimal, allowing only .0 or .5, before passing it to the registered callback.
 * Hosts read the value with getCurrentWeight and can restore a default of "1" when the keyboard
 * hides by calling setSoftKeyBoardListener.
 */
package com.eltara.courier.reconciliation.weight

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.SoftKeyBoardListener
import com.eltara.courier.databinding.ViewAddAndEditAndSubBinding
import com.eltara.util.KeyBoardUtil
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class AddAndSubtractEditView : LinearLayout, TextWatcher {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        viewBind = ViewAddAndEditAndSubBinding.inflate(LayoutInflater.from(context), this, true)
        // This runs after the field initializer, so the starting step is 0.5, not 0.0, until
        // setChangeWeight replaces it.
        changeWeight = 0.5
        initView()
    }

    private lateinit var viewBind: ViewAddAndEditAndSubBinding
    private var changeWeight = 0.0

    private fun initView() {
        viewBind.addButton.setChangeAlphaWhenPress(true)
        viewBind.subButton.setChangeAlphaWhenPress(true)
        // The listener is attached after the starting "1" is set, so that value never reaches the
        // callback.
        viewBind.editText.setText("1")
        viewBind.editText.addTextChangedListener(this)
        initListener()
    }

    private fun initListener() {
        viewBind.subButton.setOnClickListener {
            dealChangeWeight(-changeWeight)
        }
        viewBind.addButton.setOnClickListener {
            dealChangeWeight(changeWeight)
        }
        // The touch overlay focuses the field, moves the cursor to the end and opens the keyboard.
        viewBind.editTouchView.setOnClickListener {
            viewBind.editText.isFocusable = true
            viewBind.editText.requestFocus()
            viewBind.editText.setSelection(viewBind.editText.text.toString().trim().length)
            KeyBoardUtil.showKeyBoard(viewBind.editText)
        }
    }

    /**
     * Non-numeric text counts as 0, and the result is clamped at 0. For example, "1" minus 0.5
     * gives "0.5", and "0.5" minus 0.5 gives "0".
     */
    private fun dealChangeWeight(weight: Double) {
        val oldStr = viewBind.editText.text.toString().trim()
        var currentWeight: Double
        if (!TextUtils.isEmpty(oldStr)) {
            val old = oldStr.toDoubleOrNull() ?: 0.0
            currentWeight = old + weight
            if (currentWeight <= 0) {
                currentWeight = 0.0
            }
        } else {
            currentWeight = weight
            if (currentWeight < 0) {
                currentWeight = 0.0
            }
        }
        // With the "0.#" pattern, 1.0 is written as "1". Locale.ROOT keeps the separator as ".",
        // which the checks in afterTextChanged rely on. setText also fires afterTextChanged.
        viewBind.editText.setText(DecimalFormat("0.#", DecimalFormatSymbols(Locale.ROOT)).format(currentWeight))
    }

    fun setChangeWeight(weight: Double) {
        this.changeWeight = weight
    }

    fun setCurrentWeight(weight: String?) {
        // A null weight clears the field, and the callback then receives "".
        viewBind.editText.setText(weight ?: "")
    }

    /**
     * Empty input is reported as "0", while the callback is given the raw empty string.
     */
    fun getCurrentWeight(): String {
        val str = viewBind.editText.text.toString().trim()
        return if (!TextUtils.isEmpty(str)) {
            str
        } else {
            "0"
        }
    }

    fun setSoftKeyBoardListener(activity: Activity) {
        SoftKeyBoardListener.setListener(activity, object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
            }

            override fun keyBoardHide(height: Int) {
                if (TextUtils.isEmpty(viewBind.editText.text.toString().trim())) {
                    viewBind.editText.setText("1")
                }
            }
        })
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    private var mAfterTextChangedListener: ((String) -> Unit)? = null
    /**
     * Each correction calls setText, which runs this method again on the corrected text, so each
     * branch returns early. The nested call then checks the corrected text and invokes the
     * callback.
     */
    override fun afterTextChanged(s: Editable?) {
        var currentStr = viewBind.editText.text.toString().trim()
        if (!TextUtils.isEmpty(currentStr)) {
            // Anything above 99, such as "99.5", is replaced by "99" with a toast.
            if ((currentStr.toDoubleOrNull() ?: 0.0) > 99) {
                toast("最大值为99")
                viewBind.editText.setText("99")
                viewBind.editText.setSelection(viewBind.editText.text.toString().trim().length)
                return
            }
            // More than one decimal digit is truncated to one. For example, "2.35" becomes "2.3",
            // and the nested call then turns it into "2.".
            if (currentStr.contains(".") && currentStr.length - 1 - currentStr.indexOf(".") > 1) {
                viewBind.editText.setText(currentStr.subSequence(0, currentStr.indexOf(".") + 2))
                viewBind.editText.setSelection(viewBind.editText.text.toString().trim().length)
                return
            }
            // A lone "." becomes "0.", with the cursor placed after the point.
            if (TextUtils.equals(currentStr, ".")) {
                viewBind.editText.setText("0$currentStr")
                viewBind.editText.setSelection(2)
                return
            }
            if (currentStr.contains(".") && currentStr.length - 1 != currentStr.indexOf(".")) {
                val pointStr = currentStr.substring(currentStr.indexOf(".") + 1)
                val point = pointStr.toIntOrNull() ?: 0
                // Only .0 and .5 are kept. Any other single digit is dropped, leaving a trailing
                // point, so "2.3" becomes "2.".
                if (point != 0 && point != 5) {
                    viewBind.editText.setText(currentStr.subSequence(0, currentStr.indexOf(".") + 1))
                    viewBind.editText.setSelection(viewBind.editText.text.toString().trim().length)
                    return
                }
            }
        }
        mAfterTextChangedListener?.invoke(currentStr)
    }

    fun setAfterTextChangedListener(listener: (String) -> Unit) {
        mAfterTextChangedListener = listener
    }
}
