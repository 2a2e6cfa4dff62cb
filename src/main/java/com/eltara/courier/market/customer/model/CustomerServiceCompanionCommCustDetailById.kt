/*
 * Fetches one customer's detail by id for the logged-in operator; the !! throws
 * NullPointerException when no operator is stored in LoginData.
 */
package com.eltara.courier.market.customer.model

import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.pojo.login.LoginData

suspend fun commCustDetailById(id: String): CommCustDetail {
    return CustomerService.API
        .commCustDetailById(workId = LoginData.getInstance().loginData.optor!!, id = id)
        .dataOrThrow
        ?: throw EmptyDataError()
}
