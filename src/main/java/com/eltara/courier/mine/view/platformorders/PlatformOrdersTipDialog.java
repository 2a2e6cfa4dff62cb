/*
 * Shows a tip dialog about platform-pushed orders in one of three modes, picked by the type given
 * to the constructor. initDialog stores the image, the happy and sad panels, the reason text and
 * the action button, and wires the close and action clicks. show() then fills those views for the
 * type, and the action click branches on the same type to open a page or just close. show() reads
 * the stored views, so initDialog must have run first.
 */
package com.eltara.courier.mine.view.platformorders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.courier.R;
import com.eltara.courier.mine.view.qrcode.MarketQRCodeActivity;
import com.eltara.widget.dialog.MineDialog;

/**
 * 平台推单的提示窗
 */

public class PlatformOrdersTipDialog extends MineDialog {

    private TextView mAction;
    private TextView mCloseReason;
    private LinearLayout mHappyPart;
    private LinearLayout mSadPart;
    private ImageView mImg;
    /**
     * Values for the type field: 0 is the enabled case, and 1 and 2 pick the two disabled reasons
     * that show() displays.
     */
    public static final int TYPE_REC = 0;
    public static final int TYPE_UNREC_COUNT = 1;
    public static final int TYPE_UNREC_RATE = 2;
    /**
     * Fixed at construction; show() and the action click both read it, so the text and the click
     * branch are chosen from one value.
     */
    private final int type;

    public PlatformOrdersTipDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_platform_orders_tip;
    }

    @Override
    protected void initDialog(View root) {
        ImageView mClose = (ImageView) findViewById(R.id.dialog_platform_orders_tip_close);
        mImg = (ImageView) findViewById(R.id.dialog_platform_orders_tip_img);
        mHappyPart = (LinearLayout) findViewById(R.id.dialog_platform_orders_tip_happy_part);
        mSadPart = (LinearLayout) findViewById(R.id.dialog_platform_orders_tip_sad_part);
        mCloseReason = (TextView) findViewById(R.id.dialog_platform_orders_tip_close_reason);
        mAction = (TextView) findViewById(R.id.dialog_platform_orders_tip_action);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each branch ends in dismiss(); a type outside 0 to 2 matches no case, so the
                // click then leaves the dialog open.
                switch (type) {
                    case TYPE_REC:
                        // 立即开启
                        getContext().startActivity(new Intent(getContext(), PlatFormOrdersPage.class));
                        dismiss();
                        break;
                    case TYPE_UNREC_COUNT:
                        // 推荐二维码给客户下单
                        getContext().startActivity(new Intent(getContext(), MarketQRCodeActivity.class));
                        dismiss();
                        break;
                    case TYPE_UNREC_RATE:
                        // 仅关闭弹窗
                        dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();

        switch (type) {
            case TYPE_REC:
                mImg.setImageResource(R.drawable.platform_happy);
                mHappyPart.setVisibility(View.VISIBLE);
                mSadPart.setVisibility(View.GONE);
                mAction.setText("立即开启");
                break;

            // Every type except TYPE_REC lands here, so any value other than 0 and 1 gets the
            // completion-rate text; for example, type 5 shows the sad image with that reason.
            default:
                mImg.setImageResource(R.drawable.platform_sad);
                mHappyPart.setVisibility(View.GONE);
                mSadPart.setVisibility(View.VISIBLE);
                if (type == TYPE_UNREC_COUNT) {
                    mCloseReason.setText("您因最近一个月订单量太少");
                    mAction.setText("推荐二维码给客户下单");
                } else {
                    mCloseReason.setText("您因最近一个月订单完成率太低");
                    mAction.setText("现在去完成订单");
                }
                break;
        }
    }
}
