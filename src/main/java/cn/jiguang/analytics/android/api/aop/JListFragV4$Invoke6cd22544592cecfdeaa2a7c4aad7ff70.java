/*
 * Adapts JListFragV4's hidden-state handler to InvokeMethod, so a join point can call
 * onHiddenChanged$$c8f0333b2d6b3e3325c89b763f555223$$AndroidAOP on a target fragment.
 */
package cn.jiguang.analytics.android.api.aop;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class JListFragV4$Invoke6cd22544592cecfdeaa2a7c4aad7ff70 implements InvokeMethod {
    public JListFragV4$Invoke6cd22544592cecfdeaa2a7c4aad7ff70() {
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        ((JListFragV4)target).onHiddenChanged$$c8f0333b2d6b3e3325c89b763f555223$$AndroidAOP(Conversions.booleanValue(args[0]));
        return null;
    }
}
