/*
 * Holds one dunning record; mobile, content and time may be null.
 */
package com.eltara.courier.market.warning.model

import java.util.Date

data class DunningRecord(
    val id: String,
    val mobile: String?,
    val status: Int,
    val content: String?,
    val time: Date?
)
