/*
 * Builds a DecodeHintType map from a scan request by looking up each hint under its enum name.
 * Both versions skip CHARACTER_SET, NEED_RESULT_POINT_CALLBACK and POSSIBLE_FORMATS. The Uri
 * version always goes through parse. The Intent version keeps an extra whose type already matches
 * the hint, accepts a Boolean for a flag hint, and otherwise parses the extra's toString.
 */
package com.google.zxing.client.android;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Decode hints a scan request passes by their DecodeHintType names, as intent extras or link
 * query parameters: flags (true unless the value says "false"/"0"/"no"), strings, and int lists
 * ("1,2,3"). Returns null when none is given.
 */
final class DecodeHintManager {

    private static final String TAG = DecodeHintManager.class.getSimpleName();
    private static final Pattern COMMA = Pattern.compile(",");

    private DecodeHintManager() {
    }

    static Map<DecodeHintType, Object> parseDecodeHints(Uri inputUri) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        for (DecodeHintType type : DecodeHintType.values()) {
            if (type == DecodeHintType.CHARACTER_SET
                    || type == DecodeHintType.NEED_RESULT_POINT_CALLBACK
                    || type == DecodeHintType.POSSIBLE_FORMATS) {
                continue; // set by the scan screen itself
            }
            String value = inputUri.getQueryParameter(type.name());
            if (value == null) {
                continue;
            }
            Object parsed = parse(type, value);
            if (parsed != null) {
                hints.put(type, parsed);
            }
        }
        // An empty map becomes null, so callers can tell that no hint was given.
        return hints.isEmpty() ? null : hints;
    }

    static Map<DecodeHintType, Object> parseDecodeHints(Intent intent) {
        Bundle extras = intent.getExtras();
        // With no extras at all there are no hints, and the loop is skipped.
        if (extras == null || extras.isEmpty()) {
            return null;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        for (DecodeHintType type : DecodeHintType.values()) {
            if (type == DecodeHintType.CHARACTER_SET
                    || type == DecodeHintType.NEED_RESULT_POINT_CALLBACK
                    || type == DecodeHintType.POSSIBLE_FORMATS) {
                continue;
            }
            if (!extras.containsKey(type.name())) {
                continue;
            }
            Object value = extras.get(type.name());
            Class<?> valueType = type.getValueType();
            // An extra that is already of the hint's value type, such as an int[] for an int-list
            // hint, is stored as is.
            if (value != null && valueType.isInstance(value)) {
                hints.put(type, value);
            } else if (value instanceof Boolean && valueType.equals(Void.class)) {
                if ((Boolean) value) {
                    hints.put(type, Boolean.TRUE);
                }
            } else if (value != null) {
                // Other values, such as the String "1,2" for an int-list hint, are parsed from
                // their text; values that give nothing are logged and skipped.
                Object parsed = parse(type, value.toString());
                if (parsed != null) {
                    hints.put(type, parsed);
                } else {
                    Log.w(TAG, "Ignoring hint " + type + " with value " + value);
                }
            }
        }
        return hints.isEmpty() ? null : hints;
    }

    private static Object parse(DecodeHintType type, String value) {
        Class<?> valueType = type.getValueType();
        // Void marks a flag hint that is either present or absent, so an "off" value leaves it out
        // (null), while a Boolean hint stores an explicit false. "No" gives null for a flag and
        // false for a Boolean hint; "yes" gives true for both.
        if (valueType.equals(Void.class) || valueType.equals(Boolean.class)) {
            String v = value.trim();
            boolean off = v.equalsIgnoreCase("false") || v.equals("0") || v.equalsIgnoreCase("no");
            if (valueType.equals(Void.class)) {
                return off ? null : Boolean.TRUE;
            }
            return !off;
        }
        if (valueType.equals(String.class)) {
            return value;
        }
        if (valueType.equals(int[].class)) {
            // "1, 2,3" gives {1, 2, 3}; a single non-number, as in "1,x", rejects the whole list.
            String[] parts = COMMA.split(value);
            int[] values = new int[parts.length];
            try {
                for (int i = 0; i < parts.length; i++) {
                    values[i] = Integer.parseInt(parts[i].trim());
                }
            } catch (NumberFormatException e) {
                return null;
            }
            return values;
        }
        // Any other value type gives null, so such a hint is never set from text.
        return null;
    }

}
