/*
 * Shows a courier's dispatch-order statistics: figures for today or yesterday (pushed, taken,
 * money, rejected, cancelled and overdue orders) plus monthly percentages and a complaint count.
 * Each of onResume, onClick, onHiddenChanged and setUserVisibleHint builds its join point on first
 * call and runs it; the join point reaches the real body through the matching Invoke class, which
 * calls the $$AndroidAOP method. The onResume body posts a delayed setup that inflates the
 * content, sizes the tappable area, drops the placeholder and then calls getData. The callback of
 * getData stores the PDOInformation that the today and yesterday tabs later redisplay, and the
 * annotated view fields are first used inside that delayed setup.
 */
package com.eltara.courier.mine.view.platform_dispatch_orders.fragment;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.Conversions;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.BaseFragment;
import com.eltara.courier.R;
import com.eltara.courier.mine.view.platform_dispatch_orders.bean.PDOInformation;
import com.eltara.courier.web.TitleAndUrlWebView;
import com.eltara.util.ToggleLog;
import com.qmuiteam.qmui.widget.QMUILoadingView;

public class PDOInformationShowFragment extends BaseFragment {


    /**
     * Created with the no-argument constructor, so posted work runs on the looper of the thread
     * that built the fragment. onPause clears it, which cancels a setup that has not run yet.
     */
    private final Handler handler = new Handler();
    /**
     * Null until the delayed setup finds it. Tapping it removes the fragment, and getHeightAndSet
     * stretches it over the space left below the content.
     */
    View clickPart = null;
    /**
     * Scroll view that receives the inflated content layout; its measured height is the total
     * space that getHeightAndSet divides.
     */
    ScrollView mBack;
    /**
     * Placeholder found during the delayed setup and then removed from rootView once the content
     * has been inflated.
     */
    View mLoadingBeforeAddPage;

    /**
     * Set when the delayed content setup runs, so it runs once per instance.
     */
    private boolean init;

    /**
     * 获取的订单数
     */
    @FVBId(R.id.fragment_pdo_information_show_information_already_get_count)
    private TextView mAlreadyGetCount;
    /**
     * 获取的金额
     */
    @FVBId(R.id.fragment_pdo_information_show_information_get_money)
    private TextView mGetMoney;
    /**
     * 加载
     */
    @FVBId(R.id.fragment_pdo_information_show_loading)
    private QMUILoadingView mLoading;
    /**
     * 投诉单数
     */
    @FVBId(R.id.fragment_pdo_information_show_information_complain_count)
    private TextView mComplainCount;
    /**
     * Tapping it opens the rules page in a titled web view.
     */
    @FVBId(R.id.fragment_pdo_information_show_text_tell)
    @Click
    private TextView mTell;
    /**
     * 百分之多少时效内接单
     */
    @FVBId(R.id.fragment_pdo_information_show_information_percent_get_in_time)
    private TextView mPercentGetInTime;
    /**
     * 百分之多少时效内联系
     */
    @FVBId(R.id.fragment_pdo_information_show_information_percent_contact_in_time)
    private TextView mPercentContactInTime;
    /**
     * 百分之多少的网点完成率
     */
    @FVBId(R.id.fragment_pdo_information_show_information_percent_complete)
    private TextView mPercentComplete;
    /**
     * Its selected state marks today as the day being shown; getData selects it when the data
     * first arrives.
     */
    @FVBId(R.id.fragment_pdo_information_show_text_today)
    @Click
    private TextView mTextToday;
    @FVBId(R.id.fragment_pdo_information_show_text_yesterday)
    @Click
    private TextView mTextYesterday;
    /**
     * Its measured height is taken as the content height and subtracted from the height of mBack.
     */
    @FVBId(R.id.fragment_pdo_information_show_information_part)
    private ConstraintLayout mInformationPart;
    @FVBId(R.id.fragment_pdo_information_show_line_information_out_of_time_count)
    private TextView mOutOfTimeCount;
    @FVBId(R.id.fragment_pdo_information_show_line_information_cancel_count)
    private TextView mCancelCount;
    @FVBId(R.id.fragment_pdo_information_show_push_count)
    private TextView mPushCount;
    @FVBId(R.id.fragment_pdo_information_show_line_information_reject_count)
    private TextView mRejectCount;
    /**
     * The last successful result, kept so that tab taps can switch days without fetching again. It
     * stays null until getData succeeds, so earlier taps change nothing.
     */
    private PDOInformation mPDOInformation;

    // AOP 织入的连接点，首次调用时创建
    private volatile AndroidAopJoinPoint onClick$$c03f88489f90edfd578f369e6bce8f55$$AndroidAOPField;
    /**
     * Each field is volatile, so the unlocked null check in its method sees a join point only
     * after it has been fully configured inside the synchronized block.
     */
    private volatile AndroidAopJoinPoint onHiddenChanged$$1564dfc168e633957f3438a5a5fecc3f$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$6639280cd3578f5ab4e8ff266e8fa42a$$AndroidAOPField;
    private volatile AndroidAopJoinPoint setUserVisibleHint$$1564dfc168e633957f3438a5a5fecc3f$$AndroidAOPField;

    /**
     * Removes this fragment from its manager. If getFragmentManager returns null, for example
     * after the fragment is detached, nothing happens.
     */
    private void isClick() {
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            // 在父组件中移除自己
            @SuppressWarnings("deprecation")
            FragmentTransaction transaction = manager.beginTransaction();
            // commit schedules the removal rather than running it inline, so code after this call
            // still sees the fragment attached.
            transaction.remove(PDOInformationShowFragment.this).commit();
        }
    }

    /**
     * No extra creation work is needed; all view setup is deferred to the delayed runnable posted
     * from onResume.
     */
    @Override
    protected void childCreateThing() {

    }

    @Override
    protected boolean autoReflect() {
        return false;
    }

    @Override
    protected int getPageResourceId() {
        return R.layout.fragment_information_show;
    }

    @Override
    @AopKeep
    public void onResume() {
        try {
            // The null check runs first without the lock, and the lock is taken only when the
            // field is empty. Checking again inside the lock means two racing callers still build
            // just one join point.
            if (onResume$$6639280cd3578f5ab4e8ff266e8fa42a$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$6639280cd3578f5ab4e8ff266e8fa42a$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_platform_dispatch_orders_fragment_PDOInformationShowFragment$Invokec9021cd763e996c6222132a3ee374a2f",
                                PDOInformationShowFragment.class, "onResume",
                                "onResume$$6639280cd3578f5ab4e8ff266e8fa42a$$AndroidAOP", false, this);
                        // The join point is tied to the lifecycle matcher named here, the same one
                        // used for onHiddenChanged and setUserVisibleHint.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        // The join point reaches the body through this Invoke object rather than
                        // by looking the method up by name.
                        point.setInvokeMethod(new PDOInformationShowFragment$Invokec9021cd763e996c6222132a3ee374a2f(),
                                false);
                        onResume$$6639280cd3578f5ab4e8ff266e8fa42a$$AndroidAOPField = point;
                    }
                }
            }
            // onResume takes no arguments, so no argument array is passed.
            onResume$$6639280cd3578f5ab4e8ff266e8fa42a$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable throwable) {
            // Whatever the body or an aspect threw is rethrown unchanged; writing throw in front
            // of the call tells the compiler this path ends.
            throw rethrow(throwable);
        }
    }

    @AopKeep
    public final void onResume$$6639280cd3578f5ab4e8ff266e8fa42a$$AndroidAOP() {
        // The base lifecycle runs before the setup is scheduled.
        super.onResume();
        // init stays false until the posted runnable actually runs. For example, if the fragment
        // resumes at 0 ms and pauses at 300 ms, onPause drops the pending post, nothing is set up,
        // and the next resume posts a fresh 666 ms delay.
        if (!init) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Set at the start of the run, so every later resume skips the post for this
                    // instance.
                    init = true;
                    mBack = rootView.findViewById(R.id.fragment_pdo_information_show_back);
                    clickPart = rootView.findViewById(R.id.fragment_pdo_information_show_click_part);
                    mLoadingBeforeAddPage = rootView.findViewById(R.id.fragment_pdo_information_show_loading_before_add_page);
                    // 添加内容
                    View.inflate(requireActivity(), R.layout.content_pdo_information, mBack);
                    // 注解
                    LW.go(PDOInformationShowFragment.this, rootView);
                    // 使点击部分填满内容下方的剩余高度
                    adjustClickPartHeight();
                    // 设置背景色
                    mBack.setBackgroundColor(getResources().getColor(R.color.defense));
                    // 设置点击事件
                    clickPart.setOnClickListener(PDOInformationShowFragment.this);
                    // 移除加载界面
                    if (rootView instanceof ViewGroup) {
                        ((ViewGroup) rootView).removeView(mLoadingBeforeAddPage);
                    }
                    // Called last, because its callback writes into the inflated text views and
                    // into mLoading.
                    getData();
                }
            }, 666);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Passing null removes every pending callback and message on this handler, including a
        // delayed setup that has not yet run.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The global layout listener fires after each layout pass of the tree, so the height of the
     * click part is recomputed whenever the layout changes. The listener is not removed
     * afterwards.
     */
    final void adjustClickPartHeight() {
        mInformationPart.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getHeightAndSet();
            }
        });
    }

    /**
     * 如果点击部分底下还有空余空间，将点击部分的高度置位剩余空间的大小
     */
    private void getHeightAndSet() {
        // Worked example: if mBack measures 1800 px and the content 1200 px, the click part
        // becomes visible at 600 px. If the content measures 1900 px, the difference is -100,
        // which is logged, and the click part keeps its visibility and height.
        int contentHeight = mInformationPart.getMeasuredHeight();
        int allHeight = mBack.getMeasuredHeight();
        int clickPartHeight = allHeight - contentHeight;
        // A difference of zero or less leaves the visibility and layout params of the click part
        // untouched.
        if (clickPartHeight > 0) {
            clickPart.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams params = clickPart.getLayoutParams();
            params.height = clickPartHeight;
            clickPart.setLayoutParams(params);
        } else {
            ToggleLog.d("adjustClickPartHeight", "height=" + clickPartHeight);
        }
    }


    /**
     * 获取数据
     */
    final void getData() {
        // The tip text passed here is not shown; progressShow only makes mLoading visible.
        progressShow("正在获取数据...");
        CourierHelperApi.getPDOInformation(new CourierHelperApi.GetPDOInformationCallBack() {
            @Override
            public void getPDOInformationSuc(PDOInformation pdoInformation) {
                progressHide();
                // The result is stored so that the today and yesterday tabs can redisplay it later
                // without another request.
                mPDOInformation = pdoInformation;
                // Today is the default view once data arrives, and the monthly figures are filled
                // from the same result.
                mTextToday.setSelected(true);
                setTodayInfo();
                setMonthInfo(pdoInformation.monthInfo);
            }

            @Override
            public void getPDOInformationFail(String reason) {
                progressHide();
                // mPDOInformation is not changed on failure, so any figures already on screen stay
                // as they were.
                showToast("获取数据失败，" + reason);
            }
        });
    }

    private void setMonthInfo(PDOInformation.MonthInfo monthInfo) {
        // A null monthInfo leaves all four monthly views showing their previous text.
        if (monthInfo != null) {
            // 百分之多少订单时效内联系
            mPercentContactInTime.setText(monthInfo.percentContactInTime);
            // 百分之多少订单时效内接
            mPercentGetInTime.setText(monthInfo.percentGetOrderInTime);
            // 百分之多少完成率
            mPercentComplete.setText(monthInfo.percentComplete);
            // 投诉单
            mComplainCount.setText(monthInfo.complainCount);
        }
    }


    private void setTodayInfo() {
        // Before the first successful fetch this does nothing.
        if (mPDOInformation != null) {
            setDayInfo(mPDOInformation.todayInfo);
        }
    }

    private void setYesterdayInfo() {
        // Before the first successful fetch this does nothing, even though the yesterday tab was
        // already marked selected.
        if (mPDOInformation != null) {
            setDayInfo(mPDOInformation.yesterdayInfo);
        }
    }

    public void setDayInfo(PDOInformation.DayInfo dayInfo) {
        // A null dayInfo leaves all six views unchanged. For example, switching to yesterday when
        // yesterdayInfo is null keeps today's numbers on screen while the yesterday tab is
        // selected.
        if (dayInfo != null) {
            // 推送
            mPushCount.setText(dayInfo.pushOrderCount);
            // 领取的单数
            mAlreadyGetCount.setText(dayInfo.getOrderCount);
            // 领取的金额
            mGetMoney.setText(dayInfo.getMoney);
            // 拒单数
            mRejectCount.setText(dayInfo.rejectCount);
            // 网点取消订单
            mCancelCount.setText(dayInfo.cancelCount);
            // 超时接单
            mOutOfTimeCount.setText(dayInfo.getOrderOutOfTimeCount);
        }
    }


    @Override
    public void progressShow(String tip) {
        // This only toggles the visibility of the loading view, and it relies on mLoading already
        // being found.
        mLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void progressHide() {
        mLoading.setVisibility(View.GONE);
    }

    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            // Same single-creation pattern as onResume, here tied to the click matcher.
            if (onClick$$c03f88489f90edfd578f369e6bce8f55$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$c03f88489f90edfd578f369e6bce8f55$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_platform_dispatch_orders_fragment_PDOInformationShowFragment$Invoke4c6224bfb32f3d0ee79f7e90c30a8128",
                                PDOInformationShowFragment.class, "onClick",
                                "onClick$$c03f88489f90edfd578f369e6bce8f55$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PDOInformationShowFragment$Invoke4c6224bfb32f3d0ee79f7e90c30a8128(),
                                false);
                        onClick$$c03f88489f90edfd578f369e6bce8f55$$AndroidAOPField = point;
                    }
                }
            }
            // The clicked view is passed as the single argument, and the Invoke class casts it
            // back to View.
            onClick$$c03f88489f90edfd578f369e6bce8f55$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @AopKeep
    public final void onClick$$c03f88489f90edfd578f369e6bce8f55$$AndroidAOP(View v) {
        // The click is routed by view id; ids not listed here fall to default and do nothing.
        switch (v.getId()) {
            case R.id.fragment_pdo_information_show_click_part:
                isClick();
                break;
            case R.id.fragment_pdo_information_show_text_yesterday:
                // Both tabs are set, so after either tap exactly one of them is marked selected.
                mTextToday.setSelected(false);
                mTextYesterday.setSelected(true);
                setYesterdayInfo();
                break;
            case R.id.fragment_pdo_information_show_text_today:
                mTextToday.setSelected(true);
                mTextYesterday.setSelected(false);
                setTodayInfo();
                break;
            case R.id.fragment_pdo_information_show_text_tell:
                TitleAndUrlWebView.open(getActivity(), "https://m.eltara.com/order/app/rule_target.html");
                break;
            default:
                break;
        }
    }

    @Override
    @AopKeep
    public void onHiddenChanged(boolean hidden) {
        try {
            if (onHiddenChanged$$1564dfc168e633957f3438a5a5fecc3f$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onHiddenChanged$$1564dfc168e633957f3438a5a5fecc3f$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_platform_dispatch_orders_fragment_PDOInformationShowFragment$Invoke69cb6901a4e9ec0e00d11ccc9a95dbc5",
                                PDOInformationShowFragment.class, "onHiddenChanged",
                                "onHiddenChanged$$1564dfc168e633957f3438a5a5fecc3f$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"hidden"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PDOInformationShowFragment$Invoke69cb6901a4e9ec0e00d11ccc9a95dbc5(),
                                false);
                        onHiddenChanged$$1564dfc168e633957f3438a5a5fecc3f$$AndroidAOPField = point;
                    }
                }
            }
            // The boolean is boxed with Conversions.booleanObject to fit the Object array, and the
            // Invoke class unboxes it again.
            onHiddenChanged$$1564dfc168e633957f3438a5a5fecc3f$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(hidden)},
                    null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @AopKeep
    public final void onHiddenChanged$$1564dfc168e633957f3438a5a5fecc3f$$AndroidAOP(boolean hidden) {
        // The body only forwards to the base fragment.
        super.onHiddenChanged(hidden);
    }

    @Override
    @AopKeep
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            if (setUserVisibleHint$$1564dfc168e633957f3438a5a5fecc3f$$AndroidAOPField == null) {
                synchronized (this) {
                    if (setUserVisibleHint$$1564dfc168e633957f3438a5a5fecc3f$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_platform_dispatch_orders_fragment_PDOInformationShowFragment$Invoke0bf13aa1617a12e7a0e9a4a7a8271661",
                                PDOInformationShowFragment.class, "setUserVisibleHint",
                                "setUserVisibleHint$$1564dfc168e633957f3438a5a5fecc3f$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchFragmentLifecycle"});
                        point.setArgClasses(new Class[]{boolean.class});
                        point.setParamNames(new String[]{"isVisibleToUser"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new PDOInformationShowFragment$Invoke0bf13aa1617a12e7a0e9a4a7a8271661(),
                                false);
                        setUserVisibleHint$$1564dfc168e633957f3438a5a5fecc3f$$AndroidAOPField = point;
                    }
                }
            }
            setUserVisibleHint$$1564dfc168e633957f3438a5a5fecc3f$$AndroidAOPField.joinPointExecute(new Object[]{Conversions.booleanObject(isVisibleToUser)},
                    null);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @AopKeep
    public final void setUserVisibleHint$$1564dfc168e633957f3438a5a5fecc3f$$AndroidAOP(boolean isVisibleToUser) {
        // The body only forwards to the base fragment.
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 原样抛出任意异常，无需声明受检异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T does nothing at run time, so the original exception
        // object is thrown as it is. At call sites T is inferred as RuntimeException, so checked
        // exceptions need no throws clause, and the RuntimeException return type lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
