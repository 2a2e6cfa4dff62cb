package com.eltara.ai.model

import java.io.Serializable

/**
 * 传递给服务器 回复信息的 最外层body
 * */
data class OwnerLinkmanReqBodyMsg(
    var content: String = "",
    var eventKey: String = "",
    var ext: OwnerLinkmanReqMsg? = null,
    var msgid: String? = ""
): Serializable {

}
