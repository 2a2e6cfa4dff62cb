/*
 * Casts the target to GetCashActivity, runs its renamed onResume body with no arguments, and
 * returns null because that body is void.
 */
package com.eltara.courier.mine.view.getcash;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class GetCashActivity$Invokec6f058ba9ec62cc4e7ce1ca9687436f8 implements InvokeMethod {
    @Override
    public Object invoke(Object _this, Object[] args) {
        ((GetCashActivity)_this).onResume$$4dea20584efe4afb195405885416f5a7$$AndroidAOP();
        return null;
    }
}
