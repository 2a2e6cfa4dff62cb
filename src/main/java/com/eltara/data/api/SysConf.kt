package com.eltara.data.api

/**
 * 系统配置
 */
data class SysConf(
    val wishesSentFee: Float,// 祝福短信默认收费
    val mktWishesSentFee: Float,// 营销客户发送祝福短信收费
    val mktWishesSentFeePCT: String,// 营销客户发送祝福短信返现百分比 例如需要返现90%，则给90%
    val sysWishesSentFee: Float,// 网点客户发送祝福短信收费
    val sysWishesSentFeePCT: String,// 网点客户发送祝福短信返现百分比 例如需要返现90%，则给90%
    val earnestRentBillPay: Int,//是否已支付预计返利月结包月费用 0-未支付 1-已支付
    val dispatchInviteSent: Int,// 派件码邀请是否启用  0 -关闭 1 - 开启 2-白名单可见
)
