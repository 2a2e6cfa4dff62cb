/*
 * Hosts a tabbed time-slot picker. onCreateView inflates the layout once and binds the annotated
 * views through LW.go. It then builds a TimeZoneAdapter over the ViewPager and links the TabLayout
 * to it. The bottom button reads the adapter's chosen time and posts it over EventBus as a
 * SubmitInfo, while back and close post a CloseInfo instead. When the fragment was opened with the
 * isDarkOrder argument set and the choice is not for today, a confirmation dialog has to accept it
 * before anything is posted.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.platform_dispatch_orders.TimeZoneAdapter;
import com.eltara.martin.mine.view.platform_dispatch_orders.bean.CloseInfo;
import com.eltara.martin.mine.view.platform_dispatch_orders.bean.SubmitInfo;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.MineYesOrNotDialog;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

public class TimeZoneChooseMenuFragment extends Fragment implements View.OnClickListener {
    @FVBId(R.id.menu_time_zone_choose_tab)
    private TabLayout mTabLayout;
    @FVBId(R.id.menu_time_zone_choose_view_pager)
    private ViewPager mViewPager;
    @Click
    @FVBId(R.id.fragment_menu_time_zone_choose_back)
    private RelativeLayout mBack;
    @Click
    @FVBId(R.id.menu_time_zone_choose_close)
    private ImageView mClose;
    @Click
    @FVBId(R.id.menu_time_zone_choose_button_bottom)
    private TextView mButton;

    /**
     * Cached so that later onCreateView calls return the same hierarchy without inflating, binding
     * or building the adapter again.
     */
    private View rootView;
    private TimeZoneAdapter mAdapter;
    /**
     * Stays false unless the arguments carry true; it is read once in initViewPager and used again
     * in onClick.
     */
    private boolean isDarkOrder = false;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null){
            rootView = inflater.inflate(R.layout.fragment_menu_time_zone_choose,container,false);
            // The annotated fields are not assigned anywhere else in this class, so this binding
            // has to run before initViewPager and setTabWidth touch them.
            LW.go(TimeZoneChooseMenuFragment.this,rootView);
            initViewPager();
            setTabWidth(mTabLayout);
        }

        return rootView;
    }

    private void initViewPager() {
        Bundle arguments = getArguments();
        if (arguments != null){
            // Bundle.getBoolean returns false when the key is missing.
            isDarkOrder = arguments.getBoolean("isDarkOrder");
        }
        // The child fragment manager is used because the pages live inside this fragment.
        mAdapter = new TimeZoneAdapter(getChildFragmentManager(),mViewPager,isDarkOrder);
        mViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Posted so it runs after the TabLayout has been laid out. It reaches each tab's private
     * mTextView by reflection; if that field is missing or inaccessible, the exception is printed
     * and the remaining tabs keep their default sizing.
     */
    public static void setTabWidth(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                try {
                    LinearLayout mTabStrip = (LinearLayout) tabLayout.getChildAt(0);
                    for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                        View tabView = mTabStrip.getChildAt(i);

                        Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                        mTextViewField.setAccessible(true);

                        TextView mTextView = (TextView) mTextViewField.get(tabView);

                        tabView.setPadding(0, 0, 0, 0);

                        //Set the width equal to the width of the text.
                        int width = 0;
                        // Before layout the width can still be 0, so the text is measured with an
                        // UNSPECIFIED spec (0, 0) to get its natural width.
                        width = mTextView.getWidth();
                        if (width == 0) {
                            mTextView.measure(0, 0);
                            width = mTextView.getMeasuredWidth();
                        }

                        //Set the margin, the margin here is:
                        // the interval between the text and Tab, plus the distance between two Tabs
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                        params.width = ToolUtil.dp2px(44);
                        // Each tab view is fixed at 44dp, and the margins give each tab text width
                        // plus 34dp of room. At density 2 with 120px text this is (68 + 120 - 88)
                        // / 2 = 50px on each side, so 88 + 100 = 188 = 120 + 68.
                        params.leftMargin = (ToolUtil.dp2px(34)+width- ToolUtil.dp2px(44))/2;
                        params.rightMargin = params.leftMargin;

                        tabView.setLayoutParams(params);

                        tabView.invalidate();
                    }

                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Forwards to the adapter, so onCreateView must already have run; mAdapter is only set there.
     */
    public void timeIsChange(String date){
        mAdapter.timeIsChange(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fragment_menu_time_zone_choose_back:
            case R.id.menu_time_zone_choose_close:
                // Back and close share this branch: they show a reminder toast and post CloseInfo,
                // and this method does not remove the fragment itself.
                Toast.makeText(getActivity(),"请及时提交上门取件时间",Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new CloseInfo());
                break;
            case R.id.menu_time_zone_choose_button_bottom:
                String chooseTime = mAdapter.getChooseTime();
                // A null choice means nothing is selected, so a toast is shown and no event is
                // posted.
                if (chooseTime == null){
                    Toast.makeText(getActivity(),"请选择时间",Toast.LENGTH_SHORT).show();
                    return;
                }
                // Example: a dark order with a slot that is not today goes through the dialog,
                // while a normal order, or a dark order for today, is posted at once.
                if (isDarkOrder && mAdapter.chooseIsNotTodayTime()){
                    showEnsureTimeDialog(chooseTime);
                }else {
                    doChooseTime(chooseTime);
                }

                break;
        }
    }

    private void doChooseTime(String time) {
        SubmitInfo submitInfo = new SubmitInfo();
        submitInfo.time = time;
        EventBus.getDefault().post(submitInfo);
    }

    /**
     * The left button does nothing, so cancelling posts no event; only the right button submits
     * the time.
     */
    private void showEnsureTimeDialog(final String chooseTime) {
        MineYesOrNotDialog ensureTimeDialog = new MineYesOrNotDialog(getActivity());
        ensureTimeDialog.setDialogTitle("您选择的取件时间超出了当天的夜间取件范围,若继续提交夜间取件费将自动退还给客户。");
        ensureTimeDialog.setLeftButtonText("取消");
        ensureTimeDialog.setRightButtonText("继续提交");
        ensureTimeDialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void leftButtonClick() {

            }

            @Override
            public void rightButtonClick() {
                doChooseTime(chooseTime);
            }
        });
        ensureTimeDialog.show();
    }
}
