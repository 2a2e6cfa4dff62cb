/*
 * Compound view that inflates view_push_order_params_show and takes its picture and title from XML
 * attributes once, in the constructor. The params, time and extra text are left to the setters,
 * and LW.go(this) runs before any FVBId field is touched.
 */
package com.eltara.courier.mine.view.platformorders;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;

public class PushOrderParamsShowView extends FrameLayout {
    @FVBId(R.id.view_push_order_params_pic)
    private ImageView mPic;
    @FVBId(R.id.view_push_order_params_title)
    private TextView mTitle;
    @FVBId(R.id.view_push_order_params_params)
    private TextView mParams;
    @FVBId(R.id.view_push_order_params_time)
    private TextView mTime;
    @FVBId(R.id.view_push_order_params_extra)
    private TextView mExtra;

    public PushOrderParamsShowView(Context context) {
        this(context, null);
    }

    public PushOrderParamsShowView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.view_push_order_params_show, this);
        LW.go(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PushOrderParamsShowView);
        // Styleable index 0 is the picture and 1 the title; without a picture attribute
        // getResourceId returns -1 and the layout's image stays.
        int picRes = ta.getResourceId(0, -1);
        if (picRes != -1)
            mPic.setImageResource(picRes);
        String title = ta.getString(1);
        mTitle.setText(title);
        ta.recycle();
    }

    public void setParams(String params) {
        mParams.setText(params);
    }

    public void setTime(String time) {
        // A null time falls back to the "within the last month" text; an empty string is shown as
        // it is.
        if (time == null) {
            mTime.setText("最近一个月内");
        } else {
            mTime.setText(time);
        }
    }

    public void setExtra(String extra) {
        // Visibility is set to VISIBLE on every call, even for empty or null text.
        mExtra.setVisibility(VISIBLE);
        mExtra.setText(extra);
    }
}
