/*
 * Bridges AndroidAOP's InvokeMethod call to the close listener's renamed click body: it casts the
 * target to DislikeCommentDialog$2, passes the first argument as a View, and returns null for
 * void.
 */
package com.lorradex.dislike;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

 public class DislikeCommentDialog$2$Invoke3b00dc072952ed782da84a4d1f944df3 implements InvokeMethod { // com.lorradex.dislike.DislikeCommentDialog$2.onClick() --> void
@Override
 public Object invoke(Object obj, Object[] objArr) { ((DislikeCommentDialog$2) obj).onClick$$2300d30843638d04b9babdfd0c6758aa$$AndroidAOP((View) objArr[0]) ; return null;} }
