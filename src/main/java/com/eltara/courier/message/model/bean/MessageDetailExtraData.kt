/*
 * Serializable detail extras; isStatistics defaults to true, both strings to empty.
 */
package com.eltara.courier.message.model.bean

import java.io.Serializable

data class MessageDetailExtraData(
    var isStatistics: Boolean = true,
    var url: String? = "",
    var imageUrl: String? = ""
) : Serializable
