/*
 * Routes the key-row join point to the static toggle handler, unpacking its six arguments in the
 * order the click listener packs them. The target object is unused because the handler is static.
 */
package com.eltara.courier.ele;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class NetPointAcctView$Invokeb2099ec67722be93d21648178a9b0c11 implements InvokeMethod {
    @Override
    public Object invoke(Object obj, Object[] objects) {
        NetPointAcctView._lambda$setAccountInfo$0$$e96de74d433fd6f1b408bffbdfac09c6$$AndroidAOP(Conversions.stringValue(objects[0]), Conversions.stringValue(objects[1]), (TextView) objects[2], (Drawable) objects[3], (Drawable) objects[4], (View) objects[5]);
        return null;
    }
}
