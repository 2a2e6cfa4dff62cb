/*
 * Adapts JListFragV4's visibility-hint handler to InvokeMethod, so a join point can call
 * setUserVisibleHint$$c8f0333b2d6b3e3325c89b763f555223$$AndroidAOP on the target fragment.
 */
package cn.jiguang.analytics.android.api.aop;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class JListFragV4$Invoke8226c78d43edcd14c87bdfa55e10fa08 implements InvokeMethod {
    public JListFragV4$Invoke8226c78d43edcd14c87bdfa55e10fa08() {
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        ((JListFragV4)target).setUserVisibleHint$$c8f0333b2d6b3e3325c89b763f555223$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}
