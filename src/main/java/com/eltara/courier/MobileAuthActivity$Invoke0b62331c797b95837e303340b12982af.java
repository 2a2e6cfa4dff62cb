/*
 * Lets the click join point reach the real click body by casting the target and its first
 * argument, then returning null for void.
 */
package com.eltara.courier;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class MobileAuthActivity$Invoke0b62331c797b95837e303340b12982af implements InvokeMethod {

    @Override
    public Object invoke(Object object, Object[] args) {
        ((MobileAuthActivity) object).onClick$$9af8928fc54fad20d9a974cd4d947f70$$AndroidAOP((View) args[0]);
        return null;
    }
}
