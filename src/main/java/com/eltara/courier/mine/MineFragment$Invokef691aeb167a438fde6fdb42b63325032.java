/*
 * Forwards a join point call to the static displayVipConf$lambda$0 target, with three arguments in
 * a fixed order: fragment in args[0], VipConf in args[1] and View in args[2].
 */
package com.eltara.courier.mine;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;
import com.eltara.courier.mine.bean.VipConf;

public class MineFragment$Invokef691aeb167a438fde6fdb42b63325032 implements InvokeMethod {
    @Override
    public Object invoke(Object fragmentThisObj, Object[] args) {
        MineFragment.displayVipConf$lambda$0$$02d589d3f6d0624181a3b3408d18a42f$$AndroidAOP(((MineFragment) args[0]), ((VipConf) args[1]), ((View) args[2]));
        return null;
    }
}
