/*
 * Shows the SMS top-up page for the logged-in courier in an embedded WebView, and lets the back
 * button walk the page history before it closes the screen. onCreate sets up the WebView and shows
 * the remaining count passed in as the "left_num" extra. It then builds the page address from
 * Util.HTTP_HOST plus the courier id and token held by LoginData. The Callback client shows a
 * loading dialog when each page starts and dismisses it when the page finishes. onClick and
 * onKeyDown follow one rule: go back in the WebView if it has history, otherwise finish.
 */
package com.eltara.courier.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eltara.courier.base.api.old.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.api.HttpParamsUtil;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.util.Util;

import org.json.JSONObject;

public class ActivityMessageChargeType extends MyActivity implements View.OnClickListener {

    /**
     * Created in onCreate and read by onClick and onKeyDown, so both rely on onCreate having run
     * first.
     */
    WebView browserView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_buy_type);
        setStatusBarTintColor(R.color.colorPrimaryDark);


        browserView = (WebView) findViewById(R.id.webkit);

        WebSettings webSettings = browserView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 滚动条是否显示
        browserView.setVerticalScrollBarEnabled(false);
        browserView.setHorizontalScrollBarEnabled(false);

        // Same settings object as webSettings. Wide viewport plus overview mode make a page wider
        // than the screen open zoomed out to fit its width.
        WebSettings settings = browserView.getSettings();
        // 设置支持缩放
        settings.setBuiltInZoomControls(true);

        // 设置在webview上双击的是时候是否使用WideViewPort和LoadWithOverviewMode
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Setting a client keeps link navigation inside this WebView, which gives canGoBack its
        // history, and its hooks drive the loading dialog.
        browserView.setWebViewClient(new Callback());

        // Stays 0 when there is no intent or no "left_num" extra, so the counter always shows a
        // number.
        int leftNum = 0;
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("left_num")) {
                leftNum = intent.getIntExtra("left_num", 0);
            }
        }
        TextView textView = ((TextView) findViewById(R.id.tv_num_left));
        textView.setText(String.valueOf(leftNum));
        findViewById(R.id.btn_back).setOnClickListener(this);


        // The "t" parameter is the current time in milliseconds, so each opening builds a
        // different address; for example, two openings one second apart differ by about 1000 in t.
        String url = "http://" + Util.HTTP_HOST + "/pub/sms/charge.html?courierid="
                + LoginData.getInstance().getLoginData().getCourierId()
                + "&token="
                + LoginData.getInstance().getLoginData().getToken()
                + "&t=" + System.currentTimeMillis()
                ;
        try {
            browserView.loadUrl(url);
        } catch (Exception e) {
        }

        // Giving the counter focus keeps focus off the WebView when the screen first opens.
        textView.setFocusable(true);
        textView.setFocusableInTouchMode(true);
        textView.requestFocus();
    }

    /**
     * Sends the request only when Util.checkNetwork reports a connection; otherwise it shows the
     * no-network notice and sends nothing.
     */
    void doValidateNumber(String number) {
        if (Util.checkNetwork(this))
            makeValidNumberRequest(number);
        else
            showNoNetWork();
    }

    void makeValidNumberRequest(String code) {
        JSONObject body = new JSONObject();
        try {
            body.put("code", code);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The body is wrapped under the "courierinvite" action and posted to Util.httpurl. Only a
        // failure gives feedback: the server message as a toast, or the no-response notice when
        // that message is null.
        final MyHttpParams params = HttpParamsUtil.getHttpParams("courierinvite", body);

        RxVolleyHttpHelper.post(Util.httpurl, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject data) {

            }

            @Override
            public void notSuc(String msg) {
                if (null != msg)
                    showToast(msg);
                else
                    showNoServerBack();
            }

            @Override
            public void is403() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The on-screen back button follows the same rule as the hardware back key in
            // onKeyDown.
            case R.id.btn_back:
                if (browserView.canGoBack())
                    browserView.goBack();
                else
                    finish();
                break;
            case R.id.btn_edit:
                // Opens the charge record page in ActivityWeb, passing the title and the address
                // through its TITLE and URL extras.
                String url = "http://j.parcel-service.example/pub/sms/record.html?courierid="
                        + LoginData.getInstance().getLoginData().getCourierId()
                        + "&token="
                        + LoginData.getInstance().getLoginData().getToken();
                Intent intent = new Intent(this, ActivityWeb.class);
                intent.putExtra(ActivityWeb.TITLE, "充值记录");
                intent.putExtra(ActivityWeb.URL, url);
                startActivity(intent);
                break;
        }
    }

    /**
     * Pairs one loading dialog with each page load: shown in onPageStarted, dismissed in
     * onPageFinished.
     */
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats of a held key (repeat count above 0) fall through to return false, so a long
        // press steps back only one page.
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
