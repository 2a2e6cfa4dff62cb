package com.eltara.util;

import com.google.zxing.common.StringUtils;

import java.math.BigDecimal;

public abstract class BigDecimalCalc {

    /**
     * 取两个字符串的百分比，结果为0时不带%号
     **/
    public static String getPercent(String str1, String str2) {
        // str2 must be nonzero when it has a value.
        if (StringUtils.noValue(str2)) {
            return "0";
        }
        BigDecimal bigDecimal1 = new BigDecimal(str1);
        BigDecimal bigDecimal2 = new BigDecimal(str2);
        // Divides to two decimals and rounds down, so 1/3 gives 33% and 2/3 gives 66%, not 67%.
        BigDecimal bigDecimal3 = bigDecimal1.divide(bigDecimal2, 2, BigDecimal.ROUND_FLOOR);
        bigDecimal3 = bigDecimal3.multiply(new BigDecimal("100"));
        int percentNumber = bigDecimal3.intValue();
        return percentNumber == 0 ? "0" : percentNumber + "%";
    }
    public static String add(String str1, String str2) {
        // Both inputs must be plain decimal strings, or a NumberFormatException is thrown.
        BigDecimal bigDecimal1 = new BigDecimal(str1);
        BigDecimal bigDecimal2 = new BigDecimal(str2);
        bigDecimal1 = bigDecimal1.add(bigDecimal2);
        return bigDecimal1.toString();
    }
}
