/*
 * Requests a print verify code for a printer and returns its data through getDataOrThrow.
 */
package com.eltara.courier.print.api

suspend fun CloudPrintApi.Companion.requestPrintVerifyCode(platform: String, printerId: String) = API_C.requestPrintVerifyCode(platform, printerId).getDataOrThrow()
