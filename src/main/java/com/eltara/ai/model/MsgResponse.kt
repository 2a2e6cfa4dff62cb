/*
 * Wraps one page of message details with a has-more flag and status text.
 */
package com.eltara.ai.model

import java.io.Serializable
import java.util.ArrayList

data class MsgResponse(
    val limit: Int? = 0,
    val has_more: Boolean ? = null,
    val data: ArrayList<MsgDetail> ? = null,
    val status: String ? = null,
    val message: String ? = null
):Serializable
