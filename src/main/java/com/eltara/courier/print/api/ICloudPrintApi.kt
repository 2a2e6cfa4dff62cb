/*
 * Declares the Retrofit endpoints used for cloud and third-party printing. They cover electronic
 * waybill lookups, template queries, printer binding and searching, and sticker, shelf-code,
 * stamp, bottom-sheet and order print jobs. They also cover job cancellation and printer, stamp
 * and free-print checks. Every method is a suspend function, so callers run it from a coroutine
 * and each call sends one request. Some methods hand back the raw response body as a String for
 * the caller to parse, while the rest return ApiDataResult with a payload type that varies per
 * endpoint.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.data.BoxDetail
import com.eltara.courier.print.data.CheckCNFreePrintData
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.data.CloudTemplate
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ICloudPrintApi {

    @GET("/open/test/mktcourier.do?method=elecorderinfo")
    suspend fun elecOrderInfo(
        @Query("servicetype") servicetype: String,
        @Query("time") time: String,
        @Query("kuaidicom") comCode: String,
        @Query("encrypt") encrypt: String,
        @Query("id") expId: String
    ): String

    /**
     * Same request as elecOrderInfo but on the V2 method, adding elecAccountId and shareId to the
     * query.
     */
    @GET("/open/test/mktcourier.do?method=elecorderinfoV2")
    suspend fun elecOrderInfoNew(
        @Query("servicetype") servicetype: String,
        @Query("time") time: String,
        @Query("kuaidicom") comCode: String,
        @Query("encrypt") encrypt: String,
        @Query("elecAccountId") elecAccountId: String,
        @Query("shareId") shareId: String,
        @Query("id") expId: String
    ): String

    /**
     * When siid or upsign is null, Retrofit leaves that field out of the form body rather than
     * sending it empty.
     */
    @FormUrlEncoded
    @POST("/cpuser/printtiezhi.do")
    suspend fun printSticker(
        @Field("num") num: String,
        @Field("url") url: String,
        @Field("title") title: String,
        @Field("phone") phone: String,
        @Field("name") name: String,
        @Field("machineid") machineId: String,
        @Field("type") type: String,
        @Field("siid") siid: String?,
        @Field("upsign") upsign: String?
    ): ApiDataResult<*>

    /**
     * The caller assembles the entire form in the map, and the reply comes back as unparsed text.
     */
    @FormUrlEncoded
    @POST("/open/test/template.do?method=printCloud")
    suspend fun printCloud(@FieldMap map: Map<String, String?>): String

    /**
     * Same shape as printCloud but routed to the third-party cloud print method.
     */
    @FormUrlEncoded
    @POST("/open/test/template.do?method=thirdPartyCloudPrint")
    suspend fun othersPrintCloud(@FieldMap map: Map<String, String?>): String

    /**
     * Two overloads share this name; this one calls listPrintV2 and also accepts elecType, which
     * is omitted from the query when null. Omitted type and platform arguments become MAIN and
     * WEB.
     */
    @GET("/open/test/template.do?method=listPrintV2")
    suspend fun findCloudXmlTemp(
        @Query("kuaidiCom") comcode: String,
        @Query("type") type: String = "MAIN",
        @Query("platform") platform: String = "WEB",
        @Query("elecType") elecType: String? = null
    ): String

    /**
     * Same defaults as the overload above, but calls listPrint and has no elecType.
     */
    @GET("/open/test/template.do?method=listPrint")
    suspend fun findCloudXmlTemp(
        @Query("kuaidiCom") comcode: String,
        @Query("type") type: String = "MAIN",
        @Query("platform") platform: String = "WEB",
    ): String

    /**
     * With no arguments the request carries offset=0 and limit=99.
     */
    @GET("/open/test/mktcourier.do?method=templst")
    suspend fun templst(
        @Query("company") comCode: String,
        @Query("offset") offset: Int=0,
        @Query("limit") limit: Int=99
    ): ApiDataResult<List<CloudTemplate>>

    @GET("/open/test/template.do?method=tempCheck")
    suspend fun checkTemplateSize(
        @Query("expIds") expIds: String,
        @Query("type") type: String
    ): ApiDataResult<*>

    /**
     * A null status is left out of the query. The list element type is nullable, so callers have
     * to skip null entries.
     */
    @GET("/cpuser/getshared.do")
    suspend fun getCloudPrinters(@Query("mktid") mktid: Long, @Query("status") status: String? = null): ApiDataResult<List<CloudPrinter?>>

    /**
     * Kotlin evaluates these defaults at each call site, so an omitted mktid reads the market id
     * from LoginData on every call and needs that market info to be present by then. opt and
     * method travel as ordinary form fields.
     */
    @FormUrlEncoded
    @POST("/cpuser/optprinter.do")
    suspend fun addCloudPrinter(
        @Field("mktid") mktid: String = LoginData.getInstance().mktInfo.id.toString(),
        @Field("opt") opt: String = "binding",
        @Field("method") method: String = "optprinter",
        @Field("status") status: String = "0",
        @Field("name") name: String = "",
        @Field("siid") siid: String = "",
        ): ApiDataResult<Unit>

    /**
     * Posts to the same endpoint as addCloudPrinter, but sends verifyCode and printerPlatform in
     * place of name.
     */
    @FormUrlEncoded
    @POST("/cpuser/optprinter.do")
    suspend fun addOthersCloudPrinter(
        @Field("mktid") mktid: String = LoginData.getInstance().mktInfo.id.toString(),
        @Field("opt") opt: String = "binding",
        @Field("method") method: String = "optprinter",
        @Field("status") status: String = "0",
        @Field("siid") siid: String = "",
        @Field("verifyCode") verifyCode: String = "",
        @Field("printerPlatform") printerPlatform: String = ""
    ): ApiDataResult<Unit>

    @FormUrlEncoded
    @POST("/open/test/machine.do?method=updateDirection")
    suspend fun updateDirection(
        @Field("mac") mac: String,
        @Field("direction") direction: Int = 0) : ApiDataResult<*>

    /**
     * The Kotlin parameter ssid is sent under the form name siid.
     */
    @FormUrlEncoded
    @POST("/cpuser/printShelfCode.do")
    suspend fun printCode(
        @Field("url") url: String,
        @Field("code") code: String,
        @Field("kuaidinum") kuaidinum: String,
        @Field("type") type: String,
        @Field("machineid") machineid: String,
        @Field("siid") ssid: String,
        @Field("upsign") upsign: String

    ): ApiDataResult<*>

    /**
     * The whole batch travels as one reqparams string that the caller serializes beforehand.
     */
    @FormUrlEncoded
    @POST("/open/test/sendorder.do?method=batchPrint")
    suspend fun batchPrintCode(@Field("reqparams") reqParams: String): ApiDataResult<*>

    @FormUrlEncoded
    @POST("/open/test/template.do?method=printParcelCodeByYunDevice")
    suspend fun singlePrintCodeNew(
        @Field("code") code: String,
        @Field("kuaidiNum") kuaidiNum: String,
        @Field("qrCodeUrl") qrCodeUrl: String,
        @Field("machineid") machineid: String
    ): ApiDataResult<*>

    @FormUrlEncoded
    @POST("/open/test/sendorder.do?method=batchPrintXml")
    suspend fun batchPrintCodeNew(@Field("reqparams") params: String): ApiDataResult<*>

    /**
     * Form names are sent exactly as written, including the upper-case SENDCODE.
     */
    @FormUrlEncoded
    @POST("/cpuser/deltask.do")
    suspend fun stopPrintCode(
        @Field("tasktype") tasktype: String,
        @Field("SENDCODE") sendCode: String,
        @Field("siid") siid: String,
        @Field("upsign") upsign: String
    ): ApiDataResult<*>

    /**
     * An omitted tasktype sends SHELFCODE.
     */
    @FormUrlEncoded
    @POST("/open/test/template.do?method=stopPrintByYunDevice")
    suspend fun stopPrintCodeNew(
        @Field("machineid") machineid: String,
        @Field("tasktype") tasktype: String = "SHELFCODE"
    ): ApiDataResult<*>

    /**
     * Unlike stopPrintCode, this hits deltask.do with a GET and query parameters, and an omitted
     * tasktype becomes stamp.
     */
    @GET("/cpuser/deltask.do")
    suspend fun stopPrintStamp(
        @Query("tasktype") tasktype: String = "stamp",
        @Query("siid") siid: String,
        @Query("upsign") upsign: String
    ): ApiDataResult<*>

    @FormUrlEncoded
    @POST("/cpuser/createtaskbyapp.do")
    suspend fun printOrder(
        @FieldMap map: Map<String, String?>
    ): String

    /**
     * When not given, width 100 and height 180 are sent as integers.
     */
    @FormUrlEncoded
    @POST("/app/print/bottomSheet")
    suspend fun printBottomSheet(
        @Field("siid") siid: String,
        @Field("expid") expid: String,
        @Field("width") width: Int = 100,
        @Field("height") height: Int = 180
    ): ApiDataResult<*>

    /**
     * An omitted mac is sent as an empty field, not left out, because only null values are
     * dropped.
     */
    @FormUrlEncoded
    @POST("/app/cn/checkCNPrinterStatus")
    suspend fun checkCNCloudPrinter(
        @Field("mac") mac: String = ""
    ): ApiDataResult<Unit>

    @FormUrlEncoded
    @POST("/app/cn/checkAndRecharge")
    suspend fun checkCNCloudPrinterForPrint(
        @Field("mac") mac: String = ""
    ): ApiDataResult<Unit>

    /**
     * Passing null for expCount drops it from the query; leaving it out sends 1.
     */
    @GET("/app/express/checkFreePrintTime")
    suspend fun checkFreePrintTime(
        @Query("mac") mac: String = "",
        @Query("expCount") expCount: Int? = 1,
        @Query("expid") expid: String = ""
    ): ApiDataResult<CheckCNFreePrintData>

    /**
     * 打印邮票
     */
    @GET("/open/test/mktcourier.do?method=genyoupiao")
    suspend fun printStamp(
        @Query("total") total: Int,
        @Query("type") type: Int,
        @Query("machineId") machineId: String,
        @Query("workerid") workerId: String? = null,
        @Query("customerid") customerId: String? = null,
        @Query("ids") ids: String? = null,
        @Query("width") width: String = "76",
        @Query("height") height: String = "130"
    ): ApiDataResult<*>

    /**
     * printCount goes out as the total query parameter, and the reply is raw text.
     */
    @GET("/open/test/stamp.do?method=checkStampRest")
    suspend fun checkStampRest(@Query("total") printCount: Int): String

    @FormUrlEncoded
    @POST("/open/test/express.do?method=findbyid")
    suspend fun findById(@Field("reqparams") params: String): String

    /**
     * 查询电子面单账号
     */
    @GET("/open/test/kuaidiCompany.do?method=queryElecBykuaidiCom")
    suspend fun queryEleBillAccountList(
        @Query("kuaidicom") kuaidicom: String="",
        @Query("expid") expid: String? = ""
    ): String

    /**
     * The payload is a map of string keys to string values.
     */
    @GET("/open/test/kuaidiCompany.do?method=queryAllDefaultElecPlatform")
    suspend fun queryDefaultEleType(): ApiDataResult<HashMap<String, String>>

    @FormUrlEncoded
    @POST("/open/test/mktcourier/elec.do?method=chargeMachine")
    suspend fun requestChargeMachine(
        @Field("platform") platform: String = "",
        @Field("needChargeMachine") needChargeMachine: String = ""
    ): ApiDataResult<Any>

    @GET("/open/test/template.do?method=printverifycode")
    suspend fun requestPrintVerifyCode(
        @Query("platform") platform: String="",
        @Query("printerId")printerId: String ="")
    :ApiDataResult<Unit>

    @FormUrlEncoded
    @POST("/open/test/mktcourier/elec.do?method=needChargeMachine")
    suspend fun getNeedChargeMachine(
        @Field("platform") platform: String = ""
    ): ApiDataResult<String>

/**
 * The mktid default is read from LoginData at each call, as in addCloudPrinter, and the reply
 * lists BoxDetail entries.
 */
@FormUrlEncoded
@POST("/open/cprinter/queryprinter.do")
suspend fun searchCloudPrinter(
        @Field("mktid") mktid: String = LoginData.getInstance().mktInfo.id.toString(),
        @Field("siid") siid: String = ""
    ): ApiDataResult<List<BoxDetail>>
}
