/*
 * A bottom sheet dialog for choosing between per-order and percentage commission and entering one
 * value. Callers chain the setters before showing it; onViewCreated then applies the chosen mode,
 * attaches that mode's input watcher and fills in any prefill value. Tapping an option switches
 * commissionType and swaps the watchers. Confirm checks the text and hands the current type and
 * the trimmed text to the listener, then dismisses.
 */
package com.eltara.courier.reconciliation.weight

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.dialog.BottomVBDialogFragment
import com.eltara.courier.databinding.DialogCommissionRulesSettingBinding
import com.eltara.util.KeyBoardUtil
import com.eltara.widget.EtDoubleInputWatcher

/**
 * 提成设置弹框
 */
class CommissionRulesSettingDialog : BottomVBDialogFragment<DialogCommissionRulesSettingBinding>() {
    /**
     * These values are what setCommissionType accepts and what the confirm listener receives as
     * its first argument.
     */
    companion object {
        //按单提成的类型key
        const val COMMISSION_WITH_ORDER: Int = 0

        //按比例提成的类型key
        const val COMMISSION_WITH_PERCENT: Int = 1
    }

    /**
     * When null, confirm still checks the input and dismisses but reports nothing.
     */
    private var mOnConfirmClickedListener: ((Int, String) -> Unit)? = null
    /**
     * Seeded by setCommissionType, then overwritten by each option tap, so confirm reports the
     * mode on screen.
     */
    private var commissionType: Int = 0
    /**
     * Read only in initData, so it must be set before the view is created.
     */
    private var commissionData: String = ""

    /**按单提成金额输入监听，最多两位小数*/
    private val doubleInputWatcher: EtDoubleInputWatcher by lazy {
        EtDoubleInputWatcher(viewBind.dialogEtNumSetting).setDigits(2)
    }

    /**百分比提成数据判断*/
    private val percentInputWatcher: TextWatcher by lazy {
        object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence, start: Int, count: Int, after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            /**
             * Empty text is left alone; anything that parses to 0 or below becomes "1" and 100 or
             * above becomes "99", so "150" turns into "99" and "0" turns into "1".
             */
            override fun afterTextChanged(s: Editable?) {
                val content = viewBind.dialogEtNumSetting.text.toString().trim()
                if (!TextUtils.isEmpty(content)) {
                    if ((content.toDoubleOrNull() ?: 0.0) <= 0) {
                        toast("只能输入0~100之间的数字")
                        viewBind.dialogEtNumSetting.setText("1")
                    } else if ((content.toDoubleOrNull() ?: 0.0) >= 100) {
                        toast("只能输入0~100之间的数字")
                        viewBind.dialogEtNumSetting.setText("99")
                    }
                    // Runs whether or not the text was replaced, so the cursor stays at the end.
                    viewBind.dialogEtNumSetting.setSelection(viewBind.dialogEtNumSetting.text.length)
                }
            }
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCommissionRulesSettingBinding {
        return DialogCommissionRulesSettingBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initListener()
    }

    /**
     * Both mode setters clear the field, so the prefill must come after this when block. Because
     * the percent watcher is already attached, a prefill of "150" is clamped to "99".
     */
    private fun initData() {
        when (commissionType) {
            COMMISSION_WITH_ORDER -> {
                dealCommissionWithOrder()
            }
            COMMISSION_WITH_PERCENT -> {
                dealCommissionWithPercent()
            }
            else -> {
                dealCommissionWithOrder()
            }
        }
        // Empty, "0" and "0.0" give a blank field; a non-numeric value such as "abc" parses to
        // null, which is not 0.0, so it is still filled in.
        if (!TextUtils.isEmpty(commissionData) && commissionData.toDoubleOrNull() != 0.0) {
            viewBind.dialogEtNumSetting.setText(commissionData)
            viewBind.dialogEtNumSetting.setSelection(commissionData.length)
        } else {
            viewBind.dialogEtNumSetting.setText("")
        }
    }

    fun setCommissionType(type: Int): CommissionRulesSettingDialog {
        commissionType = type
        return this
    }

    fun setCommissionData(data: String): CommissionRulesSettingDialog {
        commissionData = data
        return this
    }

    private fun initListener() {
        viewBind.dialogTvCancel.setOnClickListener { dismiss() }
        viewBind.dialogTvConfirm.setOnClickListener { dealInputData() }
        viewBind.dialogLlFirstOption.setOnClickListener { dealCommissionWithOrder() }
        viewBind.dialogLlSecondOption.setOnClickListener { dealCommissionWithPercent() }
        // Focus and the keyboard wait until the dialog window is actually shown.
        dialog?.setOnShowListener { showKeyboard(viewBind.dialogEtNumSetting) }
    }


    /**按单提成*/
    private fun dealCommissionWithOrder() {
        commissionType = COMMISSION_WITH_ORDER
        viewBind.dialogRbFirstOption.isChecked = true
        viewBind.dialogTvFirstOption.setTextColor(Color.parseColor("#317ee7"))
        viewBind.dialogRbSecondOption.isChecked = false
        viewBind.dialogTvSecondOption.setTextColor(Color.parseColor("#888888"))
        viewBind.dialogTvInputTitle.text = "每单提成金额："
        viewBind.dialogTvInputUnit.text = "元"
        viewBind.dialogEtNumSetting.hint = "请输入员工每单提成的金额"
        viewBind.dialogEtNumSetting.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED or InputType.TYPE_CLASS_NUMBER
        viewBind.dialogEtNumSetting.removeTextChangedListener(percentInputWatcher)
        viewBind.dialogEtNumSetting.addTextChangedListener(doubleInputWatcher)
        viewBind.dialogEtNumSetting.setText("")
    }

    /**按百分比提成*/
    private fun dealCommissionWithPercent() {
        commissionType = COMMISSION_WITH_PERCENT
        viewBind.dialogRbSecondOption.isChecked = true
        viewBind.dialogTvSecondOption.setTextColor(Color.parseColor("#317ee7"))
        viewBind.dialogRbFirstOption.isChecked = false
        viewBind.dialogTvFirstOption.setTextColor(Color.parseColor("#888888"))
        viewBind.dialogTvInputTitle.text = "每单提成比例："
        viewBind.dialogTvInputUnit.text = "%"
        viewBind.dialogEtNumSetting.hint = "请输入员工可得到的提成比例"
        viewBind.dialogEtNumSetting.inputType = InputType.TYPE_CLASS_NUMBER
        viewBind.dialogEtNumSetting.removeTextChangedListener(doubleInputWatcher)
        viewBind.dialogEtNumSetting.addTextChangedListener(percentInputWatcher)
        viewBind.dialogEtNumSetting.setText("")
    }

    /**
     * Both modes use the same exclusive 0 to 100 bounds. "100" is rejected, "99.5" passes, and
     * non-numeric text counts as 0.0 and is rejected. The listener gets the trimmed string, not a
     * number.
     */
    private fun dealInputData() {
        val content = viewBind.dialogEtNumSetting.text.toString().trim()
        if (TextUtils.isEmpty(content)) {
            toast("请输入每单提成的金额或者比例")
            return
        }
        if ((content.toDoubleOrNull() ?: 0.0) <= 0 || (content.toDoubleOrNull() ?: 0.0) >= 100) {
            toast("只能输入0~100之间的数字")
            return
        }
        mOnConfirmClickedListener?.invoke(commissionType, content)
        KeyBoardUtil.hideKeyboard(viewBind.dialogEtNumSetting, context)
        dismiss()
    }

    /**
     * The field is made focusable first so that requestFocus can succeed before the keyboard
     * opens.
     */
    private fun showKeyboard(editText: EditText) {
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
        editText.requestFocus()
        KeyBoardUtil.showKeyBoard(editText)
    }

    /**
     * Returns this so it can be chained with the other setters.
     */
    fun setOnConfirmClickedListener(listener: (type: Int, data: String) -> Unit): CommissionRulesSettingDialog {
        mOnConfirmClickedListener = listener
        return this
    }
}
