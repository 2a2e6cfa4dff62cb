/*
 * Declares the warning module's Retrofit endpoints as suspend functions, all but one on the
 * abnormalOrder.do path and told apart by its method query parameter. Most calls return an
 * ApiDataResult wrapper. listOrder is declared twice: once parsed into CommonPagingResult of
 * PlatOrderItem for platform orders, and once as a raw String for private data that the caller
 * must parse itself. dunningPersonCount is also a raw String. Paged calls take offset and limit,
 * and the list calls add a code and a type of 0 for pending or 1 for history. Optional parameters
 * left null are omitted from the request.
 */
package com.eltara.courier.market.warning.model

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.CommonPagingResult
import com.eltara.courier.newcourier.module.dispatch.api.SmsLeftRes
import com.eltara.courier.pdo.list.model.vo.PlatOrderItem

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 网络接口
 */
internal interface WarningApi {

    /**
     * Uses the smsapi.do path and returns SmsLeftRes directly rather than inside ApiDataResult.
     * Each path starts with a slash, so Retrofit resolves it against the host of the base URL and
     * drops any path the base URL carries.
     */
    @GET("/open/test/smsapi.do?method=smsleft")
    suspend fun getSmsLeftCount(): SmsLeftRes

    /**
     * 查询预警是否开启
     */
    @GET("/open/test/abnormalOrder.do?method=listSetting")
    suspend fun listSetting(@Query("noDesensitize") noDesensitize: Boolean? = null): ApiDataResult<WarningSetting>

    /**
     * 开启或修改预警
     *
     * @param code          预警代码
     * @param open          true: 开启 false: 关闭
     * @param value
     * @param workerId      工号
     */
    @POST("/open/test/abnormalOrder.do?method=modifyAbnormalOrderTip")
    @FormUrlEncoded
    suspend fun modifyAbnormalOrderTip(
        @Field("code") @WarnType code: Int,
        @Field("open") open: Boolean,
        @Field("value") value: String? = null,
        @Field("workerId") workerId: String? = null
    ): ApiDataResult<Boolean>

    /**
     * 统计数据
     */
    @GET("/open/test/abnormalOrder.do?method=statData")
    suspend fun statData(): ApiDataResult<StatData>

    /**
     * 发送短信
     *
     * @param id                 运单ID
     */
    @GET("/open/test/abnormalOrder.do?method=sendDunningMsg")
    suspend fun sendDunningMsg(@Query("id") id: String): ApiDataResult<Int>

    /**
     * 批量发送短信
     *
     * @param workerId 工号
     * @param noticeAlreadySent  true: 对已催款的运单发短信  false: 对未催款的运单发短信
     */
    @GET("/open/test/abnormalOrder.do?method=sendAllDunningMsg")
    suspend fun sendAllDunningMsg(
        @Query("workerId") workerId: String,
        @Query("noticeAlreadySent") noticeAlreadySent: Boolean
    ): ApiDataResult<Int>

    /**
     * 异议件列表 阿里云私有数据
     *
     * @param code 预警代码
     * @param uid 快递员工号
     * @param type 0待处理 1历史
     * @param limit 每页数量
     */
    @GET("/open/test/abnormalOrder.do?method=listOrder")
    suspend fun privateOrder(
        @Query("code") @WarnType code: Int,
        @Query("uid") uid: String,
        @Query("type") type: Int, // 0-待处理 1-历史
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): String

    // 平台数据
    @GET("/open/test/abnormalOrder.do?method=listOrder")
    suspend fun platOrder(
        @Query("code") @WarnType code: Int,
        @Query("uid") uid: String,
        @Query("type") type: Int, // 0-待处理 1-历史
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): CommonPagingResult<PlatOrderItem>

    /**
     * 催款记录
     */
    @GET("/open/test/abnormalOrder.do?method=dunningRecord")
    suspend fun dunningRecord(
        @Query("workerId") workerId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): DunningPagingResult

    /**
     * 当天催款次数
     */
    @GET("/open/test/abnormalOrder.do?method=dunningPersonCount")
    suspend fun dunningPersonCount(@Query("workerId") workerId: String): String
}
