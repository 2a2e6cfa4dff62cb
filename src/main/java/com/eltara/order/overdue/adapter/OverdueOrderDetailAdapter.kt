/*
 * Binds one order row inside a customer's expanded list: sender and receiver names, price, order
 * time and a circular company logo.
 */
package com.eltara.order.overdue.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.order.overdue.model.OverdueOrderDetailData

class OverdueOrderDetailAdapter : BaseQuickAdapter<OverdueOrderDetailData, BaseViewHolder>(
    R.layout.item_overdue_order_detail
) {
    override fun convert(helper: BaseViewHolder, item: OverdueOrderDetailData) {
        // Null or blank names show as "--" and a blank price as ￥0, matching the customer row.
        val sendName = item.sendName.orEmpty().ifBlank { "--" }
        val recName = item.recName.orEmpty().ifBlank { "--" }
        helper.setText(R.id.tv_order_from, sendName)
        helper.setText(R.id.tv_order_to, recName)
        helper.getView<TextView>(R.id.tv_order_price).apply {
            paint.isFakeBoldText = true
            text = "￥${item.price.orEmpty().ifBlank { "0" }}"
        }
        helper.setText(R.id.tv_order_time, "下单时间: ${item.tradeTime.orEmpty()}")
        // The logo URL is looked up through DBHelper by the order's kuaidiCom on every bind, and
        // ico_m is passed for both drawable arguments of loadCircle.
        val logoUrl = DBHelper.getCompanyLogoUrlByNumber(mContext, item.kuaidiCom).orEmpty()
        helper.getView<ImageView>(R.id.iv_logo).loadCircle(
            logoUrl,
            R.drawable.ico_m,
            R.drawable.ico_m
        )
    }
}
