/*
 * Adds line wrapping on top of the single-line drawText. Text wider than maxWidth is split into
 * lines, each drawn by the subclass's drawText and moved down by the font size.
 */
package com.eltara.martin.print.proxy;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;

public abstract class AutoNextLineTextProxy extends PrinterProxy {

    @Override
    public void drawText(int left, int top, int maxWidth, int maxHeight, String text, int font, boolean bold, boolean fan) {
        int len = calcTextLen(text, font);
        if (len <= maxWidth) {
            drawText(left, top, text, font, bold, fan);
        } else {
            // Each pass grows a prefix until it exceeds maxWidth, then backs off one character.
            // With font 24 and maxWidth 48, each ASCII character costs 12, so ABCDE is drawn as
            // ABCD and then E.
            while (!TextUtils.isEmpty(text)) {
                int index = 1;
                boolean isOverSize = calcTextLen(text.substring(0, 1), font) > maxWidth;
                while (!isOverSize && index < text.length()) {
                    index++;
                    len = calcTextLen(text.substring(0, index), font);
                    isOverSize = len > maxWidth;
                }
                // a line always takes at least one character
                if (isOverSize && index > 1) {
                    index--;
                }
                drawText(left, top, text.substring(0, index), font, bold, fan);
                text = text.substring(index);
                top += font;
            }
        }
    }

    private int calcTextLen(String text, int fontSize) {
        int len = 0;
        try {
            // Width is the GBK byte count times half the font size, so a two-byte GBK character is
            // one font size wide. On encoding failure it returns 0, which counts as fitting.
            len = text.getBytes("GBK").length * fontSize / 2;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return len;
    }
}
