/*
 * Forwards a join point call to the activity's resume body, ignoring the argument array and
 * returning null.
 */
package com.eltara.courier.mine.view.card;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CardSortCompanyActivityOnResumeInvoker implements InvokeMethod {
    @Override
    public Object invoke(Object host, Object[] objArr) {
         ((CardSortCompanyActivity)host).onResume$$4519319d348781495d2874d9e641c6e2$$AndroidAOP();
         return null;
    }
}
