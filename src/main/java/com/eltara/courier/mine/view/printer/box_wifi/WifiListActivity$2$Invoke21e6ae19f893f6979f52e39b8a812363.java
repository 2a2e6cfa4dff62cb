package com.eltara.courier.mine.view.printer.box_wifi;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Casts the target back to the row listener and runs its click body with the clicked View.
 */
public class WifiListActivity$2$Invoke21e6ae19f893f6979f52e39b8a812363 implements InvokeMethod {
    @Override
    public Object invoke(Object aopObject, Object[] args) {
        WifiListActivity$2 joinPointThisObject = ((WifiListActivity$2)aopObject);
        joinPointThisObject.onClick$$59abefec3f992441d0001530ed145a41$$AndroidAOP((View)args[0]);
        return null;
    }
}
