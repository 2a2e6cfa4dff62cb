/*
 * Retrofit interface with two suspend calls to the template endpoint. The GET returns a Paper
 * wrapped in ApiDataResult. The form-encoded POST sends brand, model, code, kuaidiNum and
 * qrCodeUrl and returns the raw response body as a String.
 */
package com.eltara.courier.mine.view.printer

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.print.data.Paper
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface PrintApi{
    //获取物料码模板
    @GET("/open/test/template.do?method=getUserParcelCodeTemplateDetail")
    suspend fun queryParcelCodePaper(): ApiDataResult<Paper>

    //生成物料码模板
    @FormUrlEncoded
    @POST("/open/test/template.do?method=getParcelCodeCmd")
    suspend fun getParcelCodeCmd(
        @Field("brand") brand: String,
        @Field("model") model: String,
        @Field("code") code: String,
        @Field("kuaidiNum") kuaidiNum: String,

        @Field("qrCodeUrl")qrCodeUrl: String
    ): String
}
