/*
 * Binds customer list rows from CommCustListItem data, with monthly dispatch and receive counts in
 * bold. DiffAdapter uses the mobile number to match rows and full equality to decide whether a
 * matched row must be rebound.
 */
package com.eltara.courier.market.customer

import android.text.SpannableStringBuilder
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.orDef
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.market.customer.model.CommCustListItem
import com.eltara.util.SpannableUtil

class CommCustListAdapter :
    DiffAdapter<CommCustListItem>(R.layout.cust_comm_list_item) {

    override fun areItemsTheSame(oldItem: CommCustListItem, newItem: CommCustListItem): Boolean {
        // Items with the same mobile count as the same row, so two customers sharing a number, or
        // both lacking one, would be matched to each other.
        return oldItem.mobile == newItem.mobile
    }

    override fun areContentsTheSame(oldItem: CommCustListItem, newItem: CommCustListItem): Boolean {
        // Uses the item's equals, so a change in any compared field rebinds the row.
        return oldItem == newItem
    }

    override fun convert(holder: BaseViewHolder, item: CommCustListItem) {
        // A placeholder dash is shown when orDef substitutes a default for the name.
        holder.setText(R.id.tv_name, item.name.orDef("——"))
        holder.setText(R.id.tv_mobile, item.mobile.orEmpty())
        holder.setImageResource(R.id.iv_avatar, R.drawable.courier_default_logo)
        holder.setText(
            R.id.tv_count_dispatch,
            SpannableStringBuilder().append("派件：")
                .append(SpannableUtil.bold(item.dispatchMonthlyCount.getCount()))
        )
        holder.setText(
            R.id.tv_count_receive,
            SpannableStringBuilder().append("收件：")
                .append(SpannableUtil.bold(item.sentMonthlyCount.getCount()))
        )
        // the label is only shown when automatic tracking-number fetching is on
        holder.setGone(R.id.tv_auto_get_id, item.autoGetKuaidiNum == 1)
    }

    /**
     * Caps the displayed count for the fixed-width label: 1000 becomes "999+", while 999 stays
     * "999"; negatives pass through unchanged.
     */
    private fun Int.getCount(): String {
        return if (this > 999) {
            "999+"
        } else {
            toString()
        }
    }
}
