package com.eltara.courier.newcourier.module.dispatch.entity

import java.io.Serializable

/**
 * A dispatch SMS template as the server's template endpoints send it: its id, name and text.
 * checked is the review state: 0 under review, -1 rejected, any other value approved.
 * sort is the position within its template type.
 */
data class SmsTemplate(
    var id: Long = 0,
    var name: String? = null,
    var sms: String? = null,
    var tempType: String? = null,
    var checked: Int = 1,
    var sort: Int = 0,
    var status: String? = null
) : Serializable
