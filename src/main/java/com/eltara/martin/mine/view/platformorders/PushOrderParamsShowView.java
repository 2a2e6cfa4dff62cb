/*
 * Shows one push-order parameter as an image, title, time, value and extra note. The constructor
 * inflates the layout, binds the annotated fields with LW.go and reads the image and title from
 * the PushOrderParamsShowView attributes. The time, value and extra are set later through the
 * setters.
 */
package com.eltara.martin.mine.view.platformorders;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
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
    @FVBId(R.id.view_push_order_params_time)
    private TextView mTime;
    @FVBId(R.id.view_push_order_params_params)
    private TextView mParams;
    @FVBId(R.id.view_push_order_params_extra)
    private TextView mExtra;

    public PushOrderParamsShowView(Context context) {
        this(context, null);
    }

    public PushOrderParamsShowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_push_order_params_show, this);
        LW.go(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PushOrderParamsShowView);
        // Index 0 is the image and index 1 the title. Without an image attribute, the layout's own
        // image stays.
        int pic = ta.getResourceId(0, -1);
        if (pic != -1) {
            mPic.setImageResource(pic);
        }
        String title = ta.getString(1);
        mTitle.setText(title);
        ta.recycle();
    }

    public void setParams(String params) {
        mParams.setText(params);
    }

    public void setTime(String time) {
        // A null time falls back to the recent-month wording, while an empty string is shown as it
        // is.
        if (time == null) {
            mTime.setText("最近一个月内");
        } else {
            mTime.setText(time);
        }
    }

    public void setExtra(String extra) {
        // Every call makes the extra view visible, even when the text is null or empty.
        mExtra.setVisibility(VISIBLE);
        mExtra.setText(extra);
    }
}
