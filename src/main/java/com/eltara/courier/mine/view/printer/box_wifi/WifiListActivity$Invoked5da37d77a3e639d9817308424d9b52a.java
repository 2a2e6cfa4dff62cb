/*
 * Bridges the onResume join point back to the activity: it casts the target to WifiListActivity
 * and runs its original onResume body, which calls super.onResume.
 */
package com.eltara.courier.mine.view.printer.box_wifi;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class WifiListActivity$Invoked5da37d77a3e639d9817308424d9b52a implements InvokeMethod {
    @Override
    public Object invoke(Object aopObject, Object[] args) {
        WifiListActivity joinPointThisObject = ((WifiListActivity)aopObject);
        joinPointThisObject.onResume$$30248e7d7d24399eec60982b4ded5487$$AndroidAOP();
        return null;
    }
}
