package com.eltara.ai.model

import java.io.Serializable

/**
 * 传递给服务器 回复信息的 目标联系人
 * */
data class OwnerLinkmanListReqMsg(
    var code: String? = null,
    var content: String? = null
): Serializable{

}
