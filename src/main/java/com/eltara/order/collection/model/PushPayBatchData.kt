/*
 * Batch summary whose numeric fields default to zero yet still accept null.
 */
package com.eltara.order.collection.model

import java.io.Serializable

data class PushPayBatchData(
    val batchNo: String? = null,
    val custNum: Int? = 0,
    val totalPrice: Double? = 0.0,
    val orderNum: Int? = 0
) : Serializable
