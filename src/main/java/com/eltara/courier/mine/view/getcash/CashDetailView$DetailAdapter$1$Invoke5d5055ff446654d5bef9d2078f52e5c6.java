package com.eltara.courier.mine.view.getcash;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class CashDetailView$DetailAdapter$1$Invoke5d5055ff446654d5bef9d2078f52e5c6 implements InvokeMethod{

    /**
     * Forwards args[0] as the clicked View to the listener's real click body. Its type must match
     * setArgClasses.
     */
    public Object invoke(Object obj,Object[] args){
        ((CashDetailView$DetailAdapter$1)obj).onClick$$bdc66f591162ef2224af699a7a3b90b0$$AndroidAOP((View)args[0]);
        return null;
    }
}
