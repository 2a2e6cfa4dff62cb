/*
 * Binds ScanQuickPaymentData rows into a vertical list where the first data row is drawn in orange
 * with 18sp text and every later row in grey with 16sp text. Each row gets a countdown queue
 * number, a masked receiver name and number from dealNumberContent, a weight in kg and a price in
 * 元. Positions are always taken as adapterPosition minus headerLayoutCount, so header views do not
 * shift which row counts as first or last.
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
import com.eltara.courier.db.room.entity.ScanQuickPaymentData
import com.eltara.courier.receive.R as ReceiveR

class ScanQuickPaymentBillAdapter :
    BaseQuickAdapter<ScanQuickPaymentData, BaseViewHolder>(R.layout.item_scan_pick_up_bill) {
    /**
     * Holders are recycled, so every branch sets margins, visibility, colours and sizes for both
     * states; dropping one side would leave styling from an earlier row.
     */
    override fun convert(holder: BaseViewHolder, item: ScanQuickPaymentData) {
        val layoutParamsTop = (holder.getView(R.id.item_scan_bill_line_top) as View).layoutParams
        val layoutParamsBottom =
            (holder.getView(R.id.item_scan_bill_line_bottom) as View).layoutParams
        if (layoutParamsTop is LinearLayout.LayoutParams && layoutParamsBottom is LinearLayout.LayoutParams) {
            // The first data row gets a 6dp top margin on its top line. With a single item this
            // branch wins, so its bottom margin stays 0.
            if (holder.adapterPosition - headerLayoutCount == 0) {
                layoutParamsTop.setMargins(0, 6f.dip2px(), 0, 0)
                layoutParamsBottom.setMargins(0, 0, 0, 0)
            } else {
                // The last data row gets a 6dp bottom margin so the list ends with a gap; middle
                // rows get no margins.
                if (data.size - 1 == holder.adapterPosition - headerLayoutCount) {
                    layoutParamsTop.setMargins(0, 0, 0, 0)
                    layoutParamsBottom.setMargins(0, 0, 0, 6f.dip2px())
                } else {
                    layoutParamsTop.setMargins(0, 0, 0, 0)
                    layoutParamsBottom.setMargins(0, 0, 0, 0)
                }
            }
        }

        val queueNumber =
            holder.getView<TextView>(R.id.item_scan_bill_queue).apply {
                // Counts down from the list size: with 5 items the first row shows "5." and the
                // last shows "1.".
                text = "${data.size - (holder.adapterPosition - headerLayoutCount)}."
            }
        val number =
            holder.getView<TextView>(R.id.item_scan_bill_number).apply {
                text = dealNumberContent(item.number ?: "", item.receiveName ?: "")
            }
        val weight =
            holder.getView<TextView>(R.id.item_scan_bill_weight).apply {
                text = "${item.weight}kg"
            }
        val price = holder.getView<TextView>(R.id.item_scan_bill_price).apply {
            text = "${item.price}元"
        }
        if (holder.adapterPosition - headerLayoutCount == 0) {
            // The first row hides its top line and arrow, yet still colours the top line orange.
            holder.setGone(R.id.item_scan_bill_line_top, true)
            holder.setGone(R.id.item_scan_bill_arrow, true)
            holder.getView<View>(R.id.item_scan_bill_line_top)
                .setBackgroundColor(color(ReceiveR.color.orange_ff8522))
            holder.getView<View>(R.id.item_scan_bill_line_bottom)
                .setBackgroundColor(color(ReceiveR.color.orange_ff8522))
            queueNumber.apply {
                setTextColor(color(ReceiveR.color.orange_ff8522))
                textSize = 18f
            }
            number.apply {
                setTextColor(color(ReceiveR.color.orange_ff8522))
                textSize = 18f
            }
            weight.apply {
                setTextColor(color(ReceiveR.color.orange_ff8522))
                textSize = 18f
            }
            price.apply {
                textSize = 18f
            }
        } else {
            holder.setGone(R.id.item_scan_bill_line_top, false)
            // Later rows hide the arrow with setVisible instead of setGone.
            holder.setVisible(R.id.item_scan_bill_arrow, false)
            holder.getView<View>(R.id.item_scan_bill_line_bottom)
                .setBackgroundColor(color(ReceiveR.color.grey))
            queueNumber.apply {
                setTextColor(color(ReceiveR.color.grey))
                textSize = 16f
            }
            number.apply {
                setTextColor(color(ReceiveR.color.grey))
                textSize = 16f
            }
            weight.apply {
                setTextColor(color(ReceiveR.color.grey))
                textSize = 16f
            }
            // Price gets no colour here, so it keeps the colour from the layout in both states.
            price.apply {
                textSize = 16f
            }
        }

    }

    /**
     * 处理内容
     */
    private fun dealNumberContent(number: String, recName: String): String {
        // Null fields arrive as empty strings and pass through unchanged. A number longer than 4
        // keeps its first and last two characters, so "SF123456" becomes "SF****56". A name longer
        // than 4 keeps 4 characters plus "...". The name comes first, then two spaces.
        var numberStr = number
        var recNameStr = recName
        if (numberStr.length > 4) {
            val startNum = numberStr.substring(0, 2)
            val endNum = numberStr.substring(numberStr.length - 2)
            numberStr = "$startNum****$endNum"
        }
        if (recNameStr.length > 4) {
            val startRecName = recNameStr.substring(0, 4)
            recNameStr = "$startRecName..."
        }
        return "$recNameStr  $numberStr"
    }
}
