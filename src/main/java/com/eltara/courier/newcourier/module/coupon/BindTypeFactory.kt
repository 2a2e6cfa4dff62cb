/*
 * Maps a channel code string to its BindType implementation.
 */
package com.eltara.courier.newcourier.module.coupon

class BindTypeFactory {
    companion object {
        fun createBindType(type: String): BindType {
            // Matching is exact and case-sensitive; any other code throws IllegalStateException.
            return when (type) {
                "SCAN" -> BindTypeScan()
                "SENT" -> BindTypeSent()
                "PAYED" -> BindTypePaid()
                else -> throw IllegalStateException()
            }
        }
    }
}
