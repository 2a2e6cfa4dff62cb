/*
 * Holds a pay account's name, account value and dept, each of which may be null.
 */
package com.eltara.courier.receive.order.model.vo

data class PayAccount(
    val name: String?,
    val payaccount: String?,
    val dept: String?
)
