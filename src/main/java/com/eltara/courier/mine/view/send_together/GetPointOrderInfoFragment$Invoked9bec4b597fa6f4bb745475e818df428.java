/*
 * Adapter that a join point calls to run the original setUserVisibleHint body: it casts the
 * target, unboxes params[0] as the visibility flag, and returns null because the method is void.
 */
package com.eltara.courier.mine.view.send_together;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GetPointOrderInfoFragment$Invoked9bec4b597fa6f4bb745475e818df428 implements InvokeMethod {
    public GetPointOrderInfoFragment$Invoked9bec4b597fa6f4bb745475e818df428() {
    }

    @Override
    public Object invoke(Object _this, Object[] params) {
        ((GetPointOrderInfoFragment)_this).setUserVisibleHint$$f88ff07f4494380663e022906b715896$$AndroidAOP(Conversions.booleanValue(params[0]));
        return null;
    }
}
