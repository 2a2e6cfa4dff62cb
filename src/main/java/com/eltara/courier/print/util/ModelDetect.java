/*
 * Splits a Bluetooth device name into a prefix code and a model string by matching the uppercased
 * name against prefix patterns. It also maps a prefix code to a brand display string. Each method
 * has an overload that takes a list of PrinterBrandRegular rules; a non-null, non-empty list
 * replaces the built-in patterns or brand table entirely, with no fallback to them. The first
 * element that detect returns is the prefix code, the value findBrand takes.
 */
package com.eltara.courier.print.util;

import android.text.TextUtils;

import com.eltara.courier.print.data.PrinterBrandRegular;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 检测蓝牙设备名称 得到厂商及型号
 */
public class ModelDetect {

    /**
     * Each pattern must match the whole name: the prefix, an optional - or _, a run of digits and
     * capitals as the model, then anything. For QR-386A_BT, group 1 is QR and group 2 is 386A; a
     * bare QR fails because the model needs at least one character.
     */
    private static final Pattern PATTERN_PRINTER_QR = Pattern.compile("^(QR)[-_]?([0-9A-Z]+)[-_]?.*$");

    private static final Pattern PATTERN_PRINTER_HM = Pattern.compile("^(HM)[-_]?([0-9A-Z]+)[-_]?.*$");

    private static final Pattern PATTERN_PRINTER_XY = Pattern.compile("^(XP)[-_]?([0-9A-Z]+)[-_]?.*$");

    private static final Pattern PATTERN_PRINTER_ZK = Pattern.compile("^(XT)[-_]?([0-9A-Z]+)[-_]?.*$");

    private static final Pattern PATTERN_PRINTER_KM = Pattern.compile("^(KM)[-_]?([0-9A-Z]+)[-_]?.*$");

    private static final Pattern PATTERN_PRINTER_SNBC = Pattern.compile("^(SNBC|BTP|UPN)[-_]?([0-9A-Z]+)[-_]?.*$");

    private static final Pattern PATTERN_PRINTER_JQ = Pattern.compile("^(JLP|EXP)[-_]?([0-9A-Z]+)[-_]?.*$");

    private static final Pattern PATTERN_PRINTER_PDD = Pattern.compile("^(PDD|DLK)[-_]?([0-9A-Z]+)[-_]?.*$");

    private static final Pattern PATTERN_PRINTER_JX = Pattern.compile("^(JX)[-_]?([0-9A-Z]+)[-_]?.*$");


    /**
     * An unknown or null code gives an empty string rather than null.
     */
    public static String findBrand(String code) {
        if ("QR".equals(code)) {
            return "启锐";
        }
        if ("HM".equals(code)) {
            return "汉印（HPRT）";
        }
        if ("XP".equals(code)) {
            return "芯烨";
        }
        if ("XT".equals(code)) {
            return "芝柯";
        }
        if ("KM".equals(code)) {
            return "快麦";
        }
        if ("SNBC".equals(code) || "BTP".equals(code) || "UPN".equals(code)) {
            return "新北洋";
        }
        if ("JLP".equals(code) || "EXP".equals(code)) {
            return "济强";
        }
        if ("PDD".equals(code) || "DLK".equals(code)) {
            return "打印猿";
        }
        if ("JX".equals(code)) {
            return "捷昕";
        }
        return "";
    }

    public static String findBrand(String code, ArrayList<PrinterBrandRegular> rules) {
        if (rules == null || rules.isEmpty()) {
            return findBrand(code);
        }
        for (int i = 0; i < rules.size(); i++) {
            PrinterBrandRegular rule = rules.get(i);
            if (rule == null) {
                continue;
            }
            // TextUtils.equals treats two nulls as equal, so a rule with a null code matches a
            // null code. The first matching rule wins.
            if (TextUtils.equals(rule.getCode(), code)) {
                return rule.getBrand();
            }
        }
        return "";
    }

    /**
     * Returns {group 1, group 2} only on a full match, otherwise null. A rule pattern with fewer
     * than two groups makes group(2) throw.
     */
    private static String[] splitBrandModel(Pattern pattern, String name) {
        Matcher matcher = pattern.matcher(name);
        if (matcher.matches()) {
            String[] arr = new String[2];
            arr[0] = matcher.group(1);
            arr[1] = matcher.group(2);
            return arr;
        }
        return null;
    }

    /**
     * @param blueToothName 蓝牙设备名
     * @return 格式，{品牌名, 型号}
     */
    public static String[] detect(String blueToothName) {
        if (blueToothName == null || blueToothName.isEmpty()) {
            return null;
        }
        // Uppercasing lets lowercase names such as qr-386a match the capitals-only patterns.
        String upperCaseName = blueToothName.toUpperCase();
        // The patterns are tried in a fixed order and the first match wins; the last result is
        // returned as is, whether a match or null.
        String[] arr;
        // QR protocol
        arr = splitBrandModel(PATTERN_PRINTER_QR, upperCaseName);
        if (arr != null) {
            return arr;
        }
        // HM protocol
        arr = splitBrandModel(PATTERN_PRINTER_HM, upperCaseName);
        if (arr != null) {
            return arr;
        }
        // XPY protocol
        arr = splitBrandModel(PATTERN_PRINTER_XY, upperCaseName);
        if (arr != null) {
            return arr;
        }
        // XT protocol
        arr = splitBrandModel(PATTERN_PRINTER_ZK, upperCaseName);
        if (arr != null) {
            return arr;
        }
        // KM protocol
        arr = splitBrandModel(PATTERN_PRINTER_KM, upperCaseName);
        if (arr != null) {
            return arr;
        }
        // SNBC and UPN protocol
        arr = splitBrandModel(PATTERN_PRINTER_SNBC, upperCaseName);
        if (arr != null) {
            return arr;
        }
        // JQ protocol
        arr = splitBrandModel(PATTERN_PRINTER_JQ, upperCaseName);
        if (arr != null) {
            return arr;
        }
        // PDD protocol
        arr = splitBrandModel(PATTERN_PRINTER_PDD, upperCaseName);
        if (arr != null) {
            return arr;
        }
        // JX protocol
        arr = splitBrandModel(PATTERN_PRINTER_JX, upperCaseName);
        return arr;
    }

    public static String[] detect(String name, ArrayList<PrinterBrandRegular> rules) {
        if (rules == null || rules.isEmpty()) {
            return detect(name);
        }

        if (name == null || name.isEmpty()) {
            return null;
        }

        // Rule patterns are matched against the uppercased name, so any letters in them must be
        // written in capitals to match.
        String upperCaseName = name.toUpperCase();
        for (int i = 0; i < rules.size(); i++) {
            PrinterBrandRegular rule = rules.get(i);
            if (rule == null) {
                continue;
            }
            // Each rule is compiled on every call, and an invalid pattern throws
            // PatternSyntaxException. Null rule entries are skipped.
            Pattern pattern = Pattern.compile(rule.getPattern());
            String[] arr = splitBrandModel(pattern, upperCaseName);
            if (arr != null) {
                return arr;
            }
        }
        return null;
    }

}
