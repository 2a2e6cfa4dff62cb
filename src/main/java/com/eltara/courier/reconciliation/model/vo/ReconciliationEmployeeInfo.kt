/*
 * One selectable employee entry for the reconciliation filter, Serializable, with empty or zero
 * defaults.
 */
package com.eltara.courier.reconciliation.model.vo

import java.io.Serializable

data class ReconciliationEmployeeInfo(
    var workerId: String = "",//员工ID（-1 则为全部员工）
    var mobile: String? = "",
    var workerName: String? = "",
    var status: Int = 0
) : Serializable {
}
