// Stand-in for Umeng Share (UMShareAPI): third-party sign-in is not available here; deleteOauth answers onError on the main thread, activity results are ignored (not the vendor's code).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static final int ACTION_DELETE = 1;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No share or sign-in flow is ever started, so there is no result to finish.
    }

    public void release() {
    }

    /**
     * Umeng's own deleteOauth revokes the platform's stored authorization and answers onComplete;
     * here it always ends in onError.
     */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, ACTION_DELETE,
                        new UnsupportedOperationException("Umeng sign-in not available: " + platform));
            }
        });
    }
}
