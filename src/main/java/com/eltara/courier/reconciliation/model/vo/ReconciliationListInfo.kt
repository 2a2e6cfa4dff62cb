/*
 * Carries one worker's reconciliation totals (orders, freight, commission) as a Java-serializable
 * value.
 */
package com.eltara.courier.reconciliation.model.vo

import java.io.Serializable

/**
 * Strings default to empty and numbers to zero, but the strings can still be set to null.
 */
data class ReconciliationListInfo constructor(
    var workerName: String? = "", //员工姓名
    var workerMobile: String? = "", //员工手机号
    var workerId: Long = 0L, //员工id
    var orderNum: Long = 0, //订单总量
    var priceTotal: Double = 0.0, //运费总额
    var commissionTotal: Double = 0.0, //已计提总额
): Serializable
