package com.eltara.ai.model

/**
 * 选择公司
 */
data class SendSelectComReqMsg(
    val body : SelectBrandReqBody
) : BaseSendReqMsgInfo()
