package com.eltara.ai.model

import java.io.Serializable

/**
 * 消息数据模型
 */
data class MessageInfo(
    val page_index: Int ? = null,
    val page_size: Int ? = null,
    val page_total: Int ? = null,
    val page_count: Int ? = null,
    val page_data: List<BasePageDataInfo<AllBody>> ? = null,
    val welcomeBody:WelcomeMsgInfo ? = null // 欢迎消息
) : Serializable
