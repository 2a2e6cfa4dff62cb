// Stand-in for the com.sdk library: a WebView with setters for the WebSettings its callers change (not the vendor's code).
package com.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SSWebView extends WebView {

    public SSWebView(Context context) {
        super(context);
    }

    public SSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setJavaScriptEnabled(boolean enabled) {
        getSettings().setJavaScriptEnabled(enabled);
    }

    public void setDisplayZoomControls(boolean enabled) {
        getSettings().setDisplayZoomControls(enabled);
    }

    public void setCacheMode(int mode) {
        getSettings().setCacheMode(mode);
    }
}
