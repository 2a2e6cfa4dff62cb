/*
 * Declares the Retrofit HTTP endpoints the courier app uses for platform dispatch orders. These
 * cover receiving, refusing and cancelling orders, pickup and code checks, business-sender orders
 * with price and payment calls, the dispatch application and deposit flow, virtual phone numbers
 * and international registration. Most paths share a handful of servlet URLs that pick the server
 * action through a fixed `method` query parameter. Each call's own arguments are then added as
 * further query parameters (GET) or as form fields (`@FormUrlEncoded` POST). Results arrive in
 * three styles: suspend functions, `Call` objects and RxJava 1 `Observable`s, which callers must
 * handle differently.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.CommonPagingResult
import com.eltara.courier.mine.view.platform_dispatch_orders.bean.CallStateInfo
import com.eltara.courier.pdo.apply.model.vo.InternationalOpenStatus
import com.eltara.courier.pdo.list.model.vo.BusinessOrderItem
import com.eltara.courier.pdo.list.model.vo.BusinessOrderTypeAmount
import com.eltara.courier.pdo.list.model.vo.PlatOrderItem
import com.eltara.courier.pdo.model.vo.ApplyDetail
import com.eltara.courier.pdo.model.vo.AreaOpen
import com.eltara.courier.pdo.model.vo.BusinessCalcPriceInfo
import com.eltara.courier.pdo.model.vo.BusinessOrderInfo
import com.eltara.courier.pdo.model.vo.DepositAmount
import com.eltara.courier.pdo.model.vo.DispatchCloseDetail
import com.eltara.courier.pdo.model.vo.LimitConfig
import com.eltara.courier.pdo.model.vo.PreRequire
import com.eltara.courier.pdo.model.vo.PreSignData
import com.eltara.courier.pdo.model.vo.RefundResult
import com.eltara.courier.pdo.model.vo.RewardAccount
import com.eltara.courier.pdo.model.vo.SentCodeDetail
import com.eltara.courier.pdo.model.vo.SignInResult
import com.eltara.courier.pdo.model.vo.TransferCom
import com.eltara.courier.pdo.model.vo.UnitPrice
import com.eltara.courier.pdo.model.vo.ValidDialStatus
import com.eltara.courier.pdo.model.vo.WaitRecOrderUser
import com.eltara.courier.receive.scan.model.vo.ScanOrderInfo
import com.eltara.data.api.pdo.AliPayOrderResult
import com.eltara.data.api.pdo.WechatPayOrderResult
import com.eltara.data.entity.fence.Zone

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import rx.Observable

/**
 * Retrofit builds the implementation at runtime through `create`. Suspend members run when awaited
 * and throw on non-2xx responses. `Call` members do nothing until `execute` or `enqueue`.
 * `Observable` members need an RxJava 1 call adapter on the Retrofit instance and only send the
 * request once subscribed. Nullable arguments passed as null are left out of the request, while
 * empty-string defaults are still sent as empty values.
 */
interface PDOApi {

    /** 平台接单 */
    @FormUrlEncoded
    @POST("/open/test/mktorder/dispatch.do?method=receive")
    suspend fun receiveOrder(@Field("expid") expId: Long, @Field("batch") batch: Int = 0): ApiDataResult<PlatOrderItem>

    /** 平台拒单 */
    @FormUrlEncoded
    @POST("/open/test/mktorder/dispatch.do?method=refuse")
    suspend fun refuseOrder(@Field("expid") expId: Long, @Field("reason") reason: String): ApiDataResult<PlatOrderItem>

    /** 创建分享小程序图片 */
    @POST("/open/test/picture.do?method=createDispatchInviteImg")
    suspend fun createShareImage(): ApiDataResult<String>


/** ----------------末端 ------------------ */

    /**
     * 末端取消派件单 （接单后，未到取件前可取消，取件后不可取消）
     * @param expId 运单id
     * @param comment 取消原因
     * @param isConnect 是否通知用户
     */
    @FormUrlEncoded
    @POST("/open/test/mktorder/dispatch.do?method=cancelByCourier")
    suspend fun cancelByCourier(
        @Field("expid") expId: Long,
        @Field("comment") comment: String?,
        @Field("isConnect") isConnect: Boolean
    ): ApiDataResult<PlatOrderItem>

    /**
     * 前往取件
     * @param expId
     * @param gottime 取件时间
     * @param face2face 是否面对面取件（1：面对面取件）
     */
    @FormUrlEncoded
    @POST("/open/test/mktorder/dispatch.do?method=fillGottime")
    suspend fun fillGotTime(
        @Field("expid") expId: Long,
        @Field("gottime") gottime: String? = null,
        @Field("batch") batch: Int = 0,
        @Field("face2face") face2face: Int = 0
    ): ApiDataResult<PlatOrderItem>

    /**
     * 到件 （发标准通知短信之前，可以使用该操作重置取件截止时间）
     * 到件后需要验证取件码是否正确才能进行取件
     * @param expId
     */
    @FormUrlEncoded
    @POST("/open/test/mktorder/dispatch.do?method=updateGottime")
    suspend fun updateGotTime(@Field("expid") expId: Long, @Field("gottime") gottime: String): ApiDataResult<PlatOrderItem>

    /**
     * 复制快递单号
     * @param expid
     */
    @FormUrlEncoded
    @POST("/open/test/mktorder/dispatch.do?method=elecorderinfo")
    suspend fun getExpressNumber(@Field("id") expid: Long, @Field("encrypt") encrypt: Boolean): ApiDataResult<String>

    /**
     * 复制uid 单号
     * @param expid
     */
    @FormUrlEncoded
    @POST("/open/test/mktorder/dispatch.do?method=elecorderinfoV2")
    suspend fun getExpressNumberV2(@Field("id") expid: Long, @Field("encrypt") encrypt: Boolean): ApiDataResult<String>

    /**
     * 配送到门 （仅未开启取件码，不需要验证的情况下使用该方法）
     * @param expId
     */
    @FormUrlEncoded
    @POST("/open/test/mktorder/dispatch.do?method=sendSms")
    suspend fun sendSms(@Field("expid") expId: Long): ApiDataResult<Any>

    /**
     * Sends the pickup code typed by the courier as a form field next to the order id. `batch`
     * defaults to 0, so a plain call posts `expid`, `gotcode` and `batch=0`. The server's reply
     * comes back as the `String` payload of `ApiDataResult`.
     */
    @FormUrlEncoded
    @POST("/open/test/mktorder/dispatch.do?method=verifyGotcode")
    suspend fun verifyGotcode(
        @Field("expid") expId: Long,
        @Field("gotcode") gotcode: String,
        @Field("batch") batch: Int = 0
    ): ApiDataResult<String>


    /**
     * Takes the same arguments as `verifyGotcode` but calls the `face2faceVerifyGotcode` action.
     * Callers choose between the two endpoints by whether the pickup is face to face.
     */
    @FormUrlEncoded
    @POST("/open/test/mktorder/dispatch.do?method=face2faceVerifyGotcode")
    suspend fun face2faceVerifyGotcode(
        @Field("expid") expId: Long,
        @Field("gotcode") gotcode: String,
        @Field("batch") batch: Int = 0
    ): ApiDataResult<String>


    /**
     * Returns the raw response body as a plain `String` instead of an `ApiDataResult`, so the
     * caller must parse the answer itself. The Retrofit instance therefore needs a converter that
     * can produce `String`.
     */
    @GET("/open/test/mktorder/dispatch.do?method=isUpdateGotaddr")
    suspend fun isUpdateGotAddr(@Query("expid") expid: Long): String

    /**
     * 获取派件端需要显示的数据 （未到件、已到件等，如发送了标准通知短信，检查推送状态，获取最新的codeCounter，这样app端才能显示收到了短信）
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/worker.do?method=kdreccheckV2")
    suspend fun checkPlatformOrderInfo(
        @Field("method") method: String = "kdreccheckV2",
        @Field("popup") popup: String? = null
    ): String

    /** 获取系统配置（默认查询 freeCourierCards） */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/worker.do?method=getSysConf")
    suspend fun getGiftParams(@Field("type") type: String = "freeCourierCards"): String

    /**
     * 一键全收 （点击列表中的全部已接单中的批量到件按钮）
     */
    @POST("/open/test/mktorder/dispatch.do?method=allReceive")
    suspend fun allReceive(): ApiDataResult<Any>

    /**
     * 异常订单列表
     * @param type 查询分类
     */
    @GET("/open/test/abnormalOrder.do?method=listOrder")
    suspend fun platOrder(
        @Query("code") code: Int,
        @Query("uid") uid: String,
        @Query("type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): CommonPagingResult<PlatOrderItem>

    /**
     * 平台接单列表
     * @param status 订单状态
     */
    @GET("/open/test/mktorder/dispatch.do?method=list")
    suspend fun queryOrderList(
        @Query("status") status: Byte,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("keyword") keyword: String? = null
    ): CommonPagingResult<PlatOrderItem>

    /**
     * 按运单id查列表，用于详情页取当前订单
     * @param expid
     */
    @GET("/open/test/mktorder/dispatch.do?method=list")
    suspend fun fetchOrder(@Query("expid") expid: Long): ApiDataResult<List<PlatOrderItem>>

    /**
     * The call is not `suspend` and returns an `Observable`, so nothing is sent until a subscriber
     * attaches. The order id goes in the URL query.
     */
    @GET("/open/test/mktorder/change.do?method=queryPointByExpid")
    fun queryPointByExpid(@Query("expid") expid: Long): Observable<ApiDataResult<String>>

    /** 查询原因 */
    @GET("/open/test/mktorder/dispatch/change.do?method=listReason")
    suspend fun getTransferCause(): ApiDataResult<List<String>>

    /** 转单 */
    @FormUrlEncoded
    @POST("/open/test/mktorder/change.do?method=changeToDispatch")
    fun changeToDispatch(
        @Field("expid") expid: Long,
        @Field("kuaidiComs") kuaidiComs: String,
        @Field("gotaddr") gotaddr: String,
        @Field("limit") limit: String,
        @Field("addrType") addrType: Int
    ): Observable<ApiDataResult<Any>>

    /** 修改快递公司 */
    @GET("/open/test/mktorder/dispatch.do?method=modifyKuaidicom")
    suspend fun pdoUpdateExpressBrand(
        @Query("expid") expid: String,
        @Query("kuaidicom") kuaidicom: String,
        @Query("serviceType") serviceType: String
    ): ApiDataResult<Any>


    /** 运费价格估算 */
    @GET("/open/test/mktorder/dispatch.do?method=busSentPrice")
    suspend fun calcPrice(
        @Query("expids") expids: String = "",
        @Query("weight") weight: String,
        @Query("type") type: String? = null,
        @Query("baggingfee") baggingfee: String? = null,
        @Query("checkAll") checkAll: Int? = null,
        @Query("cusId") cusId: String? = null
    ): ApiDataResult<BusinessCalcPriceInfo>

    /** 订单批量发起代打代扣 */
    @FormUrlEncoded
    @POST("/open/test/mktorder/dispatch.do?method=busSentBatchPay")
    suspend fun batchInitiatePaid(
        @Field("expids") expids: String,
        @Field("type") type: String = "unity",
        @Field("params") params: String,
        @Query("checkAll") checkAll: Int? = null,
        @Query("cusId") cusId: String? = null
    ): ApiDataResult<Any>

    /** 发起代打代扣 */
    @FormUrlEncoded
    @POST("/open/test/mktorder/dispatch.do?method=busSentPay")
    suspend fun businessInitiatePaid(
        @Field("expid") expid: String,
        @Field("weight") weight: String,
        @Field("baggingfee") baggingfee: String
    ): ApiDataResult<Any>

    /** 订单批量代打代扣状态批量查询 */
    @FormUrlEncoded
    @POST("/open/test/mktorder/dispatch.do?method=busSentBatchPayStatus")
    suspend fun getOrderPayStatus(@Field("expids") expids: String): ApiDataResult<Map<String, String>>

    /**
     * Takes no arguments and returns the list of users whose orders are waiting to be received,
     * each decoded as `WaitRecOrderUser`.
     */
    @GET("/open/test/mktorder/dispatch.do?method=waitRecOrderUserList")
    suspend fun waitRecOrderUserList(): ApiDataResult<List<WaitRecOrderUser>>

    /**
     * Unlike its neighbours, this path has no `/open/test` prefix. It returns the candidate
     * express companies as `TransferCom` items.
     */
    @GET("/open/sent.do?method=sentComBestSys")
    suspend fun sentComBestSys(): ApiDataResult<List<TransferCom>>

    /**
     * Asks whether the business customer `cusId` needs a sending code to be confirmed. The boolean
     * answer tells the caller whether to prompt for one before going on.
     */
    @GET("/open/test/mktorder/bsent.do?method=isConfirmCode")
    suspend fun queryHasCheckCode(@Query("cusId") cusId: String): ApiDataResult<Boolean>

    /**
     * Sends the entered `gotCode` together with `cusId` as URL query parameters. The boolean data
     * reports whether the server accepted the code.
     */
    @GET("/open/test/mktorder/bsent.do?method=checkSentCode")
    suspend fun requestCheckCode(@Query("gotCode") gotCode: String, @Query("cusId") cusId: String): ApiDataResult<Boolean>

    /**
     * Every parameter has a default, so a bare call sends
     * `limit=20&offset=0&keyword=&tabFlag=&cusId=`. The empty strings are sent rather than omitted
     * because they are non-null. Paging works by moving `offset` forward by `limit`, for example
     * 0, 20, 40.
     */
    @GET("/open/test/mktorder/bsent.do?method=listCusOrderList")
    suspend fun getBusinessOrderList(
        @Query("limit") limit: Int = 20,
        @Query("offset") offset: Int = 0,
        @Query("keyword") keyword: String = "",
        @Query("tabFlag") tabFlag: String = "",
        @Query("cusId") cusId: String = ""
    ): CommonPagingResult<BusinessOrderInfo>

    /**
     * Posts only `cusId` and returns per-type order counts for that customer as
     * `BusinessOrderTypeAmount`.
     */
    @FormUrlEncoded
    @POST("/open/test/mktorder/bsent.do?method=batchPayCount")
    suspend fun getOrderDifferentTypeAmount(@Field("cusId") cusId: String): ApiDataResult<BusinessOrderTypeAmount>

    /**
     * Takes all lookup criteria packed into one `reqparams` query string, which the caller must
     * build, and returns the matching order as `ScanOrderInfo`.
     */
    @GET("/open/test/mktorder/bsent.do?method=findBSent")
    suspend fun getOrderInfo(@Query("reqparams") reqparams: String): ApiDataResult<ScanOrderInfo>

    /**
     * Receives the order `expid` for customer `cusId` in one form post. The `Int` payload is the
     * server's numeric result for the batch.
     */
    @FormUrlEncoded
    @POST("/open/test/mktorder/bsent.do?method=batchReceive")
    suspend fun batchReceive(@Field("cusId") cusId: String, @Field("expid") expid: Long): ApiDataResult<Int>

    /**
     * The Kotlin parameter `tab` is sent as `tabFlag`. A null `keyword` is dropped from the URL,
     * while an empty string would be sent.
     */
    @GET("/open/test/mktorder/bsent.do?method=selectBusinessCardList")
    suspend fun queryBusinessOrderCards(
        @Query("tabFlag") tab: String,
        @Query("keyword") keyword: String? = null
    ): ApiDataResult<List<BusinessOrderItem>>

    /**
     * Checks by order id whether dialling the customer is allowed. The status comes back as
     * `ValidDialStatus`.
     */
    @GET("/open/test/mktorder/dispatch.do?method=validDial")
    suspend fun validDial(@Query("expid") expId: Long): ApiDataResult<ValidDialStatus>

    /**
     * Sends the sender's details as GET query parameters. `expid` defaults to the string "0" when
     * omitted. `company` is nullable: null leaves it out, but the default empty string sends
     * `company=`.
     */
    @GET("/open/test/mktorder/bsent.do?method=pmodifySend")
    suspend fun modifyOrderSendInfo(
        @Query("expid") expid: String = "0",
        @Query("sendName") sendName: String = "",
        @Query("sendMobile") sendMobile: String = "",
        @Query("gotAddr") gotAddr: String = "",
        @Query("sendXzq") sendXzq: String = "",
        @Query("tel") tel: String = "",
        @Query("company") company: String? = ""
    ): ApiDataResult<Any>

    /**
     * Mirrors `modifyOrderSendInfo` for the receiver side, with the same "0" `expid` default and
     * the same null-versus-empty handling of `company`.
     */
    @GET("/open/test/mktorder/bsent.do?method=pmodifyRec")
    suspend fun modifyOrderReceiveInfo(
        @Query("expid") expid: String = "0",
        @Query("recName") recName: String = "",
        @Query("recMobile") recMobile: String = "",
        @Query("recAddr") recAddr: String = "",
        @Query("recXzq") recXzq: String = "",
        @Query("tel") tel: String = "",
        @Query("company") company: String? = ""
    ): ApiDataResult<Any>

    /**
     * Returns an unexecuted `Call`, so the caller must run `execute` or `enqueue` to request the
     * code for `mobile`. Both values travel in the URL query.
     */
    @GET("/open/test/valicode.do?method=getcode")
    fun fetchValidCode(@Query("codetype") codetype: String, @Query("mobile") mobile: String): Call<ApiDataResult<Any>>

    /**
     * Returns an unexecuted `Call` for the limit configuration. It carries no parameters beyond
     * the fixed `method`.
     */
    @GET("/open/test/mktorder/dispatch.do?method=limitCount")
    fun limitCount(): Call<ApiDataResult<LimitConfig>>

    /*******************派件单申请代码*******************/


    @GET("/open/test/dispatchapply.do?method=fixedZones")
    fun fetchSavedZones(): Call<ApiDataResult<List<Zone>>>

    /**
     * Returns an unexecuted `Call` for the deposit amount needed by the dispatch application.
     */
    @GET("/open/test/dispatchapply.do?method=getearnest")
    fun fetchDepositAmount(): Call<ApiDataResult<DepositAmount>>

    /**
     * Returns a cold `Observable`, so the request is sent on subscription. The result is the
     * reward account decoded as `RewardAccount`.
     */
    @GET("/open/test/reward.do?method=getChangeRewardAccount")
    fun getChangeRewardAccount(): Observable<ApiDataResult<RewardAccount>>

    /**
     * Looks up a unit price by the integer `goodsid` and returns it through an `Observable` as
     * `UnitPrice`.
     */
    @GET("/open/test/smsapi.do?method=getunitprice")
    fun fetchDepositPrice(@Query("goodsid") goodsid: Int): Observable<ApiDataResult<UnitPrice>>

    /**
     * Reports whether dispatch is open in the courier's area, with no request parameters.
     */
    @GET("/open/test/dispatchapply.do?method=getAreaOpen")
    suspend fun isAreaOpen(): ApiDataResult<AreaOpen>

    /**
     * The star-projected `ApiDataResult<*>` lets callers read only the envelope and treat `data`
     * as `Any?`. The integer `status` is posted as a form field.
     */
    @FormUrlEncoded
    @POST("/open/test/dispatchapply.do?method=updateDispatchCardStatus")
    suspend fun updateDispatchCardStatus(@Field("status") status: Int): ApiDataResult<*>

    /**
     * Posts the whole application as one serialized `reqparams` field to the `saveapply` action.
     */
    @FormUrlEncoded
    @POST("/open/test/dispatchapply.do?method=saveapply")
    suspend fun saveApply(@Field("reqparams") reqParams: String): ApiDataResult<Any>

    /**
     * Takes the same single-field body as `saveApply` but calls `commitapply`. Which action runs
     * depends only on the endpoint, not on the payload shape.
     */
    @FormUrlEncoded
    @POST("/open/test/dispatchapply.do?method=commitapply")
    suspend fun commitApply(@Field("reqparams") params: String): ApiDataResult<*>

    /**
     * Posts the cancel request as one serialized `reqparams` field. Only the envelope of the
     * result is typed.
     */
    @FormUrlEncoded
    @POST("/open/test/dispatchapply.do?method=cancelApply")
    suspend fun cancelApply(@Field("reqparams") reqparams: String): ApiDataResult<*>

    @POST("/open/test/dispatchapply.do?method=earnestrefund")
    fun refundEarnest(): Call<ApiDataResult<RefundResult>>

    /**
     * Uses the same URL and the same single field as `payEarnestByAli` and differs only in how the
     * response is decoded. So which payment channel the server prepares must be carried inside
     * `reqParams`.
     */
    @FormUrlEncoded
    @POST("/open/test/dispatchapply.do?method=earnestpay")
    fun payEarnestByWechat(@Field("reqparams") reqParams: String): Call<WechatPayOrderResult>

    /**
     * Sends the same request as `payEarnestByWechat`, but the body is decoded as
     * `AliPayOrderResult`. Passing WeChat parameters here would make the decoded type not match
     * the reply.
     */
    @FormUrlEncoded
    @POST("/open/test/dispatchapply.do?method=earnestpay")
    fun payEarnestByAli(@Field("reqparams") reqParams: String): Call<AliPayOrderResult>

    /**
     * Sends the serialized `reqparams` in the URL query and returns the prerequisites as
     * `PreRequire`.
     */
    @GET("/open/test/dispatchapply.do?method=getprerequire")
    suspend fun queryPreRequire(@Query("reqparams") reqparams: String): ApiDataResult<PreRequire>

    /**
     * Reads the pre-sign data with GET, putting `reqparams` in the query. `savePreSign` posts to
     * the same `preSign` action to write it.
     */
    @GET("/open/test/dispatchapply.do?method=preSign")
    suspend fun getPreSign(@Query("reqparams") reqParams: String): ApiDataResult<PreSignData>

    /**
     * Shares the `preSign` action with `getPreSign` but sends `reqparams` as a form body through
     * POST.
     */
    @FormUrlEncoded
    @POST("/open/test/dispatchapply.do?method=preSign")
    suspend fun savePreSign(@Field("reqparams") reqParams: String): ApiDataResult<*>

    /**
     * Takes no arguments and returns the sending-code details as `SentCodeDetail`.
     */
    @GET("/open/test/dispatchapply.do?method=sentCodeDetail")
    suspend fun sentCodeDetail(): ApiDataResult<SentCodeDetail>

    /**
     * Blocking-style twin of `updateWorkStatus2`: the same endpoint and field, but it returns a
     * `Call` for callers outside coroutines.
     */
    @FormUrlEncoded
    @POST("/open/test/dispatchapply.do?method=updateworkstatus")
    fun updateWorkStatus(@Field("reqparams") reqParams: String): Call<ApiDataResult<Any>>

    /**
     * Suspend form of `updateWorkStatus`, with the same URL and the same `reqparams` form field.
     */
    @FormUrlEncoded
    @POST("/open/test/dispatchapply.do?method=updateworkstatus")
    suspend fun updateWorkStatus2(@Field("reqparams") reqParams: String): ApiDataResult<Any>

    /**
     * Checks the sign-in state with GET and `reqparams` in the query. It returns the same
     * `SignInResult` type as `signIn`.
     */
    @GET("/open/test/dispatchapply.do?method=signin")
    suspend fun isSignIn(@Query("reqparams") reqParams: String): ApiDataResult<SignInResult>

    /**
     * Performs sign-in by posting `reqparams` to the same `signin` action that `isSignIn` queries.
     */
    @FormUrlEncoded
    @POST("/open/test/dispatchapply.do?method=signin")
    suspend fun signIn(@Field("reqparams") reqParams: String): ApiDataResult<SignInResult>

    /** 查询备案信息 */
    @FormUrlEncoded
    @POST("/open/test/dispatchapply.do?method=getapplydetail")
    suspend fun getApplyDetail(@Field("reqparams") reqParams: String): ApiDataResult<ApplyDetail?>

    /**
     * The Kotlin parameter `kuaidiComs` is sent under the singular field name `kuaidiCom`. `limit`
     * is a `String` here, not a number.
     */
    @FormUrlEncoded
    @POST("/open/test/mktorder/dispatch.do?method=redispatchRecord")
    suspend fun redispatchRecord(
        @Field("expid") expid: Long,
        @Field("limit") limit: String,
        @Field("gotXzq") gotXzq: String,
        @Field("gotAddr") gotAddr: String,
        @Field("kuaidiCom") kuaidiComs: String,
        @Field("reason") reason: String
    ): ApiDataResult<*>

    /**
     * Asks by order id whether the order belongs to a multi-order group.
     */
    @GET("/open/test/mktorder/dispatch.do?method=isMultiOrder")
    suspend fun hasMultiOrder(@Query("expid") expid: Long): ApiDataResult<Boolean>

    /**
     * `userId` defaults to an empty string, which is still posted as `userId=` rather than left
     * out.
     */
    @FormUrlEncoded
    @POST("/open/test/kuaidiComShare.do?method=checkBigCustomerAuth")
    suspend fun checkShareToBusinessStatus(@Field("userId") userId: String = ""): ApiDataResult<Boolean>

    /**
     * 【共享】共享电子面单 状态开关
     */
    @FormUrlEncoded
    @POST("/open/test/kuaidiComShare.do?method=authBigCustomerElec")
    suspend fun changeShareEleStatus(
        @Field("userId") userId: String = "",
        @Field("status") status: Int
    ): ApiDataResult<Any>

    /** 获取虚拟号码 */
    @FormUrlEncoded
    @POST("/open/test/dispatchcall.do?method=getVirtualNumber")
    suspend fun getVirtualNumber(@Field("expid") expid: Long): ApiDataResult<String>

    /** 获取虚拟号码-2.0 */
    @FormUrlEncoded
    @POST("/open/test/dispatchcall.do?method=getVirtualNumber_V2")
    suspend fun getVirtualNumber2(
        @Field("expid") expid: Long,
        @Field("type") type: Byte = 1,
        @Field("workerId") workerId : Long,
    ): ApiDataResult<String>


    /**
     * The result's `data` is declared nullable, so callers must handle a missing `CallStateInfo`.
     */
    @FormUrlEncoded
    @POST("/open/test/dispatchcall.do?method=getBindErrTelA")
    suspend fun getBindErrTelInfo(@Field("expid") expid: Long): ApiDataResult<CallStateInfo?>

    /**
     * This version adds `type`, defaulting to 1, and a required `workerId`. Unlike the first
     * version, it declares `CallStateInfo` as non-null.
     */
    @FormUrlEncoded
    @POST("/open/test/dispatchcall.do?method=getBindErrTelA_V2")
    suspend fun getBindErrTelInfo2(
        @Field("expid") expid: Long,
        @Field("type") type: Byte = 1,
        @Field("workerId") workerId: Long
    ): ApiDataResult<CallStateInfo>

    /** 统计相同验证码的订单数量 */
    @GET("/open/test/mktorder/dispatch.do?method=countSameValidCode")
    suspend fun countSameValidCode(@Query("expid") expid: Long?): ApiDataResult<Int>

    /** 获取关闭派件的详情 */
    @GET("/open/test/dispatchapply.do?method=getCloseDetailInfo")
    suspend fun getCloseDetailInfo(): ApiDataResult<DispatchCloseDetail>

    //-----国际件---------------------------------------------------
    // 是否已开通国际件
    @GET("/app/international/checkRegister")
    suspend fun getInternationalOpenStatus(): ApiDataResult<InternationalOpenStatus>

    // 一键开通国际件
    @GET("/app/international/register")
    suspend fun registerInternational(): ApiDataResult<Any>

    // 查询国际件标记
    @GET("/app/international/queryMailId")
    suspend fun getInternationalMailIds(): ApiDataResult<String>
}
