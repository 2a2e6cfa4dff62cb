/*
 * Every openWeb form ends in the three-argument one, which drops the boolean, checks its input and
 * hands the title and url to the web view's open. A null title is passed on as it is.
 */
package com.eltara.constants;

import android.content.Context;
import android.text.TextUtils;

import com.eltara.courier.web.TitleAndUrlWebView;

/**
 * Opens a web page of the app in its web view screen; without a title the page's own title is
 * shown.
 */
public class WebHelper {

    public static void openWeb(Context context, String url) {
        openWeb(context, url, null);
    }

    /**
     * Form called with a flag (true at every call site); the web view screen has no option it
     * could select, so the page opens as with {@link #openWeb(Context, String)}.
     */
    public static void openWeb(Context context, String url, boolean flag) {
        openWeb(context, url, null);
    }

    /** Form called with a title and the same flag as {@link #openWeb(Context, String, boolean)}. */
    public static void openWeb(Context context, String url, String title, boolean flag) {
        openWeb(context, url, title);
    }

    public static void openWeb(Context context, String url, String title) {
        // A null context, or a null or empty url, returns silently: nothing opens and the caller
        // is not told.
        if (context == null || TextUtils.isEmpty(url)) return;
        TitleAndUrlWebView.open(context, title, url);
    }
}
