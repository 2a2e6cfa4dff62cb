/*
 * Binds each scanned bill record to a list row. The row shows a countdown queue number, the bill
 * number split into four-character groups, the weight in kg and the price in 元. Row position is
 * taken as the adapter position minus the header count. That index drives the line margins, the
 * first-row orange highlight and the value passed to the click callbacks. The callbacks sit in
 * nullable fields filled by the two setters; until a setter is called, taps on a row do nothing.
 */
package com.eltara.courier.pdo.scan

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.db.room.entity.PDOScanBillData

class PDOScanBillAdapter :
    BaseQuickAdapter<PDOScanBillData, BaseViewHolder>(R.layout.item_scan_pick_up_bill) {

    /**
     * Both callbacks receive the record and its index among the data rows, not the raw adapter
     * position.
     */
    private var onScanRecordClickListener: ((PDOScanBillData, Int) -> Unit)? = null
    private var onScanRecordLongClickListener: ((PDOScanBillData, Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: PDOScanBillData) {
        val lineTopLayoutParams = holder.getView<View>(R.id.item_scan_bill_line_top).layoutParams
        val lineBottomLayoutParams =
            holder.getView<View>(R.id.item_scan_bill_line_bottom).layoutParams
        if (lineTopLayoutParams is LinearLayout.LayoutParams && lineBottomLayoutParams is LinearLayout.LayoutParams) {
            // Index 0 is the first data row even when headers are present; a list of one row
            // matches only the first branch, so it gets the 6dp top margin but not the 6dp bottom
            // one.
            when (holder.adapterPosition - headerLayoutCount) {
                0 -> {
                    lineTopLayoutParams.setMargins(0, dip2px(6f), 0, 0)
                    lineBottomLayoutParams.setMargins(0, 0, 0, 0)
                }
                mData.size - 1 -> {
                    lineTopLayoutParams.setMargins(0, 0, 0, 0)
                    lineBottomLayoutParams.setMargins(0, 0, 0, dip2px(6f))
                }
                else -> {
                    lineTopLayoutParams.setMargins(0, 0, 0, 0)
                    lineBottomLayoutParams.setMargins(0, 0, 0, 0)
                }
            }
        }

        val queueView = holder.getView<TextView>(R.id.item_scan_bill_queue).apply {
            // Numbers count down from the list size: with 5 records the first row shows "5." and
            // the last shows "1.".
            text = "${mData.size - (holder.adapterPosition - headerLayoutCount)}."
        }
        val numberView =
            holder.getView<TextView>(R.id.item_scan_bill_number).apply {
                text = item.number.orEmpty().beWider()
            }
        val weightView = holder.getView<TextView>(R.id.item_scan_bill_weight).apply {
            text = "${item.weight}kg"
        }
        val priceView = holder.getView<TextView>(R.id.item_scan_bill_price).apply {
            text = "${item.price}元"
        }
        // The first data row is the highlighted one, with orange text at 18sp and no top line or
        // arrow; other rows are set back to grey at 16sp, which matters because recycled holders
        // keep whatever was set on them before.
        if (holder.adapterPosition - headerLayoutCount == 0) {
            holder.setGone(R.id.item_scan_bill_line_top, true)
            holder.setGone(R.id.item_scan_bill_arrow, true)
            holder.getView<View>(R.id.item_scan_bill_line_top)
                .setBackgroundColor(color(R.color.orange_ff8522))
            holder.getView<View>(R.id.item_scan_bill_line_bottom)
                .setBackgroundColor(color(R.color.orange_ff8522))
            queueView.apply {
                setTextColor(color(R.color.orange_ff8522))
                setTextSize(18f)
            }
            numberView.apply {
                setTextColor(color(R.color.orange_ff8522))
                setTextSize(18f)
            }
            weightView.apply {
                setTextColor(color(R.color.orange_ff8522))
                setTextSize(18f)
            }
            priceView.apply {
                setTextSize(18f)
            }
        } else {
            holder.setGone(R.id.item_scan_bill_line_top, false)
            holder.setVisible(R.id.item_scan_bill_arrow, false)
            holder.getView<View>(R.id.item_scan_bill_line_bottom)
                .setBackgroundColor(color(R.color.grey))
            queueView.apply {
                setTextColor(color(R.color.grey))
                setTextSize(16f)
            }
            numberView.apply {
                setTextColor(color(R.color.grey))
                setTextSize(16f)
            }
            weightView.apply {
                setTextColor(color(R.color.grey))
                setTextSize(16f)
            }
            priceView.apply {
                setTextSize(16f)
            }
        }
        holder.getView<LinearLayout>(R.id.item_scan_bill_ll_content).apply {
            setOnClickListener {
                onScanRecordClickListener?.invoke(
                    item,
                    holder.adapterPosition - headerLayoutCount
                )
            }
            setOnLongClickListener {
                onScanRecordLongClickListener?.invoke(
                    item,
                    holder.adapterPosition - headerLayoutCount
                )
                // Returning true consumes the long press, so the click listener does not also fire
                // for it.
                true
            }
        }
    }

    /**
     * Splits the string into runs of four characters joined by single spaces, the last run holding
     * the remainder: "1234567890" gives three groups and becomes "1234 5678 90". An empty string
     * gives zero groups and returns empty.
     */
    private fun String.beWider(): String {
        // 长度
        val len = length
        // 组数
        var groupNum = len / 4
        // 是否有余数
        if (len % 4 != 0) {
            groupNum++
        }

        // 用来拼接
        val sb = StringBuilder()
        for (i in 0 until groupNum) {
            if (i != groupNum - 1) {
                val temp = substring(
                    i * 4,
                    (i + 1) * 4
                )
                sb.append(temp).append(" ")
            } else {
                val last = substring(i * 4, len)
                sb.append(last)
            }
        }
        return sb.toString()
    }

    /**
     * Each call replaces the previous listener, and the long-click setter below works the same
     * way.
     */
    fun setOnScanRecordClickListener(listener: (PDOScanBillData, Int) -> Unit) {
        this.onScanRecordClickListener = listener
    }

    fun setOnScanRecordLongClickListener(listener: (PDOScanBillData, Int) -> Unit) {
        this.onScanRecordLongClickListener = listener
    }
}
