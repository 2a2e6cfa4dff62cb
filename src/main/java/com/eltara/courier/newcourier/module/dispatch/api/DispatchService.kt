/*
 * Serves the dispatch module's network calls: SMS templates and sending, order input, output,
 * listing and photos, station settings, statistics, inventory checks and pickup-code settings. The
 * interface declares the Retrofit endpoints, and its companion holds suspend helpers that call
 * them through one shared API instance. Most helpers put parameters in a Map or entity and
 * serialize it with toJson into one reqparams string, sending an empty string when toJson yields
 * null. They then unwrap the ApiDataResult with getDataOrThrow or getDataOrNull. Some of them turn
 * a null payload into an empty collection, a default object or an EmptyDataError.
 */
package com.eltara.courier.newcourier.module.dispatch.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.ext.notNullOrEmpty
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.util.BitmapUtil
import com.eltara.courier.newcourier.module.dispatch.config.CustomCodeRule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.CommonPagingResult
import com.eltara.courier.base.api.IPagingResult
import com.eltara.courier.base.api.old.MobileInfos
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder
import com.eltara.courier.newcourier.module.dispatch.entity.DispatchStatisticsSummary
import com.eltara.courier.newcourier.module.dispatch.entity.InboundPackage
import com.eltara.courier.newcourier.module.dispatch.entity.InventoryCheckResultData
import com.eltara.courier.newcourier.module.dispatch.entity.InventoryCheckScanData
import com.eltara.courier.newcourier.module.dispatch.entity.MobileCheck
import com.eltara.courier.newcourier.module.dispatch.entity.MobilePhone
import com.eltara.courier.newcourier.module.dispatch.entity.PkgCodeStyleData
import com.eltara.courier.newcourier.module.dispatch.entity.PkgInputPhoneParamsData
import com.eltara.courier.newcourier.module.dispatch.entity.QuerySameCustomer
import com.eltara.courier.newcourier.module.dispatch.entity.SmsRecord
import com.eltara.courier.newcourier.module.dispatch.entity.SmsTemplate
import com.eltara.courier.newcourier.module.dispatch.repository.DispatchRepository
import com.eltara.util.ContextUtils
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import rx.Observable
import java.net.URLConnection

/**
 * Paths mix method-style sendorder.do and smsapi.do endpoints with /app/sending REST-style ones.
 * Most POST bodies carry a single form field, reqparams, that holds a JSON string.
 */
interface DispatchService {

    /**
     * Helpers wrapped in withContext(Dispatchers.IO) also build their JSON and unwrap results on
     * that dispatcher. The others do that work on the caller's dispatcher, and only the Retrofit
     * call itself is handed off.
     */
    companion object {

        suspend fun savePkgCodeRule(rule: CustomCodeRule) {
            withContext(Dispatchers.IO) {
                // The unwrapped value is discarded, so this call matters only for its effect on
                // the server and for any error raised while unwrapping.
                API.savePkgCodeRule(rule.toJson() ?: "").getDataOrThrow()
            }
        }

        /**
         * 设置手机号录入的查询参数
         */
        // The flags are strings, and each defaults to "0".
        suspend fun setPkgInputPhoneParams(queryPdd: String = "0", queryCainiao: String = "0", queryThirdSendSms: String="0") = withContext(Dispatchers.IO) {
            // With the defaults, reqparams carries the three keys queryPdd, queryCainiao and
            // queryThirdSendSms, each with the string value "0".
            API.setPkgInputPhoneParams(mapOf("queryPdd" to queryPdd, "queryCainiao" to queryCainiao, "queryThirdSendSms" to queryThirdSendSms).toJson() ?: "").getDataOrThrow()
        }

        /**
         * 获取标题的提示 title tips
         */
        // An empty notice string means there is nothing to show, and the Boolean reports that.
        suspend fun titleNotice(): Pair<Boolean, String> = withContext(Dispatchers.IO) {
            val notice = API.titleNotice()
            notice.isNotEmpty() to notice
        }

        /**
         * The image is decoded and downscaled through BitmapUtil, with 1000 by 1000 as the bounds,
         * and then turned back into bytes. The upload therefore carries BitmapUtil's output, not
         * the file's own bytes.
         */
        suspend fun uploadOrderPic(filePath: String, id: Long): ApiDataResult<Any> = withContext(Dispatchers.IO) {
            val bitmap = BitmapUtil.loadCompressedBitmap(filePath, 1000, 1000)
            val timelineBytes = BitmapUtil.toByteArray(bitmap, 100, true)
            val name = File(filePath).name
            // Only the file name's extension feeds the guess. toMediaTypeOrNull gives null when
            // the guessed string cannot be parsed as a media type.
            val mediaType = getGuessMimeType(File(filePath).name).toMediaTypeOrNull()
            val requestBody = RequestBody.create(mediaType, timelineBytes)
            // The file name is used as both the multipart field name and the filename. The (id,
            // filePath) overload below uses the fixed field name "file" instead.
            val multipartBody = MultipartBody.Part.createFormData(name, name, requestBody)
            // Sent with opt "upload", and the ApiDataResult that checkOrThrow passes back is
            // returned to the caller.
            API.sendOrderPic2(id, "upload", multipartBody).checkOrThrow()
        }

        /**
         * Both values travel as query parameters on a GET, so Retrofit URL-encodes tempConf.
         */
        suspend fun uploadPkgCodeStyle(tempId: String, tempConf: String) = withContext(Dispatchers.IO) {
            API.uploadPkgCodeStyle(tempId, tempConf).getDataOrThrow()
        }
        /**
         * Single Retrofit proxy shared by every companion helper, built once against
         * ApiService.HTTP_BASE_URL_C when the companion is initialized.
         */
        val API: DispatchService = ApiService.create(ApiService.HTTP_BASE_URL_C, DispatchService::class.java)

        /**
         * Template-type codes sent as tempType. The fetch, sort and delete helpers each pass one
         * of these, and that choice is all that separates the three fetch helpers.
         */
        private const val TEMP_TYPE_SMS = "COURIERSEND"
        private const val TEMP_TYPE_POST = "GOTNOTIFY"
        private const val TEMP_TYPE_POST_OUTER = "THIRDSEND"

        suspend fun fetchSmsTemplate(
            offset: Int,
            limit: Int,
            keyword: String? = null
        ): IPagingResult<SmsTemplate> {
            return API.fetchSmsTemplate(offset, limit, TEMP_TYPE_SMS, keyword)
        }

        suspend fun fetchPostTemplate(
            offset: Int,
            limit: Int,
            keyword: String? = null
        ): IPagingResult<SmsTemplate> {
            return API.fetchSmsTemplate(offset, limit, TEMP_TYPE_POST, keyword)
        }

        suspend fun fetchPostOuterTemplate(
            offset: Int,
            limit: Int,
            keyword: String? = null
        ): IPagingResult<SmsTemplate> {
            return API.fetchSmsTemplate(offset, limit, TEMP_TYPE_POST_OUTER, keyword)
        }

        /**
         * Each map entry becomes SmsSortItem(key, value, TEMP_TYPE_SMS), so a template id can
         * appear only once. For example, {12L to 0, 7L to 1} sends two items, in the map's
         * iteration order.
         */
        suspend fun sortCourierSendTemplate(sortIds: Map<Long, Int>) {
            API.sortSmsTemplate(sortIds.map {
                DispatchRepository.SmsSortItem(it.key, it.value, TEMP_TYPE_SMS)
            }.toJson() ?: "").getDataOrThrow()
        }

        /**
         * Same as sortCourierSendTemplate, except every item is tagged TEMP_TYPE_POST.
         */
        suspend fun sortPostTemplate(sortIds: Map<Long, Int>) {
            API.sortSmsTemplate(sortIds.map {
                DispatchRepository.SmsSortItem(it.key, it.value, TEMP_TYPE_POST)
            }.toJson() ?: "").getDataOrThrow()
        }

        /**
         * A single id is sent as the scalar key "id", and anything else as the list "ids". For
         * example, [5] sends "id": 5, while [5, 6] sends "ids": [5, 6]. An empty array takes the
         * "ids" branch with an empty list.
         */
        suspend fun sendSms(ids: LongArray, templateId: Long) = API.smsNotifyAgain(
            mapOf(
                if (ids.size == 1) "id" to ids[0] else "ids" to ids.toMutableList(),
                "smstempid" to templateId
            ).toJson() ?: ""
        ).getDataOrThrow()

        /**
         * Deletion goes through the save-template endpoint. The opt "del" and delete 1 entries are
         * what mark the request as a delete, and tempType limits it to courier-send templates.
         */
        suspend fun delSmsTemplate(id: Long) = API.deleteSmsTemplate(
            mapOf(
                "opt" to "del",
                "delete" to 1,
                "id" to id,
                "tempType" to TEMP_TYPE_SMS
            ).toJson() ?: ""
        ).getDataOrThrow()

        /**
         * The fully qualified name is required here. An unqualified call inside the companion
         * would resolve to this member itself and recurse, because members of the implicit
         * receiver win over package-level functions.
         */
        suspend fun getTemplateConfig(
            noDesensitize: Boolean = false
        ) = com.eltara.courier.newcourier.module.dispatch.api.getTemplateConfig(noDesensitize)

        /**
         * Delegates to the package-level function of the same name, qualified for the same reason
         * as getTemplateConfig.
         */
        suspend fun getPkgCodeRule() = com.eltara.courier.newcourier.module.dispatch.api.getPkgCodeRule()

        suspend fun getSysConf() = withContext(Dispatchers.IO) {
            // A null map becomes emptyMap(), so callers can look up keys without a null check.
            // functionNotice below does the same.
            API.getSysConf().getDataOrThrow() ?: emptyMap()
        }

        suspend fun functionNotice() = withContext(Dispatchers.IO) {
            API.functionNotice().getDataOrThrow() ?: emptyMap()
        }

        suspend fun findStationInfo(kuaidicom: String, noDesensitize: Boolean = false) = withContext(Dispatchers.IO) {
            // When the server returns no data, the caller still gets a StationInfo, one that
            // carries only the requested kuaidicom.
            API.findStationInfo(mapOf("kuaidiCom" to kuaidicom).toJson()?: "", noDesensitize).getDataOrThrow() ?: StationInfo(kuaidicom = kuaidicom)
        }

        /**
         * openStation(StationInfo) and closeStation send identical requests through
         * syncStationInfo. Whether a station opens or closes therefore depends only on the fields
         * of the StationInfo passed in.
         */
        suspend fun openStation(stationInfo: StationInfo) = withContext(Dispatchers.IO) {
            API.syncStationInfo(stationInfo.toJson() ?: "").getDataOrThrow()
        }

        suspend fun closeStation(stationInfo: StationInfo) = withContext(Dispatchers.IO) {
            API.syncStationInfo(stationInfo.toJson() ?: "").getDataOrThrow()
        }

        /**
         * This overload is keyed only by company code. It uses the quick-sync endpoint and needs
         * no full StationInfo.
         */
        suspend fun openStation(comCode: String) = withContext(Dispatchers.IO) {
            API.openStation(mapOf("kuaidiCom" to comCode).toJson() ?: "").getDataOrThrow()
        }

        suspend fun batchOpenStation(stationInfo: StationInfo) = withContext(Dispatchers.IO) {
            // A null list from the server becomes an empty ArrayList through orEmpty.
            API.batchOpenStation(stationInfo.toJson() ?: "").getDataOrThrow().orEmpty()
        }

        // The two check helpers use getDataOrNull, so callers must handle a null result instead
        // of catching an error; a refused output throws, so the screen does not report success.
        suspend fun getCurrentScanOrder(kusidiNums: String) = withContext(Dispatchers.IO) {
            // The numbers string is sent as the single form field kuaidiNum.
            API.getCurrentScanOrder(kusidiNums).getDataOrNull()
        }

        suspend fun getInventoryCheckResult(kusidiNums: ArrayList<String>) = withContext(Dispatchers.IO) {
            // The list is serialized to a JSON array string and posted as kuaidiNums.
            API.getInventoryCheckResult(kusidiNums.toJson().toString()).getDataOrNull()
        }

        suspend fun requestInventoryOutput() = withContext(Dispatchers.IO) {
            API.requestInventoryOutput().getDataOrThrow()
        }

        /**
         * Delegates to the package-level function of the same name, qualified just as
         * getTemplateConfig is.
         */
        suspend fun queryInputOrderInfo(kdNum: String, kdCom: String?) = com.eltara.courier.newcourier.module.dispatch.api.queryInputOrderInfo(kdNum, kdCom)

        suspend fun queryMobileOrIntercept(kdNum: String, kdCom: String?) = withContext(Dispatchers.IO) {
            // type is fixed to 1, and a null kdCom is sent as an empty string. A null payload
            // becomes an EmptyDataError with a message, so callers receive a non-null KDNumInfo.
            API.queryMobileOrIntercept(
                mapOf("kuaidiNums" to kdNum, "kuaidiCom" to kdCom.orEmpty(), "type" to 1).toJson() ?: ""
            ).getDataOrThrow() ?: throw EmptyDataError("数据异常")
        }

        /**
         * This helper is not moved to Dispatchers.IO, so the MobileInfos lookups of the Android id
         * and the serial number run on the caller's dispatcher. The endpoint allows a null
         * MobileCheck, which is turned into EmptyDataError to keep the return type non-null.
         */
        suspend fun mobileCheck(mobile: String): MobileCheck = API.mobileCheck(
            mapOf("mobile" to mobile).toJson() ?: "",
            deviceCode = MobileInfos.getAndroidId(ContextUtils.getContext()),
            seria_number = MobileInfos.getSerialNumber()
        ).getDataOrThrow() ?: throw EmptyDataError()

        /**
         * Phones are joined with commas, so ["a", "b"] becomes "a,b". An empty list sends an empty
         * string.
         */
        suspend fun checkMobilesLoc(phones: List<String>) =
            API.checkMobilesLoc(phones.joinToString(",")).getDataOrThrow() ?: throw EmptyDataError()

        suspend fun commitOrder(inputOrder: InputOrder): Inventory? {
            // prepareJson runs before the switch to IO, on the caller's dispatcher. The Inventory
            // returned may be null.
            val json = inputOrder.prepareJson().toString()
            return withContext(Dispatchers.IO) { API.inputOrder2(json).getDataOrThrow() }
        }

        suspend fun batchCommitOrder(paramsList: List<InputOrder>): List<InboundPackage> = withContext(Dispatchers.IO) {
            // The JSON array is built by hand from each order's prepareJson text. Two orders give
            // "[{..},{..}]", and an empty list gives "[]".
            val response = API.batchCommitOrder(
                paramsList.joinToString(",", "[", "]") { it.prepareJson().toString() }
            )
            // The endpoint returns a raw String, so the envelope is parsed here. The anonymous
            // TypeToken subclass keeps the List<InboundPackage> element type, which Gson would
            // otherwise lose to erasure.
            val result: ApiDataResult<List<InboundPackage>> = Gson().fromJson(
                response,
                object : TypeToken<ApiDataResult<List<InboundPackage>>>() {}.type
            )
            result.getDataOrThrow() ?: emptyList()
        }

        suspend fun batchSendSms(
            normalTmpIds: ArrayList<String>,
            otherTmpIds: ArrayList<String>,
            normalTmp: Long,
            otherTmp: Long,
            second: Long,
            noticetype: Int
        ): Any {
            // The two id lists go under the separate keys ids and thirdids. The template ids are
            // converted to strings, while smsSendTime stays the raw Long and noticetype the Int.
            val params = HashMap<String, Any>().apply {
                this["ids"] = normalTmpIds
                this["thirdids"] = otherTmpIds
                this["smstempid"] = normalTmp.toString()
                this["thirdsmstempid"] = otherTmp.toString()
                this["smsSendTime"] = second
                this["noticetype"] = noticetype
            }.toJson() ?: ""
            return withContext(Dispatchers.IO) {
                // The ApiDataResult is returned as is, typed Any and not unwrapped, so checking
                // its status is left to the caller.
                API.batchSendSms(params)
            }
        }

        suspend fun fetchCompanyNoStreet() = withContext(Dispatchers.IO) {
            // Unlike fetchCompanyList, this sends a fixed JSON literal with hasAddrStreet 0 and no
            // status filter. The company names come back as plain strings.
            API.fetchCompanies("{\"hasAddrStreet\": 0, \"numType\": 1, \"rejectOnly\": 0}").getDataOrThrow() ?: emptyList()
        }

        /**
         * beginrow, limit and status are always present, with a null status sent as "". Every
         * other filter is added only when it is supplied.
         */
        suspend fun findList(
            offset: Int,
            limit: Int,
            status: String? = "INPUT",
            date: String? = null,
            comCode: String? = null,
            overtime: Boolean? = null,
            retentionDays: Pair<Int, Int>? = null,
            smsStatus: Int? = null,
            picflag: Int? = null,
            keyword: String? = null,
            chooseOutputDate: String? = null,
            outputor: String? = null
        ) = API.findList2(
            mutableMapOf<String, Any>(
                "beginrow" to offset,
                "limit" to limit
            ).apply {
                this["status"] = status ?: ""
                date.notNullOrEmpty { this["chooseDate"] = it }
                comCode.notNullOrEmpty { this["kuaidiCom"] = it }
                // The Boolean is sent as 1 or 0.
                overtime?.let { this["overtime"] = if (it) 1 else 0 }
                retentionDays?.let {
                    // Int.MIN_VALUE and Int.MAX_VALUE mark an open bound. For example, Pair(3,
                    // Int.MAX_VALUE) sends only minRetentionDays = 3, and Pair(Int.MIN_VALUE,
                    // Int.MAX_VALUE) sends neither key.
                    if (it.first != Int.MIN_VALUE) this["minRetentionDays"] = it.first
                    if (it.second != Int.MAX_VALUE) this["maxRetentionDays"] = it.second
                }
                // smsStatus is sent under the key smsFail.
                smsStatus?.let { this["smsFail"] = it }
                picflag?.let { this["picflag"] = it }
                keyword.notNullOrEmpty { this["keyword"] = it }
                chooseOutputDate.notNullOrEmpty { this["chooseOutputDate"] = it }
                outputor.notNullOrEmpty { this["outputor"] = it }
            }.toJson() ?: ""
        )

        /**
         * All five filter keys are always sent, with "" for null. optType takes only two values:
         * "INPUT" when status is "INPUT", and "OVER" for anything else, null included.
         */
        suspend fun getDispatchStatistics(
            offset: Int, limit: Int, status: String? = "INPUT",
            start: String? = null, end: String? = null, comCode: String? = null, employeeId: String? = null
        ) = API.getStatisticsDetailList(
            mutableMapOf<String, Any?>(
                "beginrow" to offset, "limit" to limit
            ).apply {
                put("kuaidiCom", comCode ?: "")
                put("optor", employeeId ?: "")
                put("optType", if (status == "INPUT") "INPUT" else "OVER")
                put("startDate", start ?: "")
                put("endDate", end ?: "")
            }.toJson() ?: ""
        )

        /**
         * Null arguments stay in the map as null values. A null count from the server becomes 0.
         */
        suspend fun getRejectedOrderNum(
            start: String? = null, end: String? = null, kuaidiCom: String? = null, outputor: String? = null
        ) = API.getRejectedOrderNum(
            mutableMapOf(
                "start" to start,
                "end" to end,
                "kuaidiCom" to kuaidiCom,
                "outputor" to outputor
            ).toJson() ?: ""
        ).getDataOrThrow() ?: 0

        suspend fun getStatisticsBrandList(
            start: String? = null, end: String? = null, statType: String? = null
        ) = API.getStatisticsBrandList(
            mutableMapOf(
                "start" to start, "end" to end, "statType" to statType
            ).toJson() ?: ""
        ).getDataOrThrow()

        suspend fun getStatisticsDateList(
            start: String? = null, end: String? = null, kuaidiCom: String? = null, statType: String? = null
        ) = API.getStatisticsDateList(
            mutableMapOf(
                "start" to start, "end" to end, "kuaidiCom" to kuaidiCom, "statType" to statType
            ).toJson() ?: ""
        ).getDataOrThrow()

        /**
         * Runs on the caller's dispatcher, and a null list becomes empty.
         */
        suspend fun fetchDateList(): List<String> = API.fetchFilterDate().getDataOrThrow() ?: emptyList()

        suspend fun fetchCompanyList(status: String) =
            withContext(Dispatchers.IO) {
                // Each returned name is wrapped in an ExpressCompany with only shortName set. A
                // null result from getDataOrNull yields an empty list.
                API.fetchCompanies(
                    mutableMapOf<String, Any?>(
                        "hasAddrStreet" to 1,
                        "numType" to 1,
                        "rejectOnly" to 0
                    ).also {
                        // status is non-null by type, so this check only drops the empty string.
                        // Passing "" sends just the three fixed flags.
                        if (!status.isNullOrEmpty()) {
                            it["status"] = status
                        }
                    }.toJson() ?: ""
                ).getDataOrNull()?.map { ExpressCompany(shortName = it) } ?: emptyList<ExpressCompany>()
            }

        /**
         * Parameter order distinguishes this overload from the other uploadOrderPic. It streams
         * the file unchanged under the field name "file" with opt "in", and guesses the MIME type
         * from the absolute path's extension.
         */
        suspend fun uploadOrderPic(id: Long, filePath: String) {
            withContext(Dispatchers.IO) {
                val path = File(filePath)
                API.sendOrderPic2(id, "in", MultipartBody.Part.createFormData("file", path.name,
                    path.asRequestBody(
                        getGuessMimeType(path.absolutePath).toMediaTypeOrNull()
                    )
                )).getDataOrThrow()
            }
        }

        /**
         * The ids, comment and status are packed into an OutputOrderReq. The resulting
         * OutputOrderResult is passed through checkOrThrow and returned.
         */
        suspend fun outputOrder(status: String, ids: List<Long>, comment: String? = null) =
            API.outputOrder2(
                OutputOrderReq(ids, comment, status).toJson() ?: ""
            ).checkOrThrow()

        /**
         * run simply wraps the keyword in a one-entry map. A null payload throws EmptyDataError.
         */
        suspend fun sameCustomer(keyword: String) = API.sameCustomer(
            keyword.run { mapOf("keyword" to this) }.toJson() ?: ""
        ).getDataOrThrow() ?: throw EmptyDataError()

        /**
         * Only the default style name is unwrapped with getDataOrThrow. The style list and the
         * input-phone settings below come back nullable through getDataOrNull.
         */
        suspend fun getPkgCodeStyleParams() = withContext(Dispatchers.IO) {
            API.getPkgCodeStyleParams().getDataOrThrow()
        }

        suspend fun getPkgCodeStyleList() = withContext(Dispatchers.IO) {
            API.getPkgCodeStyleList().getDataOrNull()
        }

        suspend fun getPkgInputPhoneParams() = withContext(Dispatchers.IO) {
            API.getPkgInputPhoneParams().getDataOrNull()
        }

        /**
         * Runs on the caller's dispatcher, and a null worker list becomes empty.
         */
        suspend fun getOutputNames() = API.getWorker().getDataOrThrow() ?: emptyList()

        // Falls back to a generic binary type when the file extension is unknown
        fun getGuessMimeType(path: String) =
            URLConnection.getFileNameMap().getContentTypeFor(path) ?: "application/octet-stream"

    }
    /**
     * Observable-returning endpoints such as this one are not called by the companion helpers,
     * which use the suspend variants.
     */
    @GET("/open/test/sendorder.do?method=findAllStationStatusV2")
    fun fetchAllStationStatus(): Observable<ApiDataResult<List<StationStatus>>>

    @GET("/open/test/sendorder.do?method=findDetail")
    fun findDetail(@Query("id") id: Long): Observable<ApiDataResult<DeliveryOrder>>

    @FormUrlEncoded
    @POST("/open/test/sendorder.do?method=modOrder")
    fun modOrder(
        @Field("id") id: Long,
        @Field("kuaidiCom") kuaidiCom: String?,
        @Field("recMobile") recMobile: String?,
        @Field("pickupCode") pickupCode: String?,
        @Field("smssend") smssend: Int,
        @Field("smstempid") smstempid: Long
    ): Observable<ApiDataResult<DeliveryOrder>>

    /**
     * Same endpoint as modOrder but without the recMobile field, so the request carries no phone
     * number.
     */
    @FormUrlEncoded
    @POST("/open/test/sendorder.do?method=modOrder")
    fun modOrderWithoutPhone(
        @Field("id") id: Long,
        @Field("kuaidiCom") kuaidiCom: String?,
        @Field("pickupCode") pickupCode: String?,
        @Field("smssend") smssend: Int,
        @Field("smstempid") smstempid: Long
    ): Observable<ApiDataResult<DeliveryOrder>>

    /**
     * outputOrder and outputOrder2 hit the same optend endpoint. The companion's outputOrder
     * helper calls outputOrder2.
     */
    @FormUrlEncoded
    @POST("/open/test/sendorder.do?method=optend")
    fun outputOrder(@Field("reqparams") reqParams: String): Observable<OutputOrderResult>

    @FormUrlEncoded
    @POST("/open/test/sendorder.do?method=optend")
    suspend fun outputOrder2(@Field("reqparams") reqParams: String): OutputOrderResult

    @FormUrlEncoded
    @POST("/open/test/sendorder.do?method=findlist")
    fun findList(@Field("reqparams") reqParams: String): Observable<ApiDataResult<List<DeliveryOrder>>>

    /**
     * The companion's findList returns this paging envelope to its caller unchanged.
     */
    @FormUrlEncoded
    @POST("/open/test/sendorder.do?method=findlist")
    suspend fun findList2(@Field("reqparams") reqParams: String): CommonPagingResult<DeliveryOrder>

    @FormUrlEncoded
    @POST("/open/test/smsapi.do?method=smsnoticelist")
    fun smstasklist(@Field("reqparams") reqParams: String): Observable<ApiDataResult<List<SmsRecord>>>

    @FormUrlEncoded
    @POST("/open/test/smsapi.do?method=resendsmsnoticelist")
    fun resendsmstasklist(@Field("reqparams") reqParams: String): Observable<ApiDataResult<Any>>

    @FormUrlEncoded
    @POST("/open/test/smsapi.do?method=getfailnotice")
    fun getfailnotice(@Field("reqparams") reqParams: String? = null): Observable<ApiDataResult<Int>>

    /**
     * The reqparams filter comes from fetchCompanyNoStreet or fetchCompanyList, and the names
     * arrive as plain strings.
     */
    @FormUrlEncoded
    @POST("/open/test/sendorder.do?method=getkuaidicombystatus")
    suspend fun fetchCompanies(@Field("reqparams") reqParams: String): ApiDataResult<List<String>>

    @POST("/app/sending/orderList/dateList")
    suspend fun fetchFilterDate(): ApiDataResult<List<String>>

    @Multipart
    @POST("/open/test/sendorder.do?method=sendorderpic")
    fun sendOrderPic(@Query("id") id: Long, @Query("opt") opt:String, @Part part: MultipartBody.Part): Observable<ApiDataResult<Any>>

    /**
     * Both uploadOrderPic overloads call this endpoint, one passing opt "upload" and the other
     * "in".
     */
    @Multipart
    @POST("/open/test/sendorder.do?method=sendorderpic")
    suspend fun sendOrderPic2(@Query("id") id: Long, @Query("opt") opt: String, @Part part: MultipartBody.Part): ApiDataResult<Any>

    /* 运单统计相关 */
    @FormUrlEncoded
    @POST("/app/sending/stat/days")
    suspend fun getStatisticsDateList(@Field("reqparams") reqParams: String): ApiDataResult<DispatchStatisticsSummary>

    @FormUrlEncoded
    @POST("/app/sending/stat/kuaidiComs")
    suspend fun getStatisticsBrandList(@Field("reqparams") reqParams: String): ApiDataResult<DispatchStatisticsSummary>

    @FormUrlEncoded
    @POST("/app/sending/stat/detaillist")
    suspend fun getStatisticsDetailList(@Field("reqparams") reqParams: String): CommonPagingResult<DeliveryOrder>

    @FormUrlEncoded
    @POST("/app/sending/getRejectCount")
    suspend fun getRejectedOrderNum(@Field("reqparams") reqParams: String): ApiDataResult<Int>

    /**
     * All three template types share this endpoint and differ only in tempType.
     */
    @GET("/open/test/smsapi.do?method=querytemplate")
    suspend fun fetchSmsTemplate(
        @Query("beginrow") beginrow: Int,
        @Query("limit") limit: Int,
        @Query("tempType") tempType: String,
        @Query("keyword") keyword: String?
    ): CommonPagingResult<SmsTemplate>

    @FormUrlEncoded
    @POST("/open/test/smsapi.do?method=savesmssign")
    fun saveSmsSign(@Field("smsSign") smsSign: String): Observable<ApiDataResult<Any>>

    @FormUrlEncoded
    @POST("/open/test/smsapi.do?method=savetemplate")
    suspend fun saveSmsTemplateNew(@Field("reqparams") reqParams: String): ApiDataResult<SmsTemplate>

    /**
     * Shares the savetemplate path with saveSmsTemplateNew. The opt and delete entries built by
     * delSmsTemplate are what make the request a delete.
     */
    @FormUrlEncoded
    @POST("/open/test/smsapi.do?method=savetemplate")
    suspend fun deleteSmsTemplate(@Field("reqparams") reqParams: String): ApiDataResult<SmsTemplate>

    @FormUrlEncoded
    @POST("/open/test/smsapi.do?method=sorttemplate")
    suspend fun sortSmsTemplate(@Field("reqparams") reqParams: String): ApiDataResult<Any>

    @FormUrlEncoded
    @POST("/open/test/smsapi.do?method=setUserConf")
    suspend fun requestSaveShopInfo(
        @Field("reqparams") reqParams: String
    ): ApiDataResult<Any>

    /**
     * noDesensitize is sent as the query value true or false.
     */
    @GET("/open/test/smsapi.do?method=getuserconf")
    suspend fun getTemplateConfig(
        @Query("noDesensitize") noDesensitize: Boolean = false
    ): ApiDataResult<Map<String, String>>

    //批量型打开关闭
    @FormUrlEncoded
    @POST("/app/sending/batch/station/sync")
    suspend fun batchOpenStation(@Field("reqparams") reqParams: String): ApiDataResult<ArrayList<StationOpenResult>>

    @FormUrlEncoded
    @POST("/open/test/sendorder.do?method=smsnotifyagain")
    suspend fun smsNotifyAgain(@Field("reqparams") reqParams: String): ApiDataResult<Any>

    @GET("/app/sending/getWorker")
    suspend fun getWorker(): ApiDataResult<List<OutputName>>

    @POST("/app/sending/pickupCode/config/get")
    suspend fun getPkgCodeRule(): ApiDataResult<CustomCodeRule>

    @GET("/open/test/template.do?method=getDefaultParcelCodeTemplateName")
    suspend fun getPkgCodeStyleParams(): ApiDataResult<String>

    @GET("/open/test/template.do?method=listParcelCodeTemplate")
    suspend fun getPkgCodeStyleList(): ApiDataResult<ArrayList<PkgCodeStyleData>>

    @GET("/open/test/template.do?method=saveParcelCodeTemplate")
    suspend fun uploadPkgCodeStyle(
        @Query("tempId") tempId: String,
        @Query("tempConf") tempConf: String
    ): ApiDataResult<Any>

    @POST("/app/sending/queryMobile/setting/get")
    suspend fun getPkgInputPhoneParams(): ApiDataResult<PkgInputPhoneParamsData>

    @FormUrlEncoded
    @POST("/app/sending/queryMobile/setting/save")
    suspend fun setPkgInputPhoneParams(@Field("reqparams") reqParams: String): ApiDataResult<Boolean>

    @FormUrlEncoded
    @POST("/app/sending/pickupCode/config/set")
    suspend fun savePkgCodeRule(@Field("reqparams") reqParams: String): ApiDataResult<Any>

    @GET("/open/test/sendorder.do?method=getsysconf")
    suspend fun getSysConf(): ApiDataResult<Map<String, String>>

    @GET("/app/sending/functionNotice")
    suspend fun functionNotice(): ApiDataResult<Map<String, String>>

    /**
     * noDesensitize travels as its own form field alongside reqparams.
     */
    @FormUrlEncoded
    @POST("/open/test/sendorder.do?method=findStationInfo")
    suspend fun findStationInfo(
        @Field("reqparams") reqParams: String,
        @Field("noDesensitize") noDesensitize: Boolean = false
    ): ApiDataResult<StationInfo>

    @FormUrlEncoded
    @POST("/app/sending/station/quick/sync")
    suspend fun openStation(@Field("reqparams") reqParams: String): ApiDataResult<Any>

    @FormUrlEncoded
    @POST("/open/test/sendorder.do?method=syncStationInfo")
    suspend fun syncStationInfo(@Field("reqparams") reqParams: String): ApiDataResult<StationInfo>

    @GET("/open/test/mktcourier/worker.do?method=checkmanagerauth")
    suspend fun checkManagerAuth2(): ApiDataResult<Int>

    /**
     * Returns the raw body as a String with no ApiDataResult envelope. titleNotice,
     * batchCommitOrder, getYunHuUnitPrice and sendSms are typed the same way.
     */
    @GET("/app/sending/checkBeforeInput")
    suspend fun checkBeforeInput(): String

    @FormUrlEncoded
    @POST("/open/test/sendorder.do?method=inputorder")
    suspend fun inputOrder2(@Field("reqparams") reqParams: String): ApiDataResult<Inventory>

    /**
     * Typed as String so the companion's batchCommitOrder can parse the envelope itself with Gson.
     */
    @FormUrlEncoded
    @POST("/app/sending/batchCommitOrder")
    suspend fun batchCommitOrder(@Field("reqparams") reqParams: String): String

    @FormUrlEncoded
    @POST("/app/sending/batchSmsNotice")
    suspend fun batchSendSms(@Field("reqparams") reqparams: String): ApiDataResult<Any>

    @FormUrlEncoded
    @POST("/open/test/sendorder.do?method=getnextcode")
    suspend fun getNextPackageCode2(@Field("reqparams") reqParams: String): ApiDataResult<String>

    @GET("/app/sending/input/titleNotice")
    suspend fun titleNotice(): String

    @FormUrlEncoded
    @POST("/app/sending/order/opt/check/sameCustomer")
    suspend fun sameCustomer(@Field("reqparams") reqParams: String): ApiDataResult<QuerySameCustomer>

    /* 盘点 */
    @FormUrlEncoded
    @POST("/open/test/sendorder.do?method=checkCheckNum")
    suspend fun getCurrentScanOrder(@Field("kuaidiNum") kuaidiNums: String = ""): ApiDataResult<InventoryCheckScanData>

    /**
     * The field name here is the plural kuaidiNums, while getCurrentScanOrder posts kuaidiNum.
     */
    @FormUrlEncoded
    @POST("/open/test/sendorder.do?method=checkStatistic")
    suspend fun getInventoryCheckResult(@Field("kuaidiNums") kuaidiNums: String = ""): ApiDataResult<InventoryCheckResultData>

    /**
     * Takes no parameters and sends no form body. The companion's requestInventoryOutput unwraps
     * the result with getDataOrThrow.
     */
    @POST("/open/test/sendorder.do?method=checkOutput")
    suspend fun requestInventoryOutput(): ApiDataResult<InventoryCheckResultData>

    @GET("/app/sending/order/recMobile/query")
    suspend fun queryInputOrderInfo(@Query("reqparams") reqParams: String): ApiDataResult<KDNumInfo>

    /**
     * This endpoint and queryInputOrderInfo both return KDNumInfo. Both pass reqparams as a query
     * parameter on a GET, so Retrofit URL-encodes the JSON.
     */
    @GET("/app/sending/queryMobileOrIntercept")
    suspend fun queryMobileOrIntercept(@Query("reqparams") reqParams: String): ApiDataResult<KDNumInfo>

    /**
     * The companion's mobileCheck fills deviceCode and seria_number from MobileInfos.
     */
    @GET("/app/sending/batchOrder/mobileCheck")
    suspend fun mobileCheck(
        @Query("reqparams") reqParams: String,
        @Query("deviceCode") deviceCode: String,
        @Query("seria_number") seria_number: String
    ): ApiDataResult<MobileCheck?>

    /**
     * Observable and suspend forms of the same inputmobilescheck call. The companion's
     * checkMobilesLoc uses the suspend form.
     */
    @GET("/open/test/sendorder.do?method=inputmobilescheck")
    fun getMobileLocation(@Query("phones") phones: String): Observable<ApiDataResult<List<MobilePhone>>>

    @GET("/open/test/sendorder.do?method=inputmobilescheck")
    suspend fun checkMobilesLoc(@Query("phones") phones: String): ApiDataResult<List<MobilePhone>>

    /**
     * Observable twin of getNextPackageCode2, posting to the same getnextcode endpoint.
     */
    @FormUrlEncoded
    @POST("/open/test/sendorder.do?method=getnextcode")
    fun getNextPackageCode(@Field("reqparams") reqParams: String): Observable<ApiDataResult<String>>

    @GET("/open/test/smsChargeMsg.do?method=getYunhuRechargeMessage")
    suspend fun getYunHuUnitPrice(): String

    /**
     * getSmsCount and getSmsCount2 call the same smsleft endpoint, as an Observable and a suspend
     * function respectively.
     */
    @GET("/open/test/smsapi.do?method=smsleft")
    fun getSmsCount(): Observable<SmsLeftRes>

    @GET("/open/test/smsapi.do?method=smsleft")
    suspend fun getSmsCount2(): SmsLeftRes

    /**
     * @param type  短信渠道，默认 1
     */
    @FormUrlEncoded
    @POST("/open/test/smsapi.do?method=sendsms")
    suspend fun sendSms(
        @Field("content") content: String?,
        @Field("tempid") tempId: String?,
        @Field("setnum") setNum: Int,
        @Field("noticeChanel") type: Int = 1,
        @Field("mobiles") mobiles: String
    ): String

    @POST("/open/test/sendorder.do?method=outputbykuaidinum")
    fun outputByCourierNumber(
        @Query("id") id: Long,
        @Query("status") status: String,
        @Query("uploadPic") uploadPic: Int
    ): Observable<ApiDataResult<Any>>

    @Multipart
    @POST("/open/test/sendorder.do?method=outputbykuaidinum")
    fun outputByCourierNumber(
        @Query("id") id: Long,
        @Query("status") status: String,
        @Query("uploadPic") uploadPic: Int,
        @Part part: MultipartBody.Part
    ): Observable<ApiDataResult<Any>>

    /**
     * Only shortName is required. fetchCompanyList builds its instances with code left null.
     */
    data class ExpressCompany(
        val code: String? = null,
        val shortName: String
    )

    data class Mobile(
        val phone: String,
        val seq: String
    )

}
