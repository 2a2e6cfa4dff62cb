/*
 * Pager adapter for a two-page order screen: page 0 shows an order-detail fragment and page 1 a
 * logistics-state fragment, and both receive the expid in their arguments. The isUnpay flag picks
 * which detail fragment page 0 holds, and only that page receives the three-month flag. The helper
 * methods find live pages by the tag FragmentPagerAdapter gives them. They forward refresh,
 * activity-result and back-press calls to page 0 and treat it as an UnPayOrderDetailFragment.
 */
package com.eltara.courier.adapter;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eltara.courier.FlowStateFragment;
import com.eltara.courier.PayedOrderDetailFragmentNew;
import com.eltara.courier.order_detail.view.UnPayOrderDetailFragment;
import com.eltara.util.ToggleLog;

public class DetailPayedAdapter extends FragmentPagerAdapter {
    /**
     * The titles serve both as switch keys in getItem and as page titles, and their order puts the
     * detail page at position 0 and the logistics page at position 1.
     */
    private final String[] TITLES = {ORDER_DETAIL, TRANS_STATE};

    private final FragmentManager fm;

    private static final String ORDER_DETAIL = "订单详情";
    private static final String TRANS_STATE = "物流状态";
    private final String expid;
    private final int viewPagerId;
    private boolean is3MonthsAgoOrder = false;
    private String mExpid;

    public DetailPayedAdapter(FragmentManager fm, String expid, int id, boolean isUnpay) {
        super(fm);
        this.fm = fm;
        this.expid = expid;
        this.viewPagerId = id;
        this.isUnpay = isUnpay;
    }

    public DetailPayedAdapter(FragmentManager fm, String expid, int id) {
        this(fm, expid, id, false);
    }

    /**
     * This delegates with isUnpay false, so an adapter built this way always puts the paid detail
     * fragment on page 0.
     */
    public DetailPayedAdapter(FragmentManager fm, boolean is3MonthsAgoOrder, String expId, int id) {
        this(fm, expId, id, false);
        this.is3MonthsAgoOrder = is3MonthsAgoOrder;
    }

    @Override
    public Fragment getItem(int position) {
        ToggleLog.d("getitem", "get item position=" + position);

        switch (TITLES[position]) {
            case ORDER_DETAIL:
                Fragment orderFragment;
                Bundle bdl = new Bundle();
                if (isUnpay) {
                    orderFragment = new UnPayOrderDetailFragment();
                } else
                    orderFragment = new PayedOrderDetailFragmentNew();
                bdl.putString("expid", expid);
                // The key is written only when the flag is true, so for recent orders the fragment
                // finds no key instead of a false value.
                if (is3MonthsAgoOrder) {
                    bdl.putBoolean("extra_data", is3MonthsAgoOrder);
                }
                orderFragment.setArguments(bdl);
                return orderFragment;
            case TRANS_STATE:
                FlowStateFragment flowStateFragment = new FlowStateFragment();
                Bundle bundle = new Bundle();
                bundle.putString("expid", expid);
                flowStateFragment.setArguments(bundle);
                return flowStateFragment;
        }

        return null;
    }


    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    public Fragment getCurFragment(int pos) {
        // This rebuilds the tag FragmentPagerAdapter uses from the pager id and getItemId, which
        // by default equals the position, and returns null until that page has been instantiated.
        return fm.findFragmentByTag("android:switcher:" + viewPagerId + ":" + pos);
    }

    //第一个tab是订单详情
    public boolean shouldRefreshData() {
        // Null means page 0 has not been created yet; the cast expects the adapter to have been
        // built with isUnpay true.
        UnPayOrderDetailFragment payedOrderDetailFragment = (UnPayOrderDetailFragment) getCurFragment(0);
        if (payedOrderDetailFragment == null) {
            return false;
        }
        return payedOrderDetailFragment.shouldRefreshData();
    }

    public void restoreTrigger() {
        // The instanceof check makes this a no-op when page 0 holds the paid detail fragment.
        if (getCurFragment(0) instanceof UnPayOrderDetailFragment) {
            UnPayOrderDetailFragment payedOrderDetailFragment = (UnPayOrderDetailFragment) getCurFragment(0);
            payedOrderDetailFragment.restoreTrigger();
        }
    }

    private final boolean isUnpay;

    public void acBack(int requestCode, int resultCode, Intent data) {
        ((UnPayOrderDetailFragment) getCurFragment(0)).acBack(requestCode, resultCode, data);
    }

    public static String SP_CLICKED_DELIVERY_TAG_KEY = "SP_CLICKED_DELIVERY_TAG_KEY";

    public boolean backPress() {
        UnPayOrderDetailFragment payedOrderDetailFragment = (UnPayOrderDetailFragment) getCurFragment(0);
        return payedOrderDetailFragment.onBackPressed();
    }
}
