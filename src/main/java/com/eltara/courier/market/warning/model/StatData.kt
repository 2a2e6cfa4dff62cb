package com.eltara.courier.market.warning.model

/**
 * The warning overview: for each warning type whether it is switched on, its threshold (an hour
 * of the day, or a number of hours) and how many orders are now in that state.
 */
data class StatData(
    val forgetPrint: Boolean = false,
    val notGot: Boolean = false,
    val transNotUpdate: Boolean = false,
    val ret: Boolean = false,
    val checkTimeout: Boolean = false,
    val notSign: Boolean = false,
    val unpaid: Boolean = false,
    val forgetPrintTime: Int = 0,
    val notGotTime: Int = 0,
    val transNotUpdateTime: Int = 0,
    val checkTimeoutTime: Int = 0,
    val notSignTime: Int = 0,
    val unpaidTime: Int = 0,
    val forgetPrintCount: Int = 0,
    val notGotCount: Int = 0,
    val transNotUpdateCount: Int = 0,
    val retCount: Int = 0,
    val checkTimeoutCount: Int = 0,
    val notSignCount: Int = 0,
    val unpaidCount: Int = 0
) {
    /** How many warning types are switched on. */
    val settingsCount: Int
        get() = listOf(forgetPrint, notGot, transNotUpdate, ret, checkTimeout, notSign, unpaid).count { it }
}
