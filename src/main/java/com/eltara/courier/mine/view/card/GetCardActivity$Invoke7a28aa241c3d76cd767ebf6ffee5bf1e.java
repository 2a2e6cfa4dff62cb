/*
 * Wraps the activity's plain onResume body in the AndroidAOP InvokeMethod interface, so the
 * onResume join point built in GetCardActivity can call it.
 */
package com.eltara.courier.mine.view.card;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GetCardActivity$Invoke7a28aa241c3d76cd767ebf6ffee5bf1e implements InvokeMethod {
    @Override
    public Object invoke(Object activity, Object[] args) {
         ((GetCardActivity)activity).onResume$$b51d5066be794707ba2c6855570400fd$$AndroidAOP();
        return null;
    }
}
