/*
 * Holds one outgoing message, as either an image request or a text request with its body.
 */
package com.eltara.ai.api

import com.eltara.ai.model.SendImageReqMsg
import com.eltara.ai.model.SendTextReqMsg
import com.eltara.ai.model.TextReqMsgBody

sealed class MessageSendRequest {
    data class Image(val req: SendImageReqMsg) : MessageSendRequest()
    data class Text(val req: SendTextReqMsg, val body: TextReqMsgBody) : MessageSendRequest()
}
