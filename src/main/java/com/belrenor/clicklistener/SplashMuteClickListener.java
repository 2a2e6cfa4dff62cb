/*
 * Toggles mute on a splash ad's video when clicked, setting the video view and the player
 * controller to the same value. A click first passes through an AndroidAOP join point that onClick
 * builds once and then executes, with SplashMuteClickListenerInvoke leading back to the body
 * method. The body writes no mute flag onto the splash view itself.
 */
package com.belrenor.clicklistener;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.BaseSdkSplashATView;
import com.belrenor.sdk.basead.ui.animplayerview.BasePlayerView;

public final class SplashMuteClickListener implements View.OnClickListener {
    private volatile AndroidAopJoinPoint clickJoinPoint;

    public final BaseSdkSplashATView splashView;

    public SplashMuteClickListener(BaseSdkSplashATView splashView) {
        this.splashView = splashView;
    }

    @AopKeep
    public final void onClick$$88765e3e36208c9698152cda6e962857$$AndroidAOP(View v) {
        // Without a controller or a video view the click is ignored.
        if (splashView.playerController != null && splashView.videoView != null) {
            boolean isMute;
            // The current state is read from the controller's player view. A missing player view
            // counts as unmuted, so the click then mutes.
            BasePlayerView playerView = splashView.playerController.playerView;
            if (playerView != null) {
                isMute = playerView.isMute();
            } else {
                isMute = false;
            }
            // Example: the player reports muted, so the else branch unmutes both the video view
            // and the controller.
            if (!isMute) {
                splashView.videoView.setMute(true);
                splashView.playerController.setMuted(true);
            } else {
                splashView.videoView.setMute(false);
                splashView.playerController.setMuted(false);
            }
        }
    }

    @Override
    @AopKeep
    public final void onClick(View v) {
        try {
            // The check is repeated inside the lock so that only one join point is built, even if
            // two clicks race on first use.
            if (this.clickJoinPoint == null) {
                synchronized (this) {
                    if (this.clickJoinPoint == null) {
                        AndroidAopJoinPoint clickJoinPoint = new AndroidAopJoinPoint(
                                "com_belrenor_r1_f1$Invokea6c0a75b370d2ebe99976e249e3009c5",
                                SplashMuteClickListener.class, "onClick",
                                "onClick$$88765e3e36208c9698152cda6e962857$$AndroidAOP",
                                false, this
                        );
                        clickJoinPoint.setCutMatchClassNames(new String[]{
                                "com.eltara.aop.MatchOnClick"});
                        clickJoinPoint.setArgClasses(new Class[]{View.class});
                        clickJoinPoint.setParamNames(new String[]{"var0"});
                        clickJoinPoint.setReturnClass(void.class);
                        clickJoinPoint.setInvokeMethod(
                                new SplashMuteClickListenerInvoke(), false);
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
