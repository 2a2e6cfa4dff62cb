/*
 * Builds styled text on demand: each call returns a new SpannableStringBuilder, so a caller may
 * change it without affecting later calls.
 */
package com.eltara.constants;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * Texts of the service agreements shown under the payment and withdrawal pages.
 */
public class Protocols {

    private static final int LINK_COLOR = Color.parseColor("#317ee7");

    /** "阅读并同意《代收货款服务协议》", the agreement title in link colour (the view opens it on tap). */
    public static CharSequence collectionServiceText() {
        SpannableStringBuilder text = new SpannableStringBuilder("阅读并同意");
        // start is taken after the five-character prefix, so the colour spans 5 to 15 and covers
        // only the ten-character title; EXCLUSIVE_EXCLUSIVE leaves text appended later uncoloured.
        int start = text.length();
        text.append("《代收货款服务协议》");
        text.setSpan(new ForegroundColorSpan(LINK_COLOR), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }
}
