/*
 * Carries an account's balance and total as unparsed strings.
 */
package com.eltara.courier.pdo.model.vo

data class RewardAccount(
    //已提现，单位分
    val balance: String,
    val total: String
)
