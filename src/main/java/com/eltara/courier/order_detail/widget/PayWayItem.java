/*
 * A custom row for one pay way: an icon, a description, a selectable state image, an optional
 * activity label and an optional tip. Only the attribute-set constructor inflates item_pay_way,
 * runs LW.go and applies the icon, text and initial selection from styled attributes. The state
 * image's selected flag is the row's choice state, read by isStateChoose and set by
 * setChooseState.
 */
package com.eltara.courier.order_detail.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;

public class PayWayItem extends RelativeLayout {

    @FVBId(R.id.item_pay_way_icon)
    private ImageView mIcon;

    @FVBId(R.id.item_pay_way_description)
    private TextView mDes;

    @FVBId(R.id.item_pay_way_state)
    private ImageView mState;

    @FVBId(R.id.item_pay_way_activity)
    private TextView mActivity;

    @FVBId(R.id.item_pay_way_tips)
    private TextView mTvTip;

    @FVBId(R.id.item_pay_way_tip_icon)
    private ImageView mIvTip;


    public PayWayItem(Context context) {
        super(context);
    }

    public PayWayItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_pay_way, this);
        LW.go(this);


        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PayWayItem);
        // Styleable index 1 is the icon resource (default -1), 0 the description text, and 2 the
        // initial choice state (default false).
        int iconRes = typedArray.getResourceId(1, -1);
        String text = typedArray.getString(0);
        boolean chooseState = typedArray.getBoolean(2, false);

        mIcon.setImageResource(iconRes);
        mDes.setText(text);
        mState.setSelected(chooseState);
    }

    public void setChooseState(boolean isChoose) {
        mState.setSelected(isChoose);
    }

    public boolean isStateChoose() {
        return mState.isSelected();
    }

    public void setPayWayTip(String tip) {
        // Does nothing when mTvTip is null; otherwise shows the tip text and its icon together.
        if (mTvTip != null) {
            mTvTip.setText(tip);
            mTvTip.setVisibility(VISIBLE);
            mIvTip.setVisibility(VISIBLE);
        }
    }

    public void showActivity(String activity) {
        mActivity.setVisibility(VISIBLE);
        mActivity.setText(activity);
    }

    public void hideActivity() {
        mActivity.setVisibility(GONE);
    }
}
