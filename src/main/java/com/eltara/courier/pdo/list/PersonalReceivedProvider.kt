/*
 * Fills one list row for a personal order under view type 2, which is what PlatOrderAdapter uses
 * for personal orders that are neither pending nor paid. It sets the text fields, then picks a
 * status label from payed (and kdType when payed is 2). It also wires the call button and shows
 * the night tag.
 */
package com.eltara.courier.pdo.list

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.eltara.courier.R
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ext.orDef
import com.eltara.courier.base.ext.roundHalfUp
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.pdo.list.model.vo.PlatOrderItem
import com.eltara.courier.pdo.list.viewmodel.PlatOrderListViewModel

class PersonalReceivedProvider(val viewModel: PlatOrderListViewModel) :
    BaseItemProvider<PlatOrderItem, BaseViewHolder>() {
    override fun layout() = R.layout.pdo_order_item_received

    /**
     * The adapter matches view types by this number, so it must differ from the other providers'
     * types.
     */
    override fun viewType() = 2

    override fun convert(holder: BaseViewHolder, order: PlatOrderItem, position: Int) {
        holder.setText(R.id.tv_name, order.sendName ?: "")
            .setText(R.id.tv_time, order.createTime?.format("MM-dd HH:mm") ?: "")
            .setText(R.id.tv_loc_send, order.gotaddr ?: "")
            .setText(R.id.tv_loc_receive, order.recxzq?.replace("#", "") ?: order.recAddr ?: "")
            .setText(R.id.tv_cargo, order.cargo.orDef("****"))
            .setText(R.id.tv_trans_status, order.transStatus?.second ?: "")
            .setText(R.id.tv_express_price, order.price.roundHalfUp(2))
        // payed: 0 = fee not confirmed, 1 = paid, 2 = fee confirmed
        when (order.payed) {
            0 -> holder.setText(R.id.tv_status, "待确定快递费")
            1 -> holder.setText(R.id.tv_status, "已支付")
            2 -> {
                // Only payed 2 looks at kdType: kdType 3 gets its own label, and any other kdType
                // gets the confirmed-fee label.
                val suffix = if (order.kdType == 3) "系统入帐中" else "已确定快递费"
                holder.setText(
                    R.id.tv_status,
                    suffix
                )
            }
            else -> holder.setText(R.id.tv_status, "****")
        }
        holder.getView<View>(R.id.iv_call).setOnClickListener {
            // The number is read when the button is tapped, and an empty string is passed when the
            // sender has no mobile.
            SystemIntent.startCall(it.context, order.sendMobile ?: "")
        }
        holder.setVisible(R.id.tv_night, order.isNightOrder())
    }
}
