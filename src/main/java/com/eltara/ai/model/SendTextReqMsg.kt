package com.eltara.ai.model

/**
 * 发送文本消息的时候body数据
 */
data class SendTextReqMsg (
    val body : TextReqMsgBody
) : BaseSendReqMsgInfo()
