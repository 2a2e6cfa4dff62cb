package com.eltara.courier.pdo.model.vo

import java.util.Date

class SignInResult(
    //签到时间
    val signinTime: Date?,
    //当天接收的新单数量。
    val todaySignin: Int,
    //发送码状态; 0休眠（传0 为不签到） 1没有休眠（传0 签到不生效）
    val dispatchStatus: Int,
    //是否预签到(0:否 1:是)
    private val preSigned: Int
) {
    /**
     * Only the value 1 counts as pre-signed. Any other value counts as not pre-signed.
     */
    fun isPreSigned() = preSigned == 1
}
