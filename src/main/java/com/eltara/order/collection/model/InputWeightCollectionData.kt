/*
 * Groups order records into two nullable lists, waiting and enter, passed together as one
 * Serializable value.
 */
package com.eltara.order.collection.model

import java.io.Serializable

data class InputWeightCollectionData(
    val waiting: List<InputWeightCollectionOrderData>? = null,
    val enter: List<InputWeightCollectionOrderData>? = null
) : Serializable
