package com.google.zxing.common;

import com.google.zxing.DecodeHintType;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The app's string helpers (noValue, hasValue, isZero, splitComment), kept in this package by the
 * app's zxing module.
 * <p>
 * This class has the same name as zxing core's own com.google.zxing.common.StringUtils, and the
 * app's compiled classes come before the core jar on the class path, so core's decoders load this
 * class too. It therefore also carries the members core calls (javap of core 3.5.3: the QR
 * DecodedBitStreamParser reads SHIFT_JIS_CHARSET and GB2312_CHARSET and calls guessCharset; the QR
 * Encoder reads SHIFT_JIS_CHARSET), plus the rest of core's public members.
 */
public final class StringUtils {

    public static final Charset SHIFT_JIS_CHARSET = Charset.forName("SJIS");
    public static final Charset GB2312_CHARSET = Charset.forName("GB2312");
    public static final String SHIFT_JIS = "SJIS";
    public static final String GB2312 = "GB2312";
    private static final Charset GB18030_CHARSET = Charset.forName("GB18030");

    private StringUtils() {
    }

    /**
     * True for null, empty and the placeholder values the servers send for "nothing": "0", "0.0",
     * ".", ".0", "null", "undefined", and anything containing "UNKNOW".
     */
    public static boolean noValue(String str) {
        return str == null
                || str.isEmpty()
                || str.equals("0")
                || str.equals(".")
                || str.equals("0.0")
                || str.equals(".0")
                || str.equals("null")
                || str.equals("undefined")
                || str.contains("UNKNOW");
    }

    public static boolean hasValue(String str) {
        return !noValue(str);
    }

    /** True when str is a number equal to zero ("0", "0.00", "-0"); false for null or non-numbers. */
    public static boolean isZero(String str) {
        if (str == null) {
            return false;
        }
        try {
            return Double.parseDouble(str.trim()) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Splits a comment stored as "#type#content" into out[0] = type and out[1] = content. Any
     * other text is all content: out[0] = null, out[1] = the comment.
     */
    public static void splitComment(String comment, String[] out) {
        out[0] = null;
        out[1] = comment;
        if (comment == null || !comment.startsWith("#")) {
            return;
        }
        int second = comment.indexOf('#', 1);
        if (second < 0) {
            return;
        }
        out[0] = comment.substring(1, second);
        out[1] = comment.substring(second + 1);
    }

    /** The name of {@link #guessCharset}'s answer. */
    public static String guessEncoding(byte[] bytes, Map<DecodeHintType, ?> hints) {
        Charset c = guessCharset(bytes, hints);
        if (c.equals(SHIFT_JIS_CHARSET)) {
            return SHIFT_JIS;
        }
        return c.name();
    }

    /**
     * The charset of text bytes with no declared encoding (a QR code's byte segment): the
     * CHARACTER_SET hint when given; UTF-16 with a byte order mark; UTF-8 when the bytes are valid
     * UTF-8 (plain ASCII included); else GB18030 (a superset of GBK/GB2312) when they decode
     * strictly as it; else ISO-8859-1, which accepts any bytes.
     */
    public static Charset guessCharset(byte[] bytes, Map<DecodeHintType, ?> hints) {
        if (hints != null && hints.containsKey(DecodeHintType.CHARACTER_SET)) {
            try {
                return Charset.forName(hints.get(DecodeHintType.CHARACTER_SET).toString());
            } catch (RuntimeException e) {
                // Unknown name: guess from the bytes.
            }
        }
        if (bytes.length >= 2 && ((bytes[0] == (byte) 0xFE && bytes[1] == (byte) 0xFF)
                || (bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xFE))) {
            return StandardCharsets.UTF_16;
        }
        if (decodesStrictly(bytes, StandardCharsets.UTF_8)) {
            return StandardCharsets.UTF_8;
        }
        if (decodesStrictly(bytes, GB18030_CHARSET)) {
            return GB18030_CHARSET;
        }
        return StandardCharsets.ISO_8859_1;
    }

    private static boolean decodesStrictly(byte[] bytes, Charset charset) {
        try {
            charset.newDecoder()
                    .onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(bytes));
            return true;
        } catch (CharacterCodingException e) {
            return false;
        }
    }
}
