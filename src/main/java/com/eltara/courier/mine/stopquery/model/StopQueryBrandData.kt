/*
 * Brand code, display name and optional logo URL, serializable.
 */
package com.eltara.courier.mine.stopquery.model

import java.io.Serializable

data class StopQueryBrandData(
    val comCode: String,
    val name: String,
    val logoUrl: String? = null,
) : Serializable
