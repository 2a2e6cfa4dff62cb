/*
 * Invoker for the onResume join point of CreateOrModifyMonthPeopleInfoPage: casts the target to
 * that page, calls onResume$$53728f87700bc37e75f08b23bd078543$$AndroidAOP, ignores args and
 * returns null.
 */
package com.eltara.courier.mine.view.month;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CreateOrModifyMonthPeopleInfoPage$Invokefe8180c66088f3d430c335d329681923 implements InvokeMethod {

    @Override
    public Object invoke(Object target, Object[] args) {
        ((CreateOrModifyMonthPeopleInfoPage) target).onResume$$53728f87700bc37e75f08b23bd078543$$AndroidAOP();
        return null;

    }

}
