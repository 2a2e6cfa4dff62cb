/*
 * Adapter for the setUserVisibleHint join point: it casts the target to TellPhoneAlreadyBindView,
 * unboxes args[0] with Conversions.booleanValue, calls the $$AndroidAOP setUserVisibleHint body
 * and returns null because that method is void.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.fragment;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class TellPhoneAlreadyBindView$Invokee488ce0c509bb2b37dc1f42b389a3a30 implements InvokeMethod {
        @Override
        public Object invoke(Object target,Object[] args) {
            ((TellPhoneAlreadyBindView) target).setUserVisibleHint$$d6f6d79a157f3585ffdae7631d9f5f93$$AndroidAOP(Conversions.booleanValue(args[0]));
                return null;
        }
}
