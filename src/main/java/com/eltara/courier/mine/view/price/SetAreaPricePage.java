/*
 * Area price settings screen using the page_set_area_price layout and the title "价格表设置" (price
 * table settings). On creation it builds a PriceSetHelperImpl and registers itself as a
 * java.util.Observer of it; onDestroy removes that registration. update reacts only to JSONArray
 * arguments. onResume goes through a lazily built AndroidAopJoinPoint that reaches super.onResume
 * through SetAreaPricePageOnResumeInvoke and the public bridge method.
 */
package com.eltara.courier.mine.view.price;

import android.view.View;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;

import java.util.Observable;
import java.util.Observer;

import org.json.JSONArray;

public class SetAreaPricePage extends TitleFragmentActivity implements Observer {

    /**
     * volatile for the double-checked initialisation in onResume.
     */
    private volatile AndroidAopJoinPoint onResumeJoinPoint;
    /**
     * Created in childCreateThing and used again in onDestroy, so onDestroy depends on
     * childCreateThing having run.
     */
    private PriceSetHelperImpl priceSetHelper;
    @Override
    protected void childCreateThing() {
        priceSetHelper = new PriceSetHelperImpl();
        // Pairs with deleteObserver in onDestroy; without it the helper's observer list would keep
        // this activity after it is destroyed.
        priceSetHelper.addObserver(this);

    }

    @Override
    public void update(Observable o, Object arg) {
        // Notifications carrying anything other than a JSONArray, null included, skip this branch.
        if (arg instanceof JSONArray){

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the superclass has run its own teardown.
        priceSetHelper.deleteObserver(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_set_area_price;
    }

    @Override
    protected String getTitleText() {
        return "价格表设置";
    }

    @Override
    protected void onClickNotBack(View v) {


    }

    // Lazily builds the join point that routes onResume through the lifecycle aspect
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Double-checked: the lock is taken only until the join point exists.
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_price_SetAreaPricePage$Invokecc9019ce9575e9c5df0e0bed2754b8b9",
                                SetAreaPricePage.class, "onResume",
                                "onResume$$0c8956147b14bccd8a22147f193c2970$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new SetAreaPricePageOnResumeInvoke(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            // Calls the configured invoke object, which runs the bridge method and so
            // super.onResume.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // Passes any Throwable on unchanged, checked or not.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Public so SetAreaPricePageOnResumeInvoke can call it from outside the class.
     */
    @AopKeep
    public final void onResume$$0c8956147b14bccd8a22147f193c2970$$AndroidAOP() {
        super.onResume();
    }

    /**
     * The erased cast lets a checked Throwable escape without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
