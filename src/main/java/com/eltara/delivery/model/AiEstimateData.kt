/*
 * Holds a parcel's estimate state: sender and receiver coordinates and addresses, carrier and
 * tracking number, the last query result, and an integer status that the predicate methods
 * classify. Each predicate tests status against fixed codes, so a code outside them, such as 1,
 * matches none.
 */
package com.eltara.delivery.model

import java.io.Serializable

data class AiEstimateData(
    var support: Boolean? = false,
    var transStatus: String? = "",
    var status: Int = 0,
    var arrivalTime: String? = "",
    var recFlon: Double = 0.0,
    var recFlat: Double = 0.0,
    var sendFlon: Double = 0.0,
    var sendFlat: Double = 0.0,
    var recxzq: String? = "",
    var recaddrdet: String? = "",
    var sendaddrdet: String? = "",
    var sendxzq: String? = "",
    var lastResult: DeliveryQueryData? = null,
    var kuaidiCom: String? = "",
    var kuaidiNum: String? = ""
) : Serializable {

    fun isSigned(): Boolean {
        return status == 3
    }

    /**
     * Four codes count as a problem, and none of them overlaps the codes tested by the other
     * predicates.
     */
    fun isProblem(): Boolean {
        return status == 2 || status == 4 || status == 6 || status == 13
    }

    fun isSending(): Boolean {
        return status == 5
    }

    /**
     * Because status defaults to 0, a freshly constructed instance reports on-way.
     */
    fun isOnWay(): Boolean {
        return status == 0
    }

}
