/*
 * Tooltip bubble with a Triangle arrow that points up, down or right, chosen by the DetailTipView
 * styleable attributes when the view is built. The constructor inflates the content, binds the
 * annotated fields, and adds the arrow either before or after the content, or inside the inner row
 * for a right arrow. setPosition then shifts the view's margins so the arrow tip lands on a given
 * point; it needs the view to be measured and laid out first. tryShow uses SharedPrefsUtil with
 * the key from setSign, so each key's tip shows only once, and tapping the tip hides it.
 */
package com.eltara.courier.order_detail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.martin.order_detail.widget.Triangle;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.util.ToolUtil;

public class DetailTipView extends FrameLayout {
    /**
     * Arrow sizes in dp: the long side runs along the base and the short side is the depth.
     */
    private final int ARROW_SIDE_LONG = 12;
    private final int ARROW_SIDE_SHORT = 6;

    private final int ARROW_TYPE_UP = 0;
    private final int ARROW_TYPE_DOWN = 1;
    private final int ARROW_TYPE_RIGHT = 2;


    @FVBId(R.id.view_detail_tip_content)
    private TextView mContent;

    @FVBId(R.id.view_detail_tip_parent_inside)
    private LinearLayout mLLInside;

    @FVBId(R.id.view_detail_tip_ll)
    private LinearLayout mLL;

    private final Triangle mTriangle;
    //标识key
    private String signWord;
    /**
     * Read from styleable index 1 in the constructor and used again by setPosition to choose its
     * offsets.
     */
    private int arrowType = ARROW_TYPE_UP;


    public DetailTipView(Context context) {
        this(context, null);
    }

    public DetailTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_detail_tip, this);
        LW.go(this);
        // A tap anywhere on the tip hides it.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }

        });
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DetailTipView);
        mTriangle = new Triangle(context);
        //箭头方向（样式属性下标 1）
        arrowType = typedArray.getInt(1, ARROW_TYPE_UP);
        LinearLayout.LayoutParams mParam;
        // A right arrow is 6 dp wide and 12 dp tall, while up and down arrows are 12 dp wide and 6
        // dp tall.
        if (arrowType == ARROW_TYPE_RIGHT) {
            mParam = new LinearLayout.LayoutParams(
                    ToolUtil.dp2px(ARROW_SIDE_SHORT), ToolUtil.dp2px(ARROW_SIDE_LONG));
        } else {
            mParam = new LinearLayout.LayoutParams(
                    ToolUtil.dp2px(ARROW_SIDE_LONG), ToolUtil.dp2px(ARROW_SIDE_SHORT));
            //箭头靠左或靠右（下标 0），及其边距（下标 2）
            final int arrowDirect = typedArray.getInt(0, 0);
            final int arrowPadding = typedArray.getInt(2, 0);
            // Values other than 0 or 1 leave the default gravity and add no margin.
            switch (arrowDirect) {
                case 0://LEFT
                    mParam.gravity = Gravity.LEFT;
                    mParam.leftMargin = ToolUtil.dp2px(arrowPadding);
                    break;
                case 1://Right
                    mParam.gravity = Gravity.RIGHT;
                    mParam.rightMargin = ToolUtil.dp2px(arrowPadding);
                    break;
            }
        }
        switch (arrowType) {
            case ARROW_TYPE_UP:
                // Inserting at index 0 puts the up arrow above the content; the down arrow is
                // appended below it, and the right arrow goes at the end of the inner row.
                mLL.addView(mTriangle, 0, mParam);
                mTriangle.setType(ARROW_TYPE_UP);
                break;
            case ARROW_TYPE_DOWN:
                mLL.addView(mTriangle, mParam);
                break;
            case ARROW_TYPE_RIGHT:
                mLLInside.addView(mTriangle, mParam);
                mTriangle.setType(ARROW_TYPE_RIGHT);
                break;
        }
        // Recycled only after the last attribute read.
        typedArray.recycle();
    }

    /**
     * 设置箭头指向的View左上角 x y 坐标
     *
     * @param x 指向View x坐标，从其左侧开始，px为单位
     * @param y 指向View y坐标，从其顶部开始，px为单位
     */
    public void setPosition(int x, int y) {
        // Reads the laid-out position and measured sizes, which are 0 until after layout. For
        // example, an up arrow with left 40 px and width 24 px gives offsetX -52, so x=200 becomes
        // leftMargin 148 and the arrow's centre sits at x.
        int triangleXPos = mTriangle.getLeft();
        int offsetX = 0;
        int offsetY = 0;
        switch (arrowType) {
            case ARROW_TYPE_UP:
                offsetX = -(triangleXPos + mTriangle.getMeasuredWidth() / 2);
                break;
            case ARROW_TYPE_DOWN:
                offsetX = -(triangleXPos + mTriangle.getMeasuredWidth() / 2);
                // Also lifts the view by its full height, so the down arrow ends at y.
                offsetY = -getMeasuredHeight();
                break;
            case ARROW_TYPE_RIGHT:
                // Places the whole tip to the left of x, centred vertically on y.
                offsetX = -getMeasuredWidth();
                offsetY = -getMeasuredHeight() / 2;
                break;
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Margins change only for MarginLayoutParams; otherwise the same params are simply set
        // again.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (MarginLayoutParams) layoutParams;
            marginParams.leftMargin = x + offsetX;
            marginParams.topMargin = y + offsetY;
        }
        setLayoutParams(layoutParams);
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    /**
     * 为提示设置唯一标识key，调用tryShow时以此判断是否显示。若不设置，tryShow不会显示提示。
     */
    public DetailTipView setSign(String word) {
        this.signWord = word;
        return this;
    }

    /**
     * 未显示过时才显示
     */
    public void tryShow() {
        // Without a sign key the tip is never shown.
        if (signWord == null) return;
        if (!everShow()) {
            // The key is stored before the tip is shown, so later tryShow calls with the same key
            // do nothing, as long as the stored preference remains.
            SharedPrefsUtil.putValue(getContext(), signWord, true);
            setVisibility(View.VISIBLE);
        }
    }

    public boolean everShow() {
        return SharedPrefsUtil.getValue(getContext(), signWord, false);
    }

    public void dismiss() {
        // Only hides the view; the stored shown flag is kept.
        setVisibility(View.GONE);
    }

    public String getSign() {
        return signWord;
    }

}
