/*
 * Lets the join point in CompletedRulesPage.onResume reach the real resume logic by calling the
 * instance's wrapper method, returning null.
 */
package com.eltara.courier.mine.view.platformorders;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CompletedRulesPage$Invoke95e0f1171f280bd8ab696b14034b660f implements InvokeMethod {

    @Override
    public Object invoke(Object instance, Object[] params) {
        ((CompletedRulesPage) instance).onResume$$8c6e18bf2668f2a855f4409b270a5b6a$$AndroidAOP();
        return null;
    }
}
