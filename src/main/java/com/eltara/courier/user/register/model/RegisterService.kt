/*
 * Wraps RegisterApi in suspend functions that run each request on Dispatchers.IO and pass each
 * response through an error check before returning it. A session id given to validateCode or
 * register is sent as an MKTID cookie. register also unpacks WEIXIN binding data from a JSON
 * string into optional form fields.
 */
package com.eltara.courier.user.register.model

import com.dornemex.mylibrary.data.LoginBean
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.user.login.model.BindType
import com.eltara.courier.user.login.model.checkError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class RegisterService {
    companion object {
        /**
         * Created once, when the companion object is first used, and shared by every call.
         */
        private val API = ApiService.create("https://cc.example", RegisterApi::class.java)

        suspend fun fetchVerifyCode(
            mobile: String,
            gifCode: String? = null
        ): ApiDataResult = withContext(Dispatchers.IO) {
            // The code type APPLYMARKET and shortcode "true" are fixed here, so callers only
            // choose mobile and gifCode.
            API.fetchValidCode("APPLYMARKET", mobile, "true", gifCode).checkOrThrow()
        }

        suspend fun validateCode(
            code: String,
            sessionId: String
        ): ApiDataResult = withContext(Dispatchers.IO) {
            // A sessionId of abc becomes the cookie string MKTID=abc.
            API.validateCode("APPLYMARKET", code, "MKTID=$sessionId").checkOrThrow()
        }

        suspend fun checkAuthCourier(
            mobile: String
        ) = withContext(Dispatchers.IO) {
            API.checkAuthCourier(mobile).checkOrThrow()
        }

        suspend fun register(
            mktName: String,
            mobile: String,
            kuaidiCom: String,
            addr: String,
            latitude: String,
            longitude: String,
            sessionId: String,
            bindType: String,
            bindParams: String,
        ): LoginBean = withContext(Dispatchers.IO) {
            // These stay null unless bindType equals WEIXIN's name and bindParams parses as a JSON
            // object. While null, they are left out of the form.
            var openId: String? = null
            var uid: String? = null
            var name: String? = null
            var iconUrl: String? = null
            if (bindType == BindType.WEIXIN.name) {
                try {
                    val jsonObject = JSONObject(bindParams)
                    // optString returns an empty string for a missing key, so a parsed object
                    // without openid sends an empty value instead of leaving the field out.
                    openId = jsonObject.optString("openid")
                    uid = jsonObject.optString("uid")
                    name = jsonObject.optString("name")
                    iconUrl = jsonObject.optString("iconurl")
                } catch (e: Throwable) {
                    // Malformed bindParams is only logged, and registration still proceeds with
                    // all four fields null.
                    e.printStackTrace()
                }
            }
            // The courier type, no visit service and the 8:30-18:30 service time are fixed for
            // every registration.
            API.register(
                "MKTID=$sessionId", mktName, mobile, manaType = "COURIER", kuaidicom = kuaidiCom, addr = addr,
                visitService = 0, serviceTime = "8:30-18:30",
                latitude = latitude, longitude = longitude,
                bindType = bindType,
                openid = openId, unionid = uid, nickname = name, img = iconUrl
            ).checkError()
        }
    }
}
