/*
 * Drives a password-reset flow over ResetPwdService: fetchValidCode requests a verification code,
 * optionally with captcha ticket data, and starts a 30-second countdown; checkCode trades phone
 * and code for a session id; resetPassword sends the new password with that id. Each network call
 * runs in uiScope under a CoroutineExceptionHandler that shows the error and routes it. Outcomes
 * reach the UI as one-shot Event LiveData values or as the countdown seconds. resetPassword
 * depends on checkCode having succeeded first, because only that call sets sessionId.
 */
package com.eltara.courier.user.reset.vm

import android.os.CountDownTimer
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.setValueIfNew
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.isMobile
import com.eltara.courier.base.ext.toast
import com.eltara.courier.user.login.jsBridge.VerifyForCaptchaData
import com.eltara.module_login_api.api.ResetPwdService

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ResetPwdViewModel : BaseViewModel() {
    var isForgotPwd = false

    val inputPicCode = MutableLiveData<Boolean>()
    val eventNotAccount = MutableLiveData<Event<Unit>>()
    val eventNextStep = MutableLiveData<Event<Unit>>()
    val eventResetSuccess = MutableLiveData<Event<Unit>>()
    private val _countDownSeconds = MutableLiveData<Int>()

    private var picCode: String? = null
    private var mobileField: String = ""
    private var validCode: String = ""

    var verifyForCaptchaData: VerifyForCaptchaData? = null
    private var sessionId: String? = null
    var password: String = ""
    var password2: String = ""
    private var countDownTimer: CountDownTimer? = null

    /**
     * Reads return the trimmed value while the raw input is stored, so validation and every
     * service call see the phone number without surrounding spaces.
     */
    var mobile: String
        get() = mobileField.trim()
        set(value) {
            mobileField = value
        }

    fun setPicCode(code: String) {
        this.picCode = code
    }

    fun setValidCode(code: String) {
        this.validCode = code
    }

    val countDownSeconds: LiveData<Int>
        get() {
            return _countDownSeconds
        }

    var pwdTip: String? = ""

    fun updateVerifyForCaptchaData(data: VerifyForCaptchaData?){
        verifyForCaptchaData = data
    }

    fun setIsForgot(isForgot: Boolean) {
        isForgotPwd = isForgot
    }

    fun checkCode() {
        if (!mobile.isMobile()) {
            "请输入正确的手机号码".toast()
            return
        }
        if (validCode.isEmpty()) {
            "请输入验证码".toast()
            return
        }

        // A thrown error skips the rest of the block, so eventNextStep is posted only after the
        // check returns. Server code 10001 is sent to eventNotAccount and any other error goes to
        // defaultHandle.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            if (throwable is ServerCodeError) {
                if (throwable.code == "10001") {
                    eventNotAccount.setValue(Event(Unit))
                } else {
                    defaultHandle(throwable)
                }
            } else {
                defaultHandle(throwable)
            }
        }) {
            showLoading("正在验证...")
            // The returned session id is kept for the later resetPassword call.
            sessionId = ResetPwdService.checkValidCodeForResetPwd(mobile, validCode)
            hideLoading()
            eventNextStep.value = Event(Unit)
        }
    }

    private fun checkPasswordOk(password: String, password2: String): Boolean {
        if (TextUtils.isEmpty(password)) {
            "密码不能为空".toast()
            return false
        }
        if (TextUtils.isEmpty(password2)) {
            "密码不能为空".toast()
            return false
        }

        // Both entries must be 8 to 15 characters inclusive: 7 characters is rejected and 15 is
        // accepted. The checks run in order, so only the first failing rule is toasted.
        if (password.length < 8 || password.length > 15) {
            "密码长度最少8位最长15位".toast()
            return false
        } else if (password2.length < 8 || password2.length > 15) {
            "密码长度最少8位最长15位".toast()
            return false
        } else if (password != password2) {
            "两次输入的密码不一致，请检查后重新输入".toast()
            return false
        } else {
            return true
        }
    }

    fun resetPassword() {
        if (!checkPasswordOk(password, password2)) return
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            defaultHandle(throwable)
        }) {
            showLoading("正在为您设置新的密码...")
            // If no checkCode has succeeded, sessionId is null and an empty string is sent.
            ResetPwdService.resetPassword(mobile, password, sessionId.orEmpty())
            hideLoading()
            eventResetSuccess.value = Event(Unit)
        }
    }

    fun fetchValidCode() {
        if (!mobile.isMobile()) {
            "请输入正确的手机号码".toast()
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            handleFetchCodeError(throwable)
        }) {
            showLoading("正在发送验证码...")
            // The countdown starts before the request is made. If the request fails,
            // handleFetchCodeError cancels it and resets the seconds to 0.
            startCountDown()
            ResetPwdService.getValidCodeForResetPwd(mobile, verifyForCaptchaData?.ticket, verifyForCaptchaData?.randstr)
            // Captcha data is cleared after a successful send, so the next request carries no
            // ticket unless updateVerifyForCaptchaData is called again.
            updateVerifyForCaptchaData(null)
            hideLoading()
            "验证码已发送".toast()
        }
    }

    /**
     * For codes 10010 and 10011 this sets inputPicCode to true and returns without a toast. Every
     * other error sets it to false and shows a failure toast.
     */
    internal fun handleFetchCodeError(throwable: Throwable) {
        stopCountDown()
        if (throwable is ServerCodeError) {
            if (throwable.code == "10010" || throwable.code == "10011") {//需要输入图形验证码
                inputPicCode.value = true
                return
            }
        }
        inputPicCode.value = false
        // Any non-empty error message is appended after a comma, so the message "timeout" produces
        // "验证码发送失败,timeout".
        val sb = StringBuilder("验证码发送失败")
        if (!throwable.message.isNullOrEmpty()) {
            sb.append(",")
            sb.append(throwable.message)
        }
        sb.toString().toast()
    }

    private fun startCountDown() {
        countDownTimer?.cancel()
        // Any running timer is cancelled first, so only one countdown is active. Each tick
        // publishes whole seconds by integer division: 29400 ms remaining becomes 29.
        countDownTimer = object : CountDownTimer(30000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                _countDownSeconds.setValueIfNew((millisUntilFinished / 1000).toInt())
            }

            override fun onFinish() {
                _countDownSeconds.setValueIfNew(0)
            }
        }.apply {
            start()
        }
    }

    /**
     * Cancels the timer and resets the published seconds to 0. Both the fetch-failure path and
     * onCleared use it.
     */
    private fun stopCountDown() {
        countDownTimer?.cancel()
        _countDownSeconds.setValueIfNew(0)
    }

    /**
     * The timer is cancelled here so it stops writing to _countDownSeconds after the ViewModel is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        stopCountDown()
    }

}
