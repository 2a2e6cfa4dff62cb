/*
 * Shows a fixed web page in a screen and reports the user's choice to the screen that started it.
 * The confirm button returns RESULT_OK, while the back button and the system back key both return
 * RESULT_CANCELED, and each of these finishes the screen.
 */
package com.eltara.courier.newcourier.module.dispatch;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.eltara.base.BaseAppCompatActivity;
import com.eltara.courier.R;

public class ActivityMessageProtocol extends BaseAppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_protrol);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl("https://protocol.example/contentshow.jsp?id=795094122892366883");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (view.getId() == R.id.btn_confirm) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Mirrors btn_back by setting RESULT_CANCELED explicitly before finishing.
     */
    @Override
    public void onBackPressed() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
