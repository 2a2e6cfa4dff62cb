/*
 * Sends updated printer details through the API, returning whatever getDataOrThrow yields from the
 * response.
 */
package com.eltara.courier.print.api

suspend fun updatePrinter(
    address: String,
    bleName: String,
    nickName: String,
    model: String,
    brand: String
) =
    BluePrintApi.API.updatePrinter(address, bleName, nickName, model, brand)
        .getDataOrThrow()
