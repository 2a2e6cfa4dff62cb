/*
 * Retrofit interface for the dispatch endpoints. Each form-encoded call sends one JSON string in
 * the reqparams field. outputOrder, autoRecCourierNum and getSmsCount return LiveData for the
 * caller to observe. sendOrderPic and fetchKuaidiCompany return a Call that the caller must
 * execute itself.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import androidx.lifecycle.LiveData

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.arch.api.ApiResponse

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface DeliveryService {

	companion object {
		/**
		 * Built once in the companion, so every caller shares this single service instance.
		 */
		val API: DeliveryService = ApiService.create("https://api.courier.example", DeliveryService::class.java)
	}

	@FormUrlEncoded
	@POST("/open/test/sendorder.do?method=optend")
	fun outputOrder(
		@Field("reqparams") reqParams: String
	): LiveData<ApiResponse<OutputOrderResult>>

	@FormUrlEncoded
	@POST("/open/test/sendorder.do?method=autokuaidinum")
	fun autoRecCourierNum(
		@Field("reqparams") reqParams: String
	): LiveData<ApiResponse<ApiDataResult<String>>>

	@GET("/open/test/smsapi.do?method=smsleft")
	fun getSmsCount(): LiveData<ApiResponse<SmsLeftRes>>

	/**
	 * id and opt go in the query string; the image is the only multipart part.
	 */
	@Multipart
	@POST("/open/test/sendorder.do?method=sendorderpic")
	fun sendOrderPic(
		@Query("id") id: Long,
		@Query("opt") opt: String,
		@Part part: MultipartBody.Part
	): Call<ApiDataResult<Any>>

	@FormUrlEncoded
	@POST("/open/test/sendorder.do?method=getkuaidicombystatus")
	fun fetchKuaidiCompany(
		@Field("reqparams") reqParams: String?
	): Call<ApiDataResult<List<String>>>
}
