/*
 * Keeps an in-memory printer list and a lookup map keyed by brand plus model, and fetches print
 * commands from the server. The list is filled first from the local database and then replaced by
 * the server list, which is also written back to the database. Both collections are guarded by the
 * monitor of the printers list. Callback-style calls run on the IO dispatcher through GlobalScope.
 */
package com.eltara.martin.print.data

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.ext.toJson
import com.eltara.martin.print.newway.CmdDecodeUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.http.GET
import retrofit2.http.Query

object PrinterRepository {

    val API = ApiService.create("https://printer-api.example", PrinterService::class.java)

    interface GetPrintCmdCallback {
        fun onSuccess(data: ByteArray)
        fun onFail(e: Throwable)
    }

    fun getPrintCmd(brand: String, model: String, type: String, customMap: Map<String, String>?, callback: GetPrintCmdCallback) {
        GlobalScope.launch(IO) {
            try {
                // Only the first command string is decoded; a null or empty result list passes
                // null to the decoder.
                val cmd = API.getPrintCmd(brand, model, type, customMap.toJson()).dataOrThrow?.getOrNull(0)
                val data = CmdDecodeUtil.decode(cmd)
                // Both callbacks are invoked on an IO thread, not the main thread.
                callback.onSuccess(data)
            } catch (e: Throwable) {
                e.printStackTrace()
                callback.onFail(e)
            }
        }
    }

    suspend fun getPrinters(): List<Printer> = withContext(IO) {
        // Returns a copy of the cache; when the cache is empty it fetches from the server without
        // storing the result.
        return@withContext synchronized(printers) { printers.toList() }.takeIf { it.isNotEmpty() } ?: API.fetchPrinters().dataOrThrow.orEmpty()
    }

    private val printers = mutableListOf<Printer>()
    private val printerMap = mutableMapOf<String, Printer>()
    private val printerDao = PrinterDatabase.getInstance().printerDao()

    /**
     * The key is plain string concatenation, so getPrinter(null, "X") looks up "nullX".
     */
    fun getPrinter(brand: String?, model: String?) = synchronized(printers) { printerMap[brand + model] }

    /**
     * Both collections are replaced under one lock, so a reader never sees one updated without the
     * other; for duplicate keys, the later printer wins.
     */
    internal fun setPrinters(list: List<Printer>) = synchronized(printers) {
        printers.clear()
        printerMap.clear()
        printers.addAll(list)
        list.forEach {
            printerMap[it.brand + it.model] = it
        }
    }

    // Loads the locally stored printers first, then replaces them with the server list.
    fun syncPrintersFromServer() {
        GlobalScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            withContext(IO) {
                val localData = printerDao.selectAll()
                // The local list is published before the network call, so lookups work if the
                // fetch then throws.
                setPrinters(localData)
                val apiData = API.fetchPrinters().dataOrThrow.orEmpty()
                insertOrUpdatePrinters(apiData)
                setPrinters(apiData)
            }
        }
    }

    internal fun insertOrUpdatePrinters(list: List<Printer>) {
        PrinterDatabase.getInstance().runInTransaction {
            // Delete and insert share one transaction, so the table ends up holding exactly the
            // server list.
            printerDao.deleteAll()
            printerDao.insertAll(list)
        }
    }

    interface PrinterService {
        @GET("/open/test/machine.do?method=getMachineList")
        suspend fun fetchPrinters(): ApiDataResult<List<Printer>>

        @GET("/open/test/template.do?method=getPrintCode")
        suspend fun getPrintCmd(@Query("printerBrand") brand: String,
                                @Query("printerType") model: String,
                                @Query("type") type: String,
                                @Query("customMap") customMap: String): ApiDataResult<List<String>>
    }
}
