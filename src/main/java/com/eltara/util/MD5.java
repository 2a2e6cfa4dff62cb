/*
 * Hashes the UTF-8 bytes with MessageDigest and writes each byte as two lower-case hex digits,
 * high nibble first.
 */
package com.eltara.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** MD5 digest of a text (UTF-8) as 32 lower-case hex digits; null gives "". */
public class MD5 {

    public static String encode(String text) {
        if (text == null) return "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xf undoes sign extension: byte 0xAB (-85) gives 10 and 11, written
                // "ab".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to support MD5, so this path is not expected in
            // practice.
            throw new IllegalStateException(e);
        }
    }
}
