/*
 * Declares Retrofit endpoints for batch print tasks: the task overview, paged task records,
 * overall status, and reprinting, deleting or resolving a batch by its number. Each suspend call
 * sends one request and returns ApiDataResult, except the records call, which returns
 * CommonPagingResult. batchNo and the other nullable arguments default to null, and Retrofit
 * leaves null fields out of the form.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.CommonPagingResult
import com.eltara.courier.print.data.BatchPrintTaskStatus
import com.eltara.courier.print.data.PrintTaskData
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IPrintTaskApi {

    @GET("/open/test/template.do?method=printbatchlist")
    suspend fun getPrintTaskCenter(): ApiDataResult<List<PrintTaskData>>

    /**
     * When omitted, the query sends status 0, beginrow 0 and limit 10.
     */
    @GET("/open/test/template.do?method=taskrecords")
    suspend fun getPrintTaskList(
        @Query("status") status: Int = 0,
        @Query("beginrow") beginrow: Int = 0,
        @Query("limit") limit: Int = 10
    ): CommonPagingResult<PrintTaskData>

    @GET("/open/test/template.do?method=taskstatus")
    suspend fun getPrintTaskStatus(): ApiDataResult<BatchPrintTaskStatus>

    @FormUrlEncoded
    @POST("/open/test/template.do?method=reprint")
    suspend fun requestReprint(@Field("batchNo") batchNo: Long? = null): ApiDataResult<Unit>

    @FormUrlEncoded
    @POST("/open/test/template.do?method=deleteprintrecords")
    suspend fun requestDelete(@Field("batchNo") batchNo: Long? = null,
                              @Field("status") status: Int? = null): ApiDataResult<Unit>

    @FormUrlEncoded
    @POST("/open/test/template.do?method=dealerrortask")
    suspend fun dealErrorTask(@Field("batchNo") batchNo: Long? = null,
                              @Field("action") action: String? = null): ApiDataResult<Unit>

}
