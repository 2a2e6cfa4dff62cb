/*
 * Shows an order's detail in a tabbed ViewPager whose page 1 is marked in-forwarding.
 * childCreateThing builds a DetailPayedAdapter from the intent's expid, links the TabLayout to the
 * pager, registers a privilege listener, and may open page 1 directly. The mIvRightDot dot stays
 * visible until the user opens page 1 or the privilege check reports true. Back presses, activity
 * results, state restore and finish are forwarded to the adapter, whose shouldRefreshData also
 * picks the result code. onResume runs through an AndroidAOP join point before the real resume
 * body.
 */
package com.eltara.courier.order_detail.view;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.android.material.tabs.TabLayout;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.FlowStateFragment;
import com.eltara.courier.R;
import com.eltara.courier.adapter.DetailPayedAdapter;
import com.eltara.courier.base.cache.UserPref;
import com.eltara.courier.market.privilege.helper.PrivilegeCheckHelper;

/**
 * 带转寄
 */
public class UnPayOrderDetailWithTransPage extends TitleFragmentActivity {

    @FVBId(R.id.order_detail_iv_right_dot)
    private ImageView mIvRightDot;
    @FVBId(R.id.detail_payed_super_parent)
    private RelativeLayout mSuperParent;
    @FVBId(R.id.detail_payed_new_tab)
    private TabLayout mTab;
    @FVBId(R.id.detail_payed_new_viewpager)
    private ViewPager mViewPager;
    /**
     * Bound to this activity in initPrivilegeCheckHelper. Its early-warning listener drives both
     * the dot and the page-1 open tip.
     */
    private PrivilegeCheckHelper privilegeCheckHelper;

    /**
     * finish, onBackPressed, onActivityResult and onRestoreInstanceState all use this adapter
     * without a null check, so initData must have set it first.
     */
    private DetailPayedAdapter mDetailPayedAdapter;

    /**
     * Built on the first onResume and reused afterwards. It is volatile so the double-checked
     * locking in onResume publishes a fully configured point.
     */
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    @Override
    protected String getTitleText() {
        return "订单详情";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_detail_payed_activity_new;
    }

    /**
     * Order matters. initData creates the adapter that dealChildViewShow needs and gives the pager
     * the adapter that checkSource's setCurrentItem needs. The listener must be registered before
     * onResume's privilege check can report to it.
     */
    @Override
    protected void childCreateThing() {
        initData();
        initPrivilegeCheckHelper();
        checkSource();
    }

    /**
     * Holds the real resume body: the activity's onResume, then an early-warning privilege check
     * with false. onResume reaches it through the join point's invoke method.
     */
    @AopKeep
    public final void onResume$$5183314383f9e6df1dc24a1e92ab560b$$AndroidAOP() {
        super.onResume();
        if (privilegeCheckHelper != null) {
            privilegeCheckHelper.checkEarlyWarningPrivilege(false);
        }
    }

    // 生命周期经 AOP 切面执行
    @Override
    @AopKeep
    protected void onResume() {
        // Routes resume through an AndroidAOP join point so that aspects matched by
        // com.eltara.aop.MatchActLifecycle can wrap it. The point is described with no args and a
        // void return.
        try {
            if (onResumeJoinPoint == null) {
                // The second null test inside synchronized stops two threads from both building a
                // point. Without the volatile field, the outer test could see a half-built point.
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_order_detail_view_UnPayOrderDetailWithTransPage$Invoke2fb4a39d653fbdb3d1f0e8bfa776681d",
                                UnPayOrderDetailWithTransPage.class, "onResume",
                                "onResume$$5183314383f9e6df1dc24a1e92ab560b$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        // The invoke-method class casts joinPoint back to this page and calls the
                        // @AopKeep body above.
                        point.setInvokeMethod(new UnPayOrderDetailWithTransPage$Invoke2fb4a39d653fbdb3d1f0e8bfa776681d(),
                                false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            // Runs with null target and args. Any Throwable, checked or not, leaves unchanged
            // through rethrow rather than wrapped.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * When the intent carries isTransStatusClick true, the page opens on page 1; a missing extra
     * means false, so the pager stays on page 0. This needs the adapter from initData, because
     * ViewPager ignores setCurrentItem while it has no adapter.
     */
    private void checkSource(){
        Intent intent = getIntent();
        boolean isTransStatusClick = intent.getBooleanExtra("isTransStatusClick", false);
        if(isTransStatusClick) {
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * Exposes the inherited mTextRight so other classes can reach the title's right text view.
     */
    public TextView getRightTextView() {
        return mTextRight;
    }

    private void initPrivilegeCheckHelper() {
        privilegeCheckHelper = new PrivilegeCheckHelper().bind(UnPayOrderDetailWithTransPage.this);
        // A true result hides the dot and the page-1 tip. A false result shows the tip, and shows
        // the dot unless SP_CLICKED_DELIVERY_TAG_KEY is already stored as true, which
        // onTabSelected writes. Example: once the user has opened page 1, a later false result
        // keeps the dot hidden but still shows the tip.
        privilegeCheckHelper.setEarlyWarningPrivilegeListener(aBoolean -> {
            if (aBoolean) {
                mIvRightDot.setVisibility(View.GONE);
                dealChildViewShow(false);
            } else {
                boolean b = UserPref.INSTANCE.getBoolean(DetailPayedAdapter.SP_CLICKED_DELIVERY_TAG_KEY, false);
                if (b) {
                    mIvRightDot.setVisibility(View.GONE);
                } else {
                    mIvRightDot.setVisibility(View.VISIBLE);
                }
                dealChildViewShow(true);
            }
            // The listener's type expects a return value, so null is returned.
            return null;
        });
    }

    /**
     * Looks up the fragment at position 1. If it is absent (a null fails instanceof) or is not a
     * FlowStateFragment, nothing happens, and the tip state is not stored for later.
     */
    private void dealChildViewShow(boolean isShowOpenTip) {
        Fragment curFragment = mDetailPayedAdapter.getCurFragment(1);
        if (curFragment instanceof FlowStateFragment) {
            ((FlowStateFragment)curFragment).dealPrivilegeOpenTipShow(isShowOpenTip);
        }
    }

    private void initData() {
        // getStringExtra gives null when expid is absent, and that null is passed to the adapter
        // as is.
        mDetailPayedAdapter = new DetailPayedAdapter(getSupportFragmentManager(),getIntent().getStringExtra("expid"),mViewPager.getId(),true);
        mViewPager.setAdapter(mDetailPayedAdapter);
        // setupWithViewPager creates the tabs from the adapter's pages, so it must follow
        // setAdapter.
        mTab.setupWithViewPager(mViewPager);
        initTabStyle();
    }

    private void initTabStyle(){
        mTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue_kuaidi100));
        // Order matters: Android uses the first matching state set, and the empty set matches
        // every state. A selected tab matches row 0 and gets blue_kuaidi100; an unselected tab
        // falls through to row 1 and gets black. If the rows were swapped, every tab would be
        // black.
        int[][] state = new int[][]{
                new int[]{android.R.attr.state_selected},// selected
                new int[]{},// normal
        };
        int[] colors = new int[]{
                getResources().getColor(R.color.blue_kuaidi100),
                Color.BLACK,
        };
        ColorStateList colorStateList = new ColorStateList(state, colors);
        mTab.setTabTextColors(colorStateList);
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Opening page 1 stores the clicked flag, so the privilege listener's false branch
                // keeps the dot hidden from then on.
                if (tab.getPosition() == 1) {//转寄中
                    UserPref.INSTANCE.putBoolean(DetailPayedAdapter.SP_CLICKED_DELIVERY_TAG_KEY,true);
                    mIvRightDot.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onClickNotBack(View view) {
        // No view id is handled here; every click falls to default and does nothing.
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void finish() {
        // The result code depends on the adapter: 666 when shouldRefreshData is true, otherwise
        // 789. It is set before super.finish so the caller receives it.
        if (mDetailPayedAdapter.shouldRefreshData()) {
            setResult(666);
        } else {
            setResult(789);
        }
        super.finish();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after the superclass restore. The adapter from initData must already exist, because
        // this call has no null check.
        mDetailPayedAdapter.restoreTrigger();
    }

    public ViewGroup getSp() {
        return mSuperParent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the adapter after the default handling, whatever its requestCode.
        mDetailPayedAdapter.acBack(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The adapter decides first. The default back handling runs only when backPress returns
        // false.
        if (!mDetailPayedAdapter.backPress()) {
            super.onBackPressed();
        }
    }

    public DetailPayedAdapter getVpAdapter() {
        return mDetailPayedAdapter;
    }

    /**
     * 标记红点
     */
    public void dealRedDotVisibility(boolean isShow) {
        // A public entry point that lets other classes toggle the dot through the inherited
        // setIvRedDotIsShow.
        setIvRedDotIsShow(isShow);
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape onResume without being declared. The
     * RuntimeException return type only allows callers to write throw rethrow(...); the method
     * never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
