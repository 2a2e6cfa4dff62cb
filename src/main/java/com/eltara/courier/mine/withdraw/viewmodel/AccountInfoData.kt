package com.eltara.courier.mine.withdraw.viewmodel

import java.io.Serializable

/**
 * Description: 结算账户信息
 * object {
"accountType" : "WECHAT",
"account" : "姓名-xxxxx",           #账户信息（格式是：姓名-xxxxx）
"status" : "VALID/INVALID/DELETE", #账户状态
"subMchId" : "xxxxxxx",            #微信子商户号
"failReason" : "",                 #错误原因（微信子商户号创建失败原因）
"accountName" : "微信",             #账户名称
"accountIcon" : "http://xxxxxx.png"  #账户图标
}
 */
data class AccountInfoData(val accountType: String?, val account: String?, var status: String?, val subMchId: String?, val failReason: String?, val accountName: String?, var accountIcon: String?) : Serializable
