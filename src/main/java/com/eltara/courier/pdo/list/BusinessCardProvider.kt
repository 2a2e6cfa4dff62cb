/*
 * Fills a CommonItemView row for a business order, with the customer as the title and the order
 * count on the right. viewType 4 tells the multi-type adapter which provider draws
 * BusinessOrderItem rows.
 */
package com.eltara.courier.pdo.list

import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.eltara.courier.R
import com.eltara.courier.base.widget.CommonItemView
import com.eltara.courier.pdo.list.model.vo.BusinessOrderItem

class BusinessCardProvider : BaseItemProvider<BusinessOrderItem, BaseViewHolder>() {

    override fun viewType(): Int = 4

    override fun layout(): Int = R.layout.pdo_order_item_business_card

    override fun convert(holder: BaseViewHolder, order: BusinessOrderItem, position: Int) {
        // This cast needs the layout's root to be a CommonItemView, or it throws
        // ClassCastException.
        val itemView = holder.itemView as CommonItemView
        val cusMobile = order.cusMobile ?: ""
        val cusName = order.cusName ?: ""
        // A null name falls back to the mobile number, or to empty text if both are null; an empty
        // but non-null name stays empty.
        if (null == order.cusName) {
            itemView.setTitle(cusMobile)
        } else {
            itemView.setTitle(cusName)
        }
        val builder = StringBuilder()
        // Counts are capped for display: 1200 shows "999+" and 999 shows "999".
        if (order.expCount > 999) {
            builder.append("999+")
        } else {
            builder.append(order.expCount.toString())
        }
        (if (order.isReceived()) {
            builder.append("单未支付")
        } else {
            builder
        })
        itemView.setRightText(builder.toString())
    }
}
