/*
 * Declares Retrofit suspend endpoints that all call one path and pick the action by the method
 * query parameter, each wrapping its payload in ApiDataResult. Reads are GETs; save, cancel and
 * update are form-encoded POSTs whose lists travel as one string field.
 */
package com.eltara.courier.mktcourier.holiday.model

import com.eltara.courier.base.api.ApiDataResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface HolidayAPI {

    /**
     *获取休息日的详细信息
     */
    @GET("/open/test/holiday.do?method=selectHolidayList")
    suspend fun holidayList(): ApiDataResult<List<Holiday>>


    /**
     *查询是否设置过休息日
     */
    @GET("/open/test/holiday.do?method=isSetHoliday")
    suspend fun isSetHoliday(): ApiDataResult<IsSetHoliday>

    /**
     *查询当前的日期有没有设置过支援状态
     */
    @GET("/open/test/holiday.do?method=isHoliday")
    suspend fun isHoliday(@Query("dateTime") dateTime: String): ApiDataResult<Boolean>


    /**
     *保存设置的休息时间
     */
    @FormUrlEncoded
    @POST("/open/test/holiday.do?method=save")
    suspend fun saveHolidays(@Field("holidays") holidays: String): ApiDataResult<Any?>

    /**
     *取消设置的休息日
     */
    @FormUrlEncoded
    @POST("/open/test/holiday.do?method=cancelHoliday")
    suspend fun cancelHoliday(@Field("dateTime") dateTime: String? = null): ApiDataResult<Any?>

    /**
     *更新休息时间
     */
    @FormUrlEncoded
    @POST("/open/test/holiday.do?method=updateHoliday")
    suspend fun updateHolidays(@Field("data") holidays: String): ApiDataResult<List<Holiday>>

}
