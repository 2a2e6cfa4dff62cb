/*
 * Immutable product record: price is a Float, and every product needs a non-null GiftActivity.
 */
package com.eltara.data.entity.product

data class Product(
        val id: Long,
        val name: String,
        val image: String,
        val price: Float,
        val unit: String,
        val giftActivity: GiftActivity
)
