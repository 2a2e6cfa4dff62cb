/*
 * Sends the pickup-code print and stop requests to the context's cloud printer, each inside
 * runBlocking so the caller waits for it.
 */
package com.eltara.courier.print.scene.cloud

import com.eltara.courier.print.PrintContext
import com.eltara.courier.print.api.CloudPrintApi
import com.eltara.courier.print.params.PickupCodeParams
import com.eltara.courier.print.scene.AbsCloudPrintScene
import kotlinx.coroutines.runBlocking

/**
 * Desc:云打印取件码
 *
 *
 */
class CDPrintPickupCodeScene(printContext: PrintContext) : AbsCloudPrintScene(printContext) {

    override fun startPrint() {
        runBlocking {
            // A missing printer or params of another type returns quietly, with no exception and
            // no listener call.
            val cloudPrinter = printContext.cloudPrinter ?: return@runBlocking
            val params = printContext.params as? PickupCodeParams ?: return@runBlocking
            CloudPrintApi.printPickupCode(cloudPrinter, params)
        }
    }

    override fun stopPrint() {
        runBlocking {
            val cloudPrinter = printContext.cloudPrinter ?: return@runBlocking
            CloudPrintApi.stopPrintPickupCode(cloudPrinter)
        }
    }

}
