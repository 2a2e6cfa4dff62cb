/*
 * Backs the receive home screen: each public check launches a coroutine on uiScope that calls ad,
 * guide, welfare, printer or settings services and publishes the result as a one-shot Event on a
 * LiveData the screen observes. The popup ad, lab ad and cloud-star printer dialogs do not post
 * directly. They report ready or skip to HomeDialogPriorityScheduler and post their event only
 * from the callback passed with reportReady. Guide steps are built from paramsCache, which
 * getReceiveGuideSteps fills from the network; claim updates and the business welfare check read
 * it later, so it is empty until that fetch succeeds. Frequency limits persist in UserPref under
 * the companion keys.
 */
package com.eltara.courier.receive

import com.eltara.courier.pdo.apply.model.api.StationSendService as ReceiveService
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.eltara.courier.ads.ADPopupHelper
import com.eltara.courier.ads.lab.LabAdShowHelper
import com.eltara.courier.ads.lab.api.LabAdService
import com.eltara.courier.ads.lab.model.LabAdData
import com.eltara.courier.advert.AD
import com.eltara.courier.advert.ADSystem
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.color
import com.eltara.courier.base.ext.formatToYMD
import com.eltara.courier.base.ext.formatToYMDHMS
import com.eltara.courier.base.util.download.download
import com.eltara.courier.guide.bean.NewUserGiftData
import com.eltara.courier.guide.bean.ReceiveGuideParamsData
import com.eltara.courier.guide.bean.ReceiveGuideStepData
import com.eltara.courier.home.dialog.HomeDialogPriorityScheduler
import com.eltara.courier.jiguang.JAnalyticsUtil
import com.eltara.courier.mine.model.MineService
import com.eltara.courier.pdo.apply.model.vo.CloudStartParams
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.receive.order.model.service.OrderService
import com.eltara.courier.receive.search.api.SearchService
import com.eltara.courier.sms.sendSms.model.service.SendSmsService
import com.eltara.courier.user.setting.model.SettingService
import com.eltara.data.entity.product.SevenDayVIPStatus

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ReceiveViewModel : BaseViewModel() {

    companion object {

        const val SP_KEY_GUIDE_PRINT_FINISH = "SP_KEY_GUIDE_PRINT_FINISH"

        const val SP_KEY_NEW_USER_GUIDE_FINISH = "SP_KEY_NEW_USER_GUIDE_FINISH"

        const val SP_KEY_GIFT_HAS_AUTO_SHOWED = "SP_KEY_GIFT_HAS_AUTO_SHOWED"

        const val SP_KEY_RECEIVE_GUIDE_HAS_AUTO_SHOWED = "SP_KEY_RECEIVE_GUIDE_HAS_AUTO_SHOWED"

        const val SP_KEY_WELFARE_SHOW_TIME = "SP_KEY_WELFARE_SHOW_TIME"

        const val SP_KEY_WELFARE_SHOW_NUM = "SP_KEY_WELFARE_SHOW_NUM"
        const val SP_KEY_SHOW_CLOUD_STAR_TIME = "SP_KEY_SHOW_CLOUD_STAR_TIME"
        const val SP_KEY_SHOW_CLOUD_STAR_NUM = "SP_KEY_SHOW_CLOUD_STAR_NUM"

        const val SP_KEY_WELFARE_FOR_NEW = "SP_KEY_WELFARE_FOR_NEW"

        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms, compared in canShowCloudStar against the time
         * elapsed since the stored show time.
         */
        private const val CLOUD_STAR_COOLDOWN_MS = 24 * 60 * 60 * 1000L  // 1 天冷却
    }

    /**
     * The backing fields are private, so only this ViewModel can post, while the screen observes
     * the read-only views.
     */
    private val _showPopupADEvent = MutableLiveData<Event<AD>>()
    val showPopupADEvent: LiveData<Event<AD>> = _showPopupADEvent
    private val _showSuspensionEvent = MutableLiveData<Event<AD>>()
    val showSuspensionEvent: LiveData<Event<AD>> = _showSuspensionEvent

    /**
     * Unlike the ad events, these welfare events are public MutableLiveData; queryWelfareStatus
     * posts each one at most once per call.
     */
    val showWelfareDialogEvent = MutableLiveData<Event<Unit>>()
    val showBusinessWelfareDialogEvent = MutableLiveData<Event<Unit>>()

    /** 实验广告弹窗触发事件 */
    val eventShowLabAd = MutableLiveData<Event<LabAdData>>()

    /**
     * Each early exit reports a skip with its reason, so the scheduler hears about the popup slot
     * whether or not an ad is shown.
     */
    fun checkPopupAD() {
        uiScope.launch(CheckPopupADExceptionHandler()) {
            // 频控检查
            if (!ADPopupHelper.canShow()) {
                HomeDialogPriorityScheduler.reportSkip(
                    HomeDialogPriorityScheduler.DialogType.AD_POPUP,
                    "频控拒绝"
                )
                return@launch
            }
            val list = ADSystem.getADList("courier_receive_list_popup")
            val ad = ADPopupHelper.selectPreferredAD(list)
            if (ad == null || ad.bgimage.isNullOrEmpty()) {
                HomeDialogPriorityScheduler.reportSkip(
                    HomeDialogPriorityScheduler.DialogType.AD_POPUP,
                    "无可用广告"
                )
                return@launch
            }
            // The local path is written onto the ad before the emptiness check, so the displayed
            // ad carries its downloaded file.
            ad.imageLocalPath = download(ad.bgimage)
            if (!TextUtils.isEmpty(ad.imageLocalPath)) {
                // 图片下载成功后才进入优先级比较
                HomeDialogPriorityScheduler.reportReady(
                    HomeDialogPriorityScheduler.DialogType.AD_POPUP
                ) {
                    // 被 Scheduler 选中后保存当前广告并通知展示
                    ADPopupHelper.saveCurrentShowAD(ad)
                    // postValue lets this callback run on whatever thread the scheduler invokes it
                    // from.
                    _showPopupADEvent.postValue(Event(ad))
                }
            } else {
                HomeDialogPriorityScheduler.reportSkip(
                    HomeDialogPriorityScheduler.DialogType.AD_POPUP,
                    "图片下载失败"
                )
            }
        }
    }

    /**
     * 检查是否有待展示的实验广告，下载图片后 emit eventShowLabAd。
     */
    fun checkLabAd() {
        uiScope.launch(CheckLabAdExceptionHandler()) {
            val list = LabAdService.fetchShowList()
            val data = LabAdShowHelper.selectFirstCanShow(list)
            // A missing entry and an entry without a picture URL both end as the same skip.
            if (data == null || TextUtils.isEmpty(data.picUrl)) {
                HomeDialogPriorityScheduler.reportSkip(
                    HomeDialogPriorityScheduler.DialogType.LAB_AD,
                    "无可用实验广告"
                )
                return@launch
            }

            // The `?: ""` only satisfies the nullable type, because emptiness was already checked
            // above.
            val localPath = download(data.picUrl ?: "")
            if (TextUtils.isEmpty(localPath)) {
                HomeDialogPriorityScheduler.reportSkip(
                    HomeDialogPriorityScheduler.DialogType.LAB_AD,
                    "图片下载失败"
                )
                return@launch
            }
            data.imageLocalPath = localPath

            // 展示次数累加放到展示真正发生时
            val adId = data.adId
            HomeDialogPriorityScheduler.reportReady(
                HomeDialogPriorityScheduler.DialogType.LAB_AD
            ) {
                // An entry with a null id is still shown, but no show count is added for it.
                if (adId != null) {
                    LabAdShowHelper.increaseShowCount(adId)
                }
                eventShowLabAd.postValue(Event(data))
            }
        }
    }

    fun reportLabAdClick(adId: Long?) {
        // A null id returns before any coroutine starts, so no click request is sent.
        if (adId == null) return
        uiScope.launch(ReportLabAdClickExceptionHandler()) {
            LabAdService.click(adId)
        }
    }

    fun checkSuspensionAD() {
        // Errors are swallowed by the empty handler; a null ad leaves through return@launch inside
        // the Event argument, so nothing is posted.
        uiScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            val ad = ADSystem.getImageAD("courier_receive_list_suspension")
            _showSuspensionEvent.postValue(Event(ad ?: return@launch))
        }
    }

    var isNewUser: MutableLiveData<Event<Boolean>> = MutableLiveData()
    var newUserGuideData: MutableLiveData<Event<ArrayList<NewUserGiftData>>> = MutableLiveData()
    /**
     * Holds the params used together with the steps built from them; the error handler posts the
     * cached params with null steps.
     */
    var receiveGuideStepList: MutableLiveData<Event<Pair<ReceiveGuideParamsData?, ArrayList<ReceiveGuideStepData>?>>> =
        MutableLiveData()
    val searchNewData = MutableLiveData<Event<List<String>>>()
    val getSmsLastCount = MutableLiveData<Event<Boolean>>()
    val ifCheck7DayVIP = MutableLiveData<Event<Int>>()
    val canShow7DayVIPStatus = MutableLiveData<Event<SevenDayVIPStatus>>()
    val ifGot7DVIPSuccess = MutableLiveData<Event<String>>()

    //云星打印机弹窗
    val eventShowCloudStar = MutableLiveData<Event<Unit>>()

    /**
     * Holds the last fetched guide params and is null until a fetch succeeds;
     * updateRewardsClaimStatus edits it in place.
     */
    internal var paramsCache: ReceiveGuideParamsData? = null

    //默认电子面单类型
    val defaultEleType = MutableLiveData<HashMap<String, String>>()

    val eventCheckHasSetEleOrder = MutableLiveData<Event<Pair<Status, Boolean>>>()

    val eventCheckIfHasBanner = MutableLiveData<Event<List<AD>>>()

    fun isShowNewUserGuide(): Boolean{
        paramsCache ?: return false
        // With the current builder, the list is empty only on its early return, so this is false
        // just for users past the new-user, first-order and gift stages.
        val stepData = dealReceiveGuideParams(paramsCache!!)
        return stepData != null && stepData.isNotEmpty()
    }

    fun getReceiveGuideSteps(needRequest: Boolean = true) {
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            receiveGuideStepList.value = Event(paramsCache to null)
        }) {
            // needRequest false reuses the cache unless it is null; a fetched value replaces the
            // cache whatever it is.
            val params = if (needRequest || paramsCache == null) {
                MineService.getReceiveGuideParams().also { paramsCache = it }
            } else {
                paramsCache
            }
            val steps = params?.let { dealReceiveGuideParams(it) }

            // Null params give null steps, so the pair posted is (null, null).
            receiveGuideStepList.value = Event(params to steps)
        }
    }

    fun getGuideParamsCache() = paramsCache

    fun getNewUserGuide() {
        uiScope.launch(GetNewUserGuideExceptionHandler(this@ReceiveViewModel)) {
            val data = MineService.getMineConfigure()
            //菜单配置表
            val menuConf = MineService.getMenuConfByRole()
            data.bigMenu = menuConf.big
            data.smallMenu = menuConf.small

            // isNewUser is posted before the early return, so observers learn the result even when
            // no gift data follows.
            isNewUser.value = Event(data.isShowReward)

            if (!data.isShowReward) return@launch

            val statusData = MineService.getNewUserStatusData()
            // The status object is stored as JSON under a literal key, so any reader must parse it
            // with the same shape.
            UserPref.putString("SP_KEY_NEW_USER_STATUS", Gson().toJson(statusData))

            val giftList = MineService.getNewUserGiftData()
            // A null gift list is posted as an empty list rather than skipped.
            newUserGuideData.value = Event(giftList ?: arrayListOf())
        }
    }

    /**
     * Insertion order fixes step order: gift 10 (only before the gift is got), first order 8,
     * login VIP 7, card 6 (only with no address), assistant 9. For example, a new user with no
     * gift and a saved address gets 10, 8, 7, 9.
     */
    internal fun dealReceiveGuideParams(params: ReceiveGuideParamsData): ArrayList<ReceiveGuideStepData> {
        val steps = arrayListOf<ReceiveGuideStepData>()

        // For example, newUser 0 with firstOrder 2 and the gift got yields an empty list, while
        // newUser 1 with the same values still gets steps.
        if (params.newUser != 1 && params.firstOrder == 2 && params.hasGotCNGift()) {
            return steps
        }

        // 领取菜鸟打印机权益
        if (!params.hasGotCNGift()) {
            steps += ReceiveGuideStepData(
                10,
                "完成菜鸟首单，送12个月菜鸟打印机流量",
                color(R.color.black_001A32),
                "绑定菜鸟打印机并打单，送一整年流量",
                color(R.color.grey_7f8c98),
                stepButtonText = "去查看",
                stepIcon = com.eltara.courier.R.drawable.icon_guide_cn_gift,
                stepButtonTextColor = "#FF6411",
                stepButtonBgColor = "#FFFFFF",
            )
        }

        // This step and the ones after it are added whenever the early return is passed, with
        // button text taken from the params' first-order state.
        steps += ReceiveGuideStepData(
            8,
            "完成首单，领取15天黑钻会员",
            color(R.color.black_001A32),
            "添加电子面单，完成首单寄件",
            color(R.color.grey_7f8c98),
            stepButtonText = params.getFirstOrderStatusText(),
            stepIcon = com.eltara.courier.R.drawable.icon_guide_gift,
            stepButtonTextColor = "#FE5064",
            stepButtonBgColor = "#FFFFFF",
        )
        // 黑钻（所有角色展示）
            steps += ReceiveGuideStepData(
            7,
            "持续登录，领取15天黑钻会员",
            color(R.color.black_001A32),
            "每天登录领1天，已领取${params.loginVipGiveBD}/15天",
            color(R.color.grey_7f8c98),
            stepButtonText = params.getLoginVipGiveStatusText(),
            stepIcon = com.eltara.courier.R.drawable.icon_guide_vip,
            stepButtonTextColor = "#FCC481",
            stepButtonBgColor = "#663409",
        )
        // 领名片和桌贴
        val isAddressNull = LoginData.getInstance().mktInfo?.address.isNullOrEmpty()
        // The card step depends on global login data, not on params, so two builds from the same
        // params can differ.
        if (isAddressNull) {
            steps += ReceiveGuideStepData(
                6,
                "领名片和桌贴，每月多赚500元",
                color(R.color.black_001A32),
                "支付宝扫码寄件每单额外奖1元",
                color(R.color.grey_7f8c98),
                stepButtonText = "去领取",
                stepIcon = com.eltara.courier.R.drawable.icon_guide_card,
                stepButtonTextColor = "#0082FA",
                stepButtonBgColor = "#FFFFFF",
            )
        }

        // 果宝AI助手（所有角色展示）
        steps += ReceiveGuideStepData(
            9,
            "果宝AI助手，新人操作秒解决！",
            color(R.color.black_001A32),
            "专属 AI 客服，操作问题随时咨询",
            color(R.color.grey_7f8c98),
            stepButtonText = "去咨询",
            stepIcon = com.eltara.courier.R.drawable.icon_guide_adviser,
            stepButtonTextColor = "#0082FA",
            stepButtonBgColor = "#FFFFFF",
        )
        return steps
    }

    fun getSearchNew() {
        // On failure an empty list is posted rather than nothing.
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            searchNewData.value = Event(emptyList())
        }) {
            val news = SearchService.getSearchNews()
            searchNewData.value = Event(news)
        }
    }

    fun getSmsLastCount() {
        // On failure false is posted, the same value as when no tip is needed.
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            getSmsLastCount.value = Event(false)
        }) {
            getSmsLastCount.value = Event(SendSmsService.checkIsNeedShowSmsTip())
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Resetting to false when the ViewModel is destroyed means a new instance starts with the
        // auto-show flag cleared.
        UserPref.putBoolean(SP_KEY_RECEIVE_GUIDE_HAS_AUTO_SHOWED, false)
    }

    fun getFreeSevenDayVIP(reason: String) {
        // Loading is shown inside the coroutine. If a call throws, the hideLoading below is
        // skipped and the handler, which receives this and the reason, takes over.
        uiScope.launch(GetFreeSevenDayVIPExceptionHandler(this@ReceiveViewModel, reason)) {
            showLoading("正在领取...")
            MineService.getFreeSevenDayVIP("andriod", "APP手机端", reason)
            // The cache is updated and the steps rebuilt before the success event is posted.
            updateRewardsClaimStatus(reason)
            ifGot7DVIPSuccess.value = Event("领取成功，可在个人中心查看会员有效期")
            hideLoading()
        }
    }

    /**
     * Only the two reasons listed change the cache, each setting its field to 2; any other reason
     * just rebuilds. For example, "firstOrder" sets firstOrder to 2, so if newUser is not 1 and
     * the gift is got, the next build returns no steps.
     */
    internal fun updateRewardsClaimStatus(reason: String) {
        when (reason) {
            "loginVipGive" -> {
                paramsCache?.loginVipGive = 2
            }
            "firstOrder"->{
                paramsCache?.firstOrder = 2
            }
            else -> {}
        }
        // needRequest false makes the rebuilt list reflect the local edit without a refetch; with
        // a null cache it fetches.
        getReceiveGuideSteps(false)
    }

    fun queryWelfareStatus() {
        // Business users are offered the dialog only when the flag is unset and the cached params
        // mark a new user. Everyone else is held to fewer than 3 per day with at least an hour
        // between shows.
        if (LoginData.isBusiness()) {
            if (UserPref.getBoolean(SP_KEY_WELFARE_FOR_NEW,false)) {
                return
            }
            val cache = paramsCache
            // Reads only the cache, so nothing is shown if getReceiveGuideSteps has not filled it
            // yet.
            if (cache != null && cache.newUser == 1) {
                showBusinessWelfareDialogEvent.value = Event(Unit)
            }
        } else {
            val lastShowTime = UserPref.getLong(SP_KEY_WELFARE_SHOW_TIME, 0L)
            // A stored time on an earlier day resets the daily count to 0 before it is read.
            if (!TextUtils.equals(lastShowTime.formatToYMD(), System.currentTimeMillis().formatToYMD())) {
                UserPref.putInt(SP_KEY_WELFARE_SHOW_NUM, 0)
            }
            val count = UserPref.getInt(SP_KEY_WELFARE_SHOW_NUM, 0)
            if (count < 3) {
                val cur = System.currentTimeMillis()
                // For example, a show 30 minutes ago gives 1800 seconds, below 3600, so nothing is
                // fetched. With no stored time lastShowTime is 0, so the gap is always large
                // enough.
                val second = (cur - lastShowTime) / 1000
                if (second >= 60 * 60L) {
                    uiScope.launch(CoroutineExceptionHandler { _, _ -> }) {
                        val data = MineService.getNewUserGiftData() ?: arrayListOf()
                        if (data.size > 0) {
                            for (item in data) {
                                // Posts at the first paperCode gift with status 0, then stops
                                // scanning.
                                if (item.code == "paperCode" && item.status == 0) {
                                    showWelfareDialogEvent.value = Event(Unit)
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    //===== 打印机弹窗 =====
    fun dealCloudStarShow() {
        // The shown time is written only by recordCloudStarShown, so until that is called the
        // dialog stays eligible on every check.
        uiScope.launch(DealCloudStarShowExceptionHandler()) {
            val canShow = canShowCloudStar()
            if (canShow) {
                HomeDialogPriorityScheduler.reportReady(
                    HomeDialogPriorityScheduler.DialogType.CLOUD_STAR
                ) {
                    // Setting value rather than posting it requires the scheduler callback to run
                    // on the main thread.
                    eventShowCloudStar.value = Event(Unit)
                }
            } else {
                HomeDialogPriorityScheduler.reportSkip(
                    HomeDialogPriorityScheduler.DialogType.CLOUD_STAR,
                    "频控拒绝"
                )
            }
        }
    }

    /**
     * 判断是否可以展示云星打印机弹窗
     * - 距上次展示 >= 1 天
     */
    private fun canShowCloudStar(): Boolean {
        val lastShowTime = getCloudStarLastShowTime()
        if (lastShowTime <= 0) return true  // 从未展示过，立即可展示
        // For example, a last show at 10:00 yesterday checked at 09:00 today is only 23 hours ago,
        // so the result is false. From 10:00 onward the dates differ, so it is true.
        val now = System.currentTimeMillis()
        // 冷却时间检查
        if (now - lastShowTime < CLOUD_STAR_COOLDOWN_MS) return false
        // 日限次检查
        return !TextUtils.equals(lastShowTime.formatToYMD(), now.formatToYMD())
    }

    private fun getCloudStarLastShowTime(): Long {
        return UserPref.getLong(SP_KEY_SHOW_CLOUD_STAR_TIME, 0L)
    }

    fun recordCloudStarShown() {
        // Once this timestamp is stored, canShowCloudStar refuses for the next 24 hours.
        UserPref.putLong(SP_KEY_SHOW_CLOUD_STAR_TIME, System.currentTimeMillis())
    }

    fun queryDefaultEleType() {
        uiScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            // Errors are ignored, which leaves defaultEleType at its previous value.
            defaultEleType.value = OrderService.queryDefaultEleType()
        }
    }


    /**
     * 校验平台及电子面单是否已设置完成并同步
     */
    fun checkHasSetEleOrder() {
        uiScope.launch(CoroutineExceptionHandler { _, _ ->
            eventCheckHasSetEleOrder.value = Event(Pair(Status.FAILED, false))
        }) {
            // Only a serverMessage of exactly "0" counts as configured. Any other message posts
            // SUCCESS with false, and a thrown error posts FAILED.
            val jsonResult = SettingService.checkHasSetEleOrder()
            if (TextUtils.equals(jsonResult.serverMessage, "0")) {  //已设置完成且已同步
                eventCheckHasSetEleOrder.value = Event(Pair(Status.SUCCESS, true))
            } else {
                eventCheckHasSetEleOrder.value = Event(Pair(Status.SUCCESS, false))
            }
        }
    }

    fun checkIfHasBanner(pos: String) {
        uiScope.launch(CoroutineExceptionHandler { _, _ -> }) {
            // Posts whatever list ADSystem returns for pos; errors post nothing.
            eventCheckIfHasBanner.value = Event(ADSystem.getADList(pos))
        }
    }

    /**
     * 获取京品云星打印机的参数
     */
    val eventGotJDCloudStarParams = MutableLiveData<Event<CloudStartParams>>()

    /**
     * 获取京品云星打印机的参数
     */
    fun getJDCloudStarParams(showLoading: Boolean = false) {
        // The click is counted before the request starts, so it is recorded even if the request
        // then fails.
        JAnalyticsUtil.countEvent(
            "EVENT_CLICK_CLOUD_STAR_AD",
            "app_data_report",
            "点击压屏广告云星辰入口",
            mapOf(
                Pair(
                    "id", "EVENT_CLICK_CLOUD_STAR_AD"
                ),
                Pair(
                    "openid", "${LoginData.getInstance().loginData.userId}"
                ),
                Pair(
                    "time", System.currentTimeMillis().formatToYMDHMS()
                )
            )
        )
        // On failure the error is shown and no event is posted. In the body, loading is
        // hidden through also only after a successful request.
        uiScope.launch(GetJDCloudStarParamsExceptionHandler(this@ReceiveViewModel, showLoading)) {
            // When showLoading is false, no loading indicator is touched.
            val jdCloudStarParams = if (showLoading) {
                showLoading("数据加载中...")
                ReceiveService.getJDCloudStarParams().also {
                    hideLoading()
                }
            } else {
                ReceiveService.getJDCloudStarParams()
            }

            // A null response is posted as a default CloudStartParams instead of being dropped.
            eventGotJDCloudStarParams.value = Event(jdCloudStarParams ?: CloudStartParams())
        }
    }
}
