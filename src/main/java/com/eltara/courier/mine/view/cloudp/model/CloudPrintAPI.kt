/*
 * Declares Retrofit suspend calls to one exclusivePrinter.do path, each chosen by its method
 * query: paging printers, fetching, binding, renaming and unbinding one by siid, printing its QR
 * code, and reading or updating naming and shared-brand config.
 */
package com.eltara.courier.mine.view.cloudp.model

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.CommonPagingResult
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CloudPrintAPI {

    /**
     * offset and limit go as query parameters next to the fixed method=list, so the caller drives
     * paging.
     */
    @GET("/open/test/mktcourier/exclusivePrinter.do?method=list")
    suspend fun getPrinterList(@Query("offset") offset: Int, @Query("limit") limit: Int): CommonPagingResult<CloudPrinterBean>

    /**
     * FormUrlEncoded must accompany Field parameters, or Retrofit rejects the method.
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/exclusivePrinter.do?method=getPrinterInfo")
    suspend fun fetchPrinterInfo(@Field("siid") siid: String): ApiDataResult<CloudPrinterBean>

    @FormUrlEncoded
    @POST("/open/test/mktcourier/exclusivePrinter.do?method=bind")
    suspend fun bindCloudPrinter(@Field("siid") siid: String): ApiDataResult<CloudPrinterBean>

    @FormUrlEncoded
    @POST("/open/test/mktcourier/exclusivePrinter.do?method=updatePrinterName")
    suspend fun updatePrinterName(@Field("siid") siid: String, @Field("printerName") printerName: String): ApiDataResult<*>

    @FormUrlEncoded
    @POST("/open/test/mktcourier/exclusivePrinter.do?method=unbind")
    suspend fun unbindPrinter(@Field("siid") siid: String): ApiDataResult<*>

    @GET("/open/test/mktcourier/exclusivePrinter.do?method=printQrCode")
    suspend fun printQrCode(@Query("siid") siid: String): ApiDataResult<*>

    @GET("/open/test/mktcourier/exclusivePrinter.do?method=getConfig")
    suspend fun getCustomerBrand(): ApiDataResult<CloudPrintEleBrandResponse>

    /**
     * Retrofit skips a null Field, so with the default only namingRule is posted.
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/exclusivePrinter.do?method=updateConfig")
    suspend fun updatePrinterConfig(@Field("namingRule")namingRule: String, @Field("shareCom")shareComs: String? = null): ApiDataResult<*>

}
