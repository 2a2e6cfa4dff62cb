/*
 * Serializable holder pairing two template details, REC and SEND, both null by default, with type,
 * title and tip strings and a selected-tab index.
 */
package com.eltara.courier.sms.sendSms.model.vo

import java.io.Serializable

data class SendSmsTemplateList(

    var REC: SendSmsTemplateDetail? = null,
    var SEND: SendSmsTemplateDetail? = null,
    var type: String? = "",
    var title: String? = "",
    var tip: String? = "",
    var currentSelectedTab: Int = 1  //0 通知发件Tab，1 短信上传Tab

    ) : Serializable
