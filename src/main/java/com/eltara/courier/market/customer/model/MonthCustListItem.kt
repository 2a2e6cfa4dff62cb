/*
 * Gson model of a monthly customer row. The status checks compare the status text against
 * MonthCustomer's constants. The text getters build the row's labels from the counts.
 * changeToOldData copies the fields the detail screen needs into a MonthCustomer.
 */
package com.eltara.courier.market.customer.model

import com.eltara.courier.mine.bean.MonthCustomer

/**
 * One agreement (monthly) customer of the customer lists, as the server sends it; filled by Gson
 * or field by field from the JSON answer.
 */
class MonthCustListItem {
    @JvmField var id: Long = 0
    @JvmField var name: String? = null
    @JvmField var contact: String? = null
    @JvmField var no: String? = null
    /** ACTIVE, SLEEP (not yet accepted by the customer) or DELETE (stopped). */
    @JvmField var status: String? = null
    @JvmField var product: String? = null
    @JvmField var displayBill: Boolean = false
    @JvmField var needmktelec: String? = null
    @JvmField var url: String? = null
    @JvmField var params: String? = null
    @JvmField var waitBuild: Int = 0
    @JvmField var waitPay: Int = 0
    @JvmField var monthOrderCount: Int = 0
    @JvmField var person: String? = null
    @JvmField var workerId: Long = 0

    /**
     * Each status check is a plain string comparison, so a null or unknown status makes all three
     * false.
     */
    val isActive: Boolean
        get() = MonthCustomer.STATUS_ACTIVE == status

    /**
     * isSleep compares against MonthCustomer.STATUS_CAN_NOT_USE, and isDelete against
     * STATUS_PAUSE.
     */
    val isSleep: Boolean
        get() = MonthCustomer.STATUS_CAN_NOT_USE == status

    val isDelete: Boolean
        get() = MonthCustomer.STATUS_PAUSE == status

    val isShowContact: Boolean
        get() = !contact.isNullOrEmpty()

    /** The customer number and this month's order count, shown on the right of the row. */
    val rightAndOrderCountText: String?
        get() {
            // no "A12" with 5 orders gives "编号：A12  本月单量：5"; an empty or null no gives "本月单量：5",
            // so the result is never null.
            val number = if (no.isNullOrEmpty()) "" else "编号：$no  "
            return "${number}本月单量：$monthOrderCount"
        }

    /**
     * waitBuild 3 gives "未生成账单（3）"; waitPay fills the other label the same way.
     */
    val notGenerateBillText: CharSequence
        get() = "未生成账单（$waitBuild）"

    val alreadyGenerateBillText: CharSequence
        get() = "待支付账单（$waitPay）"

    /** Enterprise only when the product is exactly "ENT". */
    fun checkIsEnterprise(): Boolean = "ENT" == product

    /** The same customer in the form the customer detail screen takes. */
    fun changeToOldData(): MonthCustomer = MonthCustomer().also {
        it.id = id
        it.name = name
        it.contact = contact
        it.no = no
        it.status = status
        it.product = product
        it.needmktelec = needmktelec
        it.url = url
        it.params = params
        it.waitBuildCount = waitBuild
        it.waitPayCount = waitPay
    }
}
