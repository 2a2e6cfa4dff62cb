/*
 * Renders one row per regional settlement price. Each row shows a numbered list of destinations
 * and a price detail whose format depends on currentSettlementType. Type 1 lists weight-tier
 * prices. Any other value shows a first-weight price and an additional-weight price. Each row also
 * has a divider whose inset depends on whether the row is last, and an edit icon that passes the
 * item and its data index to the listener. The type is read at bind time, so rows bound before
 * setCurrentSettlementType keep the old format until they are bound again.
 */
package com.eltara.courier.reconciliation.view

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.reconciliation.model.vo.SettlementRegionalPriceInfo
import java.text.DecimalFormat

class SettlementPriceAdapter : BaseQuickAdapter<SettlementRegionalPriceInfo, BaseViewHolder>(R.layout.item_settlement_price) {

    /**
     * Starts at -1, which takes the first-weight/additional-weight branch in convert.
     */
    private var currentSettlementType = -1

    fun setCurrentSettlementType(type: Int) {
        currentSettlementType = type
    }

    override fun convert(holder: BaseViewHolder, item: SettlementRegionalPriceInfo) {
        val bottomLine = holder.getView<View>(R.id.settlement_price_bottom_line)
        bottomLine.run {
            // The last data row gets a full-width divider with no padding. Every other row is
            // inset 15dp on the left and right.
            if (holder.adapterPosition - headerLayoutCount == mData.size - 1) {
                setPadding(0, 0, 0, 0)
            } else {
                setPadding(15f.dip2px(), 0, 15f.dip2px(), 0)
            }
        }
        // A null recArea is treated as an empty list, so the row shows only its number.
        val destination = getStringFromList(item.recArea ?: ArrayList())
        // The number is 1-based within data, so the first row after any headers reads "1."
        // followed by its destinations.
        holder.setText(R.id.settlement_price_tv_destination, "${holder.adapterPosition - headerLayoutCount + 1}.$destination")
        if (currentSettlementType == 1) {
            dealOnePriceDetailShow(holder, item)
        } else {
            // Only the first overPrices entry is shown; a null or empty list, or a null price,
            // renders as "null".
            holder.setText(R.id.settlement_price_tv_detail, "首重${DecimalFormat("0.##").format(item.firstPrice)}元，续重${item.overPrices?.firstOrNull()?.price}元")
        }
        holder.getView<ImageView>(R.id.settlement_price_iv_edit).setOnClickListener {
            mOnEditClickedListener?.invoke(item, holder.adapterPosition - headerLayoutCount)
        }
    }

    /**
     * Example: weights "0-1", "1-3" and "3-5" with prices 2, 3 and 4 give
     * "0~1kg结算2元起，1~3kg结算3元起，3kg以上结算4元". The last tier shows only its lower bound. A null
     * miniPkgPrice leaves the detail empty.
     */
    private fun dealOnePriceDetailShow(holder: BaseViewHolder, item: SettlementRegionalPriceInfo) {
        var detail = ""
        item.miniPkgPrice?.forEachIndexed { index, weightIntervalPriceInfo ->
            detail += if (index == (item.miniPkgPrice?.size ?: 0) - 1) {
                "${weightIntervalPriceInfo.weight?.split("-")?.get(0)}kg以上结算${weightIntervalPriceInfo.price}元"
            } else {
                "${weightIntervalPriceInfo.weight?.replace("-", "~")}kg结算${weightIntervalPriceInfo.price}元起，"
            }
        }
        holder.setText(R.id.settlement_price_tv_detail, detail)
    }

    /**
     * Joins the entries with "、" and adds no separator after the last one, so ["A", "B"] gives
     * "A、B". An empty list gives "".
     */
    private fun getStringFromList(list: ArrayList<String>): String {
        var result = ""
        list.forEachIndexed { index, item ->
            result += if (index == list.size - 1) {
                item
            } else {
                item + "、"
            }
        }
        return result
    }

    /**
     * Stays null until it is set, and tapping edit then does nothing.
     */
    private var mOnEditClickedListener: ((item: SettlementRegionalPriceInfo, position: Int) -> Unit)? = null

    fun setOnEditClickedListener(listener: (item: SettlementRegionalPriceInfo, position: Int) -> Unit) {
        mOnEditClickedListener = listener
    }
}
