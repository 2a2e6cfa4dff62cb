/*
 * Wraps a single floating-point unit price as an immutable data class.
 */
package com.eltara.courier.pdo.model.vo

data class UnitPrice(
    // 实时公里单价,单位：分
    val unitprice: Float
)
