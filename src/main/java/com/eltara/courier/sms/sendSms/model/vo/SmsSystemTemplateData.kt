package com.eltara.courier.sms.sendSms.model.vo

import java.io.Serializable

/**
 *@描述  系统短信模板数据
 */
data class SmsSystemTemplateData(
    var count:Int = 0,
    var jumpUrl:String? = "",
    var message:String? = "",
    var result:Boolean = false,
    var status:String? = "",
    /**
     * 发送总数
     */
    var total:String? = ""
):Serializable
