/*
 * Holds SMS balance counts from the server, where status serves as the server code and no server
 * message is ever given.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import com.eltara.courier.base.api.IApiResponse

data class SmsLeftRes(
    val monthfreeleft: Int = 0,
    val avgcount: Int = 0,
    val normalleft: Int = 0,
    val yunhuleft: Int = 0,
    val yunhumonthfreeleft: Int = 0,
    val dispatchfreeleft: Int = 0, //快递员短信免费条数
    val dispatchjoinflag: Boolean = false,  //快递员是否购买了短信服务
    val dispatchendtime: Long = 0, //私信月赠送到期时间
    val status: String) : IApiResponse {
    /**
     * Sums only three balances and leaves out avgcount and both yunhu counts; for example, 10
     * month-free, 5 normal and 3 dispatch-free give 18.
     */
    val remainCount
        get() = monthfreeleft + normalleft + dispatchfreeleft

    override val serverCode: String get() = status
    override val serverMessage: String? get() = null
}
