/*
 * Shows a dialog of HTML-styled resource text that closes from its close icon or its confirm
 * button, running a caller-set callback first only on confirm.
 */
package com.eltara.courier.market.warning

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.eltara.courier.R
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.PreWarningSettingTextDialogBinding

class SettingDialogRet : BaseVBDialogFragment<PreWarningSettingTextDialogBinding>() {
    /**
     * Stays null until onConfirm is called, so confirming then just dismisses.
     */
    private var confirmListener: (() -> Unit)? = null
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PreWarningSettingTextDialogBinding {
        return PreWarningSettingTextDialogBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.ivClose.setOnClickListener { dismiss() }
        viewBind.btnConfirm.setOnClickListener {
            confirmListener?.invoke()
            dismiss()
        }
        // fromHtml turns the string's markup into styled text instead of showing raw tags.
        viewBind.tvText.text = Html.fromHtml(getString(R.string.pre_warning_setting_ret))
    }

    /**
     * Returns this dialog so a caller can chain the call before showing it.
     */
    fun onConfirm(success: () -> Unit): SettingDialogRet {
        this.confirmListener = success
        return this
    }
}
