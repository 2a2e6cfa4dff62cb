/*
 * Serializable option holding a type key and name, a count and expIds; count is not derived from
 * expIds.
 */
package com.eltara.courier.receive.list.group.model

import java.io.Serializable

data class GroupPrintEleTypeOptionData(
    val typeKey: String,
    val typeName: String,
    val count: Int,
    val expIds: ArrayList<String>,
) : Serializable
