/*
 * Binds PrintTaskData items into rows. Each row shows the time and printer name, a title with an
 * optional red error suffix, and a "more" icon that passes the item to a listener. Rows count as
 * the same item when their batchNo matches. A changed row is redrawn when the whole item differs.
 */
package com.eltara.courier.print.ui

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.print.R
import com.eltara.courier.print.data.PrintTaskData
import com.eltara.util.SpannableUtil

class PrintTaskRecordAdapter : DiffAdapter<PrintTaskData>(R.layout.item_print_task) {
    /**
     * Stays null until setOnAbilityClicked is called, and icon clicks before then do nothing.
     */
    private var onAbilityClicked: ((PrintTaskData) -> Unit)? = null
    override fun convert(holder: BaseViewHolder, item: PrintTaskData) {
        holder.setText(
            R.id.item_tv_task_desc,
            item.printTime + " | " + item.printerName
        )
        val taskTitle = SpannableStringBuilder().append(item.batchTitle)
        // The error is appended only when it is non-empty. For example, title "A" with error "E"
        // shows "A·E" with only "E" in red.
        if (!TextUtils.isEmpty(item.batchError)) {
            taskTitle.append("·").append(
                SpannableUtil.color(
                    color(R.color.red_f53f3f),
                    item.batchError
                )
            )
        }
        holder.setText(R.id.item_tv_task_name, taskTitle)
        // The listener is set again on every bind, so each click passes the item currently shown
        // in that row.
        holder.getView<ImageView>(R.id.item_iv_more).setOnClickListener {
            onAbilityClicked?.invoke(item)
        }
    }

    override fun areItemsTheSame(oldItem: PrintTaskData, newItem: PrintTaskData): Boolean {
        // Items with the same batchNo are treated as the same row, and any other field changes are
        // handled by areContentsTheSame.
        return oldItem.batchNo == newItem.batchNo
    }

    override fun areContentsTheSame(oldItem: PrintTaskData, newItem: PrintTaskData): Boolean {
        // Uses PrintTaskData's equals, so any field it compares that changes makes the row rebind.
        return oldItem == newItem
    }

    fun setOnAbilityClicked(listener: (PrintTaskData) -> Unit) {
        this.onAbilityClicked = listener
    }
}
