/*
 * Compound view that inflates view_push_order_jump into itself and fills its picture, title and
 * extra text from the PushOrderJumpView XML attributes. The FVBId fields are read only after
 * LW.go(this) has run.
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

public class PushOrderJumpView extends FrameLayout {
    @FVBId(R.id.view_push_order_jump_pic)
    private ImageView mPic;
    @FVBId(R.id.view_push_order_jump_title)
    private TextView mTitle;
    @FVBId(R.id.view_push_order_jump_extra)
    private TextView mExtra;

    public PushOrderJumpView(Context context) {
        this(context, null);
    }

    public PushOrderJumpView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.view_push_order_jump, this);
        LW.go(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PushOrderJumpView);
        // Indices are positions in the PushOrderJumpView styleable: 1 is the picture, 2 the title
        // and 0 the extra text. A missing picture yields -1 and keeps the layout's image, and
        // missing text sets an empty string.
        int picRes = ta.getResourceId(1, -1);
        if (picRes != -1)
            mPic.setImageResource(picRes);
        String title = ta.getString(2);
        mTitle.setText(title);
        String extra = ta.getString(0);
        mExtra.setText(extra);
        ta.recycle();
    }
}
