/*
 * Holds one price entry whose weight ranges are stored as "min-max" strings and parsed into
 * doubles by the limit getters. processEndAddress turns the receiving route into display text.
 */
package com.eltara.courier.pdo.apply.model.vo

import android.text.SpannableStringBuilder
import android.text.TextUtils
import com.eltara.courier.R
import com.eltara.courier.base.ext.color
import com.eltara.util.SpannableUtil
import java.io.Serializable

/**
 * 站长版的价格列表接口
 */
data class StationPriceInfo(
    var id: String? = "",
    var advisePrice: String? = "",
    var firstWeight: String? = "0",//首重
    var continuedWeight: String? = "0",//续重
    var startAddress: String? = "",//啊发货路由
    var endAddress: String? = "",//啊收货路由
    var firstWeightLimit: String? = "0-0",//首重区间
    var continuedWeightLimit: String? = "0-0",//续重区间
    var version: String? = "0"
) : Serializable {
    //最小首重
    fun getFirstWeightMinLimit(): Double {
        return firstWeightLimit?.split("-")?.get(0)?.toDouble() ?: 0.0
    }

    //最大首重
    fun getFirstWeightMaxLimit(): Double {
        // Index 1 needs a hyphen in the string, otherwise get(1) throws instead of returning 0.0.
        return firstWeightLimit?.split("-")?.get(1)?.toDouble() ?: 0.0
    }

    //最小续重
    fun getNextWeightMinLimit(): Double {
        return continuedWeightLimit?.split("-")?.get(0)?.toDouble() ?: 0.0
    }

    //最大续重
    fun getNextWeightMaxLimit(): Double {
        return continuedWeightLimit?.split("-")?.get(1)?.toDouble() ?: 0.0
    }

    fun processEndAddress(): CharSequence {
        // Addresses longer than 18 characters keep only their first 18 characters.
        val end = if (endAddress.orEmpty().length > 18) {
            var substring = endAddress?.substring(0, 18).orEmpty()
            // If the last kept character is 、 or ，, it is dropped, leaving 17 characters.
            if (TextUtils.equals(substring[17].toString(), "、") ||
                TextUtils.equals(substring[17].toString(), "，")
            ) {
                substring = substring.substring(0, 17)
            }

            // Cut text ends in a blue " >>" span.
            SpannableStringBuilder()
                .append(substring)
                .append(SpannableUtil.color(color(R.color.blue_0082FA), " >>"))
        } else {
            // Short addresses come back as a plain string, which is why the return type is
            // CharSequence.
            endAddress.orEmpty()
        }

        return end
    }
}
