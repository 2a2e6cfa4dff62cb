/* Stand-in for AgentWeb (com.just.agentweb), not served by the registry; written from this app's callers (which only unwrap its WebView). */
package com.just.agentweb;

import android.webkit.WebView;
import android.widget.FrameLayout;

/** Holds the WebView an AgentWeb shows. */
public interface WebCreator {
    WebCreator create();

    WebView getWebView();

    FrameLayout getWebParentLayout();
}
