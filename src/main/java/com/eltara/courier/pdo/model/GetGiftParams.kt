package com.eltara.courier.pdo.model

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.error.EmptyDataError

/**
 * Reads the number of free courier cards from the "data" object of the gift params response.
 */
@Throws(EmptyDataError::class)
suspend fun getGiftParams() = JsonResult(PDOService.API.getGiftParams()).optJSONObjectOrThrow("data")
    ?.optInt("freeCourierCards") ?: throw EmptyDataError()
