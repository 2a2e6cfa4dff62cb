/*
 * Uses a message's id as its list key, with a fallback when null.
 */
package com.eltara.ai.ui

import com.eltara.ai.model.MsgDetail

private object MessageIdKey : (MsgDetail) -> Any {
    override fun invoke(msg: MsgDetail): Any = msg.id ?: ""
}
