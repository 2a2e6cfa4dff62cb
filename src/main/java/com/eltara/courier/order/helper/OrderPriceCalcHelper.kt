/*
 * Sums fee amounts given as strings and scales a price by a discount. Both methods use BigDecimal
 * arithmetic. calcTotal returns its result formatted through getStringValue. calcTotalWithOff
 * returns the BigDecimal string directly.
 */
package com.eltara.courier.order.helper

import com.eltara.courier.base.ext.getStringValue
import java.math.BigDecimal

class OrderPriceCalcHelper{
    companion object{
        /**
         * 计算总费用
         */
        fun calcTotal(vararg fees: String): String {
            // The running sum starts at zero, so an empty fees argument yields the formatted value
            // of zero.
            var total = BigDecimal("0")

            for (fee in fees) {
                try {
                    // 不可能是两个负数，到时且出现了直接去掉
                    val realFee: String = if (fee.startsWith("--")) {
                        // For example, "--5" becomes "5" and is added as a positive 5.
                        fee.substring(2)
                    } else {
                        fee
                    }
                    total = total.add(BigDecimal(realFee))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return total.toDouble().getStringValue("0")
        }

        /**
         * 计算打折，主要是价格 * 折扣
         */
        fun calcTotalWithOff(price: String, off: Double): String {
            // 没有折扣时直接返回原价
            if (off == 0.0) {
                return price
            }

            // off is in tenths. For example, price "100" with off 8.5 gives 100 × 8.5 = 850, then
            // 850 / 10 rounded half-up to two decimals, returning "85.00".
            val finalPrice = BigDecimal(price)
                    .multiply(BigDecimal.valueOf(off)).divide(BigDecimal(10), 2, BigDecimal.ROUND_HALF_UP).toString()

            return finalPrice
        }
    }
}
