/*
 * Custom row view that shows one condition, made of an icon, a title, a description and a status
 * badge. The constructor inflates the row, sets vertical padding and a white background, then
 * fills the icon and texts from a preset picked by an integer XML attribute. setWhat, setDes and
 * setStatus replace those texts at runtime.
 */
package com.eltara.courier.mine.view.plarformordersnew;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

public class PlatformOrderOpenConditionItem extends RelativeLayout {

    @FVBId(R.id.item_platform_order_open_condition_icon)
    private ImageView mIcon;
    @FVBId(R.id.item_platform_order_open_condition_what)
    private TextView mWhat;
    @FVBId(R.id.item_platform_order_open_condition_des)
    private TextView mDes;
    @FVBId(R.id.item_platform_order_open_condition_state)
    private TextView mState;

    private final int TYPE_OPEN_BETTER_SEND = 0;
    private final int TYPE_COMPLETE_RANGE_SET = 1;

    public PlatformOrderOpenConditionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_platform_order_oepn_condition, this);
        LW.go(this);

        setPadding(0, ToolUtil.dp2px(25), 0, ToolUtil.dp2px(25));
        setBackgroundColor(getResources().getColor(R.color.white));


        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlatformOrderOpenConditionItem);
        // Reads the first attribute of the styleable as the preset type, default 0. The values 0
        // and 1 match the two constants; any other value keeps the layout's own icon and texts.
        switch (typedArray.getInt(0, 0)) {
            case TYPE_OPEN_BETTER_SEND:
                mIcon.setImageResource(R.drawable.platform_open_icon_better_send);
                mWhat.setText("开通顺心寄服务");
                mDes.setText("必须按顺心寄的服务标准接单");
                // Both presets start with the met label, so setStatus(false) is needed to show the
                // unmet state.
                mState.setText("已达标");
                break;
            case TYPE_COMPLETE_RANGE_SET:
                mIcon.setImageResource(R.drawable.platform_open_icon_range);
                mWhat.setText("完成取件范围设置");
                mDes.setText("设置取件范围能获得更多订单");
                mState.setText("已达标");
                break;
        }
        // Recycling returns the TypedArray to the framework; it must not be read after this.
        typedArray.recycle();
    }

    public void setWhat(String what){
        mWhat.setText(what);
    }

    public void setDes(String des){
        mDes.setText(des);
    }

    public void setStatus(boolean isOk){
        // true shows the met label in green on a green frame; false shows the unmet label in grey
        // on a grey frame.
        mState.setText(isOk?"已达标":"未达标");
        mState.setTextColor(getResources().getColor(isOk?R.color.green_089f44:R.color.grey_878787));
        mState.setBackgroundResource(isOk?R.drawable.rect_green089f44_corner1:R.drawable.rect_grey888888_corner1);
    }
}
