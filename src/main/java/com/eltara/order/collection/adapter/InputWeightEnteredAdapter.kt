/*
 * Fills each row of the entered-orders list with the sender and receiver names, the collection
 * amount, the weight and other fee, and the carrier logo. The logo is looked up in the local
 * database by the order's company number. A tap on the row's edit view is passed to onEditClick
 * with the order's expid, so the host sets that callback to handle edits.
 */
package com.eltara.order.collection.adapter

import android.text.SpannableStringBuilder
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.getStringValue
import com.eltara.courier.base.ext.loadCircle
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.order.collection.model.InputWeightCollectionOrderData
import com.eltara.util.SpannableUtil

class InputWeightEnteredAdapter : BaseQuickAdapter<InputWeightCollectionOrderData, BaseViewHolder>(R.layout.item_input_weight_entered) {
    /**
     * It receives the order's expid; while it is null, edit taps do nothing.
     */
    var onEditClick: ((orderId: Long) -> Unit)? = null
    override fun convert(helper: BaseViewHolder, item: InputWeightCollectionOrderData) {
        // A null or blank name, such as "  ", is shown as "--" so the field is never left empty.
        val sendName = if (item.sendName.isNullOrBlank()) "--" else item.sendName
        val recName = if (item.recName.isNullOrBlank()) "--" else item.recName
        helper.setText(R.id.tv_sender, sendName)
        helper.setText(R.id.tv_receiver, recName)
        helper.setText(R.id.tv_total_price, item.amountForCollection().getStringValue("0"))
        // Only the number is tinted black_333; the label before it and the unit after it keep the
        // view's own text colour.
        helper.setText(R.id.tv_weight_value, SpannableStringBuilder().append("重量：　　 ")
            .append(SpannableUtil.color(color(R.color.black_333), item.weight.getStringValue("0"))).append(" kg"))
        helper.setText(R.id.tv_other_fee_value, SpannableStringBuilder().append("其他费用： ")
            .append(SpannableUtil.color(color(R.color.black_333), item.otherFee.getStringValue("0"))).append(" 元"))
        // When no logo is stored for the company number, an empty URL is passed, and ico_m serves
        // as both the placeholder and the error image.
        val logoUrl = DBHelper.getCompanyLogoUrlByNumber(mContext, item.kuaidiCom) ?: ""
        val imageView = helper.getView<ImageView>(R.id.iv_logo)
        imageView.loadCircle(logoUrl, R.drawable.ico_m, R.drawable.ico_m)
        // Setting the listener on every bind replaces the one left on a recycled view, so a tap
        // always reports the expid of the item shown now.
        helper.getView<TextView>(R.id.tv_edit).setOnClickListener {
            onEditClick?.invoke(item.expid)
        }
    }
}
