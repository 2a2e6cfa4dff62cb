/*
 * Reports a close click on a media ad view to the ad's listener through onAdClosed, after the
 * click passes through an AndroidAOP join point. onClick builds the join point on first use, with
 * MediaCloseClickListenerInvoke as the route back into the body method, then executes it with the
 * clicked view.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.presenter.AdPresenter;
import com.belrenor.presenter.AdPresenterImpl;
import com.belrenor.sdk.basead.ui.BaseMediaATView;

public final class MediaCloseClickListener implements View.OnClickListener {
    /**
     * Created on the first click and reused after that; volatile for the double-checked null test
     * in onClick.
     */
    private volatile AndroidAopJoinPoint clickJoinPoint;

    public final BaseMediaATView mediaView;

    public MediaCloseClickListener(BaseMediaATView mediaView) {
        this.mediaView = mediaView;
    }

    @AopKeep
    public final void onClick$$fc6d31d30fdb2ea48e327397f0503122$$AndroidAOP(View v) {
        // The presenter is read from the view on each click, so a presenter set later is still
        // seen. A null presenter or a null listener makes the click a no-op. Any presenter that is
        // set must be an AdPresenterImpl for the cast to succeed.
        AdPresenter adPresenter = mediaView.presenter;
        if (adPresenter != null) {
            if (((AdPresenterImpl) adPresenter).data.listener != null) {
                ((AdPresenterImpl) adPresenter).data.listener.onAdClosed();
            }
        }
    }

    @Override
    @AopKeep
    public final void onClick(View v) {
        try {
            // The second null test inside the lock keeps two concurrent first clicks from each
            // building a join point.
            if (this.clickJoinPoint == null) {
                synchronized (this) {
                    if (this.clickJoinPoint == null) {
                        AndroidAopJoinPoint clickJoinPoint = new AndroidAopJoinPoint(
                                "com_belrenor_r1_f0$Invoke2116873e325c4649b1b6a2e66130b5d8",
                                MediaCloseClickListener.class, "onClick",
                                "onClick$$fc6d31d30fdb2ea48e327397f0503122$$AndroidAOP",
                                false, this
                        );
                        clickJoinPoint.setCutMatchClassNames(new String[]{
                                "com.eltara.aop.MatchOnClick"});
                        clickJoinPoint.setArgClasses(new Class[]{View.class});
                        clickJoinPoint.setParamNames(new String[]{"var0"});
                        clickJoinPoint.setReturnClass(void.class);
                        clickJoinPoint.setInvokeMethod(
                                new MediaCloseClickListenerInvoke(), false);
                        this.clickJoinPoint = clickJoinPoint;
                    }
                }
            }
            clickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
