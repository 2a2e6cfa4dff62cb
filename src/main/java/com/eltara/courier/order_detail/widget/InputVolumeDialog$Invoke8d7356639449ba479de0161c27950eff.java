/*
 * Adapts AndroidAOP's InvokeMethod to InputVolumeDialog: invoke casts the target and args[0], runs
 * the dialog's $$AndroidAOP click method, and returns null for its void result.
 */
package com.eltara.courier.order_detail.widget;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class InputVolumeDialog$Invoke8d7356639449ba479de0161c27950eff implements InvokeMethod {
    public InputVolumeDialog$Invoke8d7356639449ba479de0161c27950eff() {
    }

    @Override
    public Object invoke(Object arg, Object[] args) {
        ((InputVolumeDialog) arg).onClick$$182ec76f9ad84dc73cb6cab2de2dad50$$AndroidAOP((View) args[0]);
        return null;
    }
}
