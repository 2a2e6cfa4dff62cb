/*
 * Adapter the onResume join point calls to run PhotoTipActivity's real resume method on the target
 * activity; it returns null.
 */
package com.eltara.courier.mine.view.marketsetting;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PhotoTipActivity$Invoked3c4a42f4c8b25ed4dd0b054a789af29 implements InvokeMethod {
    public Object invoke(Object object, Object[] args) {
        ((PhotoTipActivity)object).onResume$$fefed92399ca40f3ab98903fa2028585$$AndroidAOP();
        return null;
    }

}
