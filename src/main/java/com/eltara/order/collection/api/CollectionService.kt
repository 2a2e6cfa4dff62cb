/*
 * Declares Retrofit endpoints for weighing lists, price estimates, weight submission and payment
 * batches, and wraps them in a companion object that callers use instead of the interface. Each
 * companion function switches to Dispatchers.IO, turns typed arguments such as Long and Double
 * into the strings the endpoints take, calls the shared client, and unwraps the ApiDataResult
 * through dataOrThrow. The wrappers treat a null result differently: some return it, some turn it
 * into a default, and one throws.
 */
package com.eltara.order.collection.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.order.model.vo.QueryPriceData
import com.eltara.courier.pojo.login.LoginData
import com.eltara.order.collection.model.InputWeightCollectionData
import com.eltara.order.collection.model.PushPayBatchData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 开单相关接口
 */
interface CollectionService {
    /**
     * 获取装箱单称重信息列表
     * @param expids String 批量单号用英文逗号分隔拼接，如22342454,31241242,3129421
     */
    @FormUrlEncoded
    @POST("/app/vip/weightList")
    suspend fun getWeightList(@Field("expids") expids: String): ApiDataResult<InputWeightCollectionData>

    /**
     * 获取预估价格
     * @param kuaidicom String
     * @param expId String?
     * @param sendXzq String
     * @param weight String?
     * @param userid String?
     * @param mktId String
     * @param service String? service
     * @param action 默认 "editWeight"
     */
    @GET("/open/sent.do?method=sentpricenew")
    suspend fun queryCurrentPrice(
        @Query("kuaidicom") kuaidicom: String = "",
        @Query("expid") expId: String? = "",
        @Query("sendAddr") sendXzq: String = "",
        @Query("weight") weight: String? = "",
        @Query("userid") userid: String? = null,
        @Query("mktid") mktId: String = "",
        @Query("service") service: String? = "",
        @Query("action") action: String = "editWeight"
    ): ApiDataResult<List<QueryPriceData>>

    /**
     * 获取推送最新批次号
     * @param expIds String
     * @param samePrice String?
     * @param sameWeight String?
     * @param otherFee String?
     * @return ApiDataResult<PushPayBatchData>
     */
    @FormUrlEncoded
    @POST("/app/vip/createSendBatchNo")
    suspend fun createSendBatchNo(
        @Field("expIds") expIds: String,
        @Field("samePrice") samePrice: String? = null,
        @Field("sameWeight") sameWeight: String? = null,
        @Field("otherFee") otherFee: String? = null,
    ): ApiDataResult<PushPayBatchData>

    /**
     * 发送支付推送（推送支付码）
     * @param batchNoList String
     */
    @FormUrlEncoded
    @POST("/app/vip/send")
    suspend fun sendBatchNo(@Field("batchNoList") batchNoList: String): ApiDataResult<Unit>

    /**
     * 提交称重信息
     * @param expId String
     * @param weight String
     * @param otherFee String
     * @param freight String
     */
    @FormUrlEncoded
    @POST("/app/vip/addWeight")
    suspend fun addWeight(
        @Field("expId") expId: String, @Field("weight") weight: String,
        @Field("otherfee") otherFee: String, @Field("freight") freight: String
    ): ApiDataResult<Boolean>

    companion object {

        // One client instance, built from ApiService.HTTP_BASE_URL_C, is created with the
        // companion and shared by every wrapper below.
        private val API: CollectionService =
            ApiService.create(ApiService.HTTP_BASE_URL_C, CollectionService::class.java)

        /**
         * 获取装箱单称重信息列表
         */
        suspend fun getWeightList(expids: String): InputWeightCollectionData? =
            withContext(Dispatchers.IO) {
                // A null payload is passed straight to the caller, so the return type stays
                // nullable.
                return@withContext API.getWeightList(expids = expids).dataOrThrow
            }

        /**
         * 获取预估价格
         * @param kuaidicom String
         * @param expid Long?
         * @param sendXzq String?
         * @param mktid String? 未使用，市场 id 取自登录信息
         * @param weight String?
         * @param service String?
         * @return QueryPriceData?
         */
        suspend fun queryCurrentPrice(
            kuaidicom: String,
            expid: Long?,
            sendXzq: String?,
            mktid: String?,
            weight: String?,
            service:String?
        ): QueryPriceData? = withContext(Dispatchers.IO) {
            // A null expid stays null rather than falling back to the interface default "".
            // Retrofit drops null @Query values, so in that case the expid parameter is left out
            // of the request.
            val expIdString = expid?.toString()
            // Removes every '#' from the address; for example, "A#B#C" is sent as "ABC". A null
            // address is sent as an empty parameter.
            val sendAddr = sendXzq?.replace("#", "") ?: ""
            // The mktid argument is ignored. The market id always comes from the LoginData
            // singleton.
            val mktIdString = LoginData.getInstance().mktInfo.id.toString()
            // userid is passed as "", so it is sent as an empty parameter instead of being dropped
            // like the default null. A null list is treated as empty, and only the first price
            // entry is returned, so an empty response yields null.
            return@withContext (API.queryCurrentPrice(
                kuaidicom = kuaidicom,
                expId = expIdString,
                sendXzq = sendAddr,
                weight = weight,
                userid = "",
                mktId = mktIdString,
                service = service
            ).dataOrThrow ?: emptyList()).firstOrNull()
        }

        // Each Double is sent through toString(). For example, 1.5 becomes "1.5" and 2.0 becomes
        // "2.0", and values below 0.001 switch to exponent form, such as "1.0E-4".
        suspend fun addWeight(
            expid: Long,
            weight: Double,
            otherFee: Double,
            freight: Double
        ): Boolean = withContext(Dispatchers.IO) {
            // A null payload becomes false, so callers cannot tell a missing result apart from a
            // false one.
            return@withContext API.addWeight(
                expId = expid.toString(),
                weight = weight.toString(),
                otherFee = otherFee.toString(),
                freight = freight.toString()
            ).dataOrThrow ?: false
        }

        /**
         * 获取推送最新批次号
         */
        suspend fun createSendBatchNo(
            expIds: String,
            samePrice: String? = null,
            sameWeight: String? = null,
            otherFee: String? = null
        ): PushPayBatchData = withContext(Dispatchers.IO) {
            // Unlike the other wrappers, a null payload raises EmptyDataError, which keeps the
            // return type non-null. Null optional arguments are dropped from the form body by
            // Retrofit.
            return@withContext API.createSendBatchNo(
                expIds = expIds,
                samePrice = samePrice,
                sameWeight = sameWeight,
                otherFee = otherFee
            ).dataOrThrow ?: throw com.eltara.courier.base.error.EmptyDataError()
        }

        /**
         * 发送支付推送（推送支付码）
         */
        suspend fun sendBatchNo(batchNoList: String): Unit =
            withContext(Dispatchers.IO) {
                // The payload is discarded. The call matters only for its server-side effect and
                // for any exception that dataOrThrow raises.
                API.sendBatchNo(batchNoList = batchNoList).dataOrThrow
            }
    }


}
