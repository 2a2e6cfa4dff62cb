/*
 * Pager for pickup lists whose tabs can gain or lose a stamp tab at run time. The current title
 * array decides the tab count, titles and which fragment each position creates. showStampTab and
 * hideStampTab swap the array and notify the pager, and getItemId plus getItemPosition keep each
 * tab's fragment tied to its tab rather than to its position.
 */
package com.eltara.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.eltara.courier.mainlist.AlreadyBindStampFragment;
import com.eltara.courier.mainlist.DeliveryBaseFragment;
import com.eltara.courier.mainlist.HasExpressNumberFragment;
import com.eltara.courier.mainlist.NoExpressNumberFragment;

import timber.log.Timber;

public class ReceiveFragmentAdapter extends FragmentPagerAdapter {
    private static final String FRAGMENT_TITLE_WAIT_GET = "待取件";
    private static final String FRAGMENT_TITLE_ALREADY_BIND = "已贴票";
    public static final String FRAGMENT_TITLE_ALREADY_GET = "已取件";
    // 定义Tab对应的标题
    private final String[] TITLES_WITH_STAMP = {FRAGMENT_TITLE_WAIT_GET, FRAGMENT_TITLE_ALREADY_BIND, FRAGMENT_TITLE_ALREADY_GET};
    private final String[] TITLES_NO_STAMP = {FRAGMENT_TITLE_WAIT_GET, FRAGMENT_TITLE_ALREADY_GET};

    /**
     * Static, so it is shared by every instance; each new adapter resets it to the two-tab list.
     */
    public static String[] tabTitles;
    private FragmentManager fm;
    private int viewPagerId;


    public ReceiveFragmentAdapter(FragmentManager fm, int viewPagerId) {
        super(fm);
        this.fm = fm;
        this.viewPagerId = viewPagerId;
        tabTitles = TITLES_NO_STAMP;
    }

    @Override
    public Fragment getItem(int position) {
        DeliveryBaseFragment fragment = null;
        String fragmentTitle = tabTitles[position];
        switch (fragmentTitle) {
            case FRAGMENT_TITLE_ALREADY_BIND:
                fragment = new AlreadyBindStampFragment();
                break;
            case FRAGMENT_TITLE_WAIT_GET:
                fragment = new NoExpressNumberFragment();
                break;
            case FRAGMENT_TITLE_ALREADY_GET:
                fragment = new HasExpressNumberFragment();
                break;
        }
        Bundle dataBundle = new Bundle();
        if (fragment != null)
            fragment.setArguments(dataBundle);

        return fragment;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }

    public void showStampTab() {
        Timber.d("显示邮码栏");
        tabTitles = TITLES_WITH_STAMP;
        notifyDataSetChanged();
    }

    public void hideStampTab() {
        Timber.d("隐藏邮码栏");
        tabTitles = TITLES_NO_STAMP;
        notifyDataSetChanged();
    }


    public DeliveryBaseFragment getFragmentByPosition(int position) {
        // Builds the tag from getItemId, not the raw position, to match how the pager tagged the
        // fragment; returns null if that page has not been created.
        Fragment fragment = fm.findFragmentByTag("android:switcher:" + viewPagerId + ":" + getItemId(position));
        if (fragment instanceof DeliveryBaseFragment) {
            return (DeliveryBaseFragment) fragment;
        } else {
            return null;
        }
    }

    /**
     * Gives each tab a fixed id, so FragmentPagerAdapter's fragment tag follows the tab: with the
     * stamp tab shown the already-picked tab sits at position 2 yet keeps id 1, the id it has at
     * position 1 without the stamp tab.
     */
    @Override
    public long getItemId(int position) {
        switch (tabTitles[position]) {
            case FRAGMENT_TITLE_ALREADY_BIND:
                return 2;
            case FRAGMENT_TITLE_WAIT_GET:
                return 0;
            case FRAGMENT_TITLE_ALREADY_GET:
                return 1;
            default:
                return -1;
        }
    }

    public boolean stampShowing() {
        for (String title : tabTitles) {
            if (title.equals(FRAGMENT_TITLE_ALREADY_BIND)) {
                return true;
            }
        }
        return false;
    }

@Override
public int getItemPosition(Object object) {
    // POSITION_NONE makes the pager rebind every page after notifyDataSetChanged, so a tab list
    // change takes effect.
    return POSITION_NONE;
}

}
