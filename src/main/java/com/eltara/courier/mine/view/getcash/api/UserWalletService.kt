/*
 * Declares Retrofit endpoints for a courier's wallet balance, wallet notice, reward types, reward
 * change records and deposit amount, plus a companion that wraps them for callers. The companion
 * holds one shared proxy built from ApiService, and every wrapper runs the network call on
 * Dispatchers.IO and unwraps the result with getDataOrThrow. Reward types and records are fetched
 * fire-and-forget in GlobalScope and delivered through LiveData or callbacks. The other three
 * wrappers are suspend functions that leave error handling to the calling coroutine.
 */
package com.eltara.courier.mine.view.getcash.api

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.mine.view.getcash.bean.RewardRecordData
import com.eltara.courier.mine.view.getcash.bean.RewardTypeData
import com.eltara.courier.mine.view.getcash.bean.WalletOpenStatusData
import com.eltara.courier.mine.view.getcash.bean.WalletTipData
import com.eltara.courier.pdo.model.vo.DepositAmount
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface UserWalletService {

    @POST("/open/test/mktcourier.do?method=getCashBalance")
    suspend fun getUserWalletData(): ApiDataResult<WalletOpenStatusData>

    /**
     * 获取转化奖励活动文案提示
     */
    @GET("/open/test/mktcourier/worker.do?method=getWalletNotice")
    suspend fun getUserWalletTip(): ApiDataResult<WalletTipData>

    /**
     * 获取转化奖励活动类型
     */
    @POST("/open/test/reward.do?method=listRewardType")
    suspend fun getRewardType(): ApiDataResult<List<RewardTypeData>>

    /**
     * 获取奖励类型的奖惩记录
     */
    @POST("/open/test/reward.do?method=listChangeRewardV2")
    @FormUrlEncoded
    suspend fun getRewardRecord(@FieldMap paramsMap: Map<String,String>): ApiDataResult<List<RewardRecordData>>

    /**
     * 获取网点押金
     */
    @GET("/open/test/dispatchapply.do?method=getearnest")
    suspend fun fetchDepositAmount(): ApiDataResult<DepositAmount>

    companion object {
        // Created once, when the companion is first touched, and shared by every wrapper below.
        val API: UserWalletService = ApiService.create(
            ApiService.HTTP_BASE_URL_C,
            UserWalletService::class.java
        )

        // A null data payload is posted as an empty list. On any exception the stack trace is only
        // printed and nothing is posted, so observers keep their previous value. postValue is used
        // because the call runs on an IO thread.
        fun requestRewardType(data: MutableLiveData<List<RewardTypeData>>) {
            GlobalScope.launch(CoroutineExceptionHandler { _, it ->
                it.printStackTrace()
            }) {
                withContext(Dispatchers.IO) {
                    val reward = API.getRewardType().getDataOrThrow() ?: emptyList()
                    data.postValue(reward)
                }
            }
        }

        fun requestRewardRecord(
            params: Map<String, String>,
            successListener: (List<RewardRecordData>?) -> Unit,
            failureListener: (Throwable) -> Unit
        ) {
            GlobalScope.launch(Dispatchers.Main + CoroutineExceptionHandler { _, it ->
                it.printStackTrace()
                // The coroutine runs on Main, so this is called on Main.
                failureListener(it)
            }) {
                val record = withContext(Dispatchers.IO) {
                    // A null payload becomes an empty list, so successListener is never handed
                    // null on this path.
                    API.getRewardRecord(params).getDataOrThrow() ?: emptyList()
                }
                // Back on Main once the request is done, so the result is delivered on the main
                // thread.
                successListener(record)
            }
        }

        suspend fun getUserWalletData(): WalletOpenStatusData {
            return withContext(Dispatchers.IO) {
                // A null payload fails the non-null assertion with a NullPointerException, which
                // reaches the caller the same way a request error does.
                API.getUserWalletData().getDataOrThrow()!!
            }
        }

        suspend fun getUserWalletTip(): WalletTipData? {
            return withContext(Dispatchers.IO) {
                API.getUserWalletTip().getDataOrThrow()
            }
        }

        suspend fun fetchDepositAmount(): DepositAmount? {
            return withContext(Dispatchers.IO) {
                API.fetchDepositAmount().getDataOrThrow()
            }
        }
    }
}
