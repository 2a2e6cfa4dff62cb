/*
 * Turns GroupOrderListData fields into display text and yes/no flags for the group order list,
 * taking labels and the name limit from GroupOrderDisplay. Each function reads the bean on its
 * own, with no shared state. Null fields fall back to an empty string, zero or the unknown label.
 */
package com.eltara.courier.receive.list.group.util

import com.eltara.courier.receive.list.group.model.GroupOrderListData
import com.eltara.util.StringUtils

/**
 * 群组订单 bean 扩展
 */

// ---------- 支付与标识 ----------

fun GroupOrderListData.getPaywayTypeText(): String = when (payway ?: return GroupOrderDisplay.PAY_WAY_TYPE_UNKNOWN) {
    "CONSIGNEE" -> GroupOrderDisplay.PAY_WAY_TYPE_GET
    "COMPANYMONTH" -> GroupOrderDisplay.PAY_WAY_TYPE_MONTH
    "KDWEIXINAPP", "WEIXIN", "QUICKAPPWEIXIN", "KDYWEIXINAPP", "SENTWEIXINAPP",
    "ZHIFUBAO", "BANK", "CASH", "WEIXINAPP", "UNKNOWN", "QR_ZHIFUBAO", "QR_WEIXIN" ->
        GroupOrderDisplay.PAY_WAY_TYPE_NOW
    else -> GroupOrderDisplay.PAY_WAY_TYPE_UNKNOWN
}

/**
 * Compares the raw payway, so it matches the protocol-settlement label from getPaywayTypeText; a
 * null payway gives false.
 */
fun GroupOrderListData.isCompanyMonth(): Boolean = payway == "COMPANYMONTH"

/**
 * A missing map, a missing key or any value other than 1 gives false, as in the flags below.
 */
fun GroupOrderListData.isKidOrder(): Boolean = smsStatusMap?.get("KIDSNUM") == 1

fun GroupOrderListData.isBackOrder(): Boolean = smsStatusMap?.get("BACKCHECK") == 1

fun GroupOrderListData.isSendTogetherOrder(): Boolean = smsStatusMap?.get("PINEXP") == 1

fun GroupOrderListData.getEverPrint(): Boolean = smsStatusMap?.get("PRINT") == 1

/**
 * Only a positive valins gives true.
 */
fun GroupOrderListData.getHasValins(): Boolean = (valins ?: 0.0) > 0.0

// ---------- 备注 ----------

/**
 * 获取用于列表展示的备注
 */
fun GroupOrderListData.getNoteText(): String =
    if (StringUtils.noValue(comment)) "" else (comment ?: "")

// ---------- 推单 ----------

fun GroupOrderListData.isPushOrder(): Boolean = recordtype == "SNTPUSH"

/** 是否为发件箱订单 */
fun GroupOrderListData.isFromSendBox(): Boolean = sendBoxFlag == 1

/** 是否可达（0 可达，非 0 不可达） */
fun GroupOrderListData.isReachable(): Boolean = (unreachable ?: 0) == 0

/** 是否展示隐私 Tip（隐私状态=1） */
fun GroupOrderListData.isShowPrivacyTip(): Boolean = privacyStatus == 1

/** 是否属于待揽页（tabId == GroupOrderDisplay.TAB_ID_NOT_GET） */
fun GroupOrderListData.isWaitGet(): Boolean = tabId == GroupOrderDisplay.TAB_ID_NOT_GET

/** 抢单 ID（0 表示未被抢），转为 String */
fun GroupOrderListData.getRobberId(): String = (gotcourier ?: 0L).toString()

/** 是否已被抢单 */
fun GroupOrderListData.isRob(): Boolean = getRobberId() != "0"

// ---------- 推送方/推送人 ----------

fun GroupOrderListData.getPushCom(): String = payaccountname ?: ""
fun GroupOrderListData.getPusher(): String = fromUserName ?: ""

// ---------- 接口字段 → 语义化 ----------

/** expid 转为字符串，为空时为 "0" */
fun GroupOrderListData.getExpidStr(): String = (expid ?: 0L).toString()

/** 收件人姓名展示：去换行、最多显示 RECEIVER_NAME_DISPLAY_MAX_LEN 字，超出加省略号 */
fun GroupOrderListData.getRecnameDisplay(): String {
    // Line feeds are removed before measuring, so "Li\nWei" counts as 5 characters.
    val name = recname?.replace("\n", "") ?: ""
    return if (name.length <= GroupOrderDisplay.RECEIVER_NAME_DISPLAY_MAX_LEN) {
        name
    } else {
        // A 14-character name keeps its first 11 characters plus the ellipsis.
        name.substring(0, GroupOrderDisplay.RECEIVER_NAME_DISPLAY_MAX_LEN) + "…"
    }
}

/** 行政区取前两级（recxzq "A#B#C" → "AB"） */
fun GroupOrderListData.getRecxzqShort(): String {
    val q = recxzq
    // An empty value is returned as is, and a null gives "".
    if (q.isNullOrEmpty()) return q ?: ""
    val parts = q.split("#")
    // "A#B#C" keeps A and B, giving "AB"; "A#B" also gives "AB".
    return (if (parts.size > 2) parts.subList(0, 2) else parts).joinToString("")
}
