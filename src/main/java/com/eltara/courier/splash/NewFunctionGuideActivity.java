/*
 * Runs the function guide: a ViewPager2 of FunctionGuideFragment pages built from three parallel
 * arrays, a row of dot indicators, and two buttons that appear only on the last page. onCreate
 * wires the views, adapter, page callback and dots. The page callback keeps the dots and buttons
 * in step with the selected page. Clicking tv_login_get stores a preference flag, opens the home
 * or login screen depending on login state, and finishes this activity. The click handler and
 * onResume both pass through lazily built join points before their real bodies run.
 */
package com.eltara.courier.splash;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.base.BaseAppCompatActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.home.HomeActivity;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.user.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class NewFunctionGuideActivity extends BaseAppCompatActivity {

    /***
     * 底部小圆圈
     */
    LinearLayout layout_cirCles;
    /**
     * One indicator per page; the list index equals the page position, which onPageSelected relies
     * on.
     */
    private List<ImageView> mCircles;

    /**
     * TITLES.length (5) fixes both the page count and the dot count. Index 0 holds empty text, so
     * the first page shows only its image. SUBTITLES and drawableId are indexed by the same
     * position and must keep the same length.
     */
    private static final String[] TITLES = new String[]{"", "赚更多钱", "聚更多客户", "省更多的时间", "升级新版本"};
    private static final String[] SUBTITLES = new String[]{"", "每天超500万客户在线寄快递", "派件客户变成您的永久收件客户", "批量发送派件短信", ""};
    /**
     * Lazily built join point for the tv_login_get click, reused for later clicks.
     */
    private volatile AndroidAopJoinPoint lambda$onCreate$0$$6e1df3b3e3dc73d9277092bf572e6633$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$951354b861b8720052c0a3b4a186024c$$AndroidAOPField;
    private TextView tv_login_get;
    private TextView tv_only_verify_get;
    /**
     * Drawable for each page, matched by index to TITLES and SUBTITLES.
     */
    private final int[] drawableId = {R.drawable.fuc_guide, R.drawable.fuc_guide1, R.drawable.fuc_guide2, R.drawable.fuc_guide3, R.drawable.fuc_guide4};
    TabFragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find);

        layout_cirCles = findViewById(R.id.layout_circles);

        tv_login_get = findViewById(R.id.tv_login_get);
        tv_only_verify_get = findViewById(R.id.tv_only_verify_get);

        // The click is routed through an AOP join point so the click aspect runs
        tv_login_get.setOnClickListener(view -> {
            try {
                // Inside the lambda, this is the activity, so the lock and the join point's target
                // are the activity itself.
                if (lambda$onCreate$0$$6e1df3b3e3dc73d9277092bf572e6633$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$onCreate$0$$6e1df3b3e3dc73d9277092bf572e6633$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_splash_NewFunctionGuideActivity$Invoke255584922d3066f0053ff5c43440e74c",
                                    NewFunctionGuideActivity.class, "lambda$onCreate$0",
                                    "lambda$onCreate$0$$6e1df3b3e3dc73d9277092bf572e6633$$AndroidAOP", true, this);
                            // Uses the click match class rather than the lifecycle one, so click
                            // aspects run around the handler.
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new NewFunctionGuideActivity$Invoke255584922d3066f0053ff5c43440e74c(),
                                    false);
                            lambda$onCreate$0$$6e1df3b3e3dc73d9277092bf572e6633$$AndroidAOPField = point;
                        }
                    }
                }
                // The clicked view is the single argument, matching the parameter name v
                // registered above.
                lambda$onCreate$0$$6e1df3b3e3dc73d9277092bf572e6633$$AndroidAOPField.joinPointExecute(new Object[]{view},
                        null);
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });

        ViewPager2 mViewPager = findViewById(R.id.mViewPager);
        // Keeps two pages on each side of the current one alive beyond the visible page.
        mViewPager.setOffscreenPageLimit(2);
        mAdapter = new TabFragmentPagerAdapter(this);
        mViewPager.setAdapter(mAdapter);

        // The listener is a field initializer, so it is already set by the time onCreate runs.
        mViewPager.registerOnPageChangeCallback(listener);

        //底部小圆圈
        mCircles = new ArrayList<ImageView>();
        // Builds one dot per title. With 5 titles the row gets 5 dots, each with 10 pixels of side
        // margin.
        for (int i = 0; i < TITLES.length; i++) {
            ImageView circle = new ImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 0, 10, 0);
            circle.setLayoutParams(params);
            circle.setImageResource(R.drawable.img_help_unfocus);

            mCircles.add(circle);
            layout_cirCles.addView(circle);
            // Page 0 is shown first, so its dot starts focused and the rest start unfocused.
            if (i == 0) {
                circle.setImageResource(R.drawable.img_help_focus);
            }

        }
        mAdapter.notifyDataSetChanged();
    }

    @AopKeep
    public final void _lambda$onCreate$0$$6e1df3b3e3dc73d9277092bf572e6633$$AndroidAOP(View view) {
        // Stores true under newFunctionShow before leaving the guide.
        SharedPrefsUtil.putValue(this, "newFunctionShow", true);
        // Logged-in users go to HomeActivity and everyone else goes to LoginActivity.
        if (LoginData.getInstance().isLoginIn()) {//用户已经登录
            Intent login = new Intent(this, HomeActivity.class);
            startActivity(login);
        } else {//用户未登录
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        // Finishing removes the guide, so pressing back from the next screen does not return here.
        finish();
    }

    @Override
    protected int getStatusBarColor() {
        // Transparent color handed to the base activity for the status bar.
        return Color.TRANSPARENT;
    }

    @Override
    @AopKeep
    protected void onResume() {
        try {
            if (onResume$$951354b861b8720052c0a3b4a186024c$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$951354b861b8720052c0a3b4a186024c$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_splash_NewFunctionGuideActivity$Invokefe31dabfb5e3b1a9ecd7d98b98a43730",
                                NewFunctionGuideActivity.class, "onResume",
                                "onResume$$951354b861b8720052c0a3b4a186024c$$AndroidAOP", false, this);
                        // Activity lifecycle aspects match here, unlike the fragment, which uses
                        // the fragment lifecycle match class.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new NewFunctionGuideActivity$Invokefe31dabfb5e3b1a9ecd7d98b98a43730(),
                                false);
                        onResume$$951354b861b8720052c0a3b4a186024c$$AndroidAOPField = point;
                    }
                }
            }
            // No arguments, so null goes in. The Invoke class then reaches the final method that
            // calls super.onResume.
            onResume$$951354b861b8720052c0a3b4a186024c$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$951354b861b8720052c0a3b4a186024c$$AndroidAOP() {
        // Real framework onResume, reached only through the join point's Invoke class.
        super.onResume();
    }

    /**
     * Erased cast that rethrows any Throwable unchanged. The return type exists only so callers
     * can write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }


    private final ViewPager2.OnPageChangeCallback listener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < mCircles.size(); i++) {
                mCircles.get(i).setImageResource(R.drawable.img_help_focus);
                if (position != i) {
                    mCircles.get(i).setImageResource(R.drawable.img_help_unfocus);
                }
            }

            // Only the last page, index 4, shows both buttons with the slide-in animation. Other
            // pages use INVISIBLE, so the buttons keep their layout space.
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

    /**
     * Creates a fresh FunctionGuideFragment for each position on demand. Positions run from 0 to
     * TITLES.length minus 1, so every array index stays in range.
     */
    private class TabFragmentPagerAdapter extends FragmentStateAdapter {
        public TabFragmentPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Reads all three arrays with the same position, which is why they must share one
            // length.
            return FunctionGuideFragment.newInstance(TITLES[position], SUBTITLES[position], drawableId[position]);
        }


        @Override
        public int getItemCount() {
            return TITLES.length;
        }
    }

}
