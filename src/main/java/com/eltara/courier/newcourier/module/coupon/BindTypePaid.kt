/*
 * Paid channel with code PAYED, keeping the default 1.7 placeholder aspect ratio.
 */
package com.eltara.courier.newcourier.module.coupon

import com.eltara.courier.R

class BindTypePaid: BindType {
    override fun getHelpText() = "客户通过快递100小程序下单并支付后,会自动领取您已绑定的优惠券。"

    override fun getChannel() = "PAYED"

    override fun getStubImageRes() = R.drawable.coupon_ph_bind_paid
}
