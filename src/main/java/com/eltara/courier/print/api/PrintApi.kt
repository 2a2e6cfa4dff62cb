/*
 * Declares the Retrofit suspend endpoints the print feature calls: a form POST that builds a
 * pickup-code print command, and GETs for the user's pickup-code paper, courier template lists and
 * details, and print paper by courier company. Some calls return raw String bodies that callers
 * parse themselves; the others come wrapped in ApiDataResult.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.print.entity.BlueTemplate
import com.eltara.courier.print.entity.CloudTemplate
import com.eltara.courier.print.entity.Paper
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PrintApi {
    @FormUrlEncoded
    @POST("/open/test/template.do?method=getParcelCodeCmd")
    suspend fun getParcelCodeCmd(
        @Field("brand") brand: String,//品牌
        @Field("model") model: String,//打印机型号
        @Field("code") code: String,//取件码值
        @Field("kuaidiNum") kuaidiNum: String,//快递单号
        @Field("qrCodeUrl") qrCodeUrl: String//二维码
    ): String

    @GET("/open/test/template.do?method=getUserParcelCodeTemplateDetail")
    suspend fun queryParcelCodePaper(): ApiDataResult<Paper>

    /**
     * By default this asks for up to 99 templates starting at offset 0.
     */
    @GET("/open/test/mktcourier.do?method=templst")
    suspend fun templst(
        @Query("company") comCode: String,
        @Query("offset") offset: Int = 0,
        @Query("limit") limit: Int = 99
    ): String

    @GET("/open/test/mktcourier.do?method=findtemp")
    suspend fun findtemp(
        @Query("id") id: String
    ): ApiDataResult<List<CloudTemplate>>

    @GET("/open/test/mktcourier.do?method=findmytemp")
    suspend fun findMyTemp(
        @Query("company") company: String,
    ): ApiDataResult<List<BlueTemplate>>

    @GET("/open/test/ad.do?method=getTemplate")
    suspend fun queryPrintPaper(
        @Query("kuaidiCom") comCode: String,
        @Query("type") type: String,
    ): String
}
