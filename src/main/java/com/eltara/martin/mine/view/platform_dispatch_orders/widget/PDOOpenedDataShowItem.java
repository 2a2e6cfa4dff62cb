/*
 * Row that shows one opening requirement for platform dispatch orders: an icon plus a threshold
 * line for the acceptance, timely pickup, cancellation or complaint rate. The attribute
 * constructor inflates the layout as a vertical white row and binds fields through LW.go. It then
 * reads two styled attributes to pick the variant and toggle the bottom divider, and recycles the
 * TypedArray at the end.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;

public class PDOOpenedDataShowItem extends LinearLayout {

    /**
     * These values are compared against the type attribute at styleable index 1. Because they are
     * final with constant initializers, they can serve as case labels.
     */
    private final int TYPE_RECEIVE_RATE = 0;
    private final int TYPE_GET_IN_TIME_RATE = 1;
    private final int TYPE_CANCEL_RATE = 2;
    private final int TYPE_COMPLAIN_RATE = 3;

    @FVBId(R.id.item_pdo_opened_data_pic)
    private ImageView mPic;
    @FVBId(R.id.item_pdo_opened_data_state)
    private TextView mState;
    @FVBId(R.id.item_pdo_opened_data_condition)
    private TextView mCondition;

    @FVBId(R.id.item_pdo_opened_data_bottom_line)
    private View mBottomLine;

    /**
     * Builds an empty row: without attrs no layout is inflated, and the bound fields stay null.
     */
    public PDOOpenedDataShowItem(Context context) {
        super(context);
    }

    public PDOOpenedDataShowItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_pdo_opened_data, this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(com.just.agentweb.R.color.white));
        LW.go(this);

        TypedArray obAttr = context.obtainStyledAttributes(attrs, R.styleable.PDOOpenedDataShowItem);
        // A missing attribute yields -1, and any value outside 0 to 3 matches no case, which
        // leaves the icon and condition text as inflated.
        int type = obAttr.getInt(1, -1);
        switch (type) {
            case TYPE_RECEIVE_RATE:
                mPic.setImageResource(R.drawable.pdo_opened_data_receive_rate);
                mCondition.setText("接单率不低于X%");
                break;
            case TYPE_GET_IN_TIME_RATE:
                mPic.setImageResource(R.drawable.pdo_opened_data_get_in_time_rate);
                mCondition.setText("及时取件率不低于X%");
                break;
            case TYPE_CANCEL_RATE:
                mPic.setImageResource(R.drawable.pdo_opened_data_cancel_rate);
                mCondition.setText("订单取消率不超过X%");
                break;
            case TYPE_COMPLAIN_RATE:
                mPic.setImageResource(R.drawable.pdo_opened_data_complain_rate);
                mCondition.setText("有效投诉率不超过X%");
                break;
        }

        // Index 0 controls the divider, which is shown unless the attribute is set to false.
        boolean showBottomLine = obAttr.getBoolean(0, true);
        mBottomLine.setVisibility(showBottomLine ? VISIBLE : GONE);

        // Recycled only after both reads, since a recycled TypedArray must not be read again.
        obAttr.recycle();
    }
}
