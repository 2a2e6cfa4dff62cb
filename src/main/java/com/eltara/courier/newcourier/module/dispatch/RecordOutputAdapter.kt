/*
 * Binds one delivery order to a dispatch output record row, showing its time, output type, pickup
 * code, recipient phone, courier company and number, and who did the output. Diffing matches rows
 * by id and redraws them when the orders are unequal. Tapping the phone number starts a call, but
 * numbers shorter than eleven characters show only a four-digit tail.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.base.ext.format
import com.eltara.courier.base.ui.DiffAdapter
import com.eltara.courier.base.util.SystemIntent
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder

class RecordOutputAdapter :
        DiffAdapter<DeliveryOrder>(R.layout.dispatch_item_record_output) {
    override fun convert(helper: BaseViewHolder, order: DeliveryOrder) {
        helper.apply {
            // A null lastOptTime passes null text to the view.
            setText(
                R.id.tv_time,
                order.lastOptTime?.format("MM-dd HH:mm")
            )

            // Only these two statuses set the type label; any other status leaves tv_type as it
            // was.
            when (order.status) {
                "RECEIVE" -> setText(R.id.tv_type, "类型：签收出库")
                "REJECTED" -> setText(R.id.tv_type, "类型：退回件出库")
            }

            setText(R.id.tv_parcel_coding, order.pickupCode)
            setText(R.id.tv_phone_number, order.recMobile)
            setText(R.id.tv_courier_number, order.kuaidiNum)
            // A null or empty company name falls back to a placeholder, and both branches end with
            // the same " : " separator.
            if (TextUtils.isEmpty(order.kuaidiComZH)) {
                setText(R.id.tv_courier_name, "暂无快递公司" + " : ")
            } else {
                setText(
                    R.id.tv_courier_name,
                    order.kuaidiComZH + " : "
                )
            }

            // The number is read from the view when tapped, not from the order, and trimmed; a
            // blank value makes no call.
            getView<TextView>(R.id.tv_phone_number).setOnClickListener {
                val phoneNum =
                    getView<TextView>(R.id.tv_phone_number).text
                        .toString().trim()
                if (!TextUtils.isEmpty(phoneNum)) {
                    SystemIntent.startCall(mContext, phoneNum)
                }
            }

            // setGone takes a visibility flag, so the picture shows only when picUrl is non-empty.
            setGone(R.id.iv_output_pic, !TextUtils.isEmpty(order.picUrl))
            setText(R.id.tv_outputor, "出库人: ${order.outputorName ?: ""}")


            // Incomplete numbers only show their last four digits instead of a callable number
            val mobile = order.recMobile ?: ""
            // A null number becomes empty and takes this branch; for example "1234567" shows the
            // tail "4567". The full number view is hidden, so it cannot be tapped.
            if (mobile.length < 11) {
                setText(
                    R.id.dispatch_record_bt_endNumber,
                    "手机尾号" + mobile.takeLast(4)
                )
                setGone(R.id.tv_phone_number, false)
                setGone(R.id.dispatch_record_bt_endNumber, true)
            } else {
                setText(R.id.tv_phone_number, order.recMobile)
                setGone(R.id.tv_phone_number, true)
                setGone(R.id.dispatch_record_bt_endNumber, false)
            }
        }
    }

    /**
     * Row identity is the order id alone.
     */
    override fun areItemsTheSame(
        oldItem: DeliveryOrder,
        newItem: DeliveryOrder
    )=oldItem.id==newItem.id

    override fun areContentsTheSame(
        oldItem: DeliveryOrder,
        newItem: DeliveryOrder
    )= oldItem==newItem
}
