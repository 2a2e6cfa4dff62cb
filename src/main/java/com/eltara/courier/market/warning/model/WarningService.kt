/*
 * Wraps the remote warning API as suspend calls for alert settings, statistics, private and
 * platform order lists, and dunning SMS sending and counts. One API instance lives in the
 * companion and is shared by every call. Most calls switch to Dispatchers.IO, and several read the
 * operator or user id from the LoginData singleton, so login data must be filled in before they
 * run. Responses are unwrapped with dataOrThrow or checkOrThrow, and where the data is null a
 * default object or false is returned instead.
 */
package com.eltara.courier.market.warning.model

import com.eltara.bean.ListItemInfo
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.CommonPagingResult
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.newcourier.module.dispatch.api.SmsLeftRes
import com.eltara.courier.pdo.list.model.vo.PlatOrderItem
import com.eltara.courier.pojo.login.LoginData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

class WarningService {
    companion object {
        private val API: WarningApi =
                ApiService.create(ApiService.HTTP_BASE_URL_C, WarningApi::class.java)

        suspend fun modifyAbnormalOrderTip(
                code: Int, open: Boolean, value: String? = null
        ): Boolean = withContext(Dispatchers.IO) {
            // The operator is passed through as-is, even when null, unlike the dunning calls
            // below, which replace null with an empty string.
            val optor = LoginData.getInstance().loginData.optor
            // A response with null data yields false rather than an exception.
            API.modifyAbnormalOrderTip(code, open, value, optor).dataOrThrow ?: false
        }

        suspend fun statData(): StatData = withContext(Dispatchers.IO) {
            API.statData().dataOrThrow ?: StatData()
        }

        suspend fun listSetting(noDesensitize: Boolean = false): WarningSetting =
                withContext(Dispatchers.IO) {
                    // only sent when desensitization should be skipped
                    val flag = if (noDesensitize) true else null
                    // A response with null data yields an empty WarningSetting.
                    API.listSetting(flag).dataOrThrow ?: WarningSetting()
                }

        suspend fun privateOrder(
                code: Int, offset: Int, limit: Int
        ): CommonPagingResult<out ListItemInfo> = withContext(Dispatchers.IO) {
            val result = API.privateOrder(
                    code, LoginData.getInstance().loginData.userId.toString(), 0,
                    offset, limit
            )
            // The raw response string is parsed by hand: missing total, status or message keys
            // read as 0 or an empty string, and an absent data array yields an empty list.
            val json = JSONObject(result)
            val total = json.optInt("total")
            val status = json.optString("status")
            val message = json.optString("message")
            val list: MutableList<ListItemInfo> = ArrayList()
            val data = json.optJSONArray("data")
            if (data != null) {
                for (i in 0 until data.length()) {
                    val item = ListItemInfo()
                    // A null element from optJSONObject is handed to init as-is.
                    item.init(data.optJSONObject(i))
                    list.add(item)
                }
            }
            CommonPagingResult(total, status, message, list)
        }

        suspend fun platOrder(
                code: Int, offset: Int, limit: Int
        ): CommonPagingResult<PlatOrderItem> = withContext(Dispatchers.IO) {
            API.platOrder(
                    code, LoginData.getInstance().loginData.userId.toString(),
                    1, offset, limit
            )
        }

        suspend fun getSmsLeftCount(): SmsLeftRes = withContext(Dispatchers.IO) {
            API.getSmsLeftCount().checkOrThrow()
        }

        /**
         * Unlike the calls above, this one runs on the caller's dispatcher with no withContext.
         */
        suspend fun querySmsRecord(offset: Int, limit: Int): DunningPagingResult {
            val optor = LoginData.getInstance().loginData.optor ?: ""
            return API.dunningRecord(optor, offset, limit)
        }

        /* 发送催单短信 */
        suspend fun sendDunningMsg(id: String) {
            API.sendDunningMsg(id).checkOrThrow()
        }

        /* 发送全部催单短信 */
        suspend fun sendAllDunningMsg(noticeAlreadySent: Boolean) {
            val optor = LoginData.getInstance().loginData.optor ?: ""
            API.sendAllDunningMsg(optor, noticeAlreadySent).checkOrThrow()
        }

        /* 获取催单客户人数 */
        suspend fun dunningPersonCount(): IntArray {
            val optor = LoginData.getInstance().loginData.optor ?: ""
            val result = API.dunningPersonCount(optor)
            // A null data object raises EmptyDataError.
            val data = JsonResult(result).optJSONObjectOrThrow("data")
                    ?: throw EmptyDataError()
            // Index 0 holds the already-sent count and index 1 the not-sent count, and a missing
            // field reads as 0.
            return intArrayOf(
                    data.optInt("alreadySentCount"),
                    data.optInt("notSentCount")
            )
        }
    }
}
