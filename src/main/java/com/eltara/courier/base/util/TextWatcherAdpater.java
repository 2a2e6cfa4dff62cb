/*
 * Supplies empty bodies for all three TextWatcher callbacks, so an anonymous subclass overrides
 * only those it needs and the rest stay no-ops.
 */
package com.eltara.courier.base.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher whose callbacks do nothing, for listeners that override only some of them.
 */
public class TextWatcherAdpater implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
