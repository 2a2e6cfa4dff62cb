/*
 * Records a finished print on the server, running the call on the IO dispatcher and letting
 * checkOrThrow reject a failed response.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.checkOrThrow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun reportPrint(comcode: String, expId: String, printerName: String, templateName: String) {
    withContext(Dispatchers.IO){
        BluePrintApi.API.reportPrint(comcode, expId, printerName, templateName).checkOrThrow()
    }
}
