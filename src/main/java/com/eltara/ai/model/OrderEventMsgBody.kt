/*
 * Serializable holder for an order event message id, defaulting to empty.
 */
package com.eltara.ai.model

import java.io.Serializable

data class OrderEventMsgBody(
    var msgid: String = ""
) : Serializable {

}
