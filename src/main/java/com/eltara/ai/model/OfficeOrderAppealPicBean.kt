package com.eltara.ai.model

/**
 * Answer of the picture upload: status "200" on success with the uploaded picture's address (url),
 * otherwise the server's message.
 */
data class OfficeOrderAppealPicBean(
    var status: String = "",
    var message: String = "",
    var url: String = ""
)
