/*
 * Sends the two withdrawal requests as form-encoded POSTs and turns the replies into data objects.
 * The companion object builds one shared Retrofit service, and each suspend function switches to
 * the IO dispatcher before calling it. The withdrawal reply arrives as a raw string and is parsed
 * field by field, while the settlement-account reply is decoded as ApiDataResult and then
 * unwrapped.
 */
package com.eltara.courier.mine.withdraw.viewmodel

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.JsonResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

class WithdrawAPI {

    interface IWithdrawService {

        @FormUrlEncoded
        @POST("/open/test/mktcourier/worker.do?method=withdrawSubmch")
        suspend fun withdrawNow(@Field("payway") payway: String, @Field("amount") amount: String): String

        @FormUrlEncoded
        @POST("/open/test/mktcourier/worker.do?method=querySettleAccount")
        suspend fun querySettleAccount(@Field("openPlatform") openPlatform: String): ApiDataResult<AccountInfoData>

    }

    companion object {

        /**
         * Created once, when the companion is first used, and shared by both calls.
         */
        private val API: IWithdrawService = ApiService.create(ApiService.HTTP_BASE_URL_C, IWithdrawService::class.java)

        suspend fun withdrawNow(payway: String, amount: String): WithdrawResultData = withContext(Dispatchers.IO) {
            val json = API.withdrawNow(payway, amount)
            // the response is parsed by hand: status and message are required, data defaults to false
            val result = JsonResult(json)
            WithdrawResultData(
                result.optStringOrThrow("status"),
                result.optStringOrThrow("message"),
                result.optBoolean("data", false)
            )
        }

        suspend fun querySettleAccount(openPlatform: String): AccountInfoData = withContext(Dispatchers.IO) {
            val json = API.querySettleAccount(openPlatform)
            // If dataOrThrow yields null, the !! throws a NullPointerException to the caller.
            json.dataOrThrow!!
        }

    }

}
