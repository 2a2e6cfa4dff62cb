/*
 * Bridges the AndroidAOP join point to the page: invoke casts the target to PrintRangeShowPage and
 * runs its renamed onResume body, returning null because the method is void.
 */
package com.eltara.courier.mine.view.printer;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PrintRangeShowPage$Invoke48cc2aa1e313244bfe1a2ae642c8432e implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((PrintRangeShowPage) target).onResume$$371ead4fce80b9bd3f9977376932f3e2$$AndroidAOP();
        return null;
    }
}
