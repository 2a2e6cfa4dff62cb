/*
 * Sends the charge machine request for a platform and returns its data through getDataOrThrow.
 */
package com.eltara.courier.print.api

suspend fun CloudPrintApi.Companion.requestChargeMachine(platform: String, needChargeMachine: String) = API_C.requestChargeMachine(platform, needChargeMachine).getDataOrThrow()
