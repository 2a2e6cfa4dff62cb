/*
 * Response body holding the total deposit amount as a Double.
 */
package com.eltara.data.api.pdo

data class DepositAmount(
        /*
        保证金总数量
         */
        val TOTAL: Double
)
