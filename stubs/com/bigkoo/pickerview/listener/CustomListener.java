/* Stand-in for Android-PickerView (com.bigkoo.pickerview), not served by the registry; written from this app's callers. */
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Receives the inflated custom layout (setLayoutRes) to wire its own views. */
public interface CustomListener {
    void customLayout(View v);
}
