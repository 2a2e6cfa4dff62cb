/*
 * Adapter the onResume join point calls: it casts the target to TellPhoneAlreadyBindView, runs its
 * $$AndroidAOP onResume body, ignores args and returns null.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.fragment;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class TellPhoneAlreadyBindView$Invokec705f4346a8f5fc373eb92c75eb66210 implements InvokeMethod {
        @Override
        public Object invoke(Object target,Object[] args) {
            ((TellPhoneAlreadyBindView) target).onResume$$b5cf7e7c4e21aab62d8fb877058050ff$$AndroidAOP();
                return null;
        }
}
