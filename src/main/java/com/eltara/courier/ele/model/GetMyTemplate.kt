/*
 * Fetches the current template for a company code; null data throws NullPointerException.
 */
package com.eltara.courier.ele.model

suspend fun getMyTemplate(comCode: String): CurrentTemplateData {
    return EleBillService.API.getMyTemplate(comCode).dataOrThrow!!
}
