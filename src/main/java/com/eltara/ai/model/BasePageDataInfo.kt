package com.eltara.ai.model

import java.io.Serializable

/**
 * Java serialization also writes body, so whatever is stored there must be Serializable too, or
 * writing the object fails.
 */
data class BasePageDataInfo<T>(
    val start: Long? = null,

    //消息ID，仅响应体
    var msgid: String? = null,

    //会话ID
    val sessionId: String? = null,

    //消息类型 WEBVIEW-网页 TEXT-文本 MARKDOWN-markdown
    var msgtype: String? = null,

    //用于描述消息类型，仅用于响应体
    val msgDesc: String? = null,

    //消息角色 USER-用户 ASSISTANT-问小快 ASSISTANT-客服 SYSTEM-工号注册 INFO-系统消息
    var role: String? = null,

    //消息角色
    var role_type: String? = null,

    //请求参数 openId  服务号当前用户openid，非服务号用接口请求中的openid
    val openid: String? = null,

    //请求参数 nonce 随机字符串
    val nonce: String? = null,

    //AI生成答案
    var display: String? = null,

    //收发信息时间 yyyyMMddHHmmss
    val sendtime: String? = null,

    var body: T? = null,

    //本地生成精确到毫秒的消息当前时间
    var chSendTime: String? = null,

    //是否处于流式响应中
    var isStreaming: Boolean = false
) : Serializable {

    /**
     * 判断是否是助手回复的消息
     **/
    public fun msgIsReceive(): Boolean {
        // Either field alone matching ASSISTANT marks a reply; every other role returns false.
        if ( role == MessageRoleEnum.ASSISTANT.value || role_type == MessageRoleEnum.ASSISTANT.value) {
            return true
        }
        return false
    }

}
