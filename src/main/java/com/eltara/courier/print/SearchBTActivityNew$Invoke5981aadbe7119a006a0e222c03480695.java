/*
 * Passes an intercepted click on the last-connected steelyard row back to the activity: invoke
 * reads args[0] as the address string through Conversions.stringValue and args[1] as the clicked
 * View, then calls the renamed lambda body and returns null for the void method.
 */
package com.eltara.courier.print;

import android.view.View;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

@SuppressWarnings({"all", "unchecked"})
public class SearchBTActivityNew$Invoke5981aadbe7119a006a0e222c03480695 implements InvokeMethod {
    public SearchBTActivityNew$Invoke5981aadbe7119a006a0e222c03480695() {
    }

    @Override
    public Object invoke(Object o, Object[] args) {
        ((SearchBTActivityNew) o)._lambda$initSource$0$$1843b538703b069ee6e46b52813b9da7$$AndroidAOP(Conversions.stringValue(args[0]), (View) args[1]);
        return null;
    }
}
