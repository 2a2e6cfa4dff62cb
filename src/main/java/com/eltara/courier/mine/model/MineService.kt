/*
 * Declares the HTTP endpoints for a courier's own account area and exposes them through suspend
 * wrappers in a companion object. The areas covered are profile and configuration, new-user
 * rewards, face verification, wallet and payment status, common devices, VIP status, comments and
 * NPS feedback. Each interface method describes one request for Retrofit. The companion holds
 * client instances built by ApiService against different base URLs. Each companion function
 * switches to Dispatchers.IO and delegates to a matching ...Request function. Several requests
 * fill headers or form fields from SessionManager and LoginData through default arguments, which
 * read those singletons each time a call omits them.
 */
package com.eltara.courier.mine.model

import com.eltara.api.SessionManager
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.guide.bean.NewUserGiftData
import com.eltara.courier.guide.bean.NewUserGiftGainProgress
import com.eltara.courier.guide.bean.NewUserStatusData
import com.eltara.courier.guide.bean.ReceiveGuideParamsData
import com.eltara.courier.market.MarketCommentBean
import com.eltara.courier.mine.bean.ALIPayOpenStatus
import com.eltara.courier.mine.bean.FaceIdRequestData
import com.eltara.courier.mine.bean.MenuConfData
import com.eltara.courier.mine.bean.MineConfigure
import com.eltara.courier.mine.bean.OnlinePayOpenStatus
import com.eltara.courier.mine.bean.StatData
import com.eltara.courier.mine.bean.VipConf
import com.eltara.courier.mine.bean.WorkerAndMktDetail
import com.eltara.courier.mine.bean.WorkerDetail
import com.eltara.courier.mine.view.getcash.bean.WalletOpenStatusData
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.ui.CommonlyDeviceData
import com.eltara.data.entity.product.SevenDayVIPStatus

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface MineService {

    /**
     * The body comes back as a raw String, not as ApiDataResult, so decoding is left to whoever
     * calls it. checkCashAuth and getPersonalizedStatus return the same way.
     */
    @GET("/open/test/mktcourier.do?method=getcourierinfo")
    suspend fun getCourierInfo(): String

    @GET("/open/test/mktcourier/worker.do?method=getmyconf")
    suspend fun getMineConfigure(): ApiDataResult<MineConfigure>

    @GET("/open/test/rewardTask.do?method=validReward")
    suspend fun checkRewardValid(): ApiDataResult<Any>

    @GET("/open/test/rewardTask.do?method=autoReceive")
    suspend fun requestAward(): ApiDataResult<Any>

    @GET("/open/test/rewardTask.do?method=newComesInfo")
    suspend fun getNewUserStatusData(): ApiDataResult<NewUserStatusData>

    @GET("/open/test/rewardTask.do?method=selectRewardList")
    suspend fun getNewUserGiftData(): ApiDataResult<ArrayList<NewUserGiftData>>

    @GET("/open/test/rewardTask.do?method=rewardSchedule")
    suspend fun getNewUserGiftGainProgress(): ApiDataResult<NewUserGiftGainProgress>

    @GET("/open/test/mktcourier/worker.do?method=getstatdata")
    suspend fun getStatData(): ApiDataResult<StatData>

    @POST("/app/faceRealName/getfaceId")
    suspend fun getFaceAuthId(): ApiDataResult<FaceIdRequestData>

    @FormUrlEncoded
    @POST("/app/faceRealName/queryfacerecord")
    suspend fun checkFaceAuthResult(
        @Field("ticket") ticket: String,
        @Field("orderNo") orderNo: String,
        @Field("nonce") nonce: String
    ): ApiDataResult<Unit>

    @GET("/open/test/mktcourier.do?method=videoList")
    suspend fun getVideoList(@Query("type") type:Int? = 1): ApiDataResult<List<VideoTutorialsItem>>

    @GET("/open/test/mktcourier.do?method=allowwithdrawtotal")
    suspend fun allowWithDrawTotal(): ApiDataResult<List<Float>>

    /**
     * checkHasOpenedWallet posts to the same getCashBalance action but binds the response to
     * WalletOpenStatusData instead of a list of floats.
     */
    @POST("/open/test/mktcourier.do?method=getCashBalance")
    suspend fun getMineBalance(): ApiDataResult<List<Float>>

    @GET("/open/test/mktcourier.do?method=checkcashauth")
    suspend fun checkCashAuth(): String

    @POST("/open/test/mktcourier/worker.do?method=getPersonalizedStatus")
    suspend fun getPersonalizedStatus(): String

    @FormUrlEncoded
    @POST("/open/test/mktcourier/worker.do?method=setPersonalizedStatus")
    suspend fun setPersonalizedStatus(@Field("status")status:Boolean): ApiDataResult<Unit>

    /**
     * Kotlin evaluates these defaults at every call that leaves them out, not once. The cookie and
     * both phone fields reflect the session and login data current at that moment. Any argument
     * the caller supplies replaces its default.
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/worker.do?method=unbindWechat")
    suspend fun requestUnBindWX(
        @Header("cookie")cookie:String = SessionManager.getInstance().session,
        @Field("codetype") codetype: String = "UNBINDWECHAT",
        @Field("mobile") mobile: String = LoginData.getInstance().loginData.phone,
        @Field("code") code: String = LoginData.getInstance().mktInfo.phone
    ): ApiDataResult<out Any>

    @POST("/open/test/mktcourier/worker.do?method=checkElecSetUp")
    suspend fun requestReceiveGuideParams(): ApiDataResult<ReceiveGuideParamsData>

    @GET("/open/test/mktcourier/worker.do?method=clearRegTag")
    suspend fun clearEntriesTip(@Query("menuCode") menuCode:String): ApiDataResult<Any>

    @GET("/open/test/mktcourier/worker.do?method=menuConf")
    suspend fun getMenuConfByRole(): ApiDataResult<MenuConfData>

    @GET("/app/mktcourier/findWorker")
    suspend fun findWorker(@Query("workerId") workerId: String): ApiDataResult<WorkerDetail>

    @GET("/app/mktcourier/findWorkerAndMkt")
    suspend fun findWorkerAndMkt(): ApiDataResult<WorkerAndMktDetail>

    /**
     * authToken is read from LoginData on each call that omits it. authCode defaults to an empty
     * string unless a caller passes one.
     */
    @GET("/mkt/app/ali/auth")
    suspend fun checkHasOpenALIPay(
        @Query("authCode") authCode: String = "",
        @Query("authToken") authToken: String = LoginData.getInstance().loginData.token,
    ): ApiDataResult<ALIPayOpenStatus>

    @POST("/open/test/mktcourier/worker.do?method=getOnlinePayCash")
    suspend fun checkHasOpenOnlinePay(): ApiDataResult<OnlinePayOpenStatus>

    @POST("/open/test/mktcourier/worker.do?method=unbdcardnumcheck")
    suspend fun checkUnbindEnable(): ApiDataResult<Unit>

    @POST("/open/test/mktcourier/worker.do?method=openOnlinePayCash")
    suspend fun requestOpenOnlinePay(): ApiDataResult<Any>

    @GET("/open/test/mktpaid.do?method=getMyVip")
    suspend fun getMyVip():ApiDataResult<VipConf>

    @POST("/open/test/mktcourier.do?method=getCashBalance")
    suspend fun checkHasOpenedWallet(): ApiDataResult<WalletOpenStatusData>

    @POST("/open/test/risk/device.do?method=list")
    suspend fun getCommonDevice():ApiDataResult<List<CommonlyDeviceData>>

    /**
     * Only the two subject fields have defaults. deviceCode and seria_number have none, so every
     * caller must pass them explicitly.
     */
    @FormUrlEncoded
    @POST("/open/test/risk/device.do?method=delete")
    suspend fun deleteCommonDevice(
        @Field("subjectDeviceCode")deviceCode:String = "",
        @Field("subjectTra")tra:String = "",
        @Field("deviceCode")localDeviceCode:String,
        @Field("seria_number")localSeria_number:String
    ):ApiDataResult<Unit>

    /**
     * Posts the same pair of local device fields that deleteCommonDevice requires, with no
     * defaults either.
     */
    @FormUrlEncoded
    @POST("/open/test/risk/device.do?method=queryLoginDeviceExist")
    suspend fun checkDeviceCode(
        @Field("deviceCode")deviceCode:String,
        @Field("seria_number")seria_number:String
    ):ApiDataResult<Unit>

    /**
     * beginrow is an offset and limit a page size. A call with start = 20 and limit = 10 asks for
     * rows from offset 20, ten at most. time is sent as an empty value unless given.
     */
    @GET("/open/test/mktcourier.do?method=listevaluate")
    suspend fun getCommentList(@Query("time") time:String = "",
                               @Query("beginrow") start:Int,
                               @Query("limit") limit:Int,
                               @Query("level") level:String, ):ApiDataResult<List<MarketCommentBean>>

    /**
     * The three form values are sent as given. The companion wrapper further down forwards its
     * reason argument into this request through getFreeSevenDayVIPRequest.
     */
    @FormUrlEncoded
    @POST("/mkt/courier/open/mktpaid.do?method=freeSevenDayVIP")
    suspend fun getFreeSevenDayVIP(
        @Field("client") client: String,
        @Field("source") source: String,
        @Field("taskName") taskName: String
    ): ApiDataResult<Any>

    @POST("/mkt/courier/open/mktpaid.do?method=getSevenDayVIPStatus")
    suspend fun getSevenDayVIPStatus(): ApiDataResult<SevenDayVIPStatus>

    /**
     * et and e default to fixed event labels, and u defaults to the current login token. A caller
     * that passes only data and p still produces a complete report.
     */
    @FormUrlEncoded
    @POST("/data-report/data/report/multi")
    suspend fun submitNPS(
        @Field("data") data:String = "",
        @Field("p") p:String = "",
        @Field("u") u:String = LoginData.getInstance().loginData.token,
        @Field("et")et:String = "nps_recommend",
        @Field("e")e:String = "提交评价",
    ):ApiDataResult<Any>

    companion object {
        // API and API_P are built eagerly when the companion object is first initialised. They
        // share this interface but point at different base URLs, so the same method name can reach
        // different hosts.
        val API: MineService =
            ApiService.create(ApiService.HTTP_BASE_URL_C, MineService::class.java)

        val API_P: MineService =
            ApiService.create(ApiService.HTTP_BASE_URL_P, MineService::class.java)

        // Unlike the two clients above, this one is created only on its first read. Kotlin's
        // default lazy mode synchronises that creation, so concurrent first reads still yield a
        // single instance.
        val API_M: MineService by lazy { apiMInit() }

        // The companion functions reuse the interface method names. MineService.getVipConf() with
        // no receiver resolves here, while API.getMyVip() and similar calls go straight to the
        // Retrofit method. withContext suspends the caller and runs the request on the IO pool, so
        // calling these from the main thread does not block it.
        suspend fun getVipConf(): VipConf? = withContext(Dispatchers.IO) {
            getVipConfRequest()
        }

        suspend fun getStatData(): StatData = withContext(Dispatchers.IO) {
            getStatDataRequest()
        }

        // The declared result is a single Float, even though the endpoint returns a list of
        // floats. The value returned is whatever allowWithDrawTotalRequest produces.
        suspend fun allowWithDrawTotal(): Float = withContext(Dispatchers.IO) {
            allowWithDrawTotalRequest()
        }

        suspend fun checkHasOpenedWallet():WalletOpenStatusData? = withContext(Dispatchers.IO) {
            checkHasOpenedWalletRequest()
        }

        suspend fun getNewUserStatusData(): NewUserStatusData = withContext(Dispatchers.IO) {
            getNewUserStatusDataRequest()
        }

        suspend fun getNewUserGiftData(): ArrayList<NewUserGiftData> = withContext(Dispatchers.IO) {
            getNewUserGiftDataRequest()
        }

        suspend fun getNewUserGiftGainProgress():NewUserGiftGainProgress? = withContext(Dispatchers.IO) {
            getNewUserGiftGainProgressRequest()
        }

        suspend fun requestAward():Any = withContext(Dispatchers.IO) {
            requestAwardRequest()
        }

        suspend fun checkRewardValid():Any = withContext(Dispatchers.IO) {
            checkRewardValidRequest()
        }

        suspend fun getMineConfigure(): MineConfigure = withContext(Dispatchers.IO) {
            getMineConfigureRequest()
        }

        suspend fun getMenuConfByRole(): MenuConfData = withContext(Dispatchers.IO) {
            getMenuConfByRoleRequest()
        }

        suspend fun clearEntriesTip(menuCode:String):Any = withContext(Dispatchers.IO){
            clearEntriesTipRequest(menuCode)
        }

        suspend fun getFaceAuthId(): FaceIdRequestData = withContext(Dispatchers.IO) {
            getFaceAuthIdRequest()
        }

        // No return type is declared, so the result type is inferred from
        // checkFaceAuthResultRequest. The three values are passed through in the same order the
        // form fields expect.
        suspend fun checkFaceAuthResult(ticket: String, orderNo: String, nonce: String) = withContext(Dispatchers.IO) {
            checkFaceAuthResultRequest(ticket, orderNo, nonce)
        }

        suspend fun checkIsAuth(): Boolean = withContext(Dispatchers.IO) {
            checkIsAuthRequest()
        }

        suspend fun checkHasFaceAuth():Boolean = withContext(Dispatchers.IO) {
            checkHasFaceAuthRequest()
        }

        suspend fun checkIsShowFaceAuthTip(): Boolean = withContext(Dispatchers.IO) {
            checkIsShowFaceAuthTipRequest()
        }

        // Returns a pair of a flag and an optional string exactly as getAuthInfoRequest builds it.
        // checkIsCashAuth below has the same shape.
        suspend fun getAuthInfo(): Pair<Boolean, String?> = withContext(Dispatchers.IO) {
            getAuthInfoRequest()
        }

        suspend fun checkIsCashAuth(): Pair<Boolean, String?> = withContext(Dispatchers.IO) {
            checkIsCashAuthRequest()
        }

        suspend fun getReceiveGuideParams() : ReceiveGuideParamsData? = withContext(Dispatchers.IO) {
            getReceiveGuideParamsRequest()
        }

        // Only the verification code is taken here. The remaining unbind fields are left to
        // requestUnBindWXRequest.
        suspend fun requestUnBindWX(code:String):Any = withContext(Dispatchers.IO){
            requestUnBindWXRequest(code)
        }

        suspend fun checkHasOpenALIPay(authCode:String):ALIPayOpenStatus = withContext(Dispatchers.IO) {
            checkHasOpenALIPayRequest(authCode)
        }

        suspend fun checkHasOpenOnlinePay():OnlinePayOpenStatus = withContext(Dispatchers.IO) {
            checkHasOpenOnlinePayRequest()
        }

        suspend fun requestOpenOnlinePay():Any = withContext(Dispatchers.IO) {
            requestOpenOnlinePayRequest()
        }

        suspend fun checkUnbindEnable():Any = withContext(Dispatchers.IO) {
            checkUnbindEnableRequest()
        }

        suspend fun getPersonalizedStatus():Boolean = withContext(Dispatchers.IO) {
            getPersonalizedStatusRequest()
        }

        suspend fun setPersonalizedStatus(status: Boolean):Any = withContext(Dispatchers.IO) {
            setPersonalizedStatusRequest(status)
        }

        suspend fun getCommonDevice():List<CommonlyDeviceData> = withContext(Dispatchers.IO) {
            getCommonDeviceRequest()
        }

        // Both parameters default to empty strings, matching the defaults on the interface method.
        // This wrapper takes no local device values, so the two required local fields are supplied
        // inside deleteCommonDeviceRequest.
        suspend fun deleteCommonDevice(deviceCode:String = "",tra:String = ""):Any = withContext(Dispatchers.IO) {
            deleteCommonDeviceRequest(deviceCode,tra)
        }

        // Takes no arguments. The device code and serial number required by the checkDeviceCode
        // endpoint are filled in by checkDeviceCodeRequest.
        suspend fun checkDeviceCode():Unit = withContext(Dispatchers.IO) {
            checkDeviceCodeRequest()
        }

        suspend fun findWorker(workerId: String): WorkerDetail = withContext(Dispatchers.IO) {
            findWorkerRequest(workerId)
        }

        suspend fun findWorkerAndMkt(): WorkerAndMktDetail = withContext(Dispatchers.IO) {
            findWorkerAndMktRequest()
        }

        // The request result is discarded; callers only wait for completion.
        suspend fun getFreeSevenDayVIP(client: String, source: String, reason: String) {
            withContext(Dispatchers.IO) {
                getFreeSevenDayVIPRequest(client, source, reason)
            }
        }

        // The result type is inferred from getSevenDayVIPStatusRequest rather than declared.
        suspend fun getSevenDayVIPStatus() = withContext(Dispatchers.IO) {
            getSevenDayVIPStatusRequest()
        }

        suspend fun getVideoList(): List<VideoTutorialsItem> = withContext(Dispatchers.IO) {
            getVideoListRequest()
        }

        // Callers supply only the score, the opinion text and the position. Mapping them onto the
        // data and p fields of the report request happens in submitNPSRequest.
        suspend fun submitNPS(
            score:String,
            customerOpinions:String,
            position:String,
        ): Any? = withContext(Dispatchers.IO){
            submitNPSRequest(score, customerOpinions, position)
        }

        // The result is nullable, unlike most wrappers here. Callers must handle a null list as
        // well as an empty one. time defaults to an empty string, as on the interface method.
        suspend fun getCommentList(time:String = "",start:Int,limit:Int,level:String): List<MarketCommentBean>? = withContext(Dispatchers.IO){
            getCommentListRequest(time, start, limit, level)
        }

    }
}
