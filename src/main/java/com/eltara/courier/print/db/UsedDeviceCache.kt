/*
 * Reads and writes used-device records on the IO dispatcher and reports each result to registered
 * listeners on the main thread. The listener list lives in the companion object, so every caller
 * shares one set. A listener hears a result only if it is registered when the main-thread dispatch
 * runs.
 */
package com.eltara.courier.print.db

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UsedDeviceCache {

    companion object {

        private val listeners = mutableListOf<UsedDeviceListener>()

        fun loadAsync() {
            val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
                throwable.printStackTrace()
            }
            // Any exception from the database is only printed, and listeners then get no onLoad
            // call.
            GlobalScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
                val dao = PrinterDatabase.getInstance().usedDeviceDao()
                val list = dao.selectAll()
                withContext(Dispatchers.Main) {
                    listeners.forEach {
                        it.onLoad(list)
                    }
                }
            }
        }

        fun save(device: UsedDevice) {
            val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
                throwable.printStackTrace()
            }
            GlobalScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
                val id = PrinterDatabase.getInstance().usedDeviceDao().insertOrReplace(device)
                // The returned id is written into the same object before notifying, so onChanged
                // sees the stored id.
                device.id = id
                withContext(Dispatchers.Main) {
                    listeners.forEach {
                        it.onChanged(device)
                    }
                }
            }
        }

        fun addListener(listener: UsedDeviceListener) {
            listeners.add(listener)
        }

        fun removeListener(listener: UsedDeviceListener) {
            listeners.remove(listener)
        }

    }

}
