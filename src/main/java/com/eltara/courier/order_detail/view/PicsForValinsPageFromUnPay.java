/*
 * Variant of PicsForValinsPage that returns true from three boolean hooks of its parent and sends
 * onResume through an AndroidAOP join point. The first onResume builds that join point, and later
 * calls reuse it. The join point then reaches super.onResume() through the companion invoke class,
 * which calls the final renamed method.
 */
package com.eltara.courier.order_detail.view;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

public class PicsForValinsPageFromUnPay extends PicsForValinsPage {

    /**
     * Created on the first onResume and reused after that; volatile so the double-checked locking
     * below hands other threads the point only after it is fully set up.
     */
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    @Override
    protected boolean showTips() {
        return true;
    }

    @Override
    protected boolean showDelete() {
        return true;
    }

    // Routes onResume through the lifecycle aspect, which ends up calling super.onResume()
    @AopKeep
    @Override
    protected void onResume() {
        try {
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        // The point is configured completely in a local variable before it is
                        // stored in the field, so no thread can read a half-built point.
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_order_detail_view_PicsForValinsPageFromUnPay$Invoked107410585194db81a3bc7b874c6f990",
                                PicsForValinsPageFromUnPay.class, "onResume",
                                "onResume$$e2cecf1da507e956702d4e1f47f9fc6e$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PicsForValinsPageFromUnPay$Invoked107410585194db81a3bc7b874c6f990(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            // onResume takes no parameters, so no argument array is passed.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @AopKeep
    public final void onResume$$e2cecf1da507e956702d4e1f47f9fc6e$$AndroidAOP() {
        super.onResume();
    }

    @Override
    protected boolean ShowButton() {
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
