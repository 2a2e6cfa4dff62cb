/*
 * Binds a paid personal platform order into its row: sender name, creation time, pickup and
 * receiving locations, cargo, transport status, a completion label, price, and a night tag. The
 * call icon dials the sender's mobile number. viewType 3 routes PlatOrderItem rows of this kind to
 * this provider.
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
import com.eltara.courier.pdo.list.model.TransStatus
import com.eltara.courier.pdo.list.model.vo.PlatOrderItem
import com.eltara.courier.pdo.list.viewmodel.PlatOrderListViewModel

class PersonalPayedProvider(val viewModel: PlatOrderListViewModel) : BaseItemProvider<PlatOrderItem, BaseViewHolder>() {


    override fun viewType(): Int = 3

    override fun layout(): Int {
        return R.layout.pdo_order_item_payed
    }

    override fun convert(holder: BaseViewHolder, order: PlatOrderItem, position: Int) {
        holder.setText(R.id.tv_name, order.sendName ?: "")
        // A null createTime shows empty text; any other value is formatted as month-day
        // hour:minute.
        holder.setText(R.id.tv_time, order.createTime?.let { it.format("MM-dd HH:mm") } ?: "")
        holder.setText(R.id.tv_loc_send, order.gotaddr ?: "")

        // The receiving location uses recxzq with every "#" removed, so "A#B" shows as "AB";
        // recAddr is used only when recxzq is null.
        if (order.recxzq?.replace("#", "") == null) {
            holder.setText(R.id.tv_loc_receive, order.recAddr ?: "")
        } else {
            holder.setText(R.id.tv_loc_receive, order.recxzq?.replace("#", "") ?: "")
        }
        holder.setText(R.id.tv_cargo, order.cargo.orDef("****"))
        // Shows transStatus's second value, or empty text when the status is null.
        holder.setText(R.id.tv_trans_status, order.transStatus?.second ?: "")

        // Only SIGNED shows the completed label; every other status, including null, shows the
        // paid label.
        if (order.transStatus == TransStatus.SIGNED) {
            holder.setText(R.id.tv_status, "已完成")
        } else {
            holder.setText(R.id.tv_status, "已支付")
        }

        holder.setText(R.id.tv_express_price, order.price.roundHalfUp(2))
        holder.getView<View>(R.id.iv_call)
            .setOnClickListener {
                SystemIntent.startCall(it.context, order.sendMobile ?: "")
            }
        holder.setVisible(R.id.tv_night, order.isNightOrder())
    }


}
