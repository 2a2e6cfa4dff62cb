/*
 * Declares two Retrofit endpoints plus companion wrappers that run them on the IO dispatcher.
 * Stamp products use the client on the first host; activity tips use a second client on another
 * host, returned either through LiveData or by suspending.
 */
package com.eltara.martin.stamp.api

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.martin.stamp.bean.ActivityTipData
import com.eltara.martin.stamp.bean.StampProData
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

    companion object {
        val API = ApiService.create("https://m.courier-app.example", StampService::class.java)

        private val API_C = ApiService.create("https://cc.courier-app.example", StampService::class.java)

        // Null data from the response becomes an empty list, so callers never get null.
        suspend fun queryStampPros(): List<StampProData> {
            return withContext(Dispatchers.IO) {
                // 64 is the value-added type code for stamp products
                API.getStampPros(64).dataOrThrow ?: emptyList()
            }
        }

        fun queryActivityTip(data: MutableLiveData<ActivityTipData>) {
            // Failures are only printed, leaving the LiveData unchanged; postValue is used because
            // the value is set off the main thread.
            GlobalScope.launch(CoroutineExceptionHandler { _, t -> t.printStackTrace() }) {
                withContext(Dispatchers.IO) {
                    data.postValue(API_C.getActivityTip().dataOrThrow)
                }
            }
        }


        // Unlike the LiveData overload, errors here reach the caller.
        suspend fun queryActivityTip(): ActivityTipData {
            return withContext(Dispatchers.IO) {
                API_C.getActivityTip().dataOrThrow
            }
        }
    }

}
