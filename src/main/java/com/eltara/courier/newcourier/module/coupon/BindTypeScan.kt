/*
 * Scan channel with code SCAN.
 */
package com.eltara.courier.newcourier.module.coupon

import com.eltara.courier.R

class BindTypeScan : BindType {
    override fun getHelpText() = "用户扫描您的名片、寄件二维码、桌贴等寄件码时,就可以自动领取您已绑定的优惠券。"

    override fun getChannel() = "SCAN"

    override fun getStubImageRes() = R.drawable.coupon_ph_bind_code

    /**
     * Replaces the 1.7 default so the scan placeholder image keeps its own 1.59 proportions.
     */
    override fun getStubImageAspectRatio(): Float {
        return 1.59f
    }
}
