/*
 * Extends the base message response with an optional, null-by-default list of prompt buttons.
 */
package com.eltara.ai.model

class CheckUnknownCargoBodyRes : BaseMessageBodyRes() {
    val buttons: List<PromptBodyButtons>? = null
}
