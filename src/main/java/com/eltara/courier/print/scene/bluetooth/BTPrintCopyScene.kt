/*
 * Prints one copy label per express id in the order params over Bluetooth and blocks the caller
 * until every id is done. startPrint asks useAppLngByServer once, then for each id either prints
 * through a local BACKORDER template file or prints a command the server builds from the order's
 * customMap. Both paths load the order, attach express info unless the data says to skip it, and
 * give each print a TaskIndex of position and total.
 */
package com.eltara.courier.print.scene.bluetooth

import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.PrintContext
import com.eltara.courier.print.api.BluePrintApi
import com.eltara.courier.print.params.OrderData
import com.eltara.courier.print.params.OrderParams
import com.eltara.courier.print.scene.AbsBluetoothPrintScene
import com.eltara.courier.print.task.TaskIndex
import kotlinx.coroutines.runBlocking

class BTPrintCopyScene(printContext: PrintContext) : AbsBluetoothPrintScene(printContext) {

    /**
     * runBlocking lets this non-suspending override call the suspend helpers; ids print strictly
     * one after another, and an exception on any id stops the rest.
     */
    override fun startPrint() = runBlocking {
        // Decided once, so every id in a run uses the same rendering path.
        val useAppLng = useAppLngByServer()
        val expIds = (printContext.params as OrderParams).expIds
        // An empty id list fails the whole print instead of printing nothing.
        if (expIds.isEmpty()) {
            throw Exception("没有打印数据")
        }
        val total = expIds.size
        var index = 0
        expIds.forEach { expId ->
            if (useAppLng) {
                printByAppLngServer(expId, index, total)
            } else {
                printByAppLngLocal(expId, index, total)
            }
            // index starts at 0, so three ids get TaskIndex(3, 0), (3, 1) and (3, 2).
            index += 1
        }

    }

    /**
     * 本地渲染打印
     */
    private suspend fun printByAppLngLocal(expId: String, index: Int, total: Int) {
        val params = printContext.params as OrderParams
        val data = OrderData()
        data.isPrintFreight = params.printFreight
        data.printOrientation = params.printOrientation
        data.order = BluePrintApi.findOrderInfoByExpId(expId)

        // When checkElecGrayFlag() is false, fetchExpressInfo is used; when true,
        // fetchExpressInfoNew also gets the elecInfo id and shareId, both null if the order has no
        // elecInfo object.
        if (!data.ignoreFetchExpressInfo()) {
            if (LoginData.getMktGrayFlag().checkElecGrayFlag().not()) {
                data.setExpressInfo(BluePrintApi.fetchExpressInfo(
                    expId = data.expId, comCode = data.comCode, serviceType = data.serviceType
                ))
            } else {
                val elecInfo = data.order?.optJSONObject("elecInfo")
                data.setExpressInfo(BluePrintApi.fetchExpressInfoNew(
                    expId = data.expId, comCode = data.comCode, serviceType = data.serviceType,
                    elecAccountId = elecInfo?.optString("id"), shareId = elecInfo?.optString("shareId")
                ))
            }
        }
        // Must run before printByFile, which reads the copyTemplateFile set here.
        prepareCopyTemplateFile(data)
        printByFile(data.copyTemplateFile, data, TaskIndex(total, index))
    }

    private fun prepareCopyTemplateFile(data: OrderData) {
        try {
            data.copyTemplateFile = BluePrintApi.prepareTemplateFile(
                brand = printerBrand,
                model = printerModel,
                templateType = "BACKORDER",
                kuaidiCom = "KD100"
            )
        } catch (e: Throwable) {
            // Any Throwable, errors included, becomes a plain Exception with a fixed message, and
            // the original cause is dropped.
            throw Exception("获取底单模板失败")
        }
    }

    /**
     * 使用服务端渲染打印
     */
    private suspend fun printByAppLngServer(expId: String, index: Int, total: Int) {
        val params = printContext.params as OrderParams
        val data = OrderData()
        data.isPrintFreight = params.printFreight
        data.printOrientation = params.printOrientation
        data.order = BluePrintApi.findOrderInfoByExpId(expId)
        if (!data.ignoreFetchExpressInfo()) {
            if (LoginData.getMktGrayFlag().checkElecGrayFlag().not()) {
                data.setExpressInfo(BluePrintApi.fetchExpressInfo(
                    expId = data.expId, comCode = data.comCode, serviceType = data.serviceType
                ))
            } else {
                val elecInfo = data.order?.optJSONObject("elecInfo")
                data.setExpressInfo(BluePrintApi.fetchExpressInfoNew(
                    expId = data.expId, comCode = data.comCode, serviceType = data.serviceType,
                    elecAccountId = elecInfo?.optString("id"), shareId = elecInfo?.optString("shareId")
                ))
            }
        }
        // No template file is needed on this path; the command comes back built for this printer's
        // brand and model.
        val printCmd = BluePrintApi.requestAppLngPrintCmd(
            brand = printerBrand,
            model = printerModel,
            type = "BACKORDER",
            customMap = data.customMap
        )
        printByCmd(printCmd, data, TaskIndex(total, index))
    }
}
