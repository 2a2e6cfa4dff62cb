/*
 * Lets the AOP join point run the page's real onResume body on the given target.
 */
package com.eltara.courier.mine.view.send_together;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SendPointOrderShowPage$Invokeac8c5a6c40e5ab4222de17bd56c8b267 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        ((SendPointOrderShowPage)obj).onResume$$fade2192e061ab4483f8baed86602e8f$$AndroidAOP();
        return null;
    }
}
