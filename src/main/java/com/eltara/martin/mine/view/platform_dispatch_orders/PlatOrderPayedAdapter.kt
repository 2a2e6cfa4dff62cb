/*
 * A RecyclerView adapter that lists paid platform dispatch orders, one row each, showing sender,
 * time, addresses, cargo, price, transport status and a night-order marker. Tapping a row opens
 * the order's detail screen, and the call icon dials the sender. Submitted lists are diffed on the
 * disk-IO executor: rows are matched by expid and are redrawn only when the order objects are
 * unequal.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.content.Intent
import android.support.v7.recyclerview.extensions.AsyncDifferConfig
import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.util.DiffUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.DetailPayedActivityNew
import com.eltara.courier.R
import com.eltara.courier.base.arch.AppExecutors
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.getCallIntent
import com.eltara.courier.base.ext.orDefault
import com.eltara.courier.base.ext.roundHalfUp
import com.eltara.courier.base.ext.startActivity
import com.eltara.data.entity.pdo.PlatOrder
import com.eltara.data.entity.pdo.TransStatus

class PlatOrderPayedAdapter(
    diffCallback: DiffUtil.ItemCallback<PlatOrder> = object : DiffUtil.ItemCallback<PlatOrder>() {
        override fun areItemsTheSame(oldItem: PlatOrder, newItem: PlatOrder) =
                oldItem.expid == newItem.expid

        override fun areContentsTheSame(oldItem: PlatOrder, newItem: PlatOrder) =
                oldItem == newItem
    }
) : ListAdapter<PlatOrder, BaseViewHolder>(
    AsyncDifferConfig.Builder(diffCallback)
        .setBackgroundThreadExecutor(AppExecutors.diskIO())
        .build()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pdo_order_item_payed, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val order = getItem(position)

        holder.setText(R.id.tv_sender, order.sendName ?: "")
        holder.setText(R.id.tv_time, order.createTime?.format("MM-dd HH:mm") ?: "")
        holder.setText(R.id.tv_loc_send, order.gotaddr ?: "")
        // The receiver area, with every "#" removed, takes precedence; recAddr is shown only when
        // recxzq is null.
        holder.setText(R.id.tv_loc_receive, order.recxzq?.replace("#", "") ?: order.recAddr ?: "")
        holder.setText(R.id.tv_cargo, order.cargo.orDefault("****"))
        holder.setText(R.id.tv_express_price, order.valins.roundHalfUp(2))
        holder.setText(R.id.tv_trans_status, order.transStatus?.second ?: "")

        // Only SIGNED orders show the completed label; any other status, or a null one, shows the
        // paid label.
        if (order.transStatus == TransStatus.SIGNED) {
            holder.setText(R.id.tv_status, "已完成")
        } else {
            holder.setText(R.id.tv_status, "已支付")
        }

        // This sets tv_express_price a second time, replacing the valins text written above, so
        // the row shows price: exactly 0.0f shows "0.00", and any other value goes through
        // roundHalfUp(2).
        if (order.price == 0.0f) {
            holder.setText(R.id.tv_express_price, "0.00")
        } else {
            holder.setText(R.id.tv_express_price, order.price.roundHalfUp(2))
        }

        //点击查看平台代发单详情
        holder.itemView.setOnClickListener {
            // Listeners are set again on every bind, so a recycled holder opens the order it
            // currently shows, passing expid as a string extra under the key "expid".
            val intent = Intent(it.context, DetailPayedActivityNew::class.java)
            intent.putExtra("expid", order.expid.toString())
            it.context.startActivity(intent)
        }
        //点击拨打发件人电话
        holder.getView<View>(R.id.iv_call).setOnClickListener {
            // A null sendMobile still builds a call intent, from an empty string.
            val call = (order.sendMobile ?: "").getCallIntent()
            call.startActivity(it.context)
        }
        // Visibility is set on every bind, so a recycled row never keeps the previous order's
        // night marker.
        holder.setVisible(R.id.tv_night, order.isNightOrder)
    }

}
