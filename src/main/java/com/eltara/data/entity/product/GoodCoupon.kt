/*
 * Immutable value carrying a coupon's id, coupon number, display name and Float discount.
 */
package com.eltara.data.entity.product

data class GoodCoupon(val id: Long, val couponNo: String, val name: String, val discount: Float)
