/*
 * Handles clicks on a full-screen ad's header panel and, when they count, reports them to the
 * screen view as handleClick(1, 23). Whether a click counts depends on the panel's end-card state.
 * With displayMode other than 1, any click counts; with displayMode 1, only a click on the
 * scanning button does. Each click first goes through an AndroidAOP join point, built lazily and
 * cached, which reaches the body through the companion Invoke class.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.FullScreenHeaderPanelView;
import com.belrenor.sdk.basead.ui.ScanningAnimButton;
import com.belrenor.state.EndCardState;

public final class FullScreenHeaderClickListener implements View.OnClickListener {
    public final FullScreenHeaderPanelView headerPanel;

    public FullScreenHeaderClickListener(FullScreenHeaderPanelView headerPanel) {
        this.headerPanel = headerPanel;
    }

    @AopKeep
    public final void onClick$$8025a3ded051874c4479b7474ae92362$$AndroidAOP(final View view) {
        FullScreenHeaderPanelView headerPanel = this.headerPanel;
        EndCardState endCardState = headerPanel.endCardState;
        // With no end-card state yet, the click is dropped and nothing is reported.
        if (endCardState != null) {
            // For example, displayMode 0 or 2 reports the click whatever view was tapped.
            // displayMode 1 falls to the else branch, which filters by view.
            if (endCardState.displayMode != 1) {
                HeaderPanelListener listener = headerPanel.listener;
                // A null listener drops the click. A non-null one must be a
                // ScreenHeaderPanelListener, since it is cast to reach its screenView.
                if (listener != null) {
                    ((ScreenHeaderPanelListener) listener).screenView.handleClick(1, 23);
                }
            } else {
                ScanningAnimButton scanningButton = headerPanel.scanningButton;
                // This is a reference comparison against the button instance. While scanningButton
                // is null, no click in displayMode 1 is reported.
                if (scanningButton != null && view == scanningButton) {
                    HeaderPanelListener listener = headerPanel.listener;
                    if (listener != null) {
                        ((ScreenHeaderPanelListener) listener).screenView.handleClick(1, 23);
                    }
                }
            }
        }
    }

    private volatile AndroidAopJoinPoint onClick$$8025a3ded051874c4479b7474ae92362$$AndroidAOPField;

    // Dispatches the click through the AndroidAOP join point.
    @Override
    @AopKeep
    public final void onClick(final View view) {
        try {
            // The join point is created once per listener under double-checked locking; later
            // clicks read the volatile field without locking.
            if (onClick$$8025a3ded051874c4479b7474ae92362$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$8025a3ded051874c4479b7474ae92362$$AndroidAOPField == null) {
                        AndroidAopJoinPoint aopJoinPoint = new AndroidAopJoinPoint("com_belrenor_r1_t2$Invoked5c109b74785d76a0052963d97e00144", FullScreenHeaderClickListener.class, "onClick", "onClick$$8025a3ded051874c4479b7474ae92362$$AndroidAOP", false, this);
                        aopJoinPoint.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        aopJoinPoint.setArgClasses(new Class[]{View.class});
                        aopJoinPoint.setParamNames(new String[]{"var0"});
                        aopJoinPoint.setReturnClass(void.class);
                        aopJoinPoint.setInvokeMethod(new FullScreenHeaderClickListener$Invoked5c109b74785d76a0052963d97e00144(), false);
                        onClick$$8025a3ded051874c4479b7474ae92362$$AndroidAOPField = aopJoinPoint;
                    }
                }
            }
            // Aspects matched for this join point run around the body, which is reached only
            // through the Invoke class set above.
            onClick$$8025a3ded051874c4479b7474ae92362$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T)throwable;
    }
}
