/*
 * Loads a URL passed in the intent into a WebView with JavaScript and DOM storage enabled. The
 * chrome client swaps the WebView for the player's custom view inside a frame layout and back
 * again, keeping that view and its callback in fields. The back key first leaves the custom view,
 * then goes back in web history, and only then closes the page. WebView pause, resume and destroy
 * follow the activity lifecycle.
 */
package com.eltara.courier.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.databinding.VideoBinding;

/**
 * Plays a video tutorial (its address from VideoTutorialsData) in a web view; the player's
 * full-screen view is shown over the page, the back bar closes the page.
 */
public class VideoPlayWithWebView extends AppCompatActivity {

    private static final String EXTRA_URL = "url";

    private VideoBinding binding;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    public static void startAct(Context context, String url) {
        // A null context or an empty URL opens nothing. Only the empty-URL case shows a toast.
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastExtKt.toast("暂无视频教程");
            return;
        }
        Intent intent = new Intent(context, VideoPlayWithWebView.class);
        intent.putExtra(EXTRA_URL, url);
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.llBackUp.setOnClickListener(v -> finish());

        WebSettings settings = binding.mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets media start playing without a tap on the page.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.mWebView.setWebViewClient(new WebViewClient());
        binding.mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Only one custom view is shown at a time. A second request is refused by
                // immediately telling its callback that the view was hidden.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                // Hides the page and shows the player's view in its place inside the frame layout.
                binding.mWebView.setVisibility(View.GONE);
                binding.mFrameLayout.addView(view);
                binding.mFrameLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideCustomView() {
                // A hide call with nothing shown is ignored, so both onBackPressed and the player
                // can call this.
                if (customView == null) {
                    return;
                }
                binding.mFrameLayout.removeView(customView);
                customView = null;
                binding.mWebView.setVisibility(View.VISIBLE);
                if (customViewCallback != null) {
                    // Tells the player the custom view is gone, then drops the callback so it is
                    // used only once.
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }
            }
        });
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (!TextUtils.isEmpty(url)) {
            binding.mWebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (customView != null) {
            // Back first leaves the custom view, through the same client method the player calls.
            binding.mWebView.getWebChromeClient().onHideCustomView();
            return;
        }
        if (binding.mWebView.canGoBack()) {
            binding.mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        binding.mWebView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WebView is resumed after the activity resumes, mirroring onPause, which pauses it
        // before the activity pauses.
        binding.mWebView.onResume();
    }

    @Override
    protected void onDestroy() {
        // Destroys the WebView before the activity goes away. The binding's WebView must not be
        // used after this.
        binding.mWebView.destroy();
        super.onDestroy();
    }
}
