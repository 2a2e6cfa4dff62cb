/*
 * Wraps a set of printer endpoints as a Retrofit interface and exposes companion suspend helpers
 * that callers use instead of the raw methods. Each helper switches to Dispatchers.IO, calls the
 * matching endpoint on one shared API instance, and turns the response into a plain value, a
 * thrown EmptyDataError or nothing. The helpers that send a market id read it from the LoginData
 * singleton at call time rather than taking it as a parameter.
 */
package com.eltara.martin.mine.model

import com.dornemex.mylibrary.data.LoginData
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.print.data.BoxDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CloudBoxService {

    companion object {
        /**
         * Built once when the companion is first used and shared by every helper below.
         */
        private val API = ApiService.create("https://cp.parcel-api.example", CloudBoxService::class.java)

        suspend fun queryPrinterInfo(siid: String): BoxDetail = withContext(Dispatchers.IO) {
            val mktId = LoginData.getInstance().mktInfo.id
            // Only the first BoxDetail is returned, so a null list and an empty list both end in
            // EmptyDataError.
            API.queryPrinterInfo(mktId, siid).dataOrThrow?.getOrNull(0)
                ?: throw EmptyDataError()
        }

        suspend fun queryAutoDetail(): AutoPrintDetail = withContext(Dispatchers.IO) {
            // Null data is reported as EmptyDataError rather than returned.
            API.queryAutoDetail().dataOrThrow ?: throw EmptyDataError()
        }

        // The level comes back in the server message; missing, unparsable or values below 1 become 1
        suspend fun queryConcentration(siid: String, upsign: String): Int = withContext(Dispatchers.IO) {
            API.queryConcentration(siid, upsign).checkOrThrow().serverMessage?.toIntOrNull()
                .let { if (it == null) 1 else Math.max(it, 1) }
        }

        suspend fun createPinterCode(siid: String, upsign: String): String = withContext(Dispatchers.IO) {
            // A missing server message becomes an empty string instead of an error, so callers
            // must treat "" as no code.
            API.createPinterCode(siid, upsign).checkOrThrow().serverMessage ?: ""
        }

        suspend fun printPinterCode(siid: String, upsign: String, url: String) {
            withContext(Dispatchers.IO) {
                API.printPinterCode(siid, upsign, url).checkOrThrow()
            }
        }

        suspend fun deletePinter(siid: String) {
            withContext(Dispatchers.IO) {
                val mktId = LoginData.getInstance().mktInfo.id
                API.deletePinter(siid, mktId).checkOrThrow()
            }
        }

        suspend fun setAutoPrint(siid: String, upsign: String, autoPrint: Boolean) {
            withContext(Dispatchers.IO) {
                // The Boolean goes to the server as the string "open" or "close" in the optor
                // field.
                API.setAutoPrint(siid, upsign, if (autoPrint) "open" else "close").checkOrThrow()
            }
        }
    }

    @GET("/cpuser/queryprinter.do")
    suspend fun queryPrinterInfo(
        @Query("mktid") mktid: Long,
        @Query("siid") siid: String
    ): ApiDataResult<List<BoxDetail>>


    @GET("/cpuser/queryautodetail.do")
    suspend fun queryAutoDetail(): ApiDataResult<AutoPrintDetail>

    /**
     * The method=get query is fixed in the path, and siid and upsign are appended as further query
     * parameters.
     */
    @GET("/cpuser/optprintinfo.do?method=get")
    suspend fun queryConcentration(
        @Query("siid") siid: String,
        @Query("upsign") upsign: String
    ): ApiDataResult<*>

    @POST("/cpuser/createPintercode.do")
    @FormUrlEncoded
    suspend fun createPinterCode(@Field("siid") siid: String, @Field("upsign") upsign: String): ApiDataResult<*>

    @POST("/cpuser/printPintercode.do")
    @FormUrlEncoded
    suspend fun printPinterCode(
            @Field("siid") siid: String,
            @Field("upsign") upsign: String,
            @Field("picpath") picpath: String
    ): ApiDataResult<*>

    /**
     * The opt field defaults to "delete", and deletePinter in the companion never overrides it, so
     * this call always sends a delete.
     */
    @POST("/cpuser/optprinter.do?method=optprinter")
    @FormUrlEncoded
    suspend fun deletePinter(
            @Field("siid") siid: String,
            @Field("mktid") mktid: Long,
            @Field("opt") opt: String = "delete"
    ): ApiDataResult<*>

    @POST("/cpuser/setautoprinter.do")
    @FormUrlEncoded
    suspend fun setAutoPrint(
            @Field("siid") siid: String,
            @Field("upsign") upsign: String,
            @Field("optor") optor: String
    ): ApiDataResult<*>

}
