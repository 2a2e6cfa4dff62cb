/*
 * Reward account response giving the spendable balance and the total funding as strings.
 */
package com.eltara.data.api.pdo

data class RewardAccount(
        /*
        可支付金额
         */
        val balance: String,
        /*
        出资总额
         */
        val total: String
)
