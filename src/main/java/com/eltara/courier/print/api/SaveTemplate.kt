/*
 * Saves template settings for a company code with optional logo, custom name and third-party
 * template details.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.checkOrThrow

suspend fun saveTemplate(
    comCode: String,
    id: String,
    tempId: String,
    logo: Int?,
    customName: String,
    thirdType: String,
    thirdTempId: String,
    platform: String,
): ApiDataResult<*> {
    // The API result passes through checkOrThrow before it is returned.
    return BluePrintApi.API.saveTemplate(
        comCode, id, tempId, logo, customName, thirdType, thirdTempId, platform,
    ).checkOrThrow()
}
