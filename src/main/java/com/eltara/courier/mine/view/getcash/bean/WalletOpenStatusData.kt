/*
 * Holds a wallet's balances and its WeChat and Alipay merchant statuses, and turns each channel's
 * status code into an opened flag and a button label. Collection counts as opened when openStatus
 * is true or amount is above zero, with a null amount read as zero. For example, amount 12.5 with
 * openStatus null still counts as opened.
 */
package com.eltara.courier.mine.view.getcash.bean

import java.io.Serializable

/**
 * @description 钱包开通状态
 */
data class WalletOpenStatusData(
    val amount: Double? = 0.0,
    val withdrawable: Double? = 0.0,
    val waitcashout: Double? = 0.0,
    val openStatus: Boolean? = false,
    val weixinStatus: String? = "",
    val weixinSubMchId: String? = "",
    val weixinAvailableAmount: Double? = 0.0,
    val weixinUnsettledAmount: Double? = 0.0,
    val alipayStatus: String? = "",
    val alipaySubMchId: String? = "",
    val alipayAvailableAmount: Double? = 0.0,
    val kdAvailableAmount: Double? = 0.0,
    val kdUnsettledAmount: Double? = 0.0
) : Serializable {
    /**
     * 是否已开通网络收款
     */
    fun checkHasOpenedCollection() = openStatus == true || (amount ?: 0.0) > 0

    /**
     * 微信是否已开通
     */
    fun checkWXHasOpened() =
        weixinStatus == "FINISHED" || weixinStatus == "MODIFYSETTLE" || weixinStatus == "MODIFYSETTLEFAIL"

    /**
     * 微信状态文本
     */
    fun getWXStatusText(): String = when (weixinStatus) {
        // Null, empty and unrecognised codes all get the open prompt. The withdraw label appears
        // for exactly the three codes checkWXHasOpened accepts, so FAIL shows the failure text and
        // not withdraw.
        null, "" -> "前往开通"
        "FAIL" -> "开通失败"
        "AUDITED", "COMMIT" -> "查看进度"
        "FINISHED", "MODIFYSETTLE", "MODIFYSETTLEFAIL" -> "提　现"
        else -> "前往开通"
    }

    /**
     * 支付宝是否已开通
     */
    fun checkZFBHasOpened() =
        alipayStatus == "FINISHED" || alipayStatus == "MODIFYSETTLE" || alipayStatus == "MODIFYSETTLEFAIL"


    /**
     * 支付宝状态文本
     */
    fun getZFBStatusText(): String = when (alipayStatus) {
        // Alipay uses the same mapping as the WeChat label, driven by alipayStatus. For example,
        // COMMIT shows the view-progress label while checkZFBHasOpened returns false.
        null, "" -> "前往开通"
        "FAIL" -> "开通失败"
        "AUDITED", "COMMIT" -> "查看进度"
        "FINISHED", "MODIFYSETTLE", "MODIFYSETTLEFAIL" -> "提　现"
        else -> "前往开通"
    }

}
