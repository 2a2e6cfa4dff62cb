/*
 * Holds one log record for UploadLogManager.uploadLog; all fields are mutable.
 */
package com.eltara.courier.base.log

import java.io.Serializable

/**
 * Every field defaults to an empty string except time and application, and time is read when the
 * object is built.
 */
data class UploadLogParamsData(
        var message: String? = "",
        var time: Long = System.currentTimeMillis(),
        var type: String? = "",  /*xhr*/
        var IP: String? = "", //ip
        var application: String? = "示例物流收件端—Android",
        var ua: String? = "", //user-agent
        var page: String? = "", //页面地址
        var uid: String? = "",//登陆日志上报
        var target: String? = "",//跳转地址
        var data: String? = "" //xhr log上报：请求参数／跳转参数
) : Serializable
