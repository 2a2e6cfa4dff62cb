/*
 * Drives the login screen. Form input (mobile, password, code, protocol checkbox) lives in
 * LiveData and is validated here, and LoginService handles password, SMS code, WeChat and one-key
 * login and one-key registration. Server error codes become one-shot Event values that the screen
 * observes. Construction loads previously logged-in users and wires mediators so the history
 * suggestions follow mobile and the alternate-type list follows displayType. start must be called
 * afterwards to build that list and choose the shown type. The shown type is saved to AppPref in
 * onCleared, and the last successful type in onLoginSuccess.
 */
package com.eltara.courier.user.login.vm

import android.os.CountDownTimer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import com.eltara.courier.amap.locate.Location
import com.eltara.courier.base.arch.BaseViewModel
import com.eltara.courier.base.arch.defaultHandle
import com.eltara.courier.base.arch.setValueIfNew
import com.eltara.courier.base.arch.toast
import com.eltara.courier.base.arch.result.Event
import com.eltara.courier.base.cache.AppPref
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.isMobile
import com.eltara.courier.base.ext.toast
import com.eltara.courier.db.room.entity.LoginUser
import com.eltara.courier.pojo.login.LoginBean
import com.eltara.courier.pojo.login.LoginData
import com.eltara.courier.user.login.jsBridge.VerifyForCaptchaData
import com.eltara.module_login_api.api.LoginService
import com.eltara.module_login_api.model.LoginType

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class LoginViewModel : BaseViewModel() {

    companion object {
        private const val KEY_LOGIN_TYPE_DISPLAY = "login_type_display"
        private const val KEY_LOGIN_TYPE_LATEST = "login_type_latest"
        private const val KEY_EVER_USE_ONE_KEY_LOGIN = "ever_use_one_key_login"
        /**
         * Process-wide flag shared by every instance; being private, it is read and written only
         * through the static accessors below.
         */
        private var isInRegisterPage = false

        @JvmStatic
        fun isInRegisterPage() = isInRegisterPage

        @JvmStatic
        fun setInRegisterPage(status: Boolean) {
            isInRegisterPage = status
        }

        @JvmStatic
        fun setBoolInRegisterPage(isInRegisterPage: Boolean) = setInRegisterPage(isInRegisterPage)

        /**
         * Used by start when one-key login is disabled but was the last successful method.
         */
        private val DEFAULT_LOGIN_TYPE = LoginType.VALICODE
    }

    /**
     * History users whose mobile starts with the typed text, recomputed on each mobile change;
     * empty when the input exactly matches a stored user.
     */
    val usersForSelect = MediatorLiveData<List<LoginUser>>()
    /**
     * Filled once, asynchronously, by loadEverLoginUser and never cleared.
     */
    private val loginUsers = mutableListOf<LoginUser>()

    val displayType = MutableLiveData<LoginType>()//展示给用户的输入框类型，与其他最近一次登陆等类型可能会不同

    val displayLabel = MutableLiveData<String>()

    val displayTip = MutableLiveData<String?>()//提示文字

    /**
     * Alternate login buttons; the last entry is always the form type that is not currently
     * displayed, either PWD or VALICODE.
     */
    val loginTypes = MediatorLiveData<List<LoginType>>()

    val mobile = MutableLiveData<String>()
    val avatarUrl = MutableLiveData<String>()

    val password = MutableLiveData<String>() //密码登录下输入的密码

    val code = MutableLiveData<String>() //验证码登录输入的验证码

    val eventAlertToRegister = MutableLiveData<Event<Pair<String, String?>>>() //引导去注册

    val eventNotBind = MutableLiveData<Event<Unit>>() //未绑定，引导去绑定

    val eventLoginSuccess = MutableLiveData<Event<LoginBean>>()//登录成功事件

    val eventOneKeyLogin = MutableLiveData<Event<Unit>>()

    var eventSkipVerify = MutableLiveData<Event<Pair<String, String>>>()//引导到验证页

    var eventModifyPwd = MutableLiveData<Event<Pair<String?, String>>>()//引导去改密码页

    val protocolChecked = MutableLiveData<Boolean>() //协议是否被选中

    val showImageCaptchaEvent = MutableLiveData<Event<Triple<Boolean, String, String?>>>() //弹出图形验证码

    val refreshImageCaptchaEvent = MutableLiveData<Event<Unit>>() //刷新图形验证码事件

    /**
     * Seconds left before another code can be requested; 0 means idle.
     */
    private val _countDownSeconds = MutableLiveData<Int>()
    val countDownSeconds: LiveData<Int> = _countDownSeconds

    /** 倒计时定时器 */
    private var countDownTimer: CountDownTimer? = null

    var location: Location? = null //登录时定位使用

    init {
        loadEverLoginUser()
        // Swaps the last entry to the other form type, e.g. [JIGUANG, WEIXIN, VALICODE] becomes
        // [JIGUANG, WEIXIN, PWD] when VALICODE is displayed. Nothing happens until initLoginTypes
        // has set a list.
        loginTypes.addSource(displayType) {
            loginTypes.value?.toMutableList()?.run {
                if (it == LoginType.VALICODE) {
                    this[lastIndex] = LoginType.PWD
                } else {
                    this[lastIndex] = LoginType.VALICODE
                }
                loginTypes.setValueIfNew(this)
            }
        }
        // Starts empty so observers have a value before any history match sets an avatar.
        avatarUrl.value = ""
        // Also fires for the mobile prefilled by loadEverLoginUser, so a restored user shows its
        // avatar without typing.
        usersForSelect.addSource(mobile) {
            updateUsersForSelect()
        }
    }

    /**
     * initLoginTypes runs first, while displayType is usually still unset, so the list ends with
     * VALICODE until the mediator swaps it. With one-key enabled, the one-key event fires if
     * JIGUANG was last used or one-key never succeeded, and the saved display type is restored
     * either way.
     */
    fun start(enableOneKey: Boolean) {
        initLoginTypes(enableOneKey)
        val lastLoginType = getLastLoginType()
        if (enableOneKey) {
            //极光一键登录已启用
            if (lastLoginType == LoginType.JIGUANG || !everUseOneKey()) {
                //上次使用的是极光方式，或从未使用过极光方式，则立即拉起一键登录
                eventOneKeyLogin.value = Event(Unit)
            }
            setDisplayType(getLastDisplayType())
        } else {
            //极光一键登录未启用
            if (lastLoginType != LoginType.JIGUANG) {
                setDisplayType(getLastDisplayType())
            } else {
                //极光一键登陆未启用，且上次使用的极光一键登陆，显示默认的登录方式
                setDisplayType(DEFAULT_LOGIN_TYPE)
            }
        }
    }

    private fun everUseOneKey(): Boolean = AppPref.getBoolean(KEY_EVER_USE_ONE_KEY_LOGIN, false)

    private fun setLastLoginType(loginType: LoginType) {
        AppPref.putString(KEY_LOGIN_TYPE_LATEST, loginType.name)
    }

    /**
     * A missing or unknown stored name makes valueOf throw, and runCatching then falls back to
     * PWD.
     */
    private fun getLastLoginType(): LoginType {
        val loginTypeName = AppPref.getString(KEY_LOGIN_TYPE_LATEST, LoginType.PWD.name)
        val result = kotlin.runCatching {
            LoginType.valueOf(loginTypeName)
        }
        return result.getOrDefault(LoginType.PWD)
    }


    /**
     * Example: with history mobiles 13800000001 and 13800000002, typing "138" lists both and
     * clears the avatar. Typing "13800000001" hides the list and shows that user's avatar. Empty
     * input lists nothing.
     */
    private fun updateUsersForSelect() {
        val mobileTrim = mobileTrim
        val currentEditUser = loginUsers.firstOrNull {
            it.mobile == mobileTrim
        }
        if (currentEditUser != null) { //当前正编辑一个用户，且在历史中找到，则隐藏列表，并刷新头像
            usersForSelect.value = emptyList()
            avatarUrl.value = currentEditUser.avatar
            return
        }
        //未精确匹配到历史用户时，按输入的前缀筛选出可选的历史用户
        usersForSelect.value = loginUsers.filter {
            mobileTrim.isNotEmpty() && it.mobile.startsWith(mobileTrim)
        }
        avatarUrl.value = ""
    }

    //尝试加载曾经登录过的用户
    private fun loadEverLoginUser() {
        // Failures are only printed. On success the first returned user's mobile is prefilled,
        // which triggers updateUsersForSelect through the mediator.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            val users = LoginService.loadAllLoginUser()
            if (users.isNotEmpty()) {
                loginUsers += users
                setMobile(users[0].mobile ?: "")
            }
        }
    }

    /**
     * Null input is treated as an empty string before trimming.
     */
    val mobileTrim: String get() = mobile.value.orEmpty().trim()

    fun setMobile(mobile: String) {
        this.mobile.value = mobile
    }

    val passwordTrim: String get() = password.value.orEmpty().trim()

    private val codeTrim: String get() = code.value.orEmpty().trim()

    private fun getLastDisplayType(): LoginType {
        val loginTypeName = AppPref.getString(KEY_LOGIN_TYPE_DISPLAY, LoginType.PWD.name)
        val result = kotlin.runCatching {
            LoginType.valueOf(loginTypeName)
        }
        return result.getOrDefault(LoginType.PWD)
    }

    /**
     * PWD is assumed while no type has been displayed yet.
     */
    private fun currentDisplayType(): LoginType = displayType.value ?: LoginType.PWD

    /**
     * setValueIfNew avoids renotifying observers for the same type. Label and tip are only set for
     * PWD and VALICODE; other types leave them unchanged.
     */
    fun setDisplayType(loginType: LoginType) {
        displayType.setValueIfNew(loginType)
        when (loginType) {
            LoginType.PWD -> {
                displayLabel.value = "密码登录"
                displayTip.value = ""
            }
            LoginType.VALICODE -> {
                displayLabel.value = "短信登录"
                displayTip.value = ""
            }
            else -> {
            }
        }
    }

    /**
     * Order is JIGUANG when supported, then WEIXIN, then the form type not displayed; the init
     * mediator relies on that last position.
     */
    private fun initLoginTypes(supportOneKey: Boolean) {
        val types = mutableListOf<LoginType>()
        if (supportOneKey) {
            types.add(LoginType.JIGUANG)
        }
        types.add(LoginType.WEIXIN)
        if (currentDisplayType() == LoginType.VALICODE) {
            types.add(LoginType.PWD)
        } else {
            types.add(LoginType.VALICODE)
        }
        loginTypes.setValueIfNew(types)
    }

    /**
     * Only JIGUANG, PWD and VALICODE are recorded, so WEIXIN or null never become the remembered
     * type read by start. postValue delivers the success event even when called off the main
     * thread. Protocol agreement is sent afterwards, and its failures are only printed.
     */
    fun onLoginSuccess(loginBean: LoginBean, loginType: LoginType? = null) {
        //只有极光，验证码，密码，才能设置历史登录类型
        if (loginType == LoginType.JIGUANG || loginType == LoginType.PWD || loginType == LoginType.VALICODE) {
            setLastLoginType(loginType)
        }
        LoginData.getInstance().setLoginData(loginBean)
        eventLoginSuccess.postValue(Event(loginBean))
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }) {
            LoginService.agreeProtocol()
        }
    }

    /**
     * Kept even when authorization fails, so getWXParams returns the last map received, or an
     * empty one if none.
     */
    private var wxParams: Map<String, String>? = null

    fun getWXParams() = wxParams ?: mapOf()

    fun onWeChatLogin(map: Map<String, String>) {
        wxParams = map
        val openid = map["openid"]
        val unionid = map["unionid"]
        if (openid.isNullOrEmpty() || unionid.isNullOrEmpty()) {
            toast("微信登录授权失败")
            return
        }
        // Server code 425 fires eventNotBind to lead to binding instead of showing a toast.
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            if (throwable is ServerCodeError && "425" == throwable.code) {
                eventNotBind.value = Event(Unit)
            } else {
                throwable.toast()
            }
        }) {
            showLoading("正在登录...")
            val loginBean = LoginService.loginByWeChat(openid, unionid, location)
            hideLoading()
            onLoginSuccess(loginBean, LoginType.WEIXIN)
        }
    }

    fun onWeChatError(msg: String) {
        showError(Throwable(msg))
        toast(msg)
    }

    fun loginByOneKey(token: String?) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            // Code 426 opens the register prompt with the server message and a null second value.
            if (throwable is ServerCodeError && throwable.code == "426") {
                eventAlertToRegister.value = Event(Pair(throwable.message ?: "", null))
            } else {
                throwable.toast()
            }
        }) {
            showLoading("正在登录...")
            val loginBean = LoginService.loginByOneKey(token.orEmpty(), location)
            hideLoading()
            onLoginSuccess(loginBean, LoginType.JIGUANG)
            // The flag is set only after a successful login, so start stops auto-launching one-key
            // unless JIGUANG stays the last type.
            AppPref.putBoolean(KEY_EVER_USE_ONE_KEY_LOGIN, true)
        }
    }

    /**
     * Checks the mobile format first, then a non-empty code. sessionId comes from the last
     * fetchValidCode and is sent as empty if none was fetched.
     */
    private fun loginByValidCode() {
        val mobile = mobileTrim
        val code = codeTrim
        if (!mobile.isMobile()) {
            toast("请输入正确的手机号码")
            return
        }
        if (code.isEmpty()) {
            toast("请输入验证码")
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            if (throwable is ServerCodeError && throwable.code == "426") {
                // Code 426 opens the register prompt with this mobile and the current sessionId.
                eventAlertToRegister.value = Event(Pair(mobile, sessionId ?: ""))
            } else {
                throwable.toast()
            }
        }) {
            showLoading("正在登录...")
            val loginBean = LoginService.loginByCode(mobile, code, sessionId.orEmpty(), location)
            hideLoading()
            onLoginSuccess(loginBean, LoginType.VALICODE)
        }
    }

    private fun loginByPassword() {
        if (!mobileTrim.isMobile()) {
            toast("请输入正确的手机号码")
            return
        }
        if (passwordTrim.isEmpty()) {
            toast("请输入密码")
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            // defaultHandle runs for every error. Code 416 leads to the verify page and 432 to the
            // change-password page; both reread the trimmed input at failure time.
            defaultHandle(throwable)
            if (throwable is ServerCodeError && throwable.code == "416") {
                eventSkipVerify.value = Event(Pair(mobileTrim, passwordTrim))
            }
            if (throwable is ServerCodeError && throwable.code == "432") {
                eventModifyPwd.value = Event(Pair(mobileTrim, throwable.msg ?: ""))
            }
        }) {
            showLoading("正在登录...")
            val loginBean = LoginService.loginByPwd(mobileTrim, passwordTrim, location)
            hideLoading()
            onLoginSuccess(loginBean, LoginType.PWD)
        }

    }

    /**
     * An unset checkbox counts as unchecked.
     */
    private val isProtocolChecked get() = protocolChecked.value ?: false

    fun startLogin() {
        if (!isProtocolChecked) {
            toast("请先阅读并同意协议")
            return
        }
        // Returns silently when no type is displayed; types other than PWD and VALICODE do
        // nothing.
        when (displayType.value ?: return) {
            LoginType.PWD -> {
                loginByPassword()
            }
            LoginType.VALICODE -> {
                loginByValidCode()
            }
            else -> {
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the timer so it stops ticking after the view model is gone, then saves the
        // displayed type for the next getLastDisplayType.
        stopCountDown()
        AppPref.putString(KEY_LOGIN_TYPE_DISPLAY, displayType.value?.name ?: LoginType.PWD.name)
    }

    fun updateVerifyForCaptchaData(data: VerifyForCaptchaData?) {
        verifyForCaptchaData = data
    }

    /**
     * Its ticket and randstr go with the next code request and are cleared once a code is sent.
     */
    var verifyForCaptchaData: VerifyForCaptchaData? = null

    /**
     * @param imageCaptcha 图形验证码，需要时才传
     */
    fun fetchValidCode(imageCaptcha: String? = null) {
        // Captured once so the request and the image-captcha event use the same number.
        val mobileTrim = mobileTrim
        if (!mobileTrim.isMobile()) {
            toast("请输入正确的手机号码")
            return
        }
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            stopCountDown()
            showError(throwable)
            when {
                throwable is ServerCodeError && throwable.code == "408" -> {
                    // Code 408 asks the screen to show an image captcha for this mobile and code
                    // type.
                    showImageCaptchaEvent.value = Event(Triple(true, mobileTrim, "UNIFIEDLOGIN"))
                }
                throwable is ServerCodeError && throwable.code == "407" -> {
                    //图形验证码出错需要重新获取
                    refreshImageCaptchaEvent.value = Event(Unit)
                    toast("图形验证码错误，请重新输入")
                }
                else -> {
                    defaultHandle(throwable)
                }
            }
        }) {
            showLoading("正在发送验证码...")
            // The countdown starts before the request so resend is blocked at once; the error
            // handler stops it if sending fails.
            startCountDown()
            val sessionId = LoginService.fetchVerifyCode(
                codeType = "UNIFIEDLOGIN",
                mobile = mobileTrim,
                imageCaptcha = imageCaptcha,
                ticket = verifyForCaptchaData?.ticket,
                randstr = verifyForCaptchaData?.randstr
            )
            // Captcha data is single-use, so a later request starts without it.
            updateVerifyForCaptchaData(null)
            this@LoginViewModel.sessionId = sessionId
            hideLoading()
            toast("验证码已发送")
        }
    }

    internal var sessionId: String? = null

    private fun startCountDown() {
        countDownTimer?.cancel()
        // Runs for 30000 ms with 1000 ms ticks; integer division turns 29999 ms left into 29.
        // onFinish sets 0.
        countDownTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                _countDownSeconds.setValueIfNew((millisUntilFinished / 1000).toInt())
            }

            override fun onFinish() {
                _countDownSeconds.setValueIfNew(0)
            }
        }
        countDownTimer?.start()
    }

    internal fun stopCountDown() {
        countDownTimer?.cancel()
        // Resetting to 0 marks the countdown idle, even if no timer was running.
        _countDownSeconds.setValueIfNew(0)
    }

    /**
     * Mirrors loginByOneKey: null arguments are sent as empty strings, success records JIGUANG and
     * sets the ever-used flag, and code 426 opens the register prompt.
     */
    fun registerByOneKey(token: String?, tra: String?, appid: String?) {
        uiScope.launch(CoroutineExceptionHandler { _, throwable ->
            showError(throwable)
            if (throwable is ServerCodeError && throwable.code == "426") {
                eventAlertToRegister.value = Event(Pair(throwable.message ?: "", null))
            } else {
                throwable.toast()
            }
        }) {
            showLoading("正在注册...")
            val loginBean = LoginService.registerByOneKey(token.orEmpty(), tra.orEmpty(), appid.orEmpty())
            hideLoading()
            onLoginSuccess(loginBean, LoginType.JIGUANG)
            AppPref.putBoolean(KEY_EVER_USE_ONE_KEY_LOGIN, true)
        }
    }


}
