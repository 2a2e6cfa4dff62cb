/*
 * Bridges AndroidAOP's InvokeMethod call to the confirm listener's renamed click body: it casts
 * the target to DislikeCommentDialog$1, passes the first argument as a View, and returns null for
 * void.
 */
package com.lorradex.dislike;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

 public class DislikeCommentDialog$1$Invoke28af78e6b1a8ac08232fec2c7009e322 implements InvokeMethod { // com.lorradex.dislike.DislikeCommentDialog$1.onClick() --> void
@Override
 public Object invoke(Object obj, Object[] objArr) { ((DislikeCommentDialog$1) obj).onClick$$ccb7a8f3705a3c01f7f09066d219efe2$$AndroidAOP((View) objArr[0]) ; return null;} }
