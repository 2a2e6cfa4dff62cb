/*
 * In-app browser driven by extras: callers pass a page address, an optional header title and an
 * optional OK-button label under URL, TITLE and OK_TITLE. onCreate configures the WebView, applies
 * those extras and loads the page. The Callback client shows a loading dialog while a page loads.
 * When the page finishes, it replaces the header with the page's own title if there is one. Back
 * navigation walks the page history first and closes the screen when none is left.
 */
package com.eltara.courier.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.eltara.courier.R;

public class ActivityWeb extends MyActivity implements View.OnClickListener {

    WebView browserView;
    TextView tv_title;
    /**
     * Extra keys read in onCreate; the charge-type screen, for one, sets TITLE and URL to open the
     * charge record page.
     */
    public static final String TITLE = "title";
    public static final String URL = "url";
    public static final String OK_TITLE = "ok_title";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        setStatusBarTintColor(R.color.colorPrimaryDark);

        findViewById(R.id.header_back).setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.title);
        browserView = (WebView) findViewById(R.id.webkit);

        WebSettings webSettings = browserView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 滚动条是否显示
        browserView.setVerticalScrollBarEnabled(false);
        browserView.setHorizontalScrollBarEnabled(false);

        WebSettings settings = browserView.getSettings();
        // 设置支持缩放
        settings.setBuiltInZoomControls(true);

        // 设置在webview上双击的是时候是否使用WideViewPort和LoadWithOverviewMode
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        browserView.setWebViewClient(new Callback());
        browserView.setWebChromeClient(new WebChromeClient());

        // Default address, used when there are no extras or no URL key.
        String url = "http://www.baidu.com";
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //获取页面地址
            if (bundle.containsKey(URL)) {
                url = bundle.getString(URL);
            }
            //获取标题
            if (bundle.containsKey(TITLE)) {
                // Same view as tv_title; this preset title stays until onPageFinished finds a
                // non-empty page title.
                TextView textView = (TextView) findViewById(R.id.title);
                String title = bundle.getString(TITLE);
                textView.setText(title);
            }
            //获取确定按钮的文字
            if (bundle.containsKey(OK_TITLE)) {
                // The OK button becomes visible only when a label is supplied.
                Button button = (Button) findViewById(R.id.header_ok);
                String title = bundle.getString(OK_TITLE);
                button.setText(title);
                button.setVisibility(View.VISIBLE);
            }
        }
        browserView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_back:
                finish();
                break;
        }
    }

    private class Callback extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Prefers the loaded page's own title over the title extra. An untitled page leaves
            // the current header, such as the passed title, in place.
            if (browserView != null) {
                String title = browserView.getTitle();
                if (!TextUtils.isEmpty(title)) {
                    tv_title.setText(title);
                }
            }
            dismissLoadingDialog();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoadingDialog("努力加载中...", null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same back handling as the charge-type screen: step back through WebView history, finish
        // when there is none, and ignore repeats of a held key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {// 如果webview能够后退,就back
            if (browserView.canGoBack()) {
                browserView.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return false;
    }
}
