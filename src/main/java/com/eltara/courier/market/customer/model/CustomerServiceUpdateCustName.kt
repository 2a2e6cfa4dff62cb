/*
 * Renames the customer with a mobile number in the logged-in user's market, taking the market id
 * from the login data and checking the response.
 */
package com.eltara.courier.market.customer.model

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.pojo.login.LoginData

suspend fun updateCustName(mobile:String, name:String): ApiDataResult<*> {
    val mktId = LoginData.getInstance().loginData.mktInfo.id
    return CustomerService.API.updateName(mktId, mobile, name).checkOrThrow()
}
