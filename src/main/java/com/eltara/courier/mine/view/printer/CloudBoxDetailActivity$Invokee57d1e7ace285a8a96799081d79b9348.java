/*
 * Lets the AndroidAOP onResume join point run the activity's renamed onResume body on proxy,
 * ignoring args and returning null.
 */
package com.eltara.courier.mine.view.printer;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CloudBoxDetailActivity$Invokee57d1e7ace285a8a96799081d79b9348 implements InvokeMethod {
    @Override
    public Object invoke(Object proxy, final Object[] args) {
        ((CloudBoxDetailActivity) proxy).onResume$$4ffa5dfd1f925e45ab3543c15a65d3ec$$AndroidAOP();
        return null;
    }
}
