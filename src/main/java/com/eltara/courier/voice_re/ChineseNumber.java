/*
 * Passes each character of the text through a switch table one at a time. Digits become '0' to '9'
 * and every other character is copied unchanged. Since units such as 十 are not in the table, 十二
 * becomes 十2.
 */
package com.eltara.courier.voice_re;

/**
 * Turns spoken digits in recognized text into Arabic digits, digit by digit (phone and waybill
 * numbers are read out one digit at a time): 零/〇/洞 0, 一/幺 1, 二/两 2, 三 ... 九 9; full-width
 * digits become ASCII. Other characters are kept.
 */
public class ChineseNumber {

    public static String getChineseNumber(String text) {
        // Null in gives null out. An empty string gives an empty string.
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int digit = digitOf(c);
            if (digit >= 0) {
                // Adding the digit to '0' gives its ASCII character, so 7 becomes '7'.
                sb.append((char) ('0' + digit));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static int digitOf(char c) {
        switch (c) {
            case '零':
            case '〇':
            case '洞':
                return 0;
            case '一':
            case '幺':
            case '壹':
                return 1;
            case '二':
            case '两':
            case '贰':
                return 2;
            case '三':
            case '叁':
                return 3;
            case '四':
            case '肆':
                return 4;
            case '五':
            case '伍':
                return 5;
            case '六':
            case '陆':
                return 6;
            case '七':
            case '柒':
                return 7;
            case '八':
            case '捌':
                return 8;
            case '九':
            case '玖':
                return 9;
            default:
                // The full-width digits are contiguous in Unicode, so subtracting '０' gives 0 to
                // 9. For example, '５' gives 5.
                if (c >= '０' && c <= '９') {
                    return c - '０';
                }
                // -1 marks a character with no digit value, and the caller copies it as it is.
                return -1;
        }
    }
}
