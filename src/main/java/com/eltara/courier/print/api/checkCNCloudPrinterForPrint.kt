/*
 * Print-time check of a cloud printer by MAC; returns data or throws.
 */
package com.eltara.courier.print.api

import com.eltara.courier.print.api.CloudPrintApi.Companion.API_C

suspend fun checkCNCloudPrinterForPrint(mac: String) = API_C.checkCNCloudPrinterForPrint(mac).getDataOrThrow()
