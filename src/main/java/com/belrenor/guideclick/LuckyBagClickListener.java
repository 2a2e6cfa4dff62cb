/*
 * Click listener for a LuckyBagG2CV2View that routes each click through a cached AndroidAOP join
 * point. The join point is built on the first click with double-checked locking. Its adapter calls
 * the body method, which first removes every child view of the bag view and then reports the click
 * to it. Throwables from the chain leave onClick unwrapped.
 */
package com.belrenor.guideclick;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.belrenor.sdk.basead.ui.guidetoclickv2.LuckyBagG2CV2View;

public final class LuckyBagClickListener implements View.OnClickListener {
    /**
     * Volatile join point cache. Null until the first click.
     */
    private volatile AndroidAopJoinPoint onClick$$b0e91e68d9aabb2fc9d1208bdded0773$$AndroidAOPField;
    public final LuckyBagG2CV2View luckyBagView;

    public LuckyBagClickListener(LuckyBagG2CV2View luckyBagView) {
        super();
        this.luckyBagView = luckyBagView;
    }

    // Lazily builds the join point once, then routes the click through the AOP chain.
    @Override
    @AopKeep
    public final void onClick(View view) {
        try {
            // Skips the lock once the point has been built.
            if (onClick$$b0e91e68d9aabb2fc9d1208bdded0773$$AndroidAOPField == null) {
                synchronized (this) {
                    // Rechecked under the lock so concurrent first clicks share one point.
                    if (onClick$$b0e91e68d9aabb2fc9d1208bdded0773$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_belrenor_d2_l0$Invokeb0df7b71abe5058db493a750ed61eb26",
                                LuckyBagClickListener.class, "onClick", "onClick$$b0e91e68d9aabb2fc9d1208bdded0773$$AndroidAOP", false,
                                this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        // One View parameter and a void return, matching the body method and the
                        // adapter.
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"var0"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new LuckyBagClickListener$Invokeb0df7b71abe5058db493a750ed61eb26(), false);
                        // Set only after the adapter and all metadata are in place.
                        onClick$$b0e91e68d9aabb2fc9d1208bdded0773$$AndroidAOPField = point;
                    }
                }
            }
            // Passes the view as the single argument.
            onClick$$b0e91e68d9aabb2fc9d1208bdded0773$$AndroidAOPField.joinPointExecute(new Object[]{view}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onClick$$b0e91e68d9aabb2fc9d1208bdded0773$$AndroidAOP(View view) {
        // The children are cleared before onBagClicked runs, so that method sees an empty view.
        this.luckyBagView.removeAllViews();
        this.luckyBagView.onBagClicked();
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Unchecked rethrow used by onClick.
        throw (T) thrown;
    }
}
