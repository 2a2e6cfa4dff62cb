/*
 * Backs the receive screen: each public method launches a coroutine on the UI scope, calls a
 * service or the ad system, and publishes the result as a one-shot Event through LiveData.
 * Failures are caught by a per-launch exception handler that either only logs (the ad checks) or
 * posts a fallback value such as null, false or an empty list. The guide-step flow fetches (or
 * reuses) server params, then combines them with locally stored completion flags to build the
 * visible step list. When the ViewModel is cleared, it resets one stored flag.
 */
package com.eltara.martin

import android.graphics.Color
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.eltara.courier.R
import com.eltara.courier.advert.AD
import com.eltara.courier.advert.ADSystem
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.util.download.download
import com.eltara.courier.guide.bean.NewUserGiftData
import com.eltara.courier.guide.bean.ReceiveGuideParamsData
import com.eltara.courier.guide.bean.ReceiveGuideStepData
import com.eltara.courier.receive.search.model.service.SearchService
import com.eltara.courier.sms.sendSms.model.service.SendSmsService
import com.eltara.martin.mine.model.MineService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

class ReceiveViewModel : BaseViewModel() {

    /**
     * Mutable backing fields stay private; observers see only the read-only LiveData views below.
     */
    private val _showPopupADEvent = MutableLiveData<Event<AD>>()
    private val _showSuspensionEvent = MutableLiveData<Event<AD>>()
    val showPopupADEvent: LiveData<Event<AD>> = _showPopupADEvent
    val showSuspensionEvent: LiveData<Event<AD>> = _showSuspensionEvent

    /**
     * Emits Pair(null, null) when the params are missing or the request fails. The second element
     * is also null when the user is not new and elecSetUp is 1.
     */
    var receiveGuideStepList = MutableLiveData<Event<Pair<ReceiveGuideParamsData?, ArrayList<ReceiveGuideStepData>?>>>()
    var isNewUser = MutableLiveData<Event<Boolean>>()
    var newUserGuideData = MutableLiveData<Event<ArrayList<NewUserGiftData>?>>()

    // 收件 搜索模块的 最新上传快递信息
    val searchNewData = MutableLiveData<Event<List<String>>>()

    /** 本地是否满足条件，可以获取到弹窗广告 */
    fun checkPopupAD() {
        // Any failed check or step ends the launch silently. The ad is recorded and posted only
        // after its background image has a non-empty local path.
        getUiScope().launch(CoroutineExceptionHandler { _, e -> Timber.e(e) }) {
            if (!ADPopupHelper.canShow()) return@launch
            val courierReceiveListPopupADList = ADSystem.getADList("courier_receive_list_popup")
            val ad = ADPopupHelper.selectPreferredAD(courierReceiveListPopupADList)
            if (ad == null) return@launch
            val bgimage = ad.bgimage
            if (bgimage.isNullOrEmpty()) return@launch
            ad.imageLocalPath = download(bgimage)
            if (!TextUtils.isEmpty(ad.imageLocalPath)) {
                ADPopupHelper.saveCurrentShowAD(ad)
                _showPopupADEvent.postValue(Event(ad))
            }
        }
    }

    /** 检查当前是否拥有悬浮广告可以进行显示 */
    fun checkSuspensionAD() {
        getUiScope().launch(CoroutineExceptionHandler { _, e -> Timber.e(e) }) {
            // Unlike the popup, no local conditions or image download are checked before posting.
            val courierReceiveListSuspensionAdList = ADSystem.getImageAD("courier_receive_list_suspension")
            if (courierReceiveListSuspensionAdList == null) return@launch
            _showSuspensionEvent.postValue(Event(courierReceiveListSuspensionAdList))
        }
    }

    /**
     * Holds the last fetched params so that getReceiveGuideSteps(false) can rebuild the list
     * without a request. If nothing was fetched yet, that call emits Pair(null, null).
     */
    private var paramsCache: ReceiveGuideParamsData? = null
    /**
     * Function: 获取配置信息
     */
    fun getReceiveGuideSteps(needRequest: Boolean = true) {
        getUiScope().launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            receiveGuideStepList.value = Event(Pair(null, null))
        }) {
            // If the request throws, the assignment never happens, so the cache keeps its previous
            // value.
            paramsCache = if (!needRequest) paramsCache else MineService.getReceiveGuideParams()
            if (paramsCache == null) receiveGuideStepList.value = Event(Pair(null, null))
            else receiveGuideStepList.value = Event(Pair(paramsCache, dealReceiveGuideParams(paramsCache!!)))
        }
    }

    fun getNewUserGuide() {
        getUiScope().launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
            newUserGuideData.value = Event(null)
            isNewUser.value = Event(false)
        }) {
            val mineConfigure = MineService.getMineConfigure()
            // Emitted before the later requests. If one of them throws, the handler emits false
            // after this true.
            isNewUser.value = Event(mineConfigure.isShowReward)
            if (!mineConfigure.isShowReward) return@launch
            val newUserStatus = MineService.getNewUserStatusData()
            // Saves the status as a JSON string under this key for later reads.
            UserPref.putString("SP_KEY_NEW_USER_STATUS", Gson().toJson(newUserStatus))
            val data = MineService.getNewUserGiftData()
            newUserGuideData.value = Event(data)
        }
    }

    /**
     * Builds the steps from the server fields plus three local completion flags. For example, with
     * newUser 1, the QR code already shared, elecSetUp 0, inviter 1, no printer connected and the
     * guide unfinished, the list is steps 2 (with the "共享>" link), 3 and 4.
     */
    private fun dealReceiveGuideParams(params: ReceiveGuideParamsData): ArrayList<ReceiveGuideStepData>? {
        val isShareQRCode = UserPref.getBoolean(SP_KEY_GUIDE_STEP_SHARE_QRCODE, false)
        val isConnectPrinter = UserPref.getBoolean(SP_KEY_GUIDE_STEP_CONNECT_PRINTER, false)
        val isNewUserGuideFinish = UserPref.getBoolean(SP_KEY_NEW_USER_GUIDE_FINISH, false)

        val elecSetUp = params.elecSetUp
        val newUser = params.newUser
        val inviter = params.isInviter()

        val dataList = arrayListOf<ReceiveGuideStepData>()
        if (newUser == 1) {//新人引导内容
            if (!isShareQRCode) dataList.add(ReceiveGuideStepData(1, "分享寄件二维码", Color.parseColor("#333333"), "客户微信扫码，下单给你", Color.parseColor("#BEBEBE"), null, "", "去分享", R.drawable.ico_code))
            // With inviter 0, the step shows the plain account hint and no link text. Otherwise it
            // shows the invite hint plus the "共享>" link.
            if (elecSetUp == 0) dataList.add(ReceiveGuideStepData(2, "配置电子面单", Color.parseColor("#333333"), if (inviter == 0) "输入面单账号，轻松完成配置" else "没有面单？找邀请人", Color.parseColor("#BEBEBE"), if (inviter == 0) null else "共享>", "#317EE7", "去配置", R.drawable.ico_list))
            if (!isConnectPrinter) dataList.add(ReceiveGuideStepData(3, "连接打印机", Color.parseColor("#333333"), "打开手机蓝牙一键连接", Color.parseColor("#BEBEBE"), null, "", "去连接", R.drawable.ico_printer))
            if (!isNewUserGuideFinish) dataList.add(ReceiveGuideStepData(4, "新手使用攻略", Color.parseColor("#333333"), "只需5秒，一看就会", Color.parseColor("#BEBEBE"), null, "", "去学习", R.drawable.ico_new_user_study))
        } else {
            // For users who are not new, a completed setup yields null rather than an empty list.
            if (elecSetUp == 1) return null
            // Step 2 is always added on this branch, because elecSetUp is not 1 here.
            dataList.add(ReceiveGuideStepData(2, "配置电子面单", Color.parseColor("#333333"), if (inviter == 0) "输入面单账号，轻松完成配置" else "没有面单？找邀请人", Color.parseColor("#BEBEBE"), if (inviter == 0) null else "共享>", "#317EE7", "去配置", R.drawable.ico_list))
            if (!isNewUserGuideFinish) dataList.add(ReceiveGuideStepData(4, "新手使用攻略", Color.parseColor("#333333"), "只需5秒，一看就会", Color.parseColor("#BEBEBE"), null, "", "去学习", R.drawable.ico_new_user_study))
        }
        return dataList
    }

    // 获取收件 搜索最新上传的快递信息
    fun getSearchNew() {
        getUiScope().launch(CoroutineExceptionHandler{ _, throwable ->
            throwable.printStackTrace()
            // A failure publishes an empty list, so observers still receive an event.
            searchNewData.value = Event(arrayListOf())
        }) {
            val data = SearchService.getSearchNews()
            searchNewData.value = Event(data)
        }
    }

    companion object {
        const val SP_KEY_RECEIVE_GUIDE_HAS_AUTO_SHOWED = "SP_KEY_RECEIVE_GUIDE_HAS_AUTO_SHOWED"
        const val SP_KEY_GUIDE_STEP_SHARE_QRCODE = "SP_KEY_GUIDE_STEP_SHARE_QRCODE"
        const val SP_KEY_GUIDE_STEP_CONNECT_PRINTER = "SP_KEY_GUIDE_STEP_CONNECT_PRINTER"
        const val SP_KEY_NEW_USER_GUIDE_FINISH = "SP_KEY_NEW_USER_GUIDE_FINISH"
        const val SP_KEY_GIFT_HAS_AUTO_SHOWED = "SP_KEY_GIFT_HAS_AUTO_SHOWED"
    }

    override fun onCleared() {
        super.onCleared()
        // Resets the auto-shown flag so that it does not outlive this ViewModel.
        UserPref.putBoolean(SP_KEY_RECEIVE_GUIDE_HAS_AUTO_SHOWED, false)
    }

    /**
     * Kotlin allows this property and the function below to share a name, because one is a
     * property and the other a function.
     */
    val getSmsLastCount = MutableLiveData<Event<Boolean>>()
    fun getSmsLastCount() {
        getUiScope().launch(CoroutineExceptionHandler{ _, throwable ->
            throwable.printStackTrace()
            // A failed check publishes false.
            getSmsLastCount.value = Event(false)
        }) {
            getSmsLastCount.value = Event(SendSmsService.checkIsNeedShowSmsTip())
        }
    }
}
