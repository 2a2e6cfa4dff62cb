/*
 * Serializable balance holder with three nullable amounts, each defaulting to zero.
 */
package com.eltara.courier.mine.bean

import java.io.Serializable

data class MineBalanceInfo(
    val amount: Double? = 0.00,
    val withdrawable: Double? = 0.00,
    val waitcashout: Double? = 0.00
) : Serializable
