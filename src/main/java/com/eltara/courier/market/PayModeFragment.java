/*
 * Hosts a two-page pager: page 0 is the personal payment choice and page 1 the company one.
 * getInstance packs the order pay info, sign and courier code into arguments, and initViewAndData
 * copies them into fields before calling super.initViewAndData. getFragmentLists builds both child
 * fragments from those fields, and initViewAndData afterwards selects a page from the pay info's
 * sentunit. The lifecycle overrides run through cached AndroidAopJoinPoint objects that call back
 * into @AopKeep body methods through the Invoke classes.
 */
package com.eltara.courier.market;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.BaseViewPagerFragment;

/**
 * Description:支付方式选择
 */
public class PayModeFragment extends BaseViewPagerFragment {

    /**
     * Parcelable pay info from arguments; may be null, and every read in getFragmentLists and
     * initViewAndData checks it first.
     */
    MarketOrderPayInfo mPayInfo;
    /**
     * Passed only to the company fragment.
     */
    String mSign;
    //快递公司编码
    String mCom;

    private volatile AndroidAopJoinPoint onHiddenChanged$$65c8ca7ba9fba3e2a43e8fe2008700de$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$8f2b60dcc76f910fa08e92dcf2b2aaff$$AndroidAOPField;
    private volatile AndroidAopJoinPoint setUserVisibleHint$$65c8ca7ba9fba3e2a43e8fe2008700de$$AndroidAOPField;

    /**
     * Keys "payinfo", "sign" and "com" must match the reads in initViewAndData.
     */
    public static PayModeFragment getInstance(MarketOrderPayInfo payInfo, String sign, String com) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("payinfo", payInfo);
        bundle.putString("sign", sign);
        bundle.putString("com", com);
        PayModeFragment fragment = new PayModeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Page order is fixed: key 0 is personal and key 1 is company, matching getTabTitles and the
     * setCurrentItem indexes. With mPayInfo null, the personal page gets a null payment (which it
     * turns into "SHIPPER") and the company page gets nulls for everything except mSign and mCom.
     */
    @Override
    public SparseArray<Fragment> getFragmentLists() {
        Fragment pay_by_personal;
        Fragment pay_by_company;
        //本人支付
        pay_by_personal = PayByPersonalFragment.getInstance(mPayInfo == null ? null :
                mPayInfo.getPayment(), mCom);
        //公司支付
        pay_by_company = PayByCompanyFragment.getInstance(mPayInfo == null ? null :
                        mPayInfo.getSendCompany(),
                mPayInfo == null ? null : mPayInfo.getSendDepartment(),
                mPayInfo == null ? null : mPayInfo.getPayaccount(), mSign, mCom,
                mPayInfo == null ? null : mPayInfo.getPayment());
        // Capacity 2 for the two pages; keys are appended in increasing order.
        SparseArray<Fragment> fragmentsList = new SparseArray<Fragment>(2);
        fragmentsList.append(0, pay_by_personal);
        fragmentsList.append(1, pay_by_company);
        return fragmentsList;
    }

    @Override
    public String[] getTabTitles() {
        // Titles line up by index with the pages from getFragmentLists.
        return new String[]{"本人寄件", "公司寄件"};
    }

    @Override
    protected void initViewAndData(View view) {

        // Fields are filled before super.initViewAndData, so getFragmentLists, which reads them,
        // sees the values if it is called from there.
        if (getArguments() != null) {
            mPayInfo = getArguments().getParcelable("payinfo");
            mSign = getArguments().getString("sign");
            mCom = getArguments().getString("com");
        }
        super.initViewAndData(view);

        //默认选中哪个fragment？ 本人支付/公司支付
        if (mPayInfo != null && ("PERSONAL".equals(mPayInfo.getSentunit()))) {
            viewPager.setCurrentItem(0);
        } else if (mPayInfo != null && "COMPANY".equals(mPayInfo.getSentunit())) {
            viewPager.setCurrentItem(1);
        }

    }

    @Override
    public String getTitle() {
        return "支付方式";
    }

    // 生命周期回调经由 AOP 切面分发
    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        // Lazily builds one join point per instance under a lock on this, then hands it the boxed
        // hidden flag; Invoke4c18b21f630396e485879d04d69b1377 unboxes it for the body.
        try {
            if (onHiddenChanged$$65c8ca7ba9fba3e2a43e8fe2008700de$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onHiddenChanged$$65c8ca7ba9fba3e2a43e8fe2008700de$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_PayModeFragment$Invoke4c18b21f630396e485879d04d69b1377",
                                PayModeFragment.class, "onHiddenChanged",
                                "onHiddenChanged$$65c8ca7ba9fba3e2a43e8fe2008700de$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PayModeFragment$Invoke4c18b21f630396e485879d04d69b1377(), false);
                        onHiddenChanged$$65c8ca7ba9fba3e2a43e8fe2008700de$$AndroidAOPField = point;
                    }
                }
            }
            onHiddenChanged$$65c8ca7ba9fba3e2a43e8fe2008700de$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Runs the superclass hidden-state handling when reached through the join point.
     */
    @AopKeep
    public final void onHiddenChanged$$65c8ca7ba9fba3e2a43e8fe2008700de$$AndroidAOP(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Same cached join point pattern with no arguments: empty class and name arrays, and a null
     * argument array at execution.
     */
    @Override
    @AopKeep
    public void onResume() {
        try {
            if (onResume$$8f2b60dcc76f910fa08e92dcf2b2aaff$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$8f2b60dcc76f910fa08e92dcf2b2aaff$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_PayModeFragment$Invoke0cf5b2b238458f81dbcb4aaa7cc27bfb",
                                PayModeFragment.class, "onResume",
                                "onResume$$8f2b60dcc76f910fa08e92dcf2b2aaff$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PayModeFragment$Invoke0cf5b2b238458f81dbcb4aaa7cc27bfb(), false);
                        onResume$$8f2b60dcc76f910fa08e92dcf2b2aaff$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$8f2b60dcc76f910fa08e92dcf2b2aaff$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Runs super.onResume when called through Invoke0cf5b2b238458f81dbcb4aaa7cc27bfb.
     */
    @AopKeep
    public final void onResume$$8f2b60dcc76f910fa08e92dcf2b2aaff$$AndroidAOP() {
        super.onResume();
    }

    /**
     * Boxes isVisibleToUser for the join point; the field is assigned only after configuration, so
     * a caller never sees a partly set point.
     */
    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            if (setUserVisibleHint$$65c8ca7ba9fba3e2a43e8fe2008700de$$AndroidAOPField == null) {
                synchronized (this) {
                    if (setUserVisibleHint$$65c8ca7ba9fba3e2a43e8fe2008700de$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_market_PayModeFragment$Invoke5677177fb97f8bc6684232b765e6fc83",
                                PayModeFragment.class, "setUserVisibleHint",
                                "setUserVisibleHint$$65c8ca7ba9fba3e2a43e8fe2008700de$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PayModeFragment$Invoke5677177fb97f8bc6684232b765e6fc83(), false);
                        setUserVisibleHint$$65c8ca7ba9fba3e2a43e8fe2008700de$$AndroidAOPField = point;
                    }
                }
            }
            setUserVisibleHint$$65c8ca7ba9fba3e2a43e8fe2008700de$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)},
                    null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Forwards the hint to the superclass once the join point invokes it.
     */
    @AopKeep
    public final void setUserVisibleHint$$65c8ca7ba9fba3e2a43e8fe2008700de$$AndroidAOP(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    // 不包装地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The generic T is inferred as RuntimeException at each call, so any caught Throwable,
        // checked or not, is thrown as is.
        throw (T) thrown;
    }
}
