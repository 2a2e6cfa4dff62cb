/*
 * Static forwarders only: each method passes its arguments unchanged to the matching static method
 * of com.eltara.courier.web.TitleAndUrlWebView and returns its result, so a page opened through
 * either class behaves the same.
 */
package com.eltara.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * The app's title-and-URL web page under the name the older screens import; its static open(...)
 * methods start {@link com.eltara.courier.web.TitleAndUrlWebView}. They are repeated here so
 * Kotlin callers, which do not see a superclass's statics through a subclass, reach them too.
 */
public class TitleAndUrlWebView extends com.eltara.courier.web.TitleAndUrlWebView {

    public static Intent newIntent(Context context, String title, String url) {
        return com.eltara.courier.web.TitleAndUrlWebView.newIntent(context, title, url);
    }

    public static void open(Context context, String url) {
        com.eltara.courier.web.TitleAndUrlWebView.open(context, url);
    }

    public static void open(Activity ac, String url, int requestCode) {
        com.eltara.courier.web.TitleAndUrlWebView.open(ac, url, requestCode);
    }

    /**
     * With two strings after the context, the first is the title and the second the url;
     * open(Context, String) takes only the url.
     */
    public static void open(Context context, String title, String url) {
        com.eltara.courier.web.TitleAndUrlWebView.open(context, title, url);
    }
}
