package com.eltara.courier.pdo.apply.model.vo

import android.text.TextUtils
import java.io.Serializable

/**
 * 开通站长服务商发货
 **/

data class StationSendOpenStatus(
    var shopStatus: String,//0是未申请开通 1是已申请开通  2是待入账 3是已驳回 4是关闭
    var paymentStatus: String//NOTFINISHED 审核中  FINISHED 成功
) : Serializable {
    /**是否开通服务**/
    fun isOpenShop(): Boolean {
        // Only "1" counts as open; "2" (待入账) and every other value return false.
        return TextUtils.equals(shopStatus, "1")
    }


    /**是否审核成功**/
    fun isOpenPayment(): Boolean {
        return TextUtils.equals(paymentStatus, "FINISHED")
    }


}
