/*
 * A white row showing one requirement check: an icon, the requirement text, the user's own value,
 * a met/not-met label and an action hint. An XML attribute read in the constructor picks one of
 * two kinds, customer count or pickup rate, and sets initial texts for it. setMinAndCurData later
 * fills in real numbers and records whether cur reaches min, which isOk returns. setActionText
 * replaces the hint text.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.widget;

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

public class PDOBaseConditionItem extends RelativeLayout {
    private final int ITEM_TYPE_CUSTOMER_COUNT = 0;
    private final int ITEM_TYPE_GET_ORDER_RATE = 1;
    /**
     * Stays -1 when the attribute is not set. In that case neither switch fills in texts, and
     * setMinAndCurData only updates the colour and state.
     */
    private int itemType = -1;
    @FVBId(R.id.item_pdo_base_condition_container_condition)
    private TextView mCondition;
    @FVBId(R.id.item_pdo_base_condition_container_your_data)
    private TextView mYourData;
    @FVBId(R.id.item_pdo_base_condition_container_state)
    private TextView mState;
    @FVBId(R.id.item_pdo_base_condition_container_make_better)
    private TextView mMakeBetter;
    @FVBId(R.id.item_pdo_base_condition_pic)
    private ImageView mPic;

    private boolean ok = false;
    public PDOBaseConditionItem(Context context) {
        this(context,null);
    }

    public PDOBaseConditionItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated into this view before LW.go so the bound ids exist.
        View.inflate(context, R.layout.item_pdo_base_condition,this);
        LW.go(this);
        setPadding(0,ToolUtil.dp2px(25),0,ToolUtil.dp2px(25));
        setBackgroundColor(getResources().getColor(com.baidu.ocr.ui.R.color.white));
        // Index 0 is the first attribute of the PDOBaseConditionItem styleable.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PDOBaseConditionItem);
        itemType = ta.getInt(0,-1);
        switch (itemType){
            case ITEM_TYPE_CUSTOMER_COUNT:
                mPic.setImageResource(R.drawable.pdo_base_cus_count);
                mCondition.setText("近一个月客户不少于X个");
                mMakeBetter.setText("推荐二维码给客户下单");
                mYourData.setText("X个");
                break;
            case ITEM_TYPE_GET_ORDER_RATE:
                mPic.setImageResource(R.drawable.pdo_base_get_order_rate);
                mCondition.setText("近一个月取件率不低于XX%");
                mMakeBetter.setText("现在去处理未完成的订单");
                mYourData.setText("XX%");
                break;
        }
        // The TypedArray is recycled once the type has been read.
        ta.recycle();
    }

    public void setMinAndCurData(int min, int cur){
        switch (itemType){
            case ITEM_TYPE_CUSTOMER_COUNT:
                mCondition.setText("近一个月客户不少于"+min+"个");
                mYourData.setText(cur+"个");
                break;
            case ITEM_TYPE_GET_ORDER_RATE:
                mPic.setImageResource(R.drawable.pdo_base_get_order_rate);
                mCondition.setText("近一个月取件率不低于"+min+"%");
                mYourData.setText(cur+"%");
                break;
        }
        // Reaching the minimum counts as met. With min 30, cur 30 sets ok to true with green text,
        // and cur 29 sets ok to false with orange text.
        if (cur >= min){
            ok = true;
            mYourData.setTextColor(getResources().getColor(R.color.green_089f44));
            mState.setText("已达标");
        }else {
            ok = false;
            mYourData.setTextColor(getResources().getColor(R.color.orange_ff7f02));
            mState.setText("未达标");
        }
    }

    /**
     * False until setMinAndCurData has been called.
     */
    public boolean isOk(){
        return ok;
    }

    public void setActionText(String text){
        mMakeBetter.setText(text);
    }
}
