/*
 * Reformats the phone field in place after each edit, then hands the result to the subclass hook.
 * afterTextChanged strips dashes and spaces, regroups the digits and, when the result differs,
 * writes it back under a flag. The nested change that this write fires is ignored, so the hook
 * runs once per outside edit.
 */
package com.eltara.courier.sms;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Phone-number input of the SMS send page: while the user types, a mobile number is shown grouped
 * 3-4-4 with "-" (e.g. 138-1234-5678, the separator FragmentSmsSend strips again), then
 * {@link #doSomeThing(Editable)} gets the text after every change.
 */
public abstract class PhoneWatcher implements TextWatcher {

    private static final String SEPARATOR = "-";

    private final EditText editText;
    /**
     * True while this watcher rewrites the text itself; s.replace fires afterTextChanged again,
     * and the flag stops that nested call from regrouping or calling the hook a second time.
     */
    private boolean formatting;

    public PhoneWatcher(EditText editText) {
        this.editText = editText;
    }

    /** Runs after every change, with the (grouped) text of the field. */
    protected abstract void doSomeThing(Editable s);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        String digits = text.replace(SEPARATOR, "").replace(" ", "");
        String grouped = group(digits);
        if (grouped != null && !grouped.equals(text)) {
            formatting = true;
            s.replace(0, s.length(), grouped);
            formatting = false;
            // The cursor moves to the end only when s is this field's own text, since inserting
            // dashes shifts positions.
            if (editText != null && editText.getText() == s) {
                editText.setSelection(s.length());
            }
        }
        doSomeThing(s);
    }

    /** 3-4-4 grouping of up to 11 digits; null (leave as typed) for anything else. */
    private static String group(String digits) {
        // Twelve or more digits, or any non-digit left after stripping, leaves the text as typed.
        if (digits.isEmpty() || digits.length() > 11 || !digits.matches("\\d+")) {
            return null;
        }
        StringBuilder sb = new StringBuilder(digits);
        // Inserting at 7 before 3 keeps the first index valid: for 13812345678 the dash goes after
        // the seventh digit, then after the third, giving 138-1234-5678.
        if (digits.length() > 7) {
            sb.insert(7, SEPARATOR);
        }
        if (digits.length() > 3) {
            sb.insert(3, SEPARATOR);
        }
        return sb.toString();
    }
}
