/*
 * A plain Serializable record for one reconciliation detail row, holding time and identifier
 * strings, weights, price, commission figures and payment status.
 */
package com.eltara.courier.reconciliation.model.vo

import java.io.Serializable

/**
 * Strings default to empty and numbers to zero, so a record built with no arguments has no null
 * fields.
 */
data class ReconciliationDetailInfo(
    var expId: Long = 0,
    var tradeTime     :String?= "",
    var payTime     :String?= "",
    var kuaidiCom : String?= "",
    var kuaidiNum      :String?= "",
    var stampId : String?= "",
    var recXzq      :String?= "",
    var payWay      :String?= "",
    var weight           : Double = 0.00,
    var thirdWeight           : Double = 0.00,
    var price           : Double = 0.00,
    var commission  : Double = 0.00,
    var commissionPlan : Int = 0,
    var commissionValue : Double = 0.00,
    var payStatus     :String?     = "",
) : Serializable
