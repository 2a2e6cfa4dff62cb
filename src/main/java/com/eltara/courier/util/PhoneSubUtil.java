/*
 * Picks a mobile or fixed-line phone number out of free text and returns it together with its
 * type. subPhoneWithType first rejects text that matches PATTERN_INVALID_TEXT. It then splits the
 * text into digit runs with subDigitStrings and hands each run to subPhonesFromDigits. That method
 * matches the combined pattern, trims fixed numbers to the length PhoneDBHelper reports for their
 * area code, and pads masked numbers to 11 characters. The first run that yields any number wins,
 * and within a run mobiles come before fixed lines.
 */
package com.eltara.courier.util;

import android.text.TextUtils;

import com.eltara.courier.base.ext.ValidatorKt;
import com.eltara.courier.db.PhoneDBHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneSubUtil {

    public static final String TYPE_FIX = "fix";
    public static final String TYPE_MOBILE = "mobile";

    /**
     * Mobile: 1 and a digit from 3 to 9, then one of three forms: nine digits (11 in all); one
     * digit, 2-4 mask characters ('*', 'x' or one of the escaped characters) and four digits; or
     * 5-7 mask characters and two digits.
     */
    private static final String REGEX_PHONE_MOBILE = "1[3-9](?:[0-9]{9}|[0-9][*\u6c34\u5927\u5929\u5f00x]{2,4}[0-9]{4}|[*\u6c34\u5927\u5929\u5f00x]{5,7}[0-9]{2})";
    // 固定电话的正则：区号（或 400/800）加 7-8 位号码
    private static final String REGEX_PHONE_FIX = "([0][1-9][0-9]{1,2}|400|800)-?(([0-9]{7,8})|([*\u6c34\u5f00x]{4}[0-9]{3,4}))";
    /**
     * The mobile part uses only non-capturing groups, so group 1 is the fixed-line area code and
     * group 2 its number. A non-null group 1 therefore means the fixed alternative matched, and at
     * each position the mobile alternative is tried first.
     */
    private static final String REGEX_PHONE_BOTH = String.format("%s|%s", REGEX_PHONE_MOBILE, REGEX_PHONE_FIX);
    private static final Pattern PATTERN_PHONE_BOTH = Pattern.compile(REGEX_PHONE_BOTH);

    // 查询隐藏编号的非期望编号
    private static final Pattern PATTERN_INVALID_TEXT = Pattern.compile("(\u7f16\u53f7|\u8ba2\u5355\u7f16\u53f7|\u8ba2\u5355\u53f7)|(.+[:\uff1a/].+[:\uff1a/])|([0-9]+/[^01])");

    /**
     * Result of adjustFixPhone: offset is the zero or negative shift to apply to the match end,
     * and validate false tells the caller to skip the match.
     */
    private static class AdjustedFixPhone {
        public String areaCode;
        public String number;
        public int offset;
        public boolean validate = true;
    }

    private static class PhoneItem {
        public String digits;
        public String phone;
        public String type;
        public int start;
        public int end;

        public PhoneItem(String digits, String phone, String type, int start, int end) {
            this.digits = digits;
            this.phone = phone;
            this.type = type;
            this.start = start;
            this.end = end;
        }

        @Override
        public String toString() {
            return "PhoneItem{" +
                    "digits='" + digits + '\'' +
                    ", phone='" + phone + '\'' +
                    ", type='" + type + '\'' +
                    ", start=" + start +
                    ", end=" + end +
                    '}';
        }
    }

    /**
     * Orders mobiles before fixed lines; Collections.sort is stable, so items of the same type
     * keep their order in the run.
     */
    private static class PhoneItemComparator implements Comparator<PhoneItem> {

        private int getTypeInt(String type) {
            if (TYPE_MOBILE.equals(type)) {
                return 0;
            }
            return 1;
        }

        @Override
        public int compare(PhoneItem o1, PhoneItem o2) {
            return getTypeInt(o1.type) - getTypeInt(o2.type);
        }
    }

    /**
     * Scans digits from startFromIndex, taking each match and continuing from its end. The result
     * counts only if the last match ends exactly at the end of the run; otherwise the scan retries
     * from one past the first match start.
     */
    private static List<PhoneItem> subPhonesFromDigits(String digits, final int startFromIndex, Set<Integer> visitedStartIndex) {
        if (isEmpty(digits) || startFromIndex > digits.length()) return Collections.emptyList();
        final List<PhoneItem> phones = new ArrayList<>();
        Matcher matcher = PATTERN_PHONE_BOTH.matcher(digits);
        int startOfNextMatch = -1;
        int startIndex = startFromIndex;
        while (matcher.find(startIndex)) {
            String phone = matcher.group();
            String areaCode = matcher.group(1);
            String fixPhone = matcher.group(2);

            int matchingStart = matcher.start();
            // visitedStartIndex is shared across the retries, so a match start seen before ends
            // the search with no result, which bounds the recursion.
            if (visitedStartIndex.contains(matchingStart)) {
                return Collections.emptyList();
            }
            visitedStartIndex.add(matchingStart);
            if (startOfNextMatch == -1) {
                // 记录第一次出现的起始点
                startOfNextMatch = matchingStart + 1;
            }

            String type = TYPE_MOBILE;
            int offset = 0;
            int endPositionOffset = 0;
            // 处理正则 fix，因为固定电话的位数可以通过号码前缀确定
            // 如果正则匹配到区号字段，说明当前数字可能是固定电话
            if (areaCode != null && !areaCode.isEmpty()) {
                type = TYPE_FIX;
                // 修正固定电话位数
                AdjustedFixPhone adjustedFixPhone = adjustFixPhone(phone, areaCode, fixPhone);
                if (!adjustedFixPhone.validate) {
                    // A fixed match rejected by the database is skipped but still advances
                    // startIndex, so it can be the match that reaches the end of the run.
                    startIndex = matcher.end();
                    continue;
                }
                offset = adjustedFixPhone.offset;
                endPositionOffset = offset;
            }

            startIndex = matcher.end() + endPositionOffset;
            if (startIndex > digits.length()) {
                // 下标越界，停止匹配
                break;
            }
            if (offset != 0) {
                // Only a trimmed fixed number needs re-cutting from digits; otherwise the matched
                // text is used as it stands.
                phone = digits.substring(matchingStart, startIndex);
            }
            PhoneItem phoneItem = new PhoneItem(digits, alignMobile(phone), type, matchingStart, startIndex);
            phones.add(phoneItem);
        }
        if (startIndex != digits.length()) {
            // 获取到的子串未全部用完，说明匹配有错误，此时 phones 需重置
            phones.clear();
        }
        if (phones.isEmpty() && startOfNextMatch != -1) {
            // 没提取到编号，再尝试查找下一个起起点
            return subPhonesFromDigits(digits, startOfNextMatch, visitedStartIndex);
        }
        if (phones.size() == 1) {
            // 只提取到一个号码时：固话不在开头，或手机号起点大于 3，则视为无效
            PhoneItem phoneItem = phones.get(0);
            if (TYPE_FIX.equals(phoneItem.type) && phoneItem.start != 0) {
                return Collections.emptyList();
            } else if (TYPE_MOBILE.equals(phoneItem.type) && phoneItem.start > 3) {
                return Collections.emptyList();
            }
        } else {
            // 对每个子串的手机号进行排序，保证字符串中前面的号码被提取；类型为手机的号码排在固话前面；如果类型相同，则保持原来顺序
            Collections.sort(phones, new PhoneItemComparator());
        }
        return phones;
    }


    /**
     * 获取 phone 和 type
     */
    public static String[] subPhoneWithType(String text) {
        if (isEmpty(text)) {
            return null;
        }
        // One hit anywhere discards the whole text, for example two separator characters each
        // preceded by text, or digits followed by '/' and a character other than 0 or 1.
        Matcher invalidTextMatcher = PATTERN_INVALID_TEXT.matcher(text);
        if (invalidTextMatcher.find()) {
            return null;
        }
        List<String> onlyDigitsStrings = subDigitStrings(text);
        for (String sub : onlyDigitsStrings) {
            // Each run gets a fresh visited set, because the stored starts are indices into that
            // run only.
            List<PhoneItem> phones = subPhonesFromDigits(sub, 0, new HashSet<>());
            if (!phones.isEmpty()){
                PhoneItem result = phones.get(0);
                return new String[]{result.phone, result.type};
            }
        }
        return null;
    }

    /**
     * @param ignoreHiddenNumLimit 是否保留不是完整手机号的（隐藏部分数字的）手机号
     * @param withFixedPhone 是否提取固定电话
     */
    public static String[] subPhoneWithType(String text,boolean ignoreHiddenNumLimit,boolean withFixedPhone) {
        if (isEmpty(text)) {
            return null;
        }
        Matcher invalidTextMatcher = PATTERN_INVALID_TEXT.matcher(text);
        if (invalidTextMatcher.find()) {
            return null;
        }
        List<String> onlyDigitsStrings = subDigitStrings(text);
        for (String sub : onlyDigitsStrings) {
            List<PhoneItem> phones = subPhonesFromDigits(sub, 0, new HashSet<>());
            // 按参数过滤固定电话和不完整的手机号
            Iterator<PhoneItem> iterator = phones.iterator();
            while (iterator.hasNext()){
                PhoneItem item = iterator.next();
                if(item!=null){
                    if(!withFixedPhone&&TextUtils.equals(item.type,TYPE_FIX)){
                        iterator.remove();
                    }
                    // The two conditions test different types, so no item is removed twice in one
                    // pass.
                    if(!ignoreHiddenNumLimit&&TextUtils.equals(item.type,TYPE_MOBILE)&&!ValidatorKt.isMobile(item.phone)){
                        iterator.remove();
                    }
                }
            }


            if (!phones.isEmpty()){
                PhoneItem result = phones.get(0);
                return new String[]{result.phone, result.type};
            }
        }
        return null;
    }

    /**
     * 获取 phone
     */
    public static String subPhone(String text) {
        String[] phoneWithType = subPhoneWithType(text);
        return phoneWithType != null ? phoneWithType[0] : null;
    }

    private static String alignMobile(String phone) {
        // Every character other than a digit or hyphen becomes '*'. If the result is shorter than
        // 11, extra '*'s are inserted at the first '*', so "138**5678" (9 characters) becomes
        // "138****5678". A short string with no '*' is left as is.
        String s = phone.replaceAll("[^0-9-]", "*");
        if (s.length() < 11) {
            char[] buffer = new char[11 - s.length()];
            Arrays.fill(buffer, '*');
            StringBuilder sb = new StringBuilder(s);
            int index = sb.indexOf("*");
            if (index != -1) {
                sb.insert(index, buffer);
                s = sb.toString();
            }
        }
        return s;
    }

    private static boolean isDigitsOnly(CharSequence str) {
        final int len = str.length();
        // Walks by code point, so a surrogate pair is checked as one character; a hyphen makes the
        // result false, which skips the realignment in adjustFixPhone.
        for (int cp, i = 0; i < len; i += Character.charCount(cp)) {
            cp = Character.codePointAt(str, i);
            if (!Character.isDigit(cp)) {
                return false;
            }
        }
        return true;
    }

    private static AdjustedFixPhone adjustFixPhone(String original, String areaCode, String number) {
        AdjustedFixPhone result = new AdjustedFixPhone();
        result.areaCode = areaCode;
        result.number = number;

        // Without length data the match is accepted unchanged, with validate true and offset 0.
        if (!PhoneDBHelper.canSearchFixPhoneLength()) {
            return result;
        }

        boolean aligned = false;
        if (isDigitsOnly(original)) {
            if (areaCode.length() == 4) {
                String prefix = areaCode.substring(0, 3);
                if (PhoneDBHelper.isAreaCode(prefix)) {
                    // 如果 original 是纯数字，区号部分4位且前3位就是区号，则第 4 位归入号码
                    aligned = true;
                    number = areaCode.charAt(3) + number;
                    areaCode = prefix;
                }
            }
        }

        // An unknown area code invalidates the match; a known one with length -1 keeps the number
        // as matched, with offset 0.
        if (aligned || PhoneDBHelper.isAreaCode(areaCode)) {
            int fixPhoneLength = PhoneDBHelper.searchFixPhoneLength(areaCode);
            if (fixPhoneLength != -1) {
                if (fixPhoneLength > number.length()) {
                    // 固话位数少于数据库中的位数，则不匹配
                    result.validate = false;
                    return result;
                }
                result.areaCode = areaCode;
                // This is zero or negative, because a longer database length has already returned
                // above; for example, 8 digits matched with length 7 gives offset -1 and cuts the
                // number to 7 digits.
                result.offset = fixPhoneLength - number.length();
                result.number = number.substring(0, fixPhoneLength);
            }
        } else {
            result.validate = false;
        }
        return result;
    }

    private static List<String> subDigitStrings(String text) {
        // Matches runs of at least two digits, optionally joined by mask characters or hyphens.
        // The pattern is rebuilt on each call because it embeds the current and previous year.
        StringBuilder sb = new StringBuilder("[0-9]+[*\u6c34\u5f00x-]*[0-9]+");
        int currentYear = getCurrentYear();
        // 使用 Lookbehind 排除紧跟在今年或去年年份之后的数字
        sb.insert(0, String.format(Locale.getDefault(), "(?<!%d|%d)", currentYear, currentYear - 1));
        // 排除后面紧跟 "转" "第" "个" 的数字
        sb.append("(?![\u8f6c\u7b2c\u4e2a])");
        Pattern pattern = Pattern.compile(sb.toString());
        List<String> onlyDigitsStrings = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            return onlyDigitsStrings;
        }
        Matcher matcher = pattern.matcher(text);
        // Runs are collected in text order, which is the order subPhoneWithType tries them.
        while (matcher.find()) {
            onlyDigitsStrings.add(matcher.group());
        }
        return onlyDigitsStrings;
    }

    private static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
