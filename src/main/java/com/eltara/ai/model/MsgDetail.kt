/*
 * Holds one chat message: its query, answer, role and type strings, and mutable fields that track
 * a streamed answer split into thinking and body text.
 */
package com.eltara.ai.model

import java.io.Serializable

/**
 * Most fields are var, so one instance can be updated in place while an answer streams in. The
 * role and msgtype fields hold plain strings, not enum entries.
 */
data class MsgDetail(
    var id: String = "",
    var messageId: String? = null,
    val conversation_id: String? = "",
    val parent_message_id:  String? = "",
    var query: String? = "",
    var answer: String? ="",
    val message_files: List<String> ? = null,
    var feedback: FeedbackData? = null,
    val created_at: Long? = 0,
    val status: String? = "",
    var role:String ? = null, // 消息角色
    var msgtype:String ? = null, // 消息类型（参考MessageTypeEnum）
    var display: String?  = "show",// 消息显示控制
    var isStreaming:Boolean = false, // 是否是流式输出答案中
    var thinkingContent: String? = null, // 思考内容
    var bodyContent: String? = null, // 正文内容
    var thinkingCompleted: Boolean = false, // 思考内容是否已完成
    var hasThinkingContent: Boolean = false, // 是否包含思考内容
):Serializable {
    /**
     * 判断消息是否是接收消息
     */
    fun msgIsReceive(): Boolean {
        // Only an exact match with "assistant" counts as received. A null role, or any other role
        // such as "user", returns false.
        return role == MessageRoleEnum.ASSISTANT.value
    }
}
