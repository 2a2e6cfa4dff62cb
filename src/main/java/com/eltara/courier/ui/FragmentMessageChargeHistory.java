/*
 * Fragment that shows the courier's SMS charge record page in a WebView. onCreateView builds the
 * default address from Util.HTTP_HOST with the courier id and token from LoginData. A "url"
 * argument can replace that address, and the page loads only when the result is non-empty. The
 * address is kept in a field so that reload() can load the same page again later. The Callback
 * client shows the loading dialog when a page starts and hides it when the page finishes.
 */
package com.eltara.courier.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltara.courier.pojo.login.LoginData;
import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.courier.R;
import com.eltara.courier.ui.template.MyFragment;
import com.eltara.util.Util;

public class FragmentMessageChargeHistory extends MyFragment {
    /**
     * Argument key whose value replaces the default record address.
     */
    public static final String URL = "url";

    WebView browserView;
    /**
     * Empty until onCreateView sets it; reload reuses whatever value it holds.
     */
    private String url = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_charge_history, container, false);

        browserView = (WebView) view.findViewById(R.id.webkit);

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

        url = "http://" + Util.HTTP_HOST + "/pub/sms/record.html?courierid="
                + LoginData.getInstance().getLoginData().getCourierId()
                + "&token="
                + LoginData.getInstance().getLoginData().getToken()
        ;

        Bundle bundle = getArguments();
        if(bundle != null) {
            if(bundle.containsKey(URL)) {
                url = bundle.getString(URL);
            }
        }

        // An empty address skips loading and leaves the WebView blank.
        if(!StringUtils.isEmpty(url)) {
            browserView.loadUrl(url);
        }

        return view;
    }

    /**
     * Loads the stored address again. Does nothing before onCreateView has created browserView, or
     * when the address is empty.
     */
    public void reload() {
        if(browserView != null) {
            if(!StringUtils.isEmpty(url)) {
                browserView.loadUrl(url);
            }
        }
    }

    private class Callback extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            dismissLoadingDialog();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            showLoadingDialog("努力加载中...", null);
        }
    }
}
