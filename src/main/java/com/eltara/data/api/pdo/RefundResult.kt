/*
 * Refund response carrying the fee and its source as strings, and marked Serializable.
 */
package com.eltara.data.api.pdo

import java.io.Serializable

data class RefundResult(
        val refundFee: String,
        val source: String
) : Serializable
