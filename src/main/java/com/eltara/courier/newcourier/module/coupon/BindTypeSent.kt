/*
 * Sent channel with code SENT, using the default 1.7 placeholder aspect ratio.
 */
package com.eltara.courier.newcourier.module.coupon

import com.eltara.courier.R

class BindTypeSent : BindType {
    override fun getHelpText() = "客户主动通过微信小程序【快递100小助手】下单后,会自动领取您已绑定的优惠券。"

    override fun getChannel() = "SENT"

    override fun getStubImageRes() = R.drawable.coupon_ph_bind_ordered
}
