/*
 * Wraps the PDOService and PlatDispatchOrderService APIs for the dispatch application flow:
 * loading zones, streets and application details, paying or refunding the earnest deposit, saving
 * application fields and switching work status. Most calls build a JSON body from a map, using ""
 * when toJson returns null, and return the request as LiveData<Result<…>>. saveApplyServiceTime
 * with a nullable type is the one suspend method; it hands back the request's data directly
 * instead of LiveData.
 */
package com.eltara.data.repo

import androidx.lifecycle.LiveData
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.arch.asApiDataLiveData
import com.eltara.courier.base.arch.asApiResultLiveData
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.mine.view.platform_dispatch_orders.PDOPageEntrance
import com.eltara.courier.pdo.model.PDOService
import com.eltara.courier.pdo.model.entity.Act
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.courier.pdo.model.entity.PayWay
import com.eltara.courier.pdo.model.vo.DepositAmount
import com.eltara.courier.pdo.model.vo.RefundResult
import com.eltara.data.api.pdo.AliPayOrderResult
import com.eltara.data.api.pdo.WechatPayOrderResult
import com.eltara.data.entity.fence.Zone
import com.eltara.data.api.pdo.PlatDispatchOrderService
import com.eltara.data.api.pdo.Street
import com.eltara.data.api.pdo.UnitPrice
import com.eltara.data.entity.pdo.Apply
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Apply 相关仓库
 */
object ApplyRepository {
    /**
     * Older PDO endpoints; PLAT_API below serves the platform dispatch endpoints.
     */
    private val API = PDOService.API

    fun loadSavedZones(): LiveData<Result<List<Zone>>> = API.fetchSavedZones().asApiDataLiveData()

    /**
     * Unlike the WeChat payments, this always sends applyid, even when it is -1.
     */
    fun payEarnestByAli(applyId: Long) =
        API.payEarnestByAli(mapOf("applyid" to applyId, "payway" to PayWay.ZHIFUBAO).toJson() ?: "").asApiResultLiveData<AliPayOrderResult>()

    fun payEarnestByWechat(applyId: Long) =
        API.payEarnestByWechat(mutableMapOf<String, Any>("payway" to PayWay.KDYWEIXINAPP).also {
            // -1 means no application, so the key is omitted rather than sent as -1.
            if (applyId != -1L) it["applyid"] = applyId
        }.toJson() ?: "").asApiResultLiveData<WechatPayOrderResult>()

    /**
     * Uses the same endpoint as payEarnestByWechat; only the payway value differs.
     */
    fun payEarnestByWechatScore(applyId: Long) =
        API.payEarnestByWechat(mutableMapOf<String, Any>("payway" to PayWay.KDY_PAYAFTER).also {
            if (applyId != -1L) it["applyid"] = applyId
        }.toJson() ?: "").asApiResultLiveData<WechatPayOrderResult>()

    fun fetchDepositAmount(): LiveData<Result<DepositAmount>> = API.fetchDepositAmount().asApiDataLiveData()

    fun refundEarnest(): LiveData<Result<RefundResult>> = API.refundEarnest().asApiDataLiveData()

    /**
     * Suspends and runs the request on Dispatchers.IO, so callers need a coroutine but may start
     * it from the main thread.
     */
    suspend fun saveApplyServiceTime(applyId: Long, applyType: ApplyType?, serviceTime: String?) =
        withContext(Dispatchers.IO) {
            API.saveApply(
                mutableMapOf<String, Any?>(
                    "act" to Act.SERVICETIME,
                    "serviceTime" to serviceTime
                ).also {
                    // applyid is sent as a string here, while the other bodies send it as a
                    // number.
                    if (applyId != -1L) it["applyid"] = applyId.toString()
                    // Sends applySource only when the shared PDOPageEntrance.APPLY_SOURCE is not
                    // empty.
                    if (PDOPageEntrance.APPLY_SOURCE.isNotEmpty()) it["applySource"] = PDOPageEntrance.APPLY_SOURCE
                    // A null applyType is still sent, as an empty string.
                    it["applyType"] = applyType?.name ?: ""
                }.toJson() ?: ""
            ).dataOrThrow
        }

    /**
     * Uses asApiResultLiveData, so observers get the whole ApiDataResult rather than just its
     * data.
     */
    fun fetchValidCode(mobile: String): LiveData<Result<ApiDataResult<Any>>> {
        // The first argument is a fixed code passed to the endpoint unchanged.
        return API.fetchValidCode("DISPATCHMOBBAK", mobile).asApiResultLiveData()
    }

    private val PLAT_API = PlatDispatchOrderService.API

    /** Goods id of the dispatch deposit, whose unit price is the deposit price. */
    private const val DEPOSIT_GOODS_ID = 1238


    fun fetchDepositPrice(): LiveData<Result<UnitPrice>> = PLAT_API.fetchDepositPrice(DEPOSIT_GOODS_ID).asApiDataLiveData()

    fun fetchStreetList(): LiveData<Result<List<Street>>> = PLAT_API.fetchStreetList().asApiDataLiveData()

    /**
     * Returns the api.pdo Zone type, which is written out in full because the imported Zone is the
     * fence entity used by loadSavedZones.
     */
    fun fetchZonesByStreetId(streetId: Long): LiveData<Result<List<com.eltara.data.api.pdo.Zone>>> =
        PLAT_API.fetchZonesByStreetId(streetId).asApiDataLiveData()

    fun fetchApplyDetail(applyId: Long): LiveData<Result<Apply>> =
        PLAT_API.fetchApplyDetail(mapOf("applyid" to applyId).toJson() ?: "").asApiDataLiveData()

    /**
     * zoneIds is serialized as a JSON array inside the body.
     */
    fun saveApplyAreas(applyId: Long, zoneIds: List<Long>): LiveData<Result<Any>> =
        PLAT_API.saveApplyAreas(
            mapOf("act" to Act.AREAS, "applyid" to applyId, "zoneIds" to zoneIds).toJson() ?: ""
        ).asApiDataLiveData()

    fun saveApplyMobileBack(applyId: Long, validCode: String, mobile: String, mktId: String): LiveData<Result<Any>> =
        PLAT_API.saveApplyMobileBack(
            mapOf(
                "act" to Act.MOBILEBAK, "applyid" to applyId, "validcode" to validCode,
                "mobile" to mobile, "mktid" to mktId
            ).toJson() ?: ""
        ).asApiDataLiveData()

    /** The service time of one application, as LiveData (SaveApplyServiceTimeUseCase). */
    fun saveApplyServiceTime(applyId: Long, serviceTime: String): LiveData<Result<Any>> =
        PLAT_API.saveApplyServiceTime(
            mapOf("act" to Act.SERVICETIME, "applyid" to applyId, "serviceTime" to serviceTime).toJson() ?: ""
        ).asApiDataLiveData()

    /** Work status of the dispatch of one application: 1 working, 2 resting. */
    fun updateWorkStatus(applyId: Long, dispatchStatus: Int): LiveData<Result<Any>> =
        PLAT_API.updateWorkStatus(
            mutableMapOf<String, Any>("dispatchStatus" to dispatchStatus).also {
                // applyid is omitted for 0 and any negative id, not only for -1, so 0 sends only
                // dispatchStatus.
                if (applyId > 0) it["applyid"] = applyId
            }.toJson() ?: ""
        ).asApiDataLiveData()
}
