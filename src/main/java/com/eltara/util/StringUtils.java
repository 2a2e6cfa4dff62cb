/*
 * Collects string checks, formats and parses dates, and extracts numbers from free text. The empty
 * test treats the literal "null" like null or "", and most other helpers build on it. Phone
 * numbers, ID cards, names and URLs are each checked by a regular expression compiled on every
 * call. Relative day labels are worked out from fixed 24-hour windows around today's midnight.
 */
package com.eltara.util;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static String getTitle(String title) {
        if (isEmpty(title)) {
            return "";
        } else {
            // Strings of up to 5 characters are returned unchanged. From 6 characters on, the
            // first 6 are kept and "..." is added, so "abcdef" becomes "abcdef...".
            if (title.length() < 6) {
                return title;
            } else {
                return title.substring(0, 6) + "...";
            }
        }
    }

    public static boolean isEmpty(String content) {
        // The literal text "null" counts as empty, as do null and "".
        if ("null".equals(content)) {
            return true;
        } else {
            return TextUtils.isEmpty(content);
        }
    }

    public static boolean isNotEmpty(String content) {
        return !isEmpty(content);
    }

    public static String getString(String content) {
        return isEmpty(content) ? "" : content;
    }

    public static boolean isNumber(String content) {
        // Only a non-empty run of ASCII digits passes, so signs, decimal points and "" return
        // false.
        return content != null && content.matches("[0-9]+");
    }


    public static boolean isCellPhone(String content) {
        return isMobilePhone(content);
    }

    public static String formateDate(long time, String formate) {
        try {
            // An invalid pattern throws IllegalArgumentException from the constructor, which is
            // caught here, and null is returned.
            SimpleDateFormat format = new SimpleDateFormat(formate);
            return format.format(new Date(time));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static long formatDate_yMdHms2Long(String dateString) {
        if (dateString == null || TextUtils.isEmpty(dateString)) {
            return 0;
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                // Any parse failure, or empty input, gives 0, so callers cannot tell bad input
                // apart from the epoch.
                return simpleDateFormat.parse(dateString).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                return 0;
            }
        }
    }

    public static String[] formatDate_MdHms2Date_Time(Context context, Long orderTime) {

        if (orderTime == null) {
            return null;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfDate = new SimpleDateFormat("MM-dd");
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");

        try {

            // The result is always three strings: the month and day as MM-dd, a day label, and the
            // time as HH:mm.
            Date dateOrder = new Date(orderTime);
            Date dateCurrent=new Date();
            // This moves the current time to today's 00:00:00, which serves as the base for every
            // window below.
            dateCurrent.setHours(0);
            dateCurrent.setMinutes(0);
            dateCurrent.setSeconds(0);
            Date datePrevious=new Date(dateCurrent.getTime()-24*60*60*1000);

            // The windows are half-open 24-hour ranges counted from that base. For example, at
            // 15:00 today, an order at 09:00 tomorrow falls in the +24h to +48h range and gets the
            // label for tomorrow.
            if (dateOrder.getTime() >= dateCurrent.getTime()+48*60*60*1000 && dateOrder.getTime() < dateCurrent.getTime()+72*60*60*1000){
                return new String[]{sdfDate.format(dateOrder), "后天", sdfTime.format(dateOrder)};
            }else if (dateOrder.getTime() >= dateCurrent.getTime()+24*60*60*1000 && dateOrder.getTime() < dateCurrent.getTime()+48*60*60*1000){
                return new String[]{sdfDate.format(dateOrder), "明天", sdfTime.format(dateOrder)};
            }else if (dateOrder.getTime() >= dateCurrent.getTime() && dateOrder.getTime() < dateCurrent.getTime()+24*60*60*1000){
                return new String[]{sdfDate.format(dateOrder), "今天", sdfTime.format(dateOrder)};
            }else if (dateOrder.getTime() >= datePrevious.getTime() && dateOrder.getTime() < dateCurrent.getTime()){
                return new String[]{sdfDate.format(dateOrder), "昨天", sdfTime.format(dateOrder)};
            }else{
                // Times outside the four windows repeat MM-dd in the label slot.
                return new String[]{sdfDate.format(dateOrder), sdfDate.format(dateOrder), sdfTime.format(dateOrder)};
            }


        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean isChineseName(String name) {
        if (isEmpty(name)) {
            return false;
        }
        // The whole name must be 2 to 6 characters in the U+4E00 to U+9FA5 range. Any letter,
        // digit or space fails.
        Pattern cityPattern = Pattern.compile("[\\u4e00-\\u9fa5]{2,6}");
        Matcher cityMatcher = cityPattern.matcher(name.toLowerCase());
        return cityMatcher.matches();
    }

    public static String getTelnum(String str) {
        // str must be non-null, because length() is called before any check.
        if (str.length() <= 0) return "";
        Pattern p = Pattern.compile("(1)([0-9])\\d{9}$*");
        Matcher m = p.matcher(str);
        StringBuffer sb = new StringBuffer();
        // Every run of 11 digits starting with 1 is collected, and the matches are joined with
        // commas. For example, "a12345678901b" gives "12345678901".
        while (m.find()) {
            sb.append(m.group()).append(",");
        }
        int length = sb.length();
        if (length > 0) {
            sb.deleteCharAt(length - 1);
        }
        return sb.toString();
    }

    public static boolean isURL(String url){
        if (url != null && !"".equals(url)){
            try {
                // This checks for a scheme of letters, then "://", then no whitespace, anywhere in
                // the whole string.
                Pattern pattern = Pattern.compile("^[a-zA-z]+://[^\\s]*");
                return pattern.matcher(url).matches();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }else{
            return false;
        }
    }

    public static String getStringNoBlankNoCommaNoPeriod(String str) {
        if (str != null && !"".equals(str)) {
            // Removes a comma, ASCII or full-width, that sits between two digits, together with
            // one optional space on each side. Afterwards all ASCII spaces are removed. For
            // example, "1, 234 5" becomes "12345".
            Pattern p = Pattern.compile("(?<=\\d)(\\s?[,，]\\s?)(?=\\d)");
            Matcher m = p.matcher(str);
            return m.replaceAll("").trim().replace(" ", "");
        }
        return str;
    }

    public static boolean isScan2Login(String text){
        if (StringUtils.isEmpty(text)){
            return false;
        }
        try {
            Pattern pattern = Pattern.compile(":\\/\\/sso.parcel-tracker.example\\/");
            // find, rather than matches, accepts the fixed scheme-and-host pattern anywhere in the
            // text.
            return pattern.matcher(text).find();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getExpressNumber(String text){
        if (TextUtils.isEmpty(text)){
            return null;
        }

        // Collects alphanumeric runs of 5 to 24 characters. A longer run is split, because find
        // resumes after each 24-character match.
        String regx = "[0-9a-zA-Z]{5,24}";
        Pattern pattern = Pattern.compile(regx);
        Matcher matcher = pattern.matcher(text);
        String result = null;
        int tempLength = 1;
        while (matcher.find()){
            // Runs made only of letters are skipped, so a candidate needs at least one digit.
            if (matcher.group() != null && matcher.group().matches("[a-zA-Z]+")){
                continue;
            }

            // The longest candidate wins, and >= lets a later one of equal length replace an
            // earlier one. For example, "SF 12345 AB1234567" gives "AB1234567".
            if (matcher.group() != null && matcher.group().length() >= tempLength){
                tempLength = matcher.group().length();
                result = matcher.group();
            }
        }
        return result;
    }


    //大陆号码或无线上网卡号码
    public static boolean isMobilePhone(String cellNum){
        if (isEmpty(cellNum)){
            return false;
        }
        // The number must be exactly 11 digits, start with 1, and have a second digit from 3 to 9.
        Pattern pattern = Pattern.compile("^1[3456789]\\d{9}$");
        Matcher matcher = pattern.matcher(cellNum);
        return matcher.matches();
    }
    //电话号码
    public static boolean isFixedPhone(String fixedPhone){
        if (isEmpty(fixedPhone)){
            return false;
        }
        // Accepts an optional 3 to 4 digit area code, a 7 to 8 digit number and an optional 3 to 5
        // digit extension, each joined by an optional dash. The second form is 400 followed by 7
        // digits.
        Pattern pattern = Pattern.compile("((\\d{3,4}[-]?)?\\d{7,8}([-]?\\d{3,5})?)|(400\\d{7})");
        Matcher matcher = pattern.matcher(fixedPhone);
        return matcher.matches();
    }

    //中国大陆身份证
    public static boolean isChinaIdCard(String idCard){
        if (isEmpty(idCard)){
            return false;
        }
        // The first form is 18 characters, with a year prefix of 18, 19 or 20 to 39. The second is
        // the 15-character form. Both check the month and day ranges by pattern only, and the last
        // character may be a digit or X.
        Pattern pattern = Pattern.compile("(^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$)|(^[1-9]\\d{5}\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{2}[0-9Xx]$)");
        Matcher matcher = pattern.matcher(idCard);
        return matcher.matches();
    }

    public static String replaceNull(String val) {
        // The default replacement is the Chinese word for "none".
        return replaceNull(val, "无");
    }

    public static String replaceNull(String val, String replace) {
        return val == null || val.equals("null") || val.length() <= 0 ? replace : val;
    }

    public static boolean hasValue(String str) {
        return !noValue(str);
    }

    public static boolean noValue(String str) {
        // Treats as having no value: null, zero-like strings, the literals "null" and "undefined",
        // and anything that contains UNKNOW.
        return str == null ||
                str.equals("0") ||
                str.equals(".") ||
                str.equals("0.0") ||
                str.equals(".0") ||
                str.equals("") ||
                str.equals("null") ||
                str.contains("UNKNOW") ||
                str.equals("undefined") ||
                str.contains("UNKNOWN");
    }

    public static boolean isZero(String str) {
        try {
            // Any numeric form of zero, such as "0.00" or "-0", is true. Null and unparsable input
            // are caught, and false is returned.
            return Double.parseDouble(str) == 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isLetter(char c) {
        // Only ASCII letters qualify, using the ranges a to z (97 to 122) and A to Z (65 to 90).
        return (c >= 97 && c <= 122) || (c >= 65 && c <= 90);
    }
}
