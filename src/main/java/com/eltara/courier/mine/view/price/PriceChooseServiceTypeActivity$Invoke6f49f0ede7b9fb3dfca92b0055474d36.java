/*
 * Lets the onClick join point run the activity's click body: invoke casts the target to the
 * activity and args[0] to View, and returns null because the body is void.
 */
package com.eltara.courier.mine.view.price;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PriceChooseServiceTypeActivity$Invoke6f49f0ede7b9fb3dfca92b0055474d36 implements InvokeMethod {

    @Override
    public Object invoke(Object t, Object[] args) {
        PriceChooseServiceTypeActivity activity = ((PriceChooseServiceTypeActivity) (t));
        activity.onClick$$e70f467736954cac9abefcb2ae5d76f6$$AndroidAOP((View) (args[0]));
        return null;
    }

}
