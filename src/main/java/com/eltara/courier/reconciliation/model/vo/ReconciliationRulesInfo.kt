package com.eltara.courier.reconciliation.model.vo

import java.io.Serializable
import java.util.ArrayList

/**
 * commissionValue is a percentage from 1 to 100, so 5.0 means five percent; Int flags use 0/1.
 */
data class ReconciliationRulesInfo constructor(
    var id: Long? = null, //规则id
    var ruleName: String? = "", //规则名称
    var workerList: ArrayList<ReconciliationEmployeeInfo>? = arrayListOf(), //员工信息集合
    var ruleModel: Int = 0, //模式显示 1：快 2：零担 3：大件
    var commissionPlan: Int = 0, //是否启用抽成  0：否 1：是
    var commissionValue: Double = 0.0, //抽成比例 1-100
    var useCash: Int = 0, //是否启用代收 0：否 1：是
    var modifyFreight: Int = 0, //是否允许员工修改运费 0：否 1：是
    var priceFlag: Boolean? = null, //是否打开收入统计 true：是，false：否
): Serializable
