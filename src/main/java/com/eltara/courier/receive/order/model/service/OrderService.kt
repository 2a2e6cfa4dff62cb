/*
 * Wraps the order endpoints of OrderApi in suspend functions; each one switches to Dispatchers.IO,
 * calls one endpoint and turns the reply into data or an exception. Two API instances are built
 * once in the companion object, one per base URL, and every call except getPayAccounts uses API_C.
 * Request bodies are built here as JSON strings from plain arguments, and null inputs become empty
 * strings before sending. Most list results fall back to emptyList() when the reply's data is
 * null. Failures come back as exceptions from getDataOrThrow or the JsonResult OrThrow helpers, so
 * callers must catch them in their coroutine.
 */
package com.eltara.courier.receive.order.model.service

import com.google.gson.Gson
import com.eltara.bean.ListItemInfo
import com.eltara.courier.application.CourierApplication
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.CommonPagingResult
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.db.sqlite.AddressBook
import com.eltara.courier.ele.model.EleBillAuthError
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.order.model.vo.OrderAddressInfo
import com.eltara.courier.receive.order.model.vo.OrderReachableInfo
import com.eltara.courier.receive.order.model.vo.PlaceOrderSubmitInfo
import com.eltara.courier.receive.order.model.vo.RecognizeResultInfo
import com.eltara.util.AppInfo
import com.eltara.util.EncodeHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class OrderService {
    companion object {
        /**
         * Created once with the companion object and shared by all calls; API_C and API_P differ
         * only in base URL.
         */
        private val API_C = ApiService.create(ApiService.HTTP_BASE_URL_C, OrderApi::class.java)
        private val API_P = ApiService.create(ApiService.HTTP_BASE_URL_P, OrderApi::class.java)

        suspend fun findOverTimeExp(isHistory: Boolean) = withContext(Dispatchers.IO) {
            // Returns the whole reply JSON rather than a single data field.
            JsonResult(API_C.findOverTimeExp(isHistory)).getJsonOrThrow()
        }

        /**
         * Each recognised item gets receiverSign BATCHADDNEW before it is returned, and a null
         * data list becomes an empty list.
         */
        suspend fun batchRecognizeText(contents: List<String>?) = withContext(Dispatchers.IO) {
            // Gson writes a null list as the text null, so a body is still sent when contents is
            // null.
            val text: String = Gson().toJson(contents)
            (API_C.batchRecognizeText(text).getDataOrThrow() ?: emptyList<RecognizeResultInfo>())
                .apply { forEach { it.receiverSign = "BATCHADDNEW" } }
        }

        suspend fun recognizeClipboardText(content: String?) = withContext(Dispatchers.IO) {
            // A null content is sent as an empty string.
            API_C.recognizeClipboardText(content.orEmpty()).getDataOrThrow() ?: emptyList()
        }

        /**
         * noDesensitize defaults to false unless the caller asks otherwise.
         */
        suspend fun checkCertification(mobile: String, noDesensitize: Boolean = false) = withContext(Dispatchers.IO) {
            API_C.checkCertification(mobile, noDesensitize).getDataOrThrow()
        }

        suspend fun requestCertification(mobile: String, realName: String, cardNo: String) = withContext(Dispatchers.IO) {
            val params = mutableMapOf<String, String>().apply {
                // Only the real name goes through EncodeHelper; the card number and mobile are
                // sent as given.
                put("realName", EncodeHelper.encode(realName))
                put("cardno", cardNo)
                put("sendmobile", mobile)
            }

            // If toJson yields null, an empty body string is sent instead.
            API_C.requestCertification(params.toJson() ?: "").getDataOrThrow()
        }

        /**
         * Builds the same parameters as requestCertification, plus cardType.
         */
        suspend fun submitUserAuth(mobile: String, realName: String, cardNo: String, cardType: String) = withContext(Dispatchers.IO) {
            val params = mutableMapOf<String, String>().apply {
                put("realName", EncodeHelper.encode(realName))
                put("cardno", cardNo)
                put("cardType", cardType)
                put("sendmobile", mobile)
            }

            API_C.submitUserAuth(params.toJson() ?: "").getDataOrThrow()
        }

        suspend fun getCompanySupportData(kuaidicom: String) = withContext(Dispatchers.IO) {
            // Reads the data object, then the entry under the same kuaidicom key.
            val jsonObject = JsonResult(API_C.getCompanySupportData(kuaidicom = kuaidicom)).optJSONObjectOrThrow("data")
            // A missing data object or company entry throws EmptyDataError, so callers never get
            // null here.
            jsonObject?.optJSONObject(kuaidicom) ?: throw EmptyDataError("数据异常")
        }

        /**
         * The whole list goes to the server in one request as a single JSON string.
         */
        suspend fun batchPlaceOrder(param: ArrayList<PlaceOrderSubmitInfo>) = withContext(Dispatchers.IO) {
            API_C.batchPlaceOrder(param.toJson() ?: "").getDataOrThrow() ?: emptyList()
        }

        suspend fun checkIsShowTip(currentEditSender: AddressBook?) = withContext(Dispatchers.IO) {
            // A null sender is sent as an empty phone and name.
            API_C.checkIsShowTip(currentEditSender?.phone ?: "", currentEditSender?.name ?: "").getDataOrThrow()
        }

        suspend fun getPayAccounts(name: String) = withContext(Dispatchers.IO) {
            // Uses the fixed type MKTFEELIST, the sign from the logged-in user's mktInfo, and app
            // and device details from AppInfo.
            val params = mapOf(
                "type" to "MKTFEELIST",
                "sign" to LoginData.getInstance().mktInfo.sign,
                "name" to name,
                "appid" to AppInfo.getPackageName(CourierApplication.getInstance()),
                "os_version" to AppInfo.getAppVersionCode(CourierApplication.getInstance()),
                "os_name" to AppInfo.getDeviceModel(),
                "tra" to AppInfo.getTra(CourierApplication.getInstance())
            )
            // This is the only call that goes through API_P.
            API_P.exclusiveVisit(params.toJson() ?: "").getDataOrThrow() ?: emptyList()
        }


        suspend fun getSearchExportResult(keyword: String?) = withContext(Dispatchers.IO) {
            // A null keyword is sent as an empty string.
            API_C.getSearchExportResult(keyword ?: "").getDataOrThrow() ?: emptyList()
        }

        suspend fun getImIdFormExpId(expId: String) = withContext(Dispatchers.IO) {
            API_C.getImIdFormExpId(expId).getDataOrThrow()
        }

        suspend fun getBackUpPic(expId: String) = withContext(Dispatchers.IO) {
            // The picture kind is always cargo.
            API_C.getBackUpPic(expId, "cargo").getDataOrThrow() ?: emptyList()
        }

        suspend fun getOrdersReachable(addressList: List<OrderAddressInfo>): List<OrderReachableInfo> = withContext(Dispatchers.IO) {
            API_C.getOrdersReachable(addressList.toJson().toString()).getDataOrThrow() ?: emptyList()
        }

        suspend fun getOrderNumber(
            expId: String? = null,
            elecAccountId: String? = null,
            shareId: String? = null,
            kuaidicom: String? = null,
            servicetype: String? = null,
        ): JSONObject = withContext(Dispatchers.IO) {
            // Null arguments become empty strings. The code, message, JSON and type field are read
            // before branching because the auth error needs all of them.
            val result = JsonResult(API_C.getOrderNumber(id = expId.orEmpty(), elecAccountId = elecAccountId.orEmpty(), shareId = shareId.orEmpty(), kuaidicom = kuaidicom.orEmpty(), servicetype = servicetype.orEmpty()))
            val serverCode = result.serverCode
            val json = result.getJson()
            val serverMessage = result.serverMessage
            val type = result.optString("type")
            // Codes 610, 613, 623, 633 and 643 throw EleBillAuthError, so callers can handle
            // electronic-bill auth apart from other failures; any other code goes through
            // getJsonOrThrow.
            when (serverCode) {
                "610",
                "613",
                "623",
                "633",
                "643" -> throw EleBillAuthError(serverCode, serverMessage, type, json)
                else -> {
                    result.getJsonOrThrow()
                }
            }
        }

        suspend fun getReceiverOrderList(tabId: String = "", offset: Int = 0, limit: Int = 0) = withContext(Dispatchers.IO) {
            val result = JsonResult(API_C.getReceiverOrderList(tabId, offset, limit))
            // Throws through the OrThrow helper when the reply fails.
            val dataJsonArray = result.optJSONArrayOrThrow("data")

            val dataList = arrayListOf<ListItemInfo>()
            // A null array gives zero iterations and an empty list.
            for (i in 0 until (dataJsonArray?.length() ?: 0)) {
                // optJSONObject returns null for an entry that is not an object, and init receives
                // that null.
                ListItemInfo().apply { init(dataJsonArray?.optJSONObject(i)) }.run {
                    dataList.add(this)
                }
            }
            // Missing status, message and total fall back to 200, success and 0. For example, a
            // reply with three data objects and total 40 gives three items and total 40.
            CommonPagingResult<ListItemInfo>(
                status = result.optStringOrThrow("status", "200"),
                message = result.optStringOrThrow("message", "success"),
                total = result.optIntOrThrow("total", 0),
                data = dataList
            )
        }

        suspend fun searchReceiverOrderList(offset: Int = 0,
                                            limit: Int = 0,
                                            key: String = "",
                                            is3MonthsAgo: Boolean = false): CommonPagingResult<ListItemInfo> = withContext(Dispatchers.IO) {
            // is3MonthsAgo goes to the server as 1 or 0.
            val result = JsonResult(API_C.searchReceiverOrders(offset, limit, if (is3MonthsAgo) 1 else 0, key))
            val dataJsonArray = result.optJSONArrayOrThrow("data")

            val dataList = arrayListOf<ListItemInfo>()
            for (i in 0 until (dataJsonArray?.length() ?: 0)) {
                ListItemInfo().apply { init(dataJsonArray?.optJSONObject(i)) }.run {
                    // Each item records whether it came from the older search range.
                    this.setIs3MonthsAgoOrder(is3MonthsAgo)
                    dataList.add(this)
                }
            }
            CommonPagingResult<ListItemInfo>(
                status = result.optStringOrThrow("status", "200"),
                message = result.optStringOrThrow("message", "success"),
                total = result.optIntOrThrow("total", 0),
                data = dataList
            )
        }

        suspend fun getSendTogetherInfo(): Int = withContext(Dispatchers.IO) {
            val result = JsonResult(API_C.getSendTogetherTotal())
            // A missing total reads as 0.
            result.optIntOrThrow("total", 0)
        }

        /**
         * A null expId is sent as an empty string.
         */
        suspend fun requestGrabOrder(expId: String? = "") = withContext(Dispatchers.IO) {
            // A refused grab (status other than 200) throws, so callers show the server's message.
            API_C.requestGrabOrder(expId ?: "").getDataOrThrow()
        }

        /**
         * Returns the raw JsonResult without checking it, so the caller must check its status.
         */
        suspend fun getBatchActList(tabIdV2: String = "", sendMobile: String = "", type: String = "", payWay: String? = null): JsonResult {
            return withContext(Dispatchers.IO) {
                JsonResult(API_C.getBatchActList(tabIdV2, sendMobile, type, payway = payWay))
            }
        }

        /**
         * The returned data is discarded; only a failure reaches the caller, as an exception.
         */
        suspend fun requestBatchCollectMoney(ids: String = "") {
            withContext(Dispatchers.IO) {
                API_C.requestBatchCollectMoney(ids).getDataOrThrow()
            }
        }

        //查询默认电子面单类型
        suspend fun queryDefaultEleType(): HashMap<String, String>? {
            // The map is returned as is and may be null.
            return withContext(Dispatchers.IO) {
                API_C.queryDefaultEleType().getDataOrThrow()
            }
        }

    }
}
