/*
 * Prints a bottom sheet on the chosen cloud printer for each express id in the order params, one
 * blocking call after another, between the listener's onStart and onComplete.
 */
package com.eltara.courier.print.scene.cloud

import com.eltara.courier.print.PrintContext
import com.eltara.courier.print.api.CloudPrintApi
import com.eltara.courier.print.params.OrderParams
import com.eltara.courier.print.scene.AbsCloudPrintScene
import kotlinx.coroutines.runBlocking

/**
 * Desc:云打印底单
 *
 *
 */
class CDPrintCopyScene(printContext: PrintContext) : AbsCloudPrintScene(printContext) {

    companion object {
        private const val DEFAULT_WIDTH = 100 //纸张默认宽度100
        private const val DEFAULT_HEIGHT = 180 //纸张默认高度180
    }

    /**
     * All checks run before onStart, so a bad context throws without any listener callback.
     */
    override fun startPrint() {
        runBlocking {
            val params = printContext.params as? OrderParams ?: throw Exception("打印参数错误")
            val printer = printContext.cloudPrinter ?: throw Exception("请先选择打印机")
            val expIds = params.expIds
            if (expIds.isEmpty()) throw Exception("没有打印数据")
            val listener = printContext.listener
            listener.onStart()
            expIds.forEachIndexed { index, expId ->
                if (expIds.size > 1) {
                    listener.onTip("正在云打印第${index + 1}个底单...")
                } else {
                    listener.onTip("正在云打印底单...")
                }
                // If this call throws, later ids are skipped and onComplete is never reached.
                CloudPrintApi.printBottomSheet(printer, expId, DEFAULT_WIDTH, DEFAULT_HEIGHT)
            }
            listener.onComplete()
        }
    }

    override fun stopPrint() {
    }

}
