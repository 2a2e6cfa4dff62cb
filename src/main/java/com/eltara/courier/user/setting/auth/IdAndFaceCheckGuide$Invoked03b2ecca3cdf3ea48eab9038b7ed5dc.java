/*
 * Lets the AndroidAOP join point run IdAndFaceCheckGuide's original click handler, passing args[0]
 * as the View. The join point must always supply one argument.
 */
package com.eltara.courier.user.setting.auth;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class IdAndFaceCheckGuide$Invoked03b2ecca3cdf3ea48eab9038b7ed5dc implements InvokeMethod {

    public IdAndFaceCheckGuide$Invoked03b2ecca3cdf3ea48eab9038b7ed5dc() {
    }

    @Override
    public Object invoke(Object target, Object[] args) {
        ((IdAndFaceCheckGuide) target).onClick$$f00d1fae1ce914f2b9e477557235b1db$$AndroidAOP((View) args[0]);
        return null;
    }
}
