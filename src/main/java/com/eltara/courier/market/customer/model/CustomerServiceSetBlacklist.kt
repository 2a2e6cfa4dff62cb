/*
 * Sends a mobile number's blacklist to the server as comma-joined ids, e.g. [3, 7] becomes "3,7",
 * under the logged-in operator.
 */
package com.eltara.courier.market.customer.model

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.pojo.login.LoginData

suspend fun setBlacklist(mobile: String,blackList:List<Int>): ApiDataResult<*> {
    val optor = LoginData.getInstance().loginData.optor
    return CustomerService.API.setBlacklist(optor!!, mobile,blackList.joinToString (",")).checkOrThrow()
}
