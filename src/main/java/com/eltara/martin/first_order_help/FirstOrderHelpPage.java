/*
 * Five-page guide activity with the title bar hidden. A ViewPager uses an adapter that builds one
 * FirstOrderHelpFragment per position, passing it a drawable and a tap area. When the area is
 * tapped, the fragment calls toNext(). That method moves to the following page, or on the last
 * page returns RESULT_OK and finishes. Back presses are ignored, so the guide can only be left by
 * tapping through every page.
 */
package com.eltara.martin.first_order_help;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eltara.annotation.FVBId;
import com.eltara.base.TitleFragmentActivity;
import com.eltara.courier.R;

/**
 * 新手指引
 *
 */
public class FirstOrderHelpPage extends TitleFragmentActivity {

    /**
     * Must match the number of cases handled in getItem; positions beyond those cases get the
     * default picture.
     */
    private static final int COUNT_HELP_PIC = 5;

    private FirstOrderHelpAdapter mAdpater;

    @FVBId(R.id.page_first_order_help_viewpager)
    private ViewPager mViewPager;

    @Override
    protected int getContentLayoutId() {
        return R.layout.page_first_order_help;
    }

    @Override
    protected void onClickNotBack(View v) {

    }

    @Override
    protected String getTitleText() {
        return "新手指引";
    }

    @Override
    protected void childCreateThing() {

        hideTitle();
        initViewPage();
    }

    private void initViewPage() {

        mAdpater = new FirstOrderHelpAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdpater);
    }


    /**
     * Example: on the last page the current item is 4, so 4 + 1 = 5 equals getCount() of 5, and
     * the page returns RESULT_OK and finishes. On earlier pages the pager moves one page forward.
     */
    public void toNext() {

        int currentItem = mViewPager.getCurrentItem() + 1;

        if (currentItem == mViewPager.getAdapter().getCount()) {
            //已是最后一页
            setResult(RESULT_OK);
            finish();
        } else {

            mViewPager.setCurrentItem(currentItem);
        }
    }

    /**
     * Left empty so the back key cannot close the guide.
     */
    @Override
    public void onBackPressed() {

        //屏蔽返回键
    }

    private class FirstOrderHelpAdapter extends FragmentPagerAdapter {

        private FirstOrderHelpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            FirstOrderHelpFragment firstOrderHelpFragment = new FirstOrderHelpFragment();

            Bundle bundle = new Bundle();

            int picResourceId;
            String ivClickArea;

            switch (position) {

                case 0:
                    picResourceId = R.drawable.first_order_help1;
                    // Format is "xStart,xEnd,yStart,yEnd" as fractions of the view's width and
                    // height. Here the tap area is the middle 40% of the width (0.3 to 0.7) and a
                    // band from 61% to 71% of the height.
                    ivClickArea = "0.3,0.7,0.61,0.71";
                    break;
                case 1:
                    picResourceId = R.drawable.first_order_help2;
                    ivClickArea = "0.3,0.7,0.605,0.705";
                    break;
                case 2:
                    picResourceId = R.drawable.first_order_help3;
                    ivClickArea = "0.3,0.7,0.725,0.825";
                    break;
                case 3:
                    picResourceId = R.drawable.first_order_help4;
                    ivClickArea = "0.3,0.7,0.8,0.9";
                    break;
                case 4:
                    picResourceId = R.drawable.first_order_help5;
                    ivClickArea = "0.3,0.7,0.545,0.645";
                    break;
                // The bounds "0,0,0,0" fail the hit test everywhere, because no x satisfies x >= 0
                // and x < 0, so this fallback page can never advance.
                default:
                    picResourceId = R.drawable.launcher;
                    ivClickArea = "0,0,0,0";
                    break;
            }


            bundle.putInt(FirstOrderHelpFragment.KEY_PIC_RESOURCE_ID, picResourceId);
            bundle.putString(FirstOrderHelpFragment.KEY_IV_CLICK_AREA, ivClickArea);

            firstOrderHelpFragment.setArguments(bundle);
            return firstOrderHelpFragment;
        }

        @Override
        public int getCount() {
            return COUNT_HELP_PIC;
        }
    }

}
