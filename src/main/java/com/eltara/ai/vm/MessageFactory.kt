/*
 * Builds local chat messages. Each id combines a type prefix, the current time and a random UUID,
 * so repeated calls in the same millisecond still get distinct ids. User text and images carry
 * their content in `query` with the user role. The loading placeholder has the assistant role and
 * no content.
 */
package com.eltara.ai.vm

import com.eltara.ai.model.MessageRoleEnum
import com.eltara.ai.model.MessageTypeEnum
import com.eltara.ai.model.MsgDetail
import com.eltara.ai.model.SendImageReqMsg
import com.eltara.ai.model.TextReqMsgBody

import java.util.UUID

internal object MessageFactory {
    fun createTextMsg(textBody: TextReqMsgBody): MsgDetail {
        return MsgDetail(
            id = "text_${System.currentTimeMillis()}_${UUID.randomUUID()}",
            query = textBody.content,
            created_at = System.currentTimeMillis(),
            role = MessageRoleEnum.USER.value,
            msgtype = MessageTypeEnum.TEXT.value,
            status = "show"
        )
    }

    /**
     * The uploaded image URL is stored in `query`.
     */
    fun createImageMsg(imageReq: SendImageReqMsg): MsgDetail {
        return MsgDetail(
            id = "image_${System.currentTimeMillis()}_${UUID.randomUUID()}",
            query = imageReq.body.url,
            created_at = System.currentTimeMillis(),
            role = MessageRoleEnum.USER.value,
            msgtype = MessageTypeEnum.IMAGE.value,
            status = "show"
        )
    }

    fun createLoadingMsg(): MsgDetail {
        return MsgDetail(
            id = "loading_${System.currentTimeMillis()}_${UUID.randomUUID()}",
            role = MessageRoleEnum.ASSISTANT.value,
            msgtype = MessageTypeEnum.LOADING.value,
            status = "show"
        )
    }
}
