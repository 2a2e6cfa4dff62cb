/*
 * Holds the state of a phone-verified sign-up form and drives its three server steps through
 * RegisterService. The screen fills fields through the setters and LiveData, then calls
 * fetchValidCode, validateCode and register in that order; the session id saved from the code
 * request is passed to both later calls. Each step first checks input locally, then runs in
 * uiScope with its own CoroutineExceptionHandler, and reports results through toasts and one-shot
 * Event LiveData. A 90-second CountDownTimer tracks the resend wait and is cancelled when the view
 * model is cleared.
 */
package com.eltara.courier.user.register

import android.os.CountDownTimer
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.dornemex.mylibrary.data.LoginBean
import com.dornemex.mylibrary.db.DBHelper
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.setValueIfNew
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.isMobile
import com.eltara.courier.base.ext.toast
import com.eltara.courier.user.register.model.RegisterService
import com.eltara.util.UmengEventCountHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class RegisterViewModel : BaseViewModel() {
    val companyName = MutableLiveData<String>()

    val area = MutableLiveData<String>()

    val detailAddress = MutableLiveData<String>()

    val fetchCodeError = MutableLiveData<String>()

    val eventValidSuccess = MutableLiveData<Event<Unit>>()

    val eventRegisterSuccess = MutableLiveData<Event<LoginBean>>()

    /**
     * True once eventRegisterSuccess holds a value; because register uses postValue, this turns
     * true only after the main thread delivers that value.
     */
    val isCompleted get() = eventRegisterSuccess.value != null

    val countDownSeconds = MutableLiveData<Int>()

    val showImageCaptchaEvent = MutableLiveData<Event<Triple<Boolean, String, String>>>()
    val refreshImageCaptchaEvent = MutableLiveData<Event<Unit>>()

    private var comCodeValue: String? = null
    /**
     * Null-backed fields like this one read as an empty string, so the TextUtils.isEmpty checks in
     * checkBeforeRegister treat unset and blank the same way.
     */
    private val comCode get() = comCodeValue ?: ""

    private var provinceValue: String? = null
    val province get() = provinceValue ?: ""

    private var cityValue: String? = null
    val city get() = cityValue ?: ""

    private var countyValue: String? = null
    val county get() = countyValue ?: ""

    private var streetValue: String? = null
    val street get() = streetValue ?: ""

    val areaTrimmed: String get() = (area.value ?: "").trim()
    val detailAddressTrimmed: String get() = (detailAddress.value ?: "").trim()

    private var marketNameValue: String? = null
    private val marketName get() = (marketNameValue ?: "").trim()

    var mobile: String = ""

    /**
     * Reads always return the trimmed text, so " 1234 " is sent and checked as "1234".
     */
    var validCode: String = ""
        get() = field.trim()

    /**
     * Filled from the message of the fetchVerifyCode result and passed on to validateCode and
     * register; it stays null until a code request succeeds.
     */
    var sessionId: String? = null

    /**
     * Stays 0.0 until set, and setArea resets it to 0.0 whenever the area text changes; register
     * sends it as a string, e.g. "0.0".
     */
    private var latitude: Double = .0

    private var longitude: Double = .0

    private var bindType: String? = null
    private var bindParams: String? = null

    private var countDownTimer: CountDownTimer? = null


    fun setBindType(bindType: String?) {
        this.bindType = bindType
    }

    fun setBindParams(bindParams: String?) {
        this.bindParams = bindParams
    }

    fun setMarketName(name: String) {
        marketNameValue = name
    }

    fun setLatitude(lat: Double) {
        latitude = lat
    }

    fun setLongitude(lng: Double) {
        longitude = lng
    }

    fun setComCode(comCode: String?, comName: String? = null) {
        comCodeValue = comCode
        companyName.value = comName
    }

    fun setArea(
        province: String?,
        city: String?,
        county: String?,
        street: String?
    ) {
        provinceValue = province
        cityValue = city
        countyValue = county
        streetValue = street
        // The area text is the four parts joined with nulls dropped, e.g. province "A", city "B",
        // county null, street "C" gives "ABC".
        val newArea = (provinceValue ?: "") + (cityValue ?: "") + (countyValue ?: "") + (streetValue ?: "")
        // Coordinates are cleared only when the joined text differs, so picking the same region
        // again keeps the stored latitude and longitude.
        if (newArea != area.value) {
            area.value = newArea
            latitude = 0.0
            longitude = 0.0
        }
    }

    fun setDetailAddress(address: String?) {
        detailAddress.value = address
    }

    fun fetchValidCode(imageCaptcha: String? = null) {
        val mobile = this.mobile
        if (mobile.isEmpty()) {
            toast("请输入手机号码")
            return
        } else if (!mobile.isMobile()) {
            toast("请输入正确的手机号码")
            return
        }
        // The handler runs for any failure in the block below, including one thrown by
        // fetchVerifyCode after the countdown has started, so it stops the countdown first.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            stopCountDown()
            // Code 408 asks for an image captcha only when none was supplied with this request; a
            // 408 that comes back with a captcha falls through to the generic failure branch.
            if (throwable is ServerCodeError && throwable.code == "408" && TextUtils.isEmpty(imageCaptcha)) {
                showImageCaptchaEvent.value = Event(Triple(true, mobile, "APPLYMARKET"))
            } else if (throwable is ServerCodeError && throwable.code == "407") {
                refreshImageCaptchaEvent.value = Event(Unit)
                toast("图形验证码错误，请重新输入")
            } else {
                val message = throwable.message
                if (message.isNullOrEmpty()) {
                    toast("验证码发送失败")
                } else {
                    toast("验证码发送失败,$message")
                }
                fetchCodeError.value = message
            }
        }) {
            showLoading("正在发送验证码...")
            // The countdown starts before the request returns, so the wait is shown at once and is
            // reset to zero by the handler if the request fails.
            startCountDown()
            fetchCodeError.value = null
            val result = RegisterService.fetchVerifyCode(mobile, imageCaptcha)
            sessionId = result.message
            // After success the same event is sent again with false as its first element and the
            // same phone number and tag.
            showImageCaptchaEvent.value = Event(Triple(false, mobile, "APPLYMARKET"))
            hideLoading()
            toast("验证码已发送")
        }
    }

    fun validateCode() {
        val phone = this.mobile
        val validCode = this.validCode
        if (phone.isEmpty()) {
            toast("请输入手机号码")
            return
        } else if (!phone.isMobile()) {
            toast("请输入正确的手机号码")
            return
        } else if (validCode.isEmpty()) {
            toast("请输入验证码")
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            defaultHandle(throwable)
        }) {
            showLoading("正在验证手机号码...")
            // A failure here skips the success toast and event; the handler shows the error and
            // hands it to defaultHandle.
            RegisterService.validateCode(validCode, sessionId)
            hideLoading()
            toast("手机号码验证成功")
            eventValidSuccess.value = Event(Unit)
        }
    }

    private fun startCountDown() {
        countDownTimer?.cancel()
        // Runs 90 seconds with one-second ticks; with 45,500 ms left a tick yields 45, because the
        // division truncates.
        countDownTimer = object : CountDownTimer(90000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                countDownSeconds.setValueIfNew((millisUntilFinished / 1000).toInt())
            }

            override fun onFinish() {
                countDownSeconds.setValueIfNew(0)
            }
        }
        countDownTimer?.start()
    }

    /**
     * Internal so other classes in the module can end the wait; it also writes zero so observers
     * see the countdown as finished.
     */
    internal fun stopCountDown() {
        countDownTimer?.cancel()
        countDownSeconds.setValueIfNew(0)
    }

    override fun onCleared() {
        super.onCleared()
        stopCountDown()
    }

    /**
     * Returns the first failing rule's message in order: company, market name, area, detail
     * address; null means every check passed.
     */
    private fun checkBeforeRegister(): String? {
        return when {
            TextUtils.isEmpty(comCode) -> "请选择快递公司"
            // The returns inside this let leave checkBeforeRegister directly, so a name containing
            // the forbidden text, or one longer than 12 characters, yields its own message. Only
            // an empty name reaches the branch value true.
            marketName.let { name ->
                TextUtils.isEmpty(name).also { if (it) return@let true }
                when {
                    // The content rule is checked before length, so a 15-character name that holds
                    // the forbidden text gets the content message.
                    name.contains("快递100") -> {
                        return "网点名称不能包含“快递100”"
                    }
                    name.length > 12 -> {
                        return "网点名称不能超过12个字"
                    }
                }
                false
            } -> "请填写网点名称"
            TextUtils.isEmpty(areaTrimmed) -> "请选择所在地区"
            TextUtils.isEmpty(detailAddressTrimmed) -> "请填写详细地址"
            else -> null
        }
    }

    fun register() {
        val errorMsg = checkBeforeRegister()
        if (!errorMsg.isNullOrEmpty()) {
            toast(errorMsg)
            UmengEventCountHelper.countEvent("sjd_register_press_info_not_enough_count")
            UmengEventCountHelper.countEvent("sjd_register_press_info_not_enough_count_user", mobile)
            return
        }

        UmengEventCountHelper.countEvent("sjd_register_press_info_enough_count")
        UmengEventCountHelper.countEvent("sjd_register_press_info_enough_count_user", mobile)
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            UmengEventCountHelper.countEvent("sjd_register_fail_count")
            UmengEventCountHelper.countEvent("sjd_register_fail_count_user", mobile)
            toast("注册失败\r\n" + throwable.message)
        }) {
            showLoading("正在注册...")
            // The trimmed area and detail address are joined with no separator into one address
            // string.
            val loginBean = RegisterService.register(
                    marketName, mobile, comCode, "$areaTrimmed$detailAddressTrimmed",
                    latitude.toString(), longitude.toString(), sessionId, bindType, bindParams
            )
            eventRegisterSuccess.postValue(Event(loginBean))
            hideLoading()
            UmengEventCountHelper.countEvent("sjd_register_success_count")
            toast("注册成功")
        }
    }

    fun checkAuthCourier() {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            val result = RegisterService.checkAuthCourier(mobile)
            // The server answers "false" when no company is bound, otherwise the company number
            val kuaidiNumber = result.message
            // The message is used as the company number whenever it is not exactly "false".
            if (kuaidiNumber != "false") {
                val company = DBHelper.getCompanyByNumber(BaseApplication.get(), kuaidiNumber)
                // The company is set only when the local database knows the number; errors in this
                // method are only printed, so the form is left as it was.
                if (company != null) {
                    setComCode(kuaidiNumber, company.shortName)
                }
            }
        }
    }
}
