/*
 * Holds one serializable price quote as nullable fields that default to an empty string or zero,
 * plus a check on its visit and transfer fees.
 */
package com.eltara.courier.order.model.vo

import java.io.Serializable

data class QueryPriceData(
    var addr: String? = "",
    var arrival: Double? = 0.0,
    var firstprice: Double? = 0.0,
    var kuaidicom: String? = "",
    var service: String? = "",
    var minprice: Double? = 0.0,
    var overprice: Double? = 0.0,
    var overpriceunit: Double? = 0.0,
    var overpriceunitshow: Double? = 0.0,
    var overweight: Double? = 0.0,
    var overweightunit: Double? = 0.0,
    var price: Double? = 0.0,
    var transfee: Double? = 0.0,
    var valins: Double? = 0.0,
    var valinsmax: Double? = 0.0,
    var valinspay: Double? = 0.0,
    var valinsrate: Double? = 0.0,
    var visitfee: Double? = 0.0,
    var wishesFee: Double? = 0.0
) : Serializable {

    /**
     * Returns true only when both fees equal zero; a null fee fails the comparison, so a null fee
     * gives false.
     */
    fun checkIsHideVisitAndTrans(): Boolean {
        return visitfee == 0.0 && transfee == 0.0
    }
}
