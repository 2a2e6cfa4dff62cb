package com.eltara.courier.brand.bean

import java.io.Serializable

//快递公司|已用余额|剩余余额|用户id|状态
data class EleBillShareManageData(
    var kuaidiCom: String = "",
    var used: Int = 0,
    var rest: Long = 0,
    var userId: Long = 0,
    var status: Int = 0
) : Serializable
