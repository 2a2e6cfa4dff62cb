package com.eltara.ai.model

/**
 * 查询价格的请求消息
 */
data class QueryPriceReqMsg(
    val weight : String  // 公斤数
) : BaseSendReqMsgInfo()
