/*
 * Declares the Retrofit endpoints used by the courier's order screens: listing and searching
 * orders, checking whether senders can ship and whether they need real-name certification, placing
 * batch orders, recognizing address text, fetching photos, bulk money collection and order
 * grabbing. Every call is a suspend function, so it must be invoked from a coroutine. Endpoints
 * typed as String hand the raw response body back for the caller to parse. The others return an
 * ApiDataResult wrapping a typed payload. Kotlin default arguments are evaluated at each call, so
 * defaults such as Constants.uid or the SDFUtil date range reflect the moment of the call.
 */
package com.eltara.courier.receive.order.model.service

import com.eltara.constants.Constants
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.receive.order.model.vo.CheckCertificationInfo
import com.eltara.courier.receive.order.model.vo.ExportSearchResultInfo
import com.eltara.courier.receive.order.model.vo.OrderReachableInfo
import com.eltara.courier.receive.order.model.vo.PayAccount
import com.eltara.courier.receive.order.model.vo.PlaceOrderResponseInfo
import com.eltara.courier.receive.order.model.vo.PlaceOrderTipInfo
import com.eltara.courier.receive.order.model.vo.RecognizeResultInfo
import com.eltara.util.SDFUtil

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OrderApi {

    /**
     * 获取最新的运单筛选列表
     */
     @GET("/open/test/express.do?method=list")
    suspend fun getReceiverOrderList(@Query("tabIdV2") tabId: String = "",
                                     @Query("beginrow") beginrow: Int = 0,
                                     @Query("limit") limit: Int = 0
                                      ): String

    /**
     * Every field has a non-null default, so all six are always posted, and empty ones go as empty
     * values. The Boolean encrypt is encoded through toString, so the default sends "true".
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier.do?method=elecorderinfoV2")
    suspend fun getOrderNumber(@Field("encrypt") encrypt:Boolean = true,
                               @Field("id") id:String = "",
                               @Field("elecAccountId") elecAccountId:String = "",
                               @Field("shareId") shareId:String = "",
                               @Field("kuaidicom") kuaidicom: String = "",
                               @Field("servicetype") servicetype: String = ""): String

    /**
     * 寄件账号是否能发快递(是否欠费,限制寄件等)
     */
    @FormUrlEncoded
    @POST("/open/test/express.do?method=reachableQueryBatch")
    suspend fun getOrdersReachable(@Field("reqparams") reqParams: String = ""): ApiDataResult<List<OrderReachableInfo>>

    //查询业务员是否需要实名认证
    @GET("/open/test/express.do?method=findSenderCardinfo")
    suspend fun checkCertification(@Query("sendmobile") sendmobile: String, @Query("noDesensitize") noDesensitize: Boolean = false): ApiDataResult<CheckCertificationInfo?>

    //快递员实名认证 method=saveSenderCardinfo
    @FormUrlEncoded
    @POST("/open/test/express.do?method=saveSenderCardinfo")
    suspend fun requestCertification(@Field("reqparams") reqparams: String): ApiDataResult<Any?>

    /*
    用户提交资质
     */
    @FormUrlEncoded
    @POST("/open/test/express.do?method=saveSenderCardinfo")
    suspend fun submitUserAuth(@Field("reqparams") reqparams: String): ApiDataResult<Any?>

    //查询当前下单时是否展示提示
    @FormUrlEncoded
    @POST("/open/test/crm/courierStatData.do?method=potentialCust")
    suspend fun checkIsShowTip(@Field("mobile") mobile: String, @Field("name") name: String): ApiDataResult<PlaceOrderTipInfo?>

    //下单
    @FormUrlEncoded
    @POST("/open/test/express.do?method=addNewBatch")
    suspend fun batchPlaceOrder(@Field("reqparams") reqparams: String): ApiDataResult<List<PlaceOrderResponseInfo>?>

    //查询揽收点
    @FormUrlEncoded
    @POST("/apicenter/kdmkt.dox?method=exclusiveVisit")
    suspend fun exclusiveVisit(
        @Field("json") json: String,
        @Field("hash") hash: String = "aaaaa"
    ): ApiDataResult<List<PayAccount>?>

    //查询是否需要开启后台收件识别
    @GET("/open/test/mktcourier/elec.do")
    suspend fun getCompanySupportData(@Query("method") method: String = "supportwuliu", @Query("kuaidicom") kuaidicom:String = ""):String

    /**
     * 获取默认电子面单配置
     */
    @GET("/open/test/kuaidiCompany.do?method=queryAllDefaultElecPlatform")
    suspend fun queryDefaultEleType(): ApiDataResult<HashMap<String,String>>

    /**
     * With only defaults, the query is expid=&type=&opt=get. The payload list is nullable, so
     * callers must handle a null result as well as an empty list.
     */
    @GET("/open/test/mktcourier.do?method=sentpic")
    suspend fun getBackUpPic(
        @Query("expid") expId: String = "",
        @Query("type") type: String = "",
        @Query("opt") opt: String = "get"): ApiDataResult<List<String>?>

    /**
     * ishistory has no default, so each caller must choose true or false. The response comes back
     * as a raw String.
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier.do?method=findovertimeexp")
    suspend fun findOverTimeExp(@Field("ishistory") ishistory: Boolean):String

    /**
     * ids defaults to null, which makes Retrofit drop that field entirely. isall ("false") and
     * exceptIds (empty) are always sent.
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier.do?method=batchgotexp")
    suspend fun requestBatchCollectMoney(
        @Field("ids") ids: String? = null,
        @Field("isall") isall: Boolean = false,
        @Field("exceptIds") exceptIds: String = ""
    ): ApiDataResult<Any?>

    /**
     * With defaults, the request carries beginrow=0 and limit=99, plus uid read from Constants.uid
     * when the call is made. payway is omitted unless a non-null value is passed.
     */
    @GET("/open/test/express.do?method=batchActList")
    suspend fun getBatchActList(
        @Query("tabIdV2") tabIdV2: String = "",
        @Query("sendmobile") sendMobile: String = "",
        @Query("type") type: String = "",
        @Query("uid") uid: String = Constants.uid,
        @Query("beginrow") beginRow: Int = 0,
        @Query("limit") limit: Int = 99,
        @Query("payway") payway: String? = null
    ): String

    //批量识别
    @FormUrlEncoded
    @POST("/open/sent.do?method=infoSplitBatch")
    suspend fun batchRecognizeText(@Field("content") content: String): ApiDataResult<List<RecognizeResultInfo>?>

    /**
     * Takes no parameters and returns the raw response body as a String.
     */
    @GET("/open/test/pinact.do?method=pinexptotal")
    suspend fun getSendTogetherTotal(): String

    //检索历史列表
    @GET("/open/test/express.do?method=list")
    suspend fun searchReceiverOrders(
        @Query("beginrow") beginrow: Int = 0,
        @Query("limit") limit: Int = 0,
        @Query("elastic") elastic: Int = 0,
        @Query("mobkwd") mobkwd: String = "",
        @Query("uid") uid: String = Constants.uid,
        @Query("ishistory") ishistory: String = "-1",
        @Query("isprint") isprint: String = "-1",
        @Query("tradecreatedStart") tradecreatedStart: String = SDFUtil.getThirtyDayAgo_yyyyMMdd(),
        @Query("tradecreatedEnd") tradecreatedEnd: String = SDFUtil.getTomorrow_yyyyMMdd(),
        @Query("tabId") tabId: String = "ALL"
    ): String

    //检索结果导出类型统计，省市区筛选，快递公司筛选
    @GET("/open/test/express.do?method=statsBySender")
    suspend fun getSearchExportResult(
        @Query("mobkwd") mobkwd: String,
        @Query("ishistory") ishistory: Int = -1,
        @Query("isprint") isprint: Int = -1,
        @Query("tabId") tabIdV2: String = "ALL"
    ): ApiDataResult<List<ExportSearchResultInfo>?>

    /**
     * The response is posted as form fields. channel is always "COURIER_ANDROID" unless
     * overridden. The payload is a single non-null String.
     */
    @FormUrlEncoded
    @POST("/im/user/api/exp/create")
    suspend fun getImIdFormExpId(@Field("expId") expId: String = "",
                                 @Field("channel") channel: String = "COURIER_ANDROID"): ApiDataResult<String>

    /**
     * Takes a single content string, like batchRecognizeText. Here the result list is declared
     * non-null, whereas the batch endpoint allows a null list.
     */
    @FormUrlEncoded
    @POST("/open/sent.do?method=infosplit")
    suspend fun recognizeClipboardText(@Field("content") content: String): ApiDataResult<List<RecognizeResultInfo>>

    /**
     * 强行抢单
     */
    @GET("/open/test/mktcourier.do?method=grab")
    suspend fun requestGrabOrder(@Query("expid") expId: String = "", @Query("ischange") isChange: Boolean = false): ApiDataResult<Any?>
}
