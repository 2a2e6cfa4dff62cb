/*
 * Serializable holder for one SMS template's content, signature, tag and type strings plus integer
 * audit and enable flags.
 */
package com.eltara.courier.sms.sendSms.model.vo

import java.io.Serializable

data class SendSmsTemplateDetail(
    var content: String? = "",
    var audit: Int = 0,
    var enable: Int = 0,
    var smsSign: String? = "",
    var tag: String? = "",
    var type: String? = "",
    var tempType: String? = ""
    ): Serializable
