/*
 * Offers decrease and increase buttons for fine weight adjustment and forwards each tap to a
 * WeightAdjustClickListener. Only the two-argument constructor, which Android uses when inflating
 * from XML, builds the layout and wires the clicks.
 */
package com.eltara.martin.order_detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;

/**
 * 微调重量的控件
 */

public class WeightAdjustView extends FrameLayout {

    @FVBId(R.id.view_weight_adjust_decrease)
    private ImageView mDecrease;

    @FVBId(R.id.view_weight_adjust_increase)
    private ImageView mIncrease;

    private WeightAdjustClickListener weightAdjustClickListener;

    public WeightAdjustView(Context context) {
        super(context);
    }

    public WeightAdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.view_weight_adjust, this);
        LW.go(this);

        // The listener field is read at click time, not captured here, so
        // setOnWeightAdjustClickListener may be called after construction. Taps before then are
        // ignored.
        mDecrease.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weightAdjustClickListener != null) {
                    weightAdjustClickListener.weightDecreaseClick();
                }
            }
        });

        mIncrease.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (weightAdjustClickListener != null) {
                    weightAdjustClickListener.weightIncreaseClick();
                }
            }
        });
    }

    public void setOnWeightAdjustClickListener(WeightAdjustClickListener listener) {
        this.weightAdjustClickListener = listener;
    }

    /**
     * Each method fires once per tap. How much the weight changes is left entirely to the
     * listener.
     */
    public interface WeightAdjustClickListener {
        void weightDecreaseClick();
        void weightIncreaseClick();
    }
}
