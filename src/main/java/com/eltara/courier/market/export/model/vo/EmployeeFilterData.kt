/*
 * Serializable, mutable record of one employee filter entry, with empty or zero defaults
 * throughout.
 */
package com.eltara.courier.market.export.model.vo

import java.io.Serializable

data class EmployeeFilterData constructor(
    var id: String = "",
    var name: String? = "",
    var number:Long=0,
    var position: String? = "",
    var status: Long = 0,
    var userId: String? = "",
    var cardnum: String? = ""
) : Serializable
