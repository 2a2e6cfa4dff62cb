/*
 * Declares the Retrofit endpoints for package dispatch. Every call goes to the same path and picks
 * its operation with a method query parameter. Each call sends its data as one string named
 * reqparams, as a form field or a query parameter, except the photo upload, which sends multipart.
 * The return styles differ: suspend functions give an ApiDataResult directly, outputOrder gives a
 * LiveData of ApiResponse, and the Call-returning methods do nothing until the caller executes or
 * enqueues them. Because each path starts with a slash, Retrofit resolves it against the host
 * root.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import androidx.lifecycle.LiveData
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.arch.api.ApiResponse
import com.eltara.courier.newcourier.module.dispatch.entity.Shelf
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface DeliveryApi {

    /*
     * 货架列表数据
     */
    @GET("/open/test/sendorder.do?method=shelflist")
    suspend fun fetchShelfList(
        @Query("reqparams") reqParams: String
    ): ApiDataResult<List<Shelf>>

    /*
     * 完成调度的包裹数据
     */
    @FormUrlEncoded
    @POST("/open/test/sendorder.do?method=optend")
    fun outputOrder(@Field("reqparams") reqParams: String):
            LiveData<ApiResponse<OutputOrderResult>>

    /*
     * 添加货架备注
     */
    @FormUrlEncoded
    @POST("/open/test/sendorder.do?method=commentshelf")
    suspend fun updateShelfComment(@Field("reqparams") reqParams: String)
            : ApiDataResult<Any>

    /*
     * 修改货架信息
     */
    @FormUrlEncoded
    @POST("/open/test/sendorder.do?method=optshelf")
    suspend fun editShelf(@Field("reqparams") reqParams: String)
            : ApiDataResult<Shelf>

    /*
     * 批量打印
     */
    @FormUrlEncoded
    @POST("/open/test/sendorder.do?method=batchPrint")
    suspend fun batchPrint(@Field("reqparams") reqParams: String)
            : ApiDataResult<Any>

    /*
     * 按状态查询快递公司
     */
    @FormUrlEncoded
    @POST("/open/test/sendorder.do?method=getkuaidicombystatus")
    fun fetchKuaidiCompany(@Field("reqparams") reqParams: String)
            : Call<ApiDataResult<List<String>>>

    /*
     * 上传照片
     */
    @Multipart
    @POST("/open/test/sendorder.do?method=sendorderpic")
    fun sendOrderPic(
        @Query("id") id: Long,
        @Query("opt") opt: String,
        @Part part: MultipartBody.Part
    ): Call<ApiDataResult<Any>>

    companion object {
        // Built when the companion is first accessed and then shared by every caller.
        val API = ApiService.create("https://c.parcel-service.example", DeliveryApi::class.java)
    }
}
