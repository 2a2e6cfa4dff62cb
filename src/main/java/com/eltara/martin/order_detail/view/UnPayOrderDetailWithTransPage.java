/*
 * Hosts an order's detail in a two-tab ViewPager whose pages come from DetailPayedAdapter, built
 * from the "expid" intent extra. On creation it builds the adapter and tabs, then registers the
 * privilege listener, then opens the second tab if "isTransStatusClick" is set. Privilege results
 * and a UserPref flag decide the red dot on the second tab; selecting that tab sets the flag and
 * hides the dot. Back presses, activity results and state restore go to the adapter first. finish
 * reports 666 or 789, depending on the adapter.
 */
package com.eltara.martin.order_detail.view;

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
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eltara.adapter.DetailPayedAdapter;
import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.FlowStateFragment;
import com.eltara.courier.R;
import com.eltara.courier.base.cache.UserPref;
import com.eltara.courier.market.privilege.helper.PrivilegeCheckHelper;

public class UnPayOrderDetailWithTransPage extends TitleFragmentActivity {


    // 第二个tab的小红点
    @FVBId(R.id.order_detail_iv_right_dot)
    private ImageView mIvRightDot;
    /**
     * Null until childCreateThing runs, which is why onResume checks it before use.
     */
    private PrivilegeCheckHelper privilegeCheckHelper;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_detail_payed_activity_new;
    }

    @Override
    protected String getTitleText() {
        return "订单详情";
    }

    @FVBId(R.id.detail_payed_new_tab)
    private TabLayout mTab;
    @FVBId(R.id.detail_payed_new_viewpager)
    private ViewPager mViewPager;
    private DetailPayedAdapter mDetailPayedAdapter;

    @Override
    protected void onClickNotBack(View view) {
        view.getId();
    }

    /**
     * initData must run first: the privilege listener calls dealChildViewShow, which reads
     * mDetailPayedAdapter, and checkSource needs an adapter before it can move to page 1.
     */
    @Override
    protected void childCreateThing() {
        initData();
        initPrivilegeCheckHelper();
        checkSource();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-runs the early-warning check on every resume, so the dot and the tab-1 tip follow the
        // current privilege state.
        if (privilegeCheckHelper != null) {
            privilegeCheckHelper.checkEarlyWarningPrivilege(false);
        }
    }

    private void checkSource() {
        // Missing extra means false, so the pager stays on page 0.
        boolean isTransStatusClick = getIntent().getBooleanExtra("isTransStatusClick", false);
        if (isTransStatusClick) {
            // 进入运输页面
            mViewPager.setCurrentItem(1);
        }
    }

    public TextView getRightTextView() {
        return mTextRight;
    }

    private void initPrivilegeCheckHelper() {
        privilegeCheckHelper = new PrivilegeCheckHelper().bind(this);
        privilegeCheckHelper.setEarlyWarningPrivilegeListener(isEarlyWarning -> {
            // With early warning the dot is always hidden and the page-1 fragment gets false;
            // without it, the dot shows only while the stored clicked flag is false, and the
            // fragment gets true.
            if (isEarlyWarning) {
                mIvRightDot.setVisibility(View.GONE);
                dealChildViewShow(false);
            } else {
                boolean getFlag = UserPref.INSTANCE.getBoolean(DetailPayedAdapter.SP_CLICKED_DELIVERY_TAG_KEY, false);
                // 非预警权限，获取用户点击标签状态，没点过则展示小红点
                if(getFlag)mIvRightDot.setVisibility(View.GONE);
                else mIvRightDot.setVisibility(View.VISIBLE);
                dealChildViewShow(true);
            }
            return null;
        });
    }

    // 处理子view的显示
    private void dealChildViewShow(boolean isOpen) {
        // Only page index 1 is affected. If that page is not a FlowStateFragment, or is null,
        // instanceof fails and nothing happens.
        Fragment curFragment = mDetailPayedAdapter.getCurFragment(1);
        if (curFragment instanceof  FlowStateFragment) ((FlowStateFragment) curFragment).dealPrivilegeOpenTipShow(isOpen);

    }

    private void initData() {

        FragmentManager fragmentManager = getSupportFragmentManager();
        String expid = getIntent().getStringExtra("expid");
        // expid is null when the intent has no such extra; it is passed on unchecked together with
        // the pager's id.
        mDetailPayedAdapter = new DetailPayedAdapter(fragmentManager, expid, mViewPager.getId(), true);

        mViewPager.setAdapter(mDetailPayedAdapter);
        // The TabLayout builds its tabs from the adapter's pages, so the adapter must be set on
        // the pager before this call.
        mTab.setupWithViewPager(mViewPager);

        initTabStyle();
    }

    private void initTabStyle() {
        mTab.setSelectedTabIndicatorColor(getResources().getColor(R.color.blue_kuaidi100));
        // A ColorStateList uses the first matching row: selected tabs match the first row and get
        // blue; the empty row matches everything else and gives black. Swapping the rows would
        // make every tab black.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        };
        int[] colors = new int[]{
                getResources().getColor(R.color.blue_kuaidi100),
                Color.BLACK
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        mTab.setTabTextColors(colorStateList);
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {


            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting tab 1 stores the clicked flag, so later no-early-warning callbacks
                // read true and keep the dot hidden.
                if(tab.getPosition()==1){
                    UserPref.INSTANCE.putBoolean(DetailPayedAdapter.SP_CLICKED_DELIVERY_TAG_KEY, true);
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
    public void finish() {
        // The adapter decides the result code: 666 if it reports that data should be refreshed,
        // otherwise 789.
        boolean shouldRefreshData = mDetailPayedAdapter.shouldRefreshData();
        if (shouldRefreshData) {
            setResult(666);
        } else {
            setResult(789);
        }
        super.finish();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after super restores the fragments, so the adapter can re-trigger its pages against
        // restored state.
        mDetailPayedAdapter.restoreTrigger();
    }

    public ViewGroup getSp() {
        return mSuperParent;
    }

    @FVBId(R.id.detail_payed_super_parent)
    private RelativeLayout mSuperParent;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mDetailPayedAdapter.acBack(requestCode, resultCode, data);
    }


    @Override
    public void onBackPressed() {
        // The adapter gets first chance; the activity closes only when backPress returns false.
        boolean b = mDetailPayedAdapter.backPress();
        if (!b) super.onBackPressed();
    }

    public DetailPayedAdapter getVpAdapter() {
        return mDetailPayedAdapter;
    }


    /**
     * Delegates to the inherited setIvRedDotIsShow, a separate indicator from mIvRightDot, which
     * this class drives itself.
     */
    public void dealRedDotVisibility(boolean isShow) {
        setIvRedDotIsShow(isShow);
    }

}
