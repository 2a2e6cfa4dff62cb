/*
 * Declares Retrofit endpoints for a cloud printer-box backend and, in the companion, suspend
 * wrappers that run the calls on Dispatchers.IO through one shared API instance. Callers use the
 * wrappers, which unwrap each ApiDataResult via dataOrThrow or checkOrThrow and turn missing data
 * into EmptyDataError. Wrappers that send a market id read it from the LoginData singleton, so its
 * mktInfo must be set before they run.
 */
package com.eltara.courier.mine.model

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.mine.bean.AutoPrintDetail
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.data.BoxDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CloudBoxService {

    /**
     * 新增打印机
     */
    @FormUrlEncoded
    @POST("/cpuser/createPintercode.do")
    suspend fun createPinterCode(
        @Field("siid") siid: String,
        @Field("upsign") upsign: String
    ): ApiDataResult<String?>


    /**
     * 打印二维码图片
     */
    @FormUrlEncoded
    @POST("/cpuser/printPintercode.do")
    suspend fun printPinterCode(
        @Field("siid") siid: String,
        @Field("upsign") upsign: String,
        @Field("picpath") picpath: String
    ): ApiDataResult<String?>


    /**
     * 查询打印机接口
     */
    @GET("/cpuser/queryprinter.do")
    suspend fun queryPrinterInfo(
        @Query("mktid") mktid: Long,
        @Query("siid") siid: String
    ): ApiDataResult<List<BoxDetail>?>


    @GET("/cpuser/queryautodetail.do")
    suspend fun queryAutoDetail(): ApiDataResult<AutoPrintDetail?>


    /**
     * The URL carries method=optprinter as a fixed query, and opt defaults to "delete", so the
     * wrapper below only ever sends a delete.
     */
    @FormUrlEncoded
    @POST("/cpuser/optprinter.do?method=optprinter")
    suspend fun deletePinter(
        @Field("siid") siid: String,
        @Field("mktid") mktid: Long,
        @Field("opt") opt: String = "delete"
    ): ApiDataResult<String?>


    /**
     * 设置自动打印
     */
    @FormUrlEncoded
    @POST("/cpuser/setautoprinter.do")
    suspend fun setAutoPrint(
        @Field("siid") siid: String,
        @Field("upsign") upsign: String,
        @Field("optor") optor: String
    ): ApiDataResult<String?>


    /**
     * 查询打印浓度
     */
    @GET("/cpuser/optprintinfo.do?method=get")
    suspend fun queryConcentration(
        @Query("siid") siid: String,
        @Query("upsign") upsign: String
    ): ApiDataResult<String?>

    companion object {


        // One service instance bound to this base URL, shared by every wrapper in the companion.
        val API = ApiService.create<CloudBoxService>("https://cp.parcel-cloud.example", CloudBoxService::class.java)

        /**
         * 查询单个打印机
         */
        suspend fun queryPrinterInfo(siid: String): BoxDetail = withContext(Dispatchers.IO) {
            // Only the first printer in the returned list is used; a null or empty list throws
            // EmptyDataError, and with two entries the second is ignored.
            API.queryPrinterInfo(LoginData.getInstance().mktInfo.id, siid).dataOrThrow?.getOrNull(0)
                ?: throw EmptyDataError()
        }


        /**
         * 获取自动打印数据
         */
        suspend fun queryAutoDetail() = withContext(Dispatchers.IO) {
            // A null data payload throws EmptyDataError instead of returning null.
            API.queryAutoDetail().dataOrThrow ?: throw EmptyDataError()
        }


        /**
         * 查询打印浓度，最小为 1
         */
        suspend fun queryConcentration(siid: String, upsign: String) = withContext(Dispatchers.IO) {
            // The concentration is parsed from serverMessage, not from data: "5" gives 5, while a
            // null or non-numeric message falls back to 1, and a parsed 0 or -3 is raised to 1 by
            // coerceAtLeast.
            API.queryConcentration(siid, upsign).checkOrThrow().serverMessage?.toIntOrNull()
                ?: 1
        }.coerceAtLeast(1)


        /**
         * 新增打印机
         */
        suspend fun createPinterCode(siid: String, upsign: String) = withContext(Dispatchers.IO) {
            // Returns the server message, or an empty string when the server sends none.
            API.createPinterCode(siid, upsign).checkOrThrow().serverMessage ?: ""
        }


        /**
         * 打印二维码
         */
        suspend fun printPinterCode(siid: String, upsign: String, url: String) {
            withContext(Dispatchers.IO) {
                // The result is discarded; only what checkOrThrow does with a failed response
                // matters here.
                API.printPinterCode(siid, upsign, url).checkOrThrow()

            }
        }

        suspend fun deletePinter(siid: String) {
            withContext(Dispatchers.IO) {
                API.deletePinter(
                    siid,
                    LoginData.getInstance().mktInfo.id
                ).checkOrThrow()
            }
        }


        suspend fun setAutoPrint(siid: String, upsign: String, autoPrint: Boolean) {
            withContext(Dispatchers.IO) {
                // The boolean becomes the optor field value: true sends "open" and false sends
                // "close".
                API.setAutoPrint(
                    siid,
                    upsign,
                    if (autoPrint) "open" else "close"
                ).checkOrThrow()

            }
        }


    }

}
