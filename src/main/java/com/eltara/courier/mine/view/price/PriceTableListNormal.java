/*
 * Configures the shared price-table list screen for the ordinary case. It supplies the price
 * endpoint, the parameters for listing one courier company's prices and for switching a price's
 * visibility, and the mapping between the switch state and the item's showFlag string. The base
 * class calls these hooks. The company code comes from the launching Intent under KEY_COMCODE.
 * onResume does not call the superclass directly: it hands off to a lazily built
 * AndroidAopJoinPoint, whose invoke object calls the public bridge method that runs
 * super.onResume.
 */
package com.eltara.courier.mine.view.price;

import android.content.Intent;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.mine.bean.PriceItemInfo;
import com.kymjs.rxvolley.client.HttpParams;

public class PriceTableListNormal extends PriceTableListAbstract {

    /**
     * Launchers must put the company code under this extra; if it is missing, getComcode returns
     * null and null is sent as kuaidicom.
     */
    public static final String KEY_COMCODE = "comcode";
    /**
     * volatile so the double-checked set-up in onResume publishes only a fully configured join
     * point to other threads.
     */
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    @Override
    protected String getUrl() {
        return HttpConfig.host + HttpConfig.pricePath;
    }

    @Override
    protected void initGetPriceDetailParams(MyHttpParams priceParams) {
        priceParams.put("method", "findlist");
        priceParams.put("kuaidicom", getComcode());
    }

    @Override
    protected void getPriceDetailAddExtraParams(MyHttpParams priceParams) {

    }

    @Override
    protected boolean getSwitchStatus(PriceItemInfo data) {
        // showFlag "0" means shown, so the switch is on; any other value, such as "1", reads as
        // off, and a null showFlag throws NullPointerException here.
        return data.showFlag.equals("0");
    }

    @Override
    protected void changeStatusSetParams(HttpParams p, boolean status) {
        p.put("method", "switchshowstatus");
        // The value is inverted: status true sends 0 and false sends 1, matching getSwitchStatus,
        // where "0" means on.
        p.put("showFlag", status?0:1);
    }

    @Override
    protected void syncDataWhenStatusSetSuc(PriceItemInfo item, boolean status) {
        // Mirrors the sent value locally, e.g. switching off stores "1", so getSwitchStatus now
        // returns false without a reload.
        item.showFlag = status?"0":"1";
    }

    @Override
    protected boolean shouldShowEnsureCloseDialog() {
        return true;
    }

    @Override
    protected String getComcode() {
        return getIntent().getStringExtra(KEY_COMCODE);
    }

    @Override
    protected String getAction(boolean status) {
        // Action label: true gives "展示" (show), false gives "隐藏" (hide).
        return status?"展示":"隐藏";
    }

    @Override
    protected boolean showSharePart() {
        return false;
    }

    @Override
    protected boolean showAddNew() {
        return true;
    }

    @Override
    protected void toDetailAddExtra(Intent intent) {

    }

    // Lazily builds the join point that routes onResume through the lifecycle aspect
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // The first check avoids taking the lock on every resume once the point exists.
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    // Checked again inside the lock so two threads racing past the first check
                    // build only one join point.
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_price_PriceTableListNormal$Invoke52aec0c9a6d7e8d6e598936ddd225cb3",
                                PriceTableListNormal.class, "onResume",
                                "onResume$$cd52cf874c8e523cdbd60b658c2e029c$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PriceTableListNormalOnResumeInvoke(), false);
                        // Assigned only after every setter has run, so a reader of the volatile
                        // field never sees a half-configured point.
                        onResumeJoinPoint = point;
                    }
                }
            }
            // Runs the join point with no arguments; the invoke object set above reaches the
            // bridge method, which calls super.onResume.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // rethrow$ lets any Throwable, checked ones included, leave unchanged from a method
            // that declares none.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Public and final so PriceTableListNormalOnResumeInvoke, a separate class, can call it; it is
     * the only path here to super.onResume.
     */
    @AopKeep
    public final void onResume$$cd52cf874c8e523cdbd60b658c2e029c$$AndroidAOP() {
        super.onResume();
    }

    @Override
    protected String getShowTitle() {
        return "快递品牌及价格表设置";
    }

    @Override
    protected String getSwitchShowText() {
        return "已展示价格-已隐藏价格";
    }

    /**
     * The unchecked cast to T is erased, so the original Throwable is thrown as is; the
     * RuntimeException return type lets callers write "throw rethrow$(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
