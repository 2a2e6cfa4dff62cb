/*
 * Carries a message's text and prompt parts plus tracking-card fields. Its checks compare
 * reply_code or state against fixed string literals.
 */
package com.eltara.ai.model

import java.io.Serializable

open class CommonMsgBody : Serializable {
    var eventKey: String? = null
    var footContent: String? = null
    var headContent: String? = null
    var promptBody: PromptBody? = null
    /**
     * From here on the fields default to empty strings, not null.
     */
    var content: String? = ""
    var reply_code: String? = ""
    var num: String? = ""
    var comName: String? = ""
    var transStatusName: String? = ""
    var ftime: String? = ""
    var state: String? = ""
    var com: String? = ""
    /**
     * A null reply_code simply compares unequal and returns false.
     */
    fun isTransCard(): Boolean {
        return "trans_card" == reply_code
    }

    /**
     * Only the exact string "0" counts; null or any other state gives false.
     */
    fun isOnWay(): Boolean {
        return "0" == state
    }

    fun isTransCardNoresult(): Boolean {
        return "trans_card_noresult" == reply_code
    }
}
