package com.eltara.courier.mine.view.getcash;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Calls the click body of the menu's close listener for its join point.
 */

public class TypeChooseMenu$1$Invoke0dea9611b562e233d8e667620f23b213 implements InvokeMethod {
    /**
     * obj must be the close listener and args[0] a View. Returns null, matching the void return.
     */
    @Override
    public Object invoke(Object obj, Object[] args) {
        ((TypeChooseMenu$1) obj).onClick$$48b1a4438647b7d30928eea4048704ab$$AndroidAOP((View) args[0]);
        return null;
    }
}
