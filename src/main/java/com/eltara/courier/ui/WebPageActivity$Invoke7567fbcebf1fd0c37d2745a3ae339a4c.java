/*
 * Bridges the click join point to WebPageActivity's click body: it casts the target, passes
 * args[0] as the View, and returns null because the body is void.
 */
package com.eltara.courier.ui;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class WebPageActivity$Invoke7567fbcebf1fd0c37d2745a3ae339a4c implements InvokeMethod {
    @Override
    public Object invoke(Object t,Object[] args) {
        WebPageActivity t0 =(WebPageActivity) t;
        t0.onClick$$7bf2652aeab86fe3f2932a62a59ef4a8$$AndroidAOP((View) args[0]);
        return null;
    }
}
