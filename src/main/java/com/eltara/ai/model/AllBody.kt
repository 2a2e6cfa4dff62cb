/*
 * Serializable message body whose nullable, defaulted fields cover several payload kinds; helper
 * methods classify it by comparing reply_code or state with fixed strings.
 */
package com.eltara.ai.model

import java.io.Serializable

/**
 * Java serialization of an instance succeeds only if every nested object it holds is serializable
 * too.
 */
data class AllBody(
    var content: String? = "",
    var reply_code: String? = "",
    var num: String? = "",
    var comName: String? = "",
    var transStatusName: String? = "",
    var ftime: String? = "",
    var state: String? = "",
    var com: String? = "",
    //活动按钮事件key
    var eventKey: String? = null,

    //营销消息体Body
    var promptBody: PromptBody? = null,
    //营销消息对应头部content
    var headContent: String? = null,
    //营销消息对应尾部content
    var footContent: String? = null,
    var owner: OwnerInfo? = null,
    var headers: List<String>? = null,
    var columns: List<String>? = null,
    /**
     * 列表消息进度列表
     */
    var list: List<BrandData>? = null,
    // 隐私运单号取件码
    var order: PreOrder? = null,
    val buttons: List<PromptBodyButtons>? = null,
    //网页消息跳转路由
    var url: String? = null,
    val option: Int? = null,
    var display: String?= null,
    var sendtime:String?= null,
    /**
     * 隐私面单分享出去的视频url
     */
    val videourl: String?= null,
    var ext:OwnerLinkmanReqMsg?=null,
    var AddrList:List<AddressInfo>?=null,
) : Serializable {
     fun isTransCard(): Boolean {
         // Putting the literal first means a null reply_code gives false instead of throwing.
         return "trans_card".equals(reply_code)
    }

    fun isOnWay(): Boolean {
          // Only the exact string "0" counts; null, empty or any other state gives false.
          return "0".equals(state)
     }

    fun isTransCardNoresult(): Boolean{
          return "trans_card_noresult".equals(reply_code)
     }

}
