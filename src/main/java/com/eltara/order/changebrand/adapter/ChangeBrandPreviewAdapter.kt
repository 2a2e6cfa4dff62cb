/*
 * Binds each preview item to a list row showing sender and recipient, a joined description line
 * and a circular brand logo. The brand comes from a local database lookup by the item's kuaidiCom
 * value, and that one result feeds both the description and the logo.
 */
package com.eltara.order.changebrand.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.order.changebrand.model.ChangeBrandPreviewData

class ChangeBrandPreviewAdapter :
    BaseQuickAdapter<ChangeBrandPreviewData, BaseViewHolder>(R.layout.item_change_brand_preview) {

    /**
     * Null names become empty strings, so an item with both names null still shows " → ".
     */
    override fun convert(holder: BaseViewHolder, item: ChangeBrandPreviewData) {
            val sendName = item.sendName.orEmpty()
            val recName = item.recName.orEmpty()
            holder.setText(
                R.id.tv_name,
                sendName + " → " + recName
            )

            // A null result here leaves both the brand name and the logo URL empty.
            val company = DBHelper.getCompanyByNumber(mContext, item.kuaidiCom)
            val brandName = company?.shortName.orEmpty()
            // Blank parts are dropped before joining, so an empty brand with cargo "Books" gives
            // "<pay label> | Books".
            holder.getView<TextView>(R.id.tv_desc).text =
                listOf(brandName, item.orderPayWay, item.cargo.orEmpty())
                    .filter { it.isNotBlank() }
                    .joinToString(" | ")

            // An empty URL is still passed on, with logonew as both drawable arguments.
            val logoUrl = company?.logoUrl.orEmpty()
            holder.getView<ImageView>(R.id.iv_logo).loadCircle(
                logoUrl,
                R.drawable.logonew,
                R.drawable.logonew
            )
    }
}
