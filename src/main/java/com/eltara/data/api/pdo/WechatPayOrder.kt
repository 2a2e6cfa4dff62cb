/*
 * Holds the WeChat direct-pay order fields returned by the server and exposes the status and
 * message through the IApiResult contract.
 */
package com.eltara.data.api.pdo

import com.eltara.courier.base.api.IApiResult

/**
 * Summary : 微信直付订单pdo
 */
data class WechatPayOrder(val status: String,//	状态值：0 成功    非0 失败
                          val message: String,//	上游返回失败响应时返回错误提示，上游返回成功响应时为空
                          val appId: String,
                          val partnerId: String,//	商户号
                          val prepayid: String,//	预支付会话ID
                          val packageValue: String,//    订单详情
                          val nonceStr: String,//	随机字符串
                          val timeStamp: String,//	时间戳
                          val sign: String//	签名
) : IApiResult {

    /**
     * The status string is the server code: "0" means success, anything else failure.
     */
    override fun getServerCode(): String = status

    /**
     * Upstream leaves this empty on success and sets an error hint on failure.
     */
    override fun getServerMessage(): String? = message
}
