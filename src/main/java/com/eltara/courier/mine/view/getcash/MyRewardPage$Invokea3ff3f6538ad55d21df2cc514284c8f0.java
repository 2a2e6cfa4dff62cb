/*
 * Connects the join point to MyRewardPage: invoke casts the target object, runs its suffixed
 * onResume method and returns null.
 */
package com.eltara.courier.mine.view.getcash;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MyRewardPage$Invokea3ff3f6538ad55d21df2cc514284c8f0 implements InvokeMethod{
    @Override
    public Object invoke(Object cutPointObject, Object[] args) {
        ((MyRewardPage)cutPointObject).onResume$$cd63d015bee2303f2132c8a8a2ff4cfd$$AndroidAOP();
        return null;
    }
}
