/*
 * Shows a dialog fragment for editing one whole-number value, prefilled from setData (default 12),
 * and hands the result to a callback. Callers chain setData and onConfirm before the dialog's view
 * is created. onViewCreated wires the close and confirm buttons, sets up the number-only edit
 * field through an EditTextView delegate, and fills the hint and field text from string resources.
 * On confirm, the entered value reaches the listener only if it parses and lies within 12..24, and
 * then the dialog dismisses.
 */
package com.eltara.courier.market.warning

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
import android.graphics.drawable.Drawable

class SettingDialogNotGot : BaseVBDialogFragment<PreWarningSettingEditDialogBinding>() {
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PreWarningSettingEditDialogBinding {
        return PreWarningSettingEditDialogBinding.inflate(inflater, container, false)
    }


    private var confirmListener: ((Int) -> Unit)? = null
    /**
     * Kept when setData is never called or gets zero or a negative value, so setData(0) leaves 12.
     */
    private var data: Int = 12
    /**
     * Returns this so calls can chain, and it must run before onViewCreated to change the
     * prefilled text.
     */
    fun setData(data: Int): SettingDialogNotGot {
        if (data > 0) {
            this.data = data
        }
        return this
    }

    fun onConfirm(success: (Int) -> Unit): SettingDialogNotGot {
        this.confirmListener = success
        return this
    }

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
                val sD = RoundDrawable.Builder().radius(dip2px(2f)).borderWidth(dip2px(1f))
                    .borderColorRes(R.color.light_grey).build()
                // Gives the background fixed 80 by 36 dp bounds.
                sD.setBounds(0, 0, dip2px(80f), dip2px(36f))
                return sD
            }

            override fun getEditHint(position: Int): String {
                return "请输入"
            }

            override fun getInputType(position: Int): Int {
                return InputType.TYPE_CLASS_NUMBER
            }
        })
        viewBind.tvHint.setText(getString(R.string.pre_warning_setting_hint_not_got))
        // Formats the current value into a resource template, so the field shows that template
        // rather than the bare number.
        viewBind.editTextView.setText(String.format(getString(R.string.pre_warning_setting_not_got), data.toString()))
    }


    private fun onConfirmClick() {
        // Reads only the first field's contents.
        val text = viewBind.editTextView.editContents[0]
        if (TextUtils.isEmpty(text)) {
            toast("必须输入时间才能保存")
            return
        }
        // Text that does not parse becomes -1, which the range check below rejects, so "abc"
        // becomes -1 and shows a toast.
        val int = text!!.toInt(-1)
        // only whole hours from 12 to 24 are accepted
        if (int < 12 || int > 24) {
            toast( "请输入12-24之间的整数")
            return
        }
        // The listener may be unset, and the dialog still dismisses.
        confirmListener?.invoke(int)
        dismiss()
    }

}
