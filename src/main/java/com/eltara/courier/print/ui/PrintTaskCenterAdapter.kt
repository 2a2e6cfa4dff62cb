/*
 * Binds print-task batches into list rows. A batch with an error shows red error text and hides
 * the operation area. Any other batch renders batchTitle as HTML in dark text and shows the
 * operations. Each row registers skip-one, skip-all and stop as child clicks, and diffing matches
 * rows by batchNo.
 */
package com.eltara.courier.print.ui

import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.print.R
import com.eltara.courier.print.data.PrintTaskData

/***
@Desc : 任务中心列表适配器
 */
class PrintTaskCenterAdapter : DiffAdapter<PrintTaskData>(R.layout.item_print_task_center) {

    override fun convert(holder: BaseViewHolder, item: PrintTaskData) {
        holder.setText(R.id.item_tv_printer_name, item.printerName)
        val taskDesc = holder.getView<TextView>(R.id.item_tv_task_desc)
        // TextUtils.isEmpty treats null and "" alike, so only a non-empty batchError takes the
        // error branch.
        if (!TextUtils.isEmpty(item.batchError)) {
            taskDesc.setTextColor(color(R.color.red_f53f3f))
            taskDesc.text = item.batchError
            holder.setGone(R.id.item_ll_operation, true)
        } else {
            // API 24 and above use the flag overload; older versions use the deprecated
            // one-argument form.
            taskDesc.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(item.batchTitle, Html.FROM_HTML_MODE_LEGACY)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(item.batchTitle)
            }

            // Color and visibility are set in both branches because rows are recycled; otherwise
            // red text would carry over into a normal row.
            taskDesc.setTextColor(color(R.color.black_3a3939))
            holder.setGone(R.id.item_ll_operation, false)
        }

        holder.addOnClickListener(R.id.item_tv_skip_one)
        holder.addOnClickListener(R.id.item_tv_skip_all)
        holder.addOnClickListener(R.id.item_tv_stop)
    }

    override fun areItemsTheSame(oldItem: PrintTaskData, newItem: PrintTaskData): Boolean {
        // Rows with the same batchNo count as the same item, so an update is applied in place
        // rather than as a remove and insert.
        return oldItem.batchNo == newItem.batchNo
    }

    override fun areContentsTheSame(oldItem: PrintTaskData, newItem: PrintTaskData): Boolean {
        // Compares with PrintTaskData's equals to decide whether the row must be rebound.
        return oldItem == newItem
    }

}
