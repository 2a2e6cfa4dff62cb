/*
 * Hides an inline player and stops its playback when the close control is clicked, with each click
 * first passed through an AndroidAOP join point. onClick builds the join point lazily, points it
 * at PlayerCloseClickListenerInvoke and executes it. That invoke object then calls the body
 * method.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.SimplePlayerMediaView;

public final class PlayerCloseClickListener implements View.OnClickListener {
    private volatile AndroidAopJoinPoint clickJoinPoint;

    public final SimplePlayerMediaView playerView;

    public PlayerCloseClickListener(SimplePlayerMediaView playerView) {
        this.playerView = playerView;
    }

    @AopKeep
    public final void onClick$$2eaa50e99057d19d9d588008e8a31325$$AndroidAOP(View v) {
        // The showPlayer flag is cleared before the container is hidden, so the view records the
        // player as closed even when no controller exists to stop.
        playerView.showPlayer = false;
        playerView.container.setVisibility(View.GONE);
        // The controller may be absent; the player is still hidden, and only stop is skipped.
        if (playerView.controller != null) {
            playerView.controller.stop();
        }
    }

    @Override
    @AopKeep
    public final void onClick(View v) {
        try {
            if (this.clickJoinPoint == null) {
                synchronized (this) {
                    if (this.clickJoinPoint == null) {
                        AndroidAopJoinPoint clickJoinPoint = new AndroidAopJoinPoint(
                                "com_belrenor_r1_i5$Invoke1ae38b5954f9aedc3aff3ab0330aae68",
                                PlayerCloseClickListener.class, "onClick",
                                "onClick$$2eaa50e99057d19d9d588008e8a31325$$AndroidAOP",
                                false, this
                        );
                        clickJoinPoint.setCutMatchClassNames(new String[]{
                                "com.eltara.aop.MatchOnClick"});
                        clickJoinPoint.setArgClasses(new Class[]{View.class});
                        clickJoinPoint.setParamNames(new String[]{"var0"});
                        clickJoinPoint.setReturnClass(void.class);
                        clickJoinPoint.setInvokeMethod(
                                new PlayerCloseClickListenerInvoke(), false);
                        this.clickJoinPoint = clickJoinPoint;
                    }
                }
            }
            // Reads the field, which is non-null here because the block above set it on the first
            // call.
            clickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Sneaky throw: erasure turns the cast into a no-op, so checked throwables leave onClick
        // without being declared.
        throw (T) thrown;
    }
}
