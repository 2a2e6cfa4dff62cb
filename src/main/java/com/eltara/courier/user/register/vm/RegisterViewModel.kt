/*
 * Handles phone-number registration: it checks the mobile number, requests an SMS code, then
 * submits that code to register. fetchValidCode stores the returned sessionId, and validateCode
 * later sends it with bindType and bindParams, so the fetch should succeed first or an empty
 * session is sent. Each fetch starts a 90-second countdown, and a failed fetch stops it. Depending
 * on the server error code, a failed fetch also asks the UI to show or refresh an image captcha.
 * Results reach the UI through LiveData fields and one-shot Event wrappers.
 */
package com.eltara.courier.user.register.vm

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.setValueIfNew
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.isMobile
import com.eltara.courier.base.ext.toast
import com.eltara.courier.pojo.login.LoginBean
import com.eltara.courier.user.login.jsBridge.VerifyForCaptchaData
import com.eltara.module_login_api.api.LoginService
import com.eltara.module_login_api.model.RoleType
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class RegisterViewModel : BaseViewModel() {
    var mobile: String = ""
    var sessionId: String? = null
    /**
     * Every read trims, so " 1234 " is sent as "1234" and a whitespace-only code counts as empty
     * in validateCode.
     */
    var validCode: String = ""
        get() = field.trim()

    var bindType: String? = null
    var bindParams: String? = null

    val companyName = MutableLiveData<String>()
    val area = MutableLiveData<String>()
    val detailAddress = MutableLiveData<String>()
    val role = MutableLiveData<RoleType>()
    val fetchCodeError = MutableLiveData<String>()

    val eventValidSuccess = MutableLiveData<Event<Unit>>()
    val eventRegisterSuccess = MutableLiveData<Event<LoginBean>>()

    val countDownSeconds = MutableLiveData<Int>()
    val showImageCaptchaEvent = MutableLiveData<Event<Triple<Boolean, String, String>>>()

    fun updateVerifyForCaptchaData(data: VerifyForCaptchaData?) {
        verifyForCaptchaData = data
    }

    /**
     * Never reset, so once a registration succeeds this stays true for the ViewModel's lifetime.
     */
    fun isCompleted() = eventRegisterSuccess.value != null

    /**
     * The ticket and randstr are forwarded on the next fetch and cleared only after a successful
     * send, so they survive a failed attempt.
     */
    var verifyForCaptchaData: VerifyForCaptchaData? = null

    fun setRole(role: RoleType) {
        this.role.value = role
    }

    fun currentRole() = role.value

    fun fetchValidCode(imageCaptcha: String? = null) {
        // The mobile number is snapshotted so the handler and the request use the same number even
        // if the field changes meanwhile.
        val mobile = mobile
        if (mobile.isEmpty()) {
            toast("请输入手机号码")
            return
        }
        if (!mobile.isMobile()) {
            toast("请输入正确的手机号码")
            return
        }
        val handle = CoroutineExceptionHandler { _, e ->
            showError(e)
            stopCountDown()
            // Code "408" emits the mobile number and the same scene string that the request used,
            // so the captcha is shown for this exact request.
            if (e is ServerCodeError && e.code == "408") {
                showImageCaptchaEvent.value = Event(Triple(true, mobile, "APPLYMARKET"))
            } else if (e is ServerCodeError && e.code == "407") {
                refreshImageCaptchaEvent.value = Event(Unit)
                toast("图形验证码错误，请重新输入")
            } else {
                val m = e.message
                if (m.isNullOrEmpty()) {
                    toast("验证码发送失败")
                } else {
                    toast("验证码发送失败,$m")
                }
                // This holds the failure message, or "" when there is none, and is cleared again
                // at the start of each attempt.
                fetchCodeError.value = m ?: ""
            }
        }
        uiScope.launch(handle) {
            showLoading("正在发送验证码...")
            // The timer runs during the request itself, and stopCountDown resets it to 0 if the
            // request throws.
            startCountDown()
            fetchCodeError.value = ""
            sessionId = LoginService.fetchVerifyCode("APPLYMARKET", mobile, imageCaptcha,
                    verifyForCaptchaData?.ticket, verifyForCaptchaData?.randstr)
            // Clearing after success makes captcha data single-use.
            updateVerifyForCaptchaData(null)
            hideLoading()
            toast("验证码已发送")
        }

    }

    val refreshImageCaptchaEvent = MutableLiveData<Event<Unit>>()

    fun validateCode() {
        val mobile = this.mobile
        val validCode = this.validCode
        if (mobile.isEmpty()) {
            toast("请输入手机号码")
            return
        }
        if (!mobile.isMobile()) {
            toast("请输入正确的手机号码")
            return
        }
        if (validCode.isEmpty()) {
            toast("请输入验证码")
            return
        }

        val handle = CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            defaultHandle(throwable)
        }
        uiScope.launch(handle) {
            showLoading("正在注册...")
            val loginBean = LoginService.validateCode(validCode, sessionId.orEmpty(), bindType.orEmpty(), bindParams)
            hideLoading()
            toast("注册成功")
            // The validation event is posted before the one that carries the LoginBean.
            eventValidSuccess.value = Event(Unit)
            eventRegisterSuccess.value = Event(loginBean)
        }
    }

    private var countDownTimer: CountDownTimer? = null
    private fun startCountDown() {
        // Cancelling first keeps repeated fetches from running two timers that both write
        // countDownSeconds.
        countDownTimer?.cancel()
        // The total is 90000 ms, ticking each 1000 ms, and onTick floors to whole seconds, so
        // 89500 ms left gives 89.
        countDownTimer = object : CountDownTimer(90000, 1000) {
            override fun onFinish() {
                countDownSeconds.setValueIfNew(0)
            }

            override fun onTick(millisUntilFinished: Long) {
                countDownSeconds.setValueIfNew((millisUntilFinished / 1000).toInt())
            }
        }
        countDownTimer?.start()
    }

    private fun stopCountDown() {
        countDownTimer?.cancel()
        countDownSeconds.setValueIfNew(0)
    }

    /**
     * Cancelling here stops the timer from ticking after the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        stopCountDown()
    }
}
