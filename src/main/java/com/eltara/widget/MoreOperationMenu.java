/*
 * A slide-up "more operations" menu that inflates its layout and binds its items. Each item click
 * slides the menu away and then calls the matching CallBack method. appear() shows the view,
 * notifies the callback and slides menuPart up into place. disappear() slides it down and only
 * hides the whole view and notifies once the animation ends. The apply and show methods change
 * which items and divider lines are visible, and applyMonthUnPayBillType also changes item texts
 * that the click handlers read to pick a callback.
 */
package com.eltara.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;

/**
 * 更多操作弹出菜单
 */
public class MoreOperationMenu extends RelativeLayout {

    /**
     * Length in milliseconds of both the show and the hide slide animations.
     */
    private static final long DURATION_ANIM = 300L;

    private final TextView passOrder;
    private final TextView cancelOrder;
    private final View eleSave;
    private final View packagePic;
    private final View recoverExpressNumber;

    /**
     * The annotated fields are never assigned in this class, yet mExceptionTell gets a listener in
     * the constructor, so it relies on LW.go having bound them first.
     */
    @FVBId(R.id.menu_more_operation_exception_tell)
    private View mExceptionTell;

    @FVBId(R.id.menu_more_operation_line_above_exception_tell)
    private View mLineAboveExceptionTell;

    @FVBId(R.id.menu_more_operation_line_above_cancel_order)
    private View mLineAboveCancelOrder;

    @FVBId(R.id.menu_more_operation_line_above_recover_express_number)
    private View mLineAboveRecoverExpressNumber;

    @FVBId(R.id.menu_more_operation_line_above_package_pic)
    private View mLineAbovePackagePic;

    @FVBId(R.id.menu_more_operation_line_above_ele_save)
    private View mLineAboveEleSave;

    /**
     * The panel that actually slides; the animations move it while this outer view's visibility is
     * switched on and off.
     */
    private final View menuPart;
    private CallBack callBack;

    public MoreOperationMenu(Context context) {
        this(context, null);
    }

    public MoreOperationMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this view, so it has to come before LW.go and every
        // findViewById below, or the lookups find nothing.
        View.inflate(context, R.layout.menu_more_operation, this);

        LW.go(this);

        passOrder = findViewById(R.id.menu_more_operation_pass_order);
        passOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hide animation starts before the callback runs, but the callback fires at
                // once; disappearTrigger only comes later, when the slide ends.
                disappear();
                if (callBack != null) {
                    // Dispatch depends on the shown text, which applyMonthUnPayBillType sets. Any
                    // other text fires no callback, so these strings must match the ones set
                    // there.
                    if (passOrder.getText().toString().equals("转单")) {
                        callBack.passOrderClick();
                    } else if (passOrder.getText().toString().equals("通过现金收款")) {
                        callBack.monthCashGetClick();
                    }
                }
            }
        });
        cancelOrder = findViewById(R.id.menu_more_operation_cancel_order);
        cancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disappear();
                if (callBack != null) {
                    // Same rule as passOrder: only these two exact texts reach a callback, and the
                    // second must match the text set in applyMonthUnPayBillType.
                    if (cancelOrder.getText().toString().equals("取消订单")) {
                        callBack.cancelOrderClick();
                    } else if (cancelOrder.getText().toString().equals("取消账单")) {
                        callBack.monthCancelBillClick();
                    }
                }
            }
        });
        eleSave = findViewById(R.id.menu_more_operation_ele_save);
        eleSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disappear();
                if (callBack != null) {
                    callBack.eleSaveClick();
                }
            }
        });
        packagePic = findViewById(R.id.menu_more_operation_package_pic);
        packagePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disappear();
                if (callBack != null) {
                    callBack.packagePicClick();
                }
            }
        });
        recoverExpressNumber = findViewById(R.id.menu_more_operation_recover_express_number);
        recoverExpressNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disappear();
                if (callBack != null) {
                    callBack.recoverExpressNumberClick();
                }
            }
        });
        mExceptionTell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disappear();
                if (callBack != null) {
                    callBack.exceptionTellClick();
                }
            }
        });
        // The cancel item only closes the menu and fires no item callback.
        findViewById(R.id.menu_more_operation_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disappear();
            }
        });

        menuPart = findViewById(R.id.menu_more_operation_menu_part);
        // Clicks that land on this root view, and not on a child with its own listener, also
        // dismiss the menu.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disappear();
            }
        });
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Shows the item together with the divider above it; no method in this class hides them again.
     */
    public void showPackagePic() {
        mLineAbovePackagePic.setVisibility(VISIBLE);
        packagePic.setVisibility(VISIBLE);
    }

    /**
     * Hides the transfer and cancel items and the dividers above cancel and eleSave, while the
     * eleSave item itself keeps its visibility.
     */
    public void applyPayedType() {
        passOrder.setVisibility(GONE);
        mLineAboveCancelOrder.setVisibility(GONE);
        cancelOrder.setVisibility(GONE);
        mLineAboveEleSave.setVisibility(GONE);
    }

    /**
     * Besides hiding items, this rewrites two labels, so afterwards passOrder dispatches
     * monthCashGetClick and cancelOrder dispatches monthCancelBillClick. No method here puts the
     * old texts back.
     */
    public void applyMonthUnPayBillType() {
        eleSave.setVisibility(View.GONE);
        mLineAboveEleSave.setVisibility(GONE);
        mLineAboveExceptionTell.setVisibility(GONE);
        mExceptionTell.setVisibility(GONE);

        passOrder.setText("通过现金收款");
        cancelOrder.setText("取消账单");
    }

    public void disappear() {
        // The Y offset goes from 0 to 2 times the panel's own height, so a 200px panel ends 400px
        // below its resting place, moving out of view downward.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 2
        );
        animation.setDuration(DURATION_ANIM);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The whole view is hidden only when the slide finishes, so the motion stays
                // visible; disappearTrigger therefore fires about DURATION_ANIM after the click.
                setVisibility(GONE);
                if (callBack != null) {
                    callBack.disappearTrigger();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        menuPart.startAnimation(animation);
    }

    public void appear() {
        // The view must be visible before the animation starts or the slide would not be seen;
        // appearTrigger fires here at the start, unlike disappearTrigger, which waits for the end.
        setVisibility(VISIBLE);
        if (callBack != null) {
            callBack.appearTrigger();
        }

        // This is the reverse of the hide slide: the panel starts two of its own heights below its
        // place and moves up to offset 0.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 2,
                Animation.RELATIVE_TO_SELF, 0
        );
        animation.setDuration(DURATION_ANIM);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        menuPart.startAnimation(animation);
    }

    /**
     * Receives item clicks and the show and hide events. It is optional: every call site checks
     * for null, so with none set the menu still opens and closes.
     */
    public interface CallBack {

        void appearTrigger();

        void disappearTrigger();

        void passOrderClick();

        void monthCashGetClick();//月结

        void cancelOrderClick();

        void monthCancelBillClick();//取消账单

        void eleSaveClick();

        void packagePicClick();

        void recoverExpressNumberClick();

        void exceptionTellClick();
    }

}
