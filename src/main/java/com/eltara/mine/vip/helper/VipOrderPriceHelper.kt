/*
 * Prices a VIP shop item for the order screen and returns one PriceState with the amounts and
 * display texts. The base payable is the upgrade price when upgrading with a positive upgrade
 * price, otherwise the member price. Points come off that base at 10 points per yuan, floored to
 * 0.1 yuan and capped by shop.usedPoint. canUsePoints is public so callers can decide whether to
 * offer the points switch, and calculate applies the same rule to its own base.
 */
package com.eltara.mine.vip.helper

import android.text.SpannableStringBuilder
import com.eltara.courier.R
import com.eltara.courier.base.ext.getStringValue
import com.eltara.courier.pojo.login.LoginData
import com.eltara.mine.vip.model.VipShopData
import com.eltara.util.SpannableUtil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

object VipOrderPriceHelper {

    /**
     * Result of one calculate call: amounts are in yuan, points are counts, and the tip texts are
     * null when that tip should not be shown.
     */
    data class PriceState(
        val showFeeDetail: Boolean,
        val memberPrice: Double,
        val upgradeDeduct: Double,
        val pointDeduct: Double,
        val usedPoints: Long,
        val remainPoints: Long,
        val totalDeduct: Double,
        val payable: Double,
        val simpleTagText: String,
        val upgradeTipText: CharSequence?,
        val pointTipText: String?,
    )

    //region 公共入口
    fun calculate(shop: VipShopData, isUpgrade: Boolean, pointEnabled: Boolean): PriceState {
        val memberPrice = shop.androidPrice ?: 0.0
        val upgradePrice = shop.upgradePrice ?: 0.0
        /**
         * The upgrade deduct is the member price minus the upgrade price, floored at zero; for
         * example, 99 and 60 give 39.
         */
        val upgradeDeduct = if (isUpgrade && upgradePrice > 0) {
            max(memberPrice - upgradePrice, 0.0)
        } else {
            0.0
        }

        val basePayable = calcBasePayable(shop, isUpgrade)
        val showFeeDetail = upgradeDeduct > 0
        /**
         * Eligibility ignores the user's switch, so the fee detail still shows when points could
         * be used but are switched off; actual use below needs both to be true.
         */
        val pointEnabledFinal = canUsePoints(shop, isUpgrade, basePayable)
        val usedPoints = calcUsedPoints(shop, basePayable, pointEnabled && pointEnabledFinal)
        /**
         * Worked example: with a base of 60, 250 points held and the switch on, usedPoints is 250,
         * the deduct is 25.0, payable is 35.0 and the remainder is 0.
         */
        val pointDeduct = usedPoints / 10.0
        val payable = max(basePayable - pointDeduct, 0.0)
        val totalDeduct = upgradeDeduct + pointDeduct
        val showFeeDetailFinal = showFeeDetail || pointEnabledFinal
        val remain = max(shop.usedPoint - usedPoints, 0L)

        return PriceState(
            showFeeDetail = showFeeDetailFinal,
            memberPrice = memberPrice,
            upgradeDeduct = upgradeDeduct,
            pointDeduct = pointDeduct,
            usedPoints = usedPoints,
            remainPoints = remain,
            totalDeduct = totalDeduct,
            payable = payable,
            simpleTagText = buildSimpleTagText(shop, isUpgrade, upgradeDeduct),
            upgradeTipText = if (showFeeDetail) buildUpgradeTipText(upgradeDeduct) else null,
            pointTipText = if (pointEnabledFinal && pointEnabled && usedPoints > 0) {
                buildPointTipText(usedPoints, remain)
            } else {
                null
            },
        )
    }
    //endregion

    //region 文案格式化
    fun formatPrice(price: Double): String = price.getStringValue("0")

    fun formatMoney(price: Double): String = "¥ ${formatPrice(price)}"

    fun formatDeduct(price: Double): String = "- ¥ ${formatPrice(price)}"
    //endregion

    //region 规则判断
    fun canUsePoints(shop: VipShopData, isUpgrade: Boolean, basePayable: Double? = null): Boolean {
        if (isMonthlyShop(shop)) return false
        if (shop.usedPoint <= 0) return false
        val payable = basePayable ?: calcBasePayable(shop, isUpgrade)
        // Points need at least 0.1 yuan of floored base, the value of one point, so a base below
        // 0.1 yuan disables them.
        return calcPointEligibleYuan(payable) >= 0.1
    }

    fun isMonthlyShop(shop: VipShopData): Boolean {
        // A null code counts as not monthly; monthly shops never take points.
        return shop.code?.contains("LY") == true
    }
    //endregion

    //region 金额与积分计算
    private fun calcBasePayable(shop: VipShopData, isUpgrade: Boolean): Double {
        val memberPrice = shop.androidPrice ?: 0.0
        val upgradePrice = shop.upgradePrice ?: 0.0
        return if (isUpgrade && upgradePrice > 0) upgradePrice else memberPrice
    }

    private fun calcPointEligibleYuan(basePayable: Double): Double {
        if (basePayable <= 0) return 0.0
        // Floors to one decimal place. The small epsilon keeps a value like 2.3, whose product
        // with 10 is 22.999999999999996 in Double, at 2.3 rather than 2.2.
        return floor((basePayable * 10) + 1e-9) / 10.0
    }

    // 10 points are worth 1 yuan; capped by the points the user holds
    private fun calcMaxUsablePoints(shop: VipShopData, basePayable: Double): Long {
        val pointEligibleYuan = calcPointEligibleYuan(basePayable)
        if (pointEligibleYuan < 0.1) return 0
        // For example, 60.0 eligible yuan allows up to 600 points, further limited by the count
        // held.
        return min(shop.usedPoint, (pointEligibleYuan * 10).toLong())
    }

    private fun calcUsedPoints(shop: VipShopData, basePayable: Double, pointEnabled: Boolean): Long {
        if (!pointEnabled) return 0L
        return calcMaxUsablePoints(shop, basePayable)
    }
    //endregion

    //region 展示文案
    private fun buildSimpleTagText(shop: VipShopData, isUpgrade: Boolean, upgradeDeduct: Double): String {
        return if (isUpgrade && upgradeDeduct > 0) {
            "已抵扣¥${formatPrice(upgradeDeduct)}"
        } else {
            val daysTotal = shop.openLength ?: 0L
            val androidPrice = shop.androidPrice ?: 0.0
            // A missing or zero length gives a daily price of 0 instead of dividing by zero; 365
            // over 365 days gives 1 per day.
            val dayBase = if (daysTotal > 0L) androidPrice / daysTotal else 0.0
            "每天仅需 ¥ ${formatPrice(dayBase)}"
        }
    }

    private fun buildUpgradeTipText(upgradeDeduct: Double): CharSequence {
        val vipCurrentName = getCurrentVipName()
        val remainDays = LoginData.getInstance().loginData?.vipLeftDay ?: 0

        return SpannableStringBuilder()
            .append("当前${vipCurrentName}剩余")
            .append(SpannableUtil.color(com.eltara.courier.base.ext.color(R.color.blue_0082FA), remainDays.toString()))
            .append("天，折算价值 ")
            .append(SpannableUtil.color(com.eltara.courier.base.ext.color(R.color.red_f53f3f), "¥ ${formatPrice(upgradeDeduct)}"))
    }

    private fun buildPointTipText(usedPoints: Long, remainPoints: Long): String {
        return "本单使用${usedPoints}积分，支付后余${remainPoints}积分"
    }

    private fun getCurrentVipName(): String {
        // Types 2 and 3 share a name, and unknown types or missing login data fall back to the
        // generic name.
        return when (LoginData.getInstance().loginData?.vipType ?: 0) {
            1 -> "铂金会员"
            2, 3 -> "钻石会员"
            4 -> "黑钻会员"
            else -> "会员"
        }
    }
    //endregion
}
