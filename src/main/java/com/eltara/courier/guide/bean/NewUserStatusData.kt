/*
 * Holds a serializable record of registration time, valid day count and new-user flag.
 */
package com.eltara.courier.guide.bean

import java.io.Serializable

data class NewUserStatusData(
    var registerTime: String? = "", //注册时间
    var validDayCount: Long = 0, //有效天数
    var isNewUser: Boolean = false
) : Serializable
