/*
 * Gson model of a customer tag. The JSON key "count" fills a private field that callers read
 * through count().
 */
package com.eltara.courier.market.customer.model

import com.google.gson.annotations.SerializedName

/**
 * A customer tag with the number of customers carrying it and the first few of them.
 */
data class CustTag(
    val tag: String = "",
    @SerializedName("count") private val bindCount: Int = 0,
    val previews: List<Preview>? = null
) {
    /** The number of customers with this tag. */
    fun count(): Int = bindCount

    /**
     * A preview entry has only a user name and a mobile, and either may be missing.
     */
    data class Preview(
        val username: String? = null,
        val mobile: String? = null
    )
}
