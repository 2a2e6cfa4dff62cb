/*
 * Runs a screen that either binds a WX account, passed in as wxParams, to a phone number or logs
 * in with an SMS code. mobile and validCode hold the user's input, and getVerifyCode requests a
 * code and stores the returned sessionId. wxBindMobile and login then send that sessionId along
 * with the code. Requesting a code starts a 30-second countdown published through
 * countDownSeconds. Server error codes become one-shot Event values on LiveData for the view to
 * observe, such as a request to show an image captcha or an account-related outcome.
 */
package com.eltara.courier.user.login.vm

import android.os.CountDownTimer
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.eltara.courier.amap.locate.Location
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.setValueIfNew
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.isMobile
import com.eltara.courier.base.ext.toast
import com.eltara.courier.pojo.login.LoginBean
import com.eltara.courier.user.login.jsBridge.VerifyForCaptchaData
import com.eltara.module_login_api.api.LoginService

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

@Suppress("PrivatePropertyName")
class WXBindViewModel : BaseViewModel() {
    private val _countDownSeconds = MutableLiveData<Int>()
    val countDownSeconds: LiveData<Int> = _countDownSeconds
    /**
     * Triple of (show flag, mobile, code type). It is emitted when code 408 arrives and no image
     * captcha was supplied.
     */
    val showImageCaptchaEvent = MutableLiveData<Event<Triple<Boolean, String, String>>>()
    val refreshImageCaptchaEvent = MutableLiveData<Event<Unit>>()
    /**
     * Set only by a successful getVerifyCode. wxBindMobile and login send an empty string while it
     * is still null.
     */
    var sessionId: String? = null
        private set
    var verifyForCaptchaData: VerifyForCaptchaData? = null
    private var mobileText: String? = null

    /**
     * Returns the stored text trimmed, or an empty string when nothing was set, so callers never
     * see null or surrounding spaces.
     */
    var mobile: String
        get() = mobileText?.trim() ?: ""
        set(mobile) {
            mobileText = mobile
        }

    private var validCodeText: String? = null

    var validCode: String
        get() = validCodeText?.trim() ?: ""
        set(code) {
            validCodeText = code
        }
    private var countDownTimer: CountDownTimer? = null

    private fun startCountDown() {
        // Cancels any earlier timer first so two timers never tick at once.
        countDownTimer?.cancel()
        // Lasts 30 s with a 1 s tick. For example, at 29,400 ms left, integer division publishes
        // 29.
        countDownTimer = object : CountDownTimer(30 * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                _countDownSeconds.setValueIfNew((millisUntilFinished / 1000).toInt())
            }

            override fun onFinish() {
                _countDownSeconds.setValueIfNew(0)
            }
        }
        countDownTimer?.start()
    }

    private fun stopCountDown() {
        countDownTimer?.cancel()
        _countDownSeconds.setValueIfNew(0)
    }

    fun getVerifyCode(imageCaptcha: String? = null) {
        if (!mobile.isMobile()) {
            toast("请输入正确的手机号码")
            return
        }
        // With code 408 and no imageCaptcha, the view is asked to show a captcha. With 407, the
        // captcha is refreshed and a toast shown. Any other error goes to handleGetCodeError.
        uiScope.launch(
            CoroutineExceptionHandler { _, e ->
                showError(e)
                if (e is ServerCodeError && e.code == "408" && TextUtils.isEmpty(imageCaptcha)) {
                    showImageCaptchaEvent.value = Event(Triple(true, mobile, "UNIFIEDBIND"))
                } else if (e is ServerCodeError && e.code == "407") {
                    refreshImageCaptchaEvent.value = Event(Unit)
                    toast("图形验证码错误，请重新输入")
                } else {
                    handleGetCodeError(e)
                }
            }
        ) {
            showLoading("正在发送验证码...")
            // Starts before the network call, so the countdown runs while the request is in
            // flight.
            startCountDown()
            sessionId = LoginService.fetchVerifyCode(
                codeType = "UNIFIEDBIND",
                mobile = mobile,
                imageCaptcha = imageCaptcha,
                ticket = verifyForCaptchaData?.ticket,
                randstr = verifyForCaptchaData?.randstr
            )
            // Captcha ticket data is cleared only after a successful request, so a failed request
            // keeps it for the retry.
            updateVerifyForCaptchaData(null)
            hideLoading()
            toast("验证码已发送")
        }
    }

    fun updateVerifyForCaptchaData(data: VerifyForCaptchaData?) {
        verifyForCaptchaData = data
    }

    internal fun handleGetCodeError(error: Throwable) {
        stopCountDown()
        when {
            // Both 410 and 424 emit eventNotAccount. postValue is used here, so delivery happens
            // on the main thread even if called elsewhere.
            error is ServerCodeError && (error.code == "410" || error.code == "424") -> {
                eventNotAccount.postValue(Event(Unit))
            }
            else -> defaultHandle(error)
        }
    }

    val eventBindSuccess = MutableLiveData<Event<LoginBean>>()
    val eventHadBindOtherWX = MutableLiveData<Event<Unit>>()
    val eventLoginSuccess = MutableLiveData<Event<LoginBean>>()
    val eventNotAccount = MutableLiveData<Event<Unit>>()
    /**
     * Cancels a running countdown so the timer does not outlive the ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        stopCountDown()
    }

    fun wxBindMobile(wxParams: Map<String, String>) {
        // Takes a snapshot of the trimmed input so validation and the request use the same values.
        val mobile = mobile
        val validCode = validCode
        if (!mobile.isMobile()) {
            toast("请输入正确的手机号码")
            return
        }
        if (TextUtils.isEmpty(validCode)) {
            toast("请输入验证码")
            return
        }
        uiScope.launch(
            CoroutineExceptionHandler { _, e ->
                showError(e)
                handleBindError(e)
            }
        ) {
            showLoading("正在绑定...")
            // The code from getVerifyCode is checked together with its sessionId.
            val result = LoginService.wxBindMobile(mobile, validCode, wxParams, sessionId.orEmpty())
            hideLoading()
            toast("绑定成功")
            eventBindSuccess.value = Event(result)
        }
    }

    internal fun handleBindError(error: Throwable) {
        stopCountDown()
        when {
            // 426 maps to eventNotAccount and 427 to eventHadBindOtherWX. The countdown is stopped
            // in every case before branching.
            error is ServerCodeError && error.code == "426" -> {
                eventNotAccount.value = Event(Unit)
            }
            error is ServerCodeError && error.code == "427" -> {
                eventHadBindOtherWX.value = Event(Unit)
            }
            else -> defaultHandle(error)
        }
    }

    /**
     * Runs the same input checks as wxBindMobile, but reads each value through the getter, which
     * trims it again on every read.
     */
    fun login(location: Location?) {
        if (!mobile.isMobile()) {
            toast("请输入正确的手机号码")
            return
        }
        if (validCode.isEmpty()) {
            toast("请输入验证码")
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            // Errors here go only to defaultHandle, and no custom codes are checked.
            defaultHandle(e)
        }) {
            showLoading("正在登录...")
            val data: LoginBean =
                LoginService.loginByCodeV2(mobile, validCode, sessionId.orEmpty(), location);
            hideLoading()
            eventLoginSuccess.value = Event(data)
        }
    }
}
