/*
 * Casts the join point target to ChildNumsDialog and forwards args[0], cast to View, to its click
 * body. It returns null because that body is void.
 */
package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * 供AOP切点调用原始点击逻辑
 */
public class ChildNumsDialog$Invokeb77bc82d42e5c81398a80575f3fd7dbc implements InvokeMethod {
    @Override
    public Object invoke(Object joinPointObject, Object[] args) {
        ((ChildNumsDialog) joinPointObject).onClick$$f22bec0f85dfa5209e431c0bb375f1e4$$AndroidAOP((View) args[0]);
        return null;
    }
}
