/*
 * Loads preview rows for a comma-separated list of order ids, lets the user pick a courier brand,
 * service type and waybill account, and then fetches tracking numbers for every row in sequence.
 * Brand and account choices are copied into each row of previewListLiveData, and that list is what
 * batchGetOrderNumbers later reads. requestPreview must run first, since it stores the ids that
 * loadCompanyList and retry reuse. A brand must be chosen before account loading does anything.
 * Results reach the screen through pageStatus and one-shot Event LiveData values, so each picker
 * or error is delivered only once.
 */
package com.eltara.order.changebrand.vm

import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.toast
import com.eltara.courier.brand.bean.EleBillAccountSimpleData
import com.eltara.courier.brand.service.BrandService
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.ele.model.EleBillAuthError
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.order.model.mapper.OrderDetailMapper
import com.eltara.courier.order.model.service.OrderDetailService
import com.eltara.courier.order_detail.bean.CompanyAndServiceTypeInfo
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.order.model.service.OrderService
import com.eltara.order.changebrand.api.ChangeBrandService
import com.eltara.order.changebrand.model.ChangeBrandPreviewData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * 快递品牌修改 ViewModel
 *
 * 页面状态：
 *  - pageStatus：RUNNING(加载中) / SUCCESS / FAILED
 *  - previewListLiveData：预览订单列表（初始加载 & 品牌修改后刷新）
 *
 * LiveData 事件（使用 Event 封装，防粘性）：
 *  - eventShowCompanyPicker ：展示快递品牌选择面板
 *  - eventShowAccountPicker ：展示面单账号选择面板
 *  - eventAutoSelectAccount ：自动选中默认面单账号
 *  - eventBatchGetSuccess   ：批量获取单号成功
 *  - eventShowAuthError / eventShowVipError ：批量获取单号的错误提示
 */
class ChangeBrandViewModel : BaseViewModel() {

    companion object {
        /**
         * Checked against the comCode looked up in shouldHasServiceType, and only for inside
         * accounts.
         */
        private val CHANGE_FREIGHT_NOT_NEED_PRICE = arrayOf("debangwuliu", "dhl", "tnt", "ups", "fedex")
    }

    // ── 页面级状态 ──────────────────────────────────────────────────────────
    /** 页面加载状态：RUNNING=加载中, SUCCESS=成功, FAILED=失败 */
    val pageStatus = MutableLiveData<Status>()

    /** 预览列表（初始加载 or 品牌修改后刷新） */
    val previewListLiveData = MutableLiveData<List<ChangeBrandPreviewData>>()

    // ── 快递品牌选择 ─────────────────────────────────────────────────────────
    /** 当前已选品牌 comCode */
    var selectedComCode: String? = null
        /**
         * Writable only from inside the ViewModel, so a brand changes only through
         * onCompanySelected.
         */
        private set

    /** 当前已选品牌展示名 */
    var selectedCompanyName: String? = null
        private set

    /** 当前已选服务类型 */
    var selectedServiceType: String? = null
        private set

    /** 用户是否主动修改过品牌（决定批量获取单号时是否走传参路径） */
    var hasBrandChanged: Boolean = false
        private set

    /** 可展示的品牌字符串，格式：名称/服务类型；无品牌时返回空字符串 */
    val companyDisplayText: String
        get() {
            // Worked cases: name "X" with blank type gives "X", name "X" with type "Y" gives
            // "X/Y", and a blank name gives "" even when a type is set.
            val name = selectedCompanyName.orEmpty()
            val type = selectedServiceType.orEmpty()
            return if (name.isNotBlank()) {
                if (type.isBlank()) name else "$name/$type"
            } else {
                ""
            }
        }

    /**
     * 品牌改完后同步刷新预览列表中的品牌字段，并把各条目的面单账号设为 selectedAccount
     * （品牌或服务类型变化时它已被清空为 null）。
     */
    private fun syncPreviewBrand(comCode: String?, serviceType: String?) {
        // A null list is treated as empty, so after this call the LiveData holds a non-null,
        // possibly empty list.
        val old = previewListLiveData.value ?: emptyList()
        // Every row gets the same brand and service type, so in the changed-brand path of the
        // batch each order is requested with the newly chosen brand.
        val updated = old.map { item ->
            item.copy(kuaidiCom = comCode, serviceType = serviceType, eleBillAccount = selectedAccount)
        }
        previewListLiveData.value = updated
    }

    /**
     * 选中账号后同步刷新预览列表，便于 adapter 展示。
     */
    private fun syncPreviewAccount(account: EleBillAccountSimpleData?) {
        // Overwrites the account on every row, including with null, which clears the account from
        // all rows.
        val old = previewListLiveData.value ?: emptyList()
        val updated = old.map { item ->
            item.copy(eleBillAccount = account)
        }
        previewListLiveData.value = updated
    }

    /** 当前选中的面单账号（null = 未选 / 无账号） */
    var selectedAccount: EleBillAccountSimpleData? = null
        private set

    // ── 批量获取单号：进度状态 ───────────────────────────────────────────────
    /** 当前正在处理第几条（0-based） */
    private var currentProcessingIndex: Int = 0

    /** 当前正在处理的订单 */
    private var currentProcessingOrder: ChangeBrandPreviewData? = null

    /** 批量获取成功的 expid 集合 */
    private val succeededGetNumberExpIdSet = LinkedHashSet<String>()

    /** 批量获取成功的 expid 列表（快照） */
    val succeededGetNumberExpIds: List<String>
        get() = succeededGetNumberExpIdSet.toList()

    // ── 事件 LiveData ────────────────────────────────────────────────────────
    /** 账号选择事件 */
    val eventShowAccountPicker = MutableLiveData<Event<List<EleBillAccountSimpleData>>>()
    /** 自动选择默认账号事件 */
    val eventAutoSelectAccount = MutableLiveData<Event<EleBillAccountSimpleData?>>()

    /** 快递品牌选择事件 */
    val eventShowCompanyPicker = MutableLiveData<Event<ArrayList<CompanyAndServiceTypeInfo>>>()

    /** 批量获取单号全部成功事件 */
    val eventBatchGetSuccess = MutableLiveData<Event<Unit>>()

    /** 面单账号授权错误提示事件 */
    val eventShowAuthError = MutableLiveData<Event<EleBillAuthError>>()
    /** VIP 错误提示事件（659） */
    val eventShowVipError = MutableLiveData<Event<String>>()

    // ── 数据请求 ─────────────────────────────────────────────────────────────
    private var currentExpIds = ""

    /**
     * 加载预览数据
     */
    fun requestPreview(expIds: String) {
        // Stored before the launch, so retry and loadCompanyList still have the ids when the
        // request fails.
        currentExpIds = expIds
        // A failure goes to defaultHandle and marks the page FAILED, while the RUNNING state is
        // set inside the coroutine body.
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            defaultHandle(t)
            pageStatus.value = Status.FAILED
        }) {
            pageStatus.value = Status.RUNNING
            val data = ChangeBrandService.previewExp(expIds)
            // Example: "a,b,c" splits into 3 ids, so if the server returns 2 rows the toast is
            // shown. The list is still accepted.
            if (expIds.split(",").size != data.size) {
                toast("已过滤协议客户订单")
            }
            previewListLiveData.value = data
            pageStatus.value = Status.SUCCESS
        }
    }

    /** 重试：使用上次请求的 expIds 重新拉取 */
    fun retry() {
        if (currentExpIds.isNotBlank()) requestPreview(currentExpIds)
    }

    // ── 快递品牌选择 ─────────────────────────────────────────────────────────

    /**
     * 按首个运单拉取可用品牌列表，成功后通过 eventShowCompanyPicker 通知 Activity 弹出选择面板
     * 失败时统一处理异常并关闭加载框
     */
    fun loadCompanyList() {
        // Only the first id is used. For " 123 ,456" the trimmed value is "123". With no stored
        // ids, nothing is loaded.
        val pkgNo = currentExpIds.split(",").firstOrNull()?.trim().orEmpty()
        if (pkgNo.isBlank()) return

        uiScope.launch(CoroutineExceptionHandler { _, t ->
            defaultHandle(t)
            hideLoading()
        }) {
            // Loading is hidden on both the success path and the failure path, so the dialog does
            // not stay open after an error.
            showLoading("正在获取快递品牌…")
            val rawDatas = OrderDetailService.getCompanyAndServiceType(pkgNo)
            val list = OrderDetailMapper.mapToCompanyAndServiceTypeList(rawDatas)
            eventShowCompanyPicker.value = Event(list)
            hideLoading()
        }
    }

    /**
     * 品牌列表选中回调：更新 selectedComCode / selectedCompanyName / hasBrandChanged
     * @return 是否与当前已选品牌及服务类型相同
     */
    fun onCompanySelected(comCode: String, companyName: String, serviceType: String): Boolean {
        // Only comCode and serviceType are compared, not the name. Even when they are the same,
        // hasBrandChanged becomes true, and the preview rows keep the selected account.
        val sameBrand = comCode == selectedComCode && serviceType == selectedServiceType
        if (!sameBrand) {
            // 品牌或服务类型变化时清空已选账号
            selectedAccount = null
        }
        // The name is stored even when sameBrand is true, so a new display name for the same code
        // and type still shows in companyDisplayText.
        this.selectedComCode = comCode
        this.selectedCompanyName = companyName
        this.selectedServiceType = serviceType
        this.hasBrandChanged = true
        // 同步预览列表中的品牌字段
        syncPreviewBrand(comCode, serviceType)
        return sameBrand
    }

    /**
     * 是否为服务类型必选的品牌：内部账号下部分品牌无需服务类型
     */
    fun shouldHasServiceType(company: String?): Boolean {
        val comCode = DBHelper.getComcodeByChNameFilterDelete(BaseApplication.get(), company)
        // For accounts that are not inside this always returns true. For inside accounts it
        // returns false only when the resolved comCode is in the array.
        return if (LoginData.isInside()) {
            !CHANGE_FREIGHT_NOT_NEED_PRICE.contains(comCode)
        } else {
            true
        }
    }

    /**
     * 用户选择账号后保存，并同步刷新预览列表
     */
    fun onAccountSelected(account: EleBillAccountSimpleData?) {
        // Stores the account and also writes it onto every preview row, so the adapter and the
        // batch both see it.
        selectedAccount = account
        syncPreviewAccount(account)
    }

    /**
     * 是否需要强制用户选择账号。
     * 触发条件：已选品牌（hasBrandChanged）但账号尚未确认。
     */
    fun needSelectAccount(): Boolean = hasBrandChanged && selectedAccount == null

    /**
     * 拉取当前已选品牌的面单账号列表，成功后通过 eventShowAccountPicker 通知
     */
    fun loadEleBillAccounts() {
        // Returns without any event when no brand has been chosen yet.
        val comCode = selectedComCode ?: return

        uiScope.launch(CoroutineExceptionHandler { _, t ->
            defaultHandle(t)
            hideLoading()
        }) {
            showLoading("正在获取面单账号…")
            val datas = BrandService.queryEleBillAccountListAll(comCode, "")
            // The full account list is passed to the picker without filtering or choosing a
            // default.
            eventShowAccountPicker.value = Event(datas)
            hideLoading()
        }
    }

    /**
     * 自动选中品牌下默认面单账号（def=1 优先，否则取第一个）。
     * 调用方在 eventAutoSelectAccount 回调中收到 account（可能为 null = 无账号）。
     */
    fun autoSelectDefaultAccount(comCode: String) {
        // On failure the observer gets Event(null), the same signal as "no accounts", and
        // selectedAccount keeps its previous value.
        uiScope.launch(CoroutineExceptionHandler { _, t ->
            defaultHandle(t)
            hideLoading()
            eventAutoSelectAccount.value = Event(null)
        }) {
            showLoading("正在加载中...")
            val accounts = BrandService.queryEleBillAccountListAll(comCode, "")
            val defaultAccount = getDefaultEleBillAccount(accounts)
            // Sets the field directly and then syncs the rows, which has the same effect as
            // onAccountSelected.
            selectedAccount = defaultAccount
            // 同步默认账号到预览条目
            syncPreviewAccount(defaultAccount)
            eventAutoSelectAccount.value = Event(defaultAccount)
            hideLoading()
        }
    }

    /**
     * 按优先级选取默认账号：def=1 优先，否则取第一个，空列表返回 null。
     */
    private fun getDefaultEleBillAccount(list: List<EleBillAccountSimpleData>): EleBillAccountSimpleData? {
        if (list.isEmpty()) return null
        // Example: [A(def=0), B(def=1)] gives B, and [A(def=0), C(def=0)] gives A.
        return list.firstOrNull { it.def == 1 } ?: list[0]
    }

    /**
     * 批量获取单号。
     *
     *  - 按预览列表逐条处理
     *  - 未改品牌时，走 OrderService.getOrderNumber
     *  - 改过品牌时，按条目的品牌/服务类型/账号走 OrderDetailService.getKuaidiNumber
     */
    fun batchGetOrderNumbers() {
        val orderList = previewListLiveData.value ?: emptyList()
        if (orderList.isEmpty()) return

        // Cleared before each run, so succeededGetNumberExpIds covers only the current batch.
        succeededGetNumberExpIdSet.clear()

        // 埋点
        JAnalyticsUtil.countEvent("Orderlist_Wait_BatchGetNum")

        uiScope.launch(CoroutineExceptionHandler { _, t ->
            hideLoading()
            // Any exception ends the whole batch. The listed server codes are wrapped as
            // EleBillAuthError with null extra fields, 659 goes to the VIP event, and all other
            // errors get the default handling.
            when (t) {
                is EleBillAuthError -> eventShowAuthError.value = Event(t)
                is ServerCodeError -> when (t.code) {
                    "610", "613", "623", "633", "643" -> eventShowAuthError.value = Event(
                        EleBillAuthError(t.code, t.msg, null, null)
                    )
                    "659" -> eventShowVipError.value = Event(t.msg ?: "")
                    else -> defaultHandle(t)
                }
                else -> defaultHandle(t)
            }
        }) {
            // Rows are processed one after another inside one coroutine. If one row throws, later
            // rows are not attempted, and the set keeps only the expids finished before the
            // failure.
            orderList.forEachIndexed { index, data ->
                currentProcessingIndex = index
                currentProcessingOrder = data
                showLoading("${index + 1}/${orderList.size} 正在获取单号···")
                // The branch depends on whether a brand was ever picked, not on whether any single
                // row differs.
                if (hasBrandChanged) {
                    val printResp = OrderDetailService.getKuaidiNumber(
                        data.expid?.toString().orEmpty(),
                        data.kuaidiCom.orEmpty(),
                        data.serviceType.orEmpty(),
                        data.eleBillAccount
                    )
                    // The returned value is not kept. Only the call completing matters, because
                    // completion lets the loop record the expid.
                    printResp.getJsonOrThrow()
                } else {
                    // When no brand was chosen, each row's own brand and service type are sent,
                    // and a null expid is passed as null.
                    OrderService.getOrderNumber(
                        data.expid?.toString(),
                        kuaidicom = data.kuaidiCom,
                        servicetype = data.serviceType
                    )
                }
                // 成功后记录 expid
                val expId = data.expid?.toString().orEmpty()
                // Rows without an expid are not recorded. The LinkedHashSet drops duplicates and
                // keeps processing order.
                if (expId.isNotEmpty()) succeededGetNumberExpIdSet.add(expId)
            }
            hideLoading()
            // Sent only after every row has completed without throwing.
            eventBatchGetSuccess.value = Event(Unit)
        }
    }

}
