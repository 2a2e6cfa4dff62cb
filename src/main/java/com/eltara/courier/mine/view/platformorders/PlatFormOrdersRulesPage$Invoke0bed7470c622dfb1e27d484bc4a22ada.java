/*
 * Lets the join point in PlatFormOrdersRulesPage.onResume reach the real resume logic by calling
 * the instance's wrapper, returning null.
 */
package com.eltara.courier.mine.view.platformorders;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PlatFormOrdersRulesPage$Invoke0bed7470c622dfb1e27d484bc4a22ada implements InvokeMethod {

    @Override
    public Object invoke(Object instance, Object[] params) {
        ((PlatFormOrdersRulesPage) instance).onResume$$ff6a1b115873f8050c92c4f986bebddc$$AndroidAOP();
        return null;
    }
}
