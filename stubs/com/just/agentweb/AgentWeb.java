/* Stand-in for AgentWeb (com.just.agentweb), not served by the registry; written from this app's callers (which only unwrap its WebView). */
package com.just.agentweb;

import android.webkit.WebView;
import android.widget.FrameLayout;

/** A WebView in a parent layout; getWebCreator().getWebView() gives the WebView. */
public class AgentWeb {
    private final WebCreator mWebCreator;

    /**
     * Public constructor over a given WebView here; the library's AgentWeb is built through
     * AgentWeb.with(activity) and creates its own WebView.
     */
    public AgentWeb(final WebView webView, final FrameLayout parent) {
        mWebCreator = new WebCreator() {
            @Override
            public WebCreator create() {
                if (parent != null && webView.getParent() == null) {
                    parent.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
                return this;
            }

            @Override
            public WebView getWebView() {
                return webView;
            }

            @Override
            public FrameLayout getWebParentLayout() {
                return parent;
            }
        };
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public AgentWeb go(String url) {
        mWebCreator.create().getWebView().loadUrl(url);
        return this;
    }
}
