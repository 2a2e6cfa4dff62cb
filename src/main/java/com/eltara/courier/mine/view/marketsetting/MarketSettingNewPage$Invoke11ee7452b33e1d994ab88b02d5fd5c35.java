/*
 * Connects MarketSettingNewPage's onResume join point to its renamed body: invoke casts the target
 * and calls that method, ignoring args and returning null.
 */
package com.eltara.courier.mine.view.marketsetting;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MarketSettingNewPage$Invoke11ee7452b33e1d994ab88b02d5fd5c35 implements InvokeMethod {

    @Override
    public Object invoke(Object joinPointObj, Object[] args) {
        ((MarketSettingNewPage) joinPointObj).onResume$$b4be58c53f775c46d6e8a7baeaaec174$$AndroidAOP();
        return null;
    }
}
