/*
 * Shows a dialog with no title that loads a given URL in an embedded web view next to a message
 * text, and passes dismissal to a callback supplied by the caller. The constructor stores the
 * context, URL and message. onCreate builds the layout, and initViews wires up the views and
 * starts the load. The cancel button and the back key both reset the shared static click counter
 * to zero and then call the callback if one is set, so the dialog closes only if that callback
 * closes it.
 */
package com.lorradex.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.sdk.R;
import com.sdk.annotation.VersionInfo;
import com.sdk.ui.DialogHelper;
import com.sdk.ui.LayoutFactory2;
import com.sdk.web.BaseWebViewClient;
import com.sdk.widget.SSWebView;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

@VersionInfo(
        version = {0, 1, 329, 73}
)
public class WebDialog extends AlertDialog {

    public SSWebView webView;
    public TextView cancelButton;
    public Context context;
    public String url;
    public String message;
    public DismissCallback listener;
    // One counter is shared by every instance and by each web view client, and each client
    // receives this same object before it hands off URL handling.
    public static volatile java.util.concurrent.atomic.AtomicInteger clickCount = new java.util.concurrent.atomic.AtomicInteger(0);

    public WebDialog(Context context, String url, String message) {
        super(context);
        this.context = context;
        this.message = message;
        this.url = url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before content is set, so this call comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        DialogHelper.init(this);
        setContentView(LayoutFactory2.createWebDialogView(getContext()));
        initViews();
    }

    public void initViews() {
        // initViews relies on setContentView having run first, so that these id lookups find the
        // views built by the layout factory.
        webView = (SSWebView) findViewById(R.id.webView);
        cancelButton = (TextView) findViewById(R.id.dismiss_btn);
        ((TextView)findViewById(R.id.contact)).setText(message);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                WebDialog.clickCount.set(0);

                if (listener != null) listener.onDismiss(WebDialog.this);
            }
        });

        // Touches outside the dialog do not cancel it, so only the button or the back key reaches
        // the callback.
        setCanceledOnTouchOutside(false);
        webView.setWebViewClient(new BaseWebViewClient(context, null, null) {

            @Override
            public boolean handleUrlLoading(WebView view, WebResourceRequest request) {
                sharedCounter = WebDialog.clickCount;
                return super.handleUrlLoading(view, request);
            }

            @Override
            public boolean handleUrlLoading(WebView view, String url) {

                sharedCounter = WebDialog.clickCount;
                return super.handleUrlLoading(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                try {

                    if (view != null && !TextUtils.isEmpty(url)) {
                        Uri uri = Uri.parse(url);
                        String scheme = uri.getScheme();
                        if (!TextUtils.isEmpty(scheme)) {
                            String lowerScheme = scheme.toLowerCase(Locale.getDefault());
                            //http https 允许跳转
                            if (lowerScheme.contains("http") || lowerScheme.contains("https")) {
                                view.loadUrl(url);
                            }
                        }


                    }
                } catch (Exception ignored) {
                }

                // Returning true stops the system from navigating on its own, even for URLs this
                // method rejected.
                return true;
            }

        });
        webView.setJavaScriptEnabled(true);
        webView.setDisplayZoomControls(false);
        // Pages are fetched fresh on every load instead of coming from the cache.
        webView.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.loadUrl(this.url);


    }

    @Override
    public void onBackPressed() {

        WebDialog.clickCount.set(0);

        if (listener != null) listener.onDismiss(this);
    }


    // Returns this so the callback can be set in a chain right after construction.
    public WebDialog setOnDismissCallback(DismissCallback listener) {
        this.listener = listener;
        return this;
    }

    public interface DismissCallback {

        void onDismiss(Dialog dialog);
    }
}
