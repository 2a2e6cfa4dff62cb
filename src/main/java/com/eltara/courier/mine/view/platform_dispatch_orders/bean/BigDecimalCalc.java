/*
 * Arithmetic on decimal numbers given as strings, used by PDOInformation to build totals and
 * percentage labels from server values. Both helpers parse with BigDecimal, so every non-blank
 * argument must be a valid number string.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.bean;

import com.eltara.util.StringUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public abstract class BigDecimalCalc {
    /**
     * 百分比
     */
    public static String getPercent(String numerator, String denominator) {
        // A blank denominator yields "0" before parsing, so the numerator is never read in that
        // case.
        if (StringUtils.noValue(denominator)) {
            return "0";
        }
        BigDecimal numeratorBD = new BigDecimal(numerator);
        BigDecimal denominatorBD = new BigDecimal(denominator);
        // 分母为0时无法计算百分比
        if (denominatorBD.compareTo(BigDecimal.ZERO) == 0) {
            return "0";
        }
        // Division keeps two decimals, rounded down, then is scaled to a whole percent. Example:
        // 1/3 gives 0.33, then 33, then "33%"; 5/4 gives 125%; 1/300 gives 0.00, so the method
        // returns "0" with no percent sign.
        int number = numeratorBD.divide(denominatorBD, 2, RoundingMode.FLOOR).multiply(new BigDecimal("100")).intValue();
        if (number == 0) {
            return "0";
        }
        return number + "%";
    }

    public static String add(String num1, String num2) {
        BigDecimal first = new BigDecimal(num1);
        BigDecimal second = new BigDecimal(num2);
        return first.add(second).toString();
    }
}
