/*
 * Toggles mute on a screen ad's video when the mute control is clicked, keeping the view's muted
 * flag, its video view and the player controller in step. Each click first goes through an
 * AndroidAOP join point that onClick builds once and then executes. The join point reaches the
 * body through ScreenMuteClickListenerInvoke.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.BaseScreenATView;
import com.belrenor.sdk.basead.ui.animplayerview.BasePlayerView;

public final class ScreenMuteClickListener implements View.OnClickListener {
    private volatile AndroidAopJoinPoint clickJoinPoint;

    public final BaseScreenATView screenView;

    public ScreenMuteClickListener(BaseScreenATView screenView) {
        this.screenView = screenView;
    }

    @AopKeep
    public final void onClick$$696840fdf131e02765dcd840235b6de5$$AndroidAOP(View v) {
        // Both the controller and the video view are required; if either one is null, the click
        // changes nothing.
        if (screenView.playerController != null && screenView.videoView != null) {
            boolean isMute;
            // The current state comes from the controller's player view. With no player view the
            // video counts as unmuted, so the click mutes it.
            BasePlayerView playerView = screenView.playerController.playerView;
            if (playerView != null) {
                isMute = playerView.isMute();
            } else {
                isMute = false;
            }
            // Each branch sets all three targets to the same value, so the flag, the video view
            // and the controller agree after every click. For example, an unmuted player leads to
            // muted being true on all three.
            if (!isMute) {
                screenView.muted = true;
                screenView.videoView.setMute(true);
                screenView.playerController.setMuted(true);
            } else {
                screenView.muted = false;
                screenView.videoView.setMute(false);
                screenView.playerController.setMuted(false);
            }
        }
    }

    @Override
    @AopKeep
    public final void onClick(View v) {
        try {
            // Double-checked so that concurrent first clicks share one join point, which is
            // published only after setup.
            if (this.clickJoinPoint == null) {
                synchronized (this) {
                    if (this.clickJoinPoint == null) {
                        AndroidAopJoinPoint clickJoinPoint = new AndroidAopJoinPoint(
                                "com_belrenor_r1_i0$Invoke3b37a6eea1620ca0d04b8861770f4bf6",
                                ScreenMuteClickListener.class, "onClick",
                                "onClick$$696840fdf131e02765dcd840235b6de5$$AndroidAOP",
                                false, this
                        );
                        clickJoinPoint.setCutMatchClassNames(new String[]{
                                "com.eltara.aop.MatchOnClick"});
                        clickJoinPoint.setArgClasses(new Class[]{View.class});
                        clickJoinPoint.setParamNames(new String[]{"var0"});
                        clickJoinPoint.setReturnClass(void.class);
                        clickJoinPoint.setInvokeMethod(
                                new ScreenMuteClickListenerInvoke(), false);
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
