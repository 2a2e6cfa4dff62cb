/*
 * Shows an overlay panel telling the user that sender real-name details are linked with a named
 * company's system and can be filled in when entering orders. The panel also has a pointer part
 * that can be aimed at a given screen point. The constructor inflates the layout into this
 * FrameLayout before the annotated fields are used. pointTo sizes the pointer after layout, setCom
 * fills in the message, and showing or hiding the panel also switches the host activity's status
 * bar colour.
 */
package com.eltara.martin.order_detail.view;

import android.content.Context;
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

public class TellCanRealNameView extends FrameLayout implements View.OnClickListener {

    public TellCanRealNameView(Context context) {
        // Passes null attributes so both constructors share one inflate path.
        this(context, null);
    }

    public TellCanRealNameView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.view_tell_can_real_name, this);
        LW.go(this);
    }

    @FVBId(R.id.view_tell_can_real_name_center_part)
    private RelativeLayout mCenterPart;

    @FVBId(R.id.view_tell_can_real_name_point_part)
    private LinearLayout mPointPart;

    @Click
    @FVBId(R.id.view_tell_can_real_name_close)
    private ImageView mClose;

    @Click
    @FVBId(R.id.view_tell_can_real_name_know)
    private TextView mToAdd;

    @FVBId(R.id.view_tell_can_real_name_info)
    private TextView mInfo;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.view_tell_can_real_name_close || id == R.id.view_tell_can_real_name_know) {
            // The close icon and the acknowledge text both only hide the panel; because the
            // overridden setVisibility is used, the status bar colour is restored too.
            setVisibility(GONE);
        }
    }

    public void pointTo(final int screenX, final int screenY) {
        mCenterPart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so sizing runs once, after the
                // layout pass that gives mCenterPart a real top.
                mCenterPart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Height spans from the point down to the centre part: with getTop 800 and screenY
                // 300, the pointer part is 500 px tall.
                int top = mCenterPart.getTop() - screenY;
                // The right margin puts the pointer's right edge at screenX: on a 1080 px wide
                // screen with screenX 900, the margin is 180.
                int right = ScreenUtils.getScreenWidth(getContext()) - screenX;

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mPointPart.getLayoutParams();
                lp.height = top;
                lp.rightMargin = right;
                mPointPart.setLayoutParams(lp);

            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        // super runs first, so the visibility change applies even when the context is not a
        // BaseFragmentActivity; INVISIBLE changes no colour.
        super.setVisibility(visibility);
        if (visibility == GONE) {
            Context context = getContext();
            // When the panel is hidden, the status bar goes back to blue_kuaidi100.
            if (context != null && context instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) context).setStatusBarTint(getResources().getColor(R.color.blue_kuaidi100));
            }

        } else if (visibility == VISIBLE) {
            // When the panel is shown, the status bar takes defense_status.
            Context context = getContext();
            if (context != null && context instanceof BaseFragmentActivity) {
                ((BaseFragmentActivity) context).setStatusBarTint(getResources().getColor(R.color.defense_status));
            }
        }
    }

    public void setCom(String comName) {
        // The company name is placed inside a fixed sentence; a null name prints as "null".
        String info = "寄件实名信息已与" + comName + "系统对接，录单时可直接带出实名。";

        mInfo.setText(info);
    }
}
