/*
 * Fetches the claimable reward types and the reward claim history through a Retrofit interface and
 * hands the results to callers. Both helpers share the companion's API instance and launch on
 * GlobalScope with their own exception handler. The reward-type helper posts its list into a
 * LiveData and only logs failures. The record helper runs the call on IO, calls the success
 * listener on Main, and sends any thrown exception to the failure listener.
 */
package com.eltara.martin.mine.view.getcash.api

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.martin.mine.view.getcash.bean.RewardRecordData
import com.eltara.martin.mine.view.getcash.bean.RewardTypeData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

interface UserWalletService {

    /**
     * 可领奖励列表
     */
    @POST("/open/test/reward.do?method=listRewardType")
    suspend fun getRewardType(): ApiDataResult<List<RewardTypeData>?>

    /**
     * 领奖明细
     */
    @FormUrlEncoded
    @POST("/open/test/reward.do?method=listChangeRewardV2")
    suspend fun getRewardRecord(@FieldMap paramsMap: Map<String, String>): ApiDataResult<List<RewardRecordData>?>

    companion object {

        // Built once when the companion is first used, and shared by both request helpers.
        val API = ApiService.create("http://cc.example", UserWalletService::class.java)

        private class RequestRewardTypeExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // Failures are only logged, so the LiveData keeps its previous value and observers
                // see no change.
                exception.printStackTrace()
            }
        }

        fun requestRewardType(data: MutableLiveData<List<RewardTypeData>>) {
            GlobalScope.launch(RequestRewardTypeExceptionHandler()) {
                withContext(Dispatchers.IO) {
                    // A null payload becomes an empty list, so observers never receive null;
                    // postValue is used because this block runs on an IO thread.
                    val result = API.getRewardType().dataOrThrow ?: listOf()
                    data.postValue(result)
                }
            }
        }

        private class RequestRewardRecordExceptionHandler(
                private val failureListener: (Throwable) -> Unit)
            : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
                // The coroutine may fail on a Dispatchers.Default worker, so the listener is
                // dispatched to Main.
                GlobalScope.launch(Dispatchers.Main) { failureListener(exception) }
            }
        }

        fun requestRewardRecord(params: Map<String, String>,
                                successListener: (List<RewardRecordData>) -> Unit,
                                failureListener: (Throwable) -> Unit) {
            GlobalScope.launch(RequestRewardRecordExceptionHandler(failureListener)) {
                val result = withContext(Dispatchers.IO) {
                    // The entries in params are sent unchanged as form fields in the POST body.
                    API.getRewardRecord(params).dataOrThrow ?: listOf()
                }
                // An exception thrown inside successListener also reaches the handler, so
                // failureListener can run after a successful fetch.
                withContext(Dispatchers.Main) { successListener(result) }
            }
        }
    }

}
