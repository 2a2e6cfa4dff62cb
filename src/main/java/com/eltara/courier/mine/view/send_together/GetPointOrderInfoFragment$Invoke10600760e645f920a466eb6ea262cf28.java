/*
 * Adapter that a join point calls to run the original onResume body: it casts the target to
 * GetPointOrderInfoFragment, ignores params and returns null.
 */
package com.eltara.courier.mine.view.send_together;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GetPointOrderInfoFragment$Invoke10600760e645f920a466eb6ea262cf28 implements InvokeMethod {
    public GetPointOrderInfoFragment$Invoke10600760e645f920a466eb6ea262cf28() {
    }

    @Override
    public Object invoke(Object _this, Object[] params) {
        ((GetPointOrderInfoFragment)_this).onResume$$718dbdd6b4a673ce4953ab235709837c$$AndroidAOP();
        return null;
    }
}
