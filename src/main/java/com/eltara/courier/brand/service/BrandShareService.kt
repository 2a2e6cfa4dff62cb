/*
 * Declares Retrofit endpoints for brand sharing: price and electronic bill share lists, change
 * records, share codes, worker share status and deletions. The companion object builds one client,
 * API_C, and wraps a few calls in Dispatchers.IO. Those wrappers either hand back the raw
 * ApiDataResult or unwrap it through dataOrThrow and checkOrThrow. Every other endpoint is called
 * on API_C directly, so its result must be checked by the caller.
 */
package com.eltara.courier.brand.service

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.CommonPagingResult
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.brand.bean.BrandShareFilterOptionData
import com.eltara.courier.brand.bean.BrandShareManageData
import com.eltara.courier.brand.bean.EleBillModifyRecordData
import com.eltara.courier.brand.bean.EleBillShareManageData
import com.eltara.courier.brand.bean.PriceShareManageData
import com.eltara.courier.brand.bean.PriceShareStatusData
import com.eltara.courier.brand.bean.WorkerEleBillShareData

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface BrandShareService {

    companion object {
        /**
         * Built once from the C base URL, so every path below resolves against it, and every
         * companion helper shares this instance.
         */
        val API_C: BrandShareService =
            ApiService.create(ApiService.HTTP_BASE_URL_C, BrandShareService::class.java)

        /**
         * Returns the result unwrapped, so the caller must read success and data itself.
         */
        suspend fun getEleBillModifyRecord(kuaidiCom: String): ApiDataResult<out List<EleBillModifyRecordData>> =
            withContext(Dispatchers.IO) {
                API_C.requestEleBillModifyRecord(kuaidiCom)
            }

        /**
         * Unlike the electronic bill list, the data is unwrapped, and orEmpty turns a null list
         * into an empty one, so no data and no shares look alike; kuaidiCom stays at its null
         * default.
         */
        suspend fun getPriceShareData(userId: Long?): List<PriceShareManageData> =
            withContext(Dispatchers.IO) {
                API_C.requestPriceShareData(userId)
                    .dataOrThrow.orEmpty()
            }

        suspend fun getEleBillShareData(userId: Long?): ApiDataResult<out List<EleBillShareManageData>> =
            withContext(Dispatchers.IO) {
                API_C.requestEleBillShareData(userId)
            }

        /**
         * A null data body becomes EmptyDataError, so the returned ShareCode is non-null; refresh
         * defaults to 0 and is sent unchanged.
         */
        suspend fun createPriceShareCode(kuaidiCom: String, refresh: Int = 0): ShareCode =
            withContext(Dispatchers.IO) {
                API_C.createPriceShareCode(kuaidiCom, refresh).dataOrThrow ?: throw EmptyDataError()
            }

        /**
         * syncPrice is sent as an Int form field, with refresh defaulting to 0 as in the price
         * variant.
         */
        suspend fun createEleBillShareCode(kuaidiCom: String, syncPrice: Int, refresh: Int = 0): ShareCode =
            withContext(Dispatchers.IO) {
                API_C.createEleBillShareCode(kuaidiCom, syncPrice, refresh).dataOrThrow ?: throw EmptyDataError()
            }

        /**
         * Returns nothing, so success is known only by checkOrThrow returning without an
         * exception.
         */
        suspend fun addByShareCode(shareCode: String) {
            withContext(Dispatchers.IO) {
                API_C.addByShareCode(shareCode).checkOrThrow()
            }
        }

    }

    @FormUrlEncoded
    @POST("/open/test/kuaidiComShare.do?method=getMyShareElecList")
    suspend fun requestEleBillShareData(
        @Field("userId") userId: Long? = 0,
    ): ApiDataResult<out List<EleBillShareManageData>>

    @FormUrlEncoded
    @POST("/open/test/kuaidiComShare.do?method=getMySharePriceList")
    suspend fun requestPriceShareData(
        @Field("userId") userId: Long? = 0,
        @Field("kuaidiCom") kuaidiCom: String? = null,
    ): ApiDataResult<out List<PriceShareManageData>>

    @FormUrlEncoded
    @POST("/open/test/kuaidiComShare.do?method=changeLog")
    suspend fun requestEleBillModifyRecord(
        @Field("kuaidiCom") kuaidiCom: String,
    ): ApiDataResult<out List<EleBillModifyRecordData>>

    @FormUrlEncoded
    @POST("/open/test/kuaidiComShare.do?method=setElecShareStatus")
    suspend fun requestSwitchEleBill(
        @Field("userId") userId: Long,
        @Field("kuaidiCom") kuaidiCom: String,
        @Field("status") status: Int,
    ): ApiDataResult<out Any>

    /**
     * A GET with the method given as a query parameter defaulting to dsentcom; the key here is
     * lowercase kuaidicom, unlike the form fields.
     */
    @GET("/open/test/mktcourier/elec.do")
    suspend fun requestDeleteEleBill(
        @Query("kuaidicom") kuaidicom: String,
        @Query("method") method: String = "dsentcom"
    ): ApiDataResult<out Any>

    /**
     * Both step requests share this path with method=findById fixed; only step and the id key
     * differ (schemeid here, areaid in step 3), so callers pass the id by name.
     */
    @GET("/open/test/mktcourier/price.do?method=findById")
    suspend fun requestPriceStep2(
        @Query("step") step: String = "2",
        @Query("schemeid") schemeid: Long
    ): ApiDataResult<out ArrayList<Any>>

    @GET("/open/test/mktcourier/price.do?method=findById")
    suspend fun requestPriceStep3(
        @Query("step") step: String = "3",
        @Query("areaid") areaid: Long
    ): ApiDataResult<out ArrayList<Any>>

    @POST("/open/test/kuaidiComShare.do?method=getQueryCondition")
    suspend fun getBrandShareFilterOptions(): ApiDataResult<BrandShareFilterOptionData>

    /**
     * Returns CommonPagingResult rather than ApiDataResult; any filter left null is left out of
     * the form, so the call with no arguments asks for everything.
     */
    @FormUrlEncoded
    @POST("/open/test/kuaidiComShare.do?method=getMyShare")
    suspend fun getBrandShareData(
        @Field("sharePeople") sharePeople: String? = null,
        @Field("shareContent") shareContent: String? = null,
        @Field("kuaidiCom") kuaidiCom: String? = null,
    ): CommonPagingResult<BrandShareManageData>

    /**
     * Sends the id under workerId as a Long; the Kotlin name userId is not what goes on the wire.
     */
    @FormUrlEncoded
    @POST("/open/test/kuaidiComShare.do?method=getWorkerShareElecList")
    suspend fun getWorkerEleShareList(
        @Field("workerId") userId: Long,
    ): ApiDataResult<WorkerEleBillShareData>

    /**
     * Same endpoint as getWorkerEleShareList but keyed by dbId as a String.
     */
    @FormUrlEncoded
    @POST("/open/test/kuaidiComShare.do?method=getWorkerShareElecList")
    suspend fun getWorkerEleShareListV2(
        @Field("dbId") userId: String,
    ): ApiDataResult<WorkerEleBillShareData>

    /**
     * elecState carries status, and the updated share data comes back in the response.
     */
    @FormUrlEncoded
    @POST("/open/test/kuaidiComShare.do?method=updateWorkerShareElecStatus")
    suspend fun updateEleShareSwitchMain(
        @Field("workerId") userId: Long,
        @Field("elecState") status: Int,
    ): ApiDataResult<WorkerEleBillShareData>

    /**
     * The body is declared as a plain String, so any parsing or success check is left to the
     * caller.
     */
    @FormUrlEncoded
    @POST("/open/test/kuaidiComShare.do?method=setMyShareElecRest")
    suspend fun setEleBillShareResidue(
        @Field("userId") userId: Long? = 0,
        @Field("kuaidiCom") kuaidiCom: String,
        @Field("limitType") limitType: Int,
        @Field("count") count: Long,
    ): String

    @FormUrlEncoded
    @POST("/open/test/kuaidiComShare.do?method=getPriceShareStatus")
    suspend fun requestPriceShareStatue(
        @Field("id") id: Long,
    ): ApiDataResult<PriceShareStatusData>

    @FormUrlEncoded
    @POST("/open/test/kuaidiComShare.do?method=createPriceShareCode")
    suspend fun createPriceShareCode(
        @Field("kuaidiCom") kuaidiCom: String,
        @Field("refresh") refresh: Int = 0,
    ): ApiDataResult<ShareCode>

    @FormUrlEncoded
    @POST("/open/test/kuaidiComShare.do?method=createElecShareCode")
    suspend fun createEleBillShareCode(
        @Field("kuaidiCom") kuaidiCom: String,
        @Field("syncPrice") syncPrice: Int,
        @Field("refresh") refresh: Int = 0,
    ): ApiDataResult<ShareCode>

    @FormUrlEncoded
    @POST("/open/test/kuaidiComShare.do?method=addByShareCode")
    suspend fun addByShareCode(
        @Field("shareCode") shareCode: String,
    ): ApiDataResult<out Any>

    /**
     * Both id and userId are required here, with no defaults.
     */
    @FormUrlEncoded
    @POST("/open/test/kuaidiComShare.do?method=delSharePrice")
    suspend fun requestDeletePrice(
        @Field("id") id: Long,
        @Field("userId") userId: Long,
    ): ApiDataResult<out Any>
}
