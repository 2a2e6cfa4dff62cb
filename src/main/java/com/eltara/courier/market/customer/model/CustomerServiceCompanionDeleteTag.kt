/*
 * Deletes a tag for the logged-in operator and returns the response data, which may be null.
 */
package com.eltara.courier.market.customer.model

import com.eltara.courier.pojo.login.LoginData

suspend fun deleteTag(tag: String): Any? {
    return CustomerService.API
        .deleteTag(LoginData.getInstance().loginData.optor!!, tag)
        .dataOrThrow
}
