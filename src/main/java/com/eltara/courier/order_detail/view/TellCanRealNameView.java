/*
 * Overlay view that shows an info text, a pointer part and two buttons that dismiss the overlay.
 * Both buttons send clicks through an AndroidAOP join point, which reaches the renamed handler
 * that hides the view and tells closedListener. pointTo waits for a layout pass and then sizes the
 * pointer part so it reaches a given point. Overriding setVisibility keeps the host activity's
 * status-bar tint in step with whether the overlay is shown or gone.
 */
package com.eltara.courier.order_detail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.util.ScreenUtils;

public class TellCanRealNameView extends FrameLayout implements View.OnClickListener {

    @FVBId(R.id.view_tell_can_real_name_center_part)
    private RelativeLayout mCenterPart;
    @FVBId(R.id.view_tell_can_real_name_info)
    private TextView mInfo;
    @FVBId(R.id.view_tell_can_real_name_point_part)
    private LinearLayout mPointPart;

    @Click
    @FVBId(R.id.view_tell_can_real_name_close)
    private ImageView mClose;
    @Click
    @FVBId(R.id.view_tell_can_real_name_know)
    private TextView mToAdd;

    /**
     * Created on the first click and reused for later ones; volatile for the double-checked
     * locking in onClick.
     */
    private volatile AndroidAopJoinPoint onClickJoinPoint;

    public OnViewClosedListener closedListener = null;

    public TellCanRealNameView(Context context) {
        this(context, null);
    }

    public TellCanRealNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflation comes first, so the children with the ids named in the @FVBId annotations
        // already exist when LW.go(this) runs.
        inflate(context, R.layout.view_tell_can_real_name, this);
        LW.go(this);
    }

    // Routes clicks through the click aspect, which ends up calling the handler below
    @AopKeep
    @Override
    public void onClick(View v) {
        try {
            if (onClickJoinPoint == null) {
                synchronized (this) {
                    if (onClickJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_order_detail_view_TellCanRealNameView$Invokec543a1b11e4d9e64786710464c3cf5f2",
                                TellCanRealNameView.class, "onClick",
                                "onClick$$12d53bf6e9f638af7b116ddd0c8af8aa$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new TellCanRealNameView$Invokec543a1b11e4d9e64786710464c3cf5f2(), false);
                        onClickJoinPoint = point;
                    }
                }
            }
            // The one-element array matches setArgClasses {View.class}, and the invoke class reads
            // the view back as args[0].
            onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @AopKeep
    public final void onClick$$12d53bf6e9f638af7b116ddd0c8af8aa$$AndroidAOP(View v) {
        int id = v.getId();
        // Only the close and know ids hide the overlay. Hiding goes through the overridden
        // setVisibility, so the status bar is retinted before the listener, if one is set, is
        // told.
        if (id == R.id.view_tell_can_real_name_close
                || id == R.id.view_tell_can_real_name_know) {
            this.setVisibility(GONE);
            if (closedListener != null) {
                closedListener.viewClosed();
            }
        }
    }

    public void pointTo(final int startX, final int endY) {
        mCenterPart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first, so the sizing runs on one layout pass only.
                mCenterPart.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // For example, if mCenterPart's top is 1200 and endY is 400, the height becomes
                // 800. On a screen 1080 wide with startX 900, the right margin becomes 180. endY
                // is expected to lie above that top, so the height stays positive.
                int marginBottom = mCenterPart.getTop() - endY;
                int marginRight = ScreenUtils.getScreenWidth(getContext()) - startX;

                // The cast requires mPointPart's parent to be a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mPointPart.getLayoutParams();
                params.height = marginBottom;
                params.rightMargin = marginRight;

                mPointPart.setLayoutParams(params);
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // GONE and VISIBLE each set their own tint; INVISIBLE leaves the status bar as it is. No
        // tint is set if the context is not a BaseFragmentActivity.
        if (visibility == GONE) {
            Context context = getContext();

            if (context != null && context instanceof BaseFragmentActivity) {
                BaseFragmentActivity activity = (BaseFragmentActivity) context;
                activity.setStatusBarTint(getResources().getColor(R.color.blue_kuaidi100));
            }
        } else if (visibility == VISIBLE) {
            Context context = getContext();

            if (context != null && context instanceof BaseFragmentActivity) {
                BaseFragmentActivity activity = (BaseFragmentActivity) context;
                activity.setStatusBarTint(getResources().getColor(R.color.defense_status));
            }
        }
    }

    public void setCom(String comName) {
        mInfo.setText("寄件实名信息已与" + comName + "系统对接，录单时可直接带出实名。");
    }

    /**
     * Shows or removes only the pointer part; the rest of the overlay stays as it is.
     */
    public void hideGuideLine(boolean hide) {
        if (hide) {
            mPointPart.setVisibility(GONE);
        } else {
            mPointPart.setVisibility(VISIBLE);
        }
    }

    public void setOnViewClosedListener(OnViewClosedListener listener) {
        this.closedListener = listener;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface OnViewClosedListener {
        void viewClosed();
    }
}
