/*
 * Vertical row view for one condition, with position, condition, description, data, extra and
 * status texts. The attribute constructor inflates the row, sets padding and orientation, and
 * copies five string attributes into the texts. It then uses an integer mode attribute to show
 * either the data and extra texts or the status badge. setData, setExtra and setStatus update
 * those texts afterwards.
 */
package com.eltara.courier.mine.view.plarformordersnew;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

public class PlatformOrderOpenedPageNewConditionItem extends LinearLayout {

    @FVBId(R.id.item_platform_order_opened_new_condition_position)
    private TextView mPosition;
    @FVBId(R.id.item_platform_order_opened_new_condition_condition)
    private TextView mCondition;
    @FVBId(R.id.item_platform_order_opened_new_condition_des)
    private TextView mDes;
    @FVBId(R.id.item_platform_order_opened_new_condition_data)
    private TextView mData;
    @FVBId(R.id.item_platform_order_opened_new_condition_extra)
    private TextView mExtra;
    @FVBId(R.id.item_platform_order_opened_new_condition_status)
    private TextView mStatus;

    /**
     * Only calls the parent constructor; the child views are inflated only by the attribute
     * constructor, so the setters need an instance built that way.
     */
    public PlatformOrderOpenedPageNewConditionItem(Context context) {
        super(context);
    }

    public PlatformOrderOpenedPageNewConditionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_platform_order_opened_new_condition, this);
        LW.go(this);

        setPadding(ToolUtil.dp2px(16), ToolUtil.dp2px(20), ToolUtil.dp2px(14), ToolUtil.dp2px(20));
        setOrientation(VERTICAL);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlatformOrderOpenedPageNewConditionItem);
        // Strings are read by index into the styleable array, not in display order: 4 is position,
        // 0 condition, 2 description, 1 data and 3 extra. A missing attribute gives null, which
        // TextView shows as empty text.
        String position = typedArray.getString(4);
        mPosition.setText(position);

        String condition = typedArray.getString(0);
        mCondition.setText(condition);

        String des = typedArray.getString(2);
        mDes.setText(des);

        String data = typedArray.getString(1);
        mData.setText(data);

        String extra = typedArray.getString(3);
        mExtra.setText(extra);

        // Index 5 selects the mode, default 0. Mode 0 shows data and extra and hides status, mode
        // 1 does the opposite, and any other value keeps the layout's visibility.
        switch (typedArray.getInt(5, 0)) {
            case 0:
                mData.setVisibility(VISIBLE);
                mExtra.setVisibility(VISIBLE);
                mStatus.setVisibility(GONE);
                break;
            case 1:
                mData.setVisibility(GONE);
                mExtra.setVisibility(GONE);
                mStatus.setVisibility(VISIBLE);
                break;
        }
        // Recycling returns the TypedArray to the framework; it must not be read after this.
        typedArray.recycle();
    }

    public void setData(String data) {
        mData.setText(data);
    }

    public void setExtra(String extra) {
        mExtra.setText(extra);
    }

    public void setStatus(boolean isOk) {
        // true shows the already-set label in grey on a grey frame; false shows the set-up prompt
        // in blue on a blue frame.
        mStatus.setText(isOk ? "已设置" : "去设置");
        mStatus.setTextColor(getResources().getColor(isOk ? R.color.grey_878787 : R.color.blue_317ee7));
        mStatus.setBackgroundResource(isOk ? R.drawable.rect_grey888888_corner1 : R.drawable.rect_blue317ee7_corner1);
    }
}
