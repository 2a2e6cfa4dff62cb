/*
 * Android calls filter on every edit. The filter rebuilds the text as it would read after the edit
 * and checks it as a whole, returning null to keep the edit or an empty string to drop the
 * inserted text. Subclasses only choose decimals and max.
 */
package com.eltara.courier.newcourier.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets through only a non-negative number with at most `decimals` digits after the point and a
 * value of at most `max`; an edit that would break that is dropped.
 */
class DecimalInputFilter implements InputFilter {

    private final int decimals;
    private final double max;

    DecimalInputFilter(int decimals, double max) {
        this.decimals = decimals;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text before the edit, then the inserted slice, then what follows the replaced range:
        // typing "5" at the end of "1.2" gives "1.25".
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // Clearing the field is always allowed.
        if (result.isEmpty()) {
            return null;
        }
        int point = result.indexOf('.');
        if (decimals == 0 && point >= 0) {
            return "";
        }
        if (point >= 0 && (result.indexOf('.', point + 1) >= 0 || result.length() - point - 1 > decimals)) {
            return "";
        }
        for (int i = 0; i < result.length(); i++) {
            char c = result.charAt(i);
            if (c != '.' && (c < '0' || c > '9')) {
                return "";
            }
        }
        // A leading zero may only come before a point: "0.5" passes and "05" is dropped.
        if (result.length() > 1 && result.charAt(0) == '0' && result.charAt(1) != '.') {
            return "";
        }
        // A lone point is kept so typing can go on, since it would not parse as a number below.
        if (".".equals(result)) {
            return null;
        }
        try {
            if (Double.parseDouble(result) > max) {
                return "";
            }
        } catch (NumberFormatException e) {
            return "";
        }
        return null;
    }
}
