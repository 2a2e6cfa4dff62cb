/*
 * SMS sending choice: type defaults to immediate and sendTimeStamp defaults to -1.
 */
package com.eltara.courier.newcourier.module.dispatch.config

data class SmsSendConfig(
    val type: Int = SMS_TYPE_IMMEDIATE,
    val sendTimeStamp: Long = -1
) {
    /**
     * Returns true for any type except 0, including values outside the three constants.
     */
    fun willBeSent() = type != SMS_TYPE_NON

    companion object {
        // 短信发送的选择：不发送短信、入库时立即发送、定时发送短信
        val SMS_TYPE_OPTIONS = arrayListOf("不发送短信", "入库时立即发送", "定时发送短信")
        const val SMS_TYPE_NON = 0
        const val SMS_TYPE_IMMEDIATE = 1
        const val SMS_TYPE_TIMING = 2
    }
}
