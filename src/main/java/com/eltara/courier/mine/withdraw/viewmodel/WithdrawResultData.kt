package com.eltara.courier.mine.withdraw.viewmodel

import java.io.Serializable

/**
 * Description: 结算结果信息
 status: "success",
 message: "提现申请成功",
 data: true,
 */
data class WithdrawResultData(val status: String?, val message: String?, val data: Boolean) : Serializable
