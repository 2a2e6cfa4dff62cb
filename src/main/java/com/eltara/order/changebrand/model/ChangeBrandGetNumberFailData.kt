/*
 * Serializable holder for a sender name, an error message, a next index and a failure flag.
 */
package com.eltara.order.changebrand.model

import java.io.Serializable

data class ChangeBrandGetNumberFailData(
    val sendName: String? = null,
    val errorMsg: String? = null,
    val nextIndex: Int = 0,
    val hasAnyFailure: Boolean = true,
) : Serializable
