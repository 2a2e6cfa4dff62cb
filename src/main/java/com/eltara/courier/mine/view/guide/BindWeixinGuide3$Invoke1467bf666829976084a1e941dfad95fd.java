package com.eltara.courier.mine.view.guide;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Join-point target for onClick. It passes the first argument, the clicked view, to the real body.
 */
public class BindWeixinGuide3$Invoke1467bf666829976084a1e941dfad95fd implements InvokeMethod{
    @Override
    public Object invoke(Object object, Object[] objects) {
        ((BindWeixinGuide3) object).onClick$$c16946f5b597978ecbbaa7d36d06d666$$AndroidAOP(((View)objects[0]));
        return null;
    }
}
