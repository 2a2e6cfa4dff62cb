/*
 * A frame layout that inflates a pair of image buttons, one to decrease and one to increase a
 * weight, and forwards their clicks to an optional WeightAdjustClickListener. Each button's click
 * listener builds an AndroidAOP join point the first time it is clicked, tagged with the
 * MatchOnClick cut. That join point runs the listener's renamed body through a matching Invoke
 * helper class, and the body calls the decrease or increase callback. The callback field is read
 * on every click, so the listener can be set or replaced at any time.
 */
package com.eltara.courier.order_detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;

/**
 * Description : 重量调整view
 */

public class WeightAdjustView extends FrameLayout {

    /**
     * Both buttons are used in the two-argument constructor right after LW.go(this), so they must
     * be non-null by then or setOnClickListener throws.
     */
    @FVBId(R.id.view_weight_adjust_decrease)
    private ImageView mDecrease;
    @FVBId(R.id.view_weight_adjust_increase)
    private ImageView mIncrease;

    /**
     * Stays null until a listener is set; each click body checks for null, so clicks before then
     * do nothing.
     */
    private WeightAdjustClickListener weightAdjustClickListener;

    /**
     * This constructor inflates nothing and attaches no click listeners, so mDecrease and
     * mIncrease stay null.
     */
    public WeightAdjustView(Context context) {
        super(context);
    }

    public WeightAdjustView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation must come first, because the buttons are children of view_weight_adjust
        // attached to this view.
        View.inflate(context, R.layout.view_weight_adjust, this);
        LW.go(this);

        mDecrease.setOnClickListener(new View.OnClickListener() {
            private volatile AndroidAopJoinPoint clickJoinPoint;

            @AopKeep
            public final void onClick$$8246f061a3a2b5aae13d2e21d3000167$$AndroidAOP(View v) {
                if (weightAdjustClickListener != null) {
                    weightAdjustClickListener.weightDecreaseClick();
                }
            }

            // Routes the click through the AOP join point matched by MatchOnClick
            @Override
            @AopKeep
            public void onClick(View v) {
                try {
                    // Double-checked locking on the volatile field builds the join point only once
                    // per listener, and other threads see a fully configured point.
                    if (clickJoinPoint == null) {
                        synchronized (this) {
                            if (clickJoinPoint == null) {
                                // Ties the public onClick to the renamed body, which the
                                // WeightAdjustView$1 Invoke helper reaches by reflection.
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_order_detail_widget_WeightAdjustView$1$Invoke1717951266a38914a57c690992b16aad",
                                        getClass(), "onClick",
                                        "onClick$$8246f061a3a2b5aae13d2e21d3000167$$AndroidAOP", false, this);
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{View.class});
                                point.setParamNames(new String[]{"v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new WeightAdjustView$1$Invoke1717951266a38914a57c690992b16aad(),
                                        false);
                                clickJoinPoint = point;
                            }
                        }
                    }
                    // The clicked view is the only argument, matching the single View arg class
                    // and the param name "v" registered above.
                    clickJoinPoint.joinPointExecute(new Object[]{v}, null);
                } catch (Throwable throwable) {
                    // The generic rethrow lets checked throwables leave onClick unwrapped, even
                    // though onClick declares none.
                    throw rethrow(throwable);
                }
            }

            // Rethrows any throwable without declaring it
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                // Type erasure makes this cast a no-op at runtime, so the original throwable
                // propagates; the return type only lets callers write throw.
                throw (T) thrown;
            }
        });

        // Mirrors the decrease listener, but it uses the $2 Invoke helper and calls
        // weightIncreaseClick.
        mIncrease.setOnClickListener(new View.OnClickListener() {
            private volatile AndroidAopJoinPoint clickJoinPoint;

            @AopKeep
            public final void onClick$$faae7118326adddd959449b2f39bee3e$$AndroidAOP(View v) {
                if (weightAdjustClickListener != null) {
                    weightAdjustClickListener.weightIncreaseClick();
                }
            }

            // Routes the click through the AOP join point matched by MatchOnClick
            @Override
            @AopKeep
            public void onClick(View v) {
                try {
                    if (clickJoinPoint == null) {
                        synchronized (this) {
                            if (clickJoinPoint == null) {
                                AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_order_detail_widget_WeightAdjustView$2$Invoke40fe01e6d4183c1a9e46e6e205154fb6",
                                        getClass(), "onClick",
                                        "onClick$$faae7118326adddd959449b2f39bee3e$$AndroidAOP", false, this);
                                point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                point.setArgClasses(new Class[]{View.class});
                                point.setParamNames(new String[]{"v"});
                                point.setReturnClass(void.class);
                                point.setInvokeMethod(new WeightAdjustView$2$Invoke40fe01e6d4183c1a9e46e6e205154fb6(),
                                        false);
                                clickJoinPoint = point;
                            }
                        }
                    }
                    clickJoinPoint.joinPointExecute(new Object[]{v}, null);
                } catch (Throwable throwable) {
                    throw rethrow(throwable);
                }
            }

            // Rethrows any throwable without declaring it
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns off both callbacks.
     */
    public void setOnWeightAdjustClickListener(WeightAdjustClickListener weightAdjustClickListener) {
        this.weightAdjustClickListener = weightAdjustClickListener;
    }

    /**
     * Each callback carries no value, so the receiver must track and change the weight itself.
     */
    public interface WeightAdjustClickListener {
        void weightDecreaseClick();

        void weightIncreaseClick();
    }
}
