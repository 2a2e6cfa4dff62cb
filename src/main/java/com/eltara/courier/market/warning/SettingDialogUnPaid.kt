/*
 * A dialog fragment for editing one whole-number time setting. It shows the current value
 * prefilled and checks the entry when Confirm is tapped. If the entry is valid, it passes the
 * value to a callback. Callers chain setData and onConfirm on the instance. onViewCreated wires
 * the close button, the confirm button and a single numeric field. onConfirmClick reads that field
 * and either shows a toast or hands the value on and dismisses.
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

class SettingDialogUnPaid : BaseVBDialogFragment<PreWarningSettingEditDialogBinding>() {

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PreWarningSettingEditDialogBinding {
        return PreWarningSettingEditDialogBinding.inflate(inflater, container, false)
    }

    /**
     * Stays 19 unless setData is called with something other than -1.
     */
    private var data = 19

    fun setData(data: Int): SettingDialogUnPaid {
        // -1 works as "no value" and keeps the current number.
        if (data != -1) {
            this.data = data
        }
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
            override fun getEditHint(position: Int): String {
                return "请输入"
            }

            override fun getEditBackground(position: Int): Drawable {
                val drawable = RoundDrawable.Builder()
                    .radius(dip2px(2F))
                    .borderWidth(dip2px(1F))
                    .borderColorRes(R.color.light_grey)
                    .build()
                // Sets the field background to 80 by 36 dp.
                drawable.setBounds(0, 0, dip2px(80F), dip2px(36F))
                return drawable
            }

            override fun getInputType(position: Int): Int {
                return InputType.TYPE_CLASS_NUMBER
            }
        })
        viewBind.tvHint.text = getString(R.string.pre_warning_setting_hint_unpaid)
        // Reads data only here, so setData has to run before the view is created to show up.
        viewBind.editTextView.setText(String.format(getString(R.string.pre_warning_setting_unpaid),data.toString()))
    }

    private fun onConfirmClick() {
        val timeStr = viewBind.editTextView.getEditContents()[0]
        if (TextUtils.isEmpty(timeStr)) {
            toast("必须输入时间才能保存")
            return
        }
        // If toInt gives back its -1 argument, the range check below rejects it.
        val time = timeStr.toInt(-1)
        // Both ends count, so 7 and 24 pass while 6 and 25 do not.
        if (time < 7 || time > 24) {
            toast("请输入7-24之间的整数")
            return
        }
        // With no listener set, the dialog still dismisses and the value is dropped.
        confirmListener?.invoke(time.toString())
        dismiss()
    }

    private var confirmListener: ((String) -> Unit)? = null

    fun onConfirm(success: (String) -> Unit): SettingDialogUnPaid {
        confirmListener = success
        return this
    }
}
