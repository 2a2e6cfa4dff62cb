// Stand-in for Beizi ads SDK (SplashAd): a splash request that never fills; loadAd() ends in onAdFailedToLoad (not the vendor's code).
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {

    private static final int ERROR_NOT_AVAILABLE = -1;

    private final String adId;
    private final int timeout;
    private volatile AdListener listener;
    private volatile boolean cancelled;

    /**
     * The context, skip view and timeout go unused here, whereas the SDK requests an ad and gives
     * up after the timeout.
     */
    public SplashAd(Context context, View skipView, String adId, AdListener listener, int timeout) {
        this.adId = adId;
        this.listener = listener;
        this.timeout = timeout;
    }

    public void loadAd(int width, int height) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener current = listener;
                if (!cancelled && current != null) {
                    current.onAdFailedToLoad(ERROR_NOT_AVAILABLE);
                }
            }
        });
    }

    public void show(ViewGroup container) {
        // No ad was loaded, so there is nothing to show.
    }

    public void cancel(Context context) {
        cancelled = true;
        listener = null;
    }
}
