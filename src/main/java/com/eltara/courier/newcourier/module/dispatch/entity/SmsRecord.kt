package com.eltara.courier.newcourier.module.dispatch.entity

import java.io.Serializable

/**
 * One sent notification. status, smsStatus and voiceStatus are "SUCCESS", "POSTED" or a failure
 * code; date (yyyy-MM-dd) groups the records in the lists.
 */
data class SmsRecord(
    var id: Long = 0,
    var mobile: String? = null,
    var title: String? = null,
    var content: String? = null,
    var status: String? = null,
    var statusDesc: String? = null,
    var smsStatus: String? = null,
    var voiceStatus: String? = null,
    var time: String? = null,
    var date: String? = null,
    var noticeType: Int = 0
) : Serializable {

    /** Neither delivered nor on its way. */
    val isStatusFail: Boolean
        get() = status != "SUCCESS" && status != "POSTED"
}
