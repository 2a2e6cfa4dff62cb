/*
 * Pairs a deposit total with an optional payment method, absent by default.
 */
package com.eltara.courier.pdo.model.vo

import com.eltara.courier.pdo.model.entity.PayWay

data class DepositAmount(val TOTAL: Double, val payway: PayWay? = null)
