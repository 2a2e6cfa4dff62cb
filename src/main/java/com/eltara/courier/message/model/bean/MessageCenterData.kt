/*
 * Mutable, serializable message-center entry; every field has a default, so it can be built with
 * no arguments.
 */
package com.eltara.courier.message.model.bean

import java.io.Serializable

data class MessageCenterData(
    var content: String? = "",
    var logo: String? = "",
    var url: String? = "",
    var newestflag: Int = 0,
    var sortOrder: Double = 0.0,
    var tag: String? = "",
    var createDate: Long = 0L,
    var tagId: Long = 0
) : Serializable
