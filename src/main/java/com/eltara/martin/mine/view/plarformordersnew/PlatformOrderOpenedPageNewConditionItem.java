/*
 * A vertical row view for one condition on the opened-platform-orders page. It shows a position, a
 * condition name, a description, and either a data value with extra text or a set/unset status
 * badge. The two-argument constructor fills every text from XML attributes and chooses the mode.
 * Callers then update the live values through setData, setExtra or setStatus.
 */
package com.eltara.martin.mine.view.plarformordersnew;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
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
    @FVBId(R.id.item_platform_order_opened_new_condition_data)
    private TextView mData;
    @FVBId(R.id.item_platform_order_opened_new_condition_des)
    private TextView mDes;
    @FVBId(R.id.item_platform_order_opened_new_condition_extra)
    private TextView mExtra;
    @FVBId(R.id.item_platform_order_opened_new_condition_status)
    private TextView mStatus;


    /**
     * Only the two-argument constructor inflates the layout and runs LW.go, so the setters below
     * depend on the view having been built through that constructor.
     */
    public PlatformOrderOpenedPageNewConditionItem(Context context) {
        super(context);
    }

    public PlatformOrderOpenedPageNewConditionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.item_platform_order_opened_new_condition, this);
        LW.go(this);
        setPadding(ToolUtil.dp2px(16), ToolUtil.dp2px(20), ToolUtil.dp2px(14), ToolUtil.dp2px(20));
        setOrientation(LinearLayout.VERTICAL);

        // Attributes are read by styleable index, not in the order they are shown: 4 is position,
        // 0 condition, 2 des, 1 data and 3 extra. Changing the attribute order in the styleable
        // would move these texts to the wrong views.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PlatformOrderOpenedPageNewConditionItem);
        String position = array.getString(4);
        mPosition.setText(position);
        String condition = array.getString(0);
        mCondition.setText(condition);
        String des = array.getString(2);
        mDes.setText(des);
        String data = array.getString(1);
        mData.setText(data);
        String extra = array.getString(3);
        mExtra.setText(extra);

        //0：显示数据，1：显示设置状态
        int type = array.getInt(5, 0);
        switch (type) {
            case 0:
                mData.setVisibility(View.VISIBLE);
                mExtra.setVisibility(View.VISIBLE);
                mStatus.setVisibility(View.GONE);
                break;
            case 1:
                mData.setVisibility(View.GONE);
                mExtra.setVisibility(View.GONE);
                mStatus.setVisibility(View.VISIBLE);
                break;
        }
        // The TypedArray is recycled only after every read, including the type at index 5.
        array.recycle();
    }

    public void setData(String data) {
        mData.setText(data);
    }

    public void setExtra(String extra) {
        mExtra.setText(extra);
    }

    /**
     * The badge text, colour and background switch together: true gives a grey "已设置" and false a
     * blue "去设置", which reads as a prompt to complete the setting.
     */
    public void setStatus(boolean status) {
        mStatus.setText(status ? "已设置" : "去设置");
        mStatus.setTextColor(getResources().getColor(status ? R.color.grey_878787 : R.color.blue_317ee7));
        mStatus.setBackgroundResource(status ? R.drawable.rect_grey888888_corner1 : R.drawable.rect_blue317ee7_corner1);
    }
}
