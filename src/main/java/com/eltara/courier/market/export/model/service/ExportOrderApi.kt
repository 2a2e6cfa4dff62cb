/*
 * Declares the Retrofit HTTP calls for exporting orders: counting the records that match a filter,
 * submitting an export task, listing past export records, and loading the employee, protocol and
 * express brand options used to build the filter. The count and submit calls take the same filter
 * values. The count sends them as GET query parameters, and the submit sends them form-encoded in
 * a POST body with an extra fromTab. Both return the raw response body as a String, while the
 * other calls wrap typed lists in ApiDataResult. Every method suspends, so it must be called from
 * a coroutine.
 */
package com.eltara.courier.market.export.model.service

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.market.export.model.vo.EmployeeFilterData
import com.eltara.courier.market.export.model.vo.ExportOrderRecordData
import com.eltara.courier.market.export.model.vo.ProtocolFilterData
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths start with a slash, so Retrofit resolves them from the host root rather than under any
 * path in the base URL. Empty-string and zero defaults are still sent as parameters, while a null
 * mobile is left out.
 */
interface ExportOrderApi {

    /**
     * 查询当前导出记录
     */
    @GET("/open/test/orderexport.do?method=countRecordsV3")
    suspend fun getCurrentExportNum(
            @Query("workerId") workerId: String = "",
            @Query("tradeTimeStart") tradeTimeStart: String = "",
            @Query("tradeTimeEnd") tradeTimeEnd: String = "",
            @Query("tabId") tabId: String = "",
            @Query("payment") payment: String = "",
            @Query("payAccount") payAccount: String = "",
            @Query("kuaidiCom") kuaidiCom: String = "",
            @Query("transFlag") transFlag: Int = 0,
            @Query("mobile") mobile: String? = null
    ): String

    /**
     * 提交导出任务
     */
    @FormUrlEncoded
    @POST("/open/test/orderexport.do?method=creatTaskV3")
    suspend fun requestExportOrder(
            @Field("workerId") workerId: String = "",
            @Field("tradeTimeStart") tradeTimeStart: String = "",
            @Field("tradeTimeEnd") tradeTimeEnd: String = "",
            @Field("tabId") tabId: String = "",
            @Field("payment") payment: String = "",
            @Field("payAccount") payAccount: String = "",
            @Field("kuaidiCom") kuaidiCom: String = "",
            @Field("mobile") mobile: String? = null,
            @Field("transFlag") transFlag: Int = 0,
            @Field("fromTab") fromTab: String = ""
    ): String

    /**
     * 获取导出记录
     */
    @POST("/open/test/orderexport.do?method=query")
    suspend fun getExportOrderRecord(): ApiDataResult<List<ExportOrderRecordData>>

    /**
     * 获取筛选-员工数据
     */
    @POST("/open/test/mktcourier/worker.do?method=courierlist")
    suspend fun getFilterEmployeeData(): ApiDataResult<List<EmployeeFilterData>>

    /**
     * 获取筛选-协议
     */
    @POST("/open/test/mktcourier/monthcust.do?method=findall")
    suspend fun getFilterProtocolData(): ApiDataResult<List<ProtocolFilterData>>

    /**
     * 获取筛选-快递品牌
     */
    @POST("/open/test/mktcourier/elec.do?method=getBrandList")
    suspend fun getFilterExpressBrand(): ApiDataResult<List<String>>
}
