/*
 * Adapter through which the onResume join point runs the activity's real resume body, which takes
 * no arguments; it always returns null.
 */
package com.eltara.courier.pic2order;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class PictureRecognitionActivity$Invoke5d0b916f9af8ed06b5d995924b3b2a12 implements InvokeMethod{
    @Override
    public Object invoke(Object target,Object[] args) {
        ((PictureRecognitionActivity)target).onResume$$850ef2e7f8b1e7a50586b15931643d23$$AndroidAOP();
        return null;
    }
}
