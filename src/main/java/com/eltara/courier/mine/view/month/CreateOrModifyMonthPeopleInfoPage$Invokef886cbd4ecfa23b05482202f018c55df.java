/*
 * Invoker for the onClick join point of CreateOrModifyMonthPeopleInfoPage: casts the target to
 * that page, calls onClick$$92e0be5132d53a22be438ff7cc911156$$AndroidAOP with args[0] as the View,
 * and returns null.
 */
package com.eltara.courier.mine.view.month;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CreateOrModifyMonthPeopleInfoPage$Invokef886cbd4ecfa23b05482202f018c55df implements InvokeMethod {

    @Override
    public Object invoke(Object target, Object[] args) {
        ((CreateOrModifyMonthPeopleInfoPage) target).onClick$$92e0be5132d53a22be438ff7cc911156$$AndroidAOP((View) args[0]);
        return null;

    }

}
