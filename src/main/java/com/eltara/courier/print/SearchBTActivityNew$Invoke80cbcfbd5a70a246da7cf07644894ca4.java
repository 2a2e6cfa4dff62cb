/*
 * Forwards an intercepted click to the activity: invoke casts the target to SearchBTActivityNew,
 * passes args[0] as the clicked View to its renamed onClick body and returns null for the void
 * method.
 */
package com.eltara.courier.print;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

@SuppressWarnings({"all", "unchecked"})
public class SearchBTActivityNew$Invoke80cbcfbd5a70a246da7cf07644894ca4 implements InvokeMethod {
    public SearchBTActivityNew$Invoke80cbcfbd5a70a246da7cf07644894ca4() {
    }

    @Override
    public Object invoke(Object o, Object[] args) {
        ((SearchBTActivityNew) o).onClick$$f51c170f3751b5276a6f4c09904312d2$$AndroidAOP((View) args[0]);
        return null;
    }
}
