/*
 * Holds one courier's join application as a serializable bean and turns its raw fields into yes/no
 * answers for the screens that read it. Most flags are Ints where only the value 1 means yes. The
 * status checks compare nullable enums, so a null status makes each of them false. Counter pairs
 * give the remaining edit allowances, and dispatchStatus drives the open, pause and close checks.
 */
package com.eltara.courier.pdo.model.vo

import com.eltara.courier.pdo.model.entity.ApplyStatus
import com.eltara.courier.pdo.model.entity.TestStatus
import com.eltara.util.StringUtils

import java.io.Serializable
import java.util.Calendar
import java.util.Date

/**
 * 加盟详情数据结构
 *
 */
class ApplyDetail : Serializable {
    /** 提交申请后 操作一次+1  */
    var stUpdCount = 0
    /**
     * Upper bound for stUpdCount; timeModifyRemainCount and canModifyTime both compare against it.
     */
    var maxStUpdCount = 0
    /**
     * Brand edits used so far, paired with maxSkUpdCount in the same way as the service time
     * counters.
     */
    var skUpdCount = 0
    var maxSkUpdCount = 0

    /** 申请状态 */
    var status: ApplyStatus? = null
    var id: Long = 0
    var auth = 0

    // 0-no 1-yes
    var preSigned = 0 //已被预约
    var alive = 0 //已被加盟
    /**
     * isRangeSet treats any positive count as set, so 0 or a negative value reads as not set.
     */
    var areas = 0 //可服务寄件范围数量
    var supKuaidiCom = 0 //可支持的品牌数

    var serviceTime: String? = null
    var mobileBak: String? = null
    var nightService //是否支持夜间配送，1为支持
            = 0
    var nightServiceFee //夜间配送费
            : String? = null
    var nightServiceFeePct //夜间配送费比例
            : String? = null
    var todaySent = 0 //支持当天发货
    var readPriceStatus: String? = null //读取价格状态，PASS表示已完成
    var rejectMsg: String? = null
    /**
     * Only the value 1 is interpreted, by isRangeNotGood, as a rejected range.
     */
    var rejectType = 0
    var lastStatus: ApplyStatus? = null
    var lastAuditTime: Date? = null
    var created: Date? = null
        private set

    /**
     * 1时弹出范围未通过提示
     */
    var popAreaUnpass = 0

    var testStatus: TestStatus? = null
    var earnestStatus: EarnestStatus? = null

    /** 0、未开启 1、已开启 2、已暂停 4、已封禁  */
    var dispatchStatus = 0


    val setRangeCount: Int
        get() = areas

    val brandCount: Int
        get() = supKuaidiCom

    fun getMobile(): String? {
        return mobileBak
    }

    val failReason: String?
        get() = rejectMsg

    fun getDarkFee(): String {
        // The !! throws NullPointerException when nightServiceFee is null, so callers must check
        // first.
        return nightServiceFee!!
    }

    fun getDarkFeePct(): String? {
        return nightServiceFeePct
    }

    val timeModifyRemainCount: Int
        get() = maxStUpdCount - stUpdCount

    val brandModifyRemainCount: Int
        get() = maxSkUpdCount - skUpdCount

    /**是否已缴纳保证金*/
    fun isDepositPayed(): Boolean {
        return EarnestStatus.PAYED == earnestStatus
    }

    fun isPreSigned(): Boolean {
        return preSigned == 1
    }

    fun isNotApply(): Boolean {
        return ApplyStatus.PRESAVE == status
    }

    fun isAuditing(): Boolean {
        return ApplyStatus.AUDITING == status
    }

    fun isPass(): Boolean {
        return ApplyStatus.PASS == status
    }

    fun isUnPass(): Boolean {
        return ApplyStatus.UNPASS == status
    }

    /** 如果报名失败，根据rejectType值显示对应的原因  */
    fun isApplyFailed(): Boolean {
        return ApplyStatus.UNPASS == status
    }

    fun isRangeNotGood(): Boolean {
        return rejectType == 1
    }

    fun isRangeChecking(): Boolean {
        // Reads lastStatus rather than status, so it can disagree with isAuditing on the same
        // object.
        return ApplyStatus.AUDITING == lastStatus
    }

    fun canModifyRange(): Boolean {
        // With no recorded audit time, modification is allowed at once.
        val lastAuditTime = lastAuditTime ?: return true
        val instance = Calendar.getInstance()
        instance.time = lastAuditTime
        // Calendar clamps to the month's last day, so an audit on Jan 31 unlocks only after Feb 28
        // or 29, strictly later.
        instance.add(Calendar.MONTH, 1)
        val time = instance.time
        return System.currentTimeMillis() > time.time
    }
    fun canModifyBrand() :Boolean{
        return skUpdCount < maxSkUpdCount
    }

    fun canModifyTime() :Boolean{
        return stUpdCount < maxStUpdCount
    }

    fun needShowRangeFailDialog() :Boolean{
        return popAreaUnpass == 1
    }

    /**夜间配送*/
    fun isNightServiceOpen(): Boolean {
        return nightService == 1
    }

    /**当天发件当天配*/
    fun isSendTodayOpen(): Boolean {
        return todaySent == 1
    }

    fun isServiceStandardComplete(): Boolean {
        return TestStatus.PASS == testStatus
    }

    fun isPriceComplete(): Boolean {
        // Case-sensitive exact match; a null or lower-case value gives false.
        return "PASS" == readPriceStatus
    }

    fun isRangeSet(): Boolean {
        return areas > 0
    }

    fun isBrandSet(): Boolean {
        return supKuaidiCom > 0
    }

    fun isServiceTimeSet(): Boolean {
        return StringUtils.hasValue(serviceTime)
    }

    fun isMobileSet():Boolean{
        return StringUtils.hasValue(mobileBak)
    }





    /** 未开启  */
    fun isNotOpen(): Boolean {
        return dispatchStatus == 0
    }

    /** 已暂停  */
    fun isPaused(): Boolean {
        return dispatchStatus == 2
    }

    /** 已开启  */
    fun isOpened(): Boolean {
        return dispatchStatus == 1
    }

    /** 已封禁  */
    fun isForbidden(): Boolean {
        return dispatchStatus == 4
    }

    /** 能否关闭直营点  */
    fun canClose(): Boolean {
        // True for open (1) and paused (2), and also for any unlisted code such as 3.
        return dispatchStatus != 4 && dispatchStatus != 0
    }

}
