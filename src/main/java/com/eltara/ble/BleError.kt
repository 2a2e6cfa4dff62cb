/*
 * Defines a throwable base for Bluetooth LE failures keyed by integer codes. When no message is
 * passed, the constructor uses the Chinese text that getErrorMsg maps from the code, and each
 * subclass fixes one code.
 */
package com.eltara.ble

/**
 * Only the resolved message survives on the Throwable; the code itself is not kept as a property.
 */
open class BleError(code: Int, msg: String? = null) : Throwable(msg ?: getErrorMsg(code)) {


    companion object {
        /**
         * 没有这个设备
         */
        const val ERROR_NOT_FOUNT = 0
        /**
         * 连接失败
         */
        const val ERROR_CONNECT_FAIL = 1
        /**
         * 打开通知失败
         */
        const val ERROR_OPEN_NOTIFY_FAIL = 2

        const val ERROR_SEND_COMMAND = 3

        const val ERROR_TIME_OUT_CONNECT = 4
        const val ERROR_TIME_OUT_WAIT_RESPONSE = 5
        const val ERROR_DATA_PARSER = 6
        const val ERROR_SET_MTU = 7


        /**
         * Any code outside 0 to 7, such as -1 or 8, falls back to the generic unknown-error text.
         */
        fun getErrorMsg(code: Int): String {
            return when(code){
                ERROR_NOT_FOUNT -> "未找到该设备"
                ERROR_CONNECT_FAIL -> "连接失败"
                ERROR_OPEN_NOTIFY_FAIL -> "打开通知失败,请检查设备是否被占用"
                ERROR_SEND_COMMAND -> "指令写入失败"

                ERROR_TIME_OUT_CONNECT -> "连接超时"
                ERROR_TIME_OUT_WAIT_RESPONSE -> "等待响应超时"
                ERROR_DATA_PARSER -> "数据异常"

                ERROR_SET_MTU -> "设置MTU失败"
                else -> "未知错误"
            }
        }
    }

}
