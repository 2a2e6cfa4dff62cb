/*
 * List adapter that binds each DeliveryOrder into a dispatch_item_order row, writing the pickup
 * code, recipient mobile, courier company name and tracking number into their text views.
 */
package com.eltara.courier.newcourier.module.dispatch

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eltara.courier.R
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder

class PackageOrderAdapter(val context: Context, val items: List<DeliveryOrder>) :
    BaseQuickAdapter<DeliveryOrder, BaseViewHolder>(
        R.layout.dispatch_item_order,
        items
    ) {
    override fun convert(helper: BaseViewHolder, order: DeliveryOrder) {
        helper.setText(R.id.tv_parcel_coding, order.pickupCode)
        helper.setText(R.id.tv_phone_number, order.recMobile)
        // TextUtils.isEmpty treats null and "" alike, so both show the fixed placeholder text;
        // otherwise the company name is followed by " : ".
        if (TextUtils.isEmpty(order.kuaidiComZH)) {
            helper.setText(R.id.tv_courier_name, "暂无快递公司 : ")
        } else {
            helper.setText(R.id.tv_courier_name, "${order.kuaidiComZH} : ")
        }
        helper.setText(R.id.tv_courier_number, order.kuaidiNum)
        helper.getView<View>(R.id.tv_print_code)
    }
}
