/*
 * Gathers the Bluetooth print module's server calls behind one companion object so callers have a
 * single entry point. Most suspend wrappers move the request onto Dispatchers.IO with withContext
 * and replace null arguments with empty strings, empty maps or empty lists, so the aliased request
 * functions get non-null values. Three calls are fire-and-forget: they launch on GlobalScope with
 * a handler that discards every exception, and they return at once. Two template-file getters use
 * runBlocking instead and hold the caller's thread. checkTemplateSize alone calls the shared API
 * object directly and turns a non-success response into TempSizeNotSameError.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.ext.join
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.scene.error.TempSizeNotSameError
import com.eltara.courier.print.api.getBTPrintProtocol as btPrintProtocolRequest
import com.eltara.courier.print.api.agreeBTPrintProtocol as agreeBTPrintProtocolRequest
import com.eltara.courier.print.api.getPrinters as printersRequest
import com.eltara.courier.print.api.getPrinterConf as printerConfRequest
import com.eltara.courier.print.api.getParcelCodeCmd as parcelCodeCmdRequest
import com.eltara.courier.print.api.findOrderInfoByExpId as orderInfoByExpIdRequest
import com.eltara.courier.print.api.findBlueTemplate as blueTemplateRequest
import com.eltara.courier.print.api.findBlueTemplateNew as blueTemplateNewRequest
import com.eltara.courier.print.api.findBlueXmlTemplate as blueXmlTemplateRequest
import com.eltara.courier.print.api.fetchXmlOrderCmd as xmlOrderCmdRequest
import com.eltara.courier.print.api.checkPDDSupportMachine as pddSupportMachineRequest
import com.eltara.courier.print.api.checkCainiaoSupportMachine as cainiaoSupportMachineRequest
import com.eltara.courier.print.api.fetchCaiNiaoCmd as caiNiaoCmdRequest
import com.eltara.courier.print.api.fetchPDDCmd as pddCmdRequest
import com.eltara.courier.print.api.saveMismatchedPrinter as saveMismatchedPrinterRequest
import com.eltara.courier.print.api.fetchExpressInfo as expressInfoRequest
import com.eltara.courier.print.api.fetchExpressInfoNew as expressInfoNewRequest
import com.eltara.courier.print.api.grabCaiNiaoBulkPen as grabCaiNiaoBulkPenRequest
import com.eltara.courier.print.api.reportPrint as reportPrintRequest
import com.eltara.courier.print.api.prepareTemplateFile as prepareTemplateFileRequest
import com.eltara.courier.print.api.downloadTemplateData as downloadTemplateDataRequest
import com.eltara.courier.print.api.queryStampInfo as queryStampInfoRequest
import com.eltara.courier.print.api.queryStampInfoFromId as queryStampInfoFromIdRequest
import com.eltara.courier.print.api.checkStampIsEnough as checkStampIsEnoughRequest
import com.eltara.courier.print.api.requestAppLngPrintCmd as appLngPrintCmdRequest
import com.eltara.courier.print.api.requestStampAppLngPrintCmd as stampAppLngPrintCmdRequest
import com.eltara.courier.print.api.requestImagePrintCmd as imagePrintCmdRequest
import com.eltara.courier.print.api.prepareLodopTemplateFile as prepareLodopTemplateFileRequest
import com.eltara.courier.print.api.getNextSeqCode as nextSeqCodeRequest
import com.eltara.courier.print.api.queryOrderPaper as orderPaperRequest
import com.eltara.courier.print.api.syncPickCodePrintResultInIo as pickCodePrintResultRequest
import com.eltara.courier.print.api.sortExpIdsByTradeTime as sortExpIdsRequest
import com.eltara.courier.print.api.getBTPrinterList as btPrinterListRequest
import com.eltara.courier.print.api.updatePrinter as updatePrinterRequest
import com.eltara.courier.print.api.deletePrinter as deletePrinterRequest
import com.eltara.courier.print.api.printFeedback as printFeedbackRequest
import com.eltara.courier.print.api.saveTemplate as saveTemplateRequest
import com.eltara.courier.print.api.addPrinter as addPrinterRequest
import com.eltara.courier.print.api.getTestPrintCmd as testPrintCmdRequest

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlin.text.Charsets

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Has no instance state; every entry point lives on the companion, so callers use
 * BluePrintApi.method() without creating an instance.
 */
class BluePrintApi {

    companion object {
        /**
         * Built once, when the companion is first initialised, and then shared by every call in
         * this object that uses API; it is bound to the HTTP_BASE_URL_C base address and the
         * IBluePrintApi interface.
         */
        internal val API = ApiService.create(
            ApiService.HTTP_BASE_URL_C,
            IBluePrintApi::class.java
        )

        /**
         * The simplest wrappers, like this one, only switch to Dispatchers.IO and return whatever
         * the request returns, exceptions included.
         */
        suspend fun getBTPrintProtocol() = withContext(Dispatchers.IO) {
            btPrintProtocolRequest()
        }

        suspend fun agreeBTPrintProtocol() = withContext(Dispatchers.IO) {
            agreeBTPrintProtocolRequest()
        }

        suspend fun getPrinters() = withContext(Dispatchers.IO) {
            printersRequest()
        }

        suspend fun getPrinterConf() = withContext(Dispatchers.IO) {
            printerConfRequest()
        }

        /**
         * Returns raw printer command bytes; a null result becomes an empty array, so callers test
         * size rather than null.
         */
        suspend fun getParcelCodeCmd(
            brand: String?,
            model: String?,
            code: String?,
            kdNum: String?
        ): ByteArray = withContext(Dispatchers.IO) {
            // Named arguments are used here because the request takes code first while this method
            // takes brand first; the named form keeps each value on the right parameter.
            parcelCodeCmdRequest(
                code = code ?: "",
                brand = brand ?: "",
                model = model ?: "",
                kdNum = kdNum ?: ""
            ) ?: ByteArray(0)
        }

        suspend fun findOrderInfoByExpId(expId: String?) = withContext(Dispatchers.IO) {
            orderInfoByExpIdRequest(expId = expId ?: "")
        }

        suspend fun findBlueTemplate(comcode: String?) = withContext(Dispatchers.IO) {
            blueTemplateRequest(comcode ?: "")
        }

        /**
         * Only comcode is required; brand, model and elecType default to null and are then sent as
         * empty strings.
         */
        suspend fun findBlueTemplateNew(comcode: String?, brand: String? = null, model: String? = null, elecType: String? = null) = withContext(Dispatchers.IO) {
            blueTemplateNewRequest(
                brand = brand ?: "",
                model = model ?: "",
                comcode = comcode ?: "",
                elecType = elecType ?: ""
            )
        }

        suspend fun findBlueXmlTemplate(
            brand: String?,
            model: String?,
            comcode: String?,
            elecType: String? = null
        ) = withContext(Dispatchers.IO) {
            blueXmlTemplateRequest(
                brand = brand ?: "",
                model = model ?: "",
                comcode = comcode ?: "",
                elecType = elecType ?: ""
            )
        }

        /**
         * Null values inside the map become empty strings and a null map becomes an empty map, so
         * {"a" to null} is sent as {"a" to ""}.
         */
        suspend fun fetchXmlOrderCmd(params: Map<String, String?>?) = withContext(Dispatchers.IO) {
            xmlOrderCmdRequest(params?.mapValues { it.value ?: "" } ?: emptyMap())
        }

        suspend fun checkPDDSupportMachine(comcode: String?, printerName: String?) = withContext(Dispatchers.IO) {
            pddSupportMachineRequest(comcode ?: "", printerName ?: "")
        }

        suspend fun checkCainiaoSupportMachine(comcode: String?, printerName: String?) = withContext(Dispatchers.IO) {
            cainiaoSupportMachineRequest(comcode ?: "", printerName ?: "")
        }

        /**
         * No empty-array fallback here, unlike getParcelCodeCmd, so the request's ByteArray is
         * returned as is and its failures reach the caller.
         */
        suspend fun fetchCaiNiaoCmd(
            customJson: String?,
            isFront: Boolean,
            logo: Boolean,
            expId: String?
        ): ByteArray = withContext(Dispatchers.IO) {
            caiNiaoCmdRequest(
                isFront = isFront, logo = logo, expId = expId ?: "", customJson = customJson ?: ""
            )
        }

        /**
         * Takes the same parameters as fetchCaiNiaoCmd but sends them to a different request.
         */
        suspend fun fetchPDDCmd(
            customJson: String?,
            isFront: Boolean,
            logo: Boolean,
            expId: String?
        ): ByteArray = withContext(Dispatchers.IO) {
            pddCmdRequest(
                isFront = isFront, logo = logo, expId = expId ?: "", customJson = customJson ?: ""
            )
        }

        /**
         * Returns immediately. The launch uses GlobalScope's default dispatcher, not IO, and the
         * empty handler drops any failure, so the caller never learns whether the save worked.
         */
        fun saveMismatchedPrinter(name: String, mac: String, brand: String, model: String) {
            GlobalScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                saveMismatchedPrinterRequest(
                    name = name, mac = mac, brand = brand, model = model
                )
            }
        }

        /**
         * serviceType is passed through unchanged and may be null, while expId and comCode are
         * defaulted to empty strings.
         */
        suspend fun fetchExpressInfo(expId: String?, comCode: String?, serviceType: String?) = withContext(Dispatchers.IO) {
            expressInfoRequest(
                comCode = comCode ?: "",
                expId = expId ?: "",
                serviceType = serviceType
            )
        }

        /**
         * elecAccountId and shareId default to empty strings, and an explicit null is also turned
         * into "", so the request never receives null for them.
         */
        suspend fun fetchExpressInfoNew(expId: String?, comCode: String?, serviceType: String?, elecAccountId: String? = "", shareId: String? = "") =
            withContext(Dispatchers.IO) {
                expressInfoNewRequest(
                    expId = expId ?: "",
                    comCode = comCode ?: "",
                    elecAccountId = elecAccountId ?: "",
                    serviceType = serviceType,
                    shareId = shareId ?: ""
                )
            }

        suspend fun grabCaiNiaoBulkPen(expId: String?) = withContext(Dispatchers.IO) {
            grabCaiNiaoBulkPenRequest(expId ?: "")
        }

        /**
         * Fire-and-forget like saveMismatchedPrinter, but here each nullable argument is first
         * replaced by an empty string.
         */
        fun reportPrint(comcode: String?, expId: String?, printerName: String?, templateName: String?) {
            GlobalScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                reportPrintRequest(comcode ?: "", expId ?: "", printerName ?: "", templateName ?: "")
            }
        }

        /**
         * 获取打印模板文件
         * @param brand 打印机品牌
         * @param model 打印机型号
         * @param templateType 模板
         * @param kuaidiCom 快递公司编码
         *
         * @return 模板文件
         */
        fun prepareTemplateFile(brand: String?, model: String?, templateType: String?, kuaidiCom: String?): File {
            // runBlocking holds the calling thread until the request returns the File, which lets
            // non-suspending callers use it; if the request throws, the exception reaches that
            // caller.
            return runBlocking(Dispatchers.IO) {
                prepareTemplateFileRequest(brand ?: "", model ?: "", templateType ?: "", kuaidiCom ?: "")
            }
        }

        /**
         * Returns true only when the file opens and all bytes are written and flushed. Opening
         * without append mode truncates any existing content, so empty content leaves a
         * zero-length file and still returns true.
         */
        internal fun writeStringToFile(file: File, content: String): Boolean {
            // Opening is kept in its own try so that a failure returns false before there is a
            // stream to close.
            val fos: FileOutputStream = try {
                FileOutputStream(file)
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
            try {
                // Text is encoded as UTF-8, so a multi-byte character such as "打" is written as
                // three bytes.
                val bytes = content.toByteArray(Charsets.UTF_8)
                fos.write(bytes)
                fos.flush()
            } catch (e: Exception) {
                e.printStackTrace()

                return false
            } finally {
                // Runs on both success and the early false return, so the stream is always closed
                // once opened; a close error is only logged and does not change the result.
                try {
                    fos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return true
        }

        /**
         * 下载app制定的模板数据
         */
        internal suspend fun downloadTemplateData(
            dstFile: File,
            brand: String?,
            model: String?,
            templateType: String?,
            comCode: String?,
        ): Unit = withContext(Dispatchers.IO) {
            // The destination file goes last in the request's argument list, after the four
            // defaulted strings.
            downloadTemplateDataRequest(brand ?: "", model ?: "", templateType ?: "", comCode ?: "", dstFile)
        }

        /**
         * 查询印花信息
         */
        suspend fun queryStampInfo(workerId: String?, customerId: String?) = withContext(Dispatchers.IO) {
            queryStampInfoRequest(workerId ?: "", customerId ?: "")
        }

        /**
         * Looks up stamp information by a single id; null is sent as an empty string.
         */
        suspend fun queryStampInfoFromId(id: String?) = withContext(Dispatchers.IO) {
            queryStampInfoFromIdRequest(id ?: "")
        }

        /**
         * Declared as Unit, so any value the request returns is discarded; only a thrown exception
         * tells the caller the check failed.
         */
        suspend fun checkStampIsEnough(printCount: Int): Unit = withContext(Dispatchers.IO) {
            checkStampIsEnoughRequest(printCount)
        }

        /**
         * 标准app使用的打印模板
         */
        suspend fun requestAppLngPrintCmd(
            brand: String?,
            model: String?,
            type: String?,
            customMap: Map<String, String>?,
        ): ByteArray = withContext(Dispatchers.IO) {
            // A null command from the request becomes an empty array, matching getParcelCodeCmd.
            appLngPrintCmdRequest(brand ?: "", model ?: "", type ?: "", customMap ?: emptyMap()) ?: ByteArray(0)
        }

        /**
         * 印花模板
         */
        suspend fun requestStampAppLngPrintCmd(
            brand: String?,
            model: String?,
            type: String?,
            customMap: Map<String, String>?,
        ): ByteArray = withContext(Dispatchers.IO) {
            // Same argument handling and empty-array fallback as requestAppLngPrintCmd, sent to
            // the stamp variant of the request.
            stampAppLngPrintCmdRequest(brand ?: "", model ?: "", type ?: "", customMap ?: emptyMap()) ?: ByteArray(0)
        }

        /**
         * 图片打印模板
         */
        suspend fun requestImagePrintCmd(
            brand: String?,
            model: String?,
            picPath: String?,
            width: String?,
            height: String?
        ) = withContext(Dispatchers.IO) {
            // picPath is passed through even when null, while missing width and height fall back
            // to the strings "76" and "130".
            imagePrintCmdRequest(brand ?: "", model ?: "", picPath, width ?: "76", height ?: "130")
        }

        /**
         * 获取lodop 云打印模板
         *
         * @param brand 打印机品牌
         * @param model 打印机型号
         * @param kuaidiCom 快递公司编码
         */
        @Throws(InterruptedException::class)
        fun prepareLodopTemplateFile(brand: String?, model: String?, kuaidiCom: String?): File {
            return runBlocking(Dispatchers.IO) {
                prepareLodopTemplateFileRequest(brand ?: "", model ?: "", kuaidiCom ?: "")
            }
        }

        /**
         * 查询模板大小
         */
        suspend fun checkTemplateSize(expIds: List<String>?): Unit = withContext(Dispatchers.IO) {
            // 蓝牙打印校验模板尺寸（type=bluetooth），不一致时抛出 TempSizeNotSameError
            if (!API.checkTemplateSize((expIds ?: emptyList()).join(","), "bluetooth").isSuccess()) throw TempSizeNotSameError()
        }

        /**
         * 获取下一个序列号
         */
        suspend fun getNextSeqCode(start: String?, middle: String?) = withContext(Dispatchers.IO) {
            nextSeqCodeRequest(start ?: "", middle ?: "")
        }

        /**
         * Both arguments are defaulted to empty strings before the request.
         */
        suspend fun queryOrderPaper(comCode: String?, type: String?) = withContext(Dispatchers.IO) {
            orderPaperRequest(comCode ?: "", type ?: "")
        }

        /**
         * 同步已打印取件码
         */
        fun syncPickCodePrintResult(
            start: String?,
            middle: String?,
            end: String?,
            printCount: Int
        ) {
            // The end argument is sent under the key "lastNum", and printCount keeps its Int type
            // in the map rather than being turned into a string.
            val param = mapOf(
                "start" to (start ?: ""),
                "middle" to (middle ?: ""),
                "lastNum" to (end ?: ""),
                "printCount" to printCount
            )
            // Serialisation happens on the caller's thread before the launch; if toJson yields
            // null, an empty string is sent.
            val paramJson = param.toJson() ?: ""
            // Fire-and-forget: the caller does not wait, and a failed sync is silently dropped by
            // the handler.
            GlobalScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                pickCodePrintResultRequest(paramJson)
            }
        }

        /**
         * A null list is sent as an empty list; the result is whatever the request returns.
         */
        suspend fun sortExpIdsByTradeTime(expIds: List<String>?) = withContext(Dispatchers.IO) {
            sortExpIdsRequest(expIds ?: emptyList())
        }

        suspend fun getBTPrinterList() = withContext(Dispatchers.IO) {
            btPrinterListRequest()
        }

        /**
         * Every field defaults to an empty string, and an explicit null is also sent as "", so
         * callers can pass only the fields they know.
         */
        suspend fun updatePrinter(
            address: String? = "",
            bleName: String? = "",
            nickName: String? = "",
            model: String? = "",
            brand: String? = "",
        ) = withContext(Dispatchers.IO) {
            updatePrinterRequest(
                address = address ?: "",
                bleName = bleName ?: "",
                nickName = nickName ?: "",
                model = model ?: "",
                brand = brand ?: ""
            )
        }

        /**
         * The printer object, null included, is handed to the request unchanged.
         */
        suspend fun deletePrinter(printer: BlueToothPrinter? = null) = withContext(Dispatchers.IO) {
            deletePrinterRequest(printer)
        }

        suspend fun printFeedback(
            address: String? = "",
            result: Int? = null,
            templateId: String? = "",
            customName: String? = "",
            thirdType: String? = "",
            bleName: String? = "",
            model: String? = "",
            brand: String? = "",
            kuaidiCom: String? = "",
        ) = withContext(Dispatchers.IO) {
            // Nullable values go through without defaults and by position, so the order here must
            // match the request's parameters. All but result are String?, so swapping two of them
            // would still compile.
            printFeedbackRequest(
                address,
                result,
                templateId,
                customName,
                thirdType,
                bleName,
                model,
                brand,
                kuaidiCom
            )
        }

        suspend fun saveTemplate(
            comCode: String?,
            id: String?,
            tempId: String?,
            logo: Int?,
            customName: String?,
            thirdType: String?,
            thirdTempId: String?,
            platform: String?
        ): Unit = withContext(Dispatchers.IO) {
            // logo is the only argument passed through unchanged and may stay null; the other
            // seven become empty strings when null.
            saveTemplateRequest(comCode ?: "", id ?: "", tempId ?: "", logo, customName ?: "", thirdType ?: "", thirdTempId ?: "", platform ?: "")
        }

        suspend fun addPrinter(bleName: String?, address: String?, model: String?, brand: String?): Unit =
            withContext(Dispatchers.IO) {
                // Declared as Unit, so the caller only sees success or a thrown exception.
                addPrinterRequest(bleName ?: "", address ?: "", model ?: "", brand ?: "")
            }

        suspend fun getTestPrintCmd(model: String?, brand: String?) = withContext(Dispatchers.IO) {
            // The parameters arrive as model, brand but are passed to the request as brand, model.
            testPrintCmdRequest(brand ?: "", model ?: "")
        }
    }
}
