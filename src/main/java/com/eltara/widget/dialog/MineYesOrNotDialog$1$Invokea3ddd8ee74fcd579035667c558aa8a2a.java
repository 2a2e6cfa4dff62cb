package com.eltara.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

/**
 * Calls the close-icon body for the join point; args[0] must be the View.
 */
public class MineYesOrNotDialog$1$Invokea3ddd8ee74fcd579035667c558aa8a2a implements InvokeMethod {

    @Override
    public Object invoke(Object obj, Object[] args) {
        ((MineYesOrNotDialog$1) obj).onClick$$6287cf980e45d388756f48d2200557f4$$AndroidAOP((View) args[0]);
        return null;
    }
}
