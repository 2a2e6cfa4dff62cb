/*
 * Declares the Retrofit service for a printing feature. It covers printer registration and
 * listing, template lookup and saving, print command fetches for orders, stamps and pickup codes,
 * and reports of print results back to the backend. Retrofit generates the implementation, and
 * each suspend method maps to one HTTP call whose path query names the server method. Results come
 * either as ApiDataResult wrappers or as raw String bodies that the caller must parse. Where
 * deviceCode and seria_number are left out, Kotlin evaluates the MobileInfos defaults on every
 * call, so each request reads the current device identifiers.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.old.MobileInfos
import com.eltara.courier.print.data.BTPrintProtocolData
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.data.PrintFeedbackResponse
import com.eltara.courier.print.data.PrinterConfig
import com.eltara.courier.print.db.SupportedPrinter
import com.eltara.util.ContextUtils
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * No state is kept here, so calls need no order among themselves. Every method is suspend and must
 * be called from a coroutine.
 */
interface IBluePrintApi {



    /**
     * This function retrieves a BTPrintProtocol.
     *
     * @return The BTPrintProtocol data.
     */
    @GET("/open/test/mktcourier.do?method=cainiaoBluetoothPrintNotice")
    suspend fun getBTPrintProtocol(): ApiDataResult<BTPrintProtocolData>




    /**
     * agreeBTPrintProtocol - Agrees to the Bluetooth print protocol.
     *
     * @return ApiDataResult<*> - The result of the API call.
     */
    @POST("/open/test/mktcourier.do?method=agreeCainiaoBluetoothPrintNotice")
    suspend fun agreeBTPrintProtocol(): ApiDataResult<*>

    /**
     * 添加打印机
     */
    @FormUrlEncoded
    @POST("/open/test/machine.do?method=addPrinter")
    suspend fun addPrinter(
        @Field("bleName") bleName: String,
        @Field("address") address: String,
        @Field("model") model: String,
        @Field("brand") brand: String
    ): ApiDataResult<*>

    /**
     * 获取蓝牙打印机列表
     */
    @POST("/open/test/machine.do?method=listPrinters")
    suspend fun getBTPrinterList(): ApiDataResult<List<BlueToothPrinter>>

    /**
     * 删掉某个蓝牙标签机
     * @param address 蓝牙地址
     */
    @FormUrlEncoded
    @POST("/open/test/machine.do?method=delPrinter")
    suspend fun deletePrinter(
            @Field("address") address: String = ""
    ): ApiDataResult<Unit>


    /**
     * type: 未识别为0，手写单为11，云打印机单为12，普通热敏打印机为13，快递员云打印机为14
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier.do?method=savemismatched")
    suspend fun saveMismatchedPrinter(
        @Field("type") type: String,
        @Field("name") name: String,
        @Field("mac") mac: String,
        @Field("brand") brand: String,
        @Field("model") model: String,
    ): ApiDataResult<*>

    /**
     * 更新打印机信息
     * 用于记录上传的nickname
     */
    @FormUrlEncoded
    @POST("/open/test/machine.do?method=updatePrinter")
    suspend fun updatePrinter(
        @Field("address") address: String = "",
        @Field("bleName") bleName: String = "",
        @Field("nickName") nickName: String = "",
        @Field("model") model: String = "",
        @Field("brand") brand: String = "",
        @Field("deviceCode") deviceCode: String = MobileInfos.getAndroidId(ContextUtils.getContext()),
        @Field("seria_number") seria_number: String = MobileInfos.getSerialNumber()
    ): ApiDataResult<Unit>


    /**
     * Returns the body as a plain String, so the caller has to parse the template response. Both
     * query values are required.
     */
    @GET("/open/test/ad.do?method=getTemplate")
    suspend fun queryPrintPaper(@Query("kuaidiCom") comCode: String, @Query("type") type: String): String


    /**
     * All ids go out in the single "ids" query value, so the caller joins them into one string
     * first. The server's answer comes back as a list of strings.
     */
    @GET("/open/test/express.do?method=orderByTradeTime")
    suspend fun sortExpIdsByTradeTime(@Query("ids") orderIds: String): ApiDataResult<List<String>>


    /**
     * "reqparams" is one form field holding a string the caller has already built, so the server
     * receives no separate fields.
     */
    @FormUrlEncoded
    @POST("/open/test/sendorder.do?method=getnextcode")
    suspend fun getNextSeqCode(@Field("reqparams") reqparams: String): ApiDataResult<String>


    /**
     * Retrofit sends the Boolean through toString, so by default the form carries
     * noDesensitize=true unless the caller passes false.
     */
    @FormUrlEncoded
    @POST("/open/test/express.do?method=findbyid")
    suspend fun findById(
        @Field("reqparams") params: String,
        @Field("noDesensitize") noDesensitize: Boolean = true
    ): String


    /**
     * Returns the raw body for a company code and printer name. The caller decides from that text
     * whether the printer is supported.
     */
    @GET("/open/test/mktcourier/elec.do?method=cainiaoSupportMachine")
    suspend fun cainiaoSupportMachine(@Query("kuaidiCom") comCode: String, @Query("printerName") printerName: String): String

    /**
     * Same shape as cainiaoSupportMachine but hits a different server method, so callers choose
     * the endpoint by platform.
     */
    @GET("/open/test/mktcourier/elec.do?method=pddSupportMachine")
    suspend fun pddSupportMachine(@Query("kuaidiCom") comCode: String, @Query("printerName") printerName: String): String

    /**
     * A null id is left out of the query string by Retrofit, so calling with no argument sends the
     * request without "id".
     */
    @GET("/open/test/stamp.do?method=queryStampById")
    suspend fun queryStampInfoFromId(@Query("id") id: String? = null): String

    /**
     * Null workerId or customId are dropped from the query, while total is always sent and
     * defaults to "1".
     */
    @GET("/open/test/stamp.do?method=genyoupiaoV2")
    suspend fun queryStampInfo(@Query("workerid") workerId: String? = null, @Query("customerid") customId: String? = null, @Query("total") total: String = "1"): String


    /**
     * The only input is the company code, and the template list comes back as an unparsed String.
     */
    @GET("/open/test/mktcourier.do?method=findmytemp")
    suspend fun findBlueTemp(@Query("company") comcode: String): String

    /**
     * This overload and the next one share their required parameters. Kotlin resolves a call that
     * gives only comcode to the overload that leaves fewer defaults unused, which is listPrint
     * below. To reach listPrintV2, the caller must pass elecType by name, even as null.
     */
    @GET("/open/test/template.do?method=listPrintV2")
    suspend fun findBlueXmlTemp(
        @Query("kuaidiCom") comcode: String,
        @Query("type") type: String = "MAIN",
        @Query("platform") platform: String = "APP",
        @Query("brand") brand: String? = null,
        @Query("model") model: String? = null,
        @Query("elecType") elecType: String? = null,
    ): String

    /**
     * Without an elecType parameter, this goes to listPrint. Null brand or model values are
     * omitted from the query.
     */
    @GET("/open/test/template.do?method=listPrint")
    suspend fun findBlueXmlTemp(
        @Query("kuaidiCom") comcode: String,
        @Query("type") type: String = "MAIN",
        @Query("platform") platform: String = "APP",
        @Query("brand") brand: String? = null,
        @Query("model") model: String? = null,
    ): String

    /**
     * 保存模板，
     */
    @FormUrlEncoded
    @POST("/open/test/template.do?method=saveTemplate")
    suspend fun saveTemplate(
        @Field("kuaidiCom") kuaidiCom: String,
        @Field("id") id: String,
        @Field("tempId") tempId: String,
        @Field("logo") logo: Int?,
        @Field("customName") customName: String,
        @Field("thirdType") thirdType: String,
        @Field("thirdTempId") thirdTempId: String,
        @Field("platform") platform: String,
        @Field("type") type: String = "MAIN",
        @Field("deviceCode") deviceCode: String = MobileInfos.getAndroidId(ContextUtils.getContext()),
        @Field("seria_number") seria_number: String = MobileInfos.getSerialNumber()
    ): ApiDataResult<*>

    /**
     * codetype defaults to "pnttemplate", the same default queryTemplateVersion uses, so a version
     * check and a download address the same data type.
     */
    @GET("/open/test/mktcourier.do?method=getOnlineData")
    suspend fun downloadTemplateData(@Query("param") templateReq: String, @Query("codetype") codetype: String = "pnttemplate"): String

    /**
     * Each map entry becomes its own form field, so the caller controls the full field set and key
     * names of the getCmd request.
     */
    @FormUrlEncoded
    @POST("/open/test/template.do?method=getCmd")
    suspend fun fetchXmlOrderCmd(@FieldMap map: Map<String, String>): String

    /**
     * Booleans are encoded as "true"/"false" form values. A null printerType is left out of the
     * body instead of being sent empty.
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/elec.do?method=tbBluetoothTmpOrder")
    suspend fun cainiaoOrderCmd(
        @Field("expid") expId: String,
        @Field("orientation") orientation: String,
        @Field("printerName") printerName: String,
        @Field("need_bottom_logo") need_bottom_logo: Boolean,
        @Field("need_middle_logo") need_middle_logo: Boolean,
        @Field("need_top_logo") need_top_logo: Boolean,
        @Field("addcontent") addContent: String,
        @Field("printerType") printerType: String? = null
    ): String

    /**
     * The parameter list matches cainiaoOrderCmd field for field, and only the server method
     * differs, so both can be called from one shared code path.
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier/elec.do?method=pddBluetoothTmpOrder")
    suspend fun pddOrderCmd(
        @Field("expid") expId: String,
        @Field("orientation") orientation: String,
        @Field("printerName") printerName: String,
        @Field("need_bottom_logo") need_bottom_logo: Boolean,
        @Field("need_middle_logo") need_middle_logo: Boolean,
        @Field("need_top_logo") need_top_logo: Boolean,
        @Field("addcontent") addContent: String,
        @Field("printerType") printerType: String? = null
    ): String


    /**
     * Sends only the order id and returns the server's raw text response.
     */
    @GET("/open/test/mktcourier/elec.do?method=grabCainiaoBulkpen")
    suspend fun grabCainiaoBulkPen(@Query("expId") expId: String): String

    /**
     * The "encrypt" query carries the caller's sign value. Every parameter is non-null, so all
     * five keys are always sent.
     */
    @GET("/open/test/mktcourier.do?method=elecorderinfo")
    suspend fun elecOrderInfo(
        @Query("servicetype") servicetype: String,
        @Query("time") time: String,
        @Query("kuaidicom") comcode: String,
        @Query("encrypt") sign: String,
        @Query("id") id: String
    ): String

    /**
     * Adds elecAccountId and shareId to elecOrderInfo. A null shareId is dropped from the query.
     */
    @GET("/open/test/mktcourier.do?method=elecorderinfoV2")
    suspend fun elecOrderInfoNew(
        @Query("servicetype") servicetype: String,
        @Query("time") time: String,
        @Query("kuaidicom") comcode: String,
        @Query("encrypt") sign: String,
        @Query("elecAccountId") elecAccountId: String,
        @Query("shareId") shareId: String?,
        @Query("id") id: String
    ): String

    /**
     * type defaults to "4", so callers that do not pass it report that kind. The response wrapper
     * is untyped, so only its status is of use.
     */
    @GET("/open/test/mktcourier.do?method=print")
    suspend fun reportPrint(
        @Query("company") comcode: String,
        @Query("id") expId: String,
        @Query("printername") printerName: String,
        @Query("tempname") templateName: String,
        @Query("type") type: String = "4",
    ): ApiDataResult<*>

    /**
     * The caller's version string goes in "param". The raw answer has to be compared against local
     * data by the caller.
     */
    @GET("/open/test/mktcourier.do?method=getVersion")
    suspend fun queryTemplateVersion(@Query("param") version: String, @Query("codetype") codetype: String = "pnttemplate"): String


    /**
     * Takes no parameters. The server's printer configuration arrives already converted into
     * PrinterConfig.
     */
    @GET("/open/test/machine.do?method=getPrinterConf")
    suspend fun fetchPrinterConf(): ApiDataResult<PrinterConfig>


    /**
     * Returns the full list of supported printers as SupportedPrinter entries, ready for local
     * storage or matching.
     */
    @GET("/open/test/machine.do?method=getAllPrinter")
    suspend fun fetchPrinters(): ApiDataResult<List<SupportedPrinter>>


    /**
     * The String defaults are empty, so omitted values are still posted as empty fields. result
     * defaults to 0, and passing null removes the field. The typed PrintFeedbackResponse lets the
     * caller act on the server's reply.
     */
    @FormUrlEncoded
    @POST("/open/test/machine.do?method=feedback")
    suspend fun printFeedback(
        @Field("address") address: String = "",
        @Field("result") result: Int? = 0,
        @Field("templateId") templateId: String = "",
        @Field("customName") customName: String = "",
        @Field("thirdType") thirdType: String = "",
        @Field("bleName") bleName: String = "",
        @Field("model") model: String = "",
        @Field("brand") brand: String = "",
        @Field("kuaidiCom") kuaidiCom: String = "",
        @Field("deviceCode") deviceCode: String = MobileInfos.getAndroidId(ContextUtils.getContext()),
        @Field("seria_number") seria_number: String = MobileInfos.getSerialNumber()
    ): ApiDataResult<PrintFeedbackResponse>


    /**图片打印数据传输到后台*/
    @FormUrlEncoded
    @POST("/app/print/imageCmd")
    suspend fun printImageCmd(
        @Field("brand") brand: String,
        @Field("model") model: String,
        @Field("picpath") picpath: String,
        @Field("width") width: String = "76",
        @Field("height") height: String = "130",
    ): ApiDataResult<String>   /*printCmd,printCmdKG*/

    /**
     * Uses the same getPrintCode method as fetchAppLngPrintCmd. It also sends the template width
     * and height, so the server can size the commands.
     */
    @GET("/open/test/template.do?method=getPrintCode")
    suspend fun fetchStampAppLngPrintCmd(
        @Query("printerBrand") printerBrand: String,
        @Query("printerType") printerType: String,
        @Query("type") type: String,
        @Query("customMap") customMap: String,
        @Query("width") printTemplateWidth: String,
        @Query("height") printTemplateHeight: String
    ): ApiDataResult<List<String>>


    /**
     * Leaves out width and height, so the server applies whatever sizing it uses when they are
     * absent. The commands come back as a list of strings.
     */
    @GET("/open/test/template.do?method=getPrintCode")
    suspend fun fetchAppLngPrintCmd(
        @Query("printerBrand") printerBrand: String,
        @Query("printerType") printerType: String,
        @Query("type") type: String,
        @Query("customMap") customMap: String,
    ): ApiDataResult<List<String>>


    /**
     * All three queries are nullable and dropped when null. The inner list type is also nullable,
     * so callers must handle a successful result that has no data.
     */
    @GET("/open/test/template.do?method=lodoptrans")
    suspend fun lodopTranslateToApp(
        @Query("printerBrand") printerBrand: String?, @Query("printerType") printType: String?, @Query("kuaidicom") expCode: String?
    ): ApiDataResult<List<String>?>

    /**获取热敏打印指令（填充模板数据后获取格式数据）*/
    @FormUrlEncoded
    @POST("/open/test/template.do?method=getParcelCodeCmd")
    suspend fun getParcelCodeCmd(
        @Field("brand") brand: String,
        @Field("model") model: String,
        @Field("code") code: String,
        @Field("kuaidiNum") kuaidiNum: String,
        @Field("qrCodeUrl") qrCodeUrl: String
    ): String

    /**获取打印测试指令*/
    @FormUrlEncoded
    @POST("/open/test/template.do?method=getTestCmd")
    suspend fun getTestPrintCmd(
        @Field("brand") brand: String,
        @Field("model") model: String
    ): String

    /**保存打印结果*/
    @FormUrlEncoded
    @POST("/app/sending/local/batch/print")
    suspend fun syncPickCodePrintResult(
        @Field("reqparams") reqParams: String
    ): ApiDataResult<*>


    /**
     * 测试标签机是否可以打印
     * @param type 1--表示使用了A4纸 2--表示使用了定制化模板
     */
    @GET("/open/test/template.do?method=tempCheck")
    suspend fun checkTemplateSize(@Query("expIds") expIds: String, @Query("type") type: String): ApiDataResult<*>


    /**
     * 检查剩余邮票是否够打印的数量
     */
    @GET("/open/test/stamp.do?method=checkStampRest")
    suspend fun checkStampRest(@Query("total") printCount: Int): String

}
