/*
 * Carries the lookup details for one parcel number and turns its integer codes into boolean
 * checks. An smsType of 0 reads as inner and 1 as outer, an orderType of 1 as secret, and a
 * mobileType of 1 as encrypted.
 */
package com.eltara.courier.newcourier.module.dispatch.api

data class KDNumInfo(
    val kuaidiNum: String?,
    val kuaidiCom: String?,
    // 快递类型
    val orderType: Int,
    // 底单加密字段
    val mobileType: Int,
    // 底单明文手机号
    val mobile: String?,
    // 底单后四位
    val endOfMobile: String?,
    // 虚拟手机号前
    val virtualNumFront: String?,
    val virtualNumBehind: String?,
    // 短信发送字段
    val smsType: Int
) {

    companion object{
        // 密文
        private const val ORDER_TYPE_SECRET = 1
        // 未知
        private const val SMS_TYPE_UNKNOWN = -1
        // 内短
        private const val SMS_TYPE_INNER = 0
        // 外短
        private const val SMS_TYPE_OUTER = 1

    }

    /**
     * An smsType of -1 or any value other than 0 or 1 makes both isSmsInnerType and isSmsOuterType
     * false.
     */
    val isSmsInnerType get() = smsType == SMS_TYPE_INNER

    val isSmsOuterType get() = smsType == SMS_TYPE_OUTER

    val isSecretOrder get() = orderType == ORDER_TYPE_SECRET

    val isEncryptType get() = mobileType == 1
}
