/*
 * Wraps the payment API on the C base URL in suspend functions that run on the IO dispatcher, for
 * price quotes and for batch and monthly-bill payment requests. Quote calls unwrap the response
 * with dataOrThrow and turn a null payload into an empty list. Payment calls wrap the raw response
 * in JsonResult without inspecting it. Every call shares the one API client held by the companion.
 */
package com.eltara.courier.receive.pay.model.service

import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.order.model.vo.BatchOrderRequestPayInfo
import com.eltara.courier.order.model.vo.MonthBillRequestPayInfo
import com.eltara.courier.receive.pay.model.vo.CurrentPriceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface PayService {

    companion object {

        /**
         * Built once when the companion object is first used, then reused by every function below.
         */
        private val API_C = ApiService.create(ApiService.HTTP_BASE_URL_C, PayApi::class.java)

        /**
         * 查询普通订单报价
         *
         * @param isPrivate 为 true 时不传 payAccountId
         * @param payAccountId 支付账号Id
         *
         * @see CurrentPriceInfo
         */
        suspend fun queryNormalOrderPrice(
            kuaidicom: String,
            expId: String,
            isPrivate: Boolean,
            payAccountId: String,
            recAddr: String,
            weight: String,
            service: String,
            valins: String
        ): List<CurrentPriceInfo> = withContext(Dispatchers.IO) {

            // The recAddr argument is sent as sendAddr, and userid is null whenever isPrivate is
            // true, so payAccountId is then ignored. Whatever dataOrThrow raises reaches the
            // caller.
            API_C.queryNormalOrderPrice(
                kuaidicom = kuaidicom,
                expid = expId,
                sendAddr = recAddr,
                userid = if (isPrivate) null else payAccountId,
                weight = weight,
                service = service,
                valins = valins
            ).dataOrThrow ?: emptyList()
        }

        /**
         * Sends only company, address, weight and service, with no express id, account or insured
         * value; a null payload still gives an empty list.
         */
        suspend fun queryPriceSimple(kuaidicom: String, recAddr: String, weight: String, service: String): List<CurrentPriceInfo> =
            withContext(Dispatchers.IO) {
                API_C.queryPriceSimple(
                    kuaidicom = kuaidicom,
                    sendAddr = recAddr,
                    weight = weight,
                    service = service
                ).dataOrThrow ?: emptyList()
            }

        /**
         * 普通批量——请求支付
         */
        suspend fun requestBatchPay(expressId: String, payment: String, payway: String, params: String): JsonResult =
            withContext(Dispatchers.IO) {
                // expressId goes to the ids parameter unchanged.
                API_C.requestBatchPay(ids = expressId, payment = payment, payway = payway, params = params).run(::JsonResult)
            }

        /**
         * 普通批量——根据缓存参数，确定支付接口
         */
        suspend fun requestBatchPayByCacheParams(cache: BatchOrderRequestPayInfo?): JsonResult =
            withContext(Dispatchers.IO) {
                // In the two named branches cache is known non-null, because cache?.type matched a
                // string. A null cache, or any other type value, falls through to the
                // unified-price endpoint.
                when (cache?.type) {

                    "total" -> {
                        // 请求统一价格支付
                        API_C.requestTotalBatchPay(
                            ids = cache.ids,
                            payment = cache.payment,
                            payway = cache.payway,
                            totalprice = cache.totalprice
                        )
                    }

                    "disunity" -> {
                        // 请求不统一价格支付
                        API_C.requestBatchPay(
                            ids = cache.ids,
                            payment = cache.payment,
                            payway = cache.payway,
                            params = cache.params
                        )
                    }

                    else -> {
                        // With a null cache every argument here is null.
                        API_C.requestUnityBatchPay(
                            ids = cache?.ids,
                            payment = cache?.payment,
                            payway = cache?.payway,
                            weight = cache?.weight,
                            visitfee = cache?.visitfee,
                            transfee = cache?.transfee,
                            otherfee = cache?.otherfee
                        )
                    }
                }.run(::JsonResult)
            }

        /**
         * 月度账单——请求支付
         */
        suspend fun requestMonthBillPay(cache: MonthBillRequestPayInfo?): JsonResult = withContext(Dispatchers.IO) {
            // A null cache sends null for both reportId and payway.
            API_C.requestMonthBillPay(reportId = cache?.reportId, payway = cache?.payway).run(::JsonResult)
        }

    }
}
