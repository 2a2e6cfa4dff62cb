/*
 * Shows electronic-bill modification records as a plain list, binding each record's time and
 * action text into its row; unlike the other adapters it has no diff callbacks or click handling.
 */
package com.eltara.courier.brand.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.brand.bean.EleBillModifyRecordData

class EleBillModifyRecordAdapter(val context: Context) :
    BaseQuickAdapter<EleBillModifyRecordData, BaseViewHolder>(R.layout.item_ele_bill_modify_record) {
    override fun convert(holder: BaseViewHolder, item: EleBillModifyRecordData): Unit = with(holder) {
        holder.setText(R.id.item_record_tv_date, item.time)
        holder.setText(R.id.item_record_tv_content, item.action)
    }
}
