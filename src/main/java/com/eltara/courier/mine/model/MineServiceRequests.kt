/*
 * Each suspend helper below makes one call on a MineService client and turns its envelope into a
 * plain value. Most calls go to API; the seven-day VIP and video calls go to API_M; the Alipay
 * status and NPS calls go to API_P. The helpers differ mainly in what an empty data field becomes:
 * an EmptyBodyError or EmptyDataError where the caller needs a value, Unit, an empty list or 0f
 * where absence is harmless, or a null passed straight through. The courier-info helpers read the
 * raw JSON through JsonResult and share courierInfo. No helper keeps state between calls.
 */
package com.eltara.courier.mine.model

import android.text.TextUtils
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.api.old.MobileInfos
import com.eltara.courier.base.error.EmptyBodyError
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.base.ext.toJson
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
import com.eltara.courier.ui.CommonlyDeviceData
import com.eltara.data.entity.product.SevenDayVIPStatus
import com.eltara.util.ContextUtils
import org.json.JSONObject

/*
 * The request helpers that MineService's companion wraps in withContext(Dispatchers.IO). Each one
 * makes the server call on the client the companion names and unwraps the answer; server errors
 * are thrown by getDataOrThrow / checkOrThrow.
 */

internal fun apiMInit(): MineService =
    ApiService.create(ApiService.HTTP_BASE_URL_M, MineService::class.java)

internal suspend fun getVipConfRequest(): VipConf =
    MineService.API.getMyVip().getDataOrThrow() ?: throw EmptyBodyError()

internal suspend fun getStatDataRequest(): StatData =
    MineService.API.getStatData().getDataOrThrow() ?: throw EmptyBodyError()

/**
 * Only the first element of the data list is used. A null or empty list gives 0f rather than an
 * error.
 */
internal suspend fun allowWithDrawTotalRequest(): Float =
    MineService.API.allowWithDrawTotal().getDataOrThrow()?.getOrNull(0) ?: 0f

/**
 * Unlike most helpers here, missing data is returned as null instead of being thrown, so callers
 * must handle null.
 */
internal suspend fun checkHasOpenedWalletRequest(): WalletOpenStatusData? =
    MineService.API.checkHasOpenedWallet().getDataOrThrow()

internal suspend fun getNewUserStatusDataRequest(): NewUserStatusData =
    MineService.API.getNewUserStatusData().getDataOrThrow() ?: throw EmptyBodyError()

internal suspend fun getNewUserGiftDataRequest(): ArrayList<NewUserGiftData> =
    MineService.API.getNewUserGiftData().getDataOrThrow() ?: throw EmptyBodyError()

internal suspend fun getNewUserGiftGainProgressRequest(): NewUserGiftGainProgress =
    MineService.API.getNewUserGiftGainProgress().getDataOrThrow() ?: throw EmptyBodyError()

/**
 * A successful answer with no data still succeeds and returns Unit. Only a server error thrown by
 * getDataOrThrow fails these Any-returning calls.
 */
internal suspend fun requestAwardRequest(): Any =
    MineService.API.requestAward().getDataOrThrow() ?: Unit

internal suspend fun checkRewardValidRequest(): Any =
    MineService.API.checkRewardValid().getDataOrThrow() ?: Unit

internal suspend fun getMineConfigureRequest(): MineConfigure =
    MineService.API.getMineConfigure().getDataOrThrow() ?: throw EmptyBodyError()

internal suspend fun getMenuConfByRoleRequest(): MenuConfData =
    MineService.API.getMenuConfByRole().getDataOrThrow() ?: throw EmptyBodyError()

internal suspend fun clearEntriesTipRequest(menuCode: String): Any =
    MineService.API.clearEntriesTip(menuCode).getDataOrThrow() ?: Unit

internal suspend fun getFaceAuthIdRequest(): FaceIdRequestData =
    MineService.API.getFaceAuthId().getDataOrThrow() ?: throw EmptyBodyError()

internal suspend fun checkFaceAuthResultRequest(ticket: String, orderNo: String, nonce: String) {
    // Only the result code is checked and no data is read, so success simply means returning
    // without an exception.
    MineService.API.checkFaceAuthResult(ticket, orderNo, nonce).checkOrThrow()
}

/** The first entry of getCourierInfo's "data" array; an absent or empty array is an error. */
private suspend fun courierInfo(): JSONObject {
    // Every helper built on courierInfo makes its own getCourierInfo request, so calling two of
    // them fetches the info twice.
    val array = JsonResult(MineService.API.getCourierInfo()).optJSONArrayOrThrow("data")
        ?: throw EmptyDataError("数据异常")
    // A present but empty array is treated the same as a missing one.
    if (array.length() == 0) throw EmptyDataError("数据异常")
    return array.optJSONObject(0)
}

internal suspend fun checkIsAuthRequest(): Boolean = courierInfo().optBoolean("auth")

/**
 * optString gives "" for an absent key, so a missing faceFlag counts as not done.
 */
internal suspend fun checkHasFaceAuthRequest(): Boolean =
    TextUtils.equals(courierInfo().optString("faceFlag"), "1")

internal suspend fun checkIsShowFaceAuthTipRequest(): Boolean {
    val data = courierInfo()
    // The tip shows only while faceTimeFlag is true and face auth is not done yet. For example,
    // faceTimeFlag true with faceFlag "0" gives true, while faceFlag "1" gives false.
    return data.optBoolean("faceTimeFlag") && !TextUtils.equals(data.optString("faceFlag"), "1")
}

internal suspend fun getAuthInfoRequest(): Pair<Boolean, String?> {
    val data = courierInfo()
    // Both values come from a single request. An absent cardnum comes back as "" from optString.
    return Pair(data.optBoolean("auth"), data.optString("cardnum"))
}

/** Bound when the answer holds an entry; its nickName is the bound account. */
internal suspend fun checkIsCashAuthRequest(): Pair<Boolean, String?> {
    // Unlike courierInfo, a missing or empty array is not an error here; it gives (false, null).
    val array = JsonResult(MineService.API.checkCashAuth()).optJSONArrayOrThrow("data")
        ?: return Pair(false, null)
    if (array.length() == 0) return Pair(false, null)
    return Pair(true, array.optJSONObject(0).optString("nickName"))
}

internal suspend fun getReceiveGuideParamsRequest(): ReceiveGuideParamsData? =
    MineService.API.requestReceiveGuideParams().getDataOrThrow()

internal suspend fun requestUnBindWXRequest(code: String): Any =
    MineService.API.requestUnBindWX(code = code).getDataOrThrow() ?: Unit

internal suspend fun checkHasOpenALIPayRequest(authCode: String): ALIPayOpenStatus =
    MineService.API_P.checkHasOpenALIPay(authCode).getDataOrThrow() ?: throw EmptyBodyError()

internal suspend fun checkHasOpenOnlinePayRequest(): OnlinePayOpenStatus =
    MineService.API.checkHasOpenOnlinePay().getDataOrThrow() ?: throw EmptyBodyError()

internal suspend fun requestOpenOnlinePayRequest(): Any =
    MineService.API.requestOpenOnlinePay().getDataOrThrow() ?: Unit

internal suspend fun checkUnbindEnableRequest(): Any =
    MineService.API.checkUnbindEnable().getDataOrThrow() ?: Unit

internal suspend fun getPersonalizedStatusRequest(): Boolean {
    // Here data is read as an object, not an array, and a missing status key defaults to false.
    val status = JsonResult(MineService.API.getPersonalizedStatus()).optJSONObjectOrThrow("data")
        ?: throw EmptyDataError("数据异常")
    return status.optBoolean("status", false)
}

internal suspend fun setPersonalizedStatusRequest(status: Boolean): Any =
    MineService.API.setPersonalizedStatus(status).getDataOrThrow() ?: Unit

/**
 * A null data field becomes an empty list, so callers never see null.
 */
internal suspend fun getCommonDeviceRequest(): List<CommonlyDeviceData> =
    MineService.API.getCommonDevice().getDataOrThrow() ?: emptyList()

/** This device's identity goes along with the device to remove. */
internal suspend fun deleteCommonDeviceRequest(deviceCode: String, tra: String): Any {
    // The Android ID and serial number are read on each call, so the request carries this device's
    // current values.
    val androidId = MobileInfos.getAndroidId(ContextUtils.getContext())
    val serialNumber = MobileInfos.getSerialNumber()
    return MineService.API.deleteCommonDevice(deviceCode, tra, androidId, serialNumber)
        .getDataOrThrow() ?: Unit
}

internal suspend fun checkDeviceCodeRequest() {
    val androidId = MobileInfos.getAndroidId(ContextUtils.getContext())
    val serialNumber = MobileInfos.getSerialNumber()
    // Sends the same identity pair as deleteCommonDeviceRequest; only the result code matters.
    MineService.API.checkDeviceCode(androidId, serialNumber).checkOrThrow()
}

/**
 * These two throw EmptyDataError rather than EmptyBodyError for missing data, so callers that tell
 * the two errors apart see them differently.
 */
internal suspend fun findWorkerRequest(workerId: String): WorkerDetail =
    MineService.API.findWorker(workerId).getDataOrThrow() ?: throw EmptyDataError()

internal suspend fun findWorkerAndMktRequest(): WorkerAndMktDetail =
    MineService.API.findWorkerAndMkt().getDataOrThrow() ?: throw EmptyDataError()

internal suspend fun getFreeSevenDayVIPRequest(client: String, source: String, reason: String) {
    // The seven-day VIP calls use API_M, not API.
    MineService.API_M.getFreeSevenDayVIP(client, source, reason).checkOrThrow()
}

internal suspend fun getSevenDayVIPStatusRequest(): SevenDayVIPStatus? =
    MineService.API_M.getSevenDayVIPStatus().getDataOrThrow()

/**
 * The list call always passes 1, and an empty answer becomes an empty list.
 */
internal suspend fun getVideoListRequest(): List<VideoTutorialsItem> =
    MineService.API_M.getVideoList(1).getDataOrThrow() ?: emptyList()

/** The answer is reported to the data-report client as one JSON record. */
internal suspend fun submitNPSRequest(score: String, customerOpinions: String, position: String): Any? {
    // Fixed product, application and businessType labels are combined with the user's score and
    // opinions into one map, which is serialised to a JSON string.
    val data = mapOf(
        "product" to "收件端",
        "application" to "安卓App",
        "score" to score,
        "customerOpinions" to customerOpinions,
        "businessType" to "收件端APP"
    ).toJson()
    // If toJson gives null, an empty string is sent instead. position goes as its own parameter,
    // and null data is passed through.
    return MineService.API_P.submitNPS(data ?: "", position).getDataOrThrow()
}

/**
 * start and limit page the list; a null data field is returned as null, not as an empty list.
 */
internal suspend fun getCommentListRequest(time: String, start: Int, limit: Int, level: String): List<MarketCommentBean>? =
    MineService.API.getCommentList(time, start, limit, level).getDataOrThrow()
