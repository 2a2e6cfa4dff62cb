/*
 * Lets the activity's click join point reach the real click handler, casting the target and first
 * argument and returning null for the void method.
 */
package com.eltara.courier.geofence;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class LandAroundListSearchActivity$Invoke1bbfa293b2dc98f6c21e0f9419e3049a implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((com.eltara.courier.geofence.LandAroundListSearchActivity) target).onClick$$8344e4a2b1663ec1cb8ef3f6fb6e6a9b$$AndroidAOP((android.view.View) args[0]);
        return null;
    }
}
