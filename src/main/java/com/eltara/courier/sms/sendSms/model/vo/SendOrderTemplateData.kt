package com.eltara.courier.sms.sendSms.model.vo

import java.io.Serializable

/**
 *@描述 寄件的模板数据
 */
data class SendOrderTemplateData(
    /**
     * 模板语法
     */
    var content:String?="",
    /**
     * 模板总数
     */
    var total:Int = 0
):Serializable
