/*
 * Casts the target to AddCloudPrinterGuidePage and runs its super.onResume bridge, ignoring args
 * and returning null.
 */
package com.eltara.courier.mine.view.printer;

import com.flyjingfish.android_aop_annotation.utils.InvokeMethod;

public class AddCloudPrinterGuidePageOnResumeInvoke implements InvokeMethod {
    @Override
    public Object invoke(Object target, Object[] args) {
        ((AddCloudPrinterGuidePage)(target)).onResume$$2ff523dd0f0cacc51b52b9ccaa51e2c9$$AndroidAOP();return null; }
}
