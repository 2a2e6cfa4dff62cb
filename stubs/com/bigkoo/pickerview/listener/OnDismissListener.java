/* Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by the registry; written from this app's callers. */
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
