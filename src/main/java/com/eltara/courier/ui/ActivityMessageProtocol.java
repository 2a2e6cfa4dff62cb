/*
 * Shows a fixed agreement page in a WebView and reports the user's choice to the caller: the edit
 * button returns RESULT_OK, while the back button and the system back key return RESULT_CANCELED.
 */
package com.eltara.courier.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.eltara.courier.R;

public class ActivityMessageProtocol extends MyActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_protrol);
        setStatusBarTintColor(R.color.colorPrimaryDark);

        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_edit).setOnClickListener(this);

        WebView webView = (WebView) findViewById(R.id.webView);
        // Uses the default WebView settings, so JavaScript stays off here, unlike on the other web
        // screens.
        webView.loadUrl("https://p.parcel-service.example/contentshow.jsp?id=795094122892366883");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            setResult(RESULT_CANCELED);
            finish();
        }else if (v.getId() == R.id.btn_edit) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
