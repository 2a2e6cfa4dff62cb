/*
 * Loads streets, zones and previously saved zones for fence setting from a remote API, and submits
 * the chosen zones together with any edited fence geometry. The class builds the FenceApi proxy
 * once and runs each call on Dispatchers.IO. Results are unwrapped with getDataOrThrow, so its
 * failures reach the caller, and null data becomes an empty list. The constructor's business type
 * picks the street-list flag and decides where saved zones come from: the fixed-zone endpoints, or
 * joined area points looked up with the login's market info.
 */
package com.eltara.data.repo

import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.mine.view.platform_dispatch_orders.PDOPageEntrance
import com.eltara.courier.pdo.model.entity.Act
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.courier.pojo.login.LoginData
import com.eltara.data.entity.BusinessType
import com.eltara.data.entity.fence.Street
import com.eltara.data.entity.fence.Zone
import com.eltara.data.entity.fence.ZoneArea

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The business type is fixed for each instance and is only compared by identity in the branches
 * below.
 */
class FenceSettingRepo(private val businessType: BusinessType) {

    /** 接口类 */
    interface FenceApi {
        @GET("/open/test/dispatchapply.do?method=streetList")
        suspend fun fetchStreetList(
            @Query("province") province: String, @Query("city") city: String,
            @Query("county") county: String, @Query("flag") flag: Int = 0,
        ): ApiDataResult<List<Street>>

        @GET("/open/test/dispatchapply.do?method=zoneList")
        suspend fun fetchZonesByStreetId(@Query("streetId") streetId: Long): ApiDataResult<List<Zone>>

        @GET("/open/test/dispatchapply.do?method=fixedZones")
        suspend fun fetchSavedZones(): ApiDataResult<List<Zone>>

        @GET("/open/test/dispatchapply.do?method=fixedFence")
        suspend fun fetchModifiedZones(): ApiDataResult<List<Zone>>

        @GET("/apiinner/kdmkt.do?method=findJoinWishsentsAreaPoints")
        suspend fun findJoinWishSentAreaPoints(@Query("sign") sign: String,
                                               @Query("marketId") marketId: Long,
                                               @Query("mobile") mobile: String): ApiDataResult<List<ZoneArea>>

        @POST("/open/test/dispatchapply.do?method=saveapply")
        @FormUrlEncoded
        suspend fun saveApplyAreas(@Field("reqparams") reqParams: String): ApiDataResult<Any>
    }

    /**
     * Created once per repository against HTTP_BASE_URL_C, and shared by every call.
     */
    private val api = ApiService.create(ApiService.HTTP_BASE_URL_C, FenceApi::class.java)

    /** 获取县下的街道列表 */
    suspend fun fetchStreetList(province: String, city: String, county: String): List<Street> =
        withContext(Dispatchers.IO) {
            // Only YouXuan sends flag 1; every other business type sends 0.
            val flag = if (businessType === BusinessType.YouXuan) 1 else 0
            api.fetchStreetList(province, city, county, flag).getDataOrThrow() ?: emptyList()
        }

    /** 获取街道下的小区列表，并为每个小区设置streetId */
    suspend fun fetchZonesByStreetId(streetId: Long): List<Zone> = withContext(Dispatchers.IO) {
        val list = api.fetchZonesByStreetId(streetId).getDataOrThrow() ?: emptyList()
        // onEach returns the same list after tagging each zone, so callers get zones marked with
        // the street they were requested for.
        list.onEach { it.streetId = streetId }
    }

    /**
     * 获取已保存的小区列表
     * businessType不为WishesSent时，返回的Zone对象已保存GEO信息的修改数据
     */
    suspend fun fetchSavedZones(): List<Zone> = withContext(Dispatchers.IO) {
        if (businessType !== BusinessType.WishesSent) {
            // Both requests run concurrently inside the withContext scope. A failure of the
            // saved-zone call propagates, while a failure of the modified-zone call is printed and
            // treated as having no modifications.
            val zonesAsync = async { api.fetchSavedZones().getDataOrThrow() ?: emptyList() }
            val modifiedZonesAsync = async {
                try {
                    api.fetchModifiedZones().getDataOrThrow() ?: emptyList()
                } catch (t: Throwable) {
                    t.printStackTrace()
                    emptyList()
                }
            }
            val zones = zonesAsync.await()
            // 保存的GEO信息修改数据，有则塞进zone的modifiedFenceData字段里
            val modifiedZoneMap = mutableMapOf<Long/* zone id */, Zone>()
            // If the modified list repeats a zoneId, the last entry wins.
            modifiedZonesAsync.await().forEach { modifiedZoneMap[it.zoneId] = it }
            // For example, with saved zones 5 and 7 and a modified list holding only zone 7, only
            // zone 7 gets its modifiedFenceData set. Zone 5 keeps whatever it had.
            zones.forEach { zone -> modifiedZoneMap[zone.zoneId]?.let { zone.modifiedFenceData = it.fenceData } }
            zones
        } else {
            // WishesSent业务：由已参加的区域点位构造小区列表
            val sign = LoginData.getInstance().mktInfo.sign ?: ""
            val marketId = LoginData.getInstance().mktInfo.id
            val mobile = LoginData.getInstance().mktInfo.phone ?: ""
            // A missing sign or phone is sent as an empty string. Each area point becomes a Zone
            // built from its pubFenceId, name and data.
            api.findJoinWishSentAreaPoints(sign, marketId, mobile).getDataOrThrow()
                ?.map { Zone(it.pubFenceId, it.name, it.data) } ?: emptyList()
        }
    }

    /**
     * 确认新增的小区列表
     *
     * 确认新增的小区列表的同时，会一次性提交小区的GEO设置
     *
     * [applyId] 申请id，为-1时不提交
     * [applyType] 申请类型，若不为null并转为String，保存在字段`applyType`里
     * 申请来源取自PDOPageEntrance.APPLY_SOURCE，不为空时保存在字段`applySource`里
     *
     * 返回被[ApiDataResult]包着的数据
     */
    suspend fun saveZones(
        zones: List<Zone>,
        applyId: Long = -1, applyType: ApplyType?
    ): Any? = withContext(Dispatchers.IO) {
        // Every zone id is submitted whether or not it is editable, but only editable zones with a
        // non-empty modified fence add geometry.
        val zoneIds = zones.map { it.zoneId }
        val geoDataMap = mutableMapOf<Long/* zone id */, String/* 可直接提交的GEO信息数据 */>()
        zones.forEach { zone ->
            if (zone.isEditable()) {
                // 如果是可编辑的小区，检查其GEO信息修改情况
                val geoData = zone.getModifiedFence()
                // The points are written as float "longitude,latitude" pairs joined by semicolons;
                // two points give e.g. "116.4,39.9;116.5,39.8".
                if (geoData.isNotEmpty()) {
                    // 该小区GEO有修改，在geoDataMap里添加一个元素
                    geoDataMap[zone.zoneId] = geoData.joinToString(";") { "${it.longitude.toFloat()},${it.latitude.toFloat()}" }
                }
            }
        }
        val paramsMap = mutableMapOf<String, Any>(
            "act" to Act.AREAS,
            "areaids" to zoneIds
        )
        // -1 means no application id, so the key is left out.
        if (applyId != -1L) paramsMap["applyid"] = applyId
        // The enum constant's name is sent as the string value.
        if (applyType != null) paramsMap["applyType"] = applyType.name
        if (geoDataMap.isNotEmpty()) paramsMap["areaFence"] = geoDataMap
        if (PDOPageEntrance.APPLY_SOURCE.isNotEmpty()) paramsMap["applySource"] = PDOPageEntrance.APPLY_SOURCE
        // If toJson returns null, an empty string is posted.
        val reqParams = paramsMap.toJson() ?: ""

        // Returns the unwrapped data; any failure from getDataOrThrow reaches the caller.
        api.saveApplyAreas(reqParams).getDataOrThrow()
    }
}
