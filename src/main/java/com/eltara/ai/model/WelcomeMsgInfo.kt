package com.eltara.ai.model

/**
 * @desc 欢迎语消息
 */
data class WelcomeMsgInfo(
    val display: String?,
    val sendtime: String?,
    val content: String?,
)
