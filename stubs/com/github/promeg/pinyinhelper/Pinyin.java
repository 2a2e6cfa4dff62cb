/* Stand-in for TinyPinyin (com.github.promeg.pinyinhelper), not served by the registry; backed by the platform's ICU Han-Latin transliterator. Written from this app's callers. */
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

import java.util.Locale;

/** Chinese characters to pinyin: upper case, no tones, ü as V ("中" gives "ZHONG", "绿" "LV"); other characters stay as they are. */
public final class Pinyin {
    private static Transliterator hanLatin;
    private static Transliterator latinAscii;

    private Pinyin() {
    }

    public static boolean isChinese(char c) {
        return (c >= 0x4E00 && c <= 0x9FA5) || c == 0x3007;
    }

    private static synchronized String transliterate(String s) {
        if (hanLatin == null) {
            hanLatin = Transliterator.getInstance("Han-Latin");
            latinAscii = Transliterator.getInstance("Latin-ASCII");
        }
        String latin = hanLatin.transliterate(s);
        // keep ü apart from u, as pinyin input does (v)
        latin = latin.replaceAll("[üǖǘǚǜ]", "v");
        return latinAscii.transliterate(latin);
    }

    /** The pinyin of c, or c itself when it is not Chinese. */
    public static String toPinyin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        try {
            String pinyin = transliterate(String.valueOf(c)).trim();
            if (!pinyin.isEmpty()) {
                return pinyin.toUpperCase(Locale.ROOT);
            }
        } catch (RuntimeException ignored) {
            // no transliterator available: fall through
        }
        return String.valueOf(c);
    }

    /** The pinyin of every character of str, joined by separator. */
    public static String toPinyin(String str, String separator) {
        if (str == null || str.isEmpty()) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(toPinyin(str.charAt(i)));
        }
        return sb.toString();
    }
}
