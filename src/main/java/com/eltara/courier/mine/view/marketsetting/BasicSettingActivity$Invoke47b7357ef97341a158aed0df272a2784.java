/*
 * Bridges the resume join point to the renamed onResume body: casts the target to
 * BasicSettingActivity, ignores args, calls it and returns null.
 */
package com.eltara.courier.mine.view.marketsetting;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class BasicSettingActivity$Invoke47b7357ef97341a158aed0df272a2784 implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((BasicSettingActivity) target).onResume$$9a4ba8011aeddbbc2c2119aa228b86ec$$AndroidAOP();
        return null;
    }
}
