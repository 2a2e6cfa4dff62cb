/*
 * Runs a phone login screen. The typed mobile number, password and SMS code are held as LiveData,
 * the ViewModel picks which login method is shown, and it runs the chosen login through
 * LoginService in coroutines on the UI scope. Every successful login passes through
 * onLoginSuccess, which stores the result, records the method in AppPref and emits a one-shot
 * success event. Server error codes become events the screen observes, such as a register prompt,
 * not-bound, skip-verify or image captcha. start should be called after construction so loginTypes
 * is filled before displayType changes rearrange it. The shown type is saved in onCleared and read
 * back on the next start.
 */
package com.eltara.courier.user.login.viewmodel

import android.os.CountDownTimer
import android.text.TextUtils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.dornemex.mylibrary.data.LoginBean
import com.dornemex.mylibrary.data.LoginData
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.arch.setValueIfNew
import com.eltara.courier.base.arch.toast
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.isMobile
import com.eltara.courier.base.ext.toast
import com.eltara.courier.mktcourier.worker.model.WorkerService
import com.eltara.courier.tools.locate.Location
import com.eltara.courier.user.login.model.LoginService
import com.eltara.courier.user.login.model.LoginType
import com.eltara.courier.user.login.model.po.LoginUser

import kotlin.Pair
import kotlin.Triple
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel() {


    companion object {
        /**
         * AppPref keys: the type shown on screen, the type of the last successful login, and
         * whether a one-key login has ever succeeded.
         */
        private val KEY_LOGIN_TYPE_DISPLAY = "login_type_display"
        private val KEY_LOGIN_TYPE_LATEST = "login_type_latest"
        private val KEY_EVER_USE_ONE_KEY_LOGIN = "ever_use_one_key_login"
        /**
         * Used only when one-key login is off but the last successful login was JIGUANG.
         */
        private val DEFAULT_LOGIN_TYPE = LoginType.VALICODE//默认"短信登录"
    }

    var location: Location? = null//用于登录提交传给服务端
    /**
     * Set by fetchValidCode from the server reply and sent with the code login; it also goes into
     * the register prompt on error 426.
     */
    internal var sessionId: String? = null//验证码编号
    /**
     * Stored before the openid/uid check, so getWXParams returns the map even when that check
     * fails.
     */
    private var wxParams: Map<String, String>? = null

    /**
     * 用于显示的手机号控件
     * */
    val mobile = MutableLiveData<String>()

    /**
     * 可切换选择的手机号列表
     * 源1：手机号文本输入框
     * */
    val usersForSelect = MediatorLiveData<List<LoginUser>>().apply {
        // Every change to mobile recomputes the suggestion list and the avatar.
        addSource(mobile) {
            updateUsersForSelect()
        }
    }

    private val loginUsers = java.util.ArrayList<LoginUser>()
    val displayType = MutableLiveData<LoginType>()
    val displayLabel = MutableLiveData<String>()
    val displayTip = MutableLiveData<String>()
    /**
     * 登录方式列表
     * 源1：displayType
     * 入参：是否支持一键登录
     * */
    val loginTypes = MediatorLiveData<List<LoginType>>().apply {
        // The last slot of loginTypes is the toggle to the other text method. For example,
        // [JIGUANG, WEIXIN, PWD] becomes [JIGUANG, WEIXIN, VALICODE] when displayType becomes PWD.
        // Nothing happens while the list is still null.
        addSource(displayType) { t ->
            value?.let {
                val newLoginTypes = it.toMutableList()
                if (t == LoginType.VALICODE) {
                    newLoginTypes[newLoginTypes.lastIndex] = LoginType.PWD
                } else {
                    newLoginTypes[newLoginTypes.lastIndex] = LoginType.VALICODE
                }
                setValueIfNew(loginTypes, newLoginTypes)
            }
        }
    }

    /**
     * 用于显示的头像控件
     * 源1：usersForSelect
     * */
    val avatarUrl = MutableLiveData<String>().apply {
        this.value = null
    }
    val password = MutableLiveData<String>()
    val code = MutableLiveData<String>()

    /**
     * Carries the mobile number and the sessionId; the sessionId is null for one-key login.
     */
    val eventAlertToRegister = MutableLiveData<Event<Pair<String, String?>>>()
    val eventNotBind = MutableLiveData<Event<Unit>>()
    val eventLoginSuccess = MutableLiveData<Event<LoginBean>>()


    init {
        loadEverLoginUser()
    }

    private fun loadEverLoginUser() {
        getUiScope().launch(CoroutineExceptionHandler { ctx: CoroutineContext, tr: Throwable ->
            tr.printStackTrace()
        }) {
            LoginService.loadAllLoginUser().let {
                if (it.isNotEmpty()) {
                    loginUsers.addAll(it)
                    // Prefills the first stored user. The exact match in updateUsersForSelect then
                    // hides the dropdown and shows that user's avatar.
                    mobile.value = it[0].mobile.orEmpty()
                }
            }
        }
    }

    /**
     * Call order matters: initLoginTypes builds the list from the current display type, then
     * setDisplayType triggers the loginTypes source to fix the toggle slot.
     */
    fun start(enableOneKey: Boolean) {
        initLoginTypes(enableOneKey)
        val latestType = getLastLoginType()
        if (enableOneKey) {
            //开启一键登录时：如果上一次支持一键 或者 用户未开启过一键登录，直接弹出一键登录
            if (latestType == LoginType.JIGUANG || !everUseOneKey()) {
                // With one-key login on, the one-key prompt fires if the last login was one-key or
                // no one-key login has ever succeeded. The saved display type is shown either way.
                eventOneKeyLogin.value = Event(Unit)
            }
            setDisplayType(getLastDisplayType())//显示用户上一次登录选择的类型
        } else {
            if (latestType == LoginType.JIGUANG) {
                // One-key login is now off, but the last login used it, so the screen falls back
                // to SMS.
                setDisplayType(DEFAULT_LOGIN_TYPE)
            } else {
                setDisplayType(getLastDisplayType())//显示用户上一次登录选择的类型
            }
        }
    }

    private fun everUseOneKey(): Boolean {
        return AppPref.getBoolean(KEY_EVER_USE_ONE_KEY_LOGIN, false)
    }

    private fun setLastLoginType(lastLoginType: LoginType) {
        AppPref.putString(KEY_LOGIN_TYPE_LATEST, lastLoginType.name)
    }

    private fun getLastLoginType(): LoginType {
        // When no value is stored, PWD is used; a stored name that is not an enum constant also
        // falls back to PWD.
        val loginType = AppPref.getString(KEY_LOGIN_TYPE_LATEST, LoginType.PWD.name)
        return try {
            LoginType.valueOf(loginType)
        } catch (t: Throwable) {
            LoginType.PWD
        }
    }

    /**
     * An exact match hides the list; otherwise the list shows prefix matches. For example, with
     * stored 13800001111 and 13800002222, input "138000" lists both with no avatar, and
     * "13800001111" gives an empty list plus that user's avatar. Empty input lists nothing.
     */
    private fun updateUsersForSelect() {
        val inputPhone = getMobileTrim()
        val select = loginUsers.find { it.mobile == inputPhone }
        if (select != null) {
            usersForSelect.value = emptyList()//匹配上则不显示手机号下拉列表
            avatarUrl.value = select.avatar
        } else {
            val newUsers = loginUsers.filter {
                inputPhone.isNotEmpty() && it.mobile.startsWith(inputPhone)
            }
            usersForSelect.value = newUsers
            avatarUrl.value = null
        }
    }

    fun getMobileTrim() = mobile.value?.trim() ?: ""
    fun setMobile(mobile: String) {
        this.mobile.value = mobile
    }

    private fun getPasswordTrim() = password.value?.trim() ?: ""

    private fun getCodeTrim() = code.value?.trim() ?: ""

    private fun getLastDisplayType(): LoginType {
        val loginType = AppPref.getString(KEY_LOGIN_TYPE_DISPLAY, LoginType.PWD.name)
        return try {
            LoginType.valueOf(loginType)
        } catch (t: Throwable) {
            LoginType.PWD
        }
    }

    /**
     * PWD is used before any type has been set, which makes the first initLoginTypes put VALICODE
     * in the toggle slot.
     */
    private fun currentDisplayType() = displayType.value ?: LoginType.PWD

    /**
     * Label and tip change only for PWD and VALICODE. Other types update displayType but keep the
     * previous texts.
     */
    fun setDisplayType(type: LoginType) {
        setValueIfNew(displayType, type)
        if (type == LoginType.PWD) {
            displayLabel.value = "密码登录"
            displayTip.value = ""
        } else if (type == LoginType.VALICODE) {
            displayLabel.value = "短信登录"
            displayTip.value = "首次登录自动注册账号"
        }
    }

    /**
     * The list is built as [JIGUANG if supported, WEIXIN, toggle], where the toggle is whichever
     * of PWD/VALICODE is not currently shown.
     */
    private fun initLoginTypes(supportOneKey: Boolean) {
        val newLoginTypes = java.util.ArrayList<LoginType>()
        if (supportOneKey) {
            newLoginTypes.add(LoginType.JIGUANG)
        }
        newLoginTypes.add(LoginType.WEIXIN)
        if (currentDisplayType() == LoginType.VALICODE) {
            newLoginTypes.add(LoginType.PWD)
        } else {
            newLoginTypes.add(LoginType.VALICODE)
        }
        setValueIfNew(loginTypes, newLoginTypes)
    }

    /**
     * Only JIGUANG, PWD and VALICODE are saved as the latest type; WEIXIN or null leaves the saved
     * value as it was. postValue lets this run off the main thread.
     */
    fun onLoginSuccess(loginBean: LoginBean, loginType: LoginType? = null) {
        if (loginType == LoginType.JIGUANG ||
                loginType == LoginType.PWD ||
                loginType == LoginType.VALICODE) {
            setLastLoginType(loginType)
        }
        LoginData.getInstance().setLoginData(loginBean)//存储本地
        eventLoginSuccess.postValue(Event(loginBean))
        // Runs on GlobalScope, so the protocol call is not cancelled with the ViewModel; its
        // failures are only printed.
        GlobalScope.launch(CoroutineExceptionHandler { ctx: CoroutineContext, tr: Throwable ->
            tr.printStackTrace()
        }) {
            WorkerService.agreeProtocol()
        }
    }

    fun getWXParams(): Map<String, String> = wxParams ?: mapOf()
    fun onWeChatLoginStart(msg: String) {
        showLoading(msg)
    }

    fun onWeChatLogin(map: Map<String, String>) {
        wxParams = map
        val openIdStr = map["openid"]
        val uidStr = map["uid"]
        if (TextUtils.isEmpty(openIdStr) || TextUtils.isEmpty(uidStr)) {
            toast("微信登录授权失败")
        } else {
            getUiScope().launch(CoroutineExceptionHandler { ctx: CoroutineContext, tr: Throwable ->
                showError(tr)
                // Server code 425 means the WeChat account is not bound; the screen gets
                // eventNotBind instead of a toast.
                if (tr is ServerCodeError && "425" == tr.code) {
                    eventNotBind.value = Event(Unit)
                } else {
                    toast(tr)
                }
            }) {
                showLoading("正在登录...")
                // Both values were checked as non-empty above; orEmpty only satisfies the non-null
                // parameter types.
                val loginBean = LoginService.loginByWeChat(openIdStr.orEmpty(), uidStr.orEmpty(), location)
                hideLoading()
                onLoginSuccess(loginBean, LoginType.WEIXIN)
            }
        }
    }

    fun onWeChatError(msg: String) {
        showError(Throwable(msg))
        toast(msg)
    }

    fun loginByOneKey(token: String) {
        getUiScope().launch(CoroutineExceptionHandler { ctx: CoroutineContext, tr: Throwable ->
            showError(tr)
            //新用户：提示去注册
            if (tr is ServerCodeError && tr.code == "426") {
                // For a new user (426), the error message is used as the mobile number for the
                // register prompt.
                val mobile = tr.message.orEmpty()
                eventAlertToRegister.value = Event(Pair(mobile, null))
            } else {
                toast(tr)
            }
        }) {
            showLoading("正在登录...")
            val loginBean = LoginService.loginByOneKey(token, location)
            hideLoading()
            onLoginSuccess(loginBean, LoginType.JIGUANG)
            // Set only after a successful one-key login; start reads it to decide whether to show
            // the one-key prompt.
            AppPref.putBoolean(KEY_EVER_USE_ONE_KEY_LOGIN, true)
        }
    }

    private fun loginByValidCode() {
        val phone = getMobileTrim()
        val code = getCodeTrim()
        // The number and code are checked locally before any network call; a failure returns early
        // with a toast.
        if (!phone.isMobile()) {
            toast("请输入正确的手机号码")
            return
        }
        if (code.isEmpty()) {
            toast("请输入验证码")
            return
        }
        getUiScope().launch(CoroutineExceptionHandler { ctx: CoroutineContext, tr: Throwable ->
            showError(tr)
            //新用户：提示去注册
            if (tr is ServerCodeError && tr.code == "426") {
                eventAlertToRegister.value = Event(Pair(phone, sessionId.orEmpty()))
            } else {
                toast(tr)
            }
        }) {
            showLoading("正在登录...")
            val loginBean = LoginService.loginByCode(phone, code, sessionId, location)
            hideLoading()
            onLoginSuccess(loginBean, LoginType.VALICODE)
        }
    }

    private fun loginByPassword() {
        val phone = getMobileTrim()
        val pwd = getPasswordTrim()
        if (!phone.isMobile()) {
            toast("请输入正确的手机号码")
            return
        }
        if (pwd.isEmpty()) {
            toast("请输入密码")
            return
        }
        getUiScope().launch(CoroutineExceptionHandler { ctx: CoroutineContext, tr: Throwable ->
            showError(tr)
            defaultHandle(tr)
            // For code 416, mobile and password are read again when the error arrives, not taken
            // from the values checked above.
            if (tr is ServerCodeError && tr.code == "416") {
                eventSkipVerify.value = Event(Pair(getMobileTrim(), getPasswordTrim()))
            }
        }) {
            showLoading("正在登录...")
            // Mobile and password are read again here rather than using the local phone and pwd.
            val loginBean = LoginService.loginByPwd(getMobileTrim(), getPasswordTrim(), location)
            hideLoading()
            onLoginSuccess(loginBean, LoginType.PWD)
        }
    }

    val eventOneKeyLogin = MutableLiveData<Event<Unit>>()
    var eventSkipVerify = MutableLiveData<Event<Pair<String, String>>>()
    private fun isProtocolChecked() = protocolChecked.value ?: false
    /**
     * The protocol checkbox is checked first. Only PWD and VALICODE start a login; any other or
     * null display type does nothing.
     */
    fun startLogin() {
        if (!isProtocolChecked()) {
            toast("请先阅读并同意协议")
            return
        }
        displayType.value?.let {
            if (it == LoginType.PWD) {
                loginByPassword()
            } else if (it == LoginType.VALICODE) {
                loginByValidCode()
            }
        }
    }

    val protocolChecked = MutableLiveData<Boolean>()
    /**
     * The Triple holds a show flag, the phone and the scene name. true asks the screen to show the
     * image captcha; false, sent after a successful send, hides it.
     */
    val showImageCaptchaEvent = MutableLiveData<Event<Triple<Boolean, String, String>>>()
    val refreshImageCaptchaEvent = MutableLiveData<Event<Unit>>()

    override fun onCleared() {
        super.onCleared()
        stopCountDown()
        // Saves the shown type so the next start restores it; PWD is stored when nothing was set.
        AppPref.putString(KEY_LOGIN_TYPE_DISPLAY, displayType.value?.name ?: LoginType.PWD.name)
    }

    private var countDownTimer: CountDownTimer? = null
    private val _countDownSeconds = MutableLiveData<Int>()
    val countDownSeconds: LiveData<Int> get() = _countDownSeconds
    private fun startCountDown() {
        countDownTimer?.cancel()
        // 30 seconds with 1-second ticks; seconds are truncated, so 29999 ms left gives 29.
        // setValueIfNew skips repeated values.
        countDownTimer = object : CountDownTimer(30000, 1000) {
            override fun onFinish() {
                setValueIfNew(_countDownSeconds, 0)
            }

            override fun onTick(millisUntilFinished: Long) {
                setValueIfNew(_countDownSeconds, (millisUntilFinished / 1000).toInt())
            }
        }
        countDownTimer!!.start()
    }
    internal fun stopCountDown() {
        countDownTimer?.cancel()
        // Resets the counter to 0, even if no timer was running.
        setValueIfNew(_countDownSeconds, 0)
    }
    fun fetchValidCode(imageCaptcha: String? = null) {
        val phone = getMobileTrim()
        if (!phone.isMobile()) {
            toast("请输入正确的手机号码")
            return
        }
        getUiScope().launch(CoroutineExceptionHandler { ctx: CoroutineContext, tr: Throwable ->
            //发送失败，停止倒计时
            stopCountDown()

            showError(tr)
            // Error 408 without a captcha asks for an image captcha. If a captcha was already
            // sent, 408 falls to defaultHandle. Error 407 means the captcha was wrong, so the
            // image is refreshed.
            if(tr is ServerCodeError && tr.code == "408" && TextUtils.isEmpty(imageCaptcha)) {
                showImageCaptchaEvent.value = Event(Triple(true, phone, "UNIFIEDLOGIN"))
            } else if (tr is ServerCodeError && tr.code == "407") {
                refreshImageCaptchaEvent.value = Event(Unit)
                toast("图形验证码错误，请重新输入")
            } else {
                defaultHandle(tr)
            }
        }) {
            showLoading("正在发送验证码...")
            //点击获取验证码后30s倒计时
            startCountDown()

            // Each successful send replaces sessionId, so a code login always uses the id from the
            // latest send.
            sessionId = LoginService.fetchVerifyCode("UNIFIEDLOGIN", phone, imageCaptcha)
            showImageCaptchaEvent.value = Event(Triple(false, phone, "UNIFIEDLOGIN"))
            hideLoading()
            toast("验证码已发送")
        }
    }

}
