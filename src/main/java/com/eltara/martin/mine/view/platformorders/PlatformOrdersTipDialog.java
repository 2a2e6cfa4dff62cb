/*
 * Shows one of three push-order outcome dialogs, chosen by the type given to the constructor.
 * initDialog looks up the views and wires the close and action buttons. show() then sets the
 * image, the visible section and the texts for that type. The action button opens the platform
 * orders page for TYPE_REC and the market QR code page for TYPE_UNREC_COUNT, and it only closes
 * the dialog for TYPE_UNREC_RATE.
 */
package com.eltara.martin.mine.view.platformorders;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltara.courier.R;
import com.eltara.martin.mine.view.qrcode.MarketQRCodeActivity;
import com.eltara.widget.dialog.MineDialog;

public class PlatformOrdersTipDialog extends MineDialog {

    public PlatformOrdersTipDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    public static final int TYPE_REC = 0;
    public static final int TYPE_UNREC_COUNT = 1;
    public static final int TYPE_UNREC_RATE = 2;

    private ImageView mImg;
    private LinearLayout mHappyPart;
    private LinearLayout mSadPart;
    private TextView mCloseReason;
    private TextView mAction;

    /**
     * Set only in the constructor and read by both the click handler and show(), so one instance
     * keeps showing the same variant.
     */
    private int type;

    @Override
    protected void initDialog(View dialogView) {
        ImageView mClose = (ImageView) findViewById(R.id.dialog_platform_orders_tip_close);
        mImg = (ImageView) findViewById(R.id.dialog_platform_orders_tip_img);
        mHappyPart = (LinearLayout) findViewById(R.id.dialog_platform_orders_tip_happy_part);
        mSadPart = (LinearLayout) findViewById(R.id.dialog_platform_orders_tip_sad_part);
        mCloseReason = (TextView) findViewById(R.id.dialog_platform_orders_tip_close_reason);
        mAction = (TextView) findViewById(R.id.dialog_platform_orders_tip_action);

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A type outside the three constants matches no case, so the button then does
                // nothing and the dialog stays open.
                switch (type) {
                    case TYPE_REC:
                        getContext().startActivity(new Intent(getContext(), PlatFormOrdersPage.class));
                        dismiss();
                        break;
                    case TYPE_UNREC_COUNT:
                        getContext().startActivity(new Intent(getContext(), MarketQRCodeActivity.class));
                        dismiss();
                        break;
                    case TYPE_UNREC_RATE:
                        dismiss();
                        break;
                }
            }
        });
    }

    @Override
    public void show() {
        // The views are filled after super.show() using the fields found in initDialog, so every
        // showing re-applies the variant for type.
        super.show();
        // Any type other than TYPE_REC gets the sad section. Within it, anything other than
        // TYPE_UNREC_COUNT, including unknown values, gets the completion-rate wording.
        if (type == TYPE_REC) {
            mImg.setImageResource(R.drawable.platform_happy);
            mHappyPart.setVisibility(View.VISIBLE);
            mSadPart.setVisibility(View.GONE);
            mAction.setText("立即开启");
        } else {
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
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_platform_orders_tip;
    }
}
