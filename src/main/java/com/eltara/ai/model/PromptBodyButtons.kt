/*
 * Serializable prompt button whose event fields are fixed; the secondary constructor makes a
 * content-only button with null event fields.
 */
package com.eltara.ai.model

import java.io.Serializable

data class PromptBodyButtons(
    val eventKey: String? = null,
    val event: String? = null,
    var content: String? = null
) : Serializable {
    constructor(content: String) : this(null, null, content)
}
