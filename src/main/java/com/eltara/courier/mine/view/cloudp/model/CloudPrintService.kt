/*
 * Wraps the cloud printer HTTP endpoints as suspend functions for coroutine callers. One API
 * client, built in the companion object, serves every call. Each function moves to the IO
 * dispatcher and sends one request. Every call except the printer list passes its response through
 * getDataOrThrow, and the calls returning a bean then apply !! to the payload.
 */
package com.eltara.courier.mine.view.cloudp.model

import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.CommonPagingResult
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.market.customer.model.CustomerBrandData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 云打印请求封装类
 */
class CloudPrintService {

    companion object {

        /**
         * Built once with the companion object and shared by every call, so all requests go to the
         * HTTP_BASE_URL_C base.
         */
        private val API = ApiService.create(
            ApiService.HTTP_BASE_URL_C,
            CloudPrintAPI::class.java
        )

        /**
         * 获取云打印机列表
         */
        suspend fun getPrinterList(offset: Int, limit: Int): CommonPagingResult<CloudPrinterBean> {
            // The paging result comes back without getDataOrThrow, so the caller must read its
            // status itself.
            return withContext(Dispatchers.IO) {
                API.getPrinterList(offset, limit)
            }
        }

        /**
         * 更新云打印机命名规则和品牌配置信息
         */
        suspend fun updatePrinterConfig(
            namingRule: String,
            shareComs: ArrayList<CustomerBrandData>? = arrayListOf()
        ) {
            return withContext(Dispatchers.IO) {
                // The brand list is sent as a JSON string; the default is an empty list, and an
                // explicit null still goes to toJson.
                API.updatePrinterConfig(namingRule, toJson(shareComs))
                    .getDataOrThrow()
            }
        }

        /**
         * 获取自带电子面单的品牌
         */
        suspend fun getCustomerBrand(): CloudPrintEleBrandResponse {
            return withContext(Dispatchers.IO) {
                // The !! turns a null payload into a NullPointerException instead of returning
                // null.
                API.getCustomerBrand()
                    .getDataOrThrow()!!
            }
        }

        /**
         * 打印二维码
         * @param siid 打印机sn
         */
        suspend fun printQrCode(siid: String) {
            return withContext(Dispatchers.IO) {
                API.printQrCode(siid)
                    .getDataOrThrow()
            }
        }

        /**
         * 绑定云打印
         * @param siid 打印机sn
         */
        suspend fun bindCloudPrinter(siid: String): CloudPrinterBean {
            return withContext(Dispatchers.IO) {
                API.bindCloudPrinter(siid)
                    .getDataOrThrow()!!
            }
        }

        /**
         * 更新打印机名称
         * @param siid 打印机sn
         * @param printerName 打印机名称
         */
        suspend fun updatePrinterName(siid: String, printerName: String) {
            withContext(Dispatchers.IO) {
                // Only the outcome matters here; the unwrapped data is discarded, as in
                // unbindPrinter.
                API.updatePrinterName(siid, printerName)
                    .getDataOrThrow()
            }
        }

        /**
         * 解绑此打印机
         * @param siid 打印机sn
         */
        suspend fun unbindPrinter(siid: String) {
            withContext(Dispatchers.IO) {
                API.unbindPrinter(siid)
                    .getDataOrThrow()
            }
        }

        /**
         * 获取打印机信息
         * @param siid 打印机sn
         */
        suspend fun fetchPrinterInfo(siid: String): CloudPrinterBean {
            return withContext(Dispatchers.IO) {
                API.fetchPrinterInfo(siid)
                    .getDataOrThrow()!!
            }
        }
    }
}
