/*
 * Forwards a join point call to the static displayVipConfNew$lambda$3 target, with three arguments
 * in a fixed order: fragment in args[0], VipConf in args[1] and View in args[2].
 */
package com.eltara.courier.mine;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;
import com.eltara.courier.mine.bean.VipConf;

public class MineFragment$Invokec3b0815db8d94ac51d9599afaec66b76 implements InvokeMethod {
    @Override
    public Object invoke(Object fragmentThisObj, Object[] args) {
        MineFragment.displayVipConfNew$lambda$3$$02d589d3f6d0624181a3b3408d18a42f$$AndroidAOP(((MineFragment) args[0]), ((VipConf) args[1]), ((View) args[2]));
        return null;
    }
}
