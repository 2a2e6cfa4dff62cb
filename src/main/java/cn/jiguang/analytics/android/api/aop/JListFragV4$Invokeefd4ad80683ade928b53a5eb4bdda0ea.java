/*
 * Adapts JListFragV4's resume handler to InvokeMethod, so a join point can call
 * onResume$$ee65f9f8d120e5479c12ed70898f0255$$AndroidAOP; args is ignored because the call takes
 * no arguments.
 */
package cn.jiguang.analytics.android.api.aop;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class JListFragV4$Invokeefd4ad80683ade928b53a5eb4bdda0ea implements InvokeMethod {
    public JListFragV4$Invokeefd4ad80683ade928b53a5eb4bdda0ea() {
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        ((JListFragV4)target).onResume$$ee65f9f8d120e5479c12ed70898f0255$$AndroidAOP();
        return null;
    }
}
