/*
 * Lets an AOP join point run the page's onResume$$d4afeed39d48f59f9e9982b854ee227c$$AndroidAOP
 * body on the target object it receives, returning null for that void call.
 */
package com.eltara.courier.mine.view.getcash;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class VerifyBindCardRealNamePage$Invoke13c3864e04c9efc8898a3296f1b6f438 implements InvokeMethod{

    @Override
    public Object invoke(Object joinPoint,Object[] args) {
         ((VerifyBindCardRealNamePage)joinPoint).onResume$$d4afeed39d48f59f9e9982b854ee227c$$AndroidAOP();
        return null;
    }
}
