/*
 * Prints electronic waybills over Bluetooth for a list of order ids, one order after another, and
 * reports each printed order once. startPrint may first check template sizes and sort the ids. It
 * then loads each order and sends it to printOrder, which picks one of three routes: a server XML
 * template, server-built appLng commands, or local appLng printing. The local route splits further
 * into PDD, CaiNiao, LODOP and plain file printing. Each route loops over the order's copies until
 * data reports all printed or isStop is set, and onTaskPrintSuccess uses reportedExpIds so
 * repeated successes trigger only one report.
 */
package com.eltara.courier.print.scene.bluetooth

import com.eltara.courier.base.ext.isNotEmptyStrict
import com.eltara.courier.db.sqlite.CompanyCache
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.BTPrinterManager
import com.eltara.courier.print.PrintContext
import com.eltara.courier.print.api.BluePrintApi
import com.eltara.courier.print.params.OrderData
import com.eltara.courier.print.params.OrderParams
import com.eltara.courier.print.scene.AbsBluetoothPrintScene
import com.eltara.courier.print.scene.ComLogo
import com.eltara.courier.print.task.PrintTask
import com.eltara.courier.print.task.TaskIndex
import com.eltara.util.StringUtils
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.io.File

/**
 *
 * @desc 蓝牙打印的子场景-打印电子面单份
 */
class  BTPrintOrderScene(printContext: PrintContext) : AbsBluetoothPrintScene(printContext) {

    /**
     * Holds the expIds already reported, so later successful copies of the same order do not
     * report again; it is never cleared, so it lasts as long as this scene.
     */
    private val reportedExpIds: MutableSet<String> = mutableSetOf()

    /**
     * Blocks the calling thread until every order is handled. An exception from any step leaves
     * runBlocking and ends the whole batch, so the orders after it are not printed.
     */
    override fun startPrint() = runBlocking {
        val params = printContext.params as OrderParams
        var expIds = params.expIds
        if (expIds.isEmpty()) {
            throw Exception("没有打印数据")
        }

        if (params.shouldCheckTempSize()) {
            showTip("正在检查模板尺寸...")
            BluePrintApi.checkTemplateSize(expIds)
        }

        if (params.shouldSortExpIds()) {
            showTip("正在排序订单...")
            // The sorted result is copied into a new ArrayList, and the loop below iterates this
            // copy rather than params.expIds.
            expIds = ArrayList(BluePrintApi.sortExpIdsByTradeTime(expIds))
        }

        val total = expIds.size
        // Read once before the loop, so every order in this batch uses the same appLng route.
        val isAppLngServer = useAppLngByServer()
        expIds.forEachIndexed { index, expId ->
            if (isStop) {
                // Skips only this order. The loop still visits every remaining expId, and each one
                // checks isStop again.
                return@forEachIndexed
            }
            val data = prepareOrder(expId)
            printOrder(data, index, total, isAppLngServer)
        }
    }

    /**
     * 获取当前面单数据
     */
    private suspend fun prepareOrder(expId: String): OrderData {
        val params = printContext.params as OrderParams
        val data = OrderData().apply {
            isPrintFreight = params.printFreight
            printOrientation = params.printOrientation
        }

        showTip("正在查询订单信息...")
        data.order = BluePrintApi.findOrderInfoByExpId(expId)
        return data
    }

    /**
     * The route is chosen in priority order: a matching XML template wins, then the server appLng
     * flag, then local printing. elecType is null when the order or its elecInfo object is
     * missing.
     */
    private suspend fun printOrder(data: OrderData, index: Int, total: Int, isAppLngServer: Boolean) {
        val printerBrand = printerBrand
        val printerModel = printerModel
        val comCode = data.comCode
        val elecType = data.order?.optJSONObject("elecInfo")?.optString("type")
        val xmlTemplate = BluePrintApi.findBlueXmlTemplate(printerBrand, printerModel, comCode, elecType)

        if (xmlTemplate != null) {
            //xml模板
            data.xmlTemplate = xmlTemplate
            printByXmlLngServer(data, index, total)
            return
        }

        //appLng格式,有app、服务器两种方式生成指令
        if (isAppLngServer) {
            printByAppLngServer(data, index, total)
            return
        }

        printByAppLngLocal(data, index, total)
    }

    /**
     * 网络请求准备好，开始组装指令/文件打印
     */
    private suspend fun printByAppLngLocal(data: OrderData, index: Int, total: Int) {
        showTip("正在获取模板类型...")
        data.template = BluePrintApi.findBlueTemplate(data.comCode)
        if (data.isPrintLogo) {
            showTip("正在加载快递公司图标")
            data.comLogo = ComLogo(context, data.comCode, data.com, data.templateType).load()
        }

        val comCode = data.comCode
        //拼多多和菜鸟模板
        var isSupportCaiNiaoOrPDD = arrayOf(false, false)

        //根据打印机类型判断是否支持拼多多和菜鸟
        Timber.d("获取电子面单类型和打印机是否支持")
        // For PDD templates both the account flag and the printer flag must be "1", or printing
        // stops with an exception; a missing key reads as "" and counts as unsupported.
        if (data.isPDDTemplate) {
            val pddJson = BluePrintApi.checkPDDSupportMachine(comCode, printerName)

            isSupportCaiNiaoOrPDD = arrayOf(pddJson.optString("pddAcct")  == "1", pddJson.optString("pddPrinter")  == "1")
            if (!isSupportCaiNiaoOrPDD[0]) {
                throw Exception("当前电子面单帐号不是拼多多帐号")
            }
            if (!isSupportCaiNiaoOrPDD[1]) {
                throw Exception("当前打印机并不支持打印拼多多模板")
            }
        } else {
            //先获取菜鸟打印机账号，再获取电子面单
            val caiNiaoJson = BluePrintApi.checkCainiaoSupportMachine(comCode, printerName)
            // On the non-PDD path a flag that is not "1" does not throw; the flags only steer the
            // routing below.
            isSupportCaiNiaoOrPDD = arrayOf(caiNiaoJson.optString("cainiaoAcct") == "1", caiNiaoJson.optString("cainiaoPrinter") == "1")

            if (data.shouldFetchExpressInfo()) {
                showTip("正在获取快递单号...")
                // The gray flag picks the newer request, which also sends the order's elecInfo id
                // and shareId; with no elecInfo both are null.
                val expressInfo = if (!LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                    BluePrintApi.fetchExpressInfo(data.expId, comCode, data.serviceType)
                } else {
                    val elecInfo = data.order?.optJSONObject("elecInfo")
                    BluePrintApi.fetchExpressInfoNew(data.expId, comCode, data.serviceType, elecInfo?.optString("id"), elecInfo?.optString("shareId"))
                }
                data.setExpressInfo(expressInfo)

                printContext.listener?.onExpressNumGotProgress(data.expId)

                //菜鸟才需要有大头笔
                if (isSupportCaiNiaoOrPDD[0] && !isSupportCaiNiaoOrPDD[1]) {
                    Timber.d("需要获取大头笔")
                    data.updateBulkPen(BluePrintApi.grabCaiNiaoBulkPen(data.expId))
                }
            }
        }

        //指令打印 并且打印机是拼多多类型,用拼多多模板打
        if (data.isPDDTemplate && isSupportCaiNiaoOrPDD[0] && isSupportCaiNiaoOrPDD[1]) {
            doPDDPrint(data, index, total)
        } else if ((data.isCaiNiaoTemplate || BTPrinterManager.isBigPrinter())  && (isSupportCaiNiaoOrPDD[0] && isSupportCaiNiaoOrPDD[1])) {
            // 指令打印 并且打印机是菜鸟类型 || 是 LODOP 打印机(大打印机)
            doCaiNiaoPrint(data, index, total)
        } else {
            // The child template is loaded only on the file-printing fallback, before the copy
            // loop that may switch to it.
            if (data.hasChildOrder()) {
                showTip("正在检查是否存在子单模板...")
                prepareChildTemplateFile(data)
            }
            if (BTPrinterManager.isBigPrinter()) {
                doLodopPrint(data, index, total)
            } else {
                doNormalPrint(data, index, total)
            }
        }
    }

    /**
     * 获取子单模板文件
     */
    private fun prepareChildTemplateFile(data: OrderData) {
        // Any failure, including Errors, comes out as one Exception with a fixed message.
        try {
            data.childTemplateFile = BluePrintApi.prepareTemplateFile(printerBrand, printerModel, "CHILD", data.comCode)
        } catch (e: Throwable) {
            throw Exception("获取子单模板失败")
        }
    }

    /**
     * 普通打印
     */
    private fun doNormalPrint(data: OrderData, index: Int, total: Int) {
        // A templateType containing "KD100" uses the shared "KD100" company template; any other
        // type uses the order's own comCode.
        val templateCompany = if (data.templateType.contains("KD100")) {
            "KD100"
        } else {
            data.comCode
        }
        val templateFile = BluePrintApi.prepareTemplateFile(printerBrand, printerModel, data.templateType, templateCompany)
        var itemIndex = 0
        val printCount = data.printCount
        // Prints one task per copy. With printCount 3, the items get itemIndex 0, 1 and 2, and
        // printOne moves data on after each one. isStop is checked before every copy.
        while (!data.isAllPrint && !isStop) {
            val taskIndex = TaskIndex(total, index, printCount, itemIndex++)
            if (data.isChildPrinting) {
                // Uses the child template whenever data is in child printing. This relies on
                // prepareChildTemplateFile having set childTemplateFile, which happens only when
                // hasChildOrder was true.
                printByFile(data.childTemplateFile!!, data, taskIndex)
            } else {
                printByFile(templateFile, data, taskIndex)
            }
            data.printOne()
        }
    }


    /**
     * LODOP普通打印
     */
    private fun doLodopPrint(data: OrderData, index: Int, total: Int) {
        var itemIndex = 0
        val printCount = data.printCount
        while (!data.isAllPrint && !isStop) {
            // The LODOP template file is requested again for each copy, not once before the loop.
            printByFile(
                BluePrintApi.prepareLodopTemplateFile(printerBrand, printerModel, data.comCode),
                data,
                TaskIndex(total, index, printCount, itemIndex++)
            )
            data.printOne()
        }
    }

    /**
     * 拼多多指令打印
     */
    private fun doPDDPrint(
        data: OrderData,
        index: Int,
        total: Int,
    ) = runBlocking {
        // 生成拼多多模板指令
        val cmd = BluePrintApi.fetchPDDCmd(
            data.customContent,
            data.printOrientation == 11,
            data.isPrintLogo,
            data.expId
        )
        // Command printing sends one task indexed only by order, with no copy index and no
        // printOne call. Both PDD and CaiNiao printing run this single-task form.
        printByCmd(cmd, data, TaskIndex(total, index))
    }

    /**
     * 菜鸟指令打印
     */
    private fun doCaiNiaoPrint(
        data: OrderData,
        index: Int,
        total: Int,
    ) = runBlocking {
        // 生成菜鸟模板指令
        val cmd = BluePrintApi.fetchCaiNiaoCmd(
            data.customContent,
            data.printOrientation == 11,
            data.isPrintLogo,
            data.expId
        )
        printByCmd(cmd, data, TaskIndex(total, index))
    }

    /**
     * appLng指令服务端打印
     */
    private suspend fun printByAppLngServer(data: OrderData, index: Int, total: Int) {
        // The express number is fetched unless data says to ignore it; the listener hears about
        // each number it gets.
        if (!data.ignoreFetchExpressInfo()) {
            val expressInfo = if (!LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                BluePrintApi.fetchExpressInfo(data.expId, data.comCode, data.serviceType)
            } else {
                val elecInfo = data.order?.optJSONObject("elecInfo")
                BluePrintApi.fetchExpressInfoNew(data.expId, data.comCode, data.serviceType, elecInfo?.optString("id"), elecInfo?.optString("shareId"))
            }
            data.setExpressInfo(expressInfo)

            printContext.listener?.onExpressNumGotProgress(data.expId)
        }

        var itemIndex = 0
        val printCount = data.printCount
        while (!data.isAllPrint && !isStop) {
            // The print type is chosen per copy, so once data enters child printing the later
            // copies ask for "CHILD" commands.
            val printType = if (data.isChildPrinting) "CHILD" else "printOrder"
            // The custom map is rebuilt for each copy from data's current state after the previous
            // printOne.
            val customMap = getAppLngServerCustomMap(data)

            val cmd = BluePrintApi.requestAppLngPrintCmd(
                printerBrand,
                printerModel,
                printType,
                customMap
            )
            printByCmd(cmd, data, TaskIndex(total, index, printCount, itemIndex++))
            data.printOne()
        }
    }

    /**
     * Prints using the XML template already stored on data, asking the server for one command per
     * copy.
     */
    private suspend fun printByXmlLngServer(data: OrderData, index: Int, total: Int) {
        if (data.shouldFetchExpressInfo()) {
            showTip("正在获取快递单号...")
            val expressInfo = if (!LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                BluePrintApi.fetchExpressInfo(data.expId, data.comCode, data.serviceType)
            } else {
                val elecInfo = data.order?.optJSONObject("elecInfo")
                BluePrintApi.fetchExpressInfoNew(data.expId, data.comCode, data.serviceType, elecInfo?.optString("id"), elecInfo?.optString("shareId"))
            }
            data.setExpressInfo(expressInfo)

            printContext.listener?.onExpressNumGotProgress(data.expId)
        }

        var itemIndex = 0
        val printCount = data.printCount
        while (!data.isAllPrint && !isStop) {
            val map = getXmlLngServerCustomMap(data, index, total, itemIndex)
            val cmd = BluePrintApi.fetchXmlOrderCmd(map)
            printByCmd(cmd, data, TaskIndex(total, index, printCount, itemIndex++))
            data.printOne()
        }
    }

    //转成后台需要的格式
     private fun getXmlLngServerCustomMap(data: OrderData, index: Int, total: Int, itemIndex: Int): Map<String, String?> {
        val map: MutableMap<String, String?> = LinkedHashMap()
        map["expId"] = data.expId
        map["brand"] = printerBrand
        map["model"] = printerModel
        // The copy kind is sent as "KID" or "MAIN", unlike the "CHILD" type used by the appLng
        // route.
        map["type"] = if (data.isChildPrinting) "KID" else "MAIN"
        map["elecMap"] = data.express?.toString()
        map["customName"] = data.xmlTemplate?.customName?.toString()
        map["id"] = data.xmlTemplate?.id
        map["thirdType"] = data.xmlTemplate?.thirdType
        map["thirdTempId"] = data.xmlTemplate?.thirdTempId
        // A printOrientation of 12 sends "1", and any other value sends "0".
        map["reversePrint"] = (if (data.printOrientation == 12) 1 else 0).toString()
        map["printFreight"] = (if (data.isPrintFreight) 1 else 0).toString()
        map["gotcourierName"] = data.courierName ?: ""
        map["printTotal"] = total.toString()
        // The order position is sent 1-based, so index 0 of a total of 5 gives printCurIndex "1"
        // and printTotal "5".
        map["printCurIndex"] = (index + 1).toString()

        // The first copy has no printKidIndex; the second copy sends "1", the third "2".
        if (itemIndex != 0) {
            map["printKidIndex"] = itemIndex.toString()
        }

        return map
    }

    /**
     * Builds the appLng server's field map, using "" for missing values. weight and kuaidiLogo are
     * left out altogether when they have no value.
     */
    private fun getAppLngServerCustomMap(data: OrderData): Map<String, String> {
        val custom: MutableMap<String, String> = HashMap()
        custom["expid"] = data.expId ?: ""
        custom["reversePrint"] = if (data.printOrientation == 12) "1" else "0"
        custom["childOrderPosition"] = data.orderPosition ?: ""
        custom["userLoginName"] = LoginData.getInstance().loginData.name ?: ""
        custom["userLoginPhone"] = LoginData.getInstance().loginData.phone ?: ""
        // An inside user sends "1"; any other user sends an empty string, not "0".
        custom["marketShop"] = if (LoginData.isInside()) "1" else ""
        custom["gotcourierName"] = data.courierName ?: ""
        val companyName = CompanyCache.getName(data.comCode) ?: ""
        custom["companyChNameLong"] = companyName
        custom["printFreight"] = if (data.isPrintFreight) "1" else "0"
        custom["freight"] = data.freight ?: ""
        custom["com"] = data.companyNameCh ?: ""
        custom["payment"] = data.paymentCh ?: ""
        custom["pkgCount"] = data.pkgCount ?: ""
        custom["collection"] = data.collection ?: ""
        custom["serviceType"] = data.serviceType ?: ""
        if (data.weight.isNotEmptyStrict()) {
            custom["weight"] = data.weight
        }
        custom["count"] = data.count ?: ""
        var ydh = data.kuaidiNum
        // Falls back to expId when the order has no waybill number, so childOrderKuaidiNum is set
        // in that case too.
        if (StringUtils.noValue(ydh)) {
            ydh = data.expId
        }
        custom["childOrderKuaidiNum"] = ydh
        custom["valins"] = data.valins ?: ""
        custom["valinsPay"] = data.valinsPay ?: ""

        val kuaidiLogo = CompanyCache.getLogoUrl(data.comCode)

        if (!kuaidiLogo.isNullOrEmpty()) {
            custom["kuaidiLogo"] = kuaidiLogo
        }
        return custom
    }

    /**
     * Runs the base success handling first, then reports the order only the first time one of its
     * tasks succeeds.
     */
    override fun onTaskPrintSuccess(task: PrintTask) {
        super.onTaskPrintSuccess(task)
        (task.data as? OrderData) ?: return
        val data = task.data as OrderData

        //没有上报过
        if (!reportedExpIds.contains(data.expId)) {
            //打印成功上报
            reportPrint(data)

            reportedExpIds.add(data.expId)
        }
    }

    /**
     * Reports the print with the name of the printer connected at the moment of reporting and the
     * order's templateName.
     */
    private fun reportPrint(data: OrderData) {
        BluePrintApi.reportPrint(
            data.comCode,
            data.expId,
            BTPrinterManager.getInstance().connectedPrinterName,
            data.templateName,
        )
    }

}
