/*
 * Binds ScanPickUpBillData rows into item_scan_pick_up_bill through BaseQuickAdapter. Each row
 * shows a countdown sequence number, the bill number split into groups of four, the weight in kg
 * and the price in 元. A row's index is its adapter position minus headerLayoutCount, so header
 * views do not shift the numbering, the styling or the callback positions. The first data row is
 * drawn larger in orange and the others in grey. Taps and long presses on the content area go to
 * the lambdas stored by the two setters, and do nothing while those are unset.
 */
package com.eltara.courier.receive.scan.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.db.room.entity.ScanPickUpBillData

class ScanPickUpBillAdapter :
    BaseQuickAdapter<ScanPickUpBillData, BaseViewHolder>(
        R.layout.item_scan_pick_up_bill
    ) {

    /**
     * Receives the tapped item and its data index; stays null until setOnScanRecordClickListener
     * is called.
     */
    private var onScanRecordClickListener: ((ScanPickUpBillData, Int) -> Unit)? = null
    private var onScanRecordLongClickListener: ((ScanPickUpBillData, Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: ScanPickUpBillData) {

        val layoutParamsTop = holder.getView<View>(R.id.item_scan_bill_line_top).layoutParams
        val layoutParamsBottom =
            holder.getView<View>(R.id.item_scan_bill_line_bottom).layoutParams

        // Margins change only when both dividers sit in a LinearLayout; otherwise they keep
        // whatever margins they already had.
        if (layoutParamsTop is LinearLayout.LayoutParams && layoutParamsBottom is LinearLayout.LayoutParams) {
            //更新上下横线
            if (holder.adapterPosition - headerLayoutCount == 0) {
                //第一个item需要顶部线条加间距
                layoutParamsTop.setMargins(0, dip2px(6f), 0, 0)
                // Every branch sets both margins because holders are recycled and would otherwise
                // keep an earlier row's spacing. A single-item list takes this first branch, so
                // its bottom divider gets no margin.
                layoutParamsBottom.setMargins(0, 0, 0, 0)
            } else if (data.size - 1 == holder.adapterPosition - headerLayoutCount) {
                //最后一个item需要底部线条加间距
                layoutParamsTop.setMargins(0, 0, 0, 0)
                layoutParamsBottom.setMargins(0, 0, 0, dip2px(6f))
            } else {
                layoutParamsTop.setMargins(0, 0, 0, 0)
                layoutParamsBottom.setMargins(0, 0, 0, 0)
            }

        }

        // Numbers count down from the list size: with 5 items the first row shows "5." and the
        // last shows "1.".
        holder.getView<TextView>(R.id.item_scan_bill_queue).text = "${
            data.size -
                    (holder.adapterPosition - headerLayoutCount)
        }."
        // A null number is shown as an empty string.
        holder.getView<TextView>(R.id.item_scan_bill_number).text = beWider(item.number ?: "")
        holder.getView<TextView>(R.id.item_scan_bill_weight).text = "${item.weight}kg"
        holder.getView<TextView>(R.id.item_scan_bill_price).text = "${item.price}元"

        // Both branches set the text colors and sizes, so a recycled holder never keeps a previous
        // first row's highlight. The price color is left at its layout value.
        if (holder.adapterPosition - headerLayoutCount == 0) {
            holder.setGone(R.id.item_scan_bill_line_top, true)
            holder.setGone(R.id.item_scan_bill_arrow, true)
            holder.getView<View>(R.id.item_scan_bill_line_top)
                .setBackgroundColor(color(com.eltara.courier.receive.R.color.orange_ff8522))
            holder.getView<View>(R.id.item_scan_bill_line_bottom)
                .setBackgroundColor(color(com.eltara.courier.receive.R.color.orange_ff8522))
            holder.getView<TextView>(R.id.item_scan_bill_queue)
                .setTextColor(color(com.eltara.courier.receive.R.color.orange_ff8522))
            holder.getView<TextView>(R.id.item_scan_bill_queue).textSize = 18f
            holder.getView<TextView>(R.id.item_scan_bill_number)
                .setTextColor(color(com.eltara.courier.receive.R.color.orange_ff8522))
            holder.getView<TextView>(R.id.item_scan_bill_number).textSize = 18f
            holder.getView<TextView>(R.id.item_scan_bill_weight)
                .setTextColor(color(com.eltara.courier.receive.R.color.orange_ff8522))
            holder.getView<TextView>(R.id.item_scan_bill_weight).textSize = 18f
            holder.getView<TextView>(R.id.item_scan_bill_price).textSize = 18f
        } else {
            holder.setGone(R.id.item_scan_bill_line_top, false)
            holder.setVisible(R.id.item_scan_bill_arrow, false)
            holder.getView<View>(R.id.item_scan_bill_line_bottom)
                .setBackgroundColor(color(com.eltara.courier.receive.R.color.grey))
            holder.getView<TextView>(R.id.item_scan_bill_queue)
                .setTextColor(color(com.eltara.courier.receive.R.color.grey))
            holder.getView<TextView>(R.id.item_scan_bill_queue).textSize = 16f
            holder.getView<TextView>(R.id.item_scan_bill_number)
                .setTextColor(color(com.eltara.courier.receive.R.color.grey))
            holder.getView<TextView>(R.id.item_scan_bill_number).textSize = 16f
            holder.getView<TextView>(R.id.item_scan_bill_weight)
                .setTextColor(color(com.eltara.courier.receive.R.color.grey))
            holder.getView<TextView>(R.id.item_scan_bill_weight).textSize = 16f
            holder.getView<TextView>(R.id.item_scan_bill_price).textSize = 16f

        }

        holder.getView<LinearLayout>(R.id.item_scan_bill_ll_content).let {
            // The index is read when the click happens, not at bind time, so it reflects rows
            // inserted or removed above.
            it.setOnClickListener {
                onScanRecordClickListener?.invoke(
                    item,
                    holder.adapterPosition - headerLayoutCount
                )
            }
            it.setOnLongClickListener {
                onScanRecordLongClickListener?.invoke(
                    item,
                    holder.adapterPosition - headerLayoutCount
                )
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return@setOnLongClickListener true
            }
        }

    }

    fun setOnScanRecordClickListener(listener: ((ScanPickUpBillData, Int) -> Unit)) {
        onScanRecordClickListener = listener
    }

    fun setOnScanRecordLongClickListener(listener: ((ScanPickUpBillData, Int) -> Unit)) {
        onScanRecordLongClickListener = listener
    }

    /**
     * 公式化单号
     */
    private fun beWider(nu: String): String {
        val len = nu.length
        // spaceCount is the number of four-character chunks, rounded up when the last chunk is
        // shorter.
        var spaceCount = len / 4
        if (len % 4 != 0) {
            spaceCount += 1
        }
        val sb = StringBuilder()
        // Example: "1234567890" has length 10, which gives 3 chunks and "1234 5678 90". Length 8
        // gives "1234 5678" with no trailing space, and an empty string returns empty.
        for (i in 0 until spaceCount) {
            if (i != spaceCount - 1) {
                sb.append(nu.substring(i * 4, (i + 1) * 4))
                sb.append(" ")
            } else {
                // The last chunk runs to the end of the string, which covers a final group shorter
                // than four.
                sb.append(nu.substring(i * 4, len))
            }
        }
        return sb.toString()
    }
}
