/*
 * Holds a single Long count as an immutable data class.
 */
package com.eltara.courier.eleshare.bean

data class AvailableCountData(
    val count: Long
)
