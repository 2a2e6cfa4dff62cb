/*
 * Holds one entered parcel number with its delivery and SMS settings and turns them into the JSON
 * request body through prepareJson. Order type, SMS type and the virtual number halves are read
 * from the optional kdNumInfo.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import org.json.JSONObject

/**
 * 输入单号，转换成API中需要的输入类型
 */
data class InputOrder(
    var expressNumber: String? = null,
    var comCode: String? = null,
    var mobile: String? = null,
    var frame: String? = null,
    var area: String? = null,
    var pickupCode: String? = null,
    var sendSmsFlag: Int = 0,
    var smsSendTime: String? = null,
    var smstempid: Long? = null,
    var ignoreBlack: Int = 0, // 是否忽略云黑 0-默认不忽略 1-忽略
    var ignoreNotice: Int? = 0, // 是否启用自提柜确认提醒 0-默认启用 1-不启用
    var kdNumInfo: KDNumInfo? = null,
    var displayCode: String? = null
) {

    fun prepareJson(): JSONObject {
        return JSONObject().apply {
            // With org.json, putting a null value leaves that key out of the object, so unset
            // nullable fields are simply absent.
            put("kuaidiNum", expressNumber)
            put("kuaidiCom", comCode)
            put("recMobile", mobile)

            put("sendSmsFlag", sendSmsFlag)
            put("smsSendTime", smsSendTime)

            put("smstempid", smstempid)

            put("ignoreBlack", ignoreBlack)
            put("ignoreNotice", ignoreNotice)
            // 寄件码或者格口和区域
            if (pickupCode.isNullOrEmpty()) {
                // A null or empty pickupCode sends frame and area; otherwise only pickupCode is
                // sent and frame and area are dropped.
                put("frame", frame)
                put("area", area)
            } else {
                put("pickupCode", pickupCode)
            }

            // Without kdNumInfo, both orderType and smsType are sent as 0.
            put("orderType", kdNumInfo?.orderType ?: 0)
            put("smsType", kdNumInfo?.smsType ?: 0)
            // Each virtual number half is added only when non-empty, so a blank value never
            // appears as a key.
            if (!kdNumInfo?.virtualNumFront.isNullOrEmpty()) {
                put("virtualNumFront", kdNumInfo?.virtualNumFront)
            }
            if (!kdNumInfo?.virtualNumBehind.isNullOrEmpty()) {
                put("virtualNumBehind", kdNumInfo!!.virtualNumBehind)
            }
        }
    }
}
