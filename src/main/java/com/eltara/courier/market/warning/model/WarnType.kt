/*
 * Defines the warning category codes as Int constants and limits annotated Int values to them.
 */
package com.eltara.courier.market.warning.model

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

/**
 * SOURCE retention leaves the check to lint at compile time, with nothing kept at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(WarnType.FORGOT_PRINT, WarnType.NOT_GOT, WarnType.NOT_TRANS, WarnType.RET,
    WarnType.CHECK_TIMEOUT, WarnType.NOT_SIGN
)
annotation class WarnType {
    companion object {
        const val FORGOT_PRINT = 0 // 忘记打印
        const val NOT_GOT = 1 // 未接单
        const val NOT_TRANS = 2 // 未下单
        const val RET = 3 // 退件
        const val CHECK_TIMEOUT = 4 // 揽件超时
        const val NOT_SIGN = 5 // 已揽收待签收
        const val UN_PAID = 9 // 未支付服务费
    }
}
