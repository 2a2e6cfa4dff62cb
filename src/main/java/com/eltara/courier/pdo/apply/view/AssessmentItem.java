/*
 * Custom row that shows one assessment criterion: an icon, the required threshold, a suggested
 * action, the user's current value and a met/not-met status. The layout is inflated into the view
 * itself. The row type comes from the first attribute of the AssessmentItem styleable or from
 * setItemType. setMinAndCurData then supplies the numbers and colours the status.
 * setTextByItemType rebuilds all texts from the shared itemType, minData and curData fields
 * whenever any of them changes.
 */
package com.eltara.courier.pdo.apply.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

public class AssessmentItem extends RelativeLayout {

    private final ImageView mPic;
    private final TextView mCondition;
    private final TextView mMakeBetter;
    private final TextView mYourData;
    private final TextView mState;

    /**
     * These values select the branch in setTextByItemType and must match the integers used for the
     * XML attribute.
     */
    public static final int ITEM_TYPE_CUSTOMER_COUNT = 0;
    public static final int ITEM_TYPE_GET_ORDER_RATE = 1;
    public static final int ITEM_TYPE_USE_APP_SERIES = 2;

    private int itemType = -1; // 表示项类型
    private boolean ok = false; // 表示达标与否
    /**
     * -1 means not yet supplied and renders as "X" in the texts.
     */
    private int minData = -1; // 标准最小值
    private int curData = -1; // 当前实际值


    public AssessmentItem(Context context) {
        this(context, null);
    }

    public AssessmentItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.item_pdo_base_condition, this); // 直接将布局渲染出来
        mPic = findViewById(R.id.item_pdo_base_condition_pic);
        mCondition = findViewById(R.id.item_pdo_base_condition_container_condition);
        mMakeBetter = findViewById(R.id.item_pdo_base_condition_container_make_better);
        mYourData = findViewById(R.id.item_pdo_base_condition_container_your_data);
        mState = findViewById(R.id.item_pdo_base_condition_container_state);

        setPadding(0, ToolUtil.dp2px(25), 0, ToolUtil.dp2px(25));
        setBackgroundColor(getResources().getColor(R.color.white));

        // 读取自定义属性
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.AssessmentItem);
        // Index 0 is the first attribute of the styleable; a missing attribute leaves the type at
        // -1.
        itemType = t.getInt(0, -1);

        setTextByItemType();

        t.recycle();
    }

    /**
     * An unknown type matches no case, so the inflated layout's texts and icon stay as they are.
     */
    private void setTextByItemType() {
        switch (itemType) {
            case ITEM_TYPE_GET_ORDER_RATE:
                mPic.setImageResource(R.drawable.pdo_base_get_order_rate);
                mCondition.setText("近一个月取件率不低于" + getMinStr() + "%");
                mMakeBetter.setText("现在去处理未完成的订单");
                mYourData.setText(getCurStr() + "%");
                break;
            case ITEM_TYPE_CUSTOMER_COUNT:
                mPic.setImageResource(R.drawable.pdo_base_cus_count);
                mCondition.setText("近一个月客户不少于" + getMinStr() + "个");
                mMakeBetter.setText("推荐二维码给客户下单");
                mYourData.setText(getCurStr() + "个");
                break;
            case ITEM_TYPE_USE_APP_SERIES:
                mPic.setImageResource(R.drawable.pdo_base_get_order_rate);
                mCondition.setText("近一个月累计使用" + getMinStr() + "天收件端");
                mMakeBetter.setText("你没使用那就没办法了");
                mYourData.setText(getCurStr() + "天");
                break;
        }
    }

    /**
     * Returns Object so either the number or the placeholder can be concatenated; e.g. curData 85
     * gives "85%", and -1 gives "X%".
     */
    private Object getCurStr() {
        return curData != -1 ? curData : "X";
    }

    private Object getMinStr() {
        return minData != -1 ? minData : "X";
    }

    /**
     * 设置标准值和实际值
     *
     * @param standard 标准值
     * @param real     实际值
     */
    public void setMinAndCurData(int standard, int real) {
        // Example: standard 30 and real 25 give "未达标" in orange, while real 30 gives "已达标" in
        // green because equality counts as met.
        this.minData = standard;
        this.curData = real;
        setTextByItemType(); // 设置文本
        // 修改文字颜色和达标状态
        if (real >= standard) {
            ok = true;
            mYourData.setTextColor(getResources().getColor(R.color.green_089f44));
            mState.setText("已达标");
        } else {
            ok = false;
            mYourData.setTextColor(getResources().getColor(R.color.orange_ff7f02));
            mState.setText("未达标");
        }
    }

    /**
     * False until setMinAndCurData has been called.
     */
    public boolean isOk() {
        return ok;
    }

    /**
     * Any later setItemType or setMinAndCurData call rebuilds the texts and replaces this action
     * text.
     */
    public void setActionText(String text) {
        mMakeBetter.setText(text);
    }

    public void setItemType(int type) {
        this.itemType = type;
        setTextByItemType();
    }

    public int getItemType() {
        return itemType;
    }
}
