/*
 * A row view for one condition needed to open platform orders, showing an icon, a title, a
 * description and a reached/not-reached badge. The constructor inflates the row layout and reads
 * an int type from XML. That type picks one of two preset texts and icons. Callers can then change
 * the title, the description and the badge through the setters.
 */
package com.eltara.martin.mine.view.plarformordersnew;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

public class PlatformOrderOpenConditionItem extends RelativeLayout {
    //开通顺心寄条件
    private final int TYPE_OPEN_BETTER_SEND = 0;
    private final int TYPE_COMPLETE_RANGE_SET = 1; //完成取件范围设置

    @FVBId(R.id.item_platform_order_open_condition_icon)
    private ImageView mIcon;
    @FVBId(R.id.item_platform_order_open_condition_what)
    private TextView mWhat;
    @FVBId(R.id.item_platform_order_open_condition_des)
    private TextView mDes;
    @FVBId(R.id.item_platform_order_open_condition_state)
    private TextView mState;


    public PlatformOrderOpenConditionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.item_platform_order_oepn_condition, this);
        LW.go(this);
        // The padding and white background are set in code, so they replace any padding or
        // background given in XML.
        setPadding(0, ToolUtil.dp2px(25), 0, ToolUtil.dp2px(25));
        setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PlatformOrderOpenConditionItem);
        // Index 0 with default 0 means a row without the attribute is shown as the
        // open-better-send condition.
        int type = array.getInt(0, 0);
        tinyConditionType(type);
        array.recycle();

    }

    /**
     * Both presets start the badge as "已达标" with the layout's own colours; only setStatus applies
     * the matching colour and background. Any type other than 0 or 1 falls through without
     * changing the inflated views.
     */
    private void tinyConditionType(int type) {
        switch (type) {
            case TYPE_OPEN_BETTER_SEND:
                mIcon.setImageResource(R.drawable.platform_open_icon_better_send);
                mWhat.setText("开通顺心寄服务");
                mDes.setText("必须按顺心寄的服务标准接单");
                mState.setText("已达标");
                break;
            case TYPE_COMPLETE_RANGE_SET:
                mIcon.setImageResource(R.drawable.platform_open_icon_range);
                mWhat.setText("完成取件范围设置");
                mDes.setText("设置取件范围能获得更多订单");
                mState.setText("已达标");
                break;
        }
    }

    public void setWhat(String what) {
        mWhat.setText(what);
    }

    public void setDes(String des) {
        mDes.setText(des);
    }

    /**
     * Text, text colour and background are all switched together, so true gives a green "已达标"
     * badge and false gives a grey "未达标" one.
     */
    public void setStatus(boolean status) {
        mState.setText(status ? "已达标" : "未达标");
        mState.setTextColor(getResources().getColor(status ? R.color.green_089f44 : R.color.grey_878787));
        mState.setBackgroundResource(status ? R.drawable.rect_green089f44_corner1 : R.drawable.rect_grey888888_corner1);
    }


}
