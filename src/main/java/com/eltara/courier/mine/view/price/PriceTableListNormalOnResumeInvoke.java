/*
 * Casts the join point's target to PriceTableListNormal and runs its super.onResume bridge,
 * ignoring args and returning null for void.
 */
package com.eltara.courier.mine.view.price;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PriceTableListNormalOnResumeInvoke implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((PriceTableListNormal)(target)).onResume$$cd52cf874c8e523cdbd60b658c2e029c$$AndroidAOP();return null; }
}
