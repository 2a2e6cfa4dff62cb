/*
 * Sends pickup-code print jobs to a cloud printing service and remembers which cloud printers the
 * user picked. Two clients are built from the same CloudPrintApi interface with different base
 * hosts: API_CP searches, adds and lists printers and also carries the older print calls, and
 * API_C carries the newer print calls. Each network call runs on Dispatchers.IO and throws through
 * dataOrThrow or checkOrThrow when the response fails. Each print, stop and batch call checks
 * PrintService.useXmlToCmdWay() at call time to choose which client and request shape to use.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.newcourier.module.dispatch.api.SendOrderBPRequest
import com.eltara.courier.newcourier.module.dispatch.config.DispatchConfig
import com.eltara.courier.print.entity.CloudPrinter
import com.eltara.courier.print.data.BoxDetail
import com.dornemex.mylibrary.data.LoginData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface CloudPrintService {
    companion object {
        // 搜索/获取/添加打印机
        private val API_CP: CloudPrintApi = ApiService.create(
            "https://cp.eltara.com",
            CloudPrintApi::class.java
        )

        // 打印/停止打印
        private val API_C: CloudPrintApi = ApiService.create(
            "https://cc.eltara.com",
            CloudPrintApi::class.java
        )

        /**
         * Two separate preference keys let the general printer and the dispatch printer be saved
         * independently, so saving one never overwrites the other.
         */
        private const val CLOUD_PRINTER_INFO = "printer_info"
        private const val CLOUD_PRINTER_DISPATCH = "cloud_printer_dispatch"

        /**
         * Returns whatever fromJson yields for the stored string, which is nullable, so callers
         * must handle having no printer.
         */
        fun getSavedCloudPrint(): CloudPrinter? {
            return UserPref.getString(CLOUD_PRINTER_INFO, "").fromJson(CloudPrinter::class.java)
        }

        fun getSavedDispatchCloudPrint(): CloudPrinter? {
            return UserPref.getString(CLOUD_PRINTER_DISPATCH, "").fromJson(CloudPrinter::class.java)
        }

        fun saveCloudPrinter(cloudPrinter: CloudPrinter) {
            // If serialization returns null, an empty string is written under the key.
            UserPref.putString(CLOUD_PRINTER_INFO, cloudPrinter.toJson() ?: "")
        }

        fun saveDispatchCloudPrinter(cloudPrinter: CloudPrinter) {
            UserPref.putString(CLOUD_PRINTER_DISPATCH, cloudPrinter.toJson() ?: "")
        }

        /**
         * Looks printers up by siid. A null data payload becomes an empty list, while a failed
         * response throws instead.
         */
        suspend fun searchCloudPrinter(siid: String): List<BoxDetail> = withContext(Dispatchers.IO) {
            API_CP.searchCloudPrinter(siid = siid).dataOrThrow ?: emptyList()
        }

        suspend fun addCloudPrinter(name: String, siid: String) = withContext(Dispatchers.IO){
            API_CP.addCloudPrinter(name= name, siid = siid).dataOrThrow
        }

        /**
         * Lists printers for the logged-in user's mktInfo id. When online is true the filter
         * "online" is sent; when it is false, null is passed in its place.
         */
        suspend fun getCloudPrinters(online: Boolean = true): List<CloudPrinter> = withContext(Dispatchers.IO) {
            API_CP.getCloudPrinters(LoginData.getInstance().mktInfo.id, if (online) "online" else null).dataOrThrow ?: emptyList()
        }

        // 取餐码打印
        suspend fun singlePrintPickupCode(printer: CloudPrinter, pickupCode: String, kdNum: String) {
            withContext(Dispatchers.IO) {
                // Null printer fields are replaced with empty strings so that every request
                // argument gets a value.
                val id = printer.id ?: ""
                val siid = printer.siid ?: ""
                val devType = printer.devType ?: ""
                val upsign = printer.upsign ?: ""
                val qrCodeUrl = DispatchConfig.getQRCodeUrlWithPackageCode(pickupCode)
                // The newer call needs only the printer id, sent as machineid. The older call also
                // needs devType, siid and upsign.
                if (PrintService.useXmlToCmdWay()) {
                    API_C.singlePrintCodeNew(
                        pickupCode = pickupCode,
                        shelfcode = kdNum,
                        qrCodeUrl = qrCodeUrl,
                        machineid = id
                    ).checkOrThrow()
                } else {
                    API_CP.printCode(
                        qrCodeUrl = qrCodeUrl,
                        pickupCode = pickupCode,
                        shelfcode = kdNum,
                        type = devType,
                        deviceNo = id,
                        siid = siid,
                        upsign = upsign
                    ).checkOrThrow()
                }
            }
        }

        // 停止取餐码打印
        suspend fun stopPrintCode(printer: CloudPrinter) {
            withContext(Dispatchers.IO) {
                if (PrintService.useXmlToCmdWay()) {
                    API_C.stopPrintCodeNew(
                        machineid= printer.id ?: "",
                    ).checkOrThrow()
                } else {
                    // The older stop call names the task with a fixed id and label rather than
                    // with anything taken from the printer.
                    API_CP.stopPrintCode(
                        taskId = "SHELFCODE",
                        taskName = "贴纸",
                        siid = printer.siid ?: "",
                        upsign = printer.upsign ?: ""
                    ).checkOrThrow()
                }
            }
        }

        // 取餐码批量打印
        suspend fun batchPrintPickupCode(request: SendOrderBPRequest) {
            withContext(Dispatchers.IO) {
                // The newer path serializes a map of only five fields, with nulls turned into
                // empty strings. The older path sends the whole request serialized as it is.
                if (PrintService.useXmlToCmdWay()) {
                    API_C.batchPrintCodeNew(mapOf(
                        "start" to (request.start ?: ""),
                        "middle" to (request.middle ?: ""),
                        "qrCodeUrl" to (request.addUrl ?: ""),
                        "printCount" to (request.printCount ?: ""),
                        "machineid" to (request.machineid ?: "")
                    ).toJson() ?: "").checkOrThrow()
                } else {
                    API_C.batchPrintCode((request.toJson() ?: "")).checkOrThrow()
                }
            }
        }
    }

}
