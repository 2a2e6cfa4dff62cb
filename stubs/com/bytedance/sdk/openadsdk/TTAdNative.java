// Stand-in for Pangle/CSJ ads SDK (TTAdNative): every splash request ends in the listener's error/fail callback, no ad is ever delivered (not the vendor's code).
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    TTAdNative() {
    }

    /**
     * The timeout argument is ignored here and onTimeout is never called, unlike the real SDK,
     * which reports a timeout when loading takes longer.
     */
    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(TTAdManager.ERROR_NOT_AVAILABLE, TTAdManager.MSG_NOT_AVAILABLE);
            }
        });
    }

    public void loadSplashAd(AdSlot adSlot, final CSJSplashAdListener listener, int timeout) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashLoadFail(new CSJAdError(TTAdManager.ERROR_NOT_AVAILABLE, TTAdManager.MSG_NOT_AVAILABLE));
            }
        });
    }
}
