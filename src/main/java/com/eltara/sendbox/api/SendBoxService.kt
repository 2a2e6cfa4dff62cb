/*
 * Declares the suspend HTTP calls for listing, reading, saving, updating, opening and deleting
 * send boxes, all aimed at one endpoint path whose "method" query parameter picks the action.
 * Reads and open pass the box code as a URL query parameter, while save, update and delete send
 * form-encoded POST fields. Every call except the list returns an ApiDataResult, and the companion
 * holds one shared instance for callers to use.
 */
package com.eltara.sendbox.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.CommonPagingResult
import com.eltara.sendbox.bean.SendBox
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Save and update take the same seven fields in the same order and differ only in the method
 * value, so a change to one field list usually needs the same change in the other.
 */
interface SendBoxService {

    /**
     * 获取寄件箱列表
     */
    @GET("/open/test/sendBox.do?method=selectList")
    suspend fun selectList(): CommonPagingResult<SendBox>

    /**
     * 获取单个寄件箱
     * @param code  寄件箱编码
     */
    @GET("/open/test/sendBox.do?method=findOne")
    suspend fun query(@Query("code") code: String): ApiDataResult<SendBox>

    /**
     * 保存寄件箱
     * @param sendBoxName       寄件箱名称
     * @param code              寄件箱编码
     * @param province          寄件箱省
     * @param city              寄件箱市
     * @param county            寄件箱区
     * @param detailedAddress   详细地址
     * @param specificAddress   具体地址
     */
    @FormUrlEncoded
    @POST("/open/test/sendBox.do?method=save")
    suspend fun save(
            @Field("sendBoxName") sendBoxName: String, @Field("code") code: String,
            @Field("province") province: String, @Field("city") city: String,
            @Field("county") county: String, @Field("detailedAddress") detailedAddress: String,
            @Field("specificAddress") specificAddress: String): ApiDataResult<Any>

    /**
     * 修改寄件箱
     * @param sendBoxName       寄件箱名称
     * @param code              寄件箱编码
     * @param province          寄件箱省
     * @param city              寄件箱市
     * @param county            寄件箱区
     * @param detailedAddress   详细地址
     * @param specificAddress   具体地址
     */
    @FormUrlEncoded
    @POST("/open/test/sendBox.do?method=update")
    suspend fun update(
            @Field("sendBoxName") sendBoxName: String, @Field("code") code: String,
            @Field("province") province: String, @Field("city") city: String,
            @Field("county") county: String, @Field("detailedAddress") detailedAddress: String,
            @Field("specificAddress") specificAddress: String): ApiDataResult<Any>

    /**
     * 开箱
     * @param code  寄件箱编码
     */
    @GET("/open/test/sendBox.do?method=open")
    suspend fun open(@Query("code") code: String): ApiDataResult<Any>

    /**
     * 删除寄件箱
     * @param code  寄件箱编码
     */
    @FormUrlEncoded
    @POST("/open/test/sendBox.do?method=delete")
    suspend fun delete(@Field("code") code: String): ApiDataResult<Any>

    companion object {
        // Built once when the companion is first accessed and then shared by every caller, with
        // the base URL fixed here and each annotation's path applied on top of it.
        val API: SendBoxService = ApiService.create("http://c.courier.example", SendBoxService::class.java)
    }
}
