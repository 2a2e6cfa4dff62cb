/*
 * Runs the pick-code print result sync on Dispatchers.IO, suspending until it returns.
 */
package com.eltara.courier.print.api

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun syncPickCodePrintResultInIo(params: String) {
    withContext(Dispatchers.IO) {
        BluePrintApi.API.syncPickCodePrintResult(params)
    }
}
