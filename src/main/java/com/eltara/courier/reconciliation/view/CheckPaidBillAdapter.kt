/*
 * Binds each settled reconciliation row, one per worker, into the shared summary layout, filling
 * in the worker title, completed count and two amounts. Card taps go to one optional listener.
 * Rows are matched by worker id, and whole-object equality decides whether a row is rebound.
 */
package com.eltara.courier.reconciliation.view

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.reconciliation.model.vo.ReconciliationListInfo
import java.text.DecimalFormat

/**
 * 已对账账单的列表适配器
 *
 */
class CheckPaidBillAdapter : DiffAdapter<ReconciliationListInfo>(R.layout.item_reconciliation_summary) {

    private var mOnItemClickedListener: ((ReconciliationListInfo) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: ReconciliationListInfo) {
        holder.setGone(R.id.item_reconciliation_detail_ll_content, true)//收件数量
        holder.setGone(R.id.reconciliation_ll_titleNum, false)//显示对账日期标题和对账单数量的布局

        // Joins the name and mobile with the mobile in full-width parentheses, so worker A with
        // 138 gives "A （138）"; a null or empty mobile leaves just the name.
        holder.setText(
            R.id.reconciliation_tv_title,
            StringBuilder().append(item.workerName).append(if (TextUtils.isEmpty(item.workerMobile)) "" else " （${item.workerMobile}）").toString()
        )
        holder.setText(R.id.reconciliation_detail_tv_orderNum, "${item.orderNum}")//已完成件数
        // Always prints two decimals and at least one integer digit, so 5 becomes "5.00" and 0.5
        // becomes "0.50".
        holder.setText(R.id.reconciliation_detail_tv_priceTotal, DecimalFormat("0.00").format(item.priceTotal))//收款总金额
        holder.setText(
            R.id.reconciliation_detail_tv_commissionTotal,
            DecimalFormat("0.00").format(item.commissionTotal)
        )//佣金总费用

        val ivOperation = holder.getView<ImageView>(R.id.reconciliation_iv_operation)
        ivOperation.visibility = View.GONE
        ivOperation.setOnClickListener {
            // 已对账的条目不需要操作按钮的点击处理
        }

        holder.getView<CardView>(R.id.item_reconciliation_cv_content).setOnClickListener {
            // The listener field is read at tap time, so a listener set after binding still
            // applies; if none is set, the tap does nothing.
            mOnItemClickedListener?.invoke(item)
        }
    }

    override fun areItemsTheSame(oldItem: ReconciliationListInfo, newItem: ReconciliationListInfo): Boolean {
        return oldItem.workerId == newItem.workerId
    }

    override fun areContentsTheSame(oldItem: ReconciliationListInfo, newItem: ReconciliationListInfo): Boolean {
        return oldItem == newItem
    }

    fun setOnItemClickedListener(listener: (item: ReconciliationListInfo) -> Unit) {
        this.mOnItemClickedListener = listener
    }
}
