/*
 * Called by the onResume join point to run the fragment's resume body on the target. The argument
 * array is ignored and null is returned.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.fragment;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PDOInformationShowFragment$Invokec9021cd763e996c6222132a3ee374a2f implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((PDOInformationShowFragment) target).onResume$$6639280cd3578f5ab4e8ff266e8fa42a$$AndroidAOP();
        return null;
    }
}
