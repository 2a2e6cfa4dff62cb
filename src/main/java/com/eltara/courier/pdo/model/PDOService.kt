package com.eltara.courier.pdo.model

import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.event.PlatOrderEvent
import com.eltara.courier.pdo.model.entity.ApplyType
import com.eltara.courier.pdo.model.vo.PreRequire
import com.eltara.courier.pdo.model.vo.SignInResult
import com.eltara.courier.pdo.model.vo.TransferCom

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every call runs on Dispatchers.IO, and request failures surface as exceptions from dataOrThrow.
 */
class PDOService {

    companion object {
        /**
         * 发货位签到， 获得可寄快递公司
         * */
        suspend fun signIn(reqParams: String): SignInResult? = withContext(Dispatchers.IO) {
            // A failed response throws here, before any event work runs.
            val result = API.signIn(reqParams).dataOrThrow
            // The event check runs on the main thread, and signIn returns only after it finishes.
            withContext(Dispatchers.Main) {
                // Pre-sign status is updated only when the SIM ID is unchanged.
                if (!PlatOrderEvent.checkIfSimIDChanged()) {
                    PlatOrderEvent.chePreSignStatus(result)
                }
            }
            result
        }

        /**
         * 获取预签收件星期列表
         * @param applyType ApplyType 返回解析为ApplyType
         */
        suspend fun queryPreRequire(applyType: ApplyType): PreRequire {
            return withContext(Dispatchers.IO) {
                // A null from toJson sends an empty string. Null data becomes EmptyDataError, so
                // callers never receive null.
                API.queryPreRequire(toJson(mapOf("applyType" to applyType)) ?: "").dataOrThrow
                    ?: throw EmptyDataError()
            }
        }

        /**
         * 保存预签周期
         */
        suspend fun savePreSignDates(dates: List<String>) {
            return withContext(Dispatchers.IO) {
                API.savePreSign(toJson(mapOf("opt" to "SAVE", "preSign" to dates)) ?: "").dataOrThrow
            }
        }

        /**
         * 发送快递员账号认证验证码
         */
        suspend fun requestCheckCode(gotCode: String, cusId: String): Boolean {
            return withContext(Dispatchers.IO) {
                API.requestCheckCode(gotCode, cusId).dataOrThrow
            }
        }

        /**
         * 查询是否已进行认证
         */
        suspend fun queryHasCheckCode(cusId: String): Boolean {
            return withContext(Dispatchers.IO) {
                API.queryHasCheckCode(cusId).dataOrThrow
            }
        }

        /**
         * 发送转投请求
         * */
        suspend fun redispatchRecord(
                expid: Long,
                limit: String,
                gotXzq: String,
                gotAddr: String,
                kuaidiComs: String,
                reason: String,
        ) = withContext(Dispatchers.IO) {
            API.redispatchRecord(expid, limit, gotXzq, gotAddr, kuaidiComs, reason).dataOrThrow
        }

        /**
         * 获取运力优选
         * */
        suspend fun sentComBestSys(): List<TransferCom> {
            return withContext(Dispatchers.IO) {
                // Missing data yields an empty list instead of an error, unlike queryPreRequire.
                API.sentComBestSys().dataOrThrow ?: emptyList()
            }
        }

        /**
         * 提交国际易单监听开关
         * */
        suspend fun registerInternational(): Boolean {
             return withContext(Dispatchers.IO) {
                 API.registerInternational().dataOrThrow
             }
        }
    }

}
