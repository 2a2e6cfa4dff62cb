/*
 * Declares Retrofit endpoints for stamp products, activity tips, stamp binding, decryption checks,
 * paged stamp lists and cancellation. Companion helpers run each call on the IO dispatcher. Two
 * clients are built from the same interface against different base URLs: product lookup goes
 * through API, every other helper through API_C. Most helpers unwrap results with dataOrThrow,
 * while bindingStamp and getStampList hand back the raw wrapper.
 */
package com.eltara.courier.stamp.api

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.CommonPagingResult
import com.eltara.courier.stamp.bean.ActivityTipData
import com.eltara.courier.stamp.bean.StampNumData
import com.eltara.courier.stamp.bean.StampProData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface StampService {

    @FormUrlEncoded
    @POST("/mkt/courier/open/shop/good.do?method=listByValueAdded")
    suspend fun getStampPros(@Field("valueAdded") code: Int?): ApiDataResult<List<StampProData>>

    @POST("/open/test/shop.do?method=getShortMsgActivityParam")
    suspend fun getActivityTip(): ApiDataResult<ActivityTipData>

    @FormUrlEncoded
    @POST("/open/test/stamp.do?method=doStampBind")
    suspend fun bindingStamp(@Field("userid") userId: String?,
                     @Field("stampId") stampId: String?): ApiDataResult<String>


    @FormUrlEncoded
    @POST("/open/test/stamp.do?method=doStampDecrypt")
    suspend fun requestCheckStamp(@Field("encryption") encryption: String? = null): ApiDataResult<String>


    @FormUrlEncoded
    @POST("/open/test/stamp.do?method=getyoupiao")
    suspend fun getStampList(
        @Field("status") status: Int = 0,
        @Field("beginrow") beginrow: Int = 0,
        @Field("limit") limit: Int = 10,
        @Field("id") id: String? = null
    ): CommonPagingResult<StampNumData>

    @FormUrlEncoded
    @POST("/open/test/stamp.do?method=updyoupiao")
    suspend fun cancelStamps(
        @Field("id") id: String? = null,
        @Field("status") status: Int = 2
    ): ApiDataResult<*>

    companion object {
        // Both clients expose the whole interface, so the base URL is chosen only by which of them
        // a helper calls.
        val API: StampService = ApiService.create(ApiService.HTTP_BASE_URL_M, StampService::class.java)

        val API_C: StampService = ApiService.create(ApiService.HTTP_BASE_URL_C, StampService::class.java)

        //码上自助邮通用增值服务代号
        private const val SMART_LABEL = 64

        //码上自助邮通用增值服务
        suspend fun queryStampPros(): List<StampProData> {
            return withContext(Dispatchers.IO) {
                // If dataOrThrow yields null, the result is an empty list, so callers never
                // receive null.
                API.getStampPros(SMART_LABEL).dataOrThrow ?: emptyList()
            }
        }

        fun queryActivityTip(data:MutableLiveData<ActivityTipData>) {
            // Failures are printed and dropped, so on error the LiveData keeps its previous value
            // and observers are not notified.
            GlobalScope.launch(CoroutineExceptionHandler { _, throwable ->
                throwable.printStackTrace()
            }) {
                withContext(Dispatchers.IO) {
                    val activityTip = API_C.getActivityTip().dataOrThrow
                    // postValue is used because this runs on an IO thread, where setValue is not
                    // allowed.
                    data.postValue(activityTip)
                }
            }
        }

        suspend fun queryActivityTip(): ActivityTipData {
            return withContext(Dispatchers.IO) {
               // The !! throws NullPointerException when the response carries no data.
               API_C.getActivityTip().dataOrThrow!!
            }
        }

        suspend fun bindingStamp(userId: String?,
                       stampId: String?): ApiDataResult<String> {
            return withContext(Dispatchers.IO) {
                // The wrapper is returned unchecked, so the caller must inspect it for failure.
                API_C.bindingStamp(userId, stampId)
            }
        }

        suspend fun requestCheckStamp(content: String?): String {
            return withContext(Dispatchers.IO) {
                API_C.requestCheckStamp(content).dataOrThrow!!
            }
        }

        suspend fun getStampList(
            status: Int = 0,
            beginRow: Int = 0,
            limit: Int = 10,
            keyword: String? = null
        ): CommonPagingResult<StampNumData> {
            return withContext(Dispatchers.IO) {
                // keyword is sent as the "id" form field.
                API_C.getStampList(status, beginRow, limit, keyword)
            }
        }

        suspend fun cancelStamps(
            stamps: String? = null
        ) {
            withContext(Dispatchers.IO) {
                // The unwrapped value is discarded; only a thrown exception reaches the caller.
                API_C.cancelStamps(stamps).dataOrThrow
            }
        }
    }
}
