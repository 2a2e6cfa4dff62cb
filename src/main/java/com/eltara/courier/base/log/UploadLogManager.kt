/*
 * Sends a log record to LogService off the calling thread, through one lazily created shared
 * instance that launches a coroutine on the IO dispatcher.
 */
package com.eltara.courier.base.log

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UploadLogManager {

    companion object {
        val INSTANCE: UploadLogManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED){ UploadLogManager() }
    }

    fun uploadLog(data: UploadLogParamsData) {
        // The call returns at once, and a failure in the request only prints its stack trace.
        GlobalScope.launch(Dispatchers.IO +
                CoroutineExceptionHandler { _, exception -> exception.printStackTrace() }) {
            LogService.requestUploadLog(data)
        }
    }





}
