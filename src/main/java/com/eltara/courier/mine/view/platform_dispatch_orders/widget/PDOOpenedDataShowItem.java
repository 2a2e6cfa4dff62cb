/*
 * A white, vertical row that shows one metric requirement. The integer at index 1 of its styleable
 * array picks one of four icons and condition texts. The boolean at index 0, true by default,
 * shows or hides the bottom divider. The single-context constructor inflates nothing and reads no
 * attributes.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.widget;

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

/**
 * describe：平台派单控制台---接单率、及时取件率、取消率、投诉率的item
 **/
public class PDOOpenedDataShowItem extends LinearLayout {

    @FVBId(R.id.item_pdo_opened_data_pic)
    private ImageView mPic;
    @FVBId(R.id.item_pdo_opened_data_condition)
    private TextView mCondition;
    @FVBId(R.id.item_pdo_opened_data_state)
    private TextView mState;
    @FVBId(R.id.item_pdo_opened_data_bottom_line)
    private View mBottomLine;

    /**
     * These final ints have constant initialisers, which lets the switch below use them as case
     * labels. They must match the integer values given for the attribute.
     */
    private final int TYPE_RECEIVE_RATE = 0;//接单率
    private final int TYPE_GET_IN_TIME_RATE = 1;//及时取件率
    private final int TYPE_CANCEL_RATE = 2;//取消率
    private final int TYPE_COMPLAIN_RATE = 3;//投诉率


    public PDOOpenedDataShowItem(Context context) {
        super(context);
    }

    public PDOOpenedDataShowItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.item_pdo_opened_data, this);
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        LW.go(this);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PDOOpenedDataShowItem);
        int type = array.getInt(1, -1);
        // An absent attribute gives -1, and any other unlisted value also matches no case, leaving
        // the icon and text as the layout sets them.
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

        boolean showBottomLine = array.getBoolean(0, true);
        mBottomLine.setVisibility(showBottomLine ? View.VISIBLE : View.GONE);

        // Recycled only after both reads, because values cannot be read from a recycled
        // TypedArray.
        array.recycle();
    }
}
