package com.eltara.courier.ele.model

import java.io.Serializable

/**
 * 模板配置
 */
data class TemplateConfData(
    var sendMobile: Boolean? = false,
    var sendTel: Boolean? = false,
    var sendName: Boolean? = false,
    var recMobile: Boolean? = false,
    var recTel: Boolean? = false,
    var recName: Boolean? = false,
) : Serializable
