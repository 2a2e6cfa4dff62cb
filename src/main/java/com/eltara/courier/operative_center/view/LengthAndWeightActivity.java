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

public class LengthAndWeightActivity extends AllPicActivity {
    /**
     * Null until the first onResume; volatile so a thread that reads it as non-null also sees the
     * finished setup.
     */
    private volatile AndroidAopJoinPoint onResume$$3e1a0e6967179879d0bc8ea3bfe1c729$$AndroidAOPField;

    @Override
    protected String getTitleText() {
        return "限长限重";
    }

    @Override
    protected void initPics(List<Integer> pic) {
    }

    // Runs onResume through the AOP join point so the lifecycle aspects apply
    @Override
    @AopKeep
    protected void onResume() {
        try {
            if (onResume$$3e1a0e6967179879d0bc8ea3bfe1c729$$AndroidAOPField == null) {
                synchronized (this) {
                    // Rechecked under the lock so that two racing calls still build only one join
                    // point.
                    if (onResume$$3e1a0e6967179879d0bc8ea3bfe1c729$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_operative_center_view_LengthAndWeightActivity$Invokeaa9175d08d67c26ae32dc1a41a637a0d",
                                LengthAndWeightActivity.class, "onResume",
                                "onResume$$3e1a0e6967179879d0bc8ea3bfe1c729$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        // The invoker targets the wrapper, not onResume itself.
                        point.setInvokeMethod(new LengthAndWeightActivity$Invokeaa9175d08d67c26ae32dc1a41a637a0d(),
                                false);
                        onResume$$3e1a0e6967179879d0bc8ea3bfe1c729$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$3e1a0e6967179879d0bc8ea3bfe1c729$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // Checked throwables leave unchanged too; rethrow$ never returns, so this throw only
            // satisfies the compiler.
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$3e1a0e6967179879d0bc8ea3bfe1c729$$AndroidAOP() {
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
