/*
 * Finds the logged-in market's online cloud printers and prints a dispatch code when exactly one
 * is online. The no-argument printDispatchCode loads the printer list, replaces the locked cache
 * with it, then either passes that printer's fields to the four-argument overload or fails with a
 * CustomError. getDispatchCodeUrl builds a download link from the current login token and courier
 * id, adding each only when present.
 */
package com.eltara.courier.newcourier.module.printer.repository

import androidx.annotation.VisibleForTesting
import com.eltara.courier.base.api.ApiCheckResultFunc
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.error.CustomError
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.data.api.ServiceOfCP
import rx.Observable

object PrinterRepository {
    const val ERROR_HAS_NO_PRINTER = "ERROR_HAS_NO_PRINTER"
    const val ERROR_HAS_MULTI_PRINTER = "ERROR_HAS_MULTI_PRINTER"

    private var shouldUpdate = false
    private val API = ServiceOfCP.API_HTTP
    private val onlineCloudPrinters = mutableListOf<CloudPrinter>()
    private val lock = Any()

    private var updateLock = Any()

    fun getDispatchCodeUrl(): String {
        var url = "https://cp.courierapp.example/cpuser/optPic.do?opt=download&function=pickupcode"
        LoginData.getInstance().loginData?.token?.let {
            url += "&token=$it"
        }
        LoginData.getInstance().loginData?.courierId?.let {
            url += "&courierid=$it"
        }
        return url
    }

    @VisibleForTesting
    internal fun getCachedOnlinePrinters() = synchronized(lock) {
        onlineCloudPrinters
    }

    @VisibleForTesting
    internal fun updateCachedOnlinePrinters(printers: List<CloudPrinter>) {
        synchronized(lock) {
            onlineCloudPrinters.clear()
            onlineCloudPrinters.addAll(printers)
        }
        setShouldUpdate(false)
    }

    private fun getCloudPrinters(mktid: Long, status: String): Observable<ApiDataResult<List<CloudPrinter>>> {
        return API.getCloudPrinters(mktid, status).flatMap(ApiCheckResultFunc())
    }

    fun printDispatchCode(siid: String?, machineid: String?, upsign: String?, type: String?): Observable<ApiDataResult<Any>> {
        // Null arguments go out as empty strings, and the reply passes through ApiCheckResultFunc
        // before reaching subscribers.
        return API.printDispatchCode(
                siid ?: "",
                machineid ?: "",
                upsign ?: "",
                type ?: ""
        ).flatMap(ApiCheckResultFunc())
    }

    private fun setShouldUpdate(update: Boolean) = synchronized(updateLock) {
        shouldUpdate = update
    }

    fun printDispatchCode(): Observable<ApiDataResult<Any>> {
        return getCloudPrinters(LoginData.getInstance().mktInfo.id, "online").flatMap {
            // A null data field counts as no printers, which leads to ERROR_HAS_NO_PRINTER.
            updateCachedOnlinePrinters(it.data ?: listOf())
            val printers = getCachedOnlinePrinters()
            when {
                printers.isEmpty() -> Observable.error(CustomError(ERROR_HAS_NO_PRINTER))
                // For example, one online printer sends its siid, id as machineid, upsign, and
                // devType as type; two or more fail with ERROR_HAS_MULTI_PRINTER, carrying the
                // printer list.
                printers.size == 1 -> printers[0].let { printer ->
                    PrinterRepository.printDispatchCode(printer.siid, printer.id, printer.upsign, printer.devType)
                }
                else -> Observable.error(CustomError(ERROR_HAS_MULTI_PRINTER, printers))
            }
        }
    }
}
