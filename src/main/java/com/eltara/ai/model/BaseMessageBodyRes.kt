/*
 * Read-only base for message bodies: three private nullable fields, null here and never set,
 * exposed through getters.
 */
package com.eltara.ai.model

open class BaseMessageBodyRes {

    private val event: String? = null
    private val eventKey: String? = null

    private val reply_code: String? = null

    fun getEvent(): String? {
        return event
    }

    fun getEventKey(): String? {
        return eventKey
    }

    fun getReply_code(): String? {
        return reply_code
    }

}
