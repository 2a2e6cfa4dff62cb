/*
 * One row of the pickup-point list, inflated from view_get_point into this frame, with a station
 * label, a time and an address. adjustAddressPosition lines the address's left edge up with the
 * start of the time text once layout has run.
 */
package com.eltara.martin.mine.view.send_together;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;

/**
 * 收件点视图
 */
public class GetPointView extends FrameLayout {

    public GetPointView(Context context) {
        this(context, null);
    }

    public GetPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_get_point, this);
        LW.go(this);
    }

    @FVBId(R.id.view_get_point_position)
    private TextView mPosition;
    @FVBId(R.id.view_get_point_time)
    private TextView mTime;
    @FVBId(R.id.view_get_point_address)
    private TextView mAddress;

    /**
     * The number is shown as given; GetPointList passes the one-based position.
     */
    public void setPosition(int i) {
        mPosition.setText("站点" + i + "：");
    }

    public void setTime(String time) {
        mTime.setText(time);
    }

    public void setAddress(String address) {
        mAddress.setText(address);
    }

    /**
     * mTime.getLeft() is only known after layout, so the work waits for a global layout pass. The
     * listener removes itself on its first call, so the margin is set once and the new layout
     * params do not set it again. The address's parent must use LinearLayout params for the cast
     * to hold.
     */
    public void adjustAddressPosition() {
        mTime.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTime.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAddress.getLayoutParams();
                layoutParams.leftMargin = mTime.getLeft();
                mAddress.setLayoutParams(layoutParams);
            }
        });
    }

}
