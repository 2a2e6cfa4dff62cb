package com.eltara.data.api.pdo

/**
 * 支付状态(微信支付才有)
 */
enum class PAYSTATUS {
    /**
     * Used only by WechatPayOrderResult.payStatus, since only WeChat payments report it.
     */
    WAITPAY,//待支付
    PAYED//已支付
}
