/*
 * Binds each DispatchRecordDetail to the record row layout and tells the base adapter how to
 * compare old and new rows when the list is replaced.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise

import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.newcourier.module.dispatch.enterprise.entity.DispatchRecordDetail

/**
 * The lines of one enterprise dispatch record: a title and its content on each row.
 */
class EnterpriseRecordDetailAdapter :
    DiffAdapter<DispatchRecordDetail>(R.layout.item_enterprise_dispatch_record) {

    override fun convert(holder: BaseViewHolder, item: DispatchRecordDetail) {
        holder.setText(R.id.record_detail_tv_title, item.detailTitle)
        holder.setText(R.id.record_detail_tv_content, item.detailContent ?: "")
    }

    /**
     * Rows are matched by title alone, so two lines that share a title count as the same item, and
     * their contents are then compared with equals.
     */
    override fun areItemsTheSame(oldItem: DispatchRecordDetail, newItem: DispatchRecordDetail): Boolean =
        oldItem.detailTitle == newItem.detailTitle

    override fun areContentsTheSame(oldItem: DispatchRecordDetail, newItem: DispatchRecordDetail): Boolean =
        oldItem == newItem
}
