/*
 * Declares the Retrofit suspend endpoints for sharing electronic waybill accounts, and each one
 * returns an ApiDataResult wrapping its bean. GET calls send query parameters, and the
 * @FormUrlEncoded POST calls send form fields in the body. Several paths already carry a fixed
 * method query in the URL, and Retrofit appends the declared parameters after it. Callers may omit
 * the default arguments, and nullable query values left null, such as elecId, are dropped from the
 * request.
 */
package com.eltara.courier.eleshare.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.eleshare.bean.AvailableCountData
import com.eltara.courier.eleshare.bean.EleSetResultData
import com.eltara.courier.eleshare.bean.EleShareData
import com.eltara.courier.eleshare.bean.ShareCodeData
import com.eltara.courier.eleshare.bean.ShareComData
import com.eltara.courier.eleshare.bean.ShareQuotaLogCountData
import com.eltara.courier.eleshare.bean.ShareQuotaLogListData
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import java.util.ArrayList

/**
 *  电子面单 分享相关api
 */
interface EleShareService {

    /**
     * Requests a share code for one company code and one waybill account id.
     */
    @GET("/open/test/kuaidiComShare.do?method=createElecShareCodeV2")
    suspend fun getShareCode(
        @Query("kuaidiCom") kuaidiCom: String, @Query("elecAccountId") eleId: String
    ): ApiDataResult<ShareCodeData>


    /**
     * The keyword is always sent as a query parameter, even when it is an empty string.
     */
    @GET("/open/test/kuaidiComShare.do?method=getMyShareByElecId")
    suspend fun getEleSharedListData(
        @Query("elecId") eleId: String, @Query("keyword") keyword: String
    ): ApiDataResult<ArrayList<EleShareData>>

    /**
     * Each map entry becomes a form field, with its value written out through toString.
     */
    @FormUrlEncoded
    @POST("/open/test/kuaidiComShare.do?method=setStatusByShareId")
    suspend fun setStatusByShareId(@FieldMap fieldMap: Map<String, Any>): ApiDataResult<EleSetResultData>


    /**
     * limitType is sent together with count, and count is a Long, so values above the Int range
     * still pass.
     */
    @FormUrlEncoded
    @POST("/open/test/kuaidiComShare.do?method=setMyShareElecRestV2")
    suspend fun setEleBillShareResidue(
       @Field("shareId") shareId: String, @Field("limitType") limitType: Int, @Field("count") count: Long
    ): ApiDataResult<AvailableCountData>


    //请求获取所有公司

    @FormUrlEncoded
    @POST("/open/test/mktcourier/monthcust.do?method=getCooperatesV3")
    suspend fun getCooperatesV3(@Field("dbId") shareId: String = "", @Field("type") type: String): ApiDataResult<ArrayList<ShareComData>>

    /**
     *  设置总开关状态
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/monthcust.do?method=saveCooperatesV3")
    suspend fun saveCooperatesV3(
        @Field("customerId") shareId: String,
        @Field("kuaidiCom") type: String, @Field("status") status: Int
    ): ApiDataResult<ArrayList<ShareComData>>


    /**
     * 获取最近n天（默认30天）额度增加，减少的记录数
     */
    @GET("/app/elec/shareQuotaLog/count")
    suspend fun getShareQuotaLogCount(
        @Query("shareId") shareId: Long,
        @Query("elecId") elecId: Long? = null,
        @Query("days") days: Int = 30
    ): ApiDataResult<ShareQuotaLogCountData>


    /**
     * 分享额度变化列表
     * @param shareId 分享ID
     * @param elecId 电子面单ID (可选)
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @param offset 分页偏移量 (默认0)
     * @param limit 每页条数 (默认20)
     * @param name 面单姓名
     * @param mobile 面单手机号
     */
    @GET("/app/elec/shareQuotaLog/list")
    suspend fun getShareQuotaLogList(
        @Query("shareId") shareId: Long,
        @Query("elecId") elecId: Long? = null,
        @Query("startTime") startTime: String,
        @Query("endTime") endTime: String,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 20,
        @Query("name") name: String? = null,
        @Query("mobile") mobile: String? = null
    ): ApiDataResult<ShareQuotaLogListData>

}
