/*
 * Lets the join point run NewPhonePage's renamed onResume body on the given instance, returning
 * null because that method is void.
 */
package com.eltara.courier.mine.view.setting;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class NewPhonePage$Invokec603a48d6144f40e646e6d3c16029ad3
implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] args) {
        ((NewPhonePage)obj).onResume$$53f617bb47e58fc5cfb3778d7918c1dc$$AndroidAOP();return null;
    }
}
