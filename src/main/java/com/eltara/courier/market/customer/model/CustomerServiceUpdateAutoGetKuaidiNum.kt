/*
 * Updates a customer's automatic pickup count and limit in a market, returning the response data
 * or throwing.
 */
package com.eltara.courier.market.customer.model

suspend fun updateAutoGetKuaidiNum(mktId: Long, mobile: String, autoGetKuaidiNum: Int, autoGetLimit: Int) = CustomerService.API.updateAutoGetKuaidiNum(mktId, mobile, autoGetKuaidiNum, autoGetLimit).dataOrThrow
