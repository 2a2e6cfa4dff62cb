/*
 * Sends a print outcome to the server, passing every null text argument as an empty string and the
 * result code unchanged; a null response payload is turned into an exception by the !!.
 */
package com.eltara.courier.print.api

import com.eltara.courier.print.data.PrintFeedbackResponse

@Throws(Exception::class)
suspend fun printFeedback(
    address: String?,
    result: Int?,
    templateId: String?,
    customName: String?,
    thirdType: String?,
    bleName: String?,
    model: String?,
    brand: String?,
    kuaidiCom: String?
): PrintFeedbackResponse {
    return BluePrintApi.API.printFeedback(address.orEmpty(), result, templateId.orEmpty(), customName.orEmpty(), thirdType.orEmpty(), bleName.orEmpty(), model.orEmpty(), brand.orEmpty(), kuaidiCom.orEmpty()).getDataOrThrow()!!
}
