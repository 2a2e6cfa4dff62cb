/*
 * Looks up and deletes saved Bluetooth printers by address through the printer database's device
 * DAO, running each database call on the IO dispatcher. Deletion removes the stored row first and
 * then drops the printer from the in-memory cache on the main thread.
 */
package com.eltara.courier.print

import com.eltara.courier.print.data.BlueToothPrinter
import com.eltara.courier.print.data.IPrinter
import com.eltara.courier.print.db.OwnedDeviceDao
import com.eltara.courier.print.db.OwnedPrinterCache
import com.eltara.courier.print.db.PrinterDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PrinterService {

    companion object {
        private fun getDao(): OwnedDeviceDao {
            return PrinterDatabase.getInstance().run {
                ownedDeviceDao()
            }
        }

        suspend fun queryPrinter(address: String): BlueToothPrinter? {
            return withContext(Dispatchers.IO) {
                getDao().select(address = address)
            }
        }

        suspend fun deletePrinter(printer: IPrinter){
            withContext(Dispatchers.IO){
                getDao().delete(address = printer.deviceCode)
            }
            // This block runs only after the IO delete returns, so the cache is not touched if the
            // database call throws.
            withContext(Dispatchers.Main){
                // 内存缓存
                OwnedPrinterCache.remove(printer)
            }
        }
    }

}
