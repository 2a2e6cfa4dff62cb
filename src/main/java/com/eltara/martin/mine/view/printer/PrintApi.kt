/*
 * Retrofit service that fetches the user's parcel label template and requests printer commands for
 * one label.
 */
package com.eltara.martin.mine.view.printer

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.print.data.Paper

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface PrintApi {

    /**
     * 查询用户的面单模板详情
     */
    @GET("/open/test/template.do?method=getUserParcelCodeTemplateDetail")
    suspend fun queryParcelCodePaper(): ApiDataResult<Paper>

    /**
     * 获取面单打印指令
     */
    @FormUrlEncoded
    @POST("/open/test/template.do?method=getParcelCodeCmd")
    suspend fun getParcelCodeCmd(
        @Field("brand") brand: String,
        @Field("model") model: String,
        @Field("code") code: String,
        @Field("kuaidiNum") kuaidiNum: String,
        @Field("qrCodeUrl") qrCodeUrl: String
    ): String

}
