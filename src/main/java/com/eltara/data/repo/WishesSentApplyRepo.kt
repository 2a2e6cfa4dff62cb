/*
 * Groups the wishes-sent calls of WishSentService into one object. Each Observable method sends
 * its request and passes the reply through ApiCheckResultFunc. It runs the work on the io
 * scheduler and delivers results on Android's main thread. The one suspend method instead switches
 * to Dispatchers.IO and returns plain data. The area calls read sign, id and phone from the
 * LoginData singleton's mktInfo, so their arguments depend on the login state at call time.
 */
package com.eltara.data.repo

import com.eltara.courier.base.api.ApiCheckResultFunc
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.pdo.model.entity.PayWay
import com.eltara.courier.pojo.login.LoginData
import com.eltara.data.api.pdo.WechatPayOrderResult
import com.eltara.data.api.wishsent.WishSentService
import com.eltara.data.entity.fence.Street
import com.eltara.data.entity.fence.Zone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

object WishesSentApplyRepo {

    /**
     * Two service handles: the area-point calls go through API_P, and every other call here uses
     * API.
     */
    private val API: WishSentService = WishSentService.API
    private val API_P: WishSentService = WishSentService.API_P

    fun openWishesSent(): Observable<ApiDataResult<Any>> {
        // The status value is sent as a fixed literal, so this method only ever sends that one
        // value.
        return API.updateWishesSentStatus(1)
            .flatMap(ApiCheckResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun payEarnestByWechat(): Observable<WechatPayOrderResult> {
        // The request body is a JSON map of payway and businessType; toJson may yield null, which
        // falls back to an empty string.
        val jsonString = mutableMapOf(
            "payway" to PayWay.KDYWEIXINAPP,
            "businessType" to "WISHESSENT"
        ).toJson() ?: ""
        return API.payEarnestByWechat(jsonString)
            .flatMap(ApiCheckResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Same body shape as payEarnestByWechat, but with the KDY_PAYAFTER pay way and a different
     * endpoint.
     */
    fun payEarnestByScore(): Observable<WechatPayOrderResult> {
        val jsonString = mutableMapOf(
            "payway" to PayWay.KDY_PAYAFTER,
            "businessType" to "WISHESSENT"
        ).toJson() ?: ""
        return API.payEarnestByWechatScore(jsonString)
            .flatMap(ApiCheckResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Missing sign or phone values are sent as empty strings. If the reply's data list is null,
     * the method returns an empty list rather than null. Each returned item becomes a Zone built
     * from its pubFenceId, name and data.
     */
    suspend fun findJoinWishSentAreaPoints(): List<Zone> = withContext(Dispatchers.IO) {
        val sign = LoginData.getInstance().mktInfo.sign ?: ""
        val id = LoginData.getInstance().mktInfo.id
        val phone = LoginData.getInstance().mktInfo.phone ?: ""
        return@withContext API_P.findJoinWishSentAreaPoints(sign, id, phone).dataOrThrow
            ?.map {
                Zone(it.pubFenceId, it.name, it.data)
            } ?: emptyList()
    }

    fun joinWishSentArea(ids: List<Long>): Observable<ApiDataResult<Any>> {
        val sign = LoginData.getInstance().mktInfo.sign ?: ""
        val id = LoginData.getInstance().mktInfo.id
        val mktName = LoginData.getInstance().mktInfo.mktName
        val phone = LoginData.getInstance().mktInfo.phone ?: ""
        // All selected fence ids travel as one comma-separated string, e.g. [3, 7] becomes "3,7".
        val pubFenceId = ids.joinToString(",")
        return API_P.joinWishSentArea(sign, id, mktName!!, phone, pubFenceId)
            .flatMap(ApiCheckResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Province, city and county go to the street lookup unchanged, and the list comes back wrapped
     * in ApiDataResult on the main thread.
     */
    fun fetchStreetList(
        province: String,
        city: String,
        county: String,
    ): Observable<ApiDataResult<List<Street>>> {
        return API.fetchStreetList(province, city, county)
            .flatMap(ApiCheckResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
