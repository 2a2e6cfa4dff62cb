/*
 * Wraps the EleBillApi client and several package-level helpers in suspend functions that move
 * each network call onto Dispatchers.IO and turn raw results into typed values, empty lists or
 * exceptions. Every member lives in the companion object and shares one API instance, which is
 * created the first time the companion is used. Account lookups map an integer account type to a
 * platform key, build a JSON request body, send it, and translate server error codes into typed
 * exceptions before unwrapping the data. Some helpers build on others: the id-based
 * delValidateInfo builds a JSON envelope and passes it to the string overload, and the callback
 * form of queryNetPointKeys launches the suspend form on the main thread.
 */
package com.eltara.courier.ele.model

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.api.checkOrThrow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.eltara.bean.ExpressBrandInfo
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.FORMAT_yyyy_MM_dd
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.ele.bean.EleTemplateData
import com.eltara.courier.mine.bean.BindingInfo
import java.util.Date
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject

class EleBillService {
    /**
     * The class holds no state of its own, so callers use these members as
     * EleBillService.name(...) and never need an instance.
     */
    companion object {

        suspend fun fetchAccountGuideUrl(comCode: String): String {
            return withContext(Dispatchers.IO) {
                val jsonStr = API.fetchAccountGuideUrl(comCode)
                // If the data object comes back null, the elvis below yields an empty string. A
                // data object without a url key also gives an empty string, because org.json's
                // optString defaults to it.
                val obj = JsonResult(jsonStr).optJSONObjectOrThrow("data")
                obj?.optString("url") ?: ""
            }
        }

        suspend fun fetchBTTemplates(comCode: String): List<EleTemplate> {
            return withContext(Dispatchers.IO) {
                // A null payload becomes an empty list, so callers never see null here.
                // fetchCloudTemplates and both New variants follow the same rule.
                API.fetchBTTemplates(comCode).dataOrThrow ?: emptyList()
            }
        }

        suspend fun fetchCloudTemplates(comCode: String): List<EleTemplate> {
            return withContext(Dispatchers.IO) {
                API.fetchCloudTemplates(comCode).dataOrThrow ?: emptyList()
            }
        }

        suspend fun fetchBTTemplatesNew(
            comCode: String,
            elecType: String
        ): List<EleTemplate> {
            return withContext(Dispatchers.IO) {
                // Remaining parameters keep their defaults
                API.fetchBTTemplatesNew(comCode, elecType = elecType).dataOrThrow
                        ?: emptyList()
            }
        }

        suspend fun fetchCloudTemplatesNew(
            comCode: String,
            elecType: String
        ): List<EleTemplate> {
            return withContext(Dispatchers.IO) {
                // Remaining parameters keep their defaults
                API.fetchCloudTemplatesNew(comCode, elecType = elecType).dataOrThrow
                        ?: emptyList()
            }
        }

        /**
         * 删除电子面单帐号
         */
        suspend fun deleteEleBill(eleAccountId: String?, shareId: Long?) {
            return withContext(Dispatchers.IO) {
                // The payload from getDataOrThrow is thrown away, so the call matters only for any
                // exception it raises, and the function returns Unit.
                API.deleteEleBill(eleAccountId, shareId).getDataOrThrow()
            }
        }

        /**
         * 删除授权账号
         */

        suspend fun deleteAutAccount(authAccountId: Long?) {
            return withContext(Dispatchers.IO) {
                // The result is dropped as in deleteEleBill, and only an exception reaches the
                // caller.
                API.deleteAuthAccount(authAccountId).getDataOrThrow()
            }
        }

        /**
         * 编辑电子面单备注
         */
        suspend fun editEleBillRemark(eleAccountId: String?, shareId: Long?, comment: String) {
            return withContext(Dispatchers.IO) {
                // As with the delete calls, the payload is discarded and the function completes
                // with Unit unless getDataOrThrow throws.
                API.editEleBillRemark(eleAccountId, shareId, comment).getDataOrThrow()
            }
        }

        suspend fun delValidateInfo(param: String): ApiDataResult<*> {
            return withContext(Dispatchers.IO) {
                // This overload takes a ready-made JSON string and, unlike the id-based overload
                // further down, returns the checked result to its caller.
                API.delValidateInfo(param).checkOrThrow()
            }
        }

        /**
         * The single client that nearly every network call in this companion goes through. It is
         * built from ApiService with the HTTP_BASE_URL_C base address and the EleBillApi
         * interface.
         */
        internal val API: EleBillApi = ApiService.create(ApiService.HTTP_BASE_URL_C, EleBillApi::class.java)

        suspend fun saveBrand(
            accountType: Int,
            comCode: String?,
            partnerId: String?,
            partnerName: String?
        ): ExpressBrandInfo {
            return withContext(Dispatchers.IO) {
                // The package-qualified name selects the top-level saveBrand function. An
                // unqualified call with these argument types would resolve to this companion
                // method and recurse. Null arguments are sent as empty strings.
                com.eltara.courier.ele.model.saveBrand(accountType, comCode.orEmpty(), partnerId.orEmpty(), partnerName.orEmpty())
            }
        }

        suspend fun saveBrandNew(
            params: String? = null,
            elecId: String? = null,
        ): Any? {
            return withContext(Dispatchers.IO) {
                // The raw API result is returned as is, without checkOrThrow or dataOrThrow, so
                // the caller has to interpret it.
                API.saveBrandNew(params = params, elecId = elecId)
            }
        }

        suspend fun queryAuthStatus(partnerId: String? = null): Int {
            return withContext(Dispatchers.IO) {
                // The non-null assertion turns a null payload into a NullPointerException, so
                // callers only ever receive a concrete status number. getAuthUrl, getMyTemplate
                // and the other !! calls below behave the same way.
                API.queryAuthStatus(partnerId.orEmpty()).dataOrThrow!!
            }
        }

        suspend fun getAuthUrl(partnerId: String? = null): String {
            return withContext(Dispatchers.IO) {
                API.getAuthUrl(partnerId.orEmpty()).dataOrThrow!!
            }
        }

        suspend fun saveAuthorizeInfo(
            accountType: Int,
            partnerId: String?,
            partnerName: String?,
        ): Any? {
            return withContext(Dispatchers.IO) {
                // As in saveBrand, the qualified name targets the package-level function rather
                // than this member. queryPDDWXAuthInfo, queryAuthInfo, updValidateInfo and
                // getEleBillList rely on the same trick.
                com.eltara.courier.ele.model.saveAuthorizeInfo(accountType, partnerId.orEmpty(), partnerName.orEmpty())
            }
        }

        suspend fun queryPDDWXAuthInfo(): BindingInfo? {
            return withContext(Dispatchers.IO) {
                com.eltara.courier.ele.model.queryPDDWXAuthInfo()
            }
        }

        suspend fun queryAuthInfo(accountType: Int): BindingInfo? {
            // The platform key is chosen on the calling thread before switching to IO. For
            // example, accountType 5 gives "pinduoduoWx", while unlisted values such as 2 or 6
            // pass null to the package-level queryAuthInfo.
            val platform = when (accountType) {
                0 -> "cainiao"
                1 -> "taobao"
                3 -> "jdalpha"
                4 -> "pinduoduo"
                5 -> "pinduoduoWx"
                7 -> "douyin"
                8 -> "kuaishou"
                else -> null
            }
            return withContext(Dispatchers.IO) {
                com.eltara.courier.ele.model.queryAuthInfo(platform)
            }
        }

        suspend fun saveBTTemplate(comCode: String?, id: String?, logo: Boolean) {
            return withContext(Dispatchers.IO) {
                // The logo flag travels as an integer, 1 when true and 0 when false.
                // saveCloudTemplate and saveTemplate use the same encoding.
                API.saveBTTemplate(comCode.orEmpty(), id.orEmpty(), if (logo) 1 else 0).checkOrThrow()
            }
        }

        suspend fun saveCloudTemplate(comCode: String?, id: String?, logo: Boolean) {
            return withContext(Dispatchers.IO) {
                API.saveCloudTemplate(comCode.orEmpty(), id.orEmpty(), if (logo) 1 else 0).checkOrThrow()
            }
        }

        suspend fun saveTemplate(
            comCode: String?,
            id: String?,
            tempId: String?,
            logo: Boolean,
            customName: String?,
            thirdType: String?,
            thirdTempId: String?,
            platform: String?,
            templateConf: String?,
        ) {
            return withContext(Dispatchers.IO) {
                // The nine arguments are positional, so their order must match the API
                // declaration. Every nullable string is replaced with an empty string first.
                API.saveTemplate(
                    comCode.orEmpty(),
                    id.orEmpty(),
                    tempId.orEmpty(),
                    if (logo) 1 else 0,
                    customName.orEmpty(),
                    thirdType.orEmpty(),
                    thirdTempId.orEmpty(),
                    platform.orEmpty(),
                    templateConf.orEmpty()
                ).checkOrThrow()
            }
        }

        suspend fun getMyTemplate(comCode: String?): CurrentTemplateData {
            return withContext(Dispatchers.IO) {
                API.getMyTemplate(comCode.orEmpty()).dataOrThrow!!
            }
        }

        /***
         * 查询京东电子面单帐号信息
         */
        private suspend fun queryJDOrderedInfo(
            partnerId: String?,
            partnerName: String?,
            comCode: String?
        ): List<JDOrdered> {
            // The body is a JSON object whose net key is fixed to "jdalpha". If toJson returns
            // null, an empty string is sent instead.
            val requestJson = mapOf(
                "partnerId" to partnerId,
                "partnerName" to partnerName,
                "net" to "jdalpha",
                "com" to comCode,
            ).toJson() ?: ""
            val result = withContext(Dispatchers.IO) {
                API.queryJDOrderedInfo(requestJson)
            }
            val error = ServerCodeError.check(result)
            // Server error checks run in order. Code 600 becomes ComNotOpenError and 613 becomes
            // AccountNotAuthError. Any other error falls through to dataOrThrow.
            if (error?.code == "600") {
                throw ComNotOpenError()
            } else if (error?.code == "613") {
                throw AccountNotAuthError()
            }
            // A missing payload is reported as EmptyDataError rather than an empty list, so
            // callers can tell "no data" apart from "no accounts".
            return result.dataOrThrow ?: throw EmptyDataError("数据异常")
        }

        /***
         * 查询菜鸟电子面单帐号信息
         */
        private suspend fun queryCaiNiaoOrderedInfo(
            partnerId: String?,
            partnerName: String?,
            comCode: String?,
            net: String?
        ): List<CaiNiaoOrdered> {
            // The net value comes from the caller, and queryOrderedInfoList passes either
            // "cainiao" or "taobao" here.
            val requestJson = mapOf(
                "partnerId" to partnerId,
                "partnerName" to partnerName,
                "net" to net, // taobao:淘宝联盟 cainiao: 菜鸟电子面单
                "com" to comCode,
            ).toJson() ?: ""
            val result = withContext(Dispatchers.IO) {
                API.queryCaiNiaoOrderedInfo(requestJson)
            }
            val error = ServerCodeError.check(result)
            // The same shape as the JD lookup, except that the not-authorised code for this
            // platform is 610 rather than 613.
            if (error?.code == "600") {
                throw ComNotOpenError()
            } else if (error?.code == "610") {
                throw AccountNotAuthError()
            }
            return result.dataOrThrow ?: throw EmptyDataError("数据异常")
        }

        /***
         * 查询拼多多帐号信息
         * 查询拼多多电子面单帐号信息
         */
        private suspend fun queryPDDOrderedInfo(
            partnerId: String?,
            partnerName: String?,
            comCode: String?,
            net: String?
        ): List<PDDOrdered> {
            val requestJson = mapOf(
                "partnerId" to partnerId,
                "partnerName" to partnerName,
                "net" to net, //"pinduoduo"拼多多电子面单 "pinduoduoWx"拼多多微信平台面单
                "com" to comCode,
            ).toJson() ?: ""
            val result = withContext(Dispatchers.IO) {
                API.queryPDDOrderedInfo(requestJson)
            }
            val error = ServerCodeError.check(result)
            // For these accounts the not-authorised code is 623. Code 600 keeps the same meaning
            // in all three lookups.
            if (error?.code == "600") {
                throw ComNotOpenError()
            } else if (error?.code == "623") {
                throw AccountNotAuthError()
            }
            return result.dataOrThrow ?: throw EmptyDataError("数据异常")
        }

        /**
         * 查询各个电面帐号信息接口合并，供 UI 展示相应的信息
         * */
        suspend fun queryOrderedInfoList(
            accountType: Int,
            partnerId: String?, partnerName: String?,
            comCode: String?
        ): List<OrderedInfo> = when (accountType) {
            // Only types 0, 1, 3, 4 and 5 are accepted. Types 7 and 8, which queryAuthInfo does
            // map, fall to the else branch and throw IllegalArgumentException, like any other
            // value. For example, type 1 queries the Cainiao endpoint with net "taobao".
            0 -> queryCaiNiaoOrderedInfo(partnerId, partnerName, comCode, "cainiao")
            1 -> queryCaiNiaoOrderedInfo(partnerId, partnerName, comCode, "taobao")
            3 -> queryJDOrderedInfo(partnerId, partnerName, comCode)
            4 -> queryPDDOrderedInfo(partnerId, partnerName, comCode, "pinduoduo")
            5 -> queryPDDOrderedInfo(partnerId, partnerName, comCode, "pinduoduoWx")
            else -> throw IllegalArgumentException()
        }

        suspend fun delValidateInfo(
            id: String?,
            userTempId: String?,
            comCode: String?,
        ) {
            // The body has the form {"type":"COMAUTH","params":{id, oldUsertempId, com}}.
            // org.json's put with a null value removes the key, so null arguments are left out
            // rather than sent as null. The JSON is built on the caller's dispatcher, and only the
            // string overload switches to IO.
            JSONObject().apply {
                put("type", "COMAUTH")
                val paramsJson = JSONObject().apply {
                    put("id", id)
                    put("oldUsertempId", userTempId)
                    put("com", comCode)
                }
                put("params", paramsJson)
            }.toString().let { "$it" }.let { requestJson ->
                delValidateInfo(requestJson)
            }
        }

        suspend fun updValidateInfo(
            info: ExpressBrandInfo,
            netName: String?,
            address: String?,
        ) {
            // This uses the same COMAUTH envelope as delValidateInfo, but the inner params carry
            // brand and address fields, and the request is sent through the package-level
            // updValidateInfo.
            JSONObject().apply {
                put("type", "COMAUTH")
                val paramsJson = JSONObject().apply {
                    put("com", info.comcode)
                    // net is added only when it is non-null and non-empty. The other fields rely
                    // on put dropping keys whose value is null.
                    info.net?.let {
                        if (it.isNotEmpty()) {
                            put("net", it)
                        }
                    }
                    put("partnerName", info.partnerName)
                    put("partnerId", info.partnerId)
                    put("tbNet", netName)
                    put("defAddr", address)
                }
                put("params", paramsJson)
            }.toString().let { "$it" }.let { requestJson ->
                withContext(Dispatchers.IO) {
                    // This switches to IO explicitly, because the package-level helper is invoked
                    // directly rather than through a suspend wrapper that does so.
                    com.eltara.courier.ele.model.updValidateInfo(requestJson)
                }
            }
        }

        suspend fun queryEleShareStatusData(
            comCode: String?,
        ): EleBillShareStatus = withContext(Dispatchers.IO) {
            // A null share-status payload causes a NullPointerException instead of a default
            // value.
            API.queryEleShareStatus(comCode.orEmpty()).dataOrThrow!!
        }

        /**
         * 拉取某个快递公司（comCode）支持的线上线下渠道列表
         * */
        suspend fun querySupportChannels(
            comCode: String?
        ): List<EleChannel> = withContext(Dispatchers.IO) {
            // A null channel list becomes an empty list, so queryNetPointKeys can search it
            // without a null check.
            API.eleSupport(comCode.orEmpty()).dataOrThrow.orEmpty()
        }

        /**
         * 根据 comCode 和 channel 获取网点默认关键字参数
         * @param comCode 必传，例如 yunda
         * @param channel 必传
         * */
        suspend fun queryNetPointKeys(
            comCode: String?, channel: String?
        ): String = querySupportChannels(comCode).firstOrNull {
            // The first channel whose name equals the argument wins. Its param is serialized to
            // JSON. If there is no match, a null param or a null result from toJson, the function
            // returns an empty string.
            it.channel == channel
        }?.param?.toJson() ?: ""

        /**
         * 根据 comCode 和 channel 获取网点默认关键字参数
         * @param comCode 必传，例如 yunda
         * @param channel 必传
         * */
        fun queryNetPointKeys(
            comCode: String?, channel: String,
            onStart: () -> Unit,
            onSuccess: (String) -> Unit,
            onFail: (Throwable) -> Unit
        ) {
            // The job runs in GlobalScope on the main dispatcher, so onStart, onSuccess and onFail
            // all run on the main thread, independent of the caller's scope. Any exception,
            // including one thrown inside onSuccess, is passed to onFail by the handler.
            GlobalScope.launch(CoroutineExceptionHandler { _, throwable -> onFail(throwable) } + Dispatchers.Main) {
                onStart()
                val result = queryNetPointKeys(comCode, channel)
                onSuccess(result)
            }
        }

        /***
         * 设置默认面单
         */
        suspend fun setEleDefaultPriority(id: String?): Any? {
            return withContext(Dispatchers.IO) {
                // The payload is returned as is and may be null, because it is not asserted here.
                API.setEleDefaultPriority(id.orEmpty()).dataOrThrow
            }
        }

        suspend fun getShippingFee(id: String?): CarrierEleBillFee {
            return withContext(Dispatchers.IO) {
                API.getShippingFee(id.orEmpty()).dataOrThrow!!
            }
        }

        /**
         * 获取所有模板
         */
        suspend fun getPrintTempList(kuaidiCom: String?): ArrayList<EleTemplateData> {
            return withContext(Dispatchers.IO) {
                // The server list is copied into a new ArrayList to match the declared return
                // type. A null payload gives an empty ArrayList.
                API.getPrintTempList(kuaidiCom.orEmpty()).dataOrThrow?.let { list ->
                    arrayListOf<EleTemplateData>().apply {
                        addAll(list)
                    }
                } ?: arrayListOf()
            }
        }

        /**
         * 获取电子面单账号的模板
         */
        suspend fun getEleBillList(kuaidiCom: String? = null): Pair<List<EleBillSourceData>, ArrayList<EleBillWrapper>> {
            return withContext(Dispatchers.IO) {
                // The first element of the pair is the full server list; in the second, every bill is listed, followed by one row per account it holds.
                com.eltara.courier.ele.model.getEleBillList(kuaidiCom.orEmpty())
            }
        }

        /**
         * 设置默认电子面单帐号
         */
        suspend fun setDefaultEleBill(eleAccountId:String? = null,shareId: Long? = null) {
            return withContext(Dispatchers.IO) {
                // Both identifiers default to null and are passed through unchanged, without the
                // orEmpty conversion used elsewhere.
                API.setDefaultEleBill(eleAccountId, shareId).checkOrThrow()
            }
        }

        /**
         * 获取电子面单支持的品牌
         */
        suspend fun getEleBillSupportBrand(kuaidiCom:String?):List<SupportEleBillBrandData>{
            val result = withContext(Dispatchers.IO) {
                // kuaidiCom is passed to the API as is, even when it is null.
                API.getEleBillSupportBrand(kuaidiCom)
            }
            // As in the account lookups, a null payload throws EmptyDataError instead of returning
            // an empty list.
            return result.dataOrThrow ?: throw EmptyDataError("数据异常")
        }

        /**
         * elecId 获取电子面单详情
         */
        suspend fun queryElecDetail(elecId: String?): EleBillAccountData {
            return withContext(Dispatchers.IO) {
                // A null detail payload ends in a NullPointerException from the non-null
                // assertion.
                API.queryElecDetail(elecId.orEmpty()).dataOrThrow!!
            }
        }

        /**
         * 蓝牙模板图片url
         * @param type 模板类型
         * @param kuaidiCom 快递公司编码
         * @param logo 是否加打logo
         */
        fun getBlueToothTemplateUrl(type: String?,kuaidiCom: String?,logo:Boolean):String{
            // The stamp has day resolution, so calls on the same date produce identical URLs, and
            // the value changes only when the date changes.
            val timeStamp = FORMAT_yyyy_MM_dd.format(Date())
            // String templates render null arguments as the text null, and logo appears as true or
            // false.
            return "http://cp.parcel-platform.example/cpuser/optMobileTemplatePic.do?templateType=$type&kuaidicom=$kuaidiCom&flag=$logo&t=$timeStamp"
        }
    }

}
