/*
 * Gives coroutine callers access to the shared-quota endpoints of a remote API. Each suspend
 * function switches to Dispatchers.IO, makes one call on the shared API instance and unwraps the
 * response with dataOrThrow. They differ in how a null payload is handled: some force it with !!,
 * some return it as nullable, and some replace it with a default.
 */
package com.eltara.courier.eleshare.api

import com.eltara.courier.base.api.ApiService
import com.eltara.courier.eleshare.bean.AvailableCountData
import com.eltara.courier.eleshare.bean.EleSetResultData
import com.eltara.courier.eleshare.bean.EleShareData
import com.eltara.courier.eleshare.bean.ShareCodeData
import com.eltara.courier.eleshare.bean.ShareQuotaLogCountData
import com.eltara.courier.eleshare.bean.ShareQuotaLogPagingResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Description: 电子面单公共接口实现类
 */
class EleShareServiceImpl {
    companion object {
        /**
         * Created once, when the companion is initialized, and reused by every function below.
         */
        private val API: EleShareService = ApiService.create(ApiService.HTTP_BASE_URL_C, EleShareService::class.java)

        suspend fun getEleShareList(eleId: String, keyword: String = ""): ArrayList<EleShareData> =
            withContext(Dispatchers.IO) {
                // The !! turns a null payload into a NullPointerException, so callers get either a
                // non-null result or an exception, never null.
                API.getEleSharedListData(eleId, keyword).dataOrThrow!!
            }

        suspend fun getEleShareCode(kuaidiCom: String, eleId: String): ShareCodeData =
            withContext(Dispatchers.IO) {
                API.getShareCode(kuaidiCom, eleId).dataOrThrow!!
            }

        suspend fun setEleBillShareResidue(
            shareId: String,
            limitType: Int,
            count: Long
        ): AvailableCountData = withContext(Dispatchers.IO) {
            API.setEleBillShareResidue(shareId, limitType, count).dataOrThrow!!
        }

        suspend fun switchEleStatus(map: Map<String, Any>): EleSetResultData =
            withContext(Dispatchers.IO) {
                API.setStatusByShareId(map).dataOrThrow!!
            }

        suspend fun switchCustomerBrandStatus(
            customerId: String,
            kuaidiCom: String,
            status: Int
        ) = withContext(Dispatchers.IO) {
            // There is no !! here, so the inferred return type stays nullable and callers must
            // handle a null payload themselves.
            API.saveCooperatesV3(customerId, kuaidiCom, status).dataOrThrow
        }

        suspend fun getCooperatesV3(shareId: String = "", type: String) = withContext(Dispatchers.IO){
            API.getCooperatesV3(shareId, type).dataOrThrow
        }

        suspend fun getShareQuotaLogList(
            shareId: Long,
            elecId: Long?,
            startTime: String,
            endTime: String,
            offset: Int,
            limit: Int,
            name: String,
            mobile: String
        ): ShareQuotaLogPagingResult = withContext(Dispatchers.IO) {
            API.getShareQuotaLogList(shareId, elecId, startTime, endTime, offset,limit,name,mobile).let {
                val data = it.dataOrThrow
                // Builds the paging result from the response's own status and message. If the
                // payload is null, total becomes 0 and list and header stay null.
                ShareQuotaLogPagingResult(
                    it.status, it.message,
                    data?.total ?: 0,
                    data?.list,
                    data?.header
                )
            }
        }

        suspend fun getShareQuotaLogCount(shareId: Long, elecId: Long? = null, days: Int = 30) =
            withContext(Dispatchers.IO) {
                // A null payload becomes a default-constructed ShareQuotaLogCountData, so this
                // call never returns null.
                API.getShareQuotaLogCount(shareId, elecId, days).dataOrThrow ?: ShareQuotaLogCountData()
            }
    }


}
