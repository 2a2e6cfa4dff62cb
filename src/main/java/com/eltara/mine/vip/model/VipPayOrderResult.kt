/*
 * Serializable VIP payment order reply carrying the price, nullable request strings for several
 * channels, and the separate fields a WeChat payment call needs.
 */
package com.eltara.mine.vip.model

import java.io.Serializable

data class VipPayOrderResult(
    /**
     * 订单id
     */
    val orderId: String = "",
    /**
     * 价格
     */
    val price: Double = 0.0,
    /**
     * 微信支付所需参数
     */
    val wxpayreq: String? = null,
    val zfbappreq: String? = null,
    val qrcode: String? = null,
    val qpayreq: String? = null,
    /**
     * 微信参数
     */
    val appId: String = "",
    /**
     * 签名
     */
    val sign: String = "",
    /**
     * 随机字符串
     */
    val nonceStr: String = "",
    /**
     * 时间戳
     */
    val timeStamp: String = "",
    val packageValue: String? = null,
    /**
     * 预支付标识
     */
    val prepayId: String? = null,
    /**
     * 商户号
     */
    val partnerId: String? = null
) : Serializable
