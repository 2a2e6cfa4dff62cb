/*
 * Two-tab pager for one shipment: an order-detail page and a logistics-state page, each created
 * with the shipment id under the "expid" argument key. The constructor flag picks the unpaid or
 * paid detail fragment. Later calls reach the live detail fragment by looking it up in the
 * FragmentManager under the tag FragmentPagerAdapter gives each page.
 */
package com.eltara.adapter;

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

    private static final String ORDER_DETAIL = "订单详情";
    private static final String TRANS_STATE = "物流状态";
    // 定义Tab对应的标题
    private final String[] TITLES = {ORDER_DETAIL, TRANS_STATE};
    private FragmentManager fm;
    private String expid, mExpid;
    private int viewPagerId;
    private boolean isUnpay;
    public static String SP_CLICKED_DELIVERY_TAG_KEY = "SP_CLICKED_DELIVERY_TAG_KEY";

    public DetailPayedAdapter(FragmentManager fm, String expid, int viewPagerId) {
        this(fm, expid, viewPagerId, false);
    }

    /**
     * @param isUnpay 待支付订单 or 待发货订单
     */
    public DetailPayedAdapter(FragmentManager fm, String expid, int viewPagerId, boolean isUnpay) {
        super(fm);
        this.fm = fm;
        this.expid = expid;
        this.viewPagerId = viewPagerId;
        this.isUnpay = isUnpay;
    }

    @Override
    public Fragment getItem(int position) {
        ToggleLog.d("getitem", "get item position=" + position);
        Fragment fragment;
        // Switching on the title ties each position to its page: position 0 is the detail page and
        // position 1 the logistics page.
        switch (TITLES[position]) {
            case ORDER_DETAIL:
                if (isUnpay) {
                    fragment = new UnPayOrderDetailFragment();
                } else {
                    fragment = new PayedOrderDetailFragmentNew();
                }
                Bundle bundle = new Bundle();
                bundle.putString("expid", expid);
                fragment.setArguments(bundle);
                return fragment;
            case TRANS_STATE:
                fragment = new FlowStateFragment();
                bundle = new Bundle();
                bundle.putString("expid", expid);
                fragment.setArguments(bundle);
                return fragment;

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }


    /**
     * 返回当前指定位置的fragment
     */
    public Fragment getCurFragment(int position) {
        // FragmentPagerAdapter tags its fragments "android:switcher:" plus pager id and item id,
        // and the item id here is the default, the position; for pager id 42 and position 1 the
        // tag is "android:switcher:42:1". Returns null until that page has been instantiated.
        return fm.findFragmentByTag("android:switcher:" + viewPagerId + ":" + position);
    }

    public boolean shouldRefreshData() {
        UnPayOrderDetailFragment selectNotRobFragment = (UnPayOrderDetailFragment) getCurFragment(0);
        // Returns false while the detail page does not exist yet.
        if (selectNotRobFragment == null) {
            return false;
        }
        return selectNotRobFragment.shouldRefreshData();
    }

    /**
     * These calls assume page 0 already exists and is an UnPayOrderDetailFragment, which getItem
     * creates only when isUnpay is true.
     */
    public void restoreTrigger() {
        ((UnPayOrderDetailFragment) getCurFragment(0)).restoreTrigger();
    }

    public void acBack(int requestCode, int resultCode, Intent data) {
        ((UnPayOrderDetailFragment) getCurFragment(0)).acBack(requestCode, resultCode, data);
    }

    public boolean backPress() {
        UnPayOrderDetailFragment selectNotRobFragment = ((UnPayOrderDetailFragment) getCurFragment(0));
        return selectNotRobFragment.onBackPressed();
    }
}
