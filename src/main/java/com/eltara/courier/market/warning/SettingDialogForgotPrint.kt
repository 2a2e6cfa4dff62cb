/*
 * Shows a dialog with one numeric field for the forgot-print reminder time, pre-filled from an
 * hour value. Callers chain setData and onConfirm, which both return the dialog, and must call
 * them before the view is created, since onViewCreated reads data once. Confirming checks the
 * input, passes it to the listener and closes the dialog.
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

/**
 * 设置忘记打印提醒
 */
class SettingDialogForgotPrint : BaseVBDialogFragment<PreWarningSettingEditDialogBinding>()
{

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): PreWarningSettingEditDialogBinding = PreWarningSettingEditDialogBinding.inflate(inflater, container, false)

    private var confirmListener: ((String) -> Unit)? = null

    /**
     * Default value shown when setData is never called or is given -1.
     */
    private var data: Int = 19;

    fun setData(data: Int): SettingDialogForgotPrint
    {
        // -1 means "no stored value", so the default of 19 stays.
        if ( data != -1 ){
            this.data = data
        }
        return this;
    }

    private fun onConfirmClick()
    {
        // The edit view holds a single field, so only entry 0 is read.
        val data = viewBind.editTextView.getEditContents()[0]

        if ( TextUtils.isEmpty(data) ) {
            "必须输入时间才能保存".toast();
            return;
        }

        val time = data.toInt(-1);
        // Both bounds are inclusive: 7 and 24 pass, while 6, 25 or a parse result of -1 are
        // rejected and the dialog stays open.
        if ( time < 7 || time > 24) {
            "请输入7-24之间的整数".toast();
            return;
        }

        confirmListener?.let {
            // The listener receives the parsed number as text, not the raw input.
            it.invoke(time.toString())
        }

        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        viewBind.ivClose.setOnClickListener {
            dismiss()
        }

        viewBind.btnConfirm.setOnClickListener {
            onConfirmClick()
        }

        viewBind.editTextView.setDelegate(object : EditTextView.Delegate {

            override fun getEditBackground(position: Int): Drawable = RoundDrawable.Builder()
                .radius(2f.dip2px())
                .borderWidth(1f.dip2px())
                .borderColorRes(R.color.light_grey)
                .build().also {
                    // Each field's background is fixed at 80 by 36 dp.
                    it.setBounds(0, 0, 80f.dip2px(), 36f.dip2px())
                }

            override fun getEditHint(position: Int): String = "请输入"

            override fun getInputType(position: Int): Int = InputType.TYPE_CLASS_NUMBER
        })
        viewBind.tvHint.text = getString(R.string.pre_warning_setting_hint_forgot_print)
        viewBind.editTextView.setText(String.format(getString(R.string.pre_warning_setting_forgot_print), data.toString()))
    }

    fun onConfirm(success: (code: String) -> Unit): SettingDialogForgotPrint
    {
        this.confirmListener = success
        return this
    }
}
