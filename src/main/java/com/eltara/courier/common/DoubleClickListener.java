/*
 * Throttles clicks for subclasses. onClick sends each click through a join point that is built
 * lazily, and that join point's invoker calls the original method. The original method forwards to
 * onDoubleClick only when more than MIN_CLICK_DELAY_TIME milliseconds have passed since the last
 * accepted click.
 */
package com.eltara.courier.common;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

import java.util.Calendar;

public abstract class DoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 800;
    private volatile AndroidAopJoinPoint onClick$$22ba579cc93c6f80e9aacda0725df4be$$AndroidAOPField;
    /**
     * Zero lets the first click pass, because current wall-clock milliseconds far exceed the
     * delay.
     */
    private long lastClickTime = 0;

    /**
     * 原始点击逻辑：两次点击间隔超过 MIN_CLICK_DELAY_TIME 才响应
     */
    @AopKeep
    public final void onClick$$22ba579cc93c6f80e9aacda0725df4be$$AndroidAOP(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Example: if a click is accepted at 1000, a click at 1500 is dropped (500 ≤ 800) and one
        // at 1900 is accepted; dropped clicks leave lastClickTime unchanged.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onDoubleClick(view);
        }
    }

    /**
     * 延迟创建切点，点击经由 MatchOnClick 切面再调用原始逻辑
     */
    @Override
    @AopKeep
    public void onClick(View view) {
        try {
            // Double-checked locking on the volatile field builds the join point once per
            // listener, even when clicks arrive concurrently.
            if (onClick$$22ba579cc93c6f80e9aacda0725df4be$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$22ba579cc93c6f80e9aacda0725df4be$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_common_DoubleClickListener$Invoke47968a70dcb811c6bc823140e10bd01e",
                                DoubleClickListener.class, "onClick",
                                "onClick$$22ba579cc93c6f80e9aacda0725df4be$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        // The invoker calls back into the original method, so the join point can
                        // reach the throttling logic.
                        point.setInvokeMethod(new DoubleClickListener$Invoke47968a70dcb811c6bc823140e10bd01e(), false);
                        onClick$$22ba579cc93c6f80e9aacda0725df4be$$AndroidAOPField = point;
                    }
                }
            }
            onClick$$22ba579cc93c6f80e9aacda0725df4be$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            // Rethrows any throwable unchanged, checked ones included, without wrapping it.
            throw rethrow$(undeclared$);
        }
    }

    protected abstract void onDoubleClick(View view);

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
