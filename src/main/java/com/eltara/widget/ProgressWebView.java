/*
 * Web view that draws a thin horizontal progress bar over its page while it loads. The constructor
 * adds the bar as a child and installs the inner chrome client, which shows and fills the bar as
 * progress arrives and hides it at 100. onScrollChanged keeps the bar at the top of the visible
 * area.
 */
package com.eltara.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

/**
 * Description:WebView进度条
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar is 4 px high. addView lets the WebView, an AbsoluteLayout, convert these params
        // to its own type, and the cast in onScrollChanged relies on that.
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 4));
        progressBar.setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.progress_bar_states));
        addView(progressBar);
        setWebChromeClient(new WebChromeClient());
        getSettings().setSupportZoom(true);//设置默认开启网页缩放功能
        getSettings().setBuiltInZoomControls(true);//设置缩放按钮开启
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Children are placed in content coordinates, so the bar moves by the scroll offset. At
        // scroll y 300 it sits at y 300, which is the top of the viewport.
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = x;
        lp.y = y;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(x, y, oldX, oldY);
    }

    public class WebChromeClient extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100) {
                progressBar.setVisibility(GONE);
            } else {
                if (progressBar.getVisibility() == GONE) {
                    progressBar.setVisibility(VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
