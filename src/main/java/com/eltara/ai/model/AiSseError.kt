/*
 * Error result holding a message, partial content that defaults to empty, and a retry flag that
 * defaults to true.
 */
package com.eltara.ai.model

data class AiSseError(
    val errorMessage: String,
    val partialContent: String = "",
    val canRetry: Boolean = true
)
