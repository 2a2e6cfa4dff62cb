/*
 * Wraps the courier app's platform-order network calls, and a local Room table of scanned pickup
 * bills, behind one companion object, so callers never touch the Retrofit-style PDOApi or the DAO
 * directly. Most methods are suspend functions that move to Dispatchers.IO with withContext, call
 * API or a same-named package-level function in com.eltara.courier.pdo.model, and unwrap the
 * response data. Three methods instead return RxJava Observables that are subscribed on the io
 * scheduler and delivered on the Android main thread. limitCount, updateWorkStatus and
 * fetchPendingOrder do not switch dispatcher themselves, so they run in the caller's context. The
 * only shared state is the API proxy, created once, and the lazily opened pdoScanBillDao.
 */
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
import com.eltara.courier.base.api.ApiCheckResultFunc
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.arch.getApiData
import com.eltara.courier.db.room.CourierDatabase as AppDatabase
import com.eltara.courier.db.room.dao.PDOScanBillDao
import com.eltara.courier.db.room.entity.PDOScanBillData
import com.eltara.courier.mine.view.platform_dispatch_orders.bean.CallStateInfo
import com.eltara.courier.mine.view.platformorders.PlatformOrderCheckInfo
import com.eltara.courier.pdo.apply.model.vo.InternationalOpenStatus
import com.eltara.courier.pdo.list.model.vo.BusinessOrderTypeAmount
import com.eltara.courier.pdo.list.model.vo.PlatOrderItem
import com.eltara.courier.pdo.model.vo.ApplyDetail
import com.eltara.courier.pdo.model.vo.AreaOpen
import com.eltara.courier.pdo.model.vo.BusinessBatchCollectInfo
import com.eltara.courier.pdo.model.vo.BusinessCalcPriceInfo
import com.eltara.courier.pdo.model.vo.LimitConfig
import com.eltara.courier.pdo.model.vo.PreSignData
import com.eltara.courier.pdo.model.vo.RewardAccount
import com.eltara.courier.pdo.model.vo.SentCodeDetail
import com.eltara.courier.pdo.model.vo.ValidDialStatus
import com.eltara.courier.pdo.model.vo.WaitRecOrderUser
import com.eltara.courier.receive.scan.model.vo.ScanOrderInfo
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PDOService {

    /**
     * All members live in the companion, so every call is static-style (PDOService.signIn(...))
     * and shares the single API and DAO instances.
     */
    companion object {
        /**
         * 发货位签到， 获得可寄快递公司
         * */
        suspend fun signIn(reqParams: String): SignInResult? = withContext(Dispatchers.IO) {
            // Unlike the no-argument signIn overloads further down, the caller builds the request
            // JSON, and the result may be null.
            val result = API.signIn(reqParams).dataOrThrow
            // The PlatOrderEvent checks run on the main thread. The pre-sign status update is
            // skipped when checkIfSimIDChanged reports true, but the result is returned to the
            // caller either way.
            withContext(Dispatchers.Main) {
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
                // The body is JSON of the form {"applyType": ...}. A null from toJson sends an
                // empty string, and null response data becomes an EmptyDataError rather than a
                // null return.
                API.queryPreRequire(mapOf("applyType" to applyType).toJson() ?: "").dataOrThrow
                    ?: throw EmptyDataError()
            }
        }

        /**
         * 保存预签周期
         */
        suspend fun savePreSignDates(dates: List<String>) {
            return withContext(Dispatchers.IO) {
                // The declared return type is Unit, so the response data is discarded. Only a
                // failure from dataOrThrow reaches the caller.
                API.savePreSign(mapOf("opt" to "SAVE", "preSign" to dates).toJson() ?: "").dataOrThrow
            }
        }

        /**
         * 发送快递员账号认证验证码
         */
        suspend fun requestCheckCode(gotCode: String, cusId: String): Boolean {
            return withContext(Dispatchers.IO) {
                // The !! turns null response data into a NullPointerException, so callers get
                // either a real Boolean or an exception, never null.
                API.requestCheckCode(gotCode, cusId).dataOrThrow!!
            }
        }

        /**
         * 查询是否已进行认证
         */
        suspend fun queryHasCheckCode(cusId: String): Boolean {
            return withContext(Dispatchers.IO) {
                API.queryHasCheckCode(cusId).dataOrThrow!!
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
            // The return type is inferred from dataOrThrow, so it follows whatever
            // PDOApi.redispatchRecord declares.
            API.redispatchRecord(expid, limit, gotXzq, gotAddr, kuaidiComs, reason).dataOrThrow
        }

        /**
         * 获取运力优选
         * */
        suspend fun sentComBestSys(): List<TransferCom> {
            return withContext(Dispatchers.IO) {
                // Null data is mapped to an empty list, so callers can iterate without a null
                // check.
                API.sentComBestSys().dataOrThrow ?: emptyList()
            }
        }

        /**
         * 跨境开通申请
         */
        /**
         * 提交国际易单监听开关
         * */
        suspend fun registerInternational(): Boolean {
             // The response data is ignored, and true is returned whenever the call completes. In
             // the code shown this method never returns false; a failed call can only surface as
             // an exception.
             return withContext(Dispatchers.IO) {
                 API.registerInternational().dataOrThrow
                 true
             }
        }

        /**
         * Created once when the companion initialises, against the HTTP_BASE_URL_C base URL. Every
         * API-backed method below reuses this one proxy.
         */
        val API = ApiService.create(ApiService.HTTP_BASE_URL_C, PDOApi::class.java)

        /**
         * 获取当前所有的次日待领和配送中的订单
         */
        suspend fun checkPlatformOrderInfo(popup: String? = null): PlatformOrderCheckInfo {
            return withContext(Dispatchers.IO) {
                // The fully qualified name calls the package-level function, not this method,
                // which has the same name and would otherwise recurse. A null popup is sent as an
                // empty string.
                com.eltara.courier.pdo.model.checkPlatformOrderInfo(popup.orEmpty())
            }
        }

        suspend fun getInternationalOpenStatus(): InternationalOpenStatus {
            return withContext(Dispatchers.IO) {
                // The !! on the unwrapped data means a null status is reported as a
                // NullPointerException.
                API.getInternationalOpenStatus().getDataOrThrow()!!
            }
        }

        suspend fun getInternationalMailIds(): String {
            return withContext(Dispatchers.IO) {
                API.getInternationalMailIds().getDataOrThrow()!!
            }
        }

        suspend fun batchReceive(cusId: String, expId: Long): Int {
            // Returns the server's Int result, which is non-null because of the !!.
            return withContext(Dispatchers.IO) { API.batchReceive(cusId, expId).getDataOrThrow()!! }
        }

        suspend fun getOrderDifferentTypeAmount(cusId: String): BusinessOrderTypeAmount {
            return withContext(Dispatchers.IO) { API.getOrderDifferentTypeAmount(cusId).getDataOrThrow()!! }
        }

        suspend fun cancelApply(applyId: Long, applyType: ApplyType) {
            // The result of cancelApplyRequest is discarded. The argument order is the same as
            // this method's, which differs from commitApply (type first).
            withContext(Dispatchers.IO) { com.eltara.courier.pdo.model.cancelApplyRequest(applyId, applyType) }
        }

        suspend fun commitApply(applyType: ApplyType, applyId: Long) {
            withContext(Dispatchers.IO) { com.eltara.courier.pdo.model.commitApply(applyType, applyId) }
        }

        /**
         * needPopFlag defaults to false, so existing callers that omit it keep the non-popup
         * query.
         */
        suspend fun queryApplyDetail(applyType: ApplyType, needPopFlag: Boolean = false): ApplyDetail {
            return withContext(Dispatchers.IO) {
                com.eltara.courier.pdo.model.queryApplyDetail(applyType, needPopFlag)
            }
        }

        fun changeToDispatch(
            expid: Long,
            kuaidiComs: String,
            gotaddr: String,
            limit: String,
            addrType: Int
        ): Observable<ApiDataResult<Any>> {
            // Each emitted result passes through ApiCheckResultFunc via flatMap before reaching
            // the subscriber. The request works on Schedulers.io and results arrive on the main
            // thread, so subscribers may update views directly.
            return API.changeToDispatch(expid, kuaidiComs, gotaddr, limit, addrType)
                .flatMap(ApiCheckResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Uses the same check-then-schedule chain as changeToDispatch, with RewardAccount as the
         * data type.
         */
        fun getChangeRewardAccount(): Observable<ApiDataResult<RewardAccount>> {
            return API.getChangeRewardAccount()
                .flatMap(ApiCheckResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * Uses the same chain again. Note that the API method name spells it queryPointByExpid,
         * with a lower-case i.
         */
        fun queryPointByExpId(expId: Long): Observable<ApiDataResult<String>> {
            return API.queryPointByExpid(expId)
                .flatMap(ApiCheckResultFunc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }

        /**
         * A null list from the server becomes a NullPointerException via !!, not an empty list as
         * in sentComBestSys.
         */
        suspend fun getTransferCause(): List<String> = withContext(Dispatchers.IO) { API.getTransferCause().getDataOrThrow()!! }

        /**
         * This is not a suspend function and does no withContext, so getApiData runs on whatever
         * thread calls it. It should not be assumed to be off the main thread.
         */
        fun limitCount(): LimitConfig = API.limitCount().getApiData()!!

        /**
         * Sends {"opt":"GET"} to the pre-sign endpoint. savePreSignDates uses the same body shape
         * with opt SAVE and a preSign list.
         */
        suspend fun getPreSignData(): PreSignData = withContext(Dispatchers.IO) { API.getPreSign(mapOf("opt" to "GET").toJson() ?: "").getDataOrThrow()!! }

        suspend fun getSentCodeDetail(): SentCodeDetail = withContext(Dispatchers.IO) { API.sentCodeDetail().getDataOrThrow()!! }

        suspend fun getCashBackAmount(): String = withContext(Dispatchers.IO) { com.eltara.courier.pdo.model.getCashBackAmount() }

        /**
         * The Unit return drops any response data; only a failure is visible to the caller.
         */
        suspend fun updateDispatchCardStatus(status: Int): Unit = withContext(Dispatchers.IO) { API.updateDispatchCardStatus(status).getDataOrThrow() }

        suspend fun getCloseReason(): Pair<Int, String> = withContext(Dispatchers.IO) {
            val reason = com.eltara.courier.pdo.model.getCloseReason()
            // A null reason text is replaced by an empty string, while the Int code is passed
            // through unchanged.
            Pair(reason.first, reason.second.orEmpty())
        }

        /**
         * isConnect is passed straight to cancelOrderRequest. A null order becomes a
         * NullPointerException.
         */
        suspend fun cancelOrder(expId: Long, comment: String, isConnect: Boolean) : PlatOrderItem = withContext(Dispatchers.IO) { com.eltara.courier.pdo.model.cancelOrderRequest(expId, comment, isConnect)!! }

        suspend fun getVirtualNumber(expId: Long): String = withContext(Dispatchers.IO) { API.getVirtualNumber(expId).getDataOrThrow()!! }
        /**
         * This is the single-id form; getBindErrTelInfo2 below adds a workerId.
         */
        suspend fun getBindErrTelInfo(expId: Long): CallStateInfo = withContext(Dispatchers.IO) { API.getBindErrTelInfo(expId).getDataOrThrow()!! }

        //Manager bind err
        suspend fun getBindErrTelInfo2(expId: Long, workerId: Long): CallStateInfo = withContext(Dispatchers.IO) { com.eltara.courier.pdo.model.getBindErrTelInfo2(expId, workerId) }
        /**
         * workerId is passed as a named argument to the API method.
         */
        suspend fun getVirtualNumber2(expId: Long, workerId: Long): String = withContext(Dispatchers.IO) { API.getVirtualNumber2(expId, workerId = workerId).getDataOrThrow()!! }

        /**
         * There is no withContext here, so the package-level updateWorkStatus decides its own
         * dispatcher. The defaults are a PERSONAL apply type with applyId 0.
         */
        suspend fun updateWorkStatus(dispatchStatus: Int, applyType: ApplyType = ApplyType.PERSONAL, applyId: Long = 0L): Unit =
            com.eltara.courier.pdo.model.updateWorkStatus(dispatchStatus, applyType, applyId)

        /**
         * Uses the same signIn endpoint as the reqParams overload, but with act GET, which reads
         * the current sign-in state instead of signing in.
         */
        suspend fun isSignIn(): SignInResult = withContext(Dispatchers.IO) { API.signIn(mapOf("act" to "GET").toJson() ?: "").getDataOrThrow()!! }

        /**
         * Sends act SAVE to the same endpoint, and returns a non-null SignInResult or throws.
         */
        suspend fun signIn(): SignInResult = withContext(Dispatchers.IO) { API.signIn(mapOf("act" to "SAVE").toJson() ?: "").getDataOrThrow()!! }

        suspend fun hasMultiOrder(expId: Long): Boolean = withContext(Dispatchers.IO) { API.hasMultiOrder(expId).getDataOrThrow()!! }

        /**
         * The pair's meaning comes from the package-level isUpdateGotAddr; this wrapper only moves
         * it onto IO.
         */
        suspend fun isUpdateGotAddr(expId: Long): Pair<Boolean, String> = withContext(Dispatchers.IO) { com.eltara.courier.pdo.model.isUpdateGotAddr(expId) }

        /**
         * expId is nullable and is forwarded as-is, so a null id reaches the API call.
         */
        suspend fun countSameValidCode(expId: Long?): Int = withContext(Dispatchers.IO) { API.countSameValidCode(expId).getDataOrThrow()!! }

        suspend fun verifyGotCode(expId: Long, code: String, isFace: Boolean, batch: Boolean): Pair<String, Long> =
            withContext(Dispatchers.IO) {
                // The package function takes isFace first, so the arguments are reordered here. A
                // null first element is turned into an empty string.
                val result = com.eltara.courier.pdo.model.verifyGotCode(isFace, expId, code, batch)
                Pair(result.first.orEmpty(), result.second)
            }

        suspend fun checkValidDialToday(expId: Long): ValidDialStatus = withContext(Dispatchers.IO) { com.eltara.courier.pdo.model.checkValidDialToday(expId) }

        suspend fun waitRecOrderUserList(): List<WaitRecOrderUser> = withContext(Dispatchers.IO) { API.waitRecOrderUserList().getDataOrThrow()!! }

        /**
         * Delegates to batchReceiveOrderRequest. Compare batchReceive above, which also needs a
         * cusId and returns an Int.
         */
        suspend fun batchReceiveOrder(expId: Long): Unit = withContext(Dispatchers.IO) { com.eltara.courier.pdo.model.batchReceiveOrderRequest(expId) }

        suspend fun allReceive(): Unit = withContext(Dispatchers.IO) { API.allReceive().getDataOrThrow() }

        suspend fun completeServiceQuestion(applyId: Long, applyType: ApplyType): Any? =
            withContext(Dispatchers.IO) { com.eltara.courier.pdo.model.completeServiceQuestion(applyId, applyType) }

        /**
         * Returns whatever Int the package-level getGiftParams produces.
         */
        suspend fun getGiftParams(): Int = withContext(Dispatchers.IO) { com.eltara.courier.pdo.model.getGiftParams() }

        /**
         * isSend chooses between the send-side and receive-side update. Both branches take the
         * same seven fields in the same order and both run on IO.
         */
        suspend fun modifyOrderAddrInfo(isSend: Boolean, expId: String, name: String, mobile: String, addr: String, xzq: String, tel: String, company: String): Any? =
            if (isSend) withContext(Dispatchers.IO) {
                com.eltara.courier.pdo.model.modifyOrderSendInfo(expId, name, mobile, addr, xzq, tel, company)
            }
            else withContext(Dispatchers.IO) {
                com.eltara.courier.pdo.model.modifyOrderReceiveInfo(expId, name, mobile, addr, xzq, tel, company)
            }

        /**
         * Opened lazily on first access, so AppDatabase.getInstance is not called until a
         * scan-bill method runs. Kotlin's default lazy is synchronized, so concurrent first calls
         * share one DAO.
         */
        internal val pdoScanBillDao: PDOScanBillDao by lazy { AppDatabase.getInstance().pdoScanBillDao() }

        suspend fun getOrderInfo(kuaidiNum: String, cusId: String): ScanOrderInfo =
            withContext(Dispatchers.IO) {
                // The body is JSON of the form {"kuaidiNum": ..., "cusId": ...}, with an empty
                // string if serialisation yields null.
                API.getOrderInfo(mapOf("kuaidiNum" to kuaidiNum, "cusId" to cusId).toJson() ?: "").getDataOrThrow()!!
            }

        /**
         * The ids are sent as one comma-joined string, for example ["12","34"] becomes "12,34".
         * The optional values are passed through even when null.
         */
        suspend fun calcPrice(expIds: ArrayList<String>, weight: String, type: String? = null, baggingFee: String? = null, checkAll: Int? = null, cusId: String? = null): BusinessCalcPriceInfo =
            withContext(Dispatchers.IO) { API.calcPrice(expIds.joinToString(","), weight, type, baggingFee, checkAll, cusId).getDataOrThrow()!! }

        suspend fun getOrderPayStatus(expIds: List<String>): Map<String, String> = withContext(Dispatchers.IO) { API.getOrderPayStatus(expIds.joinToString(",")).getDataOrThrow()!! }

        /**
         * Null params become an empty list and a null cusId becomes "", so the package function
         * never receives those nulls. The expids are comma-joined as in calcPrice.
         */
        suspend fun batchInitiatePaid(expids: ArrayList<String>, type: String, params: ArrayList<BusinessBatchCollectInfo>?, checkAll: Int? = null, cusId: String? = null): Any? =
            withContext(Dispatchers.IO) { com.eltara.courier.pdo.model.batchInitiatePaidRequest(expids.joinToString(","), type, params ?: ArrayList(), checkAll, cusId.orEmpty()) }

        /**
         * A missing baggingfee is sent as an empty string.
         */
        suspend fun businessInitiatePaid(expId: String, weight: String, baggingfee: String? = null): Any? =
            withContext(Dispatchers.IO) { com.eltara.courier.pdo.model.businessInitiatePaidRequest(expId, weight, baggingfee.orEmpty()) }

        // 本地缓存寄件单号 start

        suspend fun getScanPickUpRecordFromDB(customerId: String): List<PDOScanBillData> = withContext(Dispatchers.IO) {
            // The query is scoped by both the logged-in courierId and customerId, so only the
            // current courier's rows for that customer are returned.
            pdoScanBillDao.selectAll(com.eltara.courier.pojo.login.LoginData.getInstance().loginData.courierId, customerId)
        }

        /**
         * Returns the Long that Room's insert gives, which is the new row id.
         */
        suspend fun insertScanPickUpData(data: PDOScanBillData): Long = withContext(Dispatchers.IO) { pdoScanBillDao.insert(data) }

        /**
         * Returns the number of rows Room updated; 0 means no matching row was found.
         */
        suspend fun updateScanPickUpData(data: PDOScanBillData): Int = withContext(Dispatchers.IO) { pdoScanBillDao.update(data) }

        suspend fun deleteScanPickUpDataByExpId(expressId: String, customerId: String): Unit =
            withContext(Dispatchers.IO) { com.eltara.courier.pdo.model.deleteScanPickUpDataByExpId(expressId, customerId) }

        suspend fun deleteScanPickUpDataByExpIds(expressId: List<String>, customerId: String): Unit =
            withContext(Dispatchers.IO) { com.eltara.courier.pdo.model.deleteScanPickUpDataByExpIds(expressId, customerId) }

        /**
         * Removes every cached scan row for the given customer through the package-level helper.
         */
        suspend fun deleteAllScanPickUpData(customerId: String): Unit = withContext(Dispatchers.IO) { com.eltara.courier.pdo.model.deleteAllScanPickUpData(customerId) }

        suspend fun pdoUpdateExpressBrand(expIds: String, kuaidiCom: String, serviceType: String): Any? =
            withContext(Dispatchers.IO) { API.pdoUpdateExpressBrand(expIds, kuaidiCom, serviceType).getDataOrThrow() }

        // 本地缓存寄件单号 end

        suspend fun fetchPendingOrder(expId: Long): PlatOrderItem? =
            (API.fetchOrder(expId).getDataOrThrow() ?: emptyList()).find { it.expid == expId }

        /**
         * Delegates to the package-level queryAreaOpen on IO.
         */
        suspend fun queryAreaOpen(): AreaOpen = withContext(Dispatchers.IO) { com.eltara.courier.pdo.model.queryAreaOpen() }

        /**
         * Returns a non-null Boolean, or a NullPointerException if the data is null.
         */
        suspend fun checkShareToBusinessStatus(businessId: String): Boolean = withContext(Dispatchers.IO) { API.checkShareToBusinessStatus(businessId).getDataOrThrow()!! }

        /**
         * The status Int is forwarded unchanged, and the nullable response data is returned
         * without unwrapping.
         */
        suspend fun changeShareEleStatus(businessId: String, status: Int): Any? = withContext(Dispatchers.IO) { API.changeShareEleStatus(businessId, status).getDataOrThrow() }
    }

}
