/*
 * Configures a message page with the courier rules for platform push orders: six rule titles, six
 * explanation texts, page titles and a closing warning, with the title and head sections off and
 * the bottom section on. onResume does not call super directly. It builds one AndroidAopJoinPoint
 * per instance, matched to MatchActLifecycle, and the companion Invoke class calls back the
 * wrapper that runs super.onResume().
 */
package com.eltara.courier.mine.view.platformorders;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;

public class CompletedRulesPage extends StandardMessageShowPage {

    /**
     * Created on the first onResume and reused afterwards; volatile, so a thread that sees it
     * non-null also sees it fully set up.
     */
    private volatile AndroidAopJoinPoint onResume$$8c6e18bf2668f2a855f4409b270a5b6a$$AndroidAOPField;

    @Override
    protected String[] getFirstLevelTitles() {
        // Six titles here and six texts in getFirstLevelContents; keep both arrays the same length
        // when editing either.
        return new String[] {"接到推单后1小时内处理订单", "须在承诺时间内上门取件", "引导客户在线支付快递费用", "收件范围务必不超区设置，否则影响推单资质", "按对外公布价格收费", "避免客户投诉"};
    }

    @Override
    protected String[] getFirstLevelContents() {
        return new String[] {"接到系统推单，预计1小时内处理是否接单以及上门取件，可联系寄件人灵活处理。",
                "快递要按照自己在订单承诺时间内上门，保证对客户的服务质量。",
                "在取件过程中付款时快递员要积极引导客户使用在线支付。",
                "收件范围务必不超区设置，否则影响推单资质。",
                "快递员要公开透明自己的收费标准，避免造成与客户之间的矛盾。",
                "在工作中要用积极的态度服务客户、沟通、协调矛盾，避免客户的投诉和不满。"};
    }

    @Override
    protected String getTitleText() {
        return "平台推单使用公约";
    }

    @Override
    protected String getMessageTitle() {
        return "平台推单使用公约";
    }

    @Override
    protected String getHeadText() {
        return "开启平台推单的快递员应遵守以下公约：";
    }

    @Override
    protected int getFirstLevelTitleTopMargin() {
        return 0;
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected boolean hasHead() {
        return false;
    }

    @Override
    protected boolean hasBottom() {
        return true;
    }

    @Override
    protected int getBottomTopMargin() {
        return 0;
    }

    @Override
    protected int getPaddingTop() {
        return 27;
    }

    @Override
    protected String getBottomText() {
        return "若快递员在工作中未能按照以上公约工作，将会被关闭平台推单功能。";
    }

    // Lifecycle call routed through the activity lifecycle aspect
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Double-checked locking: the outer check skips the lock on later resumes, and the
            // inner check stops two threads from building two points.
            if (onResume$$8c6e18bf2668f2a855f4409b270a5b6a$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$8c6e18bf2668f2a855f4409b270a5b6a$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_platformorders_CompletedRulesPage$Invoke95e0f1171f280bd8ab696b14034b660f",
                                CompletedRulesPage.class, "onResume",
                                "onResume$$8c6e18bf2668f2a855f4409b270a5b6a$$AndroidAOP", false, this);
                        // Only aspects matched by this class name run around onResume; the empty
                        // arg and name arrays and the void return describe a no-argument call.
                        point.setCutMatchClassNames(new String[] {"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new CompletedRulesPage$Invoke95e0f1171f280bd8ab696b14034b660f(), false);
                        onResume$$8c6e18bf2668f2a855f4409b270a5b6a$$AndroidAOPField = point;
                    }
                }
            }
            // Hands control to the matched aspect, with null args for the no-arg method; the page
            // only really resumes when the join point invokes the Invoke class, which calls the
            // method below.
            onResume$$8c6e18bf2668f2a855f4409b270a5b6a$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$8c6e18bf2668f2a855f4409b270a5b6a$$AndroidAOP() {
        super.onResume();
    }

    /**
     * Throws the caught Throwable unchanged: the unchecked cast to T lets checked exceptions pass
     * without wrapping, and the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
