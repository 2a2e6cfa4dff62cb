/*
 * Holds one title and content pair of a dispatch record detail. The title is non-null and the
 * content may be null.
 */
package com.eltara.courier.newcourier.module.dispatch.enterprise.entity

import java.io.Serializable

data class DispatchRecordDetail(
    val detailTitle: String = "",
    val detailContent: String? = ""
): Serializable
