/*
 * Implements InvokeMethod so a caller holding only an Object target and an argument array can run
 * the view callback on a HomeActivity$7 instance.
 */
package com.eltara.courier.home;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class HomeActivity$7$Invokea99a2877af0889eed518069d0d2ed1ad implements InvokeMethod {
    public HomeActivity$7$Invokea99a2877af0889eed518069d0d2ed1ad() {
    }

    public Object invoke(Object obj, Object[] objArr) {
        ((HomeActivity$7) obj)._lambda$onGlobalLayout$0$$3ed3f65d347558a7c9c04be24088ed0d$$AndroidAOP((View) objArr[0]);
        return null;
    }
}
