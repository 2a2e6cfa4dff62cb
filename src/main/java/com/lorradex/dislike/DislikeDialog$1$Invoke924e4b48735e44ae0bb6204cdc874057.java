/*
 * Bridges AndroidAOP's InvokeMethod call to the title listener's renamed click body: it casts the
 * target to DislikeDialog$1, passes the first argument as a View, and returns null for void.
 */
package com.lorradex.dislike;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

 public class DislikeDialog$1$Invoke924e4b48735e44ae0bb6204cdc874057 implements InvokeMethod { // com.lorradex.dislike.DislikeDialog$1.onClick() --> void
@Override
 public Object invoke(Object obj, Object[] objArr) { ((DislikeDialog$1) obj).onClick$$4c99ed512798bf55093df9960221cca4$$AndroidAOP((View) objArr[0]) ; return null;} }
