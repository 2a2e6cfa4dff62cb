/*
 * Declares Retrofit form-posted endpoints for recharge packages, paid records, pay-order creation,
 * voucher usage and shared cloud printers. The companion builds one client against a fixed base
 * URL. Each suspend wrapper moves the call onto the IO dispatcher and unwraps the response through
 * dataOrThrow.
 */
package com.eltara.courier.print.model.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.print.model.vo.CloudPrinterData
import com.eltara.courier.print.model.vo.PayOrderResult
import com.eltara.courier.print.model.vo.RechargeMenuInfo
import com.eltara.courier.print.model.vo.RechargeRecordInfo
import com.eltara.courier.print.model.vo.VoucherUsageDetailInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PrinterService {

    @POST("/app/cn/getCNPackages")
    suspend fun getCNPackages(): ApiDataResult<ArrayList<RechargeMenuInfo>>

    /**
     * Fetches a single page starting at row beginrow; the companion wrapper passes no arguments,
     * so it only ever requests rows 0 to 499.
     */
    @FormUrlEncoded
    @POST("/app/cn/getCNPayedRecord")
    suspend fun getCNPayedRecord(
        @Field("beginrow") beginrow: Int = 0,
        @Field("limit") limit: Int = 500
    ): ApiDataResult<ArrayList<RechargeRecordInfo>>

    /**
     * Creates the pay order for one package; the returned sign data is for the chosen payway.
     */
    @FormUrlEncoded
    @POST("/app/cn/createCNPayOrder")
    suspend fun getRechargeSign(
        @Field("cnPackageCode") cnPackageCode: String = "",
        @Field("payway") payway: String = "WEIXIN"
    ): ApiDataResult<PayOrderResult>

    /**
     * Uses the same paging as the paid records, but the default page holds 1000 rows.
     */
    @FormUrlEncoded
    @POST("/app/cn/getDetail")
    suspend fun getVoucherUsageDetails(
        @Field("beginrow") beginrow: Int = 0,
        @Field("limit") limit: Int = 1000
    ): ApiDataResult<ArrayList<VoucherUsageDetailInfo>>

    @POST("/app/cpuser/getshared")
    suspend fun getCloudPrinterList(): ApiDataResult<List<CloudPrinterData>>

    companion object {
        // Created once, when the companion is initialised, and shared by every wrapper below.
        private val API_C = ApiService.create(ApiService.HTTP_BASE_URL_C, PrinterService::class.java)
        suspend fun getCNPayedRecord() = withContext(Dispatchers.IO) {
            API_C.getCNPayedRecord().dataOrThrow
        }

        suspend fun getVoucherUsageDetails() = withContext(Dispatchers.IO) {
            API_C.getVoucherUsageDetails().dataOrThrow
        }

        suspend fun getCNPackages() = withContext(Dispatchers.IO) {
            API_C.getCNPackages().dataOrThrow
        }

        suspend fun getCloudPrinterList() = withContext(Dispatchers.IO) {
            // A null payload becomes an empty list.
            API_C.getCloudPrinterList().dataOrThrow ?: emptyList()
        }

        // Repeats the interface defaults so callers can omit either argument.
        suspend fun getRechargeSign(cnPackageCode: String = "", payway: String = "WEIXIN") =
            withContext(Dispatchers.IO) {
                API_C.getRechargeSign(cnPackageCode, payway).dataOrThrow
            }
    }

}
