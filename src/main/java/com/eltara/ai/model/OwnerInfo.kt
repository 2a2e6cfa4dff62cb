/*
 * Serializable grouping of a cargo string with optional receiver and sender PeopleInfo lists.
 */
package com.eltara.ai.model

import java.io.Serializable

data class OwnerInfo(
    var cargo: String? = null,
    /**接收方 列表*/
    var rec: List<PeopleInfo>? = null,
    /**发送方 列表*/
    var send: List<PeopleInfo>? = null
) : Serializable
