/*
 * Maps each package-code generation rule to a fixed integer (0, 1, 2) and back again.
 */
package com.eltara.courier.newcourier.module.dispatch.config

private const val CODE_SEQUENCE = 0
private const val CODE_MOBILE = 1
private const val CODE_EXPRESS = 2

/**
 * 生成的编码规则
 */
enum class CodeRule(private val value: Int) {
    // 递增的数字编号
    SEQUENCE(CODE_SEQUENCE),

    // 按手机号
    MOBILE(CODE_MOBILE),

    // 按快递单号
    EXPRESS(CODE_EXPRESS);

    fun value(): Int = value

    companion object {
        /**
         * Any integer other than the three constants, for example 3, yields null, so callers must
         * handle unknown stored or server values.
         */
        fun fromValue(value: Int): CodeRule? =
            when (value) {
                CODE_SEQUENCE -> SEQUENCE
                CODE_MOBILE -> MOBILE
                CODE_EXPRESS -> EXPRESS
                else -> null
            }

    }
}
