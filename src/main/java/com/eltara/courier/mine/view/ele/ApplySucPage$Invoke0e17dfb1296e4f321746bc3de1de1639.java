/*
 * Lets the join point run the page's own onResume body: invoke casts the target to ApplySucPage,
 * calls that body and returns null because the body is void.
 */
package com.eltara.courier.mine.view.ele;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class ApplySucPage$Invoke0e17dfb1296e4f321746bc3de1de1639 implements InvokeMethod {
    @Override
    public Object invoke(Object o, Object[] args) {
        final ApplySucPage applySucPage = (ApplySucPage) o;
        applySucPage.onResume$$927c1c44a79b923456100e224ebc094c$$AndroidAOP();
        return null;
    }
}
