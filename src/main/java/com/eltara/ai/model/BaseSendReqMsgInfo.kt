/*
 * Builds the shared header fields for outgoing request messages: fixed API version, platform and
 * app id, plus openid, userid, token, tra, nonce and timestamp taken from login data, device info
 * and the clock. All of these are read once, when an instance is constructed. Subclasses override
 * msgid, msgtype and msgDesc, which default to empty strings.
 */
package com.eltara.ai.model

import com.eltara.ai.utils.NonceGenerate
import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.api.old.MobileInfos
import com.eltara.courier.pojo.login.LoginData

/**
 * Because nonce and timestamp are fixed at construction, reusing one instance resends the same
 * values. Building a new instance per request gets a fresh nonce and the current login token.
 */
open class BaseSendReqMsgInfo {
    // 服务器接口API版本号，当前版本是固定值：0
     var apiversion: String = "0"

    //以固定字符串”Android“上传
    var platform: String = "Android"

    //appId，接口入参必填，同消息流水
    var appid: String = "com.eltara.courier"

    // 当前app用户的openid，同消息流水
    var openid: String? = LoginData.getInstance().loginData.userId.toString()

    // 当前app用户的userid，同消息流水
    var userid: String? = LoginData.getInstance().loginData.userId.toString()

    // 当前app客户端用户的tra唯一编号，同消息流水
    var tra: String? = MobileInfos.getTra(BaseApplication.get())

    // 请求时会话id，随机字符串，同消息流水
    var nonce: String? = NonceGenerate.generateNonceStr()

    // app版本号，同消息流水
    var versionCode: String = "8405"

    // 当前客户端的操作系统版本，同消息流水
    var os_version: String = "8.4.5"

    // 接口token，网关低安全强度加密签名，同消息流水
    var token: String? = LoginData.getInstance().loginData.token

    //消息时间戳
    var timestamp: String = System.currentTimeMillis().toString()

    //消息id
    open var msgid: String = ""

    //消息类型 （TEXT----》表示文本信息）
    open var msgtype: String = ""

    //本地扩展字段 如：（getLocation---》表示获取用户所在坐标信息）
    open var msgDesc: String = ""
}
