/*
 * Forwards an intercepted onResume to the activity: invoke casts the target to
 * SearchBTActivityNew, calls its renamed onResume body, ignores args and returns null.
 */
package com.eltara.courier.print;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

@SuppressWarnings({"all", "unchecked"})
public class SearchBTActivityNew$Invoke4cc064b432f203e05d4b34a9fab71f5c implements InvokeMethod {
    public SearchBTActivityNew$Invoke4cc064b432f203e05d4b34a9fab71f5c() {
    }

    @Override
    public Object invoke(Object o, Object[] args) {
        ((SearchBTActivityNew) o).onResume$$ea6f05360fa069f04a3d2b19d01bdf0b$$AndroidAOP();
        return null;
    }
}
