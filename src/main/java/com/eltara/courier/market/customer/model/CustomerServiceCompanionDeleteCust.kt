/*
 * Deletes a customer by mobile number for the logged-in operator; null data throws EmptyDataError
 * rather than returning false.
 */
package com.eltara.courier.market.customer.model

import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.pojo.login.LoginData

suspend fun deleteCust(mobile: String): Boolean {
    return CustomerService.API
        .deleteCust(LoginData.getInstance().loginData.optor!!, mobile)
        .dataOrThrow ?: throw EmptyDataError()
}
