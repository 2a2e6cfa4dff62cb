/*
 * Serializable wrapper holding an optional read-only list of prompt buttons.
 */
package com.eltara.ai.model

import java.io.Serializable

data class PromptBody(
    val buttons: List<PromptBodyButtons>? = null
) : Serializable
