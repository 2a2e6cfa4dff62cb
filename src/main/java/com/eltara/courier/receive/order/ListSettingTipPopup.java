/*
 * Shows a focusable, transparent-backed popup that sits against the right edge of the screen, just
 * below an anchor view, and dims the screen behind it. A click anywhere on the content is passed
 * through a lazily built AndroidAopJoinPoint, whose cut matches the class
 * com.eltara.aop.MatchOnClick. The join point calls back through the companion InvokeMethod class
 * into the kept handler method, which closes the popup and then notifies the listener the caller
 * has set. The show methods measure the content, place the window, and only then apply the dim,
 * because the dim needs the window that showing creates.
 */
package com.eltara.courier.receive.order;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.courier.R;

public class ListSettingTipPopup extends PopupWindow {
    /**
     * Volatile so the double-checked creation in the click listener publishes a fully built join
     * point to other threads.
     */
    private volatile AndroidAopJoinPoint lambda$initUi$0$$fd8493efcd77c8cf96f53a85021e3d26$$AndroidAOPField;
    /**
     * Gap in pixels from the screen's right edge. The two-argument show overwrites it, and the new
     * value stays in effect for later one-argument calls.
     */
    protected int listPadding = 36;
    private final Activity mContext;
    private final Rect mRect = new Rect();
    private final int[] mLocation = new int[2];
    private final int mScreenWidth;
    private View.OnClickListener mOnTipClickListener;

    public ListSettingTipPopup(Activity context) {
        mContext = context;
        // 设置可以获得焦点
        setFocusable(true);
        // 设置popupWindow可触摸
        setTouchable(true);
        // 设置非PopupWindow区域可触摸
        setOutsideTouchable(true);
        //获取屏幕宽度
        WindowManager window = (WindowManager) (context.getSystemService(Context.WINDOW_SERVICE));
        Display display = window.getDefaultDisplay();
        // Read once here, so later placements reuse this width.
        mScreenWidth = display.getWidth();
        // 加载popupWindow的布局文件
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflated with no parent, so the popup sizes it in show rather than through parent layout
        // params.
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_list_setting_tip_popup, null);
        setContentView(contentView);
        setAnimationStyle(com.eltara.courier.receive.R.style.animation_right_scale);
        initUi(contentView);
    }

    private void initUi(View contentView) {
        // 点击事件经由 AOP 切点（MatchOnClick）分发
        contentView.setOnClickListener(v -> {
            try {
                // The first check skips the lock once the join point exists, and the second stops
                // two racing clicks from both building one.
                if (lambda$initUi$0$$fd8493efcd77c8cf96f53a85021e3d26$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$initUi$0$$fd8493efcd77c8cf96f53a85021e3d26$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_receive_order_ListSettingTipPopup$Invoke4332f9036fead11d872c3d37afd85e74",
                                    ListSettingTipPopup.class, "lambda$initUi$0",
                                    "lambda$initUi$0$$fd8493efcd77c8cf96f53a85021e3d26$$AndroidAOP", true, this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new ListSettingTipPopup$Invoke4332f9036fead11d872c3d37afd85e74(),
                                    false);
                            lambda$initUi$0$$fd8493efcd77c8cf96f53a85021e3d26$$AndroidAOPField = point;
                        }
                    }
                }
                // Runs the handler through the join point with the clicked view as its only
                // argument, so any matched cut can act around the handler call.
                lambda$initUi$0$$fd8493efcd77c8cf96f53a85021e3d26$$AndroidAOPField.joinPointExecute(new Object[]{v},
                        null);
            } catch (Throwable throwable) {
                // The lambda cannot declare checked exceptions, so rethrow passes the original
                // throwable on unchanged. The throw keyword here lets the lambda end abruptly in
                // the compiler's view.
                throw rethrow(throwable);
            }
        });
    }

    @AopKeep
    public final void _lambda$initUi$0$$fd8493efcd77c8cf96f53a85021e3d26$$AndroidAOP(View v) {
        // The popup closes before the listener runs, so a listener that opens another popup never
        // finds this one still showing.
        dismiss();
        // Reads the field into a local once, so a concurrent setter cannot swap it between the
        // null check and the call.
        View.OnClickListener listener = mOnTipClickListener;
        if (listener != null) {
            listener.onClick(v);
        }
    }

    public void setOnTipClickListener(View.OnClickListener listener) {
        mOnTipClickListener = listener;
    }

    public void show(View anchor, int listPadding) {
        this.listPadding = listPadding;
        show(anchor);
    }

    public void show(View anchor) {
        anchor.getLocationOnScreen(mLocation);
        // Of this rectangle, only the bottom edge is used below, as the popup's top.
        mRect.set(mLocation[0], mLocation[1],
                mLocation[0] + anchor.getWidth(), mLocation[1] + anchor.getHeight());
        // Measures the content at its own preferred size, so the window width and height can be
        // fixed before it is placed.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int measuredWidth = getContentView().getMeasuredWidth();
        int right = mScreenWidth;
        setWidth(measuredWidth);
        setHeight(getContentView().getMeasuredHeight());

        // Screen width 1080, content width 400 and padding 36 give x = 644. The popup's top sits
        // at the anchor's bottom: bottom 1000 gives y = 1000.
        showAtLocation(anchor, Gravity.NO_GRAVITY, right - measuredWidth - listPadding, mRect.bottom);
        // Must follow showAtLocation, because the window root view with WindowManager layout
        // params exists only once the popup is showing.
        applyDimToPopupWindow();
    }

    /**
     * 设置弹窗背景变暗
     */
    private void applyDimToPopupWindow() {
        View dim = getContentView();
        // 向上查找弹窗的根视图（带有 WindowManager.LayoutParams）
        while (dim.getParent() instanceof View) {
            dim = (View) dim.getParent();
            if (dim.getLayoutParams() instanceof WindowManager.LayoutParams) {
                break;
            }
        }
        // If no ancestor has window params, because the popup is not attached, the method returns
        // and leaves the screen undimmed.
        if (!(dim.getLayoutParams() instanceof WindowManager.LayoutParams)) {
            return;
        }
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) dim.getLayoutParams();
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Darkens what lies behind the popup to 40 percent, on the 0 to 1 scale of dimAmount.
        p.dimAmount = 0.4f;
        windowManager.updateViewLayout(dim, p);
    }

    // 以非受检方式重新抛出异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so a checked throwable escapes with no wrapping.
        // The return type exists only so callers can write throw rethrow(...).
        throw (T) thrown;
    }
}
