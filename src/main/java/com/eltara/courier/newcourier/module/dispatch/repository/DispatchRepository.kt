/*
 * Wraps the dispatch service calls for package codes, SMS sending and templates, order lookup,
 * check-out and photo upload, each returning either an RxJava 1 Observable or a suspend result
 * computed on Dispatchers.IO. Request bodies are mostly built as Kotlin maps or request objects
 * turned into JSON strings with toJson, and a null JSON string becomes an empty string. Several
 * operations come in pairs: an Observable form chained through ApiCheckResultFunc and a suspend
 * form that relies on dataOrThrow, checkOrThrow or ServerCodeError.check. The object holds no
 * mutable state; sendSms is the one place that also writes to the local database.
 * outputByCourierNumber chains getOrderList into the check-out call, so its result depends on how
 * many orders the lookup returns.
 */
package com.eltara.courier.newcourier.module.dispatch.repository

import android.content.Context
import com.eltara.courier.base.api.ApiCheckResultFunc
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.error.CustomError
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.util.BitmapUtil
import com.eltara.courier.base.util.ImageUtil
import com.eltara.courier.newcourier.module.coupon.entity.DeliveryOrder
import com.eltara.courier.newcourier.module.dispatch.api.DispatchService
import com.eltara.courier.newcourier.module.dispatch.api.OutputOrderReq
import com.eltara.courier.newcourier.module.dispatch.api.OutputOrderResult
import com.eltara.courier.newcourier.module.dispatch.api.SmsLeftRes
import com.eltara.courier.newcourier.module.dispatch.api.StationStatus
import com.eltara.courier.newcourier.module.dispatch.entity.MobilePhone
import com.eltara.courier.newcourier.module.dispatch.entity.SmsRecord
import com.eltara.courier.newcourier.module.dispatch.entity.SmsTemplate
import com.eltara.courier.sms.PhoneItem
import com.eltara.data.api.ServiceOfJ
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.db.sqlite.DBHelper
import java.io.File
import java.net.URLConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Singleton with no mutable fields, so every method can be called from any thread without setup.
 */
object DispatchRepository {
    /**
     * Every call goes through this service except removeSmsHistory, which uses ServiceOfJ.API.
     */
    val API = DispatchService.API
    /**
     * Codes carried by CustomError out of outputByCourierNumber, so callers can tell zero matching
     * orders from several.
     */
    const val ERROR_HAS_NO_ORDER = "ERROR_HAS_NO_ORDER"
    const val ERROR_HAS_MORE_THAN_ONE = "ERROR_HAS_MORE_THAN_ONE"

    /**
     * Pairs a template id with its sort position and template type.
     */
    data class SmsSortItem(
        val id: Long,
        val sort: Int,
        val tempType: String,
    )

    /**
     * Suspend form of getPackageCodeTail: frame "A" and area "3" are sent with start "A" and
     * middle "3", and null data comes back as an empty string.
     */
    suspend fun getPackageCodeTail2(frame: String, area: String): String {
        return withContext(Dispatchers.IO) {
            API.getNextPackageCode2(
                mapOf(
                    "start" to frame,
                    "middle" to area
                ).toJson().orEmpty()
            ).dataOrThrow.orEmpty()
        }
    }

    /**
     * No schedulers are set, so the request runs on whichever thread subscribes.
     */
    fun getPackageCodeTail(
        frame: String,
        area: String
    ): Observable<ApiDataResult<String>> {
        return API.getNextPackageCode(
            mapOf(
                "start" to frame,
                "middle" to area
            ).toJson().orEmpty()
        ).flatMap(
            ApiCheckResultFunc()
        )
    }

    fun getSmsCount(): Observable<SmsLeftRes> {
        return API.getSmsCount().flatMap(ApiCheckResultFunc())
    }

    /**
     * The value returned by checkOrThrow is the result.
     */
    suspend fun getSmsCount2(): SmsLeftRes {
        return withContext(Dispatchers.IO) {
            API.getSmsCount2().checkOrThrow()
        }
    }

    /**
     * 获取云互短信单价
     */
    suspend fun getYunHuUnitPrice(): Double {
        // The raw response is wrapped in JsonResult and read by hand; only a missing "data" object
        // falls back to 0.0.
        return withContext(Dispatchers.IO) {
            val jsonResult = JsonResult(API.getYunHuUnitPrice())
            jsonResult.optJSONObject("data")?.optDouble("unitPrice") ?: 0.0
        }
    }

    /**
     * opreason是出库备注，operateName是具体的出库操作
     */
    fun outputOrder(
        status: String,
        ids: List<Long>,
        comment: String? = null
    ): Observable<OutputOrderResult> {
        // Unlike most Observables here, this one subscribes on io and delivers on the main thread,
        // so subscribers can touch the UI directly.
        return API.outputOrder(
            OutputOrderReq(orderList = ids, opreason = comment, operateName = status).toJson()
                .orEmpty()
        ).flatMap(ApiCheckResultFunc())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends the same request as outputOrder, but the JSON is built on the caller's thread and only
     * the network call moves to IO.
     */
    suspend fun outputOrder2(
        status: String,
        ids: List<Long>,
        comment: String? = null
    ): OutputOrderResult {
        val reqParams = OutputOrderReq(
            orderList = ids,
            opreason = comment,
            operateName = status
        ).toJson()
            .orEmpty()
        return withContext(Dispatchers.IO) {
            val outputOrder2 = API.outputOrder2(reqParams)
            // ServerCodeError.check yields an error object or null; a non-null error is thrown, so
            // only a response that passes the check is returned.
            outputOrder2.run { ServerCodeError.check(this)?.run { throw this } }
            outputOrder2
        }
    }

    /**
     * 后端处理成功后会落库
     */
    suspend fun sendSms(
        content: String?,
        tempId: String?,
        setNum: Int,
        type: Int,
        phones: List<PhoneItem>
    ) {
        withContext(Dispatchers.IO) {
            // Each PhoneItem becomes an object with "seq" from its code and "phone"; two items
            // give a two-element array.
            val phonesJson = phones.map {
                mapOf("seq" to it.code, "phone" to it.phone)
            }.toJson().orEmpty()
            // The response is checked before its data is read, so nothing is saved for a response
            // that fails the check.
            val jsonResult =
                JsonResult(API.sendSms(content, tempId, setNum, type, phonesJson)).apply {
                    checkOrThrow()
                }
            jsonResult.run {
                // A null "data" array ends the block with nothing saved; otherwise every element
                // is stored through DBHelper using the application context.
                val jsonArray = optJSONArrayOrThrow("data") ?: return@withContext
                for (index in 0 until jsonArray.length()) {
                    val jsonObject = jsonArray.optJSONObject(index)
                    DBHelper.saveSmsHistoryItem(BaseApplication.get(), jsonObject)
                }
            }
        }
    }

    fun fetchAllStationStatus(): Observable<ApiDataResult<List<StationStatus>>> {
        return API.fetchAllStationStatus().flatMap(ApiCheckResultFunc())
    }

    /**
     * offset is sent as "beginrow"; picflag defaults to 0 when callers omit it.
     */
    fun getOrderList(
        status: String,
        offset: Int,
        limit: Int,
        keyword: String,
        picflag: Int = 0,
    ): Observable<ApiDataResult<List<DeliveryOrder>>> {
        return API.findList(
            mapOf(
                "status" to status,
                "beginrow" to offset,
                "limit" to limit,
                "keyword" to keyword,
                "picflag" to picflag
            ).toJson().orEmpty()
        ).flatMap(
            ApiCheckResultFunc()
        )
    }

    fun sendOrderPic(
        context: Context,
        id: Long,
        opt: String,
        filePath: String,
    ): Observable<ApiDataResult<Any>> {
        // Preparing the image inside Observable.create keeps decoding and compression on the io
        // scheduler; any exception goes to onError, so the chain fails instead of throwing.
        return Observable.create<MultipartBody.Part> { subscriber ->
            try {
                subscriber.onStart()
                // The bitmap is loaded with bounds 1000 and 1000 before being encoded to bytes.
                val bitmap = BitmapUtil.loadCompressedBitmap(filePath, 1000, 1000)
                val byteArray = BitmapUtil.toByteArray(bitmap, 100, true)
                val fileName = File(filePath).name
                // The MIME type comes from the file name and falls back to
                // application/octet-stream.
                val mediaType =
                    getGuessMimeType(File(filePath).name).toMediaTypeOrNull()
                val requestFile = RequestBody.create(mediaType, byteArray)
                // The file name serves as both the form field name and the uploaded file name; one
                // part is emitted, then the stream completes.
                subscriber.onNext(
                    MultipartBody.Part.createFormData(
                        fileName,
                        fileName,
                        requestFile
                    )
                )
                subscriber.onCompleted()
            } catch (e: Exception) {
                subscriber.onError(e)
            }
        }.flatMap {
            // The single part is handed to the upload call, and its response goes to the
            // subscriber on the main thread.
            API.sendOrderPic(id, opt, it)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    suspend fun sendOrderPic2(
        id: Long,
        opt: String,
        filePath: String,
    ) {
        withContext(Dispatchers.IO) {
            // The form field is named "file"; a null part raises RuntimeException before any
            // network call is made.
            val part = ImageUtil.createFormData("file", filePath)
                ?: throw RuntimeException("上传失败")
            API.sendOrderPic2(id, opt, part).dataOrThrow
        }
    }


    /**
     * Looks the name up in the JDK file name map, which goes by extension, so "a.jpg" usually
     * gives "image/jpeg" while an unknown extension gives null and then the octet-stream default.
     */
    private fun getGuessMimeType(path: String): String {
        val contentType = URLConnection.getFileNameMap().getContentTypeFor(path)
        return if (contentType == null) "application/octet-stream" else contentType
    }

    fun outputByCourierNumber(
        courierNumber: String,
        file: File?
    ): Observable<ApiDataResult<Any>> {
        // Only the first 20 orders with status "INPUT" matching the courier number are fetched,
        // and exactly one match is required to go on.
        return getOrderList("INPUT", 0, 20, courierNumber).flatMap {
            val orders = it.data.orEmpty()
            when {
                // An empty list ends the chain with ERROR_HAS_NO_ORDER.
                orders.isEmpty() -> {
                    //没有待出库的订单
                    return@flatMap Observable.error(CustomError(ERROR_HAS_NO_ORDER))
                }
                // Three matches, for example, end the chain with ERROR_HAS_MORE_THAN_ONE, and the
                // matched list travels in the error for the caller to choose from.
                orders.size > 1 -> {
                    //匹配到多个订单，交由调用方处理
                    return@flatMap Observable.error(CustomError(ERROR_HAS_MORE_THAN_ONE, orders))
                }
                else -> {
                    val order = orders[0]
                    // A file that exists is sent as a multipart part with uploadPic 1; a null or
                    // missing file sends uploadPic 0 and no part.
                    if (file?.exists() == true) {
                        val requestFile = RequestBody.create(
                            "multipart/form-data".toMediaTypeOrNull(),
                            file
                        )
                        return@flatMap API.outputByCourierNumber(
                            order.id,
                            status = "RECEIVE",
                            uploadPic = 1,
                            part = MultipartBody.Part.createFormData(
                                file.name,
                                file.name,
                                requestFile
                            )
                        )
                    } else {
                        return@flatMap API.outputByCourierNumber(
                            order.id,
                            status = "RECEIVE",
                            uploadPic = 0,
                        )
                    }
                }
            }
        }
    }

    /**
     * Same upload rules as outputByCourierNumber, but for a known id with no lookup, and the
     * response also passes through ApiCheckResultFunc.
     */
    fun outputByOrderId(
        id: Long,
        file: File?
    ): Observable<ApiDataResult<Any>> {
        return when {
            file?.exists() == true -> {
                val requestFile = RequestBody.create(
                    "multipart/form-data".toMediaTypeOrNull(),
                    file
                )
                API.outputByCourierNumber(
                    id,
                    status = "RECEIVE",
                    uploadPic = 1,
                    part = MultipartBody.Part.createFormData(
                        file.name,
                        file.name,
                        requestFile
                    )
                )
            }
            else -> {
                API.outputByCourierNumber(
                    id,
                    status = "RECEIVE",
                    uploadPic = 0,
                )
            }
        }.flatMap(ApiCheckResultFunc())
    }

    suspend fun checkManagerAuth(): Boolean {
        return withContext(Dispatchers.IO) {
            // Null data counts as 0, so only a value of exactly 1 returns true.
            val result = API.checkManagerAuth2().dataOrThrow ?: 0
            result == 1
        }
    }

    suspend fun saveShopInfo(phone: String, address: String): Any? {
        // Builds two key/value entries, the address under SENDGOTADDR and the phone under
        // SENDGOTMOBILE, sent together as one JSON array.
        val list = ArrayList<Map<String, String?>>().apply {
            add(
                mapOf(
                    "key" to "SENDGOTADDR",
                    "value" to address,
                )
            )
            add(
                mapOf(
                    "key" to "SENDGOTMOBILE",
                    "value" to phone,
                )
            )
        }
        val subItems = list.toJson().orEmpty()
        return withContext(Dispatchers.IO) {
            API.requestSaveShopInfo(subItems).dataOrThrow
        }
    }

    /**
     * Values sent as tempType; the four template methods differ only in this value and in whether
     * an id is sent.
     */
    private const val TEMP_TYPE_COURIERSEND = "COURIERSEND"
    private const val TEMP_TYPE_GOTNOTIFY = "GOTNOTIFY"

    suspend fun addCourierSendTemplateNew(
        sms: String,
        name: String = ""
    ): SmsTemplate {
        // opt "add" with no id creates a template; a null response body becomes EmptyDataError, so
        // the returned template is never null.
        val json = mapOf(
            "opt" to "add",
            "sms" to sms,
            "tempType" to TEMP_TYPE_COURIERSEND,
            "name" to name
        ).toJson().orEmpty()
        return withContext(Dispatchers.IO) {
            API.saveSmsTemplateNew(json).dataOrThrow ?: throw EmptyDataError()
        }
    }

    suspend fun addPostTemplateNew(
        sms: String,
        name: String = ""
    ): SmsTemplate {
        // Same as addCourierSendTemplateNew but with tempType GOTNOTIFY.
        val json = mapOf(
            "opt" to "add",
            "sms" to sms,
            "tempType" to TEMP_TYPE_GOTNOTIFY,
            "name" to name
        ).toJson().orEmpty()
        return withContext(Dispatchers.IO) {
            API.saveSmsTemplateNew(json).dataOrThrow ?: throw EmptyDataError()
        }
    }

    suspend fun updateCourierSendTemplateNew(
        id: Long,
        sms: String,
        name: String = ""
    ): SmsTemplate {
        // opt "upd" plus the template id targets an existing template; name defaults to an empty
        // string.
        val json = mapOf(
            "opt" to "upd",
            "id" to id,
            "sms" to sms,
            "tempType" to TEMP_TYPE_COURIERSEND,
            "name" to name
        ).toJson().orEmpty()
        return withContext(Dispatchers.IO) {
            API.saveSmsTemplateNew(json).dataOrThrow ?: throw EmptyDataError()
        }
    }

    suspend fun updatePostTemplateNew(
        id: Long,
        sms: String,
        name: String = ""
    ): SmsTemplate {
        // Update counterpart for GOTNOTIFY templates, with the same null handling as the other
        // three.
        val json = mapOf(
            "opt" to "upd",
            "id" to id,
            "sms" to sms,
            "tempType" to TEMP_TYPE_GOTNOTIFY,
            "name" to name
        ).toJson().orEmpty()
        return withContext(Dispatchers.IO) {
            API.saveSmsTemplateNew(json).dataOrThrow ?: throw EmptyDataError()
        }
    }

    fun saveSmsSign(smsSign: String): Observable<ApiDataResult<Any>> {
        return API.saveSmsSign(smsSign)
            .flatMap(ApiCheckResultFunc())
    }

    fun getMobilesLocation(phones: List<String>): Observable<ApiDataResult<List<MobilePhone>>> {
        // Numbers are joined with commas, so ["a", "b"] is sent as "a,b" in one request.
        return API.getMobileLocation(phones.joinToString(",")).flatMap(ApiCheckResultFunc())
    }

    fun fetchOrderDetail(id: Long): Observable<ApiDataResult<DeliveryOrder>> {
        return API.findDetail(id).flatMap(
            ApiCheckResultFunc()
        )
    }

    fun modOrder(
        id: Long,
        kuaidiCom: String?,
        recMobile: String?,
        pickupCode: String?,
        smssend: Int,
        smstempid: Long
    ): Observable<ApiDataResult<DeliveryOrder>> {
        // Sends recMobile along with the other fields, while modOrderWithoutPhone leaves it out.
        return API.modOrder(id, kuaidiCom, recMobile, pickupCode, smssend, smstempid)
            .flatMap(
                ApiCheckResultFunc()
            )
    }

    fun modOrderWithoutPhone(
        id: Long,
        kuaidiCom: String?,
        pickupCode: String?,
        smssend: Int,
        smstempid: Long
    ): Observable<ApiDataResult<DeliveryOrder>> {
        return API.modOrderWithoutPhone(id, kuaidiCom, pickupCode, smssend, smstempid).flatMap(
            ApiCheckResultFunc()
        )
    }

    //短信记录
    fun fetchSmsTaskListByStatus(
        status: String,
        beginrow: Int,
        limit: Int,
        type: String,
        start: String,
        end: String
    ): Observable<ApiDataResult<List<SmsRecord>>> {
        // Filters by status and by the start and end range; the keyword variant below sends
        // neither.
        return API.smstasklist(
            mapOf(
                "status" to status,
                "beginrow" to beginrow,
                "limit" to limit,
                "noticeType" to type,
                "start" to start,
                "end" to end,
            ).toJson().orEmpty()
        ).flatMap(ApiCheckResultFunc())
    }

    //短信记录
    fun fetchSmsTaskListByKeyword(
        keyword: String,
        beginrow: Int,
        limit: Int,
        type: String,
    ): Observable<ApiDataResult<List<SmsRecord>>> {
        // Same endpoint as fetchSmsTaskListByStatus, with keyword in place of status and the date
        // range.
        return API.smstasklist(
            mapOf(
                "keyword" to keyword,
                "beginrow" to beginrow,
                "limit" to limit,
                "noticeType" to type,
            ).toJson().orEmpty()
        ).flatMap(ApiCheckResultFunc())
    }

    fun resendSmsTaskList(
        ids: List<Long>,
        noticeChanel: Int = 6
    ): Observable<ApiDataResult<Any>> {
        // noticeChanel defaults to 6 when the caller omits it.
        return API.resendsmstasklist(
            mapOf(
                "ids" to ids,
                "noticeChanel" to noticeChanel
            ).toJson().orEmpty()
        ).flatMap(ApiCheckResultFunc())
    }

    fun removeSmsHistory(ids: List<Long>): Observable<ApiDataResult<Any?>> {
        // The ids are sent as one JSON array in a single request.
        return ServiceOfJ.API.removeSMSHistoryByIds(mapOf("ids" to ids).toJson().orEmpty()).flatMap(
            ApiCheckResultFunc()
        )
    }

    fun checkHasFailNotice(lastTime: Long = -1): Observable<ApiDataResult<Int>> {
        // -1 means no time was given and the request goes without a body; any other value, 0
        // included, is sent as "lastTime".
        return if (lastTime != -1L) {
            val json = mapOf("lastTime" to lastTime).toJson().orEmpty()
            API.getfailnotice(json).flatMap(ApiCheckResultFunc())
        } else {
            API.getfailnotice().flatMap(ApiCheckResultFunc())
        }
    }
}
