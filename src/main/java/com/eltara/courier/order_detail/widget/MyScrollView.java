/*
 * Adds nothing to ScrollView. The three constructors pass straight to the platform ones, so the
 * view can be declared in layouts or created in code and behaves as a ScrollView.
 */
package com.eltara.courier.order_detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 订单详情的内容滚动区域
 */
public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
