/*
 * Styles a clickable text span with a colour resource and an optional underline, and records a
 * fixed analytics event through MobclickAgent when the span is tapped.
 */
package com.eltara.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.eltara.courier.R;
import com.umeng.analytics.MobclickAgent;

public class BackUpNoLineClickSpan extends ClickableSpan {
    Context context;

    public BackUpNoLineClickSpan(Context context, boolean isUnderLine) {
        this.context = context;
        this.isUnderLine = isUnderLine;
    }

    /**
     * Field initialisers run before the constructor body, so the value passed to the constructor
     * replaces this false.
     */
    private boolean isUnderLine = false;

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(context.getResources().getColor(R.color.blue_kuaidi100));
        ds.setUnderlineText(isUnderLine);
    }

    @Override
    public void onClick(View widget) {
        MobclickAgent.onEvent(context, "kdy-037");
    }
}
