/*
 * Fetches one customer's detail by mobile number for the logged-in operator, and throws
 * EmptyDataError when the response carries no data.
 */
package com.eltara.courier.market.customer.model

import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.pojo.login.LoginData

suspend fun commCustDetail(mobile: String): CommCustDetail {
    return CustomerService.API
        .commCustDetail(LoginData.getInstance().loginData.optor!!, mobile)
        .dataOrThrow
        ?: throw EmptyDataError()
}
