/*
 * Binds each unsettled reconciliation row into the same summary layout as the settled list,
 * putting the worker title and order count in the title area. Card taps go to one optional
 * listener. Rows are matched by worker id and rebound when whole-object equality fails.
 */
package com.eltara.courier.reconciliation.view

import android.text.TextUtils
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.dip2px
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.reconciliation.model.vo.ReconciliationListInfo

/**
 * 未对账账单的列表适配器
 *
 */
class CheckUnPaidBillAdapter : DiffAdapter<ReconciliationListInfo>(R.layout.item_reconciliation_summary) {

    private var mOnItemClickedListener: ((ReconciliationListInfo) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: ReconciliationListInfo) {
        holder.setGone(R.id.item_reconciliation_detail_ll_content, false)//收件数量和商品费用总和的布局.
        holder.setGone(R.id.reconciliation_iv_operation, false)//结算的图片按钮
        holder.setGone(R.id.reconciliation_ll_titleNum, true)//显示对账日期标题和对账单数量的布局

        holder.setText(
            R.id.reconciliation_tv_title,
            StringBuilder().append(item.workerName).append(if (TextUtils.isEmpty(item.workerMobile)) "" else " （${item.workerMobile}）").toString()
        )
        holder.setText(R.id.reconciliation_tv_titleNum, "${item.orderNum}")

        // Resets the padding on every bind to 14 converted by dip2px above and below with zero on
        // both sides, which overwrites any horizontal padding the layout defines.
        holder.getView<LinearLayout>(R.id.item_reconciliation_ll_content).setPadding(0, 14f.dip2px(), 0, 14f.dip2px())

        holder.getView<CardView>(R.id.item_reconciliation_cv_content).setOnClickListener {
            mOnItemClickedListener?.invoke(item)
        }
    }

    override fun areItemsTheSame(oldItem: ReconciliationListInfo, newItem: ReconciliationListInfo): Boolean {
        return oldItem.workerId == newItem.workerId
    }

    override fun areContentsTheSame(oldItem: ReconciliationListInfo, newItem: ReconciliationListInfo): Boolean {
        return oldItem == newItem
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one, including for rows
     * already bound.
     */
    fun setOnItemClickedListener(listener: (item: ReconciliationListInfo) -> Unit) {
        this.mOnItemClickedListener = listener
    }
}
