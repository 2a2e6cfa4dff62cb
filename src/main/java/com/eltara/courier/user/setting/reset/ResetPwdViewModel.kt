/*
 * Drives a password reset in three requests. fetchValidCode asks for a verification code and
 * starts a 30-second countdown; checkCode verifies the code and keeps the returned session id;
 * resetPassword sends the new password with that id. Input arrives through setters and properties,
 * and results leave through LiveData events. Each request runs on uiScope under its own exception
 * handler, which calls back into showError and, for code fetching, handleFetchCodeError.
 */
package com.eltara.courier.user.setting.reset

import android.os.CountDownTimer
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.setValueIfNew
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.isMobile
import com.eltara.courier.base.ext.toast
import com.eltara.courier.user.setting.reset.model.ResetPwdService

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class ResetPwdViewModel : BaseViewModel() {

    /**
     * Set to true when a code request fails with server code 10010 or 10011. While it is true,
     * fetchValidCode refuses to send without a picture code.
     */
    val inputPicCode = MutableLiveData<Boolean>()
    val eventNotAccount = MutableLiveData<Event<Unit>>()
    val eventNextStep = MutableLiveData<Event<Unit>>()
    val eventResetSuccess = MutableLiveData<Event<Unit>>()
    private val _countDownSeconds: MutableLiveData<Int> = MutableLiveData()
    val countDownSeconds: LiveData<Int> = _countDownSeconds

    var isForgotPwd: Boolean = false
    private var validCodeValue: String? = null
    /**
     * Filled only by a successful checkCode; resetPassword sends an empty string if that never
     * happened.
     */
    private var sessionId: String? = null
    private var mobileValue: String? = null
    private var passwordValue: String? = null
    private var password2Value: String? = null
    private var picCodeValue: String? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * Reads back trimmed and never null, so " 138… " is validated and sent without the spaces.
     */
    var mobile: String
        get() = mobileValue.orEmpty().trim()
        set(value) {
            mobileValue = value
        }

    var password: String
        get() = passwordValue.orEmpty()
        set(value) {
            passwordValue = value
        }

    var password2: String
        get() = password2Value.orEmpty()
        set(value) {
            password2Value = value
        }

    private val validCode: String
        get() = validCodeValue.orEmpty()

    fun setIsForgot(forgot: Boolean) {
        isForgotPwd = forgot
    }

    fun checkCode() {
        if (mobile.isMobile().not()) {
            toast("请输入正确的手机号码")
            return
        }
        if (validCode.isEmpty()) {
            toast("请输入验证码")
            return
        }
        // The handler is added under CoroutineExceptionHandler's key. If the service call throws,
        // the lines after it are skipped, so eventNextStep fires only after the code has been
        // accepted.
        uiScope.launch(CheckCodeExceptionHandler(CoroutineExceptionHandler, model = this@ResetPwdViewModel)) {
            showLoading("正在验证...")
            sessionId = ResetPwdService.checkValidCodeForResetPwd(mobile = mobile, code = validCode)
            hideLoading()
            eventNextStep.setValue(Event(Unit))
        }
    }

    /**
     * Checks run in order, and the first failure shows its one toast. For example, "12345" twice
     * fails the length check before equality is tested.
     */
    private fun checkPasswordOk(password: String, passsword2: String): Boolean {
        if (TextUtils.isEmpty(password)) {
            toast("密码不能为空")
            return false
        }
        if (TextUtils.isEmpty(passsword2)) {
            toast("密码不能为空")
            return false
        }
        if (password.length < 6) {
            toast("新密码至少设置6位")
            return false
        }
        if (passsword2.length < 6) {
            toast("重复密码至少设置6位")
            return false
        }
        if (password != passsword2) {
            toast("两次输入的密码不一致，请检查后重新输入")
            return false
        }
        return true
    }

    fun resetPassword() {
        if (checkPasswordOk(password, password2).not()) {
            return
        }
        uiScope.launch(ResetPasswordExceptionHandler(CoroutineExceptionHandler, model = this)) {
            showLoading("正在为您设置新的密码...")
            // Uses the trimmed mobile from the code-check step together with the session id that
            // step stored.
            ResetPwdService.resetPassword(mobile = mobile, pwd = password, sessionId = sessionId.orEmpty())
            hideLoading()
            eventResetSuccess.setValue(Event(Unit))
        }
    }

    private fun getPicCode(): String? = picCodeValue

    fun setPicCode(code: String) {
        picCodeValue = code
    }

    fun setValidCode(code: String) {
        validCodeValue = code
    }

    fun fetchValidCode() {
        if (mobile.isMobile().not()) {
            toast("请输入正确的手机号码")
            return
        }
        // The picture code is required only after a failure has set inputPicCode. Otherwise a null
        // picture code is passed on unchanged.
        if (inputPicCode.value == true && getPicCode().isNullOrEmpty()) {
            toast("请输入图片验证码")
            return
        }
        uiScope.launch(FetchValidCodeExceptionHandler(CoroutineExceptionHandler, model = this)) {
            showLoading("正在发送验证码...")
            // The countdown starts before the request, so it runs during the call; a failed
            // request stops it in handleFetchCodeError.
            startCountDown()
            ResetPwdService.getCodeForResetPwd(mobile = mobile, validCode = getPicCode())
            hideLoading()
            toast("验证码已发送")
        }
    }

    /**
     * Resets the countdown to 0. Codes 10010 and 10011 only raise inputPicCode, with no toast. Any
     * other error clears the flag and toasts the base text, with a non-empty error message
     * appended after a comma; a message "x" gives "验证码发送失败,x".
     */
    internal fun handleFetchCodeError(error: Throwable) {
        stopCountDown()
        var message = "验证码发送失败"
        val errorCode = (error as? ServerCodeError)?.code
        if (errorCode == "10010" || errorCode == "10011") {
            inputPicCode.value = true
        } else {
            inputPicCode.value = false
            if (!error.message.isNullOrEmpty()) {
                message += ",${error.message}"
            }
            toast(message)
        }
    }

    private fun startCountDown() {
        // Any earlier timer is cancelled so two timers never write the same LiveData.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(30 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division floors the remaining time, so 29500 ms left publishes 29.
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
     * Publishes 0, the same value onFinish sends, whether or not a timer was running.
     */
    private fun stopCountDown() {
        countDownTimer?.cancel()
        _countDownSeconds.setValueIfNew(0)
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the timer when the view model is cleared, so its callbacks stop writing to
        // countDownSeconds.
        stopCountDown()
    }
}
