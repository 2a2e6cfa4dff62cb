/*
 * Inflates a fixed layout into this frame, binds its annotated fields through LW.go, then fills
 * the image, title and extra text from the PushOrderJumpView XML attributes.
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
        inflate(context, R.layout.view_push_order_jump, this);
        // Runs before the attribute block, which writes to the annotated fields.
        LW.go(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PushOrderJumpView);
        // Attributes are read by index: 1 is the image, 2 the title and 0 the extra text. The
        // image is set only when a resource id is given, and a missing title or extra sets null
        // text.
        int pic = ta.getResourceId(1, -1);
        if (pic != -1) {
            mPic.setImageResource(pic);
        }
        String title = ta.getString(2);
        mTitle.setText(title);
        String extra = ta.getString(0);
        mExtra.setText(extra);
        // Returns the TypedArray for reuse, so it must not be read after this.
        ta.recycle();

    }
}
