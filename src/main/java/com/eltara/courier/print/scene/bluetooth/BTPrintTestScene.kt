/*
 * Sends a Bluetooth test page printCount times, blocking the caller while a server-supplied
 * command is fetched and printed for each copy with TestData built from the current printer's
 * name, brand and model.
 */
package com.eltara.courier.print.scene.bluetooth

import com.eltara.courier.print.PrintContext
import com.eltara.courier.print.api.BluePrintApi
import com.eltara.courier.print.params.TestData
import com.eltara.courier.print.params.TestParams
import com.eltara.courier.print.scene.AbsBluetoothPrintScene
import com.eltara.courier.print.task.TaskIndex
import kotlinx.coroutines.runBlocking

/**
 * 蓝牙打印：测试页
 */
class BTPrintTestScene(printContext: PrintContext) : AbsBluetoothPrintScene(printContext) {
    override fun startPrint() {
        runBlocking {
            printByXmlLngServer()
        }
    }

    //服务端模版 XmlLng
    private suspend fun printByXmlLngServer() {

        // Shown once before the loop, not once per copy.
        showTip("正在发送测试打印...")
        val params = printContext.params as TestParams
        val brand = printerBrand
        val model = printerModel
        // 根据打印机选择模板
        for (index in 0 until params.printCount) {
            // 已停止时不再发送后续打印
            if (isStop) return

            val cmd = BluePrintApi.getTestPrintCmd(model, brand)
            printByCmd(
                cmd,
                TestData(printerName, printerBrand, printerModel),
                TaskIndex(params.printCount, index)
            )

        }
    }

}
