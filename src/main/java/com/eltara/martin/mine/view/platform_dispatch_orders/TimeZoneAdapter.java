/*
 * Feeds a ViewPager three day pages, today, tomorrow and the day after, each a new
 * TimeZoneFragment whose arguments carry the day label and the dark-order flag. Because
 * FragmentPagerAdapter keeps created pages in the FragmentManager, the query methods find live
 * pages by rebuilding their tags, then pass a chosen time to them or read back which one holds a
 * choice. fm and viewPager must be the manager given to super and the pager using this adapter, or
 * the lookups find nothing.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

public class TimeZoneAdapter extends FragmentPagerAdapter {

    public static final String KEY_DATE = "date";
    public static final String KEY_IS_DARK_ORDER = "isDarkOrder";
    public  static final String DATE_TODAY="今天";
    public  static final String DATE_TOMORROW="明天";
    public static final String DATE_THE_DAY_AFTER_TOMORROW ="后天";
    /**
     * Array order fixes the page positions, titles and count.
     */
    private static final String[] DATES={DATE_TODAY,DATE_TOMORROW, DATE_THE_DAY_AFTER_TOMORROW};
    private final boolean isDarkOrder;
    private FragmentManager fm;
    private ViewPager viewPager;


    public TimeZoneAdapter(FragmentManager fm, ViewPager mViewPager, boolean isDarkOrder) {
        super(fm);
        this.fm=fm;
        this.isDarkOrder = isDarkOrder;
        viewPager =mViewPager;
    }

    @Override
    public Fragment getItem(int position) {
        TimeZoneFragment timeZoneFragment = new TimeZoneFragment();
        Bundle bundle=new Bundle();
        // position must lie in 0 to 2; anything else throws ArrayIndexOutOfBoundsException.
        bundle.putString(KEY_DATE,DATES[position]);
        bundle.putBoolean(KEY_IS_DARK_ORDER,isDarkOrder);
        timeZoneFragment.setArguments(bundle);

        return timeZoneFragment;
    }

    @Override
    public int getCount() {
        return DATES.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {



        return DATES[position];
    }

    public void timeIsChange(String chooseTime) {

        for (int i = 0; i < getCount(); i++) {
            // Pages not created yet have no fragment and are skipped, so they miss this time.
            Fragment fragment = fm.findFragmentByTag(makeFragmentName(viewPager.getId(), i));
            if (fragment!=null&&fragment instanceof TimeZoneFragment){
                ((TimeZoneFragment) fragment).timeIsChange(chooseTime);
            }
        }

    }


    /**
     * Matches the tag FragmentPagerAdapter gives a page by default, where the item id is its
     * position; for example, pager id 7 and page 1 give android:switcher:7:1.
     */
    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    /**
     * Returns the time of the first chosen page in position order, or null when no created page
     * reports a choice.
     */
    public String getChooseTime() {
        for (int i = 0; i < getCount(); i++) {
            Fragment fragment = fm.findFragmentByTag(makeFragmentName(viewPager.getId(), i));
            if (fragment instanceof TimeZoneFragment){
                if (((TimeZoneFragment) fragment).isChoose()) {
                    return ((TimeZoneFragment) fragment).getChooseTime();
                }

            }
        }

        return null;
    }

    public boolean chooseIsNotTodayTime() {
        for (int i = 0; i < getCount(); i++) {
            Fragment fragment = fm.findFragmentByTag(makeFragmentName(viewPager.getId(), i));
            if (fragment instanceof TimeZoneFragment){
                if (((TimeZoneFragment) fragment).isChoose()) {
                    // A choice on any page but today's returns true; no choice at all falls
                    // through to false.
                    return !((TimeZoneFragment) fragment).getDate().equals(DATE_TODAY);
                }

            }
        }

        return false;
    }
}
