/*
 * Hosts a ViewPager of child fragments under a fixed-mode TabLayout whose tabs use a custom view
 * holding a title and a badge. Subclasses supply the titles and fragments; onCreate reads two
 * badge values from the arguments, and initViewAndData wires the adapter and the page listener,
 * then sets up the custom tab views one message-loop turn later. On each page change the listener
 * recolors the titles and then calls the pageSelected hook, which subclasses may override.
 */
package com.eltara.base;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.eltara.courier.R;
import com.eltara.courier.adapter.CommonFragmentPagerAdapter;

public abstract class BaseViewPagerFragment extends TitleBaseFragment {
    protected ViewPager viewPager;
    protected CommonFragmentPagerAdapter mCommonFragmentPagerAdapter;

    /**
     * Title views indexed by tab position; entries stay null until the posted tab setup runs,
     * which is why onPageSelected null-checks each one.
     */
    private TextView[] mTabTextViews;
    private TextView[] mTabTipsTextViews;//显示需要提示新的数字
    private String[] mTabTitles;
    /**
     * Badge count for the first tab; 0 hides it.
     */
    private int mTipsNumber;
    /**
     * When true the second tab shows a badge reading 1.
     */
    private boolean mIsNotificationNew;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both badge values keep their defaults, 0 and false, so no badge shows.
        if (getArguments() != null) {
            mTipsNumber = getArguments().getInt("tipsNumber", 0);
            mIsNotificationNew = getArguments().getBoolean("isNotificationNew", false);
        }
    }

    @Override
    protected void initViewAndData(View rootView) {
        mTabTitles = getTabTitles();
        // Both arrays are sized from the titles, and the posted loop fills them by tab position up
        // to the TabLayout's tab count.
        mTabTextViews = new TextView[mTabTitles.length];
        mTabTipsTextViews = new TextView[mTabTitles.length];

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        mCommonFragmentPagerAdapter = new CommonFragmentPagerAdapter(getChildFragmentManager(), getTabTitles(), getFragmentLists());
        viewPager.setAdapter(mCommonFragmentPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Colors the selected title blue, then greys the title at the mirrored index
                // length - position - 1; with two tabs, selecting 0 greys index 1 and selecting 1
                // greys index 0.
                if (mTabTextViews[position] != null) {
                    mTabTextViews[position].setTextColor(ContextCompat.getColor(mParent, R.color.blue_kuaidi100));
                }
                if (mTabTextViews[mTabTextViews.length - position - 1] != null) {
                    mTabTextViews[mTabTextViews.length - position - 1].setTextColor(ContextCompat.getColor(mParent, R.color.grey_878787));
                }
                // The subclass hook runs after the recoloring.
                pageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Page 0 is current, so the posted loop starts with the first title blue.
        viewPager.setCurrentItem(0);
        final TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.sliding_tabs);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Tab setup is posted so it runs after the TabLayout's pending work; until then
        // onPageSelected finds only null title views.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // setupWithViewPager rebuilds the tabs from the adapter, so the custom views can
                // only be attached after it.
                tabLayout.setupWithViewPager(viewPager);
                for (int i = 0; i < tabLayout.getTabCount(); i++) {
                    TabLayout.Tab tab = tabLayout.getTabAt(i);
                    if (tab != null) {
                        View view = LayoutInflater.from(mParent).inflate(R.layout.custom_tab_layout, null);
                        TextView mTextTitle = (TextView) view.findViewById(R.id.custom_tab_tv_title);
                        mTextTitle.setText(mTabTitles[i]);
                        TextView mTextTipsNumber = (TextView) view.findViewById(R.id.custom_tab_tv_tips_number);
                        // Tab 0 shows mTipsNumber when nonzero (5 shows "5"); tab 1 shows a fixed
                        // 1 when mIsNotificationNew is set; every other tab hides its badge.
                        if (i == 0 && mTipsNumber != 0) {
                            mTextTipsNumber.setVisibility(View.VISIBLE);
                            mTextTipsNumber.setText(String.valueOf(mTipsNumber));
                        } else if (i == 1 && mIsNotificationNew) {
                            mTextTipsNumber.setVisibility(View.VISIBLE);
                            mTextTipsNumber.setText(String.valueOf(1));
                        } else {
                            mTextTipsNumber.setVisibility(View.GONE);
                        }
                        mTabTextViews[i] = mTextTitle;
                        mTabTipsTextViews[i] = mTextTipsNumber;
                        // Only the current page's title is colored here; the others keep the
                        // layout's color until a page change greys them.
                        if (i == viewPager.getCurrentItem()) {
                            mTextTitle.setTextColor(ContextCompat.getColor(mParent, R.color.blue_kuaidi100));
                        }
                        tab.setCustomView(view);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_viewpager;
    }

    public abstract String[] getTabTitles();

    public abstract SparseArray<Fragment> getFragmentLists();

    protected void pageSelected(int pos) {

    }
}
