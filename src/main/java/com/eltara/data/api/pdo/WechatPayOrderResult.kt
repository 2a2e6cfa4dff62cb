/*
 * Holds a WeChat Pay order reply: the signing fields for the app payment, a PAYSTATUS and a
 * request string. Its status and message are exposed through IApiResponse in the same way as the
 * Alipay result.
 */
package com.eltara.data.api.pdo

import com.eltara.courier.base.api.IApiResponse

data class WechatPayOrderResult(
    val status: String,
    val message: String,
    val appId: String, // 只有微信下单才返回
    val partnerId: String, // 只有微信下单才返回
    val prepayid: String, // 只有微信下单才返回
    val packageValue: String, // 只有微信下单才返回
    val nonceStr: String, // 只有微信下单才返回
    val timeStamp: String, // 只有微信下单才返回
    val sign: String, // 只有微信下单才返回
    val payStatus: PAYSTATUS, // 微信pdo有  微信包月无
    val weixinpayReqStr: String// 微信pdo有  微信包月无
) : IApiResponse {
    override val serverCode: String
        get() = status

    override val serverMessage: String?
        get() = message


}
