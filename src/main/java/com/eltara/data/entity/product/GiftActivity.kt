/*
 * Holds only the numeric id of a gift activity linked to a product.
 */
package com.eltara.data.entity.product

data class GiftActivity(val id: Long)
