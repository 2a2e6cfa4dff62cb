/*
 * Request message carrying paging offset and limit, which default to offset 0 and limit 20.
 */
package com.eltara.ai.model

data class SendListReqMsg(
    var offset : Int = 0,
    var limit : Int = 20,
) : BaseSendReqMsgInfo()
