/*
 * Shows a share page in a WebView, with the URL built from the logged-in user's phone number, and
 * keeps link navigation inside that WebView. onCreate sets up the WebView, loads the URL, then
 * installs a client that loads every clicked URL into mWeb. The system back key walks back through
 * the WebView history before closing, while the header back button closes at once.
 */
package com.eltara.courier;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.eltara.courier.pojo.login.LoginData;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.util.ToggleLog;
import com.umeng.analytics.MobclickAgent;

public class RecommendCodeActivity extends BaseFragmentActivity implements View.OnClickListener {

    @Click
    @FVBId(R.id.basewebview_back)
    private ImageButton mBack;
    @FVBId(R.id.basewebview_webview)
    private WebView mWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onEvent(this, "promo_code");
        setContentView(R.layout.activity_base_webveiw);
        LW.go(this);
        WebSettings settings = mWeb.getSettings();
        // LOAD_NO_CACHE fetches the page from the network on each load rather than from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setUserAgentString("User-Agent");
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        // This setter exists only from API 16, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(false);
        }

        String url = "https://m.courier-share.example/order/share.jsp?mobile=" + LoginData.getInstance().getLoginData().getPhone();
        ToggleLog.d("recommend", "url=" + url);
        mWeb.loadUrl(url);
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps each link in mWeb rather than
                // passing it to another app.
                mWeb.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // With no history left, back closes the activity.
        if (mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            finish();
        }

    }

    @Override
    public void onClick(View v) {

        // Only the back button's id is handled; other views are ignored.
        switch (v.getId()) {
            case R.id.basewebview_back:
                finish();
                break;
        }
    }
}
