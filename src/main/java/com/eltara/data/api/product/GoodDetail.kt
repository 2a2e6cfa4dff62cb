/*
 * Holds one good's id with the count of it being ordered.
 */
package com.eltara.data.api.product

data class GoodDetail(
  val goodId: Long,
  val goodCount: Int
)
