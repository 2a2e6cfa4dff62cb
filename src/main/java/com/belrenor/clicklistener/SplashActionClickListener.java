/*
 * Closes a splash ad when its action view is clicked, but only when the ad's settings allow it.
 * With closeMode 0 a click closes at once. With any other closeMode a click closes only once the
 * splash view's canClose flag is true, and earlier clicks are ignored. The click first passes
 * through an AndroidAOP join point, built lazily and cached, which calls the body through the
 * companion Invoke class.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.BaseSplashATView;

public final class SplashActionClickListener implements View.OnClickListener {

    public final BaseSplashATView splashView;

    public SplashActionClickListener(BaseSplashATView splashView) {
        this.splashView = splashView;
    }

    @AopKeep
    public final void onClick$$071019abf4d39c1ce90e7234bb02196f$$AndroidAOP(final View view) {
        BaseSplashATView splashView = this.splashView;
        // For example, closeMode 0 closes whatever canClose holds. closeMode 1 with canClose false
        // does nothing, so the user has to click again after canClose becomes true.
        if (splashView.adConfig.setting.closeMode == 0 || splashView.canClose) {
            splashView.close(1, true);
        }
    }

    private volatile AndroidAopJoinPoint onClick$$071019abf4d39c1ce90e7234bb02196f$$AndroidAOPField;

    // Dispatches the click through the AndroidAOP join point.
    @Override
    @AopKeep
    public final void onClick(final View view) {
        try {
            // The join point is created once per listener; the recheck under the lock keeps racing
            // first clicks from building two.
            if (onClick$$071019abf4d39c1ce90e7234bb02196f$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$071019abf4d39c1ce90e7234bb02196f$$AndroidAOPField == null) {
                        AndroidAopJoinPoint aopJoinPoint = new AndroidAopJoinPoint("com_belrenor_r1_x1$Invoke0574602ddaef026e00f97602b630541b", SplashActionClickListener.class, "onClick", "onClick$$071019abf4d39c1ce90e7234bb02196f$$AndroidAOP", false, this);
                        aopJoinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        aopJoinPoint.setArgClasses(new Class[]{View.class});
                        aopJoinPoint.setParamNames(new String[]{"var0"});
                        aopJoinPoint.setReturnClass(void.class);
                        aopJoinPoint.setInvokeMethod(new SplashActionClickListener$Invoke0574602ddaef026e00f97602b630541b(), false);
                        onClick$$071019abf4d39c1ce90e7234bb02196f$$AndroidAOPField = aopJoinPoint;
                    }
                }
            }
            // Aspects matched for this join point run first and reach the close check only through
            // the Invoke class.
            onClick$$071019abf4d39c1ce90e7234bb02196f$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable throwable) {
            // Checked and unchecked throwables propagate unwrapped, since rethrow$ never returns
            // normally.
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
