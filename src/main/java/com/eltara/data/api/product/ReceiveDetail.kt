/*
 * Holds a recipient's name, mobile number, xzq and street address.
 */
package com.eltara.data.api.product

data class ReceiveDetail(
  val name: String,
  val mobile: String,
  val xzq: String,
  val address: String
)
