/*
 * Wraps the login module's remote calls and the local record of past logins in one static service,
 * so each suspend function runs its request on the IO dispatcher and hands back a parsed result.
 * Every login path builds a JSON body with location fields, sends it with device identifiers,
 * checks the reply and then records the user in the local database through saveLogUser. Some login
 * bodies carry a signature from generateSign. updateLoginInfo and queryLoginInfo refresh the
 * shared LoginData singleton from the server. The API proxy is created once in the companion
 * object and shared by all calls.
 */
package com.eltara.module_login_api.api

import com.eltara.courier.amap.locate.Location
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.api.old.MobileInfos
import com.eltara.courier.base.arch.getApiResult
import com.eltara.courier.base.error.EmptyDataError
import com.eltara.courier.base.error.ServerCodeError
import com.eltara.courier.base.ext.encode
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.db.room.CourierDatabase
import com.eltara.courier.db.room.entity.LoginUser
import com.eltara.courier.pojo.login.LoginBean
import com.eltara.courier.pojo.login.LoginData
import com.eltara.module_login_api.model.LoginType
import com.eltara.module_login_api.model.RoleType
import com.eltara.util.ContextUtils
import com.eltara.util.MD5
import org.json.JSONObject
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 登录相关接口
 */
class LoginService {

    companion object {

        /**
         * Created lazily on first access to the companion, against base URL C, and reused by every
         * method below.
         */
        private val API = ApiService.create(ApiService.HTTP_BASE_URL_C, LoginApi::class.java)

        /** 获取验证码 */
        suspend fun fetchVerifyCode(
            codeType: String, mobile: String,
            imageCaptcha: String? = null,
            ticket: String? = null,
            randstr: String? = null
        ): String = withContext(Dispatchers.IO) {
            // Returns the server's message text, or an empty string when the checked reply has no
            // message; a failed check throws before this point.
            API.fetchValidCode(codeType, mobile, "true", imageCaptcha, ticket, randstr).checkOrThrow().message ?: ""
        }

        /** 验证码登录 */
        suspend fun loginByCode(
            mobile: String, code: String, sessionId: String, location: Location? = null
        ): LoginBean = withContext(Dispatchers.IO) {
            // Coordinates are converted to WGS84 before sending; with no location, longitude,
            // latitude and addr all go into the body as null.
            val wgs84 = location?.getWGSLngLat()
            // Unlike V2 and the other login types, this body carries no sign field; the session id
            // is sent as a market id header value with a MKTID= prefix.
            API.login(
                // 验证码登录
                body = mapOf(
                    "loginType" to LoginType.VALICODE,
                    "mobile" to mobile,
                    "valicode" to code,
                    // 定位信息
                    "longitude" to wgs84?.gpsLongitude,
                    "latitude" to wgs84?.gpsLatitude,
                    "addr" to location?.getAddress()
                ).toJson(),
                marketId = "MKTID=$sessionId",
                androidId = MobileInfos.getAndroidId(ContextUtils.getContext()),
                serialNumber = MobileInfos.getSerialNumber()
            ).checkError()
                .also {
                    // Runs only after checkError returns, so a rejected login is never written to
                    // the local user table.
                    saveLogUser(it)
                }
        }

        /** 验证码登录V2 */
        suspend fun loginByCodeV2(
            mobile: String, code: String, sessionId: String, location: Location? = null
        ): LoginBean = withContext(Dispatchers.IO) {
            val wgs84 = location?.getWGSLngLat()
            // Same as loginByCode except for the literal login type and the added sign, which is
            // derived from the device tra value and the app version name.
            API.login(
                // 验证码登录
                body = mapOf(
                    "loginType" to "VALICODEV2",
                    "mobile" to mobile,
                    "valicode" to code,
                    // 定位信息
                    "longitude" to wgs84?.gpsLongitude,
                    "latitude" to wgs84?.gpsLatitude,
                    "addr" to location?.getAddress(),
                    "sign" to generateSign()
                ).toJson(),
                marketId = "MKTID=$sessionId",
                androidId = MobileInfos.getAndroidId(ContextUtils.getContext()),
                serialNumber = MobileInfos.getSerialNumber()
            ).checkError()
                .also {
                    saveLogUser(it)
                }
        }

        /** 密码登录 */
        suspend fun loginByPwd(
            mobile: String, pwd: String, location: Location? = null
        ): LoginBean = withContext(Dispatchers.IO) {
            val wgs84 = location?.getWGSLngLat()
            // Password login sends no marketId, so it does not depend on an image or session flow.
            API.login(
                // 密码登录
                mapOf(
                    "loginType" to LoginType.PWD,
                    "mobile" to mobile,
                    "password" to pwd,
                    // 定位信息
                    "longitude" to wgs84?.gpsLongitude,
                    "latitude" to wgs84?.gpsLatitude,
                    "addr" to location?.getAddress(),
                    "sign" to generateSign()
                ).toJson(),
                androidId = MobileInfos.getAndroidId(ContextUtils.getContext()),
                serialNumber = MobileInfos.getSerialNumber()
            ).checkError()
                .also {
                    saveLogUser(it)
                }
        }

        /** 一键登录 */
        suspend fun loginByOneKey(token: String, location: Location? = null): LoginBean =
            withContext(Dispatchers.IO) {
                val wgs84 = location?.getWGSLngLat()
                // The token is passed through encode before sending, and tra is sent beside the
                // sign that is built from the same tra value.
                API.login(
                    // 极光登录
                    body = mapOf(
                        "loginType" to LoginType.JIGUANG,
                        // 极光登录token
                        "mobileToken" to token.encode(),
                        "tra" to MobileInfos.getTra(BaseApplication.get()),
                        // 定位信息
                        "longitude" to wgs84?.gpsLongitude,
                        "latitude" to wgs84?.gpsLatitude,
                        "addr" to location?.getAddress(),
                        "sign" to generateSign()
                    ).toJson(),
                    androidId = MobileInfos.getAndroidId(ContextUtils.getContext()),
                    serialNumber = MobileInfos.getSerialNumber()
                ).also {
                    // status 为 426 时，异常中带上返回的 mobile
                    if (it.status == "426") {
                        // Status 426 is checked first so the thrown error carries the returned
                        // mobile instead of the message, letting the caller read the number from
                        // the exception.
                        throw ServerCodeError(it.status, it.mobile)
                    } else if (it.status != "200") {
                        // Any status other than 200 or 426 becomes an error with the server
                        // message; this replaces the checkError call used by the other logins.
                        throw ServerCodeError(it.status, it.message)
                    }
                    // Reached only on status 200, so the user is saved just as in the other login
                    // paths.
                    saveLogUser(it)
                }
            }

        /** 微信登录 */
        suspend fun loginByWeChat(
            openid: String, unionId: String, location: Location? = null
        ): LoginBean = withContext(Dispatchers.IO) {
            val wgs84 = location?.getWGSLngLat()
            API.login(
                // 微信登录
                body = mapOf(
                    "loginType" to LoginType.WEIXIN,
                    // 微信信息
                    "openid" to openid,
                    "unionid" to unionId,
                    // 定位信息
                    "longitude" to wgs84?.gpsLongitude,
                    "latitude" to wgs84?.gpsLatitude,
                    "addr" to location?.getAddress(),
                    "sign" to generateSign()
                ).toJson(),
                androidId = MobileInfos.getAndroidId(ContextUtils.getContext()),
                serialNumber = MobileInfos.getSerialNumber()
            ).checkError().also {
                saveLogUser(it)
            }
        }


        /**
         * Binds a WeChat account to a mobile number; the SDK keys name and iconurl are renamed to
         * nickname and img, and a key missing from wxParams is sent as null. The result is not
         * saved locally.
         */
        suspend fun wxBindMobile(
            mobile: String, code: String, wxParams: Map<String, String>, sessionId: String
        ): LoginBean = withContext(Dispatchers.IO) {
            API.unifiedBind(
                body = mapOf(
                    "bindType" to "WEIXIN",
                    "mobile" to mobile,
                    "valicode" to code,
                    "openid" to wxParams["openid"],
                    "unionid" to wxParams["unionid"],
                    "nickname" to wxParams["name"],
                    "img" to wxParams["iconurl"]
                ).toJson(),
                marketId = "MKTID=$sessionId"
            ).checkError()
        }

        suspend fun validateCode(
            code: String, sessionId: String, bindType: String, bindParams: String?
        ) = withContext(Dispatchers.IO) {
            // All four stay null unless the bind type is WEIXIN and params were given, so other
            // bind types send no WeChat fields.
            var openid: String? = null
            var unionId: String? = null
            var nickname: String? = null
            var iconUrl: String? = null
            // 微信绑定时从参数中取出微信信息
            if (bindType == "WEIXIN" && bindParams != null) {
                try {
                    // optString yields an empty string for a missing key, so a valid but partial
                    // JSON sends empty values; unparsable JSON is caught and leaves every field
                    // null.
                    val json = JSONObject(bindParams)
                    openid = json.optString("openid")
                    unionId = json.optString("unionid")
                    nickname = json.optString("name")
                    iconUrl = json.optString("iconurl")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // The business type is fixed to APPLYMARKET, and the device identifiers are sent as in
            // the login calls.
            API.validateCode(
                businessType = "APPLYMARKET",
                code = code,
                marketId = "MKTID=$sessionId",
                bindingType = bindType,
                openId = openid,
                unionId = unionId,
                nickname = nickname,
                img = iconUrl,
                androidId = MobileInfos.getAndroidId(ContextUtils.getContext()),
                serialNumber = MobileInfos.getSerialNumber()
            ).checkError()
        }


        /** 一键注册 */
        suspend fun registerByOneKey(mobileToken: String, tra: String, appId: String) =
            withContext(Dispatchers.IO) {
                API.registerByOnekey(mobileToken, tra = tra, appId = appId).checkError()
            }

        /** 更新用户登录资料 */
        fun updateLoginInfo() {
            // Fire-and-forget: the caller gets no result, and any failure in either request is
            // only printed by the handler instead of crashing.
            GlobalScope.launch(CoroutineExceptionHandler { _, throwable ->
                throwable.printStackTrace()
            }) {
                withContext(Dispatchers.IO) {
                    LoginData.getInstance().let {
                        // The first response is parsed into the singleton before the second
                        // request, so if findWorkerAndMkt fails or returns no data, the refreshed
                        // login data still stands.
                        it.parseLoginBean(
                            API.updateLoginInfo()
                        )
                        val result = API.findWorkerAndMkt().data ?: return@withContext
                        val loginBean = LoginData.getInstance().loginData
                        // A blank or missing working mobile keeps the current phone rather than
                        // clearing it.
                        result.worker?.workingmobile?.takeIf { it.isNotBlank() }?.let {
                            loginBean.phone = it
                        }
                        result.mktInfo?.let {
                            val mktInfo = loginBean.mktInfo
                            // These three fields are copied as given, so null values from the
                            // server overwrite the stored ones.
                            mktInfo.phone = it.phone
                            mktInfo.address = it.address
                            mktInfo.defaultAddr = it.defaultAddr
                            loginBean.mktInfo = mktInfo
                        }
                        // The edited bean is assigned back so the singleton receives it through
                        // its setter.
                        LoginData.getInstance().loginData = loginBean
                    }
                }
            }
        }

        suspend fun findWorkerAndMkt() = withContext(Dispatchers.IO) {
            // Returns the data field as is, which may be null; no status check is made here.
            API.findWorkerAndMkt().data
        }

        /**
         * Suspending form of the first half of updateLoginInfo: failures reach the caller and the
         * worker and market step is skipped.
         */
        suspend fun queryLoginInfo() {
            withContext(Dispatchers.IO) {
                LoginData.getInstance().let {
                    it.parseLoginBean(
                        API.updateLoginInfo()
                    )
                }
            }
        }

        suspend fun getCompanyBrand() =
            withContext(Dispatchers.IO) {
                API.getCompanyBrand().getDataOrThrow()
            }

        suspend fun updateRoleType(
            roleTpe: RoleType, kuaidiCom: String = ""
        ) = withContext(Dispatchers.IO) {
            // The check must pass before the role name is returned, so a failed update throws and
            // returns nothing.
            API.updateRoleType("ROLETYPE", roleTpe.name, kuaidiCom).checkOrThrow()
            roleTpe.name
        }

        suspend fun getProtocol() = withContext(Dispatchers.IO) {
            // A successful reply with no data is still treated as an error through EmptyDataError.
            API.getProtocol().getApiResult()
                .getDataOrThrow() ?: throw EmptyDataError()
        }

        suspend fun getAgreement() = withContext(Dispatchers.IO) {
            API.getAgreement().getApiResult().getDataOrThrow() ?: throw EmptyDataError()
        }

        suspend fun agreeProtocol() {
            withContext(Dispatchers.IO) {
                // Only the check matters; the reply's data is discarded.
                API.agreeProtocol().getApiResult().checkOrThrow()
            }
        }

        /**
         * 添加登入用户信息到数据表
         */
        private fun saveLogUser(loginResult: LoginBean) {
            // Insert failures are printed and swallowed so a database problem cannot fail a login
            // that the server accepted.
            try {
                // The current time is stored with phone and avatar, giving each saved login a
                // timestamp.
                LoginUser(
                    loginResult.phone,
                    loginResult.img,
                    System.currentTimeMillis()
                ).also {
                    CourierDatabase.getInstance().loginUserDao().insert(it)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /**
         * 查询上次登录用户列表
         */
        suspend fun loadAllLoginUser(): List<LoginUser> = withContext(Dispatchers.IO) {
            // Reads every stored login user on the IO dispatcher; the order is whatever the DAO's
            // selectAll returns.
            CourierDatabase.getInstance().loginUserDao().selectAll()
        }

        /**
         * 生成签名
         */
        private fun generateSign() = (MD5.encode(
            MobileInfos.getTra(BaseApplication.get()) + "SJDAPP" +
                    MobileInfos.getAppVersionName(BaseApplication.get())
        ).uppercase(Locale.getDefault()))
    }
}
