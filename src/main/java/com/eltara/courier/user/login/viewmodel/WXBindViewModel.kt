/*
 * Drives a mobile-binding screen: it holds the typed mobile number and verification code, requests
 * a code, then either binds that mobile using the given wxParams or logs in by code. getVerifyCode
 * is meant to run first, because the sessionId it stores is sent with wxBindMobile and login.
 * Outcomes reach the view through one-shot Event LiveData fields. countDownSeconds drives a
 * 30-second resend countdown that handleGetCodeError, handleBindError and onCleared reset to 0.
 */
package com.eltara.courier.user.login.viewmodel

import android.os.CountDownTimer
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dornemex.mylibrary.data.LoginBean
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.setValueIfNew
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.isMobile
import com.eltara.courier.base.ext.toast
import com.eltara.courier.tools.locate.Location
import com.eltara.courier.user.login.model.LoginService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class WXBindViewModel : BaseViewModel() {
    private var rawMobile: String? = null
    /**
     * The getter turns null into an empty string and trims it, so every validation and request
     * sees the trimmed value while the setter keeps the raw input.
     */
    var mobile: String
        get() = rawMobile.orEmpty().trim()
        set(value) {
            rawMobile = value
        }

    private var rawValidCode: String? = null
    var validCode: String
        get() = rawValidCode.orEmpty().trim()
        set(value) {
            rawValidCode = value
        }

    /**
     * Only one timer exists at a time, because startCountDown cancels the previous one before
     * replacing it.
     */
    private var countDownTimer: CountDownTimer? = null
    private val _countDownSeconds = MutableLiveData<Int>()
    val countDownSeconds: LiveData<Int> = _countDownSeconds

    var sessionId: String? = null
        private set

    /**
     * The Triple holds whether to show the image captcha, the mobile number and a scene string.
     */
    val showImageCaptchaEvent = MutableLiveData<Event<Triple<Boolean, String, String>>>()
    val refreshImageCaptchaEvent = MutableLiveData<Event<Unit>>()

    val eventBindSuccess = MutableLiveData<Event<LoginBean>>()
    val eventHadBindOtherWX = MutableLiveData<Event<Unit>>()
    val eventLoginSuccess = MutableLiveData<Event<LoginBean>>()
    val eventNotAccount = MutableLiveData<Event<Unit>>()

    private fun startCountDown() {
        countDownTimer?.cancel()
        // The timer runs 30,000 ms with 1,000 ms ticks, and integer division truncates the
        // remaining time (for example, 29,400 ms becomes 29); onFinish then publishes 0.
        countDownTimer = object : CountDownTimer(30_000, 1_000) {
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

    /**
     * A server code of 410 or 424 signals the view through eventNotAccount, and any other error
     * goes to defaultHandle; the countdown is stopped in both cases.
     */
    internal fun handleGetCodeError(error: Throwable) {
        stopCountDown()
        when {
            error is ServerCodeError && (error.code == "410" || error.code == "424") -> {
                eventNotAccount.postValue(Event(Unit))
            }
            else -> defaultHandle(error)
        }
    }

    fun getVerifyCode(
        imageCaptcha: String? = null
    ) {
        if (!mobile.isMobile()) {
            toast("请输入正确的手机号码")
            return
        }
        // The handler always calls showError first and then picks a branch; the 408 and 407
        // branches leave the countdown running.
        getUiScope().launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            when {
                // This applies only when no image captcha was supplied; a repeated 408 after a
                // captcha was entered falls through to handleGetCodeError.
                e is ServerCodeError && e.code == "408" && TextUtils.isEmpty(imageCaptcha) -> {
                    showImageCaptchaEvent.value = Event(Triple(true, mobile, "UNIFIEDBIND"))
                }
                e is ServerCodeError && e.code == "407" -> {
                    refreshImageCaptchaEvent.value = Event(Unit)
                    toast("图形验证码错误，请重新输入")
                }
                else -> handleGetCodeError(e)
            }
        }) {
            showLoading("正在发送验证码...")
            // The countdown starts before the network call, so it is already running while the
            // request is in flight.
            startCountDown()

            // The stored sessionId is reused by wxBindMobile and login; until this call succeeds,
            // it stays null and null is sent.
            sessionId = LoginService.fetchVerifyCode("UNIFIEDBIND", mobile = mobile, imageCaptchaCode = imageCaptcha)
            showImageCaptchaEvent.value = Event(Triple(false, mobile, "UNIFIEDLOGIN"))
            hideLoading()
            toast("验证码已发送")
        }
    }

    internal fun handleBindError(error: Throwable) {
        stopCountDown()

        when {
            error is ServerCodeError && error.code == "426" -> {
                eventNotAccount.value = Event(Unit)
            }
            error is ServerCodeError && error.code == "427" -> {
                eventHadBindOtherWX.value = Event(Unit)
            }
            else -> defaultHandle(error)
        }
    }

    fun wxBindMobile(wxParams: Map<String, String>) {
        // Local copies snapshot the trimmed values, so the checks and the request use the same
        // strings.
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
        // A failure shows the error and then runs handleBindError, which stops the countdown; code
        // 426 maps to eventNotAccount and 427 to eventHadBindOtherWX.
        getUiScope().launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            handleBindError(e)
        }) {
            showLoading("正在绑定...")
            val loginBean = LoginService.wxBindMobile(
                mobile,
                validCode,
                wxParams,
                sessionId
            )
            hideLoading()
            toast("绑定成功")
            eventBindSuccess.value = Event(loginBean)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling here keeps the timer from ticking into LiveData after the ViewModel is gone.
        stopCountDown()
    }

    fun login(location: Location?) {
        if (!mobile.isMobile()) {
            toast("请输入正确的手机号码")
            return
        }
        // The getter never returns null, so isEmpty is enough here.
        if (validCode.isEmpty()) {
            toast("请输入验证码")
            return
        }
        // Login failures go straight to defaultHandle, so, unlike the bind path, the countdown
        // keeps running.
        getUiScope().launch(CoroutineExceptionHandler { _, e ->
            showError(e)
            defaultHandle(e)
        }) {
            showLoading("正在登录...")
            val loginBean = LoginService.loginByCodeV2(
                mobile,
                validCode,
                sessionId,
                location = location
            )
            hideLoading()

            // 处理登录成功
            eventLoginSuccess.value = Event(loginBean)
        }
    }
}
