/*
 * Shows each stamp record as a row with the sender, weight, freight, a colored print status and a
 * logo. Rows are matched by expId. They are rebound whenever any field differs, because contents
 * are compared with full equality.
 */
package com.eltara.courier.receive.scan.view

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.db.room.entity.StampRecord
import com.eltara.courier.db.sqlite.DBHelper

class StampRecordAdapter : DiffAdapter<StampRecord>(R.layout.scan_stamp_record_item) {

    override fun areItemsTheSame(oldItem: StampRecord, newItem: StampRecord) = oldItem.expId == newItem.expId

    override fun areContentsTheSame(oldItem: StampRecord, newItem: StampRecord) = oldItem == newItem

    override fun convert(holder: BaseViewHolder, record: StampRecord) {
        holder.setText(R.id.tv_customer, "${record.senderName}( ${record.senderPhone} )")

        // Weight and freight are strings; "0", "0.00" or non-numeric text all read as 0 and show
        // the placeholder, while "1.5" shows the raw string as "1.5 kg".
        holder.setText(R.id.tv_weight, if ((record.weight.toFloatOrNull() ?: 0f) == 0.0f
        ) "暂无" else "${record.weight} kg")
        holder.setText(R.id.tv_freight, if ((record.freight.toFloatOrNull() ?: 0f) == 0.0f
        ) "暂无" else "${record.freight} 元")

        // Only printStatus 1 counts as printed; 0 or any other value shows the orange pending
        // state.
        if (record.printStatus == 1) {
            holder.setTextColor(R.id.tv_print_status, color(com.eltara.courier.receive.R.color.font_color_gray))
            holder.setText(R.id.tv_print_status, "已打印")
        } else {
            holder.setTextColor(R.id.tv_print_status, color(com.eltara.courier.receive.R.color.font_color_orange))
            holder.setText(R.id.tv_print_status, "待打印")
        }
        val ivLogo = holder.getView<ImageView>(R.id.iv_logo)
        if (record.scanTarget == 1) {
            // The company lookup runs on every bind; when none matches, loadCircle still gets an
            // empty URL.
            val company = DBHelper.getCompanyByNumber(mContext, record.comCode)
            ivLogo.loadCircle(company?.logoUrl.orEmpty(), R.drawable.ico_m, R.drawable.ico_m)
        } else {
            ivLogo.setImageResource(R.drawable.scan_ic_stamp)
        }
    }
}
