/*
 * Drives the pending platform-order screen: paging through pending orders, sign-in state, dispatch
 * status and the actions a courier takes on an order. Each operation is a use case whose result
 * LiveData is merged in init into globalLoading, _isSignIn or _dispatchStatus. Changes to dispatch
 * status, sign-in, list emptiness and refresh state all feed onStatusChanged. That method picks
 * one StatusHandle for the screen's status panel. Clicks are turned into one-shot Event LiveData
 * for the view to act on. A phone call-state listener watches for a hang-up after a virtual-number
 * call and then asks for a pickup time.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.text.SpannableStringBuilder
import com.dornemex.mylibrary.data.LoginData
import com.eltara.courier.R
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.courier.base.arch.setValueIfNew
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Result
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.arch.result.isError
import com.eltara.courier.base.arch.result.isLoading
import com.eltara.courier.base.arch.result.isSuccess
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.isNullOrEmpty
import com.eltara.courier.base.ext.toast
import com.eltara.courier.base.util.SpannableUtil
import com.eltara.data.api.pdo.SIGNINACT
import com.eltara.data.entity.pdo.PlatOrder
import com.eltara.data.live.WorkerLiveData
import com.eltara.domain.pdo.FillGotTimeUseCase
import com.eltara.domain.pdo.GetExpressNumberUseCase
import com.eltara.domain.pdo.LoadPendingOrdersUseCase
import com.eltara.domain.pdo.ReceiveOrderUseCase
import com.eltara.domain.pdo.RefuseOrderUseCase
import com.eltara.domain.pdo.SignInUseCase
import com.eltara.domain.pdo.ToggleWorkStatusUseCase
import java.util.Calendar
import timber.log.Timber

const val PUSH_TIME_RANGE= "09:00-21:00"

class PlatOrderPendingViewModel : ViewModel() {
    private val loadPendingOrdersUseCase = LoadPendingOrdersUseCase()

    /**
     * The cast throws ClassCastException if observe() returns anything other than a
     * MediatorLiveData.
     */
    private val _orders =
        this.loadPendingOrdersUseCase.observe() as MediatorLiveData<List<PlatOrder>>
    val orders: LiveData<List<PlatOrder>> = _orders
    val refreshState = loadPendingOrdersUseCase.refreshState()
    val loadMoreState = loadPendingOrdersUseCase.loadMoreState()
    /**
     * Read-only view of whether the running refresh was started with isManual = true; loadMore
     * resets it to false.
     */
    val isManualRefresh: Boolean
        get() {
            return _isManualRefresh
        }
    private var _isManualRefresh: Boolean = false


    private val hasMoreData = loadPendingOrdersUseCase.hasMoreData()

    /**
     * With no value yet, more data is assumed, so load-more stays enabled until the use case says
     * otherwise.
     */
    fun hasMoreData() = hasMoreData.value ?: true

    private val receiveOrderUseCase = ReceiveOrderUseCase()
    private val refuseOrderUseCase = RefuseOrderUseCase()
    private val fillGotTimeUseCase = FillGotTimeUseCase()
    /**
     * Both use SignInUseCase: the GET instance only queries today's sign-in state and the SAVE
     * instance performs the sign-in.
     */
    private val isSignInUseCase = SignInUseCase(SIGNINACT.GET)
    private val signInUseCase = SignInUseCase(SIGNINACT.SAVE)
    private val toggleWorkStatusUseCase = ToggleWorkStatusUseCase()
    private val getExpressNumberUseCase = GetExpressNumberUseCase()

    private val receiveResult = receiveOrderUseCase.observe()
    private val refuseResult = refuseOrderUseCase.observe()
    private val fillGotTimeResult = fillGotTimeUseCase.observe()
    private val toggleStatusResult = toggleWorkStatusUseCase.observe()
    private val isSignInResult = isSignInUseCase.observe()
    private val signInResult = signInUseCase.observe()

    /**
     * An unknown emptiness counts as empty, so the empty-list versions of the panels are used
     * before the first list arrives.
     */
    private fun isOrdersEmpty() = _isEmpty.value ?: true

    /**
     * Re-reads the worker data, which feeds _dispatchStatus, and re-queries sign-in, which feeds
     * _isSignIn.
     */
    private fun loadCurrentStatus() {
        WorkerLiveData.update()
        isSignInUseCase.execute(Unit)
    }

    /**
     * 检测现在是不是在规定时间内
     */
    private fun checkIsInPushTime(): Boolean {
        val today = Calendar.getInstance()
        val nowHour = today.get(Calendar.HOUR_OF_DAY)
        val minute = today.get(Calendar.MINUTE)
        val timeIntervalStr = "09:00-21:00"
        val timeInterval: List<String>
        timeInterval = timeIntervalStr.split("-")
        val interval1 = timeInterval[0].split(":")
        // Times become minutes since midnight: 09:00 gives 540 and 21:00 gives 1260. Both ends are
        // inclusive, so 21:00 (1260) is inside and 21:01 (1261) is outside.
        val interval1Start = interval1[0].toInt() * 60 + interval1[1].toInt()
        val interval2 = timeInterval[1].split(":")
        val interval1End = interval2[0].toInt() * 60 + interval2[1].toInt()
        val now = nowHour * 60 + minute
        return interval1Start <= now && interval1End >= now
    }

    /**
     * 判断当前账号是不是管理员账号
     */
    private fun isManager(): Boolean {
        return LoginData.isManager()
    }


    //status变化后会触发这里重新规划背景展示
    private fun onStatusChanged() {
        // A missing dispatch status falls to 1 and a missing sign-in counts as signed, so neither
        // blocks the panel before data arrives.
        val dispatchStatus = _dispatchStatus.value ?: 1
        val isSigned = _isSignIn.value ?: true
        val isInIn = checkIsInPushTime()
        // Codes 3, 2 and 5 each choose their panel regardless of sign-in or time. For any other
        // code the checks run in order: not signed in, then outside push time, then an empty list
        // (the common loading/empty/error panel), otherwise null, which hides the panel.
        when (dispatchStatus) {
            3 -> {
                _statusHandle.setValueIfNew(getInfoLackHandle())
            }
            2 -> {
                _statusHandle.setValueIfNew(getPausePushHandle())
            }
            5 -> {
                _statusHandle.setValueIfNew(getBadServiceHandle())
            }
            else -> {
                if (!isSigned)
                    _statusHandle.setValueIfNew(getSignInHandle())
                else if (!isInIn)
                    _statusHandle.setValueIfNew(getNotInPushTimeHandle())
                else if (isOrdersEmpty()) {
                    _statusHandle.setValueIfNew(getCommonHandle())
                } else {
                    _statusHandle.setValueIfNew(null)
                }
            }
        }
    }

    private val _orderRefuseEvent = MutableLiveData<Event<PlatOrder>>()
    val orderRefuseEvent: LiveData<Event<PlatOrder>>
        get() = _orderRefuseEvent

    private val _fillTimeEvent = MutableLiveData<Event<PlatOrder>>()
    val fillTimeEvent: LiveData<Event<PlatOrder>>
        get() = _fillTimeEvent

    private val _bindVirNumEvent = MutableLiveData<Event<PlatOrder>>()
    val bindVirNumEvent: LiveData<Event<PlatOrder>>
        get() = _bindVirNumEvent

    private val _callEvent = MutableLiveData<Event<String>>()
    val callEvent: LiveData<Event<String>>
        get() = _callEvent

    private val _orderCancelEvent = MutableLiveData<Event<PlatOrder>>()
    val orderCancelEvent: LiveData<Event<PlatOrder>>
        get() = _orderCancelEvent

    private val _fillCodeEvent = MutableLiveData<Event<PlatOrder>>()
    val fillCodeEvent: LiveData<Event<PlatOrder>>
        get() = _fillCodeEvent

    private val _fillCodeByScanEvent = MutableLiveData<Event<PlatOrder>>()
    val fillCodeByScanEvent: LiveData<Event<PlatOrder>>
        get() = _fillCodeByScanEvent

    private val _openReasonPageEvent = MutableLiveData<Event<Unit>>()
    val openReasonPageEvent: LiveData<Event<Unit>>
        get() = _openReasonPageEvent

    private val _jumpToSettingPageEvent = MutableLiveData<Event<Unit>>()
    val jumpToSettingPageEvent: LiveData<Event<Unit>>
        get() = _jumpToSettingPageEvent

    //全局的状态事件
    val globalLoading = MediatorLiveData<Event<NetworkState>>()


    //计算通知数量
    private val _noticeNumber = MediatorLiveData<Int>()
    val noticeNumber: LiveData<Int> = _noticeNumber

    //推单状态
    private val _dispatchStatus = MediatorLiveData<Int>()
    //签到状态
    private val _isSignIn = MediatorLiveData<Boolean>()
    val isSignIn: LiveData<Boolean> = _isSignIn
    //订单列表是否为空
    private val _isEmpty = MediatorLiveData<Boolean>()

    //全局状态
    private val _statusHandle = MediatorLiveData<StatusHandle>()

    val statusHandle: LiveData<StatusHandle> = _statusHandle

    /**
     * Runs before the later init blocks, and each property it uses is declared above it. The
     * statusHandle sources must be attached here so that the first list and status results already
     * trigger onStatusChanged.
     */
    init {
        _noticeNumber.addSource(_orders) {
            val count = it?.count {
                it.status == 4
            }
            _noticeNumber.postValueIfNew(count)
        }
        globalLoading.addSource(receiveResult) {
            if (it == null) return@addSource
            updateGlobalStatus(it, "正在接单...", "接单成功")
            // A successful receive goes straight into the call flow by emitting bindVirNumEvent
            // for the returned order.
            it.data?.let { order -> onCallClick(order) }
        }
        globalLoading.addSource(refuseResult) {
            if (it == null) return@addSource
            updateGlobalStatus(it, "拒接中...")
        }
        globalLoading.addSource(fillGotTimeResult) {
            if (it == null) return@addSource
            updateGlobalStatus(it, "提交中...", "提交成功")
        }
        globalLoading.addSource(getExpressNumberUseCase.observe()) {
            if (it == null) return@addSource
            updateGlobalStatus(it, "正在获取单号...", "已获取单号")
        }
        _isSignIn.addSource(isSignInResult) {
            if (it == null) return@addSource
            // Only successful queries change the flag; loading and failed results leave the last
            // known value.
            if (it.isSuccess())
                _isSignIn.setValueIfNew(it.data?.todaySignin == 1)
        }
        globalLoading.addSource(signInResult) {
            if (it == null) return@addSource
            updateGlobalStatus(it, "签到中...", "签到成功")
            if (it.isSuccess())
                // A successful sign-in sets the flag locally without querying again, which at once
                // recomputes the status panel.
                _isSignIn.setValueIfNew(true)
        }
        _dispatchStatus.addSource(WorkerLiveData) {
            if (it != null) {
                _dispatchStatus.value = it.dispatchStatus
            }
        }
        globalLoading.addSource(toggleStatusResult) {
            if (it == null) return@addSource
            updateGlobalStatus(it, "正在开启...", "开启成功")
            if (it.isSuccess())
                // The new dispatch status goes back through WorkerLiveData, and from there into
                // _dispatchStatus and onStatusChanged.
                WorkerLiveData.updateDispatchStatus(it.data ?: 0)
        }
        _isEmpty.addSource(orders) {
            // Reads orders.value rather than the callback argument; both refer to the same
            // LiveData.
            _isEmpty.setValueIfNew(orders.value.isNullOrEmpty())
        }
        // Any change in these four sources recomputes the single status panel.
        listOf(this._dispatchStatus, this._isSignIn, this._isEmpty, this.refreshState)
            .forEach {
                this._statusHandle.addSource(it) {
                    this.onStatusChanged()
                }
            }
        //先触发加载列表
        this.loadPendingOrdersUseCase.execute(Unit)
        this.loadCurrentStatus()
    }

    init {
        // Runs after the first init block has already executed the list and status loads; refresh
        // skips its work while refreshState reports RUNNING.
        this.refresh()
    }

    private fun getSignInHandle(): StatusHandle {
        // isFloat is true when orders are shown, so the panel can use its shorter variant. The
        // other handle builders set it the same way.
        val isFloat = !isOrdersEmpty()
        val handle = StatusHandle(
            R.drawable.pdo_pic_qiandao,
            "今天还未签到哦，签到后才能收到新订单",
            "立即签到"
        ) { this.signIn() }
        handle.isFloat = isFloat
        return handle
    }

    private fun getBadServiceHandle(): StatusHandle {
        val isFloat = !isOrdersEmpty()
        val tips = SpannableStringBuilder().apply {
            append("您因服务质量不达标，平台推单被暂停1天")
            // The extra highlighted line appears only when the list is empty.
            if (!isFloat) {
                append("\n今天拒绝订单已")
                append(
                    SpannableUtil.color(
                        color(R.color.orange_ff7f02),
                        "超过2次"
                    )
                )
            }
        }
        val handle = StatusHandle(
            R.drawable.pdo_pic_pause,
            tips,
            "查看原因"
        ) { _openReasonPageEvent.value = Event(Unit) }
        handle.isFloat = isFloat
        return handle
    }

    private fun getPausePushHandle(): StatusHandle {
        val isFloat = !isOrdersEmpty()
        // Only managers get an action that turns pushing back on; other accounts get a handle with
        // no action text.
        val handle = if (isManager())
            StatusHandle(
                R.drawable.pdo_pic_pause,
                "您的平台推单已暂停,期间将收不到订单",
                "立即开启"
            ) { toggleWorkStatusUseCase.execute(true) }
        else StatusHandle(R.drawable.pdo_pic_pause, "您的平台推单已暂停,期间将收不到订单")
        handle.isFloat = isFloat
        return handle
    }

    private fun getInfoLackHandle(): StatusHandle {
        val isFloat = !isOrdersEmpty()
        // Managers get an action that emits jumpToSettingPageEvent; other accounts get no action.
        val handle = if (isManager()) {
            StatusHandle(
                R.drawable.pdo_pic_pause,
                "您因个人资料不全,平台推单被暂停",
                "查看原因"
            ) { _jumpToSettingPageEvent.value = Event(Unit) }
        } else {
            StatusHandle(R.drawable.pdo_pic_pause, "您因个人资料不全,平台推单被暂停")
        }
        handle.isFloat = isFloat
        return handle
    }

    private fun getNotInPushTimeHandle(): StatusHandle {
        val isFloat = !isOrdersEmpty()
        val tips = SpannableStringBuilder().apply {
            // With orders present the tip is one plain line; with an empty list the time range is
            // coloured and a second line is added.
            if (isFloat)
                append("系统每天在 09:00-21:00 期间推送订单")
            else {
                append("系统每天在")
                append(
                    SpannableUtil.color(
                        color(R.color.orange_ff7f02),
                        "09:00-21:00"
                    )
                )
                append("期间推送订单")
                append("\n")
                append("请耐心等候...")
            }
        }

        val handle = StatusHandle(
            R.drawable.empty_nor,
            tips
        )
        handle.isFloat = isFloat
        return handle
    }

    /**
     * Returns null when refreshState has no value yet, which hides the panel. Otherwise it maps
     * RUNNING, SUCCESS and FAILED to their panels, and only FAILED offers a retry.
     */
    private fun getCommonHandle(): StatusHandle? {
        var handle: StatusHandle? = null
        refreshState.value?.let {
            handle = when (it.status) {
                Status.RUNNING -> StatusHandle(
                    R.drawable.empty_nor, "正在加载\n请耐心等待..."
                )
                Status.SUCCESS -> StatusHandle(
                    R.drawable.empty_nor, "系统正在努力为您推单\n请耐心等待..."
                )
                Status.FAILED -> StatusHandle(
                    R.drawable.error_net,
                    "加载失败",
                    "点击重试"
                ) { loadPendingOrdersUseCase.retry() }
            }
        }
        return handle
    }

    /**
     * 加载更多
     */
    fun loadMore() {
        // Ignores the call while a load-more is still RUNNING, so repeated pulls do not stack
        // requests.
        if (loadMoreState.value?.status != Status.RUNNING) {
            this._isManualRefresh = false
            loadPendingOrdersUseCase.loadMore()
        }
    }

    private fun updateGlobalStatus(
        result: Result<*>,
        loadingDesc: String,
        successToast: String = ""
    ) {
        // Each result is wrapped in a new Event. On error the shared defaultHandle runs first, and
        // on success the given toast text is shown.
        if (result.isLoading())
            globalLoading.value = Event(NetworkState.loading(loadingDesc))
        else if (result.isError()) {
            defaultHandle(result.error)
            globalLoading.value = Event(NetworkState.error())
        } else if (result.isSuccess()) {
            globalLoading.value = Event(NetworkState.success())
            successToast.toast()
        }
    }

    /**
     * 刷新，
     */
    fun refresh(isManual: Boolean = false) {
        // Skipped while a refresh is RUNNING. Otherwise it also reloads sign-in and dispatch
        // status, so the panel reflects the latest server state.
        if (this.refreshState.value?.status != Status.RUNNING) {
            this.loadCurrentStatus()
            this._isManualRefresh = isManual
            this.loadPendingOrdersUseCase.refresh()
        }
    }

    /**
     * Stops call-state callbacks and drops the TelephonyManager, so the listener no longer fires
     * after the view model is gone.
     */
    override fun onCleared() {
        super.onCleared()
        loadPendingOrdersUseCase.clear()
        tm?.listen(callStateListener, PhoneStateListener.LISTEN_NONE)
        tm = null
    }

    fun onOrderRefuseClick(order: PlatOrder) {
        _orderRefuseEvent.value = Event(order)
    }

    fun refuseOrder(expId: Long, reason: String) {
        refuseOrderUseCase.execute(Pair(expId, reason))
    }

    fun onGotOrderAndCallClick(order: PlatOrder) {
        receiveOrderUseCase.execute(order.expid)
    }

    fun onFillTimeClick(order: PlatOrder) {
        _fillTimeEvent.value = Event(order)
    }

    fun fillTime(expId: Long, time: String) {
        fillGotTimeUseCase.execute(Pair(expId, time))
    }

    fun onCallClick(order: PlatOrder) {
        _bindVirNumEvent.value = Event(order)
    }

    fun call(mobile: String) {
        _callEvent.value = Event(mobile)
    }

    fun onOrderCancelClick(order: PlatOrder) {
        _orderCancelEvent.value = Event(order)
    }

    //当前添加编号的订单
    var currentFillCodeOrder: PlatOrder? = null

    /**
     * The order is stored before the event is emitted, so whoever handles the event can read it
     * back here.
     */
    fun onFillCodeClick(order: PlatOrder) {
        currentFillCodeOrder = order
        _fillCodeEvent.value = Event(order)
    }

    fun onFillCodeByScanClick(order: PlatOrder) {
        currentFillCodeOrder = order
        _fillCodeByScanEvent.value = Event(order)
    }

    fun signIn() {
        signInUseCase.execute(Unit)
    }

    fun onGetExpressNumClick(order: PlatOrder) {
        // A null courier-company value is sent as an empty string.
        getExpressNumberUseCase.execute(Pair(order.expid, order.kuaidiCom.orEmpty()))
    }

    /**
     * Searches only the currently loaded page of orders, so it returns null for an order that is
     * not in the list.
     */
    fun getOrderByExpId(expId: Long): PlatOrder? {
        return orders.value?.firstOrNull { it.expid == expId }
    }

    private val callStateListener = PhoneCallStateListener()
    private var tm: TelephonyManager?

    //拨打虚拟号码时对应的订单
    private var expIdWhenCallVirNumber: Long = -1

    private inner class PhoneCallStateListener : PhoneStateListener() {

        /**
         * Starts at -1, so an IDLE report before any off-hook state is not treated as a hang-up.
         */
        private var lastStatus = -1

        //通话状态改变时触发，挂断后提示填写取件时间
        override fun onCallStateChanged(state: Int, incomingNumber: String?) {
            super.onCallStateChanged(state, incomingNumber)
            when (state) {
                // Only a move from OFFHOOK to IDLE counts as the end of a call.
                TelephonyManager.CALL_STATE_IDLE -> if (lastStatus == TelephonyManager.CALL_STATE_OFFHOOK) {
                    Timber.d("电话挂断")
                    if (expIdWhenCallVirNumber != -1L) {
                        val order = this@PlatOrderPendingViewModel.getOrderByExpId(expIdWhenCallVirNumber)
                        if (order != null) {
                            // Asks for a pickup time only when the order's status is below 8.
                            if (order.status < 8) {
                                _fillTimeEvent.value = Event(order)
                            }
                        }
                        // Cleared even when the order is not found, so one call can prompt at most
                        // once.
                        expIdWhenCallVirNumber = -1L
                    }

                }
            }
            // Recorded on every callback so the next one can detect the OFFHOOK-to-IDLE change.
            lastStatus = state
        }
    }

    init {
        // Runs after callStateListener has been initialized. The safe cast leaves tm null if the
        // service is unavailable, and then no listener is registered.
        tm = BaseApplication.get().getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager?
        tm?.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE)
    }

    fun setExpIdWhenCallVirNumber(expid: Long) {
        this.expIdWhenCallVirNumber = expid
    }
}
