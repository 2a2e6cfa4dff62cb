/*
 * Wraps a single integer limit as an immutable data class.
 */
package com.eltara.courier.pdo.model.vo

data class LimitConfig(
    val limit: Int
)
