/*
 * Does decimal arithmetic on numeric strings with BigDecimal, avoiding binary floating-point
 * rounding.
 */
package com.eltara.util;

import com.google.zxing.common.StringUtils;

import java.math.BigDecimal;

public abstract class BigDecimalCalc {

    /**
     * 取两个字符串的百分比，结果为0时不带%号
     **/
    public static String getPercent(String numerator, String denominator) {
        // The denominator must be nonzero when it has a value.
        if (StringUtils.noValue(denominator)) {
            return "0";
        }
        BigDecimal numeratorBD = new BigDecimal(numerator);
        BigDecimal denominatorBD = new BigDecimal(denominator);
        // Floors to two decimals before scaling. "1" over "3" gives 0.33, then 33.00, then "33%".
        // "1" over "300" gives 0.00 and returns "0" without the percent sign.
        BigDecimal percent = numeratorBD.divide(denominatorBD, 2, BigDecimal.ROUND_FLOOR);
        percent = percent.multiply(new BigDecimal("100"));
        int percentNumber = percent.intValue();
        return percentNumber == 0 ? "0" : percentNumber + "%";
    }
    public static String add(String num1, String num2) {
        BigDecimal first = new BigDecimal(num1);
        BigDecimal second = new BigDecimal(num2);
        // For "1.5" and "2.25" this returns "3.75". A string that is not a number makes the
        // BigDecimal constructor throw.
        return first.add(second).toString();
    }
}
