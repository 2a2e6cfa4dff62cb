// Stand-in for AnyThink/TopOn ads SDK (ATSplashAd): a splash request that never fills; loadAd() ends in onNoAdError (not the vendor's code).
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

public class ATSplashAd {

    private static final String NO_FILL_CODE = "4001";
    private static final String NO_FILL_DESC = "ad service not available";

    private final String placementId;
    private final int fetchAdTimeout;
    private final Map<String, Object> localExtra = new HashMap<>();
    private volatile ATSplashAdListener listener;
    private volatile ATAdSourceStatusListener sourceStatusListener;
    private volatile Object downloadListener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
        this.fetchAdTimeout = fetchAdTimeout;
    }

    public void setLocalExtra(Map<String, Object> extra) {
        localExtra.clear();
        if (extra != null) {
            localExtra.putAll(extra);
        }
    }

    public void setAdListener(ATSplashAdListener listener) {
        this.listener = listener;
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceStatusListener = listener;
    }

    public void setAdDownloadListener(Object listener) {
        this.downloadListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ATSplashAdListener current = listener;
                if (current != null) {
                    current.onNoAdError(new AdError(NO_FILL_CODE, NO_FILL_DESC));
                }
            }
        });
    }

    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity, ViewGroup container) {
        // Never ready, so there is nothing to show.
    }
}
