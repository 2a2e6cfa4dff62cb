/*
 * Maps a message to its msgtype value, for use as a key.
 */
package com.eltara.ai.ui

import com.eltara.ai.model.MsgDetail

private object MessageTypeKey : (MsgDetail) -> Any {
    override fun invoke(msg: MsgDetail): Any = msg.msgtype
}
