/*
 * Shows a warning-setting dialog with five time-window options in one grid row. The third option
 * is preselected and a tap moves the selection. On confirm, the chosen label is mapped to hours
 * and passed as a string to the callback set through onConfirm. OptionAdapter keeps the selected
 * label and rebinds every item when it changes.
 */
package com.eltara.courier.market.warning

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ui.dialog.BaseVBDialogFragment
import com.eltara.courier.databinding.PreWarningSettingNotSignBinding

/**
 * des 预警设置弹窗
 * <p>
 * 未签收单号设置
 **/
class SettingDialogNotSign : BaseVBDialogFragment<PreWarningSettingNotSignBinding>() {
    companion object {
        /**
         * The confirm handler maps these by position to hours, so adding or reordering options
         * needs a matching branch there.
         */
        private val OPTIONS = arrayOf("6小时", "12小时", "1天", "2天", "3天")
    }

    private class OptionAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.pre_warning_setting_not_sign_item) {
        /**
         * Compared by value, so duplicate labels would all appear selected.
         */
        var selectItem: String? = null
            private set

        override fun convert(helper: BaseViewHolder, item: String) {
            val tvOption = helper.itemView as TextView
            tvOption.text = item
            tvOption.isSelected = selectItem == item
        }

        fun select(item: String) {
            selectItem = item
            notifyDataSetChanged()
        }
    }

    private var confirmListener: ((String) -> Unit)? = null

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) = PreWarningSettingNotSignBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBind.ivClose.setOnClickListener {
            dismiss()
        }
        // The span count equals the option count, which keeps all labels in a single row.
        viewBind.rvOptions.layoutManager = GridLayoutManager(context, OPTIONS.size)
        val optionAdapter = OptionAdapter()
        viewBind.rvOptions.adapter = optionAdapter
        optionAdapter.replaceData(OPTIONS.asList())
        // The default is the third option, which confirm turns into 24.
        optionAdapter.select(OPTIONS[2])
        optionAdapter.setOnItemClickListener { _, _, position ->
            optionAdapter.select(OPTIONS[position])
        }
        viewBind.tvHint.text = Html.fromHtml(getString(R.string.pre_warning_setting_hint_not_sign))
        viewBind.btnConfirm.setOnClickListener {
            // Selected option converted to hours
            val hour = when (optionAdapter.selectItem) {
                OPTIONS[0] -> 6
                OPTIONS[1] -> 12
                OPTIONS[2] -> 24
                OPTIONS[3] -> 48
                OPTIONS[4] -> 72
                else -> 0
            }
            // For example, after tapping the second option the listener receives "12". With no
            // listener set, the dialog still closes.
            confirmListener?.invoke("$hour")
            dismiss()
        }
    }

    /**
     * Replaces any earlier callback and returns this so the call can be chained.
     */
    fun onConfirm(success: (String) -> Unit): SettingDialogNotSign {
        confirmListener = success
        return this
    }
}
