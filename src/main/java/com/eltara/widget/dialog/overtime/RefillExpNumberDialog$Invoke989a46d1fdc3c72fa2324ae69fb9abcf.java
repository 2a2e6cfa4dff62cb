/*
 * Bridges the join point's generic call to the dialog: it casts the target and its first argument,
 * runs the real click handler, and returns null because that handler is void.
 */
package com.eltara.widget.dialog.overtime;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class RefillExpNumberDialog$Invoke989a46d1fdc3c72fa2324ae69fb9abcf implements InvokeMethod {
    @Override
    public Object invoke(Object invokeObj, Object[] args) {
        ((RefillExpNumberDialog)invokeObj).onClick$$9697802fa353919b95e16eec8bb1ed92$$AndroidAOP((View) args[0]);
        return null;
    }
}
