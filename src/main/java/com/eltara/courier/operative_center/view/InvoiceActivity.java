/*
 * Gives AllPicActivity a fixed title string and adds no pictures, and sends every onResume through
 * an AndroidAopJoinPoint built on the first resume. The join point holds the companion invoker,
 * which calls the final wrapper, which calls super.onResume, so the superclass resume runs only if
 * the join point calls that invoker.
 */
package com.eltara.courier.operative_center.view;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

import java.util.List;

public class InvoiceActivity extends AllPicActivity {
    /**
     * Null until the first onResume; volatile so a thread that reads it as non-null also sees the
     * finished setup.
     */
    private volatile AndroidAopJoinPoint onResume$$cd032ec3a10ebe1ae14776304a48d3b3$$AndroidAOPField;

    @Override

    protected String getTitleText() {
        return "国际件商业发票";
    }

    @Override
    protected void initPics(List<Integer> pic) {
    }

    // Runs onResume through the AOP join point so the lifecycle aspects apply
    @Override
    @AopKeep
    protected void onResume() {
        try {
            if (onResume$$cd032ec3a10ebe1ae14776304a48d3b3$$AndroidAOPField == null) {
                synchronized (this) {
                    // Rechecked under the lock so that two racing calls still build only one join
                    // point.
                    if (onResume$$cd032ec3a10ebe1ae14776304a48d3b3$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_operative_center_view_InvoiceActivity$Invokea0bae56d57d12c27181bfb4271a1d859",
                                InvoiceActivity.class, "onResume",
                                "onResume$$cd032ec3a10ebe1ae14776304a48d3b3$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new InvoiceActivity$Invokea0bae56d57d12c27181bfb4271a1d859(), false);
                        onResume$$cd032ec3a10ebe1ae14776304a48d3b3$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$cd032ec3a10ebe1ae14776304a48d3b3$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // Checked throwables leave unchanged too; rethrow$ never returns, so this throw only
            // satisfies the compiler.
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$cd032ec3a10ebe1ae14776304a48d3b3$$AndroidAOP() {
        // Calling super reaches AllPicActivity's onResume; calling onResume here would reenter the
        // join point.
        super.onResume();
    }

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable propagates as it is.
        throw (T) thrown;
    }
}
