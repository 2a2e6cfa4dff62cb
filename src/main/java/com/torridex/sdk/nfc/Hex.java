/*
 * Turns bytes into spaced upper-case hex through a 16-entry digit table, two characters per byte.
 */
package com.torridex.sdk.nfc;

/**
 * Hex formatting of tag ids.
 */
public final class Hex {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private Hex() {
    }

    /**
     * Bytes as upper-case hex pairs separated by single spaces, e.g. "04 A1 FF"; null gives "".
     */
    public static String bytesToSpacedHexString(byte[] data) {
        if (data == null) {
            return "";
        }
        // Capacity of three per byte: two digits plus a separator.
        StringBuilder sb = new StringBuilder(data.length * 3);
        for (int i = 0; i < data.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            // Masking with 0x0F drops sign extension: byte -1 gives indices 15 and 15, "FF".
            sb.append(DIGITS[(data[i] >> 4) & 0x0F]).append(DIGITS[data[i] & 0x0F]);
        }
        return sb.toString();
    }
}
