package com.eltara.courier.mine.view.getcash;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Calls the click body of {@link TellCanBindBankCardView} for its join point.
 */

public class TellCanBindBankCardView$Invoke990da211d5e39d86f8c42f8b75ea8bf8 implements InvokeMethod {
    /**
     * obj must be a TellCanBindBankCardView and args[0] a View, or the casts throw.
     */
    @Override
    public Object invoke(Object obj, Object[] args) {
        ((TellCanBindBankCardView) obj).onClick$$c0c33abddbe382ca49f7d7413e80ea3f$$AndroidAOP((View) args[0]);
        // Always null, matching the void return class set on the join point.
        return null;
    }
}
