/*
 * Wraps one HTTP API for exporting orders in suspend functions: counting and requesting exports
 * for a set of filters, and loading export records plus the employee, protocol and express-brand
 * lists used by the filters. Every function switches to Dispatchers.IO, calls the shared API_C
 * instance, then unwraps the response. The two filter-driven calls read an integer "total" field
 * through JsonResult. The list calls take the response data and fall back to an empty list when it
 * is null. Callers may leave out any filter, since each defaults to an empty string, zero or null.
 */
package com.eltara.courier.market.export.model.service

import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.market.export.model.vo.EmployeeFilterData
import com.eltara.courier.market.export.model.vo.ExportOrderRecordData
import com.eltara.courier.market.export.model.vo.ProtocolFilterData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface ExportOrderService {

    companion object {
        /**
         * Created once, when the companion is first used, against the HTTP_BASE_URL_C base
         * address, and shared by every function here.
         */
        private val API_C: ExportOrderApi = ApiService.create(ApiService.HTTP_BASE_URL_C, ExportOrderApi::class.java)

        /* 获取可以导出的订单数量 */
        suspend fun getCurrentExportNum(
            workerId: String = "",
            tradeTimeStart: String = "",
            tradeTimeEnd: String = "",
            tabId: String = "",
            payment: String = "",
            payAccount: String? = null,
            kuaidiCom: String = "",
            transFlag: Int = 0,
            mobile: String? = null
        ) = withContext(Dispatchers.IO) {
            // A null payAccount is sent as an empty string through orEmpty, while a null mobile is
            // passed on unchanged.
            API_C.getCurrentExportNum(
                workerId = workerId,
                tradeTimeStart = tradeTimeStart,
                tradeTimeEnd = tradeTimeEnd,
                tabId = tabId,
                payment = payment,
                payAccount = payAccount.orEmpty(),
                kuaidiCom = kuaidiCom,
                transFlag = transFlag,
                mobile = mobile
            ).let { JsonResult(it).optIntOrThrow("total") }
        }

        /* 请求导出订单 */
        suspend fun requestExportOrder(
            workerId: String = "",
            tradeTimeStart: String = "",
            tradeTimeEnd: String = "",
            tabId: String = "",
            payment: String = "",
            payAccount: String? = null,
            kuaidiCom: String = "",
            transFlag: Int = 0,
            mobile: String? = null,
            fromTab: String = ""
        ) = withContext(Dispatchers.IO) {
            // Takes the same filters as getCurrentExportNum plus fromTab, and likewise returns the
            // integer "total" field of the response.
            API_C
                .requestExportOrder(
                    workerId = workerId,
                    tradeTimeStart = tradeTimeStart,
                    tradeTimeEnd = tradeTimeEnd,
                    tabId = tabId,
                    payment = payment,
                    payAccount = payAccount.orEmpty(),
                    kuaidiCom = kuaidiCom,
                    mobile = mobile,
                    transFlag = transFlag,
                    fromTab = fromTab
                )
                .let { JsonResult(it).optIntOrThrow("total") }
        }

        /* 获取导出订单记录最新数据 */
        suspend fun getExportOrderRecord() = withContext(Dispatchers.IO) {
            // A null data field becomes an empty list, so callers never receive null; the three
            // list loaders below follow the same rule.
            API_C.getExportOrderRecord().dataOrThrow ?: emptyList<ExportOrderRecordData>()
        }

        /* 获取过滤器所有员工列表 */
        suspend fun getFilterEmployeeData() = withContext(Dispatchers.IO) {
            API_C.getFilterEmployeeData().dataOrThrow ?: emptyList<EmployeeFilterData>()
        }

        /* 获取过滤器所有协议列表 */
        suspend fun getFilterProtocolData() = withContext(Dispatchers.IO) {
            API_C.getFilterProtocolData().dataOrThrow ?: emptyList<ProtocolFilterData>()
        }

        /* 获取过滤器所有快递品牌列表 */
        suspend fun getFilterExpressBrand() = withContext(Dispatchers.IO) {
            API_C.getFilterExpressBrand().dataOrThrow ?: emptyList<String>()
        }

    }

}
