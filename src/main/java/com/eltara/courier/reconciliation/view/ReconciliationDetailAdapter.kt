/*
 * Binds reconciliation detail rows. Each row gets a round carrier logo, an order number with the
 * region in brackets, the commission, a date, the weight and a payment line. The logo comes from a
 * database lookup on the company code and is loaded through Glide with a fallback image. Row
 * identity for diffing is expId, and content change is decided by the item's equals. Taps go to
 * the single listener stored by setOnItemClickedListener.
 */
package com.eltara.courier.reconciliation.view

import android.text.TextUtils
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.base.util.glide.GlideCircleTransform
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.reconciliation.model.vo.ReconciliationDetailInfo
import java.text.DecimalFormat
import java.text.SimpleDateFormat

class ReconciliationDetailAdapter : DiffAdapter<ReconciliationDetailInfo>(R.layout.item_reconciliation_detail) {

    private var mOnItemClickedListener: ((ReconciliationDetailInfo) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: ReconciliationDetailInfo) {
        // The logo address is looked up again on every bind. If the load fails, Glide shows
        // unknown_company.
        val iconID =
            DBHelper.getLogoUrlByComcode(BaseApplication.get(), item.kuaidiCom)
        Glide.with(mContext)
            .load(iconID)
            .error(R.drawable.unknown_company)
            .transform(GlideCircleTransform())
            .into(holder.getView<ImageView>(R.id.reconciliation_detail_iv_brandLogo))
        // The tracking number is preferred over stampId, and a fixed placeholder is used when both
        // are empty. recXzq is appended in brackets in all three cases.
        if (!TextUtils.isEmpty(item.kuaidiNum)) {
            holder.setText(R.id.reconciliation_detail_tv_orderId, item.kuaidiNum + " (" + item.recXzq + ")")
        } else if (!TextUtils.isEmpty(item.stampId)) {
            holder.setText(R.id.reconciliation_detail_tv_orderId, item.stampId + " (" + item.recXzq + ")")
        } else {
            holder.setText(R.id.reconciliation_detail_tv_orderId, "暂无单号 (" + item.recXzq + ")")
        }
        holder.setText(R.id.reconciliation_detail_tv_price, "￥" + item.commission)
        if (!TextUtils.isEmpty(item.tradeTime)) {
            holder.setText(R.id.reconciliation_detail_tv_date, "下单时间: " + dealDateShow(item.tradeTime))
        }
        // Both dates write the same view, so a non-empty payTime replaces the order time set just
        // above.
        if (!TextUtils.isEmpty(item.payTime)) {
            holder.setText(R.id.reconciliation_detail_tv_date, "支付时间: " + dealDateShow(item.payTime))
        }
        holder.setText(R.id.reconciliation_detail_tv_weight, "重量: " + item.weight + "kg")
        // "0.##" keeps at most two decimals and drops trailing zeros, so 12.0 shows "12", 12.5
        // shows "12.5" and 3.456 shows "3.46". When payWay is empty, a fixed pending label takes
        // its place.
        holder.setText(
            R.id.reconciliation_detail_tv_price_desc,
            (if (TextUtils.isEmpty(item.payWay)) "等待支付" else item.payWay) + DecimalFormat("0.##").format(item.price) + '元'
        )

        with(holder.getView<LinearLayout>(R.id.item_reconciliation_ll_content)) {
            setOnClickListener {
                // Taps do nothing until a listener has been set.
                mOnItemClickedListener?.invoke(item)
            }
        }
    }

    private fun dealDateShow(date: String?): String {
        // Turns a full date-time into month-day hour:minute, dropping the year and seconds. A
        // null, blank or differently shaped input throws, and the catch returns a placeholder
        // instead. The formatters are built on every call.
        val res = try {
            val previousFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val targetFormatter = SimpleDateFormat("MM-dd HH:mm")
            val format = previousFormatter.parse(date)
            targetFormatter.format(format)
        } catch (e: Exception) {
            "暂无时间"
        }
        return res
    }

    override fun areItemsTheSame(oldItem: ReconciliationDetailInfo, newItem: ReconciliationDetailInfo): Boolean {
        // Rows with the same expId count as the same item, so DiffUtil can report a change instead
        // of a remove and insert.
        return oldItem.expId == newItem.expId
    }

    override fun areContentsTheSame(oldItem: ReconciliationDetailInfo, newItem: ReconciliationDetailInfo): Boolean {
        // Uses ReconciliationDetailInfo's equals to decide whether a matched row needs rebinding.
        return oldItem == newItem
    }

    fun setOnItemClickedListener(listener: (ReconciliationDetailInfo) -> Unit) {
        mOnItemClickedListener = listener
    }

}
