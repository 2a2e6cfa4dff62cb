/*
 * Called by the setUserVisibleHint join point to run the fragment's real body. It casts the target
 * to PDOInformationShowFragment, unboxes the first argument with Conversions, and returns null
 * because the body is void.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.fragment;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PDOInformationShowFragment$Invoke0bf13aa1617a12e7a0e9a4a7a8271661 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((PDOInformationShowFragment) target).setUserVisibleHint$$1564dfc168e633957f3438a5a5fecc3f$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}
