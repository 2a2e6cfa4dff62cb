/*
 * Row of step indicator images. The two-argument constructor inflates R.layout.progress_view into
 * this LinearLayout and pads it by 10 dp on every side. setProgress then marks one ImageView child
 * as the current step.
 */
package com.eltara.courier.user.register.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

public class ProgressView extends LinearLayout {
    /**
     * Skips inflation and padding, so a view built this way has no children until some are added.
     */
    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attr) {
        super(context, attr);
        inflate(context, R.layout.progress_view, this);
        int p = ToolUtil.dp2px(10);
        setPadding(p, p, p, p);
    }

    /**
     * 设置当前进度
     */
    public void setProgress(int progress) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageView) {
                // progress is 1-based and compared with the index among all children, not just
                // ImageViews. For example, progress 2 highlights child index 1 if that child is an
                // ImageView. A value of 0 or one past the child count highlights none.
                if (i == progress - 1) {
                    ((ImageView) child).setImageResource(R.drawable.groll_1);
                } else {
                    ((ImageView) child).setImageResource(R.drawable.groll2);
                }
            }
        }
    }
}
