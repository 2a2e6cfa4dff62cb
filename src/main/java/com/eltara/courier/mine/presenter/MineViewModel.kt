/*
 * Backs the courier's personal-center screen. It loads configuration, VIP, statistics, wallet,
 * message and survey state from service objects in coroutines on uiScope and exposes the results
 * as LiveData for the view to observe. One-shot UI actions such as navigation, dialogs and
 * withdrawal are wrapped in Event so each is handled once. The center and bottom menu lists are
 * MediatorLiveData rebuilt from mineConfigure whenever it changes, so any method that stores a new
 * MineConfigure also refreshes both menus. refreshAll starts the independent loads together. Most
 * other public methods answer a click, show a loading message around the request and report back
 * through an Event.
 */
package com.eltara.courier.mine.presenter

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.eltara.courier.advert.ADSystem
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.postValueIfNew
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.parse
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.base.ext.toast
import com.eltara.courier.guide.bean.NewUserGiftGainProgress
import com.eltara.courier.guide.bean.NewUserStatusData
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.market.customer.model.CustomerService
import com.eltara.courier.message.model.MessageService
import com.eltara.courier.mine.bean.MenuConfData
import com.eltara.courier.mine.bean.MineConfigure
import com.eltara.courier.mine.bean.StatData
import com.eltara.courier.mine.bean.VipConf
import com.eltara.courier.mine.model.MineService
import com.eltara.courier.mine.view.getcash.bean.WalletOpenStatusData
import com.eltara.courier.mktcourier.holiday.model.HolidayService
import com.eltara.courier.mktcourier.model.MktCourierService
import com.eltara.courier.pdo.apply.model.api.StationSendService
import com.eltara.courier.pdo.apply.model.vo.CloudStartParams
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.print.BTPrinterManager
import com.eltara.courier.user.setting.auth.IdAndFaceCheckGuide
import com.eltara.data.live.WorkerStatus
import com.eltara.courier.advert.AD
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MineViewModel : BaseViewModel() {

    companion object {
        /**
         * Key under which fetchNewUserConfigure stores the Gson JSON of the latest new-user
         * status.
         */
        const val SP_KEY_NEW_USER_STATUS = "SP_KEY_NEW_USER_STATUS"
        /**
         * Key read by refreshNPSShow, whose value is parsed as a yyyy-MM-dd date.
         */
        const val SP_KEY_NPS_SHOW_LAST_TIME = "SP_KEY_NPS_SHOW_LAST_TIME"
        private const val DES_LAST_MONTH_GET_MONEY = "上月收款"
        private const val DES_MY_MONEY = "我的钱包"
        const val REQUEST_CODE_TO_PLATFORM_ORDERS = 1000
    }

    private val mineConfigure = MutableLiveData<MineConfigure>()
    fun getMineConfigure() = mineConfigure
    private val vipConfigure = MutableLiveData<VipConf>()
    fun getVipConfigure() = vipConfigure
    private val menuConfData = MutableLiveData<MenuConfData>()
    fun getMenuConfData() = menuConfData
    private val newMessageArrive = MutableLiveData<Boolean>()
    fun getNewMessageArrive() = newMessageArrive
    private val newUserConfigure = MutableLiveData<Pair<NewUserStatusData, NewUserGiftGainProgress?>>()
    fun getNewUserConfigure() = newUserConfigure
    /**
     * Rebuilt from mineConfigure through the source added in init, and starts with the empty list
     * posted before any configuration exists.
     */
    private val centerEntries = MediatorLiveData<List<CenterEntry>>()
    fun getCenterEntries() = centerEntries
    private val bottomEntries = MediatorLiveData<List<BottomEntry>>()
    fun getBottomEntries() = bottomEntries
    /**
     * Holds a label and an amount. Users who pass canWithDraw get DES_MY_MONEY with the wallet
     * amount, and all others get DES_LAST_MONTH_GET_MONEY with last month's payment from the
     * statistics.
     */
    private val withDrawOrLastMothAmount = MutableLiveData<Pair<String, Float>>()
    fun getWithDrawOrLastMothAmount() = withDrawOrLastMothAmount
    /**
     * Last wallet response. getWalletStatusData treats a non-null value as cached and skips the
     * request.
     */
    val walletStatusData = MutableLiveData<WalletOpenStatusData?>()

    init {
        // Seeds the label with an amount of 0 until refreshWalletIfNeed or refreshStatData
        // supplies the real figure.
        if (canWithDraw()) {
            refreshWithDrawAmount(0f)
        } else {
            refreshLastMonthAmount(0f)
        }
        // Posts the lists built without configuration before the sources are added, so the view
        // has something to show. The sources fire only once mineConfigure holds a value.
        updateCenterEntries()
        updateBottomEntries()
        centerEntries.addSource(mineConfigure) { mineConf ->
            updateCenterEntries(mineConf)
        }
        bottomEntries.addSource(mineConfigure) { mineConf ->
            updateBottomEntries(mineConf)
        }
        fetchGoodsAds()
    }

    /**
     * Builds the big-menu row from a fixed list of candidates. A candidate is visible only if the
     * server's bigMenu lists an item with that exact name and, for the last three, the login role
     * allows it. Visible names keep this fixed order and take detail text, color and tips from
     * getMenuConfMap, keyed by the same name. With a null config, bigMenu is empty and the result
     * is an empty list. Example: bigMenu holding 店铺管理 for an outside user who is neither manager
     * nor alive yields no entry.
     */
    private fun updateCenterEntries(config: MineConfigure? = null) {
        val menuTitles = config?.getMenuConfMap() ?: emptyMap()
        val bigMenu = config?.bigMenu ?: emptyList()
        centerEntries.postValue(
            arrayOf(
                Pair("寄件二维码", bigMenu.any { it.name == "寄件二维码" }),
                Pair("福利中心", bigMenu.any { it.name == "福利中心" }),
                Pair("邮码管理", bigMenu.any { it.name == "邮码管理" }),
                Pair("客户管理", LoginData.isOutside() && bigMenu.any { it.name == "客户管理" }),
                Pair(
                    "店铺管理",
                    LoginData.isOutside() && (LoginData.isManager() || LoginData.isAlive()) && bigMenu.any { it.name == "店铺管理" }
                ),
                Pair("营销获客", LoginData.isOutside() && LoginData.isManager() && bigMenu.any { it.name == "营销获客" })
            ).filter {
                it.second
            }.map {
                // A name without a matching menu configuration still gets an entry, with null
                // detail text, color and tips.
                val menuConf = menuTitles[it.first]
                CenterEntry(
                    it.first,
                    menuConf?.detailText,
                    menuConf?.detailColor,
                    menuConf?.tips
                )
            }
        )
    }

    /**
     * Builds the small-menu grid the same way as updateCenterEntries, from smallMenu and role
     * flags, then caches the JSON of the result in UserPref before posting it. 福利社 is fixed to
     * false and never appears. 停发查询 is fixed to true and appears even with no configuration, so
     * the call from init posts and caches a one-item list.
     */
    private fun updateBottomEntries(config: MineConfigure? = null) {
        val isOutSide = LoginData.isOutside()
        val isManager = LoginData.isManager()
        val menuTitles = config?.getMenuConfMap() ?: emptyMap()
        val smallMenu = config?.smallMenu ?: emptyList()
        val data =
            arrayOf(
                Pair("AI助手", smallMenu.any { it.name == "AI助手" }),
                Pair("打印机连接", smallMenu.any { it.name == "打印机连接" }),
                Pair("物料商城", smallMenu.any { it.name == "物料商城" }),
                Pair("称重设置", smallMenu.any { it.name == "称重设置" }),
                Pair("电子面单", (isManager || config?.isShareEle() == false) && smallMenu.any { it.name == "电子面单" }),
                Pair("导出订单", smallMenu.any { it.name == "导出订单" }),
                Pair("我的好友", smallMenu.any { it.name == "我的好友" }),
                Pair("邀请好友", isManager && isOutSide && smallMenu.any { it.name == "邀请好友" }),
                Pair("快递学院", smallMenu.any { it.name == "快递学院" }),
                Pair("异常单预警", smallMenu.any { it.name == "异常单预警" }),
                Pair("福利社", false),
                Pair("优惠券", isManager && isOutSide && smallMenu.any { it.name == "优惠券" }),
                Pair("专属云寄件", smallMenu.any { it.name == "专属云寄件" }),
                Pair("意见反馈", smallMenu.any { it.name == "意见反馈" }),
                Pair("开发票", smallMenu.any { it.name == "开发票" }),
                Pair("停发查询", true),
                Pair("寄件发短信", isManager && smallMenu.any { it.name == "寄件发短信" }),
                Pair("设置", smallMenu.any { it.name == "设置" })
            ).filter { it.second }.map {
                if (it.first == "打印机连接") {
                    // 打印机连接项显示当前蓝牙连接状态
                    val tips = if (BTPrinterManager.getInstance().isConnected) "蓝牙连接" else "蓝牙断开"
                    BottomEntry(
                        it.first,
                        tips
                    )
                } else {
                    val menu = menuTitles[it.first]
                    BottomEntry(
                        it.first,
                        menu?.tips
                    )
                }
            }
        UserPref.putString("KEY_BOTTOM_ENTRY_CACHE", data.toJson())
        bottomEntries.postValue(data)
    }

    /**
     * True for outside users who are managers or whose commissionType is anything other than
     * UNCOMMISSION. getWalletStatusData, onWithDrawOrLastMonthClick and checkHasBindWeiXin repeat
     * this test inline, so a change here must be made there too.
     */
    private fun canWithDraw() = LoginData.isOutside() &&
            (LoginData.isManager() || "UNCOMMISSION" != LoginData.getInstance().loginData.commissionType)

    private fun refreshWithDrawAmount(amount: Float) {
        withDrawOrLastMothAmount.postValueIfNew(Pair(DES_MY_MONEY, amount))
    }

    private fun refreshLastMonthAmount(amount: Float) {
        withDrawOrLastMothAmount.postValueIfNew(Pair(DES_LAST_MONTH_GET_MONEY, amount))
    }

    /**
     * The refresh methods that launch coroutines return at once, so their results can arrive in
     * any order.
     */
    fun refreshAll() {
        refreshStatData()
        refreshWalletIfNeed()
        refreshConfigure()
        refreshVipInfo()
        WorkerStatus.update()
        refreshMessageArrive()
        refreshNPSShow()
    }

    private fun refreshVipInfo() {
        // On failure the previous value stays in place.
        uiScope.launch(RefreshVipInfoExceptionHandler(CoroutineExceptionHandler)) {
            vipConfigure.value = MineService.getVipConf()
        }
    }

    private fun refreshMessageArrive() {
        uiScope.launch(RefreshMessageArriveExceptionHandler(CoroutineExceptionHandler)) {
            newMessageArrive.postValue(MessageService.checkNewMessage())
        }
    }

    fun fetchNewUserConfigure() {
        uiScope.launch(FetchNewUserConfigureExceptionHandler(CoroutineExceptionHandler)) {
            // The status JSON is stored before the gift-progress request. If that second request
            // fails, the stored status is already updated but newUserConfigure is not posted.
            val statusData = MineService.getNewUserStatusData()
            UserPref.putString(SP_KEY_NEW_USER_STATUS, Gson().toJson(statusData))
            newUserConfigure.postValue(Pair(statusData, MineService.getNewUserGiftGainProgress()))
        }
    }

    fun refreshConfigure() {
        uiScope.launch(RefreshConfigureExceptionHandler(CoroutineExceptionHandler)) {
            // Both requests finish before posting, so observers and the menu mediators receive the
            // configuration with bigMenu and smallMenu already filled from getMenuConfByRole.
            mineConfigure.postValue(
                MineService.getMineConfigure().apply {
                    val menuConf = MineService.getMenuConfByRole()
                    bigMenu = menuConf.big
                    smallMenu = menuConf.small
                })
        }
    }

    /**
     * Skips users without wallet access. For the others, a null response or a null amount shows 0
     * in the label.
     */
    private fun refreshWalletIfNeed() {
        if (canWithDraw()) {
            uiScope.launch(RefreshWalletIfNeedExceptionHandler(CoroutineExceptionHandler)) {
                val response = MineService.checkHasOpenedWallet()
                refreshWithDrawAmount(response?.amount?.toFloat() ?: 0f)
                walletStatusData.value = response
            }
        }
    }

    private val eventGotWalletStatus = MutableLiveData<Event<WalletOpenStatusData?>>()
    fun getEventGotWalletStatus() = eventGotWalletStatus
    /**
     * Answers from walletStatusData when it is already filled, and only otherwise requests it with
     * a loading message. Either way, eventGotWalletStatus receives the status. A null response is
     * stored as null, so the next call requests again.
     */
    fun getWalletStatusData() {
        if (!LoginData.isOutside()) return
        if (LoginData.isManager() || "UNCOMMISSION" != LoginData.getInstance().loginData.commissionType) {
            if (walletStatusData.value != null) {
                eventGotWalletStatus.value = Event(walletStatusData.value)
            } else {
                uiScope.launch(GetWalletStatusDataExceptionHandler(CoroutineExceptionHandler, this@MineViewModel)) {
                    showLoading("正在获取钱包开通状态...")
                    val response = MineService.checkHasOpenedWallet()
                    refreshWithDrawAmount(response?.amount?.toFloat() ?: 0f)
                    walletStatusData.value = response
                    eventGotWalletStatus.value = Event(walletStatusData.value)
                    hideLoading()
                }
            }
        }
    }

    private val statData = MutableLiveData<StatData>()
    fun getStatData() = statData
    private fun refreshStatData() {
        uiScope.launch(RefreshStatDataExceptionHandler(CoroutineExceptionHandler)) {
            val resStatData = MineService.getStatData()
            statData.postValue(resStatData)
            // Users without wallet access see last month's payment, lmonthPay, in place of the
            // wallet amount.
            if (!canWithDraw()) {
                // 没有“我的钱包”权限的用户，显示：上月收款：元
                refreshLastMonthAmount(resStatData.lmonthPay)
            }
        }
    }

    private val eventShowHolidayAlert = MutableLiveData<Event<Unit>>()
    fun getEventShowHolidayAlert() = eventShowHolidayAlert
    /**
     * Uses the cached configuration, or loads and caches one first, then calls the server only
     * when the requested state differs from isMktOpen. Example: open = true while isMktOpen is
     * already true sends no request and shows no loading message or toast.
     */
    fun updateMktStatus(open: Boolean) {
        uiScope.launch(UpdateMktStatusExceptionHandler(CoroutineExceptionHandler, this@MineViewModel)) {
            val conf = (mineConfigure.value ?: MineService.getMineConfigure().apply {
                val menuConf = MineService.getMenuConfByRole()
                bigMenu = menuConf.big
                smallMenu = menuConf.small
                mineConfigure.value = this
            })
            if (conf.isMktOpen != open) {
                JAnalyticsUtil.countEvent("work_mode_switch")
                showLoading("正在修改状态...")
                // Storing the returned status and reassigning mineConfigure notifies observers and
                // rebuilds both menu lists.
                conf.mktStatus = MktCourierService.updateMktStatus(open)
                mineConfigure.value = conf
                hideLoading()
                toast("状态修改成功")
            }
        }
    }

    private val startActivityEvent = MutableLiveData<Event<Pair<Class<*>, Int>>>()
    fun getStartActivityEvent() = startActivityEvent
    /**
     * Posts the class and request code as one Event. requestCode defaults to -1 when the caller
     * gives none.
     */
    private fun startActivity(clazz: Class<*>, requestCode: Int = -1) {
        startActivityEvent.postValue(Event(Pair(clazz, requestCode)))
    }

    private val eventBindWeChat = MutableLiveData<Event<Unit>>()
    fun getEventBindWeChat() = eventBindWeChat

    private val eventWithDraw = MutableLiveData<Event<String>>()
    fun getEventWithDraw() = eventWithDraw

    /**
     * Runs two checks in order. Without identity authentication it opens IdAndFaceCheckGuide. With
     * it, it checks cash authorization and emits eventWithDraw with the wxPid (empty if null) when
     * bound, or eventBindWeChat when not.
     */
    fun onWithDrawOrLastMonthClick() {
        if (!LoginData.isOutside()) return
        if (LoginData.isManager() || "UNCOMMISSION" != LoginData.getInstance().loginData.commissionType) {
            uiScope.launch(OnWithDrawOrLastMonthClickExceptionHandler(CoroutineExceptionHandler, this@MineViewModel)) {
                showLoading("正在检查是否绑定身份证...")
                if (!MineService.checkIsAuth()) {
                    startActivity(IdAndFaceCheckGuide::class.java)
                    hideLoading()
                } else {
                    // Replaces the first loading message, so hideLoading is called once on each
                    // branch.
                    showLoading("正在检查是否绑定微信号...")
                    val (isBind, wxPid) = MineService.checkIsCashAuth()
                    if (isBind) {
                        eventWithDraw.value = Event(wxPid ?: "")
                    } else {
                        eventBindWeChat.value = Event(Unit)
                    }
                    hideLoading()
                }
            }
        }
    }

    private val weChatBindStatus = MutableLiveData<String>()
    fun getWeChatBindStatus() = weChatBindStatus
    fun checkHasBindWeiXin(showLoading: Boolean) {
        if (!LoginData.isOutside()) return
        if (LoginData.isManager() || "UNCOMMISSION" != LoginData.getInstance().loginData.commissionType) {
            uiScope.launch(CheckHasBindWeiXinExceptionHandler(CoroutineExceptionHandler, showLoading, this@MineViewModel)) {
                if (showLoading) showLoading("正在检查是否绑定微信号...")
                val (isBind, wxPid) = MineService.checkIsCashAuth()
                // An empty string stands both for not bound and for bound without a wxPid.
                weChatBindStatus.value = if (isBind) wxPid ?: "" else ""
                if (showLoading) hideLoading()
            }
        }
    }

    /**
     * Held so that a second call while the request is still active is refused with a toast instead
     * of starting a parallel request.
     */
    var getWalletStatusJob: Job? = null
    private val eventGetWalletOpenStatus = MutableLiveData<Event<Pair<Boolean?, WalletOpenStatusData?>>>()
    fun getEventGetWalletOpenStatus() = eventGetWalletOpenStatus
    /**
     * Unlike getWalletStatusData, this always requests and does not check the commission type. The
     * event carries showLoading, so the observer can tell a call with a loading message from a
     * silent one.
     */
    fun checkHasOpenOnlinePay(showLoading: Boolean = false) {
        if (!LoginData.isOutside()) return
        if (getWalletStatusJob?.isActive == true) {
            toast("正在获取数据，请稍等")
            return
        }
        getWalletStatusJob = uiScope.launch(CheckHasOpenOnlinePayExceptionHandler(CoroutineExceptionHandler, showLoading, this@MineViewModel)) {
            if (showLoading) showLoading("正在获取钱包开通状态...")
            val response = MineService.checkHasOpenedWallet()
            walletStatusData.value = response
            eventGetWalletOpenStatus.value = Event(Pair(showLoading, response))
            if (showLoading) hideLoading()
        }
    }

    private val eventOpenedOnlinePay = MutableLiveData<Event<Unit>>()
    fun getEventOpenedOnlinePay() = eventOpenedOnlinePay
    /**
     * Emits eventOpenedOnlinePay only after the request returns. walletStatusData is not updated
     * here.
     */
    fun requestOpenOnlinePay() {
        uiScope.launch(RequestOpenOnlinePayExceptionHandler(CoroutineExceptionHandler, this@MineViewModel)) {
            showLoading("正在开启线上收款...")
            MineService.requestOpenOnlinePay()
            eventOpenedOnlinePay.value = Event(Unit)
            hideLoading()
        }
    }

    private var pdoClickJob: Job? = null

    /**
     * Guarded by pdoClickJob in the same way as checkHasOpenOnlinePay. Loads mineConfigure first
     * when it has no value, then emits its dispatchPage through eventPDOApply.
     */
    fun onPDOClicked() {
        if (pdoClickJob?.isActive == true) {
            toast("正在获取数据，请稍等")
            return
        }
        pdoClickJob = uiScope.launch(OnPDOClickedExceptionHandler(CoroutineExceptionHandler, this@MineViewModel)) {
            if (mineConfigure.value == null) {
                showLoading("正在获取数据...")
                mineConfigure.value = MineService.getMineConfigure().apply {
                    val menuConf = MineService.getMenuConfByRole()
                    bigMenu = menuConf.big
                    smallMenu = menuConf.small
                }
                hideLoading()
            }
            // The non-null assertion holds because the value was assigned just above when missing.
            // That assignment also rebuilds the menus.
            dispatchWithMineConfigure(mineConfigure.value!!)
        }
    }

    private val eventPDOApply = MutableLiveData<Event<Int>>()
    fun getEventPDOApply() = eventPDOApply

    private fun dispatchWithMineConfigure(mineConfigure: MineConfigure) {
        eventPDOApply.postValue(Event(mineConfigure.dispatchPage))
    }

    fun cancelHoliday() {
        uiScope.launch(CancelHolidayExceptionHandler(CoroutineExceptionHandler, this@MineViewModel)) {
            showLoading("正在取消当日休假...")
            HolidayService.cancelHoliday()
            hideLoading()
            toast("当日休假取消成功")
            // Re-fetches the configuration so the menus and status reflect the cancelled holiday.
            refreshConfigure()
        }
    }

    private val goodsAds = MutableLiveData<List<AD>>()
    fun getGoodsAds() = goodsAds
    private fun fetchGoodsAds() {
        // The empty handler drops any failure, leaving goodsAds without a value.
        uiScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            goodsAds.value = ADSystem.getADList("courier_home_goods_recommend")
        }
    }

    private val eventSkipToMonthCustomer = MutableLiveData<Event<Boolean>>()
    fun getEventSkipToMonthCustomer() = eventSkipToMonthCustomer
    fun checkHasMonthCustomer() {
        uiScope.launch(CheckHasMonthCustomerExceptionHandler(CoroutineExceptionHandler, this@MineViewModel)) {
            showLoading("正在查询中...")
            val data = CustomerService.monthCustList("ACTIVE", 0, 10)
            // True when the ACTIVE query returns at least one customer in its data list.
            eventSkipToMonthCustomer.value = Event(data.data.isNotEmpty())
            hideLoading()
        }
    }

    private val eventShowNPSDialog = MutableLiveData<Event<Unit>>()
    fun getEventShowNPSDialog() = eventShowNPSDialog
    /**
     * Shows the survey dialog only when the user has not submitted it and the day after the stored
     * date has begun. Parsing the stored date gives midnight of that day, and 24*60*60*1000 =
     * 86,400,000 ms is added. So a stored day D gives midnight of D+1 as the threshold. If parse
     * returns null, the base is 0, which puts the threshold far in the past.
     */
    private fun refreshNPSShow() {
        val lastNPSTime = UserPref.getString(SP_KEY_NPS_SHOW_LAST_TIME, "")
        // 忽略时间顺延到 自然日第二天 的 0 点 0 分 0 秒
        val lastNPSDay = (lastNPSTime.parse("yyyy-MM-dd")?.time ?: 0L) + 24 * 60 * 60 * 1000
        if (!LoginData.getInstance().hasSubmitNPS() && lastNPSDay < System.currentTimeMillis()) {
            eventShowNPSDialog.value = Event(Unit)
        }
    }

    /**
     * A null opinion is sent as an empty string, and the last argument is a fixed class-name
     * string. Nothing here records the submission locally.
     */
    fun submitNPS(score: String, customerOpinions: String?) {
        uiScope.launch(SubmitNpsExceptionHandler(CoroutineExceptionHandler, this@MineViewModel)) {
            showLoading("正在提交中...")
            MineService.submitNPS(score, customerOpinions ?: "", "com.eltara.courier.mine.MineFragment")
            hideLoading()
        }
    }

    private val eventGotJDCloudStarParams = MutableLiveData<Event<CloudStartParams?>>()
    fun getEventGotJDCloudStarParams() = eventGotJDCloudStarParams
    /**
     * Emits the parameters even when they are null, so the observer must handle a missing result.
     * showLoading controls only the loading message.
     */
    fun getJDCloudStarParams(showLoading: Boolean = false) {
        uiScope.launch(GetJDCloudStarParamsExceptionHandler(CoroutineExceptionHandler, this@MineViewModel, showLoading)) {
            if (showLoading) showLoading("正在获取数据...")
            val params = StationSendService.getJDCloudStarParams()
            eventGotJDCloudStarParams.value = Event(params)
            if (showLoading) hideLoading()
        }
    }
}
