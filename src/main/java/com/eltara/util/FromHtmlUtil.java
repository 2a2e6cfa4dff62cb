/*
 * Builds font-tag HTML strings for Html.fromHtml; the two-piece overload simply concatenates two
 * single pieces.
 */
package com.eltara.util;

import android.text.TextUtils;

/**
 * Builds the HTML snippet {@code <font color=#RRGGBB>text</font>} for Html.fromHtml; the colour
 * may be given with or without the leading '#'.
 */
public class FromHtmlUtil {

    public static String getHtmlString(String color, String text) {
        // ("ff0000", "Hi") gives <font color=#ff0000>Hi</font>. A null colour becomes a bare '#',
        // and null or empty text gives an empty tag.
        String c = color == null ? "" : color.trim();
        if (!c.startsWith("#")) {
            c = "#" + c;
        }
        return "<font color=" + c + ">" + (TextUtils.isEmpty(text) ? "" : text) + "</font>";
    }

    /** Two coloured pieces one after the other: (color1, text1) then (color2, text2). */
    public static String getHtmlString(String color1, String text1, String color2, String text2) {
        return getHtmlString(color1, text1) + getHtmlString(color2, text2);
    }
}
