/*
 * Lets the onClick join point in BindWeixinGuide2 run the real click body, casting the first
 * argument to View and returning null for the void body.
 */
package com.eltara.courier.mine.view.guide;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BindWeixinGuide2$Invoke8e8613376dffea04bf9c9979f19018bf implements InvokeMethod{
    @Override
    public Object invoke(Object object, Object[] objects) {
        ((BindWeixinGuide2) object).onClick$$e8c91cf27d8a6f0f1fa250b55ff33296$$AndroidAOP(((View)objects[0]));
        return null;
    }
}
