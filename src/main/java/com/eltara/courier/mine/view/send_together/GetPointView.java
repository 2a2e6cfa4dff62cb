/*
 * Compound view that shows a station's number, time and address from view_get_point, inflated into
 * itself in the constructor. Callers set each text through the setters. adjustAddressPosition
 * lines the address up with the time text after the next layout pass.
 */
package com.eltara.courier.mine.view.send_together;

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

public class GetPointView extends FrameLayout {
    @FVBId(R.id.view_get_point_position)
    private TextView mPosition;
    @FVBId(R.id.view_get_point_time)
    private TextView mTime;
    @FVBId(R.id.view_get_point_address)
    private TextView mAddress;

    public GetPointView(Context context) {
        this(context, null);
    }

    public GetPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_get_point, this);
        LW.go(this);
    }

    public void setPosition(int position) {
        // The position is shown as given, not shifted: 1 gives 站点1：.
        StringBuilder positionStr = new StringBuilder("站点");
        positionStr.append(position).append("：");
        mPosition.setText(positionStr.toString());
    }

    public void setTime(String time) {
        mTime.setText(time);
    }

    public void setAddress(String address) {
        mAddress.setText(address);
    }

    public void adjustAddressPosition() {
        // Left offsets are known only after layout, so the margin is set from a one-shot global
        // layout listener. The listener removes itself at once, so later layouts don't run it
        // again.
        mTime.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTime.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //动态改变mAddress的位置
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mAddress.getLayoutParams();
                lp.leftMargin = mTime.getLeft();
                mAddress.setLayoutParams(lp);
            }
        });
    }
}
