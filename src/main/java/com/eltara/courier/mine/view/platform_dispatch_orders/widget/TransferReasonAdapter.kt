/*
 * Adapter for a list of reason strings shown as radio-button rows, with a single choice kept in
 * currentSelected. Tapping a row stores its text and redraws every row, so only the matching rows
 * are checked and coloured blue.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R

/**
 * 转单原因选项列表
 */
class TransferReasonAdapter(val context: Context) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_change_cause_options) {
    /**
     * An empty string means no choice has been made; selection is matched by text, so duplicate
     * reason strings would all appear checked.
     */
    var currentSelected: String = ""
        private set

    override fun convert(holder: BaseViewHolder, item: String) {
        val ll_content = holder.getView<LinearLayout>(R.id.item_cause_ll_content)
        val rb_check = holder.getView<RadioButton>(R.id.item_cause_rb_check)
        val tv_cause_content = holder.getView<TextView>(R.id.item_cause_tv_content)
        tv_cause_content.text = item
        if (TextUtils.equals(currentSelected, item)) {
            rb_check.isChecked = true
            tv_cause_content.setTextColor(Color.parseColor("#317ee7"))
        } else {
            rb_check.isChecked = false
            tv_cause_content.setTextColor(Color.parseColor("#333333"))
        }
        ll_content.setOnClickListener {
            currentSelected = item
            // A full refresh is needed so the previously chosen row is redrawn unchecked too.
            notifyDataSetChanged()
        }
    }


}
