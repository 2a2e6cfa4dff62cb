/*
 * Shows a swipeable guide of five pages, each built from the entries at the same index in TITLES,
 * SUBTITLES and drawableId, with a row of dot indicators below. The page-change listener moves the
 * focused dot and shows the two bottom buttons, with a slide-in animation, only on the last page.
 * The login button records that the guide has been seen. It then opens the home screen if a user
 * is logged in, or the login screen otherwise, and closes the guide.
 */
package com.eltara.martin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dornemex.mylibrary.data.LoginData;
import com.eltara.base.BaseAppCompatActivity;
import com.eltara.courier.HomeActivity;
import com.eltara.courier.R;
import com.eltara.courier.user.login.LoginActivity;
import com.eltara.util.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.List;

public class NewFunctionGuideActivity extends BaseAppCompatActivity {
    /**
     * TITLES.length sets both the page count and the number of dots, so SUBTITLES and drawableId
     * must have at least as many entries or getItem will go out of bounds.
     */
    private static final String[] TITLES = new String[]{"", "赚更多钱", "聚更多客户", "省更多的时间", "升级新版本"};
    private static final String[] SUBTITLES = new String[]{"",
            "每天超500万客户在线寄快递"
            , "派件客户变成您的永久收件客户"
            , "批量发送派件短信",
            ""};
    private int[] drawableId = {R.drawable.fuc_guide, R.drawable.fuc_guide1, R.drawable.fuc_guide2, R.drawable.fuc_guide3, R.drawable.fuc_guide4};
    TabFragmentPagerAdapter mAdapter;
    private List<ImageView> mCircles;
    LinearLayout layout_cirCles;
    private TextView tv_login_get;
    private TextView tv_only_verify_get;


    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Every dot is first set to focused, and then all but the selected one are switched
            // back to unfocused.
            for (int i = 0; i < mCircles.size(); i++) {
                mCircles.get(i).setImageResource(R.drawable.img_help_focus);
                if (position != i) {
                    mCircles.get(i).setImageResource(R.drawable.img_help_unfocus);
                }
            }
            // With five titles, only page index 4 shows the buttons; leaving it hides them again.
            if (position == TITLES.length - 1) {
                tv_login_get.setVisibility(View.VISIBLE);
                tv_only_verify_get.setVisibility(View.VISIBLE);
                tv_login_get.setAnimation(AnimationUtils.loadAnimation(NewFunctionGuideActivity.this, R.anim.fragment_slide_bottom_enter));
                tv_only_verify_get.setAnimation(AnimationUtils.loadAnimation(NewFunctionGuideActivity.this, R.anim.fragment_slide_bottom_enter));
            } else {
                tv_login_get.setVisibility(View.INVISIBLE);
                tv_only_verify_get.setVisibility(View.INVISIBLE);

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find);
        layout_cirCles = (LinearLayout) findViewById(R.id.layout_circles);
        tv_login_get = (TextView) findViewById(R.id.tv_login_get);
        tv_only_verify_get = (TextView) findViewById(R.id.tv_only_verify_get);
        tv_login_get.setOnClickListener(v -> {
            // Stores a true "newFunctionShow" preference before leaving, marking the guide as
            // seen.
            SharedPrefsUtil.putValue(this, "newFunctionShow", true);
            if (LoginData.getInstance().isLoginIn()) {
                startActivity(new Intent(this, HomeActivity.class));
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
            finish();
        });
        ViewPager mPager = (ViewPager) findViewById(R.id.mViewPager);
        // Keeps up to two pages on each side of the current one alive, which covers most of the
        // five-page guide.
        mPager.setOffscreenPageLimit(2);
        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(listener);
        mCircles = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Gives 10-pixel gaps on both sides of each dot.
            params.setMargins(10, 0, 10, 0);
            imageView.setLayoutParams(params);
            imageView.setImageResource(R.drawable.img_help_unfocus);
            mCircles.add(imageView);
            layout_cirCles.addView(imageView);
            // The pager opens on page 0, so the first dot starts focused; onPageSelected takes
            // over after that.
            if (i == 0) {
                imageView.setImageResource(R.drawable.img_help_focus);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Creates each page on demand from the shared static arrays; FragmentStatePagerAdapter saves
     * the state of pages that leave the offscreen range and removes them.
     */
    private class TabFragmentPagerAdapter extends FragmentStatePagerAdapter {
        private TabFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return FunctionGuideFragment.newInstance(TITLES[position], SUBTITLES[position], drawableId[position]);
        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged discard and rebuild every page instead of
            // reusing the existing fragments.
            return POSITION_NONE;
        }
    }
}
