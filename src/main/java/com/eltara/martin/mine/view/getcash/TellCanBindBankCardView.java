/*
 * A bank card binding prompt shown as an overlay. Tapping the add view opens the real-name
 * verification page, and tapping either that view or the close view hides the overlay. pointTo
 * sizes and shifts a pointer strip so it reaches from the centre panel up to a given screen point,
 * once the panel has been laid out. Showing or hiding the overlay also switches the host
 * activity's status bar tint when the host is a BaseFragmentActivity.
 */
package com.eltara.martin.mine.view.getcash;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornemex.mylibrary.customwidget.popup.ScreenUtils;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;

public class TellCanBindBankCardView extends FrameLayout implements View.OnClickListener {

    @Click
    @FVBId(R.id.view_tell_can_bind_bank_card_close)
    private ImageView mClose;

    @Click
    @FVBId(R.id.view_tell_can_bind_bank_card_to_add)
    private TextView mToAdd;

    @FVBId(R.id.view_tell_can_bind_bank_card_center_part)
    private RelativeLayout mCenterPart;

    @FVBId(R.id.view_tell_can_bind_bank_card_point_part)
    private LinearLayout mPointPart;

    public TellCanBindBankCardView(Context context) {
        this(context, null);
    }

    public TellCanBindBankCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(context, R.layout.view_tell_can_bind_bank_card, this);
        LW.go(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_tell_can_bind_bank_card_to_add:
                // 跳转到实名认证页面
                Intent intent = new Intent(getContext(), VerifyBindCardRealNamePage.class);
                getContext().startActivity(intent);
                // Hiding goes through the overridden setVisibility, so the status bar tint is
                // switched back as well as the overlay removed.
                setVisibility(GONE);
                break;
            case R.id.view_tell_can_bind_bank_card_close:
                setVisibility(GONE);
                break;
        }
    }

    /**
     * Can be called before layout: the sizing waits for the centre panel's next layout pass,
     * because getTop is only meaningful after layout.
     */
    public void pointTo(final int x, final int y) {
        mCenterPart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the sizing runs only on the first layout pass after this
                // call, not on every later relayout.
                mCenterPart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Example: a panel top of 600 px and y of 400 give a 200 px strip; on a 1080 px
                // wide screen, x of 900 gives a right margin of 180 px, so the strip's right edge
                // lands at x.
                int height = mCenterPart.getTop() - y;
                int rightMargin = ScreenUtils.getScreenWidth(getContext()) - x;

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPointPart.getLayoutParams();
                params.height = height;
                params.rightMargin = rightMargin;
                mPointPart.setLayoutParams(params);
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // Only GONE and VISIBLE change the tint; INVISIBLE leaves it as it was.
        if (visibility == GONE) {
            Context context = getContext();
            if (context != null && context instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) context).setStatusBarTint(getResources().getColor(R.color.blue_kuaidi100));
            }
        } else if (visibility == VISIBLE) {
            Context context = getContext();
            if (context != null && context instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) context).setStatusBarTint(getResources().getColor(R.color.defense_status));
            }
        }
    }
}
