/*
 * Activity screen that hosts a PrintBoxFragment in a frame container and sends its onResume
 * through an AndroidAOP join point. The overrides supply the layout and title, and
 * childCreateThing adds the fragment unless the container already holds one. On its first call,
 * onResume builds a join point and caches it, then reuses it on each later call. The join point
 * runs the onResume body through the paired invoker class, and that body calls super.onResume().
 */
package com.eltara.courier.mine.view.month.v2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.mine.view.printer.PrintBoxFragment;

public class PrintBoxPage extends TitleFragmentActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_print_box;
    }

    @Override
    protected String getTitleText() {
        return "打印机";
    }

    @FVBId(R.id.page_print_box_container)
    private FrameLayout mContainer;
    /**
     * Join point cached per instance after the first onResume; volatile so that the double-checked
     * lock in onResume never hands out a partly built object.
     */
    private volatile AndroidAopJoinPoint onResume$$3225bf865ae3205ba9f334e80a853d1b$$AndroidAOPField;

    @Override
    protected void childCreateThing() {
        addFragment();
    }

    private void addFragment() {
        // Skips the add when the fragment manager already has a fragment in the container, as
        // after the activity is recreated and its fragments restored; without this check a second
        // PrintBoxFragment would be stacked on the first.
        if (getSupportFragmentManager().findFragmentById(R.id.page_print_box_container) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.page_print_box_container, new PrintBoxFragment());
        // commit() schedules the add asynchronously, so the fragment is not yet attached when this
        // method returns.
        transaction.commit();
    }

    @Override
    protected void onClickNotBack(View clickView) {

    }

    // Routes onResume through the AOP join point matched by MatchActLifecycle
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // The outer check skips the lock once the join point exists; the inner check, under
            // the lock, keeps two threads from each building one.
            if (onResume$$3225bf865ae3205ba9f334e80a853d1b$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$3225bf865ae3205ba9f334e80a853d1b$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_month_v2_PrintBoxPage$Invoke6a8b75178f4beeb65e72efb4a69321ea",
                                PrintBoxPage.class, "onResume",
                                "onResume$$3225bf865ae3205ba9f334e80a853d1b$$AndroidAOP", false, this);
                        // Names the matcher class whose aspects apply to this join point.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        // The invoker calls
                        // onResume$$3225bf865ae3205ba9f334e80a853d1b$$AndroidAOP, so
                        // super.onResume() runs when the join point executes it.
                        point.setInvokeMethod(new PrintBoxPage$Invoke6a8b75178f4beeb65e72efb4a69321ea(), false);
                        onResume$$3225bf865ae3205ba9f334e80a853d1b$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$3225bf865ae3205ba9f334e80a853d1b$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // rethrow$ throws the caught Throwable unchanged, checked types included, instead of
            // wrapping it; the outer throw is never reached.
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$3225bf865ae3205ba9f334e80a853d1b$$AndroidAOP() {
        super.onResume();
    }

    /**
     * The unchecked cast to the inferred type parameter lets any Throwable leave a method that
     * declares none, and nothing is converted at runtime.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
