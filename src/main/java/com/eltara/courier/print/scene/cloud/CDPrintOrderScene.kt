/*
 * Runs a cloud print job for one or more orders and blocks the caller until it ends. startPrint
 * takes the order parameters and the chosen printer from the shared PrintContext, and for a batch
 * it can check the template size first. It then takes one of two paths. If isOthersPrinter() is
 * false, dealKD100CloudPrint checks the waybill type of the first order and sends every id in one
 * request. Otherwise, dealOthersCloudPrint first checks printer state, entitlement and charging
 * for TAOBAO printers, then handles each order in turn. Progress goes through
 * printContext.listener, and any exception ends the job before onComplete.
 */
package com.eltara.courier.print.scene.cloud

import android.text.TextUtils
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.PrintContext
import com.eltara.courier.print.api.CloudPrintApi
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.params.OrderData
import com.eltara.courier.print.params.OrderParams
import com.eltara.courier.print.scene.AbsCloudPrintScene
import com.eltara.courier.print.scene.error.MachineChargeError
import com.eltara.courier.print.scene.error.MemberTipsError
import kotlinx.coroutines.runBlocking
import org.json.JSONObject

class CDPrintOrderScene constructor(printContext: PrintContext) :
    AbsCloudPrintScene(printContext) {


    override fun startPrint() {
        // runBlocking holds the calling thread until every suspend call returns. Exceptions leave
        // startPrint uncaught, so onComplete fires only when every step succeeded.
        runBlocking {
            val orderParams = printContext.params as? OrderParams
                ?: throw Exception("打印参数错误")
            val cloudPrinter = printContext.cloudPrinter
                ?: throw Exception("请先选择打印机")
            val listener = printContext.listener
            val expIds = orderParams.expIds
            val checkTempSizeIfNeed = orderParams.checkTempSizeIfNeed

            listener.onStart()
            //如果是batch，先进行模板尺寸的检查，否则不进行
            if (expIds.size > 1 && checkTempSizeIfNeed) {
                listener.onTip("正在检查模板尺寸...")
                CloudPrintApi.checkTemplateSize(expIds)
            }
            if (cloudPrinter.isOthersPrinter()) {
                dealOthersCloudPrint(cloudPrinter)
            } else {
                dealKD100CloudPrint(cloudPrinter, expIds)
            }
            listener.onComplete()
        }
    }

    /**
     * Only the first order is inspected, and its waybill type decides for the whole batch. When
     * that order has no elecInfo, the default type is looked up by comcode, and a missing entry
     * gives "".
     */
    private suspend fun dealKD100CloudPrint(cloudPrinter: CloudPrinter, expIds: ArrayList<String>) {
        //通过订单id获取订单详情，校验电子面单类型
        if (expIds.size > 0) {
            showTip("正在查询订单信息...")
            val orderInfo = CloudPrintApi.findOrderInfoByExpId(expIds[0])
            val elecInfo = orderInfo.optJSONObject("elecInfo")
            var elecType = elecInfo?.optString("type")
            val comCode = orderInfo.optString("comcode")
            if (elecInfo == null) {
                val eleAccountList = CloudPrintApi.queryDefaultEleType()
                elecType = eleAccountList?.get(comCode) ?: ""
            }
            // A null or empty type passes. Any other type is rejected unless it matches net or
            // jdalpha, ignoring case. For example, "JDALPHA" passes and "cainiao" throws.
            if (!TextUtils.isEmpty(elecType)
                && !elecType.equals("net", true)
                && !elecType.equals("jdalpha", true)
            ) {
                throw ServerCodeError("500", "快递100云打印机仅支持网点面单和京东无界面单")
            }
        }
        // If expIds is empty, the type check is skipped and the print request is still sent.
        CloudPrintApi.printOrderNew(cloudPrinter, expIds)
    }

    private suspend fun dealOthersCloudPrint(cloudPrinter: CloudPrinter) {
        // The cast relies on startPrint having already checked that params is an OrderParams.
        val expIds = (printContext.params as OrderParams).expIds
        val listener = printContext.listener
        //菜鸟商家的先判断打印机是否正常
        if (cloudPrinter.printerPlatform == "TAOBAO") {
            CloudPrintApi.checkCNCloudPrinterForPrint(cloudPrinter.siid)

            //进行权益检测
            if (if (!LoginData.hasNewVipEnable()) LoginData.isVip().not() else LoginData.getTargetAbility("CAINIAOBLUETOOTHPRINTING") == null) {
                val batch = expIds.size
                // For a batch, expId is sent empty and only the count identifies the job. For
                // example, three ids give batch 3 and expId "".
                val expId = if (expIds.size == 1) expIds[0] else ""
                //查询用户免费打印次数
                val checkFreePrintData = CloudPrintApi.checkFreePrintTime(cloudPrinter, batch, expId)
                // A null result, or one that does not allow printing, aborts with the server's
                // tip. When printing is allowed, a non-empty tip is still shown.
                if (checkFreePrintData == null || !checkFreePrintData.enablePrint()) {
                    throw MemberTipsError("500", checkFreePrintData?.tip)
                }
                if (!checkFreePrintData.tip.isNullOrEmpty()) {
                    printContext.customTipListener?.showTip(checkFreePrintData.tip)
                }
            }
            //获取充值地址，不为空时需要提醒用户充值
            val chargeUrl = CloudPrintApi.getNeedChargeMachine(cloudPrinter.printerPlatform)
            if (!chargeUrl.isNullOrEmpty()) {
                throw MachineChargeError("500", chargeUrl,cloudPrinter.printerPlatform, chargeUrl)
            }
        }
        // Orders are handled one after another. An exception stops the loop, and orders already
        // printed stay printed.
        expIds.forEach { expId ->
            //构造数据
            val orderData = prepareOrder(expId)

            //只有单号为空的情况才从服务器获取单号，否则直接使用本地单号
            if (!orderData.order?.optString("kuaidinum").checkValueEffective()) {
                //判断面单账号类型是否是指定类型：因为其他打印机只支持菜鸟或平台面单
                checkEleAccountType(cloudPrinter, orderData)

                getExpressNumber(orderData)
                listener?.onExpressNumGotProgress(expId)
            }
            // This passes printContext.cloudPrinter, the same object startPrint checked for null
            // and passed in as cloudPrinter.
            CloudPrintApi.printOtherCloudPrinter(printContext.cloudPrinter, orderData.expId)
        }
    }

    /**
     * If the order has no elecInfo, the default account is fetched and stored into the order.
     * getExpressNumber later reads its id and shareId from there.
     */
    private suspend fun checkEleAccountType(cloudPrinter: CloudPrinter, orderData: OrderData) {
        this.showTip("正在检查面单账号...")
        var elecType: String? = null
        val electronOrder = orderData.order?.optJSONObject("elecInfo")
        if (electronOrder != null) {
            elecType = electronOrder.optString("type")
        } else {
            val defaultEleAccount = CloudPrintApi.queryDefaultEleBillAccount(
                orderData.comCode,
                orderData.expId,
                cloudPrinter.printerPlatform
            )

            orderData.order?.put("elecInfo", defaultEleAccount)
            elecType = defaultEleAccount?.optString("type")
        }

        // Maps type aliases to platform names so they can be compared with printerPlatform
        // ignoring case. For example, "cainiao" becomes "taobao", which matches "TAOBAO".
        when (elecType) {
            "net", "cainiao" -> elecType = "taobao"
            "pinduoduoWx" -> elecType = "pinduoduo"
        }

        dealTypeErrorTip(cloudPrinter, elecType ?: "")
    }

    /**
     * Only TAOBAO and PINDUODUO printers are restricted. Any other platform accepts every type,
     * including "".
     */
    private fun dealTypeErrorTip(cloudPrinter: CloudPrinter, defaultEleType: String) {
        if (cloudPrinter.printerPlatform == "TAOBAO" && !defaultEleType.equals(
                cloudPrinter.printerPlatform,
                true
            )
        ) {
            throw ServerCodeError("500", "菜鸟云打印机仅支持菜鸟或网点电子面单")
        } else if (cloudPrinter.printerPlatform == "PINDUODUO" && !defaultEleType.equals(
                cloudPrinter.printerPlatform,
                true
            )
        ) {
            throw ServerCodeError("500", "拼多多云打印机仅支持拼多多电子面单")
        }
    }

    private suspend fun prepareOrder(expId: String): OrderData {
        val orderParams = printContext.params as OrderParams
        val orderData = OrderData()
        orderData.isPrintFreight = orderParams.printFreight
        orderData.printOrientation = orderParams.printOrientation

        showTip("正在查询订单信息...")
        val order = CloudPrintApi.findOrderInfoByExpId(expId)
        orderData.order = order
        return orderData
    }

    private suspend fun getExpressNumber(orderData: OrderData) {
        showTip("正在获取快递单号...")

        val response: JSONObject?
        if (!LoginData.getMktGrayFlag().checkElecGrayFlag()) {
            response = CloudPrintApi.fetchExpressInfo(
                orderData.expId,
                orderData.comCode,
                orderData.serviceType
            )
        } else {
            val elecInfo = orderData.order?.optJSONObject("elecInfo")
            response = CloudPrintApi.fetchExpressInfoNew(
                orderData.expId,
                orderData.comCode,
                orderData.serviceType,
                elecInfo?.optString("id") ?: "",
                elecInfo?.optString("shareId") ?: ""
            )
        }
        // The response may be null and is passed to setExpressInfo unchanged.
        orderData.setExpressInfo(response)
    }

    override fun stopPrint() {
    }

    /**
     * Does nothing when printContext has no listener.
     */
    fun showTip(message: String) {
        printContext.listener?.onTip(message)
    }
}
