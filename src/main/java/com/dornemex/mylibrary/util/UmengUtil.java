/*
 * Builds one Umeng ShareAction per call from the activity, platform, web media and listener, then
 * starts the share; DEFAULT_SHARE_MEDIA is a constant callers can pass as the platform.
 */
package com.dornemex.mylibrary.util;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Umeng share helpers used by the web bridge and the about / settings screens.
 */
public class UmengUtil {

    /** Platform a plain "share" goes to. */
    public static final SHARE_MEDIA DEFAULT_SHARE_MEDIA = SHARE_MEDIA.WEIXIN;

    /**
     * Shares the web page to the platform; the listener gets start, then result, error or cancel.
     */
    public static void shareUrl(Activity activity, UMWeb web, SHARE_MEDIA platform, UMShareListener listener) {
        // A new ShareAction each call, so no share state is kept between calls.
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }
}
