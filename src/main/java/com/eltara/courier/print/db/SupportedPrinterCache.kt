/*
 * Holds process-wide copies of the supported printer list, a map from brand plus model to printer,
 * and a brand rule list, all in companion fields. The list and map are always replaced together by
 * setPrinters under the lock on cachedPrinters, so readers taking the same lock see a matching
 * pair. Printers come either straight from BluePrintApi on demand or through
 * syncPrintersFromRemote, which first loads the local database copy and then overwrites database
 * and memory with the remote list. Brand rules are filled only by syncBrandRuleFromRemote.
 */
package com.eltara.courier.print.db

import com.eltara.courier.print.api.BluePrintApi
import com.eltara.courier.print.data.PrinterBrandRegular
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SupportedPrinterCache {
    companion object {
        private val cachedPrinters = arrayListOf<SupportedPrinter>()
        /**
         * The key is brand and model joined with no separator, so "Acme" and "X1" give "AcmeX1"; a
         * later printer with the same key replaces the earlier one.
         */
        private val printerMap = linkedMapOf<String, SupportedPrinter>()
        private var cachedBrandRule: ArrayList<PrinterBrandRegular>? = null

        private fun getPrinterDao(): SupportedPrinterDao = PrinterDatabase.getInstance().printerDao()

        fun getCachedPrinters(): List<SupportedPrinter> {
            // Returns a copy so callers can iterate while setPrinters clears and refills the list.
            return synchronized(cachedPrinters) { cachedPrinters.toList() }
        }

        suspend fun fetchPrinters(): List<SupportedPrinter> {
            return BluePrintApi.getPrinters().also { setPrinters(it) }
        }

        suspend fun getPrinters(): List<SupportedPrinter> {
            val printers = getCachedPrinters()
            // An empty cache counts as unloaded, so each call goes to the API until a non-empty
            // list is stored.
            return if (printers.isNotEmpty()) {
                printers
            } else {
                fetchPrinters()
            }
        }

        fun getPrinter(brand: String?, model: String?): SupportedPrinter? {
            // Kotlin turns a null brand or model into the text "null", so getPrinter(null, "X1")
            // looks up "nullX1".
            return synchronized(cachedPrinters) { printerMap[brand + model] }
        }

        fun isUseNewPrintWay(brand: String?, model: String?): Boolean {
            getPrinter(brand, model)?.let {
                if (it.useNewWay == 1) {
                    //新打印方式
                    return true
                }
            }
            return false
        }

        private fun setPrinters(printers: List<SupportedPrinter>) {
            synchronized(cachedPrinters) {
                cachedPrinters.clear()
                printerMap.clear()
                cachedPrinters.addAll(printers)
                printers.forEach {
                    printerMap[it.brand + it.model] = it
                }
            }
        }

        /**
         * 调一次机型库更新的接口，获取机型库数据后更新本地的[cachedPrinters]和[printerMap]集合
         */
        fun syncPrintersFromRemote() {
            GlobalScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
                exception.printStackTrace()
            }) {
                // The database contents are loaded first so lookups work before the network
                // answers; if the API call throws, the handler only prints the error and this copy
                // stays.
                getPrinterDao().selectAll().let { setPrinters(it) }
                BluePrintApi.getPrinters().also {
                    insertOrUpdatePrinters(it)
                    setPrinters(it)
                }
            }
        }

        /**
         * 先清空本地机型库内容，然后保存最新的机型库列表
         */
        private fun insertOrUpdatePrinters(printers: List<SupportedPrinter>) {
            PrinterDatabase.getInstance().runInTransaction {
                getPrinterDao().run {
                    // Both steps run in one transaction, so a failed insert rolls back the delete.
                    deleteAll()
                    insertAll(printers)
                }
            }
        }

        fun getCacheBrandRule() = cachedBrandRule

        suspend fun getPrinterBrandRule(): ArrayList<PrinterBrandRegular>? {
            // A fetched rule is returned but not stored; only syncBrandRuleFromRemote fills
            // cachedBrandRule.
            if (cachedBrandRule == null || cachedBrandRule!!.isEmpty()) {
                return BluePrintApi.getPrinterConf()?.brandRule
            } else {
                return cachedBrandRule
            }
        }

        fun syncBrandRuleFromRemote() {
            GlobalScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, exception ->
                exception.printStackTrace()
            }) {
                BluePrintApi.getPrinterConf().let {
                    // A null config response sets the cached rule to null.
                    cachedBrandRule = it?.brandRule
                }
            }
        }

    }
}
