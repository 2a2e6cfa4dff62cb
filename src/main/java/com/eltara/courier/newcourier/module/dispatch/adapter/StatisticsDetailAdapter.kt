/*
 * Lists delivery orders for a statistics detail view, showing carrier logo, tracking number,
 * operator, recipient phone with pickup code, a rejected marker and a time. The isInputType flag,
 * fixed at construction, switches the operator label and the time between the inbound fields and
 * the outbound ones. Logo URLs come from the local database by carrier code and are cached in
 * logoUrlMap. After that, each code is read from the database once and reused.
 */
package com.eltara.courier.newcourier.module.dispatch.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder

class StatisticsDetailAdapter(private val isInputType: Boolean = false) :
    DiffAdapter<DeliveryOrder>(R.layout.item_statistics_detail) {
    /**
     * Maps carrier code to logo URL. It is filled lazily by getLogoUrl and kept for the adapter's
     * lifetime.
     */
    private val logoUrlMap = mutableMapOf<String, String>()
    private fun getLogoUrl(comCode: String): String? {
        // An empty code returns null without a database query, and convert then passes an empty
        // string to loadCircle.
        if (comCode.isEmpty()) {
            return null
        }
        //查找URL
        if (!logoUrlMap.containsKey(comCode)) {
            logoUrlMap[comCode] = DBHelper.getLogoUrlByComcode(mContext, comCode)
        }
        return logoUrlMap[comCode]
    }

    override fun convert(holder: BaseViewHolder, item: DeliveryOrder) {
        //图片
        holder.getView<ImageView>(R.id.item_detail_iv_logo)
            .loadCircle(getLogoUrl(item.kuaidiCom ?: "") ?: "", R.drawable.ico_m, R.drawable.none)
        //快递单号
        holder.setText(R.id.item_detail_tv_kuaidiNum, item.kuaidiNum ?: "")
        //入库人/出库人
        holder.setText(
            R.id.item_detail_tv_output_name,
            if (isInputType) "入库人：" + item.inputorName
            else "出库人：" + item.outputorName
        )
        //手机号
        holder.setText(
            R.id.item_detail_tv_content,
            "${item.recMobile} 取件码：${item.pickupCode}"
        )
        //退回标志
        holder.setGone(
            R.id.item_detail_tv_back_flag,
            item.status == "REJECTED"
        )
        //时间
        holder.setText(
            R.id.item_detail_tv_date,
            if (isInputType) item.inputTime?.format("HH:mm:ss") ?: ""
            else item.lastOptTime?.format("HH:mm:ss") ?: ""
        )
    }

    /**
     * Rows are matched by order id and compared by full equality. So the same order with changed
     * fields counts as one item whose content changed.
     */
    override fun areItemsTheSame(oldItem: DeliveryOrder, newItem: DeliveryOrder): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: DeliveryOrder, newItem: DeliveryOrder): Boolean =
        oldItem == newItem
}
