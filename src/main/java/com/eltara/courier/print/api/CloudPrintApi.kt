/*
 * Exposes cloud printing as suspending calls. Most functions in the companion switch to
 * Dispatchers.IO and pass their arguments to a same-named top-level function imported under a
 * Block alias, so blocking network work never runs on the caller's dispatcher. The two add-printer
 * calls are the exception: they call the API_CP client directly. checkResult turns a fixed set of
 * server codes into EleAccountAuthError before handing everything else to checkOrThrow. The
 * saved-printer helpers keep one serialized CloudPrinter per scene in UserPref. No call order is
 * enforced here, so sequencing such as checking a printer before printing is up to callers.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.print.data.BoxDetail
import com.eltara.courier.print.data.CheckCNFreePrintData
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.data.CloudTemplate
import com.eltara.courier.print.params.PickupCodeParams
import com.eltara.courier.print.params.StampParams
import com.eltara.courier.print.params.StickerParams
import com.eltara.courier.print.scene.error.EleAccountAuthError
import com.eltara.courier.print.api.batchPrintPickupCode as batchPrintPickupCodeBlock
import com.eltara.courier.print.api.checkCNCloudPrinter as checkCNCloudPrinterBlock
import com.eltara.courier.print.api.checkCNCloudPrinterForPrint as checkCNCloudPrinterForPrintBlock
import com.eltara.courier.print.api.checkFreePrintTime as checkFreePrintTimeBlock
import com.eltara.courier.print.api.checkStampIsEnough as checkStampIsEnoughBlock
import com.eltara.courier.print.api.checkTemplateSize as checkTemplateSizeBlock
import com.eltara.courier.print.api.fetchExpressInfo as fetchExpressInfoBlock
import com.eltara.courier.print.api.fetchExpressInfoNew as fetchExpressInfoNewBlock
import com.eltara.courier.print.api.findCloudTemplate as findCloudTemplateBlock
import com.eltara.courier.print.api.findOrderInfoByExpId as findOrderInfoByExpIdBlock
import com.eltara.courier.print.api.getCloudPrinters as getCloudPrintersBlock
import com.eltara.courier.print.api.getNeedChargeMachine as getNeedChargeMachineBlock
import com.eltara.courier.print.api.printBottomSheet as printBottomSheetBlock
import com.eltara.courier.print.api.printOrderByPrinter as printOrderBlock
import com.eltara.courier.print.api.printOrderByParams as printOrderMapBlock
import com.eltara.courier.print.api.printOrderNew as printOrderNewBlock
import com.eltara.courier.print.api.printOtherCloudPrinter as printOtherCloudPrinterBlock
import com.eltara.courier.print.api.printStamp as printStampBlock
import com.eltara.courier.print.api.printSticker as printStickerBlock
import com.eltara.courier.print.api.queryDefaultEleBillAccount as queryDefaultEleBillAccountBlock
import com.eltara.courier.print.api.queryDefaultEleType as queryDefaultEleTypeBlock
import com.eltara.courier.print.api.requestChargeMachine as requestChargeMachineBlock
import com.eltara.courier.print.api.requestPrintVerifyCode as requestPrintVerifyCodeBlock
import com.eltara.courier.print.api.searchCloudPrinter as searchCloudPrinterBlock
import com.eltara.courier.print.api.singlePrintPickupCode as singlePrintPickupCodeBlock
import com.eltara.courier.print.api.stopPrintPickupCode as stopPrintPickupCodeBlock
import com.eltara.courier.print.api.stopPrintStamp as stopPrintStampBlock
import com.eltara.courier.print.api.updateDirection as updateDirectionBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Declares no members of its own and serves only as a namespace for the companion object's
 * functions and clients.
 */
interface CloudPrintApi {

    companion object {

        /**
         * UserPref key under which the printer for every sceneType other than 1 is stored.
         */
        private const val CLOUD_PRINTER_INFO = "printer_info"

        /**
         * UserPref key reserved for sceneType 1, so the dispatch scene and all other scenes each
         * remember their own printer.
         */
        private const val CLOUD_PRINTER_DISPATCH = "cloud_printer_dispatch"

        //新版云打印api
        val API_CP: ICloudPrintApi = ApiService.create("https://cp.cloudprint.example", ICloudPrintApi::class.java)

        /**
         * Module-internal client built against ApiService.HTTP_BASE_URL_C rather than the host
         * API_CP uses; both are created once, when the companion initializes.
         */
        internal val API_C: ICloudPrintApi = ApiService.create(ApiService.HTTP_BASE_URL_C, ICloudPrintApi::class.java)

        suspend fun findCloudTemplate(
            comCode: String,
            elecType: String? = null
        ): CloudTemplate? {
            // A null elecType becomes an empty string here, so the block always receives a
            // non-null String.
            return withContext(Dispatchers.IO) {
                findCloudTemplateBlock(comCode, elecType ?: "")
            }
        }

        /**
         * 搜索云打印
         */
        suspend fun searchCloudPrinter(siid: String): List<BoxDetail> {
            return withContext(Dispatchers.IO) {
                searchCloudPrinterBlock(siid)
            }
        }

        suspend fun addCloudPrinter(name: String, siid: String): Any? {
            return withContext(Dispatchers.IO) {
                // Calls API_CP directly instead of going through a Block function, and returns
                // whatever dataOrThrow yields from the response.
                API_CP.addCloudPrinter(name = name, siid = siid).dataOrThrow
            }
        }

        suspend fun addOthersCloudPrinter(siid: String, printerPlatform: String, verifyCode: String): Any? {
            return withContext(Dispatchers.IO) {
                // Named arguments keep this call correct even though the order here differs from
                // this function's own parameter order.
                API_CP.addOthersCloudPrinter(
                    siid = siid, verifyCode = verifyCode,
                    printerPlatform = printerPlatform
                ).dataOrThrow
            }
        }

        /**
         *检查菜鸟云打印机是否ok
         */
        suspend fun checkCNCloudPrinter(mac: String = ""): Any? {
            // An omitted mac reaches the block as an empty string, not null.
            return withContext(Dispatchers.IO) {
                checkCNCloudPrinterBlock(mac)
            }
        }

        /**
         * 打印前检查菜鸟云打印机
         */
        suspend fun checkCNCloudPrinterForPrint(mac: String = ""): Any? {
            // Same pass-through as checkCNCloudPrinter, with mac also defaulting to an empty
            // string.
            return withContext(Dispatchers.IO) {
                checkCNCloudPrinterForPrintBlock(mac)
            }
        }

        suspend fun getNeedChargeMachine(platform: String): String = withContext(Dispatchers.IO) {
            getNeedChargeMachineBlock(platform)
        }

        /**
         * Takes a needChargeMachine string, the same type getNeedChargeMachine returns.
         */
        suspend fun requestChargeMachine(platform: String, needChargeMachine: String) : Any? = withContext(Dispatchers.IO) {
            requestChargeMachineBlock(platform, needChargeMachine)
        }

        suspend fun getCloudPrinters(online: Boolean = true): List<CloudPrinter> {
            // With the default online = true, the flag is forwarded as true unless the caller
            // passes false.
            return withContext(Dispatchers.IO) {
                getCloudPrintersBlock(online)
            }
        }

        /**
         * Maps the five listed serverCode values to EleAccountAuthError, whose third argument
         * depends on the code and sometimes on the type field. For example, code "623" gives 4
         * when type equals the compared literal and 5 otherwise, and code "610" gives 0 or 1 in
         * the same way. Every listed code throws, so checkOrThrow is never reached for them.
         */
        internal fun checkResult(json: JsonResult) {
            val type = json.optString("type")
            val serverCode  = json.serverCode
            val serverMessage = json.serverMessage
            // 电子账号授权错误
            when (serverCode) {
                "610" -> {
                    throw EleAccountAuthError(serverCode, serverMessage, if (type == "cainiao") 0 else 1)
                }
                "613" -> {
                    throw EleAccountAuthError(serverCode, serverMessage, 3)
                }
                "623" -> {
                    throw EleAccountAuthError(serverCode, serverMessage, if (type == "pinduoduo") 4 else 5)
                }
                "633" -> {
                    throw EleAccountAuthError(serverCode, serverMessage, 7)
                }
                "643" -> {
                    throw EleAccountAuthError(serverCode, serverMessage, 8)
                }
            }

            // Reached only when serverCode is not one of the five listed codes, so all other
            // statuses, success included, are judged by checkOrThrow.
            json.checkOrThrow()
        }

        suspend fun updateDirection(siid: String = "", direction: Int = 0): Any? {
            return withContext(Dispatchers.IO) {
                updateDirectionBlock(siid, direction)
            }
        }

        /**
         * 获取云打印机信息
         * @param sceneType 1表示配送
         */
        fun getSavedCloudPrint(sceneType: Int): CloudPrinter? {
            // Only sceneType 1 selects the dispatch key; any other value, including 0 or a
            // negative number, reads the shared printer_info entry.
            return if (sceneType == 1) {
                // A missing key is read with an empty-string default before fromJson is applied.
                UserPref.getString(CLOUD_PRINTER_DISPATCH, "").fromJson()
            } else {
                UserPref.getString(CLOUD_PRINTER_INFO, "").fromJson()
            }
        }

        /**
         * 保存云打印机data
         * @param sceneType 1表示配送
         */
        fun saveCloudPrinter(sceneType: Int, cloudPrinter: CloudPrinter?) {
            // Uses the same sceneType split as getSavedCloudPrint, so a saved printer is read back
            // only with a matching scene value.
            if (sceneType == 1) {
                // If cloudPrinter is null or toJson returns null, an empty string is stored,
                // overwriting any earlier printer for that scene.
                UserPref.putString(CLOUD_PRINTER_DISPATCH, cloudPrinter.toJson() ?: "")
            } else {
                UserPref.putString(CLOUD_PRINTER_INFO, cloudPrinter.toJson() ?: "")
            }
        }

        suspend fun checkTemplateSize(expIds: List<String>) {
            // The block's result is discarded because this function returns Unit, so callers can
            // learn of a failure only through an exception.
            return withContext(Dispatchers.IO) {
                checkTemplateSizeBlock(expIds)
            }
        }

        /**
         * 打印面单
         */
        suspend fun printOrderNew(printer: CloudPrinter, expIds: List<String>) {
            return withContext(Dispatchers.IO) {
                // The block takes expIds first and the printer second, the reverse of this
                // wrapper's parameter order.
                printOrderNewBlock(expIds, printer)
            }
        }

        /**
         * width and height default to 100 and 180 and are forwarded unchanged.
         */
        suspend fun printBottomSheet(printer: CloudPrinter, expId: String, width: Int = 100, height: Int = 180) {
            return withContext(Dispatchers.IO) {
                printBottomSheetBlock(printer, expId, width, height)
            }
        }

        suspend fun printOtherCloudPrinter(printer: CloudPrinter, expId: String) {
            return withContext(Dispatchers.IO) {
                // Like printOrderNew, the block receives expId before the printer.
                printOtherCloudPrinterBlock(expId, printer)
            }
        }

        /**
         * Defaults check a single order (orderNum = 1) with an empty expid.
         */
        suspend fun checkFreePrintTime(printer: CloudPrinter, orderNum: Int = 1, expid: String = ""): CheckCNFreePrintData? {
            return withContext(Dispatchers.IO) {
                checkFreePrintTimeBlock(printer, orderNum, expid)
            }
        }

        /**
         * Overload for a printer plus a list of expIds; the Map overload below passes raw
         * parameters instead.
         */
        suspend fun printOrder(printer: CloudPrinter, expIds: List<String>) {
            return withContext(Dispatchers.IO) {
                printOrderBlock(printer, expIds)
            }
        }

        /**
         * Forwards the caller's map as-is, so the caller must supply every key the block expects.
         */
        suspend fun printOrder(params: Map<String, String>) {
            return withContext(Dispatchers.IO) {
                printOrderMapBlock(params)
            }
        }

        suspend fun checkStampIsEnough(printCount: Int) {
            return withContext(Dispatchers.IO) {
                checkStampIsEnoughBlock(printCount)
            }
        }

        suspend fun printStamp(cloudPrinter: CloudPrinter, stampParams: StampParams) {
            return withContext(Dispatchers.IO) {
                // The block receives stampParams before the printer.
                printStampBlock(stampParams, cloudPrinter)
            }
        }

        suspend fun stopPrintStamp(cloudPrinter: CloudPrinter) : ApiDataResult<*> {
            return withContext(Dispatchers.IO) {
                stopPrintStampBlock(cloudPrinter)
            }
        }

        suspend fun printSticker(printer: CloudPrinter, stickerParams: StickerParams) : ApiDataResult<*> {
            return withContext(Dispatchers.IO) {
                // The block takes stickerParams first, and its ApiDataResult is returned to the
                // caller.
                printStickerBlock(stickerParams, printer)
            }
        }

        /**
         * Inside with(params), isBatchInSeqMode picks the batch or single path, and this refers to
         * params; the ApiDataResult from either path is discarded because the function returns
         * Unit.
         */
        suspend fun printPickupCode(printer: CloudPrinter, params: PickupCodeParams): Unit = with(params) {
            if (isBatchInSeqMode) {
                batchPrintPickupCode(printer, this)
            } else {
                singlePrintPickupCode(printer, this)
            }
        }

        private suspend fun batchPrintPickupCode(printer: CloudPrinter, params: PickupCodeParams): ApiDataResult<*> {
            return withContext(Dispatchers.IO) {
                // Note the argument order: params first and printer second, the reverse of
                // singlePrintPickupCodeBlock.
                batchPrintPickupCodeBlock(params, printer)
            }
        }

        private suspend fun singlePrintPickupCode(printer: CloudPrinter, params: PickupCodeParams): ApiDataResult<*> {
            return withContext(Dispatchers.IO) {
                singlePrintPickupCodeBlock(printer, params)
            }
        }

        suspend fun stopPrintPickupCode(printer: CloudPrinter) : ApiDataResult<*> {
            return withContext(Dispatchers.IO) {
                stopPrintPickupCodeBlock(printer)
            }
        }

        suspend fun findOrderInfoByExpId(expId: String): JSONObject = withContext(Dispatchers.IO) {
            // Returns the block's JSONObject directly and is declared non-null.
            findOrderInfoByExpIdBlock(expId)
        }

        suspend fun queryDefaultEleType() : HashMap<String, String>? = withContext(Dispatchers.IO) {
            queryDefaultEleTypeBlock()
        }

        suspend fun fetchExpressInfoNew(expId: String, comCode: String, serviceType: String, elecAccountId: String = "", shareId: String = "") = withContext(Dispatchers.IO) {
            // The block's positional order is serviceType, comCode, elecAccountId, shareId, expId,
            // which differs from this wrapper's order; keep it when editing. elecAccountId and
            // shareId default to empty strings.
            fetchExpressInfoNewBlock(serviceType, comCode, elecAccountId, shareId, expId)
        }

        suspend fun fetchExpressInfo(expId: String, comCode: String, serviceType: String) = withContext(Dispatchers.IO) {
            // Also reorders its arguments, putting expId last, and has no account or share
            // parameters.
            fetchExpressInfoBlock(serviceType, comCode, expId)
        }

        suspend fun requestPrintVerifyCode(platform: String, printerId: String) = withContext(Dispatchers.IO) {
            // The return type is inferred from the block, since none is declared here.
            requestPrintVerifyCodeBlock(platform, printerId)
        }

        suspend fun queryDefaultEleBillAccount(kuaidicom: String, expId: String, printerPlatform: String? = null) : JSONObject? = withContext(Dispatchers.IO) {
            // A null printerPlatform is sent as an empty string, so the block always gets three
            // non-null strings.
            queryDefaultEleBillAccountBlock(kuaidicom, expId, printerPlatform ?: "")
        }

    }

}
