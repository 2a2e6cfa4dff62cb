/*
 * Serializable carrier of linkman entries plus an event string defaulting to empty.
 */
package com.eltara.ai.model

import java.io.Serializable

data class OwnerLinkmanReqMsg(
    var list: List<OwnerLinkmanListReqMsg>? = null,
    var event: String? = ""
) : Serializable {

}
