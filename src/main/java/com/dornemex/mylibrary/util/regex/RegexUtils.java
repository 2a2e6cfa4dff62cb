/*
 * Static helpers that check or extract phone numbers, tracking codes and digit runs from strings
 * with regular expressions.
 */
package com.dornemex.mylibrary.util.regex;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtils {

    private static Pattern MOBILEPHONEREGEX = Pattern.compile("^1[3456789]\\d{9}$");
    private static Pattern NUMBER = Pattern.compile("[0-9]+");
    private static Pattern KUAIDINUM = Pattern.compile("[A-Za-z0-9-]+");


    public static boolean isMobilePhone(String phone) {
        if (isEmpty(phone)) {
            return false;
        }
        Matcher m = MOBILEPHONEREGEX.matcher(phone);
        return m.matches();
    }

    /**
     * The anchored pattern can match only the whole input, so this returns the input when it is a
     * valid number and null otherwise.
     */
    public static String getMobilePhone(String phone) {
        if (isEmpty(phone)) {
            return null;
        }
        String string = null;
        Matcher matcher = MOBILEPHONEREGEX.matcher(phone);
        while (matcher.find()) {
            string = matcher.group();
        }
        return string;
    }

    public static boolean isKuaidiNum(String kuaidiNum) {
        if (kuaidiNum == null)
            return false;
        Matcher m = KUAIDINUM.matcher(kuaidiNum);
        StringBuilder tempBuilder = new StringBuilder();
        while (m.find()) {
            tempBuilder.append(m.group());
        }
        // Lengths agree only if every character is a letter, digit or hyphen: "AB 12" gives 4
        // against 5 and fails, and "" passes.
        return kuaidiNum.length() == tempBuilder.toString().length();
    }

    public static String getNumber(String result) {
        if (result == null)
            return null;
        Matcher m = NUMBER.matcher(result);

        StringBuilder tempBuilder = new StringBuilder();
        while (m.find()) {
            tempBuilder.append(m.group());
        }
        // "a1b23" yields "123".
        return tempBuilder.toString();
    }


    /**
     * 验证手机格式,处理一段字符串中只有一个手机号的情况
     */
    public static String getPhoneNum(String phoneString) {
        // Lookarounds skip numbers inside longer digit runs; phoneString must not be null.
        Pattern pattern = Pattern.compile("(?<!\\d)(?:(?:1[356789]\\d{9})|(?:861[358]\\d{9}))(?!\\d)");
        Matcher matcher = pattern.matcher(phoneString);
        StringBuffer bf = new StringBuffer(64);

        while (matcher.find()) {
            bf.append(matcher.group()).append(",");
        }

        int len = bf.length();
        if (len > 0) {
            bf.deleteCharAt(len - 1);
        }
        //去除所有空格后，再次判断是否有逗号，如果有，则说明大于等于2个手机号
        return bf.toString().trim().contains(",") ? bf.toString().split(",")[0] : bf.toString().trim();
    }

    public static boolean isEmpty(String string) {
        // The literal text "null" also counts as empty.
        if ("null".equals(string)) {
            return true;
        }
        return TextUtils.isEmpty(string);
    }
}
