/*
 * A two-state pill toggle built on FrameLayout. The constructor reads the open/close labels and
 * the pixel text size from styled attributes, inflates its layout into itself and calls
 * LW.go(this) before touching mText. onMeasure sizes the padding and the knob from the given
 * height and rebuilds the green/gray rounded background on every pass. setStatus swaps the
 * RelativeLayout rules so the knob sits at one edge with the label beside it, and toggles the
 * selected state that picks the background color. The annotated view fields are only read after
 * inflate and LW.go have run in the constructor.
 */
package com.eltara.courier.mine.view.ele;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

public class ExpressBrandListSwitch extends FrameLayout {

    @FVBId(R.id.switch_express_brand_list_circle)
    private ImageView mCircle;

    @FVBId(R.id.switch_express_brand_list_text_container)
    private RelativeLayout mTextContainer;

    @FVBId(R.id.switch_express_brand_list_text)
    private TextView mText;

    @FVBId(R.id.switch_express_brand_list_background)
    private RelativeLayout mBackGround;

    //true为开启
    private boolean status = true;
    /**
     * Default labels, kept when the attribute is missing or does not split into exactly two parts.
     */
    private String statusOpenText = "开启";
    private String statusCloseText = "关闭";
    /**
     * Always in pixels: the default 11sp is converted, and getDimension already returns pixels.
     */
    private float textSize;

    public ExpressBrandListSwitch(Context context) {
        this(context, null);
    }

    public ExpressBrandListSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpressBrandListSwitch);

        // Indices 0 and 1 are positions within the ExpressBrandListSwitch styleable, not attribute
        // ids.
        final String statusShowText = typedArray.getString(0);
        textSize = typedArray.getDimension(1, ToolUtil.sp2px(11.0F));

        // For example, "On-Off" gives ["On","Off"] and replaces both labels, while "A-B-C" gives
        // three parts and null gives an empty array, so the defaults stay.
        final String[] split = statusShowText == null ? new String[0] : statusShowText.split("-");
        if (split.length == 2) {
            this.statusOpenText = split[0];
            this.statusCloseText = split[1];
        }

        // Attaches the layout's views as children of this switch, so the annotated fields can only
        // be used after this line.
        inflate(context, R.layout.switch_express_brand_list, this);

        LW.go(this);

        // Uses COMPLEX_UNIT_PX because textSize is already in pixels; passing it as sp would scale
        // it a second time.
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Expects a size in pixels, the same unit the constructor stores.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        mText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // Integer division: a height of 100 gives padding 5 on each side, and heights under 20
        // give 0.
        int paddingBackground = height / 20;// 边距占总高度的1/20
        mBackGround.setPadding(paddingBackground, paddingBackground, paddingBackground, paddingBackground);

        int circlePadding = height;

        //减除背景上下padding
        circlePadding -= (paddingBackground * 2);

        final ViewGroup.LayoutParams circlePart = mCircle.getLayoutParams();
        circlePart.height = circlePadding;
        circlePart.width = circlePadding;
        mCircle.setLayoutParams(circlePart);


        GradientDrawable open = new GradientDrawable();// 创建drawable
        open.setShape(GradientDrawable.RECTANGLE);
        // A radius of half the height turns the rectangle into a pill with fully round ends.
        open.setCornerRadius(height / 2);
        open.setColor(Color.parseColor("#45dc5f"));

        GradientDrawable close = new GradientDrawable();
        close.setShape(GradientDrawable.RECTANGLE);
        close.setCornerRadius(height / 2);
        close.setColor(Color.parseColor("#dbdbdb"));

        // Selected shows the green drawable and unselected the gray one; setStatus drives this
        // through setSelected.
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[]{android.R.attr.state_selected}, open);
        bg.addState(new int[]{-android.R.attr.state_selected}, close);

        mBackGround.setBackground(bg);

        // Runs after the knob's layout params change, so children are measured with the new size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The labels are replaced only when the text splits into exactly two parts; either way the
     * visible label is refreshed for the current status.
     */
    public void setStatusShowText(String statusShowText) {

        try {
            final String[] split = statusShowText.split("-");

            if (split.length == 2) {
                this.statusOpenText = split[0];
                this.statusCloseText = split[1];
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();

            this.statusOpenText = "开启";
            this.statusCloseText = "关闭";
        }

        mText.setText(status ? statusOpenText : statusCloseText);
    }

    /**
     * Off puts the knob at the left edge with the label to its right, and on mirrors that; the
     * opposite rules are removed first so the two alignments never stay set together.
     */
    public void setStatus(boolean status) {
        this.status = status;

        mBackGround.setSelected(status);
        // These casts require both the knob and the text container to sit inside a RelativeLayout.
        final RelativeLayout.LayoutParams circleLayoutParams = (RelativeLayout.LayoutParams) mCircle.getLayoutParams();
        final RelativeLayout.LayoutParams textLayoutParams = (RelativeLayout.LayoutParams) mTextContainer.getLayoutParams();


        if (!status) {
            circleLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            textLayoutParams.removeRule(RelativeLayout.LEFT_OF);

            circleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            textLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.switch_express_brand_list_circle);

            mText.setText(statusCloseText);
        } else {
            circleLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            textLayoutParams.removeRule(RelativeLayout.RIGHT_OF);

            circleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            textLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.switch_express_brand_list_circle);

            mText.setText(statusOpenText);
        }
    }


    public boolean getStatus() {
        return status;
    }

}
