// Stand-in for the com.sdk library: a WebViewClient that counts the page's link clicks in
// sharedCounter, lets http(s) links load in the WebView and hands other schemes (tel:, market:,
// app links) to the system (not the vendor's code).
package com.sdk.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.concurrent.atomic.AtomicInteger;

public class BaseWebViewClient extends WebViewClient {

    protected final Context context;
    /** Counts the clicks handled; callers may point it at a counter they share. */
    protected AtomicInteger sharedCounter = new AtomicInteger(0);

    /** The two optional values are accepted as the callers pass them (null) and not used. */
    public BaseWebViewClient(Context context, Object tag, Object extra) {
        this.context = context;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrlLoading(view, request);
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrlLoading(view, url);
    }

    public boolean handleUrlLoading(WebView view, WebResourceRequest request) {
        return request != null && handle(view, request.getUrl());
    }

    public boolean handleUrlLoading(WebView view, String url) {
        return url != null && handle(view, Uri.parse(url));
    }

    /** true when the link was handled here, false to let the WebView load it. */
    private boolean handle(WebView view, Uri uri) {
        if (uri == null) {
            return false;
        }
        AtomicInteger counter = sharedCounter;
        if (counter != null) {
            counter.incrementAndGet();
        }
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase(java.util.Locale.ROOT);
        if (scheme.equals("http") || scheme.equals("https")) {
            return false;
        }
        Context target = view != null ? view.getContext() : context;
        if (target == null) {
            return true;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!(target instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            target.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            // no app handles this link
        }
        return true;
    }
}
