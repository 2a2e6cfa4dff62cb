/*
 * Print feedback: reason 0 means template error, 1 brand error, else neither.
 */
package com.eltara.courier.print.data

import java.io.Serializable

data class PrintFeedbackResponse(
    val reason: Int? = null,
    val xmlTemplateUser: PrintRecommendTemplate? = null
) : Serializable {
    val isTemplateError get() = reason == 0
    val isBrandError get() = reason == 1
}
