package com.eltara.util;

import android.text.TextUtils;

/**
 * Builds the HTML snippet {@code <font color=#RRGGBB>text</font>} for Html.fromHtml; the colour
 * may be given with or without the leading '#'.
 */
public class FromHtmlUtil {

    public static String getHtmlString(String color, String text) {
        String c = color == null ? "" : color.trim();
        if (!c.startsWith("#")) {
            c = "#" + c;
        }
        return "<font color=" + c + ">" + (TextUtils.isEmpty(text) ? "" : text) + "</font>";
    }
}
