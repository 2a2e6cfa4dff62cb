/*
 * Holds one electronic waybill account entry as a Serializable record and derives display text and
 * status checks from its raw fields. The remaining-count text follows the remain codes, except for
 * a prepaid kuaidi100 account. A shared entry shows a highlighted sharer name in place of the
 * partner id.
 */
package com.eltara.courier.brand.bean

import android.text.SpannableStringBuilder
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.util.SpannableUtil
import java.io.Serializable

data class ExpressBrandEleData(
    var id: Long? = 0,
    var def: Int? = 0,                              // 是否默认
    var elecType: String? = "",                     // 电子面单类型
    var elecTypeColor: String? = "#005EDC",
    var shareFlag: Int? = 0,                        // 是否是分享的电子面单
    var shareFrom: String? = "",                    // 电子面单分享人
    var remain: Int? = 0,                           // -3 需要查询；-2 未查到数量；-1 单量不限；其他为可用数量
    var elecCanShare: Int? = 0,                     // 该电子面单类型是否可以分享
    var applyId: String? = "",                      // 电子面单申请id
    var applyStatus: String? = "",                   // 申请状态  0 申请中  2 申请失败
    var applyResult: String? = "",                  // 申请结果
    var value: String? = "",

    var accountType: String? = "",                  // 面单账号类型，用来区分是否是快递100电子面单
    var partnerId: String? = "",                    // 电子面单账号
    var payment: String? = ""                       // 电子面单支付方式
) : Serializable {

    fun getEleRemainText(): String {
        // Prepaid kuaidi100 accounts return an empty string, so remain is never read for them.
        return if (isPrePayHundredEle()) {
            ""
        } else {
            // A null remain is treated as 0, so it shows as a count of 0 rather than as a special
            // code.
            when (remain ?: 0) {
                -3 -> "单量：?"
                -2 -> "单量：暂未查询到"
                -1 -> "单量：不限制"
                else -> "单量：${remain ?: 0}"
            }
        }
    }

    fun isHundredEleBill(): Boolean {
        return accountType == "kuaidi100"
    }

    fun getEleBillContent(): CharSequence {

        // Only shareFlag 1 counts as shared; null or any other value falls back to partnerId,
        // which becomes empty when null.
        return if (shareFlag != null && shareFlag == 1) {
            val ssb = SpannableStringBuilder()
            // 共享人名称高亮显示
            val shareFromName = shareFrom ?: "好友"
            ssb.append(SpannableUtil.color(color(R.color.orange_ff7f02), shareFromName))
                .append("共享")
        } else {
            partnerId.orEmpty()
        }
    }

    fun isApplying(): Boolean {
        return "0" == applyStatus
    }

    fun isApplyFail(): Boolean {
        return "2" == applyStatus

    }

    fun isPrePayHundredEle(): Boolean {
        return isHundredEleBill() && payment == "PREPAY"
    }

}
