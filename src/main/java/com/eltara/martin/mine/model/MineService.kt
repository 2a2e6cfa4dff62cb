/*
 * Declares the requests behind the courier's personal page and wraps each one in a suspend helper.
 * The requests cover VIP, statistics, balances, newcomer rewards, page configuration,
 * authentication, WeChat unbinding, online payment and personalization. Callers go through the
 * companion object, which moves every request onto Dispatchers.IO, calls the shared API proxy and
 * unwraps the ApiDataResult with dataOrThrow. Where a caller needs a value, a null payload becomes
 * EmptyBodyError. Three endpoints return a raw String instead, and their helpers parse the "data"
 * field themselves with JsonResult.
 */
package com.eltara.martin.mine.model

import com.dornemex.mylibrary.data.LoginData
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.error.EmptyBodyError
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.guide.bean.NewUserGiftData
import com.eltara.courier.guide.bean.NewUserGiftGainProgress
import com.eltara.courier.guide.bean.NewUserStatusData
import com.eltara.courier.guide.bean.ReceiveGuideParamsData
import com.eltara.martin.mine.bean.OnlinePayOpenStatus
import com.eltara.martin.mine.bean.StatData
import com.eltara.session.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Each path names its operation in the method query parameter. These declarations only describe
 * requests, so calling them directly skips the IO dispatching and result unwrapping that the
 * companion wrappers add.
 */
interface MineService {
    // 获取自己的vip信息
    @GET("/open/test/mktpaid.do?method=getMyVip")
    suspend fun getMyVip(): ApiDataResult<VipConf>

    // 获取统计数据
    @GET("/open/test/mktcourier/worker.do?method=getstatdata")
    suspend fun getStatData(): ApiDataResult<StatData>

    // 提现时获取可用金额
    @GET("/open/test/mktcourier.do?method=allowwithdrawtotal")
    suspend fun allowWithDrawTotal(): ApiDataResult<List<Float>>

    // 请求我的余额
    @POST("/open/test/mktcourier.do?method=getCashBalance")
    suspend fun getMineBalance(): ApiDataResult<List<Float>>

    // 新手专享状态
    @GET("/open/test/rewardTask.do?method=newComesInfo")
    suspend fun getNewUserStatusData(): ApiDataResult<NewUserStatusData>

    // 拉取奖品信息
    @GET("/open/test/rewardTask.do?method=selectRewardList")
    suspend fun getNewUserGiftData(): ApiDataResult<ArrayList<NewUserGiftData>>

    // 新手奖励领取进度
    @GET("/open/test/rewardTask.do?method=rewardSchedule")
    suspend fun getNewUserGiftGainProgress(): ApiDataResult<NewUserGiftGainProgress>

    // 领取奖励
    @GET("/open/test/rewardTask.do?method=autoReceive")
    suspend fun requestAward(): ApiDataResult<Any>

    // 校验是否有奖励
    @GET("/open/test/rewardTask.do?method=validReward")
    suspend fun checkRewardValid(): ApiDataResult<Any>

    // 获取我的页面配置
    @GET("/open/test/mktcourier/worker.do?method=getmyconf")
    suspend fun getMineConfigure(): ApiDataResult<MineConfigure>

    // 清除红点
    @GET("/open/test/mktcourier/worker.do?method=clearRegTag")
    suspend fun clearEntriesTip(@Query("menuCode") menuCode: String): ApiDataResult<Any>

    //校验提现是否已认证
    @GET("/open/test/mktcourier.do?method=checkcashauth")
    suspend fun checkCashAuth(): String

    //校验是否已认证
    @GET("/open/test/mktcourier.do?method=getcourierinfo")
    suspend fun getCourierInfo(): String

    //获取收件指导参数
    @POST("/open/test/mktcourier/worker.do?method=checkElecSetUp")
    suspend fun requestReceiveGuideParams(): ApiDataResult<ReceiveGuideParamsData>

    // 校验是否可以解绑
    @POST("/open/test/mktcourier/worker.do?method=unbdcardnumcheck")
    suspend fun checkUnbindEnable(): ApiDataResult<Unit>

    // 请求解绑微信号
    @FormUrlEncoded
    @POST("/open/test/mktcourier/worker.do?method=unbindWechat")
    suspend fun requestUnBindWX(@Header("cookie") cookie: String = SessionManager.getInstance().session,
                                @Field("codetype") codetype: String = "UNBINDWECHAT",
                                @Field("mobile") mobile: String = LoginData.getInstance().loginData.phone,
                                @Field("code") code: String = LoginData.getInstance().mktInfo.phone): ApiDataResult<Any>

    // 检测在线支付是否已开通
    @POST("/open/test/mktcourier/worker.do?method=getOnlinePayCash")
    suspend fun checkHasOpenOnlinePay(): ApiDataResult<OnlinePayOpenStatus>

    // 请求开通在线支付
    @POST("/open/test/mktcourier/worker.do?method=openOnlinePayCash")
    suspend fun requestOpenOnlinePay(): ApiDataResult<Any>

    // 获取个性化状态
    @POST("/open/test/mktcourier/worker.do?method=getPersonalizedStatus")
    suspend fun getPersonalizedStatus(): String

    // 设置个性化状态
    @FormUrlEncoded
    @POST("/open/test/mktcourier/worker.do?method=setPersonalizedStatus")
    suspend fun setPersonalizedStatus(@Field("status") status: Boolean): ApiDataResult<Unit>

    companion object {
        // Built once, when the companion is first initialized, and shared by every wrapper below.
        private val API = ApiService.create<MineService>("https://api.courier.example", MineService::class.java)

        // Returns a non-null VipConf: if dataOrThrow yields null, the Elvis branch throws
        // EmptyBodyError. The statistics, newcomer status, gift list, gain progress and page
        // configuration wrappers follow the same rule.
        suspend fun getVipConf() = withContext(Dispatchers.IO) {
            API.getMyVip().dataOrThrow ?: throw EmptyBodyError()
        }

        suspend fun getStatData() = withContext(Dispatchers.IO) {
            API.getStatData().dataOrThrow ?: throw EmptyBodyError()
        }

        // Only the first list element counts, and a missing payload or empty list falls back to
        // zero. For example, [12.5, 3.0] gives 12.5, while [] gives 0F.
        suspend fun allowWithDrawTotal() = withContext(Dispatchers.IO) {
            API.allowWithDrawTotal().dataOrThrow?.getOrNull(0) ?: 0F
        }

        suspend fun getNewUserStatusData() = withContext(Dispatchers.IO) {
            API.getNewUserStatusData().dataOrThrow ?: throw EmptyBodyError()
        }

        suspend fun getNewUserGiftData() = withContext(Dispatchers.IO) {
            API.getNewUserGiftData().dataOrThrow ?: throw EmptyBodyError()
        }

        suspend fun getNewUserGiftGainProgress() = withContext(Dispatchers.IO) {
            API.getNewUserGiftGainProgress().dataOrThrow ?: throw EmptyBodyError()
        }

        // No null check follows dataOrThrow, so an empty payload still returns normally here. The
        // reward check, tip clearing, guide parameters, unbinding and online payment wrappers do
        // the same.
        suspend fun requestAward() = withContext(Dispatchers.IO) {
            API.requestAward().dataOrThrow
        }

        suspend fun checkRewardValid() = withContext(Dispatchers.IO) {
            API.checkRewardValid().dataOrThrow
        }

        suspend fun getMineConfigure() = withContext(Dispatchers.IO) {
            API.getMineConfigure().dataOrThrow ?: throw EmptyBodyError()
        }

        suspend fun clearEntriesTip(menuCode: String) = withContext(Dispatchers.IO) {
            API.clearEntriesTip(menuCode).dataOrThrow
        }

        // Unlike checkIsCashAuth, a missing or empty data array is an error here, not a false
        // result.
        suspend fun checkIsAuth(): Boolean = withContext(Dispatchers.IO) {
            // This endpoint returns the raw response text, so it is parsed locally instead of
            // through ApiDataResult.
            val resp = API.getCourierInfo()
            JsonResult(resp).optJSONArrayOrThrow("data")?.run {
                when (length() == 0) {
                    true -> throw EmptyDataError("数据异常")
                    else -> {
                        // Reads only the first element's auth flag. For example, data
                        // [{"auth":true},{"auth":false}] gives true.
                        optJSONObject(0).optBoolean("auth")
                    }
                }
            } ?: throw EmptyDataError("数据异常")
        }

        // The first value tells whether cash authentication exists, and the second carries the
        // bound nickname when it does.
        suspend fun checkIsCashAuth(): Pair<Boolean, String?> = withContext(Dispatchers.IO) {
            val resp = API.checkCashAuth()
            JsonResult(resp).optJSONArrayOrThrow("data")?.run {
                when (length() == 0) {
                    // A missing or empty data array yields (false, null) rather than an exception.
                    // For example, [{"nickName":"A"}] gives (true, "A").
                    true ->  false to null
                    else -> true to optJSONObject(0).optString("nickName")
                }
            } ?: false to null
        }

        suspend fun getReceiveGuideParams() = withContext(Dispatchers.IO) {
            API.requestReceiveGuideParams().dataOrThrow
        }

        // Only the verification code comes from the caller. Cookie, codetype and mobile fall back
        // to the interface defaults, which Kotlin evaluates on each call, so they reflect the
        // session and login data current at that moment.
        suspend fun requestUnBindWX(code: String) = withContext(Dispatchers.IO) {
            API.requestUnBindWX(code = code).dataOrThrow
        }

        suspend fun checkHasOpenOnlinePay() = withContext(Dispatchers.IO) {
            API.checkHasOpenOnlinePay().dataOrThrow
        }

        suspend fun requestOpenOnlinePay() = withContext(Dispatchers.IO) {
            API.requestOpenOnlinePay().dataOrThrow
        }

        // The payload type is Unit, so callers learn the outcome only from whether the call
        // completes.
        suspend fun checkUnbindEnable() = withContext(Dispatchers.IO) {
            API.checkUnbindEnable().dataOrThrow
        }

        suspend fun getPersonalizedStatus(): Boolean = withContext(Dispatchers.IO) {
            val resp = API.getPersonalizedStatus()
            // A missing data object throws EmptyDataError, but a data object without a status key
            // is accepted.
            JsonResult(resp).optJSONObjectOrThrow("data")?.run {
                // The explicit default makes an absent key read as disabled. For example,
                // {"data":{}} gives false.
                optBoolean("status", false)
            } ?: throw EmptyDataError("数据异常")
        }

        // The Boolean is sent as a form field, so the server receives it as text.
        suspend fun setPersonalizedStatus(status: Boolean) = withContext(Dispatchers.IO) {
            API.setPersonalizedStatus(status).dataOrThrow
        }
    }
}
