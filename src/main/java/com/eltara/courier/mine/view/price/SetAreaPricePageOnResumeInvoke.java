/*
 * Casts the target to SetAreaPricePage and runs its super.onResume bridge, ignoring args and
 * returning null.
 */
package com.eltara.courier.mine.view.price;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class SetAreaPricePageOnResumeInvoke implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((SetAreaPricePage)(target)).onResume$$0c8956147b14bccd8a22147f193c2970$$AndroidAOP();return null; }
}
