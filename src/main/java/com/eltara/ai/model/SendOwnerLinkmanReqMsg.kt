package com.eltara.ai.model

/**
 * 业主发送表单
 */
data class SendOwnerLinkmanReqMsg(
    val body : OwnerLinkmanReqBodyMsg
) : BaseSendReqMsgInfo()
