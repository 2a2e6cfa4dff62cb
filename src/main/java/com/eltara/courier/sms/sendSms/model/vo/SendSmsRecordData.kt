package com.eltara.courier.sms.sendSms.model.vo

import java.io.Serializable

/**
 * One sent SMS of the send record list (Gson from the record list's "data"): its id and title (what
 * a resend names), the receiver's number, the send time in epoch milliseconds, the text, the send
 * status ("SUCCESS" or a failure), and the template's type / tag / tempType / enable as the template
 * data carry them.
 */
data class SendSmsRecordData(
    var id: String? = "",
    var title: String? = "",
    var tel: String? = "",
    var time: Long = 0,
    var content: String? = "",
    var status: String? = "",
    var type: String? = "",
    var tag: String? = "",
    var tempType: String? = "",
    var enable: Int = 0
) : Serializable
