/*
 * Implements the join point's invoker for VerifyBindCardPhonePage. invoke casts the target, runs
 * its renamed onResume body and returns null.
 */
package com.eltara.courier.mine.view.getcash;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class VerifyBindCardPhonePage$Invoke0ee78d24e65de714905bf1656dae142a implements InvokeMethod {
    @Override
    public Object invoke(Object object, Object[] objects) {

        ((VerifyBindCardPhonePage) object).onResume$$851f5a263b5bded267a8b41fff191092$$AndroidAOP();
        return null;
    }
}
