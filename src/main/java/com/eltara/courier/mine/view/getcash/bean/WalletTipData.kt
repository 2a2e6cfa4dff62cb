package com.eltara.courier.mine.view.getcash.bean

import java.io.Serializable

/**
 * @description 钱包提示语
 */
data class WalletTipData(
    val topNotice: String? = "",
    val topNoticeUrl: String? = "",
    val dialogTitle: String? = "",
    val dialogContent: String? = "",
    val weixinNotice: String? = "",
    val alipayNotice: String? = "",
    val kdNotice: String? = ""
) : Serializable
