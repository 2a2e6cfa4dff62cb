/*
 * Declares cloud-printer calls that return RxJava Observables, plus two lazily built clients for
 * the same host, one over HTTPS and one over plain HTTP.
 */
package com.eltara.data.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.print.data.CloudPrinter
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

interface ServiceOfCP {

    @GET("/cpuser/getshared.do")
    fun getCloudPrinters(@Query("mktid") mktId: Long,
                         @Query("status") status: String): Observable<ApiDataResult<List<CloudPrinter>>>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path. Title,
     * url and comment are sent as query parameters even though the request is a POST.
     */
    @POST("cpuser/optCoupon.do?opt=createfiles")
    fun createFiles(@Query("title") title: String, @Query("url") url: String, @Query("comment") comment: String): Observable<ApiDataResult<List<String>>>

    /**
     * The ssid argument is sent under the form name siid.
     */
    @FormUrlEncoded
    @POST("/cpuser/optPic.do?opt=print&function=pickupcode")
    fun printDispatchCode(@Field("siid") ssid: String,
                          @Field("machineid") machineId: String,
                          @Field("upsign") upsign: String,
                          @Field("type") type: String): Observable<ApiDataResult<Any>>

    companion object {
        // Created on first access only; callers pick this client or API_HTTP.
        val API_HTTPS: ServiceOfCP by lazy {
            ApiService.create(baseUrl = "https://cp.printhost.example", service = ServiceOfCP::class.java)
        }

        val API_HTTP: ServiceOfCP by lazy {
            ApiService.create(baseUrl = "http://cp.printhost.example", service = ServiceOfCP::class.java)
        }
    }
}
