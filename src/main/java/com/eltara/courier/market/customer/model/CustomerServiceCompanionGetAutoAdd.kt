/*
 * Loads the logged-in operator's AutoAddSetting, and throws EmptyDataError when the response
 * carries no data.
 */
package com.eltara.courier.market.customer.model

import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.pojo.login.LoginData

suspend fun getAutoAdd(): AutoAddSetting {
    val response =
        CustomerService.API.getAutoAdd(LoginData.getInstance().loginData.optor!!)
    return response.dataOrThrow ?: throw EmptyDataError()
}
