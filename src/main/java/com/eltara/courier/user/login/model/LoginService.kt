/*
 * Wraps the courier login endpoints for the app. Each login variant builds a parameter map,
 * serializes it to JSON as the single reqparams field, and posts it through the shared API client
 * on the IO dispatcher. It then checks the returned status and records the phone and avatar in the
 * local Room table of recent users. The SMS-based calls pass the session id as an MKTID cookie so
 * the server can match the earlier code request. Failures other than the local save reach the
 * caller as ServerCodeError or network exceptions.
 */
package com.eltara.courier.user.login.model

import com.dornemex.mylibrary.data.LoginBean
import com.eltara.courier.base.error.ServerCodeError
import com.dornemex.mylibrary.api.MobileInfos
import com.dornemex.mylibrary.data.LoginData
import com.dornemex.mylibrary.util.MD5
import com.eltara.courier.CourierDatabase
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.ext.encode
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.tools.locate.Location
import com.eltara.courier.user.login.model.po.LoginUser
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * Treats any status other than the string "200" as a failure, e.g. status "500" throws
 * ServerCodeError("500", message). On success it returns the same bean so calls can chain.
 */
fun LoginBean.checkError(): LoginBean {
    if (status != "200") {
        throw ServerCodeError(status, message)
    }

    return this
}

class LoginService {
    companion object {
        /**
         * One Retrofit client serves every call below and is created once, when the companion is
         * first used.
         */
        internal val API = ApiService.create("https://cc.courier.example", LoginApi::class.java)

        //获取sign
        internal fun generateSign(): String {
            return MD5.encode(MobileInfos.getTra(BaseApplication.get()) + "SJDAPP" + MobileInfos.getAppVersionName(BaseApplication.get())).uppercase(Locale.getDefault())
        }

        /**
         *
         * 获取所有登录过的用户
         *
         */
        suspend fun loadAllLoginUser(): List<LoginUser> = withContext(Dispatchers.IO) {
            // Runs the Room query on the IO dispatcher; the DAO returns at most the three most
            // recent users.
            CourierDatabase.getInstance().loginUserDao().selectAll()
        }

        /**
         *
         * 保存登录用户
         *
         * @param loginResult
         */
        internal fun saveLogUser(loginResult: LoginBean) {
            // Errors while writing are only printed, so a failed local save never turns a
            // successful login into a failure.
            try {
                // The timestamp is the local clock at save time, not a server value.
                val user = LoginUser(loginResult.phone, loginResult.img, System.currentTimeMillis())
                CourierDatabase.getInstance().loginUserDao().insert(user)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /**
         *
         * 快递员登录接口
         *
         * @param mobile 手机号码
         * @param code 验证码
         * @param sessionId 会话id
         * @param location 定位信息
         */
        suspend fun loginByCode(mobile: String, code: String, sessionId: String, location: Location? = null) = withContext(Dispatchers.IO) {
            // Location is optional; when it is null, longitude, latitude and addr all go into the
            // map as null.
            val wgsLngLat = location?.getWGSLngLat()
            // Uses the LoginType enum value for loginType and adds no sign, whereas the V2 variant
            // sends the literal VALICODEV2 and a sign.
            LoginService.API.login(mapOf(
                    "loginType" to LoginType.VALICODE,
                    "mobile" to mobile,
                    "valicode" to code,
                    "longitude" to wgsLngLat?.gpsLongitude,
                    "latitude" to wgsLngLat?.gpsLatitude,
                    "addr" to location?.address
            ).toJson(), "MKTID=$sessionId").checkError().apply {
                // The user is saved only after checkError passes, so rejected logins are not
                // recorded.
                saveLogUser(this)
            }
        }

        /**
         * 通过验证码方式登录
         *
         * @param mobile 手机号
         * @param code 验证码
         * @param sessionId 会话id
         * @param location 当前定位信息
         */
        suspend fun loginByCodeV2(
                mobile: String,
                code: String,
                sessionId: String,
                location: Location? = null
        ): LoginBean = withContext(Dispatchers.IO) {
            val wgsLngLat = location?.getWGSLngLat()
            API.login(mapOf(
                    "loginType" to "VALICODEV2",
                    "mobile" to mobile,
                    "valicode" to code,
                    "longitude" to wgsLngLat?.gpsLongitude,
                    "latitude" to wgsLngLat?.gpsLatitude,
                    "addr" to location?.address,
                    "sign" to generateSign()
            ).toJson(), "MKTID=$sessionId").checkError().apply {
                saveLogUser(this)
            }
        }

        /**
         *
         * 快递员登录接口
         *
         * @param mobile 手机号码
         * @param pwd 密码
         * @param location 定位信息
         */
        suspend fun loginByPwd(mobile: String, pwd: String, location: Location? = null) = withContext(Dispatchers.IO) {
            val wgsLngLat = location?.getWGSLngLat()
            // No cookie is passed, so the header argument takes its null default.
            LoginService.API.login(mapOf(
                    "loginType" to LoginType.PWD,
                    "mobile" to mobile,
                    "password" to pwd,
                    "longitude" to wgsLngLat?.gpsLongitude,
                    "latitude" to wgsLngLat?.gpsLatitude,
                    "addr" to location?.address,
                    "sign" to generateSign()
            ).toJson()).checkError().apply {
                saveLogUser(this)
            }
        }


        /**
         * 通过极光一键登录
         *
         * @param token 一键登录token
         * @return [LoginBean]
         * @throws ServerCodeError
         */
        suspend fun loginByOneKey(token: String, location: Location? = null): LoginBean = withContext(Dispatchers.IO) {
            val wgsLngLat = location?.getWGSLngLat()
            LoginService.API.login(mapOf(
                    "loginType" to LoginType.JIGUANG,
                    "mobileToken" to token.encode(),
                    "tra" to MobileInfos.getTra(BaseApplication.get()),
                    "longitude" to wgsLngLat?.gpsLongitude,
                    "latitude" to wgsLngLat?.gpsLatitude,
                    "addr" to location?.address,
                    "sign" to generateSign()
            ).toJson()).also {
                // Status 426 is reported with the bean's mobile field as the error message instead
                // of message, so the caller can read that value from the exception. Any other
                // non-200 status behaves like checkError.
                if (it.status == "426") {
                    throw ServerCodeError(it.status, it.mobile)
                } else if (it.status != "200") {
                    throw ServerCodeError(it.status, it.message)
                }
            }.apply {
                saveLogUser(this)
            }
        }


        /**
         * 微信登录
         *
         * @param openid 微信openid
         * @param unionId 微信unionid
         */
        suspend fun loginByWeChat(openid: String, unionId: String, location: Location? = null) = withContext(Dispatchers.IO) {
            val wgsLngLat = location?.getWGSLngLat()
            API.login(mapOf(
                "loginType" to LoginType.WEIXIN,
                "openid" to openid,
                "unionid" to unionId,
                "longitude" to wgsLngLat?.gpsLongitude,
                "latitude" to wgsLngLat?.gpsLatitude,
                "addr" to location?.address,
                "sign" to generateSign()
            ).toJson()).checkError().apply {
                saveLogUser(this)
            }
        }


        /**
         *
         * 获取手机验证码
         *
         * @param codeType 获取验证码类型
         * @param mobile 手机号
         * @param imageCaptcha 图形验证码
         */
        suspend fun fetchVerifyCode(codeType: String, mobile: String, imageCaptcha: String? = null) = withContext(Dispatchers.IO) {
            API.getCode(codeType, mobile = mobile, imageCaptcha = imageCaptcha).checkOrThrow().message
        }


        /**
         * 第三方平台绑定手机号, 统一接口
         *
         * @param mobile 手机号
         * @param code 验证码
         * @param wxParams 第三方的参数列表; 需要包含 openid、uid、name、iconurl字段
         * @param sessionId 会话id
         */
        suspend fun wxBindMobile(
                mobile: String,
                code: String,
                wxParams: Map<String, String>,
                sessionId: String) = withContext(Dispatchers.IO) {
            // Maps the third-party keys to server names: uid becomes unionid, name becomes
            // nickname and iconurl becomes img. A missing key yields null in the JSON. Unlike the
            // logins, the bound user is not saved locally.
            API.unifiedBind(mapOf(
                    "bindType" to "WEIXIN",
                    "mobile" to mobile,
                    "valicode" to code,
                    "openid" to wxParams["openid"],
                    "unionid" to wxParams["uid"],
                    "nickname" to wxParams["name"],
                    "img" to wxParams["iconurl"]
            ).toJson(), "MKTID=$sessionId").checkError()
        }

        /**
         *
         * 重新获取登录信息
         *
         */
        fun updateLoginInfo() {
            // Fire-and-forget: the call returns at once and runs in GlobalScope, so it outlives
            // any caller, and the handler only prints exceptions.
            GlobalScope.launch(CoroutineExceptionHandler { _, ex -> ex.printStackTrace() }) {
                withContext(Dispatchers.IO) {
                    // The raw response string goes to LoginData for parsing; nothing checks its
                    // status here.
                    LoginData.getInstance().parseLoginBean(
                            LoginService.API.updateLoginInfo()
                    )
                }
            }
        }
    }
}
