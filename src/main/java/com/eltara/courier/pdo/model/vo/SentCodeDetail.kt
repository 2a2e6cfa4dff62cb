package com.eltara.courier.pdo.model.vo

/**
 * cashback is a string in fen, so "300" is 3.00 yuan.
 */
data class SentCodeDetail(
    //1：已开通；-1,：未开通
    val isActive: Int,
    //""/null 表示没开通，1表示开启并正在休眠，2表示开启且没有休眠
    val dispatchStatus: Int,
    //返现了多少钱，以分为单位
    val cashback: String,
    //已经成功返现多少个单子
    val cashbackCount: Int,
    //发送码开通趟数
    val dispatchCardStatus: Int,
    //营销分享
    val dispatchInviteShareTitle: String?,
    //营销分享
    val dispatchInviteSharePic: String?,
    //营销分享
    val dispatchInviteShareUrl: String?
)
