/*
 * Serializable value describing a shared waybill's name, company code, counts and content.
 */
package com.eltara.courier.ele.model

import java.io.Serializable

/**
 * 分享电子面单状态
 * shareType 为 1: 其他用户分享过来的电子面单
 */
data class EleBillShareStatus(
    val shareName:String?,
    val kuaidiCom:String?,
    val shareType:Int,
    val shareCount:Int,
    val leftCount:Int,
    val shareContent:String?
) :Serializable{
    /**
     * Computed from shareType on every read, not stored.
     */
    val isShareFromOther:Boolean
    get() = shareType == 1
}
