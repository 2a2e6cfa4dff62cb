/*
 * Adapter through which the address-text click's join point runs the activity's
 * `_lambda$initViewAndData$2` body, casting the target and the single View argument; returns null.
 */
package com.eltara.courier.pic2order;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PictureRecognitionActivity$Invoke650dcd001dd71522b886e76e7460839e implements InvokeMethod{
    @Override
    public Object invoke(Object target,Object[] args) {
        ((PictureRecognitionActivity)target)._lambda$initViewAndData$2$$81d1759c654866882f76c8cf75d7ce23$$AndroidAOP(((View)args[0]));
        return null;
    }
}
