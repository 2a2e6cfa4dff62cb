/*
 * Holds the fixed strings and limits shared by the group order list: the pending-pickup tab id,
 * the payment labels and the name length cap.
 */
package com.eltara.courier.receive.list.group.util

/**
 * 群组订单展示常量
 */
object GroupOrderDisplay {

    /** 待揽页 tab 的 tabId */
    const val TAB_ID_NOT_GET = "GOTWAIT"

    /** 支付方式展示文案 */
    const val PAY_WAY_TYPE_NOW = "现付"
    const val PAY_WAY_TYPE_GET = "到付"
    const val PAY_WAY_TYPE_MONTH = "协议结算"
    /**
     * getPaywayTypeText returns this for a null or unrecognized payway.
     */
    const val PAY_WAY_TYPE_UNKNOWN = "未知"

    /** 群订单列表收件人姓名展示最大字数，超出时截断并加省略号 */
    const val RECEIVER_NAME_DISPLAY_MAX_LEN = 11
}
