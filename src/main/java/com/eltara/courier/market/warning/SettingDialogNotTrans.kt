/*
 * Shows a dialog where the user enters a whole number of days and reports it through a callback
 * once it lies in 1..10. Callers chain setData and onConfirm on the fragment. onViewCreated puts
 * the stored day count into the edit field. onConfirmClick reads the first edit field, checks it,
 * calls the listener and closes the dialog. Empty or out-of-range input only shows a toast and
 * leaves the dialog open.
 */
package com.eltara.courier.market.warning

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ext.toInt
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.ui.RoundDrawable
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.base.widget.EditTextView
import com.eltara.courier.databinding.PreWarningSettingEditDialogBinding

class SettingDialogNotTrans : BaseVBDialogFragment<PreWarningSettingEditDialogBinding>() {
    /**
     * Default used when setData is never called or gets zero or less; it is only read in
     * onViewCreated.
     */
    private var days = 1
    /**
     * While this is null, a valid confirm still closes the dialog but reports nothing.
     */
    private var confirmListener: ((Int) -> Unit)? = null

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): PreWarningSettingEditDialogBinding = PreWarningSettingEditDialogBinding.inflate(
        inflater, container, false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.ivClose.setOnClickListener {
            dismiss()
        }
        viewBind.btnConfirm.setOnClickListener {
            onConfirmClick()
        }
        viewBind.editTextView.setDelegate(object : EditTextView.Delegate {
            override fun getEditBackground(position: Int): Drawable {
                val bg = RoundDrawable.Builder()
                    .radius(dip2px(2f))
                    .borderWidth(dip2px(1f))
                    .borderColorRes(R.color.light_grey)
                    .build()
                // Bounds are set here so the drawable is 80 by 36 dp before it is handed to the
                // edit view.
                bg.setBounds(0, 0, dip2px(80f), dip2px(36f))
                return bg
            }

            override fun getEditHint(position: Int): String = "请输入"

            override fun getInputType(position: Int): Int = InputType.TYPE_CLASS_NUMBER
        })
        viewBind.tvHint.text =
            getString(R.string.pre_warning_setting_hint_not_trans)
        viewBind.editTextView.setText(
            String.format(
                getString(R.string.pre_warning_setting_not_trans),
                days.toString()
            )
        )
    }

    private fun onConfirmClick() {
        // Only the first field is read, and this local shadows the field, so the stored days stays
        // unchanged.
        val days = viewBind.editTextView.editContents[0] as String?
        if (TextUtils.isEmpty(days)) {
            toast("必须输入时间才能保存")
        } else {
            val daysInt = days!!.toInt(-1)
            // For example, "0" or "11" fail here, as does a fallback of -1.
            if (daysInt in 1..10) {
                confirmListener?.invoke(daysInt)
                dismiss()
            } else {
                toast("请输入1-10之间的整数")
            }
        }
    }

    fun setData(days: Int): SettingDialogNotTrans {
        // setData(0) or a negative value keeps the previous count.
        if (days > 0) {
            this.days = days
        }
        return this
    }

    fun onConfirm(success: (Int) -> Unit): SettingDialogNotTrans {
        this.confirmListener = success
        return this
    }
}
