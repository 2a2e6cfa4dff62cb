/*
 * One reachability result: status, optional reason, company, route endpoints and query time.
 */
package com.eltara.courier.mine.stopquery.model

data class StopQueryResultData(
    val status: StopQueryReachStatus,
    val reason: String? = null,
    val companyName: String,
    val fromDirection: String,
    val toDirection: String,
    val queryTime: String,
)
