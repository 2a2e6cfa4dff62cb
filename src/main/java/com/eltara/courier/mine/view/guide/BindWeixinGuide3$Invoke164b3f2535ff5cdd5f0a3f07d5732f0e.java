package com.eltara.courier.mine.view.guide;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Join-point target for onResume. It calls the real body and returns null because that body is
 * void.
 */
public class BindWeixinGuide3$Invoke164b3f2535ff5cdd5f0a3f07d5732f0e implements InvokeMethod{
    @Override
    public Object invoke(Object object, Object[] objects) {
        ((BindWeixinGuide3) object).onResume$$67ab3e7932eabfc1c58ade7ef9c76277$$AndroidAOP();
        return null;
    }
}
