/*
 * Declares Retrofit HTTP calls for cloud printers, each wrapped in an RxJava Observable of
 * ApiResult: one lists printers for an mktid and status, and two form-encoded POSTs send print
 * jobs by machineid, siid and upsign.
 */
package com.eltara.courier.newcourier.module.printer.api

import com.eltara.courier.base.api.ApiResult
import com.eltara.courier.newcourier.module.printer.entity.CloudPrinter
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

/**
 * 云打印相关接口
 */
interface PrinterService {

    /**
     * mktid and status go in the URL query string, and the reply carries a list of CloudPrinter.
     */
    @GET("/cpuser/getshared.do")
    fun getCloudPrinters(@Query("mktid") mktid: Long, @Query("status") status: String): Observable<ApiResult<List<CloudPrinter>>>

    /**
     * The path fixes opt=print and function=pickupcode, and the ssid parameter is sent as the form
     * field siid.
     */
    @FormUrlEncoded
    @POST("/cpuser/optPic.do?opt=print&function=pickupcode")
    fun printDispatchCode(@Field("siid") ssid: String, @Field("machineid") machineid: String,
                          @Field("upsign") upsign: String, @Field("type") type: String): Observable<ApiResult<Any>>

    /**
     * All fields are nullable, and Retrofit leaves out any field whose value is null.
     */
    @FormUrlEncoded
    @POST("/cpuser/printShelfCode.do")
    fun printShelfCode(
        @Field("url") url: String?,
        @Field("code") code: String?,
        @Field("kuaidinum") kuaidinum: String?,
        @Field("type") type: String?,
        @Field("machineid") machineid: String?,
        @Field("siid") ssid: String?,
        @Field("upsign") upsign: String?
    ): Observable<ApiResult<Any>>
}
