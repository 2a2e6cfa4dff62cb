/*
 * Shows the connection status of a weighing scale in the order detail, together with a refresh
 * area. It switches between a blue "connected" look and a grey "称重设置" look. The constructor
 * inflates the layout into this frame and calls setStatus once, so the item starts in the state
 * passed in. Later setStatus calls switch it again. Clicks on the status pill and on the refresh
 * area go through onClick to whichever OnSomeThingClickListener was set last, and are dropped if
 * none is set.
 */
package com.eltara.martin.order_detail.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.util.ToolUtil;

/**
 * 在订单详情上用于表示称重列表包含按钮和连接状态的类
 */

public class SteelyardPartInWeightItem extends FrameLayout implements View.OnClickListener {

    @Click
    @FVBId(R.id.item_steelyard_part_in_weight_item_ll_status)
    private LinearLayout mStatusPart;

    @FVBId(R.id.item_steelyard_part_in_weight_item_text_status)
    private TextView mTextStatus;

    @FVBId(R.id.item_steelyard_part_in_weight_item_pic_status)
    private ImageView mPicStatus;

    @Click
    @FVBId(R.id.item_steelyard_part_in_weight_item_refresh_part)
    private LinearLayout mRefreshPart;

    /**
     * Null until setOnSomethingClickListener is called. onClick checks it before each call, so
     * taps before then do nothing.
     */
    private OnSomeThingClickListener onSomethingClickListener;

    public SteelyardPartInWeightItem(Context context, boolean isConnectStatus) {
        super(context);
        // Inflates with this as the root, so the layout's children attach to this frame. This must
        // come before LW.go and setStatus, and setStatus works on those children.
        View.inflate(context, R.layout.item_steelyard_part_in_weight_item, this);
        LW.go(this);
        setStatus(isConnectStatus);
    }

    @Override
    public void onClick(View v) {
        // Only the status pill and refresh area ids are handled. Any other id falls through the
        // switch with no effect.
        switch (v.getId()) {
            case R.id.item_steelyard_part_in_weight_item_ll_status:
                if (onSomethingClickListener != null) {
                    onSomethingClickListener.onConnectStatusClick();
                }
                break;
            case R.id.item_steelyard_part_in_weight_item_refresh_part:
                if (onSomethingClickListener != null) {
                    onSomethingClickListener.onRefreshClick();
                }
                break;
        }
    }

    /**
     * 设置连接状态
     */
    public void setStatus(boolean isConnectStatus) {
        // Makes the whole item visible on every call, whatever visibility a caller set earlier.
        setVisibility(VISIBLE);
        if (isConnectStatus) {
            mStatusPart.setBackgroundResource(R.drawable.rect_corner_blue);
            mPicStatus.setImageResource(R.drawable.steelyard_connect);
            mPicStatus.setVisibility(VISIBLE);
            mTextStatus.setText("已连接");
            mTextStatus.setTextColor(getResources().getColor(R.color.blue_317ee7));
            // The margin changes only when the text sits in a LinearLayout; other params are left
            // as they are. The connected state uses a 5dp left margin beside the icon shown here,
            // and the other state uses 11dp on both sides because the icon is GONE.
            ViewGroup.LayoutParams layoutParams = mTextStatus.getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).setMargins(ToolUtil.dp2px(5), 0, 0, 0);
            }
            // Refresh is offered only while connected. The else branch hides it with GONE, so it
            // takes no space.
            mRefreshPart.setVisibility(VISIBLE);
        } else {
            mStatusPart.setBackgroundResource(R.drawable.rect_corner_grey);
            mTextStatus.setText("称重设置");
            mTextStatus.setTextColor(getResources().getColor(R.color.grey_878787));
            ViewGroup.LayoutParams layoutParams = mTextStatus.getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                ((LinearLayout.LayoutParams) layoutParams).setMargins(ToolUtil.dp2px(11), 0, ToolUtil.dp2px(11), 0);
            }
            mPicStatus.setVisibility(GONE);
            mRefreshPart.setVisibility(GONE);
        }
    }

    /**
     * 设置点击监听
     */
    public void setOnSomethingClickListener(OnSomeThingClickListener listener) {
        this.onSomethingClickListener = listener;
    }

    public interface OnSomeThingClickListener {

        void onConnectStatusClick();

        void onRefreshClick();
    }
}
