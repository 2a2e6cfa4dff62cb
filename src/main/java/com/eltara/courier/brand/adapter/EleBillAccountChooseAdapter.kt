/*
 * Binds electronic-bill account choices, each row showing the account text and remaining balance,
 * and reports taps with the item and its index in data through a callback set by
 * setOnAccountClicked.
 */
package com.eltara.courier.brand.adapter

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.brand.bean.EleBillAccountSimpleData

class EleBillAccountChooseAdapter : DiffAdapter<EleBillAccountSimpleData>(R.layout.item_ele_bill_account) {

    /**
     * Rows are matched by id; equals then decides whether a matched row is rebound.
     */
    override fun areItemsTheSame(oldItem: EleBillAccountSimpleData, newItem: EleBillAccountSimpleData): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: EleBillAccountSimpleData, newItem: EleBillAccountSimpleData): Boolean {
        return oldItem == newItem
    }

    override fun convert(holder: BaseViewHolder, data: EleBillAccountSimpleData) = with(holder) {
        holder.setText(R.id.item_eleBill_tv_account, data.getEleBillAccountContent())
        holder.setText(R.id.item_eleBill_tv_balance, data.getEleRemainText())
        holder.getView<LinearLayout>(R.id.item_eleBill_ll_account).setOnClickListener {
            // The position is read at click time with headers subtracted, so with one header a tap
            // at adapterPosition 3 reports data index 2; nothing happens if no listener is set.
            onAccountClicked?.invoke(data, adapterPosition - headerLayoutCount)
        }
    }

    private var onAccountClicked: ((EleBillAccountSimpleData, Int) -> Unit)? = null

    fun setOnAccountClicked(listener: (EleBillAccountSimpleData, Int) -> Unit) {
        this.onAccountClicked = listener
    }

}
