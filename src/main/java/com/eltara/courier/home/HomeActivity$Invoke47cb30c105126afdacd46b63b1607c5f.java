/*
 * Lets an InvokeMethod caller run HomeActivity's onResume variant on an Object target, ignoring
 * the argument array.
 */
package com.eltara.courier.home;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class HomeActivity$Invoke47cb30c105126afdacd46b63b1607c5f implements InvokeMethod {
    public HomeActivity$Invoke47cb30c105126afdacd46b63b1607c5f() {
    }

    public Object invoke(Object obj, Object[] objArr) {
        ((HomeActivity) obj).onResume$$2ef40a54e1c0e178a1f7d602b5762a01$$AndroidAOP();
        // Returns null whatever the call does, so callers get no result this way.
        return null;
    }
}
