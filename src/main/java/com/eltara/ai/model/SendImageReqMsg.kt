package com.eltara.ai.model

/**
 * 发送图片消息的时候body数据
 */
data class SendImageReqMsg (
    val body : ImageReqMsgBody
) : BaseSendReqMsgInfo()
