/*
 * Serializable inbound package record: id is non-null with an empty default, and every other field
 * is nullable.
 */
package com.eltara.courier.newcourier.module.dispatch.entity

import java.io.Serializable

data class InboundPackage(
    val id: String = "",
    val comCode: String? = "",
    val smsType: Int? = 0,
    val expressNumber: String? = "",
    val mobile: String? = "",
    val packageCode: String? = ""
) : Serializable
