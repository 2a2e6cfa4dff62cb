/*
 * Shows received platform dispatch orders in a RecyclerView, with list diffs computed on a
 * background executor. onBindViewHolder fills each row from one PlatOrder, showing blanks or
 * "****" where fields are missing. Row taps go to the listener set through setOnItemClickListener,
 * and the phone icon starts a call intent for the sender. Rows are matched by expid and redrawn
 * when the new order is not equal to the old one.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.support.v7.recyclerview.extensions.AsyncDifferConfig
import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.util.DiffUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.arch.AppExecutors
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.getCallIntent
import com.eltara.courier.base.ext.orDefault
import com.eltara.courier.base.ext.roundHalfUp
import com.eltara.courier.base.ext.startActivity
import com.eltara.data.entity.pdo.PlatOrder

/**
 * The differ runs on AppExecutors.diskIO(), so comparing large lists does not block the main
 * thread.
 */
class PlatOrderReceivedAdapter :
    ListAdapter<PlatOrder, BaseViewHolder>(AsyncDifferConfig.Builder(DiffItemCallback()).setBackgroundThreadExecutor(AppExecutors.diskIO()).build()) {

    /**
     * Stays null until setOnItemClickListener is called, and a row tapped before that does
     * nothing.
     */
    private var onItemClickListener: ((PlatOrder) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pdo_order_item_received, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)
        holder.setText(R.id.tv_send_name, item.sendName ?: "")
        holder.setText(R.id.tv_item_created_at, item.createTime?.format("MM-dd HH:mm") ?: "")
        holder.setText(R.id.tv_loc_send, item.gotaddr ?: "")
        // The receiving area has every "#" removed, so "A#B" shows as "AB". When recxzq is null,
        // recAddr is shown instead.
        holder.setText(R.id.tv_loc_receive, item.recxzq?.replace("#", "") ?: item.recAddr ?: "")
        holder.setText(R.id.tv_cargo, item.cargo.orDefault("****"))
        holder.setText(R.id.tv_express_price, item.valins.roundHalfUp(2))
        holder.setText(R.id.tv_trans_status, item.transStatus?.second ?: "")
        // A zero price is written as "0.00" directly instead of going through roundHalfUp.
        if (item.price == 0.0f) {
            holder.setText(R.id.tv_express_price, "0.00")
        } else {
            holder.setText(R.id.tv_express_price, item.price.roundHalfUp(2))
        }
        // Any payed code other than 0, 1 or 2 shows "****".
        when (item.payed) {
            0 -> holder.setText(R.id.tv_pay_status, "待确定快递费")
            1 -> holder.setText(R.id.tv_pay_status, "已支付")
            2 -> holder.setText(R.id.tv_pay_status, "已确定快递费")
            else -> holder.setText(R.id.tv_pay_status, "****")
        }

        // The listener field is read at click time, so a listener set after binding still receives
        // taps.
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(item)
        }

        holder.getView<View>(R.id.iv_call).setOnClickListener {
            (item.sendMobile ?: "").getCallIntent().startActivity(it.context)
        }
        holder.setVisible(R.id.tv_night, item.isNightOrder())
    }

    fun setOnItemClickListener(listener: (PlatOrder) -> Unit) {
        onItemClickListener = listener
    }

    class DiffItemCallback : DiffUtil.ItemCallback<PlatOrder>() {
        override fun areItemsTheSame(oldItem: PlatOrder, newItem: PlatOrder): Boolean {
            // Two orders with the same expid count as the same row, even if their other fields
            // differ.
            return oldItem.expid == newItem.expid
        }

        override fun areContentsTheSame(oldItem: PlatOrder, newItem: PlatOrder): Boolean {
            // Uses PlatOrder's equals to decide whether an already matched row must be rebound.
            return oldItem == newItem
        }

    }
}
