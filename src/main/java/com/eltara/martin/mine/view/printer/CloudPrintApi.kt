/*
 * Declares Retrofit suspend endpoints that list a market's shared cloud printers, bind a printer
 * and look one up by siid. Defaults for the form posts read the market id from LoginData at each
 * call and fill fixed opt, method and status values, so callers mostly pass only name and siid.
 */
package com.eltara.martin.mine.view.printer

import com.dornemex.mylibrary.data.LoginData
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.print.entity.CloudPrinter

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CloudPrintApi {
    /**
     * status is optional; Retrofit leaves a null query value out of the URL.
     */
    @GET("/cpuser/getshared.do")
    suspend fun getCloudPrinters(@Query("mktid") mktId: Long, @Query("status") status: String? = null): ApiDataResult<List<CloudPrinter>>

    @FormUrlEncoded
    @POST("/cpuser/optprinter.do")
    suspend fun addCloudPrinter(
        @Field("mktid") mktid: String = LoginData.getInstance().mktInfo.id.toString(),
        @Field("opt" ) opt: String = "binding",
        @Field("method") method: String = "optprinter",
        @Field("status") status: String = "0",
        @Field("name") name: String = "",
        @Field("siid") siid: String = ""
    ): ApiDataResult<Unit>


    @FormUrlEncoded
    @POST("/open/cprinter/queryprinter.do") // 查询云打印机
    suspend fun searchCloudPrinter(
        @Field("mktid") mktid: String = LoginData.getInstance().mktInfo.id.toString(),
        @Field("siid") siid: String = "",
    ): ApiDataResult<List<BoxDetail>>
}
