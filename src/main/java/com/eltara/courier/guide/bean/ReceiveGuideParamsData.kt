/*
 * Holds a user's guide progress flags as a serializable data object, and turns the integer codes
 * for the login VIP reward, the first order and the printer task into yes/no checks and status
 * labels.
 */
package com.eltara.courier.guide.bean

import java.io.Serializable

data class ReceiveGuideParamsData(
    var isInviter: Int = 0,
    var newUser: Int = 0,
    var elecSetUp: Int = 0,
    var priceSetup: Int = 0,
    var img: String = "",
    var loginDays: Int = 0,
    var loginVipGive: Int = 0,  // 1：可领 2：已领
    var loginVipGiveBD: Int = 0, // 15：已领
    var firstOrder: Int = 0, // 0 去完成  1：去领取  2：已领取
    var cainiaoPrinterTask: Int = 0
) : Serializable {

    companion object {
        const val REWARD_REASON_LOGIN = "loginVipGive"
        const val REWARD_REASON_ORDER = "firstOrder"
    }

    /**
     * True only when cainiaoPrinterTask is exactly 1, so the default 0 and any other code count as
     * not received.
     */
    fun hasGotCNGift(): Boolean {
        return cainiaoPrinterTask == 1
    }

    fun hasGotLoginVipGiveReward(): Boolean {
        return loginVipGive == 2
    }

    /**
     * 是否显示可领取图标
     */
    fun showLoginVipRewardEnable(): Boolean {
        return loginVipGive == 1
    }

    fun hasGotFirstOrderReward(): Boolean {
        return firstOrder == 2
    }

    /**
     * 是否显示可领取图标
     */
    fun showFirstOrderRewardEnable(): Boolean {
        return firstOrder == 1
    }

    fun hasFinishedFirstOrder(): Boolean {
        // The first order counts as done when it is claimable (1) or already claimed (2).
        return firstOrder == 2 || firstOrder == 1
    }

    fun getLoginVipGiveStatusText(): String {
        // The label reads only loginVipGiveBD: 15 gives the claimed text, and any other value,
        // including the default 0, gives the pending text.
        when (loginVipGiveBD) {
            15 -> {
                return "已领取"
            }
            else -> {
                return "待领取"
            }
        }
    }


    fun getFirstOrderStatusText(): String {
        when (firstOrder) {
            0 -> {
                return "去完成"
            }
            1 -> {
                return "去领取"
            }
        }
        // Reached for every firstOrder other than 0 and 1, so 2 or any unexpected code shows the
        // claimed label.
        return "已领取"
    }

}
