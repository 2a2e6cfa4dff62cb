/*
 * Fetches the paged group order list through a form-encoded POST. Callers use the companion's
 * getGotWaitSenderGroup, which maps an optional FilterData to form fields, runs the Retrofit call
 * on Dispatchers.IO and repackages the reply as a CommonPagingResult.
 */
package com.eltara.courier.receive.list.group.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.CommonPagingResult
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.list.group.model.GroupOrderData
import com.eltara.courier.receive.widget.FilterData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface GroupOrderService {

    companion object {
        /**
         * Built once when the companion initialises and shared by every call.
         */
        private val API_C: GroupOrderService = ApiService.create(
            ApiService.HTTP_BASE_URL_C,
            GroupOrderService::class.java
        )

        /** 分页获取分组订单列表 */
        suspend fun getGotWaitSenderGroup(
            filter: FilterData? = null,
            offset: Int = 0,
            limit: Int = 0
        ): CommonPagingResult<GroupOrderData> = withContext(Dispatchers.IO) {
            // The offset goes to beginrow and acceptStatus to gotExp; a blank or "0" employee id
            // becomes null, which Retrofit leaves out of the form, and abilityName is set only
            // when hasNewVipEnable() is true.
            API_C.gotWaitSenderGroup(
                offset,
                limit,
                filter?.mobkwd,
                filter?.acceptStatus,
                filter?.employee?.id?.takeIf { it.isNotBlank() && it != "0" },
                filter?.startDate,
                filter?.endDate,
                if (LoginData.hasNewVipEnable()) "APPLIST3MONTH" else null
            ).let {
                // Copies total, status, message and data across unchanged.
                CommonPagingResult(it.total, it.status, it.message, it.data)
            }
        }
    }

    /**
     * 分页获取分组订单列表
     */
    @FormUrlEncoded
    @POST("/app/express/gotWaitSenderGroup")
    suspend fun gotWaitSenderGroup(
        @Field("beginrow") beginrow: Int = 0,
        @Field("limit") limit: Int = 0,
        @Field("mobkwd") mobkwd: String? = null,
        @Field("gotExp") gotExp: String? = null,
        @Field("gotcourier") gotCourier: String? = null,
        @Field("startDate") startDate: String? = null,
        @Field("endDate") endDate: String? = null,
        @Field("abilityName") abilityName: String? = null
    ): ApiDataResult<List<GroupOrderData>>


}
