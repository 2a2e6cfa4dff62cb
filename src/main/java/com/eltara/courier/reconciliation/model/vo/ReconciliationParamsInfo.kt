/*
 * Groups reconciliation settings: the free POS opening flag, the Android update prompt and link,
 * upgrade and sale state, and the rule count.
 */
package com.eltara.courier.reconciliation.model.vo

import java.io.Serializable

/**
 * bindingWorker is the only nullable Boolean, so null is a separate state from false.
 */
data class ReconciliationParamsInfo constructor(
    var staffBillFreeFlag: Int = 0, //是否支持免费开通POS 返回1时,走高级版开通商家，需做前端添加规则
    var androidVersionDesc: String? = "", //安卓新包本地更新提示语
    var androidDownloadUrl: String? = "", //apk下载地址
    var updated: Boolean = false, //是否升级
    var ordered: Boolean = false, //是否开通基础版售卖
    var ruleNum: Int = 0, //创建规则数量
    var bindingWorker: Boolean? = false, //快递员是否绑定过微信号
): Serializable
