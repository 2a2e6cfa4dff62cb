/*
 * Serializable holder for three nullable amounts; each is 0.0 unless passed, though null is still
 * allowed.
 */
package com.eltara.martin.mine.bean

import java.io.Serializable

data class MineBalanceInfo(val amount:Double? =0.0, val withdrawable:Double? = 0.0,val waitcashout:Double? = 0.0) :
    Serializable
