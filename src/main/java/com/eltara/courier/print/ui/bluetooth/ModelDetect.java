/*
 * Recognises Bluetooth printer names by prefix. detect upper-cases a name, tries a fixed list of
 * regular expressions in order, and returns the prefix and model code of the first one that
 * matches. findBrand maps such a prefix to a display brand name.
 */
package com.eltara.courier.print.ui.bluetooth;

import androidx.annotation.Nullable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModelDetect {

    /**
     * Each pattern is a prefix group, an optional "-" or "_", a model group of one or more
     * uppercase letters or digits, then an optional separator and any remaining text. Example:
     * "QR-386A" yields "QR" and "386A".
     */
    private static final Pattern PATTERN_PRINTER_QR = Pattern.compile("^(QR)[-_]?([0-9A-Z]+)[-_]?.*$");
    private static final Pattern PATTERN_PRINTER_HM = Pattern.compile("^(HM|BM|HX)[-_]?([0-9A-Z]+)[-_]?.*$");
    private static final Pattern PATTERN_PRINTER_XY = Pattern.compile("^(XP)[-_]?([0-9A-Z]+)[-_]?.*$");
    private static final Pattern PATTERN_PRINTER_ZK = Pattern.compile("^(XT)[-_]?([0-9A-Z]+)[-_]?.*$");
    private static final Pattern PATTERN_PRINTER_KM = Pattern.compile("^(KM)[-_]?([0-9A-Z]+)[-_]?.*$");
    private static final Pattern PATTERN_PRINTER_SNBC = Pattern.compile("^(SNBC|BTP|UPN)[-_]?([0-9A-Z]+)[-_]?.*$");
    private static final Pattern PATTERN_PRINTER_JQ = Pattern.compile("^(JLP|EXP)[-_]?([0-9A-Z]+)[-_]?.*$");
    private static final Pattern PATTERN_PRINTER_PDD = Pattern.compile("^(PDD|DLK)[-_]?([0-9A-Z]+)[-_]?.*$");
    private static final Pattern PATTERN_PRINTER_JX = Pattern.compile("^(JX)[-_]?([0-9A-Z]+)[-_]?.*$");
    private static final Pattern PATTERN_PRINTER_FST = Pattern.compile("^(LPK)[-_]?([0-9A-Z]+)[-_]?.*$");

    /**
     * Expects the first element returned by detect. Matching is exact and case-sensitive, several
     * prefixes share one name, and any unlisted value returns "".
     */
    public static String findBrand(String brand) {
        if ("QR".equals(brand)) {
            return "启锐";
        } else if ("HM".equals(brand)) {
            return "汉印（HPRT）";
        } else if ("XP".equals(brand)) {
            return "芯烨";
        } else if ("XT".equals(brand)) {
            return "芝柯";
        } else if ("KM".equals(brand)) {
            return "快麦";
        } else if ("SNBC".equals(brand) || "BTP".equals(brand) || "UPN".equals(brand)) {
            return "新北洋";
        } else if ("JLP".equals(brand) || "EXP".equals(brand)) {
            return "济强";
        } else if ("PDD".equals(brand) || "DLK".equals(brand)) {
            return "打印猿";
        } else if ("JX".equals(brand)) {
            return "捷昕";
        } else if ("LPK".equals(brand)){
            return "富士通";
        } else {
            return "";
        }
    }

    /**
     * Uses matches(), so the whole name must fit the pattern; returns null when it does not.
     */
    private static String[] splitBrandModel(Pattern p,String blueToothPrinterName){
        Matcher matcher = p.matcher(blueToothPrinterName);
        if (matcher.matches()) {
            String[] ret = new String[2];
            ret[0] = matcher.group(1);
            ret[1] = matcher.group(2);
            return ret;
        }
        return null;
    }

    // return ["品牌","型号"]
    @Nullable
    public static String[] detect(String blueToothPrinterName) {
        // Null or empty names match nothing and return null at once.
        if(blueToothPrinterName == null || blueToothPrinterName.isEmpty()) return null;
        // The patterns list only uppercase letters, so upper-casing lets lowercase names such as
        // "xp-p323b" match.
        blueToothPrinterName = blueToothPrinterName.toUpperCase();
        String[] ret;
        // The first pattern that matches wins. Example: "HM_A300_BT" gives ["HM", "A300"], because
        // the model group stops at "_" and the rest falls into the trailing part.
        ret = splitBrandModel(PATTERN_PRINTER_QR, blueToothPrinterName);
        if(ret != null) return ret;
        ret = splitBrandModel(PATTERN_PRINTER_HM, blueToothPrinterName);
        if(ret != null) return ret;
        ret = splitBrandModel(PATTERN_PRINTER_XY, blueToothPrinterName);
        if(ret != null) return ret;
        ret = splitBrandModel(PATTERN_PRINTER_ZK, blueToothPrinterName);
        if(ret != null) return ret;
        ret = splitBrandModel(PATTERN_PRINTER_KM, blueToothPrinterName);
        if(ret != null) return ret;
        ret = splitBrandModel(PATTERN_PRINTER_SNBC, blueToothPrinterName);
        if(ret != null) return ret;
        ret = splitBrandModel(PATTERN_PRINTER_JQ, blueToothPrinterName);
        if(ret != null) return ret;
        ret = splitBrandModel(PATTERN_PRINTER_PDD, blueToothPrinterName);
        if(ret != null) return ret;
        ret = splitBrandModel(PATTERN_PRINTER_JX, blueToothPrinterName);
        if(ret != null) return ret;
        ret = splitBrandModel(PATTERN_PRINTER_FST, blueToothPrinterName);
        // The last pattern's result is returned directly, so the method returns null when no
        // pattern matched.
        return ret;
    }
}
