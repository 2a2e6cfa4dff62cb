/*
 * Holds the receive list's layout mode and which sender, receiver, cargo and remark fields it
 * shows; every field defaults to shown and the mode to MODE_SIMPLE.
 */
package com.eltara.courier.receive.order

data class ReceiveListDisplaySetting(
    val mode: Int = MODE_SIMPLE,
    val showSenderName: Boolean = true,// 寄件人姓名
    val showSenderMobile: Boolean = true, //寄件人手机
    val showSenderAddress: Boolean = true, //寄件人地址
    val showReceiverName: Boolean = true, //收件人姓名
    val showReceiverAddress: Boolean = true, //收件人地址
    val showCargoName: Boolean = true, //物品名称
    val showRemark: Boolean = true, //备注
) {
    companion object {
        const val MODE_HIGHLIGHT = 0 // 高亮列表
        const val MODE_SIMPLE = 1     // 简洁列表
        const val MODE_CUSTOM = 2     // 自定义列表
    }
}
