/*
 * Gson model of the warning settings, read by PreWarningSettingActivity.showSetting. Each switch
 * is read from its plain name or from an "is"-prefixed alternate.
 */
package com.eltara.courier.market.warning.model

import com.google.gson.annotations.SerializedName

/**
 * The courier's warning settings: each warning type switched on or off with its threshold, the
 * channels the warnings go out on (app, SMS, WeChat) and the mobile number SMS warnings go to.
 */
class WarningSetting {
    /**
     * Gson reads either the value name or any alternate, and always writes the value name, so
     * "forgetPrint" is what gets sent.
     */
    @SerializedName(value = "forgetPrint", alternate = ["isForgetPrint"])
    var isForgetPrint: Boolean = false
    @SerializedName(value = "notGot", alternate = ["isNotGot"])
    var isNotGot: Boolean = false
    @SerializedName(value = "transNotUpdate", alternate = ["isTransNotUpdate"])
    var isTransNotUpdate: Boolean = false
    @SerializedName(value = "ret", alternate = ["isRet"])
    var isRet: Boolean = false
    @SerializedName(value = "checkTimeout", alternate = ["isCheckTimeout"])
    var isCheckTimeout: Boolean = false
    @SerializedName(value = "notSign", alternate = ["isNotSign"])
    var isNotSign: Boolean = false
    @SerializedName(value = "unpaid", alternate = ["isUnpaid"])
    var isUnpaid: Boolean = false

    @SerializedName(value = "appPush", alternate = ["isAppPush"])
    var isAppPush: Boolean = false
    @SerializedName(value = "smsPush", alternate = ["isSmsPush"])
    var isSmsPush: Boolean = false
    /**
     * WeChat push also accepts "wXPush", a third spelling.
     */
    @SerializedName(value = "wxPush", alternate = ["isWXPush", "wXPush"])
    var isWXPush: Boolean = false

    /**
     * The thresholds have no annotation, so their JSON keys are the field names. As shown on
     * screen, print and unpaid are an hour of the day and the rest are hours.
     */
    var forgetPrintTime: Int = 0
    var notGotTime: Int = 0
    var transNotUpdateTime: Int = 0
    var checkTimeoutTime: Int = 0
    var notSignTime: Int = 0
    var unpaidTime: Int = 0

    /**
     * Number that SMS warnings go to; null is shown as an empty text.
     */
    var phoneNumber: String? = null
}
