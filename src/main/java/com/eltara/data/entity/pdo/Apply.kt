/*
 * Holds one application record as a plain mutable object: every field starts at 0 or null, so an
 * unset number cannot be told apart from a real zero. Test and earnest states use the nested
 * enums, while the review status stays a free String; each state has a separate display-name field
 * that nothing here fills in.
 */
package com.eltara.data.entity.pdo

class Apply {

    //保证金状态
    enum class EarnestStatus {
        /**
         * A null earnestStatus means no value was set, not WAITPAY.
         */
        WAITPAY, PAYED, REFUND
    }

    //考试状态
    enum class TestStatus {
        UNPASS, PASS
    }

    var id: Long = 0

//申请人
    var workerid: Long = 0

    var mktid: Long = 0

//申请人电话备份
    var mobileBak: String? = null

//提交日期
    var created: Long = 0

//审核状态
    var status: String? = null

    var auth: Int = 0

//最近审核时间
    var lastAuditTime: String? = null

//审核不通过原因
    var rejectMsg: String? = null

//审核不通过原因类型
    var rejectType: Int = 0

//申请的服务区域
    var areas: String? = null

//申请的服务区域名称
    var areasName: List<String>? = null

    //初始用户数
    var initCustCount: Int = 0

//初始用户揽件率
    var initGotRate: String? = null

    var stUpdCount: Int = 0

    var skUpdCount: Int = 0

    var supKuaidiCom: Int = 0

    var alive: Int = 0

    var popAreaUnpass: Int = 0

    //服务时间
    var serviceTime: String? = null

// 状态名称
    var statusName: String? = null

//考试状态
    var testStatus: TestStatus? = null

//考试状态名称
    var testStatusName: String? = null

//派件权限申请状态
    var dispatchStatus: Int = 0

//保证金状态
    var earnestStatus: EarnestStatus? = null

//保证金状态名称
    var earnestStatusName: String? = null

//上次状态
    var lastStatus: String? = null

//上次状态名称
    var lastStatusName: String? = null




}
