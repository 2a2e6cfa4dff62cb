/*
 * Groups a nullable elecId, limit and status into one immutable value.
 */
package com.eltara.courier.eleshare.bean

data class ElecAccount(
    val elecId: String?,
    val limit: Long?,
    val status: Int?
)
