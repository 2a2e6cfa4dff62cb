/*
 * Prints stamps on the chosen cloud printer inside runBlocking, between the listener's onStart and
 * onComplete, and stops stamp printing on request.
 */
package com.eltara.courier.print.scene.cloud

import com.eltara.courier.print.PrintContext
import com.eltara.courier.print.api.CloudPrintApi
import com.eltara.courier.print.params.StampParams
import com.eltara.courier.print.scene.AbsCloudPrintScene
import kotlinx.coroutines.runBlocking

/**
 * Desc:云打印印花
 *
 *
 */
class CDPrintStampScene(printContext: PrintContext) : AbsCloudPrintScene(printContext) {

    override fun startPrint() {
        runBlocking {
            val printer = printContext.cloudPrinter ?: throw Exception("请先选择打印机")
            val params = printContext.params as? StampParams ?: throw Exception("打印参数错误")
            val listener = printContext.listener
            listener.onStart()
            // The stock check on printCount runs only when no stamp ids are given; with explicit
            // ids the code goes straight to printStamp.
            if (params.stampIds.isNullOrEmpty()) {
                CloudPrintApi.checkStampIsEnough(params.printCount)
            }
            CloudPrintApi.printStamp(printer, params)
            listener.onComplete()
        }
    }

    override fun stopPrint() {
        runBlocking {
            // With no printer selected, stopping does nothing.
            printContext.cloudPrinter?.let {
                CloudPrintApi.stopPrintStamp(it)
            }
        }
    }

}
