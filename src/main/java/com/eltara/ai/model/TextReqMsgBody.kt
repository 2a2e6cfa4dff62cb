/*
 * Serializable text message body; each field defaults to empty, though msgid may be null.
 */
package com.eltara.ai.model

import java.io.Serializable

data class TextReqMsgBody(
    var content : String = "",
    var eventKey : String = "",
    var msgid: String? = ""
) : Serializable
