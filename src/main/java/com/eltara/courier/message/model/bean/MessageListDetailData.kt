/*
 * Mutable, serializable message list item; strings default to empty rather than null, though null
 * can still be assigned.
 */
package com.eltara.courier.message.model.bean

import java.io.Serializable

data class MessageListDetailData(
    var extmsgflag: Boolean = false,
    var content: String? = "",
    var id: String? = "",
    var logo: String? = "",
    var extmsg: String? = "",
    var title: String? = "",
    var busType: String? = "",
    var createDate: Long = 0L
) : Serializable
