/*
 * A dialog fragment that asks for a whole number of days from 1 to 10 and passes it to a callback
 * supplied by the caller. Callers chain setData and onConfirm before the view is built.
 * onViewCreated wires the close and confirm buttons, configures a numeric edit field, and prefills
 * it from days. Confirm validates the first field's text, invokes the listener and dismisses;
 * invalid input only shows a toast and leaves the dialog open.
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

class SettingDialogCheckTimeout : BaseVBDialogFragment<PreWarningSettingEditDialogBinding>() {

    /**
     * Stays null until onConfirm is called; valid input then still dismisses the dialog but
     * reports nothing.
     */
    private var confirmListener: ((Int) -> Unit)? = null
    /**
     * Prefill value, replaced only by a positive argument to setData.
     */
    private var days = 3

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): PreWarningSettingEditDialogBinding {
        return PreWarningSettingEditDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getViewBind().ivClose.setOnClickListener {
            dismiss()
        }
        getViewBind().btnConfirm.setOnClickListener {
            // Only the first field is read; isEmpty treats both null and empty text as missing.
            val content = getViewBind().editTextView.getEditContents()[0]
            if (TextUtils.isEmpty(content)) {
                "必须输入时间才能保存".toast()
            } else {
                // Non-numeric input falls back to 0 and is rejected by the range check
                val day = content!!.toInt(0)
                // The range is inclusive: 1 and 10 pass, while 0 and 11 show a toast.
                if (day in 1..10) {
                    confirmListener?.invoke(day)
                    dismiss()
                } else {
                    "请输入1-10之间的整数".toast()
                }
            }
        }

        getViewBind().editTextView.setDelegate(object : EditTextView.Delegate {
            override fun getEditHint(position: Int): String {
                return "请输入"
            }

            override fun getEditBackground(position: Int): Drawable {
                val drawable = RoundDrawable.Builder()
                    .radius(2f.dip2px())
                    .borderWidth(1f.dip2px())
                    .borderColorRes(R.color.light_grey)
                    .build()

                // Fixes the background's size at 80 by 36 dp, converted to pixels.
                drawable.setBounds(0, 0, 80f.dip2px(), 36f.dip2px())
                return drawable
            }

            override fun getInputType(position: Int): Int {
                return InputType.TYPE_CLASS_NUMBER
            }
        })
        getViewBind().tvHint.text = getString(R.string.pre_warning_setting_hint_check_timeout)
        // Reads days at view creation, so a later setData call does not change the prefilled text.
        getViewBind().editTextView.setText(
            String.format(
                getString(R.string.pre_warning_setting_check_timeout),
                days.toString()
            )
        )
    }

    fun setData(days: Int): SettingDialogCheckTimeout {
        // Zero or negative values are ignored, and the earlier value stays.
        if (days > 0) {
            this.days = days
        }
        return this
    }

    fun onConfirm(success: (Int) -> Unit): SettingDialogCheckTimeout {
        this.confirmListener = success
        return this
    }
}
