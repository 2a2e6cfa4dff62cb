package com.eltara.courier.mine.view.getcash;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Calls the click body of the menu's ensure listener for its join point.
 */

public class TypeChooseMenu$2$Invoke143214328ccadf09264e537195148e3e implements InvokeMethod {
    /**
     * obj must be the ensure listener and args[0] a View. Returns null, matching the void return.
     */
    @Override
    public Object invoke(Object obj, Object[] args) {
        ((TypeChooseMenu$2) obj).onClick$$00097b6ed57b5c556e4242c949a09c50$$AndroidAOP((View) args[0]);
        return null;
    }
}
