/*
 * Holds the order-placing permission settings as name/value pairs; each Int value uses 1 for
 * enabled, and the check methods turn those values into booleans.
 */
package com.eltara.courier.user.setting.model

import java.io.Serializable

@Suppress("SpellCheckingInspection")
data class PlaceOrderConfigData(
    // 原代取下单权限
    var name: String? = "",
    var value: Int? = 0,
    // 须校验人像面实名信息（实时人像识别）
    var cersendName: String? = "",
    var cersendValue: Int? = 0,
    // 可达性校验
    var reachableName: String? = "",
    var reachableValue: Int? = 0,
    // 个人信息加密
    var privateName: String? = "",
    var privateValue: Int? = 0,
    // 是否支持闪送
    var youAutoAccess:Int? = 0,
) : Serializable {
    // 原代取下单权限是否开启
    fun isRealNameOpen(): Boolean {
        // Only an exact 1 counts as on, so a null (field missing from the response) or 0 gives
        // false.
        return value == 1
    }

    // 可达性校验
    fun isReachableOpen(): Boolean {
        return reachableValue == 1
    }

    // 隐私信息加密
    fun isPrivacyOpen(): Boolean {
        return privateValue == 1
    }

    // 闪送
    fun isAutoOpen():Boolean{
        // Same rule: null or any value other than 1 reads as not supported.
        return youAutoAccess == 1
    }
}
