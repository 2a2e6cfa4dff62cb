/*
 * View model for the "mine" profile screen. It builds the centre and bottom entry lists from the
 * login role, then rebuilds them whenever a new MineConfigure arrives, because mineConfigure is
 * added as a MediatorLiveData source. Network loads for stats, wallet amount, configure, VIP,
 * messages, new-user data and goods ads each run as a separate coroutine on uiScope, and failures
 * go to defaultHandle. Navigation and dialogs are sent as Event LiveData, so the view does the
 * actual screen changes. mineConfigure is shared state: updateMktStatus and onPDOClicked reuse the
 * cached value and fetch it only when it is missing.
 */
package com.eltara.martin.mine.presenter

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.dornemex.mylibrary.data.LoginData
import com.eltara.courier.advert.AD
import com.eltara.courier.advert.ADSystem
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.toast
import com.eltara.courier.guide.bean.NewUserGiftGainProgress
import com.eltara.courier.guide.bean.NewUserStatusData
import com.eltara.courier.message.model.MessageService
import com.eltara.courier.mktcourier.holiday.model.HolidayService
import com.eltara.courier.mktcourier.model.MktCourierService
import com.eltara.courier.print.BTPrinterManager
import com.eltara.data.live.WorkerStatus
import com.eltara.martin.mine.bean.StatData
import com.eltara.martin.mine.model.MineConfigure
import com.eltara.martin.mine.model.MineService
import com.eltara.martin.mine.model.VipConf
import com.eltara.martin.mine.view.IdAndFaceCheckGuide
import com.eltara.martin.mine.view.platformorders.PlatFormOrdersPage
import com.eltara.util.UmengEventCountHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MineViewModel : BaseViewModel() {

    companion object {
        /**
         * Key under which fetchNewUserConfigure stores the new-user status as Gson JSON in
         * UserPref.
         */
        const val SP_KEY_NEW_USER_STATUS = "SP_KEY_NEW_USER_STATUS"

        const val RESULT_CODE_LOGIN_OUT = 3000

        /**
         * Request code sent with PlatFormOrdersPage through startActivityEvent when the configure
         * does not select the new push-order flow.
         */
        const val REQUEST_CODE_TO_PLATFORM_ORDERS = 1000

        /**
         * One of these two labels is paired with the amount in withDrawOrLastMothAmount, so the
         * view knows which figure it is showing.
         */
        private const val DES_MY_MONEY = "我的钱包"
        private const val DES_LAST_MONTH_GET_MONEY = "上月收款"
    }

    /**
     * Job of the last onPDOClicked launch, kept so that taps made while it is still active are
     * rejected.
     */
    private var pdoClickJob: Job? = null

    val mineConfigure = MutableLiveData<MineConfigure>()

    val vipConfigure = MutableLiveData<VipConf>()

    val newMessageArrive = MutableLiveData<Boolean>()

    /**
     * Status data and gift progress are posted together, and only after both requests succeed.
     */
    val newUserConfigure = MutableLiveData<Pair<NewUserStatusData, NewUserGiftGainProgress>>()

    val centerEntries = MediatorLiveData<List<CenterEntry>>()

    val bottomEntries = MediatorLiveData<List<BottomEntry>>()

    /**
     * The first element is DES_MY_MONEY or DES_LAST_MONTH_GET_MONEY, chosen by canWithDraw. The
     * second element is the amount.
     */
    val withDrawOrLastMothAmount = MutableLiveData<Pair<String, Float>>()

    val statData = MutableLiveData<StatData>()

    // 休假提示（修改外勤状态时服务端返回501显示）
    val eventShowHolidayAlert = MutableLiveData<Event<Unit>>()

    // 页面跳转
    val startActivityEvent = MutableLiveData<Event<Pair<Class<*>, Int>>>()

    // 绑定微信
    val eventBindWeChat = MutableLiveData<Event<Unit>>()

    // 跳转至提现
    val eventWithDraw = MutableLiveData<Event<String>>()

    // 微信绑定状态 显示
    val weChatBindStatus = MutableLiveData<String>()

    // 获取线上收款开启状态
    val eventGetStatusSuccess =
        MutableLiveData<Event<Pair<Boolean?, String?>>>() // 第一个为开通状态，第二个为昵称

    // 已经申请开通线上收款
    val eventOpenedOnlinePay = MutableLiveData<Event<Unit>>()

    // 平台推单申请页
    val eventPDOApply = MutableLiveData<Event<Int>>()

    // 商品ad
    val goodsAds = MutableLiveData<List<AD>>()

    init {
        // Seeds the amount with 0 under the label that matches the role, so the view has a value
        // before any network call returns.
        if (canWithDraw()) {
            refreshWithDrawAmount(0f)
        } else {
            refreshLastMonthAmount(0f)
        }
        // These first builds have no configure, so no entry carries detail text or tips, and 电子面单
        // appears only for managers.
        updateCenterEntries()
        updateBottomEntries()

        // Every value later set on mineConfigure, whether by refreshConfigure, updateMktStatus or
        // onPDOClicked, rebuilds both lists.
        centerEntries.addSource(mineConfigure) {
            updateCenterEntries(it)
        }

        bottomEntries.addSource(mineConfigure) {
            updateBottomEntries(it)
        }

        fetchGoodsAds()

    }

    private fun updateCenterEntries(config: MineConfigure? = null) {
        // Entry labels also serve as keys into menuConfMap. A label with no matching key gets null
        // detail text, colour and tips.
        val menuConfMap = config?.menuConfMap ?: emptyMap()
        centerEntries.postValue(
            listOf(
                "寄件二维码" to true,
                "平台推单" to (LoginData.isOutside() && LoginData.isManager()),
                "邮码管理" to true,
                "客户管理" to LoginData.isOutside(),
                "店铺管理" to (LoginData.isOutside() && (LoginData.isManager() || LoginData.isAlive())),
                "物料商城" to LoginData.isOutside()
            ).filter { it.second }.map {
                CenterEntry(it.first, menuConfMap[it.first]?.detailText, menuConfMap[it.first]?.detailColor, menuConfMap[it.first]?.tips)
            }
        )
    }

    private fun updateBottomEntries(config: MineConfigure? = null) {
        val isOutsideLogin = LoginData.isOutside()
        val isManager = LoginData.isManager()
        val menuConfMap = config?.menuConfMap ?: emptyMap()
        bottomEntries.postValue(
            listOf(
                "打印机连接" to true,
                "秤重设置" to true,
                "电子面单" to (isManager || (config != null && !config.isShareEle)),
                "寄件发短信" to isManager,
                "导出订单" to true,
                "我的好友" to true,
                "邀请好友" to (isManager && isOutsideLogin),
                "快递学院" to true,
                "异常单预警" to true,
                "福利社" to false,
                "优惠券" to (isManager && isOutsideLogin),
                "意见反馈" to true,
                "设置" to true
            ).filter { it.second }.map {
                // The printer row shows the Bluetooth state read at build time. It only changes on
                // the next rebuild.
                if (it.first == "打印机连接") {
                    val status =
                        if (BTPrinterManager.getInstance().isConnected) "蓝牙连接" else "蓝牙断开"
                    BottomEntry(it.first, status)
                } else {
                    BottomEntry(it.first, menuConfMap[it.first]?.tips)
                }
            }.also {
                // Each rebuild, including the one in init, also caches the list as JSON under
                // KEY_BOTTOM_ENTRY_CACHE.
                UserPref.putString("KEY_BOTTOM_ENTRY_CACHE", it.toJson())
            }
        )
    }

    private fun canWithDraw(): Boolean {
        // Example: an outside, non-manager login whose commissionType is "UNCOMMISSION" gets
        // false, so the last-month amount is shown instead of the wallet.
        return if (LoginData.isOutside()) {
            LoginData.isManager() || "UNCOMMISSION" != LoginData.getInstance().loginData.commissionType
        } else false
    }

    private fun refreshWithDrawAmount(amount: Float) {
        postValueIfNew(withDrawOrLastMothAmount, Pair(DES_MY_MONEY, amount))
    }

    private fun refreshLastMonthAmount(amount: Float) {
        postValueIfNew(withDrawOrLastMothAmount, Pair(DES_LAST_MONTH_GET_MONEY, amount))
    }

    /**
     * Each call starts its own coroutine, so the results arrive in no fixed order. Only one of
     * refreshWalletIfNeed and refreshStatData writes the amount, because canWithDraw decides
     * which.
     */
    fun refreshAll() {
        refreshStatData()
        refreshWalletIfNeed()
        refreshConfigure()
        refreshVipInfo()
        WorkerStatus.update()
        refreshMessageArrive()
    }

    private fun refreshVipInfo() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
        }) {
            vipConfigure.value = MineService.getVipConf()
        }
    }

    private fun refreshMessageArrive() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
        }) {
            newMessageArrive.postValue(MessageService.checkNewMessage())
        }
    }

    fun fetchNewUserConfigure() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
        }) {
            // The status is cached in UserPref before the gift-progress request runs. If that
            // second request fails, the status stays cached but nothing is posted.
            MineService.getNewUserStatusData().also {
                UserPref.putString(
                    SP_KEY_NEW_USER_STATUS,
                    Gson().toJson(it)
                )
            }.let { statusData ->
                val giftGainProgress = MineService.getNewUserGiftGainProgress()
                newUserConfigure.postValue(Pair(statusData, giftGainProgress))
            }
        }
    }

    fun refreshConfigure() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
        }) {
            mineConfigure.postValue(MineService.getMineConfigure())
        }
    }

    private fun refreshWalletIfNeed() {
        if (canWithDraw()) {
            uiScope.launch(CoroutineExceptionHandler { _, throwable ->
                defaultHandle(throwable)
            }) {
                val amount = MineService.allowWithDrawTotal().toFloat()
                refreshWithDrawAmount(amount)
            }
        }
    }

    private fun refreshStatData() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            defaultHandle(throwable)
        }) {
            val data = MineService.getStatData()
            statData.postValue(data)
            // canWithDraw is checked again after the response, so the last-month amount is only
            // written for roles that cannot withdraw.
            if (!canWithDraw()) {
                refreshLastMonthAmount(data.lmonthPay)
            }
        }
    }

    fun updateMktStatus(open: Boolean) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            if ((throwable is ServerCodeError) && throwable.code == "501") {
                // 当日休假
                showError(null)
                eventShowHolidayAlert.value = Event(Unit)
            } else {
                showError(throwable)
                defaultHandle(throwable)
            }
        }) {
            // Uses the cached configure, or fetches one and stores it. Storing it also triggers an
            // entry rebuild.
            val configure = mineConfigure.value ?: MineService.getMineConfigure().also {
                mineConfigure.value = it
            }

            // Returns before any request or loading indicator when the state already matches.
            if (configure.isMktOpen == open) return@launch

            UmengEventCountHelper.countEvent("work_mode_switch")
            showLoading("正在修改状态...")
            // Mutates the same MineConfigure object, then assigns it again so that observers and
            // the mediator sources run.
            configure.apply {
                mktStatus = MktCourierService.updateMktStatus(open)
            }.let {
                mineConfigure.value = it
            }
            hideLoading()
            toast("状态修改成功")
        }
    }

    private fun startActivity(clz: Class<*>, requestCode: Int = -1) {
        startActivityEvent.postValue(Event(Pair(clz, requestCode)))
    }

    fun onWithDrawOrLastMonthClick() {
        if (!LoginData.isOutside()) return
        // The same condition as canWithDraw, written out inline. Roles that fail it get no
        // response to the click.
        if (!(LoginData.isManager() || "UNCOMMISSION" != LoginData.getInstance().loginData.commissionType)) return

        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            defaultHandle(throwable)
        }) {
            showLoading("正在检查是否绑定身份证...")

            // The ID check runs first. If it fails, the code navigates to IdAndFaceCheckGuide and
            // stops before the WeChat check.
            val isBound = MineService.checkIsAuth()
            if (!isBound) {
                startActivity(IdAndFaceCheckGuide::class.java)
                hideLoading()
                return@launch
            }

            showLoading("正在检查是否绑定微信号...")
            val status = MineService.checkIsCashAuth()
            if (status.first) {
                // A null second value is replaced with an empty string before it is sent with the
                // withdraw event.
                eventWithDraw.value = Event(status.second ?: "")
            } else {
                eventBindWeChat.value = Event(Unit)
            }

            hideLoading()
        }
    }

    /**
     * 检查是否有绑定微信号
     */
    fun checkHasBindWeiXin(showLoading: Boolean) {
        if (!LoginData.isOutside()) return
        if (!(LoginData.isManager() || "UNCOMMISSION" != LoginData.getInstance().loginData.commissionType)) return

        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            if (showLoading) {
                showError(throwable)
            }
            defaultHandle(throwable)
            // On failure the bind status is set to null, the same value that means not bound.
            weChatBindStatus.value = null
        }) {
            if (showLoading) showLoading("正在检查是否绑定微信号...")
            val status = MineService.checkIsCashAuth()
            // null means not bound. An empty string means bound with no second value returned.
            weChatBindStatus.value = if (status.first) {
                status.second ?: ""
            } else {
                null
            }

            if (showLoading) hideLoading()
        }
    }

    /**
     * 检查是否已开通线上收款
     */
    fun checkHasOpenOnlinePay() {
        // Only the outside-login gate applies here; there is no commission-type check.
        if (!LoginData.isOutside()) return

        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            defaultHandle(throwable)
            // On failure a pair of nulls is emitted, so observers still receive an answer.
            eventGetStatusSuccess.value = Event(Pair(null, null))
        }) {
            showLoading("正在检查线上收款开启状态...")
            val status = MineService.checkHasOpenOnlinePay()
            eventGetStatusSuccess.value = Event(Pair(status?.openStatus, status?.nickName))
            hideLoading()
        }
    }

    /**
     * 申请开通线上收款
     */
    fun requestOpenOnlinePay() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            defaultHandle(throwable)
        }) {
            showLoading("正在开启线上收款...")
            MineService.requestOpenOnlinePay()
            eventOpenedOnlinePay.value = Event(Unit)
            hideLoading()
        }
    }

    /**
     * 点击平台推单
     */
    fun onPDOClicked() {
        // Rejects the click with a toast while the previous launch is still active.
        if (pdoClickJob != null && pdoClickJob!!.isActive) {
            toast("正在获取数据，请稍等")
            return
        }

        pdoClickJob = uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            defaultHandle(throwable)
        }) {
            // Fetches only when nothing is cached. Otherwise the stored configure is used as it
            // is.
            if (mineConfigure.value == null) {
                showLoading("正在获取数据...")
                mineConfigure.value = MineService.getMineConfigure()
                hideLoading()
            }

            // When the fetch above fails, the handler runs and this line is not reached.
            dispatchWithMineConfigure(mineConfigure.value!!)
        }
    }

    private fun dispatchWithMineConfigure(mineConfigure: MineConfigure) {
        // isNewPushOrder routes to the apply event carrying dispatchPage. Otherwise the orders
        // page opens with REQUEST_CODE_TO_PLATFORM_ORDERS.
        if (mineConfigure.isNewPushOrder) {
            eventPDOApply.postValue(Event(mineConfigure.dispatchPage))
        } else {
            startActivity(PlatFormOrdersPage::class.java, REQUEST_CODE_TO_PLATFORM_ORDERS)
        }
    }

    /**
     * 取消当日休假
     */
    fun cancelHoliday() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            defaultHandle(throwable)
        }) {
            showLoading("正在取消当日休假...")
            // The toast and the configure refresh run only after the cancel call returns without
            // throwing.
            HolidayService.cancelHoliday()
            hideLoading()
            toast("当日休假取消成功")
            // 刷新mine_configure
            refreshConfigure()
        }
    }

    /**
     * 获取商品推荐ad
     */
    private fun fetchGoodsAds() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            // "courier_home_goods_recommend" is the ad position requested. On failure the stack
            // trace is only printed and goodsAds keeps its old value.
            ADSystem.getADList("courier_home_goods_recommend").also {
                goodsAds.value = it
            }
        }
    }

}
