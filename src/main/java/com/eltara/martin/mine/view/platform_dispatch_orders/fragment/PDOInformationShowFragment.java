/*
 * A fragment that shows a courier's dispatch statistics, with today/yesterday tabs, monthly rates
 * and counts, and a tap area that closes it. Its content is built lazily, 300 ms after the first
 * resume. That setup finds the container views, inflates the content layout into the scroll view,
 * sizes the tap area, removes the placeholder, and then fetches the data once. The result is
 * cached in mPDOInformation so the tabs can swap the day figures without another request. Loading
 * is shown with an inline progress bar rather than a dialog.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.fragment;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.BaseFragment;
import com.eltara.base.TitleAndUrlWebView;
import com.eltara.courier.R;
import com.eltara.martin.mine.view.platform_dispatch_orders.bean.PDOInformation;
import com.eltara.util.ToggleLog;

/**
 * 快递员 :
 * 平台派单信息显示界面
 */
public class PDOInformationShowFragment extends BaseFragment {

    private PDOInformation mPDOInformation;
    /**
     * Bound to the thread that constructs the fragment; it is used only for the delayed first-time
     * setup.
     */
    private Handler handler = new Handler();

    @Override
    protected int getPageResourceId() {
        return R.layout.fragment_information_show;
    }

    @Override
    protected void childCreateThing() {

    }

    private ScrollView mBack;
    private View clickPart;//点它，取消掉本 Fragment
    private View mLoadingBeforeAddPage;
    //===========滑动布局部分
    @FVBId(R.id.fragment_pdo_information_show_loading)
    private ProgressBar mLoading;
    @FVBId(R.id.fragment_pdo_information_show_information_part)
    private ConstraintLayout mInformationPart;//点他，没有任何作用

    @FVBId(R.id.fragment_pdo_information_show_text_today)
    @Click
    private TextView mTextToday;
    @FVBId(R.id.fragment_pdo_information_show_text_yesterday)
    @Click
    private TextView mTextYesterday;

    @FVBId(R.id.fragment_pdo_information_show_information_percent_complete)
    private TextView mPercentComplete;//按时完成率
    @FVBId(R.id.fragment_pdo_information_show_information_percent_contact_in_time)
    private TextView mPercentContactInTime;//按时联系率
    @FVBId(R.id.fragment_pdo_information_show_information_percent_get_in_time)
    private TextView mPercentGetInTime;//按时取货率
    @FVBId(R.id.fragment_pdo_information_show_information_complain_count)
    private TextView mComplainCount;//被投诉次数

    @FVBId(R.id.fragment_pdo_information_show_push_count)
    private TextView mPushCount;//推送订单数量
    @FVBId(R.id.fragment_pdo_information_show_information_already_get_count)
    private TextView mAlreadyGetCount;//已取订单

    @FVBId(R.id.fragment_pdo_information_show_information_get_money)
    private TextView mGetMoney;//已获得

    @FVBId(R.id.fragment_pdo_information_show_line_information_reject_count)
    private TextView mRejectCount;//拒单量
    @FVBId(R.id.fragment_pdo_information_show_line_information_cancel_count)
    private TextView mCancelCount;//取消量
    @FVBId(R.id.fragment_pdo_information_show_line_information_out_of_time_count)
    private TextView mOutOfTimeCount;//超时量

    @FVBId(R.id.fragment_pdo_information_show_text_tell)
    @Click
    private TextView mTell;

    @Override
    protected boolean autoReflect() {
        return false;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.fragment_pdo_information_show_text_today:
                mTextToday.setSelected(true);
                mTextYesterday.setSelected(false);
                setTodayInfo();
                break;
            case R.id.fragment_pdo_information_show_text_yesterday:
                mTextToday.setSelected(false);
                mTextYesterday.setSelected(true);
                setYesterdayInfo();
                break;
            case R.id.fragment_pdo_information_show_text_tell:
                TitleAndUrlWebView.open(getActivity(), "http://m.courier-portal.example/order/app/rule_target.html");
                break;
            // This case is reachable only after the delayed setup registers this fragment as the
            // tap area's listener.
            case R.id.fragment_pdo_information_show_click_part:
                isClick();
                break;
        }

    }

    /**
     * Removes this fragment through its manager; when the fragment is detached the manager is null
     * and the tap does nothing.
     */
    private void isClick() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.beginTransaction()
                    .remove(this)
                    .commit();
        }
    }

    /**
     * Set inside the delayed runnable rather than when posting. A pause before the runnable runs
     * therefore lets the next resume schedule it again.
     */
    private boolean init;
    @Override
    public void onResume() {
        super.onResume();

        if (!init) {

            // Setup waits 300 ms after the first resume, and onPause cancels it if it is still
            // pending.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    init = true;
                    mBack = rootView.findViewById(R.id.fragment_pdo_information_show_back);
                    clickPart = rootView.findViewById(R.id.fragment_pdo_information_show_click_part);
                    mLoadingBeforeAddPage = rootView.findViewById(R.id.fragment_pdo_information_show_loading_before_add_page);

                    // The content views exist only after this inflate, so the annotated fields are
                    // used only from here on.
                    View.inflate(getActivity(), R.layout.content_pdo_information, mBack);
                    LW.go(PDOInformationShowFragment.this, rootView);
                    // The tap area's height depends on the freshly inflated panel, so sizing is
                    // hooked up only after the inflate.
                    adjustClickPartHeight();

                    mBack.setBackgroundColor(getResources().getColor(R.color.defense));
                    // Registers the tap area so that its clicks reach onClick's close case.
                    clickPart.setOnClickListener(PDOInformationShowFragment.this);
                    // The placeholder is removed only when the root can hold children; otherwise
                    // it stays in place.
                    if (rootView instanceof ViewGroup) {
                        ViewGroup rootViewGroup = (ViewGroup) rootView;
                        rootViewGroup.removeView(mLoadingBeforeAddPage);
                    }
                    getData();
                }
            }, 300);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears every pending message, including the setup runnable.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The listener is never removed, so the height is recomputed on every layout pass of the info
     * panel.
     */
    private void adjustClickPartHeight() {
        mInformationPart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getHeightAndSet();
            }
        });
    }

    /**
     * Gives the tap area whatever height the scroll view has beyond the info panel. For example, a
     * 1200 px scroll view with an 800 px panel yields a visible 400 px tap area. A panel of 1200
     * px or more leaves the tap area unchanged and only logs the value.
     */
    private void getHeightAndSet() {
        int informationPartHeight = mInformationPart.getMeasuredHeight();
        int backHeight = mBack.getMeasuredHeight();
        int clickPartHeight = backHeight - informationPartHeight;
        if (clickPartHeight > 0) {
            clickPart.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams layoutParams = clickPart.getLayoutParams();
            layoutParams.height = clickPartHeight;
            clickPart.setLayoutParams(layoutParams);
        } else {
            ToggleLog.d("adjustClickPartHeight", "height=" + clickPartHeight);
        }
    }

    private void getData() {
        progressShow("正在获取数据...");
        CourierHelperApi.getPDOInformation(new CourierHelperApi.GetPDOInformationCallBack() {
            @Override
            public void getPDOInformationSuc(PDOInformation pdoInformation) {
                progressHide();
                mPDOInformation = pdoInformation;
                // Starts on the today tab. The month figures are set once here and do not change
                // with the tab.
                mTextToday.setSelected(true);
                setTodayInfo();
                setMonthInfo(pdoInformation.monthInfo);
            }

            @Override
            public void getPDOInformationFail(String tip) {
                progressHide();
                showToast("获取数据失败，" +tip);
            }
        });
    }

    private void setMonthInfo(PDOInformation.MonthInfo monthInfo) {
        mPercentContactInTime.setText(monthInfo.percentContactInTime);
        mPercentGetInTime.setText(monthInfo.percentGetOrderInTime);
        mPercentComplete.setText(monthInfo.percentComplete);
        mComplainCount.setText(monthInfo.complainCount);
    }

    /**
     * Before data arrives, tab clicks only change the selection, because both setters skip a null
     * cache.
     */
    private void setTodayInfo() {
        if (mPDOInformation != null){
            setDayInfo(mPDOInformation.todayInfo);
        }
    }
    private void setYesterdayInfo() {
        if (mPDOInformation != null){
            setDayInfo(mPDOInformation.yesterdayInfo);
        }
    }
    public void setDayInfo(PDOInformation.DayInfo dayInfo) {
        mPushCount.setText(dayInfo.pushOrderCount);
        mAlreadyGetCount.setText(dayInfo.getOrderCount);//already get order
        mGetMoney.setText(dayInfo.getMoney);
        mRejectCount.setText(dayInfo.rejectCount);
        mCancelCount.setText(dayInfo.cancelCount);
        mOutOfTimeCount.setText(dayInfo.getOrderOutOfTimeCount);
    }

    /**
     * Shows the inline progress bar instead of a dialog, and the message is ignored.
     */
    @Override
    public void progressShow(String msg) {
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void progressHide() {
        mLoading.setVisibility(View.GONE);
    }
}
