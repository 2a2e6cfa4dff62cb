/*
 * Adapter that a join point calls to run the original onHiddenChanged body: it casts the target,
 * unboxes params[0] as the hidden flag, and returns null because the method is void.
 */
package com.eltara.courier.mine.view.send_together;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GetPointOrderInfoFragment$Invoke80ce01fa6bc38e270151917f53ee5727 implements InvokeMethod {
    public GetPointOrderInfoFragment$Invoke80ce01fa6bc38e270151917f53ee5727() {
    }

    @Override
    public Object invoke(Object _this, Object[] params) {
        ((GetPointOrderInfoFragment)_this).onHiddenChanged$$f88ff07f4494380663e022906b715896$$AndroidAOP(Conversions.booleanValue(params[0]));
        return null;
    }
}
