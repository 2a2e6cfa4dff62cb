package com.eltara.courier.brand.bean

import java.io.Serializable

/**
 * 员工共享
 */
data class WorkerEleBillShareData(var userId:Long = 0, var comList: ArrayList<String>?):
    Serializable
