/*
 * Lists transfer-reason strings as single-choice radio rows and remembers the last one tapped.
 * Tapping a row stores its text and rebinds the whole list, so only the matching row is checked
 * and highlighted in blue.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R

class TransferReasonAdapter(val context: Context) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_change_cause_options) {

    /**
     * Empty until a row is tapped, so getCurrentSelected returns an empty string when no reason
     * was chosen.
     */
    private var currentSelected:String = ""

    override fun convert(holder: BaseViewHolder, item:String) {
        val llContent = holder.getView<LinearLayout>(R.id.item_cause_ll_content)
        val rbCheck = holder.getView<RadioButton>(R.id.item_cause_rb_check)
        val tvContent = holder.getView<TextView>(R.id.item_cause_tv_content)
        tvContent.text = item

        if (TextUtils.equals(currentSelected,item)) {
            rbCheck.isChecked = true
            tvContent.setTextColor(Color.parseColor("#317ee7"))
        } else {
            rbCheck.isChecked = false
            tvContent.setTextColor(Color.parseColor("#333333"))
        }

        // Set on every bind because rows are recycled; selection matches by text, so duplicate
        // reason strings are checked together.
        llContent.setOnClickListener {
            currentSelected = item
            notifyDataSetChanged()
        }

    }

    fun getCurrentSelected() = currentSelected
}
