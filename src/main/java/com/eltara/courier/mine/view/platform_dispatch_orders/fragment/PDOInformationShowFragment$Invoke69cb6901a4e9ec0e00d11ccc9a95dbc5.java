/*
 * Called by the onHiddenChanged join point to run the fragment's real body. It casts the target to
 * PDOInformationShowFragment, unboxes the first argument to a boolean with Conversions, and
 * returns null for the void method.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.fragment;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PDOInformationShowFragment$Invoke69cb6901a4e9ec0e00d11ccc9a95dbc5 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((PDOInformationShowFragment) target).onHiddenChanged$$1564dfc168e633957f3438a5a5fecc3f$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}
