package com.eltara.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an EditText to a decimal number: at most {@link #setDigits(int) digits} places after the
 * point, a leading point becomes "0.", and a leading zero is not followed by another digit.
 */
public class EtDoubleInputWatcher implements TextWatcher {

    private final EditText editText;
    private int digits = 2;

    public EtDoubleInputWatcher(EditText editText) {
        this.editText = editText;
    }

    /** Places allowed after the decimal point. */
    public EtDoubleInputWatcher setDigits(int digits) {
        this.digits = Math.max(0, digits);
        return this;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = text;
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
            fixed = fixed.substring(1);
        }
        int point = fixed.indexOf('.');
        if (point >= 0) {
            if (digits == 0) {
                fixed = fixed.substring(0, point);
            } else if (fixed.length() - point - 1 > digits) {
                fixed = fixed.substring(0, point + digits + 1);
            }
        }
        if (!fixed.equals(text)) {
            editText.removeTextChangedListener(this);
            s.replace(0, s.length(), fixed);
            editText.addTextChangedListener(this);
            editText.setSelection(s.length());
        }
    }
}
