/*
 * Base fragment for a courier order list: it binds a RecyclerView with pull-to-refresh and
 * load-more, and fetches pages of orders through CourierHelperApi into listDatas, the list the
 * adapter is built with. Subclasses supply the list type and the detail intent.
 * HasExpressNumberFragment also gets a four-tab load sequence driven by filter flags and
 * ifLoadDataStatus. A plaintext view model reports per-order and batch reveal progress, which
 * becomes a shared progress dialog and adapter updates. When a subclass calls initPromotionTip, an
 * app bar with a promotion pager appears; its auto-scroll runs through a weak handler, and its
 * content follows the 3-month-order privilege check run on resume.
 */
package com.eltara.courier.mainlist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.ListItemInfo;
import com.eltara.courier.R;
import com.eltara.courier.adapter.RobBackListener;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.arch.ExtensionsKt;
import com.eltara.courier.base.arch.result.EventObserver;
import com.eltara.courier.base.arch.result.Status;
import com.eltara.courier.base.cache.UserPref;
import com.eltara.courier.base.ext.DateExtKt;
import com.eltara.courier.base.ext.NumberExtKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.proxy.ProxyIdleTask;
import com.eltara.courier.base.ui.DefaultLoadMoreView;
import com.eltara.courier.base.util.ProgressHelper;
import com.eltara.courier.base.util.ToastUtils;
import com.eltara.courier.common.WeakHandler;
import com.eltara.courier.home.HomeActivity;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.mainlist.widget.PromotionTipData;
import com.eltara.courier.mainlist.widget.PromotionVpAdapter;
import com.eltara.courier.market.privilege.helper.PrivilegeCheckHelper;
import com.eltara.courier.order.helper.PlaintextVerifyDialog;
import com.eltara.courier.order.viewmodel.OrderPlaintextViewModel;
import com.eltara.courier.pojo.courier.CourierInfo;
import com.eltara.courier.pojo.courier.CourierListCache;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.pojo.login.VipAbilitySimpleData;
import com.eltara.courier.receive.ReceiveFragment;
import com.eltara.courier.receive.list.PrivateOrderAdapter;
import com.eltara.courier.ui.helper.SettingHelper;
import com.eltara.mine.vip.dialog.VipMemberDialog;
import com.eltara.util.HttpFunction;
import com.eltara.util.ResumeDataUtil;
import com.eltara.util.SpannableUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.RobTipDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * 订单列表Fragment的基类
 * 子类通过getType()提供列表类型
 */
public abstract class DeliveryBaseFragment extends Fragment implements RobBackListener, PrivateOrderAdapter.CallBack,
        OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * 自动滚动提示
     */
    private static final int AUTO_SCROLL_TIP = 1000;

    /**
     * 优惠提示栏正向移动
     */
    private static final int TYPE_INCREASE = 1;
    /**
     * 优惠提示栏反向移动
     */
    private static final int TYPE_REDUCE = 2;

    /**
     * Created only for HasExpressNumberFragment in initData and null otherwise. syncLoadDataStatus
     * sets the entry for triggerRefreshTab when a request starts, and notEverLoadData reads the
     * entry for tab.
     */
    private boolean ifLoadDataStatus[];//页面刚加载数据的4个状态

    /**
     * Becomes true once tabs 0, 1 and 2 have each started a load. Until then,
     * getDataWithNewInterface keeps the triggerRefreshTab chosen by the first-load chain instead
     * of following the visible tab.
     */
    private boolean initDataFinish;//四个tab初次加载数据是否完成

    /**
     * Filter flags for tabs 0 to 3, raised together by setFilterFlag. Each flag is cleared when
     * getDataWithNewInterface picks its tab, or when a load of that tab succeeds.
     */
    private boolean filterUnsureData;//点击无号码是否需要触发服务器请求

    private boolean filterNotPayData;//点击待支付是否需要触发服务器请求

    private boolean filterPayedData;//点击已支付是否需要触发服务器请求

    private boolean filterAllData;//点击全部是否需要触发服务器请求

    /**
     * Join point for the select-all click, built lazily in initListener with double-checked
     * locking; volatile so that other threads see the fully built point.
     */
    private volatile AndroidAopJoinPoint lambda$initListener$9$$fe5e40de25368c45c30ce0fa4024d687$$AndroidAOPField;


    @SuppressWarnings({"ConstantConditions"})
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not a FragmentActivity. mContext is
        // used by the inflation, adapter and dialogs created later in onCreate, which runs after
        // onAttach.
        mContext = (FragmentActivity) context;
    }

    /**
     * 上下文
     */
    protected FragmentActivity mContext;

    /**
     * 触发刷新的tab
     */
    protected int triggerRefreshTab;

    /**
     * 是否已刷新过数据
     */
    private boolean initData = false;
    /**
     * Drive the first-load chain in the success callback: after the first successful load, tab 1
     * is fetched once, and after that one succeeds, tab 2.
     */
    private boolean initNotPayData = false;
    private boolean initPayedData = false;


    /**
     * Builds the whole view here rather than in onCreateView, so views, adapter and listeners
     * exist once per instance. The init order matters: initView finds the views; initData fixes
     * mType and may swap listDatas; initList sets the layout manager; initAdapter needs mType and
     * the final listDatas; initListener then wires the refresh layout and the parent's listeners.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        managerViewModel = ExtensionsKt.getViewModel(requireActivity(), ReceiveManagerViewModel.class);
        plaintextViewModel = ExtensionsKt.getViewModel(this, OrderPlaintextViewModel.class);
        // plaintextLoadingExpIds tracks orders still loading, so the shared dialog hides only when
        // the last one ends. For example, RUNNING for A and then for B, followed by SUCCESS for A,
        // leaves B in the set and keeps the dialog shown until B succeeds or fails.
        plaintextViewModel.getOrderPlaintextEvent().observe(this, new EventObserver<>(triple -> {
            String expId = triple.getSecond();
            if (triple.getFirst() == Status.RUNNING) {
                plaintextLoadingExpIds.add(expId);
                proShow("正在获取明文信息...");
            } else if (triple.getFirst() == Status.SUCCESS) {
                plaintextLoadingExpIds.remove(expId);
                if (plaintextLoadingExpIds.isEmpty()) {
                    proHide();
                }
                if (mAdapter != null) {
                    mAdapter.notifyPlaintextLoaded(expId);
                }
            } else if (triple.getFirst() == Status.FAILED) {
                plaintextLoadingExpIds.remove(expId);
                if (plaintextLoadingExpIds.isEmpty()) {
                    proHide();
                }
                if (mAdapter != null) {
                    mAdapter.notifyPlaintextFailed(expId);
                }
                toast("获取明文信息失败");
            }
            return null;
        }));
        // Batch events carry only a status. On SUCCESS the adapter reveals the plaintext it
        // already holds in its cache.
        plaintextViewModel.getBatchPlaintextEvent().observe(this, new EventObserver<>(status -> {
            if (status == Status.RUNNING) {
                proShow("正在获取明文信息...");
            } else if (status == Status.SUCCESS) {
                proHide();
                if (mAdapter != null) {
                    mAdapter.revealCachedPlaintext();
                }
            } else if (status == Status.FAILED) {
                proHide();
                toast("获取明文信息失败");
            }
            return null;
        }));
        // When the batch needs verification, the progress dialog is closed first, then the verify
        // dialog opens for the listed order ids.
        plaintextViewModel.getBatchVerifyRequiredEvent().observe(this, new EventObserver<>(list -> {
            proHide();
            showPlaintextVerifyDialog(list);
            return null;
        }));

        // Inflated with a null parent, so no parent LayoutParams are generated for the root here.
        mRootView = View.inflate(mContext, R.layout.fragment_delivery_viewpager_base, null);
        initView(mRootView);
        initData();
        initList();
        initAdapter();
        initListener();
    }

    private void initList() {
        layoutManager = new LinearLayoutManager(getContext());
        //设置列表的方向为竖直方向
        mShower.setLayoutManager(layoutManager);
    }

    /**
     * Built once in onCreate and returned by each onCreateView call.
     */
    private View mRootView;


    /**
     * Returns the view made in onCreate instead of inflating a new one, so a recreated view
     * hierarchy reuses the same instance.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mRootView;
    }

    /**
     * 清除本地数据
     */
    public void clearData() {
    }


    /**
     * The initial refresh happens once per instance. Later starts leave the list alone; reloads
     * come from pull-to-refresh, activity results, grab success or explicit calls.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!initData) {
            initData = true;
            refreshData();
        }
    }

    /**
     * Rechecks the 3-month privilege on every resume, so the footer and privilege tips reflect
     * changes made on other screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        check3MonthOrderPrivilege();
    }

    /**
     * Stops the promotion auto-scroll while paused. Nothing here restarts it; it resumes only when
     * dealPromotionShow or a finished swipe posts the message again.
     */
    @Override
    public void onPause() {
        super.onPause();
        removeEventMessage(AUTO_SCROLL_TIP);
    }

    /**
     * Pagers that report visibility through this hint also get the privilege tips refreshed when
     * this tab becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            check3MonthOrderPrivilege();
        }
    }

    /**
     * 用于监听执行刷新数据操作时（拿数据前），订单的数量
     */
    private OnCountChangeListener mOnCountChangeListener;


    private BatchPlaintextEyeListener batchEyeListener;


    /**
     * count is the server total as text, type is mType, and triggerRefreshTab is the tab the
     * request loaded.
     */
    public interface OnCountChangeListener {
        void onCountChange(String count, int type, int triggerRefreshTab);
    }

    /**
     * Blocks overlapping requests. refreshData and loadMoreData set it when they start a request;
     * only the success or failure callback clears it.
     */
    private boolean isGettingData = false;
    /**
     * Index of the sub-tab currently shown (0 to 3 for HasExpressNumberFragment). It decides which
     * tab a refresh loads once the first-load chain is done.
     */
    public int tab = 0;

    public DeliveryBaseFragment() {

    }

    /**
     * List type sent to the order API and to the adapter; read once into mType during onCreate.
     */
    public abstract int getType();

    /** The intent that opens the detail page of a row. */
    public abstract Intent initIntent(ListItemInfo item);

    private SmartRefreshLayout mSwiper;
    protected RecyclerView mShower;
    protected LinearLayoutManager layoutManager;
    /**
     * Passed to the adapter at construction and updated in place by the request callback.
     * HasExpressNumberFragment replaces it with its own list in initData, before the adapter is
     * built.
     */
    public List<ListItemInfo> listDatas = new ArrayList<>();

    private int mType;
    /**
     * True while the running request appends a page. It decides whether the results replace or
     * extend the list, and which empty message is shown.
     */
    private boolean isLoadMore = false;
    protected boolean showCheckBox = false;

    /**
     * Last total reported by the server, as text; it is "0" until a request succeeds. It is
     * compared as a string to "0" and parsed as a number for paging.
     */
    private String mCount = "0";

    private LinearLayout mLoading;
    private RelativeLayout mSameTypePart;
    private TextView mSameTypeCount;
    private TextView mSameTypeSelectAll;

    private ProgressHelper progressHelper;
    /**
     * Orders whose single plaintext request is in flight. Being a Set, repeated RUNNING events for
     * one order count once.
     */
    private final Set<String> plaintextLoadingExpIds = new HashSet<>();
    private OrderPlaintextViewModel plaintextViewModel;

    /**
     * The loading and same-type views are looked up on the field mRootView, not on the parameter,
     * so this works only after onCreate has assigned mRootView, which it does first.
     */
    private void initView(View rootView) {
        mShower = rootView.findViewById(R.id.fragment_delivery_viewpager_base_shower);
        mSwiper = rootView.findViewById(R.id.fragment_delivery_viewpager_base_swiperefresh);

        mLoading = mRootView.findViewById(R.id.fragment_delivery_base_loading);

        mSameTypePart = mRootView.findViewById(R.id.fragment_delivery_base_same_type_count_part);
        mSameTypeCount = mRootView.findViewById(R.id.fragment_delivery_base_same_type_count);
        mSameTypeSelectAll = mRootView.findViewById(R.id.fragment_delivery_base_same_type_select_all);

        // Added with addOnScrollListener. goTopAndRefresh uses the separate setOnScrollListener
        // slot, so both listeners can be active at the same time.
        mShower.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // The floating ad button shows only while the
                        // list is at rest.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Fragment fragment = getParentFragment();
                            if (fragment instanceof ReceiveFragment) {
                                ((ReceiveFragment) fragment).showFloatADButton();
                            }
                        } else {
                            Fragment fragment = getParentFragment();
                            if (fragment instanceof ReceiveFragment) {
                                ((ReceiveFragment) fragment).hideFloatADButton();
                            }
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);

                    }
                }
        );
    }




    private AppBarLayout mAppBarLayout;
    private RelativeLayout mRlPrivilege;
    private ViewPager2 mVpPromotion;
    private PromotionVpAdapter mPromotionAdapter;
    private ArrayList<PromotionTipData> mPromotionViews;
    /**
     * Created only in initPromotionTip and null for lists without the promotion bar, which is why
     * every post and removal checks it first.
     */
    private MyHandler myHandler;
    /**
     * Ping-pong direction for the auto-scroll; MyHandler flips it at either end of the pager.
     */
    private int changeDirection = TYPE_INCREASE;

    /**
     * Opt-in setup for subclasses: shows the collapsed app bar, creates the handler, adapter and
     * pager callback, then calls initPrivilegeCheckHelper. Until this runs, mAppBarLayout is null.
     * Then check3MonthOrderPrivilege falls back to cached data, and showPromotion and
     * dealPromotionShow do nothing.
     */
    protected void initPromotionTip() {
        mAppBarLayout = mRootView.findViewById(R.id.order_list_appBarLayout);
        mAppBarLayout.setVisibility(View.VISIBLE);
        setAppBarLayoutExpanded(false, false);
        myHandler = new MyHandler(this);
        settingHelper = new SettingHelper().bind(mContext);
        mVpPromotion = mRootView.findViewById(R.id.vp_promotion);
        mPromotionViews = new ArrayList<>();

        mPromotionAdapter = new PromotionVpAdapter();
        // Closing hides the pager and stores today's date. The date checks in showPromotion and in
        // the privilege listener then keep the privilege tip hidden until a later day.
        mPromotionAdapter.setOnCloseClickedListener(data -> {
            mVpPromotion.setVisibility(View.GONE);
            UserPref.INSTANCE.putString("SP_RECEIVE_PRIVILEGE_TIP_CLOSED_TIME", DateExtKt.format(new Date(), "yyyy/MM/dd"));
            return null;
        });
        // Only type 2 tips, the privilege tip added by dealPromotionShow, react. New-VIP accounts
        // get the VIP dialog, managers get the open-privilege page, and everyone else gets a
        // toast.
        mPromotionAdapter.setOnOpenClickedListener(data -> {
            if (data.getType() == 2) {
                JAnalyticsUtil.countEvent("view_history_orders_recipientlist");
                if (LoginData.hasNewVipEnable()) {
                    VipMemberDialog vipMemberDialog = new VipMemberDialog();
                    vipMemberDialog.setAbilityTip("查看更多订单").setFeatureKey("APPLIST3MONTH").show(getChildFragmentManager(), null);
                } else if (LoginData.isManager()) {
                    privilegeCheckHelper.jumpToOpenNotGranted("view_historyorders_pay");
                } else {
                    ToastUtils.showLong("需要店长开通才能使用");
                }
            }
            return null;
        });
        mVpPromotion.setAdapter(mPromotionAdapter);
        mVpPromotion.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            /**
             * 滑动状态不空闲时为true
             */
            private boolean nonIdle = false;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Any non-idle state cancels the pending auto-scroll. Returning to idle after a
                // drag or settle restarts the 5 s timer, but only when there is more than one tip.
                if (state != 0) {
                    nonIdle = true;
                    removeEventMessage(AUTO_SCROLL_TIP);
                } else {
                    if (nonIdle && mPromotionViews.size() > 1 && myHandler != null) {
                        removeEventMessage(AUTO_SCROLL_TIP);
                        myHandler.sendEmptyMessageDelayed(AUTO_SCROLL_TIP, 5000);
                    }
                    nonIdle = false;
                }

            }
        });

        initPrivilegeCheckHelper();
    }

    /**
     * Requires initPromotionTip to have run, since mAppBarLayout is null before it.
     */
    protected void setAppBarLayoutExpanded(boolean expanded, boolean animate) {
        mAppBarLayout.setExpanded(expanded,animate);
    }
    /**
     * AppBarLayout 是否展开
     */
    private boolean isAppBarExpanded() {
        // Expanded means the behavior's top offset is exactly 0; scrolling the bar up makes the
        // offset negative. A hidden bar, or a behavior that is not an AppBarLayout.Behavior,
        // counts as collapsed.
        if (mAppBarLayout != null && mAppBarLayout.getVisibility() == View.VISIBLE) {
            if (mAppBarLayout.getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.Behavior behavior =
                        ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
                if (behavior instanceof AppBarLayout.Behavior) {
                    int offset = ((AppBarLayout.Behavior) behavior).getTopAndBottomOffset();
                    if (offset == 0) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    private SettingHelper settingHelper;


    // region 是否开通权限处理
    /**
     * 展示权限问题的助手
     */
    private PrivilegeCheckHelper privilegeCheckHelper;

    /**
     * The listener runs when privilegeCheckHelper answers a check. With the privilege, no
     * privilege tip is added, and the footer says older orders can be searched. Without it, the
     * privilege tip shows only if the stored close date is earlier than today: a tip closed
     * yesterday returns today, while one closed today stays hidden.
     */
    private void initPrivilegeCheckHelper() {
        privilegeCheckHelper = new PrivilegeCheckHelper().bind(mContext);
        privilegeCheckHelper.set3MonthOrderPrivilegeListener(has -> {
            if (has) {
                dealPromotionShow(!LoginData.getInstance().hasOpenNotify(), false);
                mAdapter.setFooterTip("（ 三个月前订单可搜索查询 ）", View.VISIBLE);
                mAdapter.setPrivilegeTip(new SpannableStringBuilder().append("您已享有")
                        .append(SpannableUtil.color(Color.parseColor("#D8AA5E"), "近3个月"))
                        .append("订单查看/修改特权"), View.VISIBLE);
            } else {
                Date date_close = DateExtKt.parse(UserPref.INSTANCE.getString("SP_RECEIVE_PRIVILEGE_TIP_CLOSED_TIME", "2019/11/14"), "yyyy/MM/dd");
                Date date_now = DateExtKt.parse(DateExtKt.format(new Date(), "yyyy/MM/dd"), "yyyy/MM/dd");
                if (date_close != null && date_now != null) {
                    if (date_close.getTime() < date_now.getTime()) {
                        dealPromotionShow(!LoginData.getInstance().hasOpenNotify(), true);
                    } else {
                        dealPromotionShow(false, false);
                    }
                } else {
                    dealPromotionShow(false, false);
                }
                mAdapter.setFooterTip("（ 开通特权可查看近3个月订单 ）", View.VISIBLE);
                mAdapter.setPrivilegeTip("", View.GONE);
            }
            // Keeps the bar expanded only if it already was and the pager is visible; otherwise it
            // collapses without animation.
            setAppBarLayoutExpanded(isAppBarExpanded() && mVpPromotion.getVisibility() == View.VISIBLE, false);
            return null;
        });
    }

    /**
     * Three paths. New-VIP accounts read limits from the login data. Lists without a visible
     * promotion bar show the cached privilege map. All others ask privilegeCheckHelper, whose
     * listener updates the tips when the answer arrives.
     */
    public void check3MonthOrderPrivilege() {
        if (LoginData.hasNewVipEnable()) {
            dealVipTipShow();
        } else if (privilegeCheckHelper == null || mAppBarLayout == null || mAppBarLayout.getVisibility() != View.VISIBLE) {
            showPrivilegeCacheData();
        } else {
            privilegeCheckHelper.check3MonthOrderPrivilege(false);
        }
    }

    /**
     * 显示权限缓存数据
     */
    private void showPrivilegeCacheData() {
        if (mAdapter == null) {
            return;
        }
        // The cache is parsed as JSON mapping a feature key to a number. When parsing yields null,
        // the footer text is emptied and the privilege tip is hidden.
        String cacheData = UserPref.INSTANCE.getString("SP_PRIVILEGE_SERVICE_DATA", "");
        HashMap<String, Long> privilege = new Gson().fromJson(cacheData, new TypeToken<HashMap<String, Long>>() {}.getType());
        if (privilege == null) {
            mAdapter.setFooterTip("", View.VISIBLE);
            mAdapter.setPrivilegeTip("", View.GONE);
            return;
        }
        // Only the presence of the APPLIST3MONTH key matters, not its value.
        if (privilege.get("APPLIST3MONTH") == null) {
            mAdapter.setFooterTip("（ 开通特权可查看近3个月订单 ）", View.VISIBLE);
            mAdapter.setPrivilegeTip("", View.GONE);
        } else {
            mAdapter.setFooterTip("（ 三个月前订单可搜索查询 ）", View.VISIBLE);
            mAdapter.setPrivilegeTip(new SpannableStringBuilder().append("您已享有").append(SpannableUtil.color(Color.parseColor("#D8AA5E"), "近3个月")).append("订单查看/修改特权"), View.VISIBLE);
        }
    }

    /**
     * 根据提示关闭时间显示推广提示
     */
    protected void showPromotion() {
        // Same day rule as the privilege listener, but used without a server check. The app bar
        // then stays expanded only if it already was and the pager is showing.
        if (mAppBarLayout != null && mAppBarLayout.getVisibility() == View.VISIBLE) {
            Date date_close = DateExtKt.parse(UserPref.INSTANCE.getString("SP_RECEIVE_PRIVILEGE_TIP_CLOSED_TIME", "2019/11/14"), "yyyy/MM/dd");
            Date date_now = DateExtKt.parse(DateExtKt.format(new Date(), "yyyy/MM/dd"), "yyyy/MM/dd");
            if (date_close != null && date_now != null) {
                if (date_close.getTime() < date_now.getTime()) {
                    dealPromotionShow(!LoginData.getInstance().hasOpenNotify(), true);
                } else {
                    dealPromotionShow(false, false);
                }
            } else {
                dealPromotionShow(false, false);
            }
            setAppBarLayoutExpanded(isAppBarExpanded() && mVpPromotion.getVisibility() == View.VISIBLE, false);
        }
    }

    /**
     * Rebuilds the tip list from scratch, cancelling any pending auto-scroll first so repeated
     * calls do not stack timers. The pager hides when the list is empty, and auto-scroll starts
     * after 5 s only when there are two or more tips.
     */
    private void dealPromotionShow(boolean showNotify, boolean showPrivilege) {
        if (mAppBarLayout != null && mAppBarLayout.getVisibility() == View.VISIBLE) {
            removeEventMessage(AUTO_SCROLL_TIP);
            mPromotionViews.clear();
            if (showPrivilege) {
                mPromotionViews.add(new PromotionTipData(2));
            }
            mPromotionAdapter.replaceData(mPromotionViews);
            if (mPromotionViews.isEmpty()) {
                mVpPromotion.setVisibility(View.GONE);
            } else {
                mVpPromotion.setVisibility(View.VISIBLE);
                if (mPromotionViews.size() > 1 && myHandler != null) {
                    myHandler.sendEmptyMessageDelayed(AUTO_SCROLL_TIP, 5000);
                }
            }
        }
    }

    /**
     * 处理vip权限显示
     */
    private void dealVipTipShow() {
        if (mAdapter == null) {
            return;
        }
        // Each ability is optional, and a missing one leaves its tip unchanged. The limit becomes
        // the month count in the text: a limit of 6 gives 近6个月.
        VipAbilitySimpleData monthData = LoginData.getTargetAbility("APPLIST3MONTH");
        VipAbilitySimpleData search = LoginData.getTargetAbility("APPSEARCH");
        if (monthData != null) {
            mAdapter.setPrivilegeTip(new SpannableStringBuilder().append("您已享有")
                    .append(SpannableUtil.color(Color.parseColor("#D8AA5E"), "近" + monthData.getLimit() + "个月"))
                    .append("订单查看/修改特权"), View.VISIBLE);
        }
        if (search != null) {
            mAdapter.setFooterTip("（ 近" + search.getLimit() + "个月订单可搜索查询）", View.VISIBLE);
        }
    }

    // endregion

    /**
     * 获取不同type的类型
     */
    private void initData() {
        // Must run before initAdapter, because initListAdapter receives both mType and listDatas.
        mType = getType();

        // Only HasExpressNumberFragment gets the four-tab status array and its own data list;
        // every other subclass keeps ifLoadDataStatus null.
        if (this instanceof HasExpressNumberFragment) {
            ifLoadDataStatus = new boolean[]{false, false, false, false};
            listDatas = ((HasExpressNumberFragment) this).getCurData();
        }
    }


    protected PrivateOrderAdapter mAdapter;
    /**
     * Activity-scoped, so sibling lists share its display setting and its order filter params.
     */
    private ReceiveManagerViewModel managerViewModel;

    /**
     * Wires load-more paging through the adapter, per-order plaintext requests, and the batch eye
     * state. The data observer recomputes the eye state after every change, insert or removal, so
     * the parent's eye listener follows the rows shown.
     */
    private void initAdapter() {
        mAdapter = initListAdapter(mContext, mType);
        mAdapter.setRobBackListener(this);
        mShower.setAdapter(mAdapter);
        mAdapter.setFirstItemTopMargin(ToolUtil.dp2px(10));
        mAdapter.setLoadMoreView(new DefaultLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, mShower);
        mAdapter.setPlaintextRequestListener(expId -> plaintextViewModel.requestOrderPlaintext(expId));
        mAdapter.setOnBatchEyeStateChangeListener(isOpen -> {
            if (batchEyeListener != null) {
                batchEyeListener.onBatchPlaintextEyeStateChanged(this, isOpen);
            }
        });
        mAdapter.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mAdapter.refreshBatchEyeState();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                mAdapter.refreshBatchEyeState();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                mAdapter.refreshBatchEyeState();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                mAdapter.refreshBatchEyeState();
            }
        });
        // Observed with the fragment's lifecycle. A null setting, or a missing adapter, is
        // skipped.
        managerViewModel.getListDisplaySetting().observe(this, setting -> {
            if (setting != null && mAdapter != null) {
                mAdapter.updateDisplaySetting(setting);
            }
        });
        managerViewModel.initListDisplaySettingIfNeeded();
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // 点击事件经AOP切面（MatchOnClick）分发到下方的_lambda$initListener$9方法
        mSameTypeSelectAll.setOnClickListener(v -> {
            // The join point is built once per fragment, under a lock on this, then reused for
            // each click. It reaches the click body through the Invoke class in this package,
            // passing v along. Any Throwable, checked ones included, is rethrown unchanged by
            // rethrow$.
            try {
                if (lambda$initListener$9$$fe5e40de25368c45c30ce0fa4024d687$$AndroidAOPField == null) {
                    synchronized (this) {
                        if (lambda$initListener$9$$fe5e40de25368c45c30ce0fa4024d687$$AndroidAOPField == null) {
                            AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mainlist_DeliveryBaseFragment$Invoke1bacb92d69af86ec3f6161d76d7d8f53",
                                    DeliveryBaseFragment.class, "lambda$initListener$9",
                                    "lambda$initListener$9$$fe5e40de25368c45c30ce0fa4024d687$$AndroidAOP", true, this);
                            point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                            point.setArgClasses(new Class[]{View.class});
                            point.setParamNames(new String[]{"v"});
                            point.setReturnClass(void.class);
                            point.setInvokeMethod(new DeliveryBaseFragment$Invoke1bacb92d69af86ec3f6161d76d7d8f53(),
                                    false);
                            lambda$initListener$9$$fe5e40de25368c45c30ce0fa4024d687$$AndroidAOPField = point;
                        }
                    }
                }
                lambda$initListener$9$$fe5e40de25368c45c30ce0fa4024d687$$AndroidAOPField.joinPointExecute(new Object[]{v},
                        null);
            } catch (Throwable undeclared$) {
                throw rethrow$(undeclared$);
            }
        });

        // Load-more on the refresh layout is disabled, so paging goes through the adapter's
        // load-more view. onLoadMore stays registered in case load-more is enabled again.
        mSwiper.setOnRefreshListener(this);
        mSwiper.setOnLoadMoreListener(this);
        mSwiper.setEnableLoadMore(false);
        // Listeners from a ReceiveFragment parent are taken only if none was set earlier, for
        // example through setOnCountChangeListener. checkListener then lets subclasses fill in any
        // that are still missing.
        if (mOnCountChangeListener == null) {
            Fragment fragment = getParentFragment();
            if (fragment instanceof ReceiveFragment) {
                mOnCountChangeListener = ((ReceiveFragment) fragment).getCountChangeListener();
            }
        }
        if (getNewTaskBackListener == null) {
            Fragment fragment = getParentFragment();
            if (fragment instanceof ReceiveFragment) {
                getNewTaskBackListener = ((ReceiveFragment) fragment).getNewTaskListener();
            }
        }
        if (batchEyeListener == null) {
            Fragment fragment = getParentFragment();
            if (fragment instanceof ReceiveFragment) {
                batchEyeListener = ((ReceiveFragment) fragment).getBatchPlaintextEyeListener();
            }
        }
        checkListener();
    }

    @AopKeep
    public final void _lambda$initListener$9$$fe5e40de25368c45c30ce0fa4024d687$$AndroidAOP(View v) {
        if (this instanceof NoExpressNumberFragment) {
            ((NoExpressNumberFragment) this).setPrintDataIsAll();
        } else if (this instanceof HasExpressNumberFragment) {
            ((HasExpressNumberFragment) this).setGetALotDataIsAll();
        }
    }

    /**
     * The unchecked cast to T erases to Throwable, so the original exception is thrown as-is
     * without wrapping. The RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * 监听器未从父Fragment初始化时由子类自行处理
     */
    protected void checkListener() {

    }


    /**
     * 刷新数据
     * 获取指定数量的快递
     */
    public void refreshData() {
        // Non-market accounts (ismarket 0) never load anything; the spinner is only stopped.
        if (LoginData.getInstance().getLoginData().getIsmarket() == 0) {
            animStop();
            return;
        }
        // A request already running wins. This call only stops the refresh animation, so pulling
        // during a load does not queue a second fetch.
        if (isGettingData) {
            animStop();
            return;
        }
        isGettingData = true;
        if (mLoading != null) {
            mLoading.setVisibility(View.VISIBLE);
        }
        isLoadMore = false;
        // A refresh reloads as many rows as are currently held, from offset 0. With 35 rows it
        // requests 35; with 3 rows, or none, it requests 10.
        int count = calcCount(listDatas);
        // 至少请求10条
        if (count < 10) {
            count = 10;
        }
        fetchData(mType, 0, count);
    }

    /**
     * 当不主动刷新更新数据时，获取更多数据
     */
    public void loadMoreData() {
        if (isGettingData) {
            return;
        }
        //重置各个状态
        isGettingData = true;
        isLoadMore = true;
        //求出条目数
        int count = calcCount(listDatas);

        // The next page starts at the current row count and asks for 10 rows: with 23 rows held,
        // it requests begin 23, limit 10.
        fetchData(mType, count, 10);
    }

    /**
     * 将返回的json解析出来
     *
     * @param ret 返回的json
     * @return 数据实体类
     */
    public ArrayList<ListItemInfo> processData(JSONObject ret) {
        // A missing data array means no rows. The UI thread then stops the spinner and toasts
        // 没有更多了 or 暂无订单, depending on isLoadMore, and an empty list is returned. Otherwise the
        // rows are parsed with no toast.
        boolean processFailed = false;
        JSONArray data = ret.optJSONArray("data");
        if (data == null) {
            // 当没有数据时
            processFailed = true;
        } else {
            return processNormal(data, isLoadMore);
        }
        if (processFailed) {
            mContext.runOnUiThread(() -> {
                animStop();
                String info;
                if (isLoadMore) {
                    info = "没有更多了";
                } else {
                    info = "暂无订单";
                }
                tryShowToast(info);
            });
        }
        return new ArrayList<>();
    }

    /**
     * Toasts only when the host is HomeActivity showing this list type and the request's tab is
     * the visible one, so chained loads of other tabs stay silent.
     */
    private void tryShowToast(final String ssh) {
        if (mContext != null
                && mContext instanceof HomeActivity
                && ((HomeActivity) mContext).isShowing(getType())
                && getTab() == triggerRefreshTab
        ) {
            ToastExtKt.toast(ssh);
        }
    }

    /**
     * Created on the first successful grab and reused after that.
     */
    private RobTipDialog mRobTipDialog;

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Queues a ProxyIdleTask on this thread's idle handlers, reloads the list, then asks a
        // ReceiveFragment parent to recheck its bound data.
        Looper.myQueue().addIdleHandler(new ProxyIdleTask());
        refreshData();
        Fragment fragment = getParentFragment();
        if (fragment instanceof ReceiveFragment) {
            ((ReceiveFragment) fragment).checkIfHasBindData();
        }
    }

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // An empty adapter has nothing to page from, so the load-more animation is finished at
        // once.
        if (mAdapter.getItemCount() == 0) {
            mSwiper.finishLoadMore();
            return;
        }
        loadMoreData();
    }

    @Override
    public void onLoadMoreRequested() {
        loadMoreData();
    }

    /**
     * @param item 点击的条目
     */
    @Override
    public void itemClick(ListItemInfo item) {
        // In edit mode every row toggles its check box, folded ones included. Outside edit mode,
        // folded rows (those with children) do nothing, and other rows open initIntent's page with
        // request code 1; an OK result for that code refreshes the list.
        if (isFolded(item) && showCheckBox && mType == 1) {
            doCheckBoxThing(item);
        } else {
            if (showCheckBox) {
                doCheckBoxThing(item);
            } else if (!isFolded(item)) {
                Intent intent = initIntent(item);
                intent.putExtra("expid", getExpId(item));
                startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * 是否为含子订单的折叠条目
     */
    private boolean isFolded(ListItemInfo item) {
        return item.hasChild();
    }

    /**
     * 是否不是自己的单子
     */
    protected boolean notMine(ListItemInfo item) {
        // Maps the row's robber id through the courier cache to a courierId, then compares it as
        // text with the login courierId. An id missing from the cache yields an empty string,
        // which is compared the same way.
        return !getCourierId(item.getRobberId()).equals(LoginData.getInstance().getLoginData().getCourierId() + "");
    }

    /**
     * Linear scan of the shared courier cache by id. A null cache, or no match, returns an empty
     * string.
     */
    private String getCourierId(String courierId) {
        if (CourierListCache.courierList == null) {
            return "";
        }
        for (int i = 0; i < CourierListCache.courierList.size(); i++) {
            CourierInfo info = CourierListCache.courierList.get(i);
            if (info.id.equals(courierId)) {
                return info.courierId;
            }
        }
        return "";
    }

    /**
     * 判断这个item是否被抢了
     *
     * @param item 点击的item
     * @return 是否已被抢
     */
    protected boolean isRobed(ListItemInfo item) {
        return item.isRob();
    }

    /**
     * 获取快递号
     *
     * @param item 点击的条目
     * @return 返回快递号
     */
    protected String getExpId(ListItemInfo item) {
        return item.getExpid();
    }

    /**
     * @return 当前条目数量
     */
    protected int calcCount(List<ListItemInfo> data) {
        // Overridable, so subclasses can count rows differently; the result is the paging offset
        // for loadMoreData and the size of a refresh.
        return data.size();
    }

    /**
     * @param type  请求快递类型
     * @param begin 查询起始位置
     * @param limit 查询数目
     */
    private void fetchData(final int type, final int begin, final int limit) {
        // 如果快递员列表不存在，则先获取一下；无论获取成功与否都继续请求订单
        if (CourierListCache.courierList == null || CourierListCache.courierList.size() == 0) {
            // Both callbacks continue with the same type, begin and limit, so a courier-list
            // failure does not block the order request.
            CourierHelperApi.getCourierList(new CourierHelperApi.GetCourierListCallBack() {
                                                @Override
                                                public void getCourierListSuc() {
                                                    getDataWithNewInterface(type, begin, limit);
                                                }

                                                @Override
                                                public void getCourierListFail(String reason) {
                                                    getDataWithNewInterface(type, begin, limit);
                                                }
                                            }
            );
        } else {
            getDataWithNewInterface(type, begin, limit);
        }
    }

    private void getDataWithNewInterface(int type, int begin, int limit) {

        if (this instanceof HasExpressNumberFragment) {//有号码页面：初次加载依次刷新各tab，之后刷新当前tab或待筛选的tab
            // Before the first three tabs are loaded, triggerRefreshTab keeps the value the
            // success chain set (1, then 2); after that it follows the visible tab. A pending
            // filter flag overrides either choice, lowest tab first, and is cleared, so the next
            // chained call picks the next flag.
            if (initDataFinish) {
                triggerRefreshTab = getTab();
            }
            if (filterUnsureData) {
                triggerRefreshTab = 0;
                filterUnsureData = false;
            } else if(filterNotPayData) {
                triggerRefreshTab = 1;
                filterNotPayData = false;
            } else if(filterPayedData) {
                triggerRefreshTab = 2;
                filterPayedData = false;
            } else if(filterAllData) {
                triggerRefreshTab = 3;
                filterAllData = false;
            }
        } else {//其他页面刷新当前tab
            triggerRefreshTab = getTab();
        }

        // Marks the tab as loaded when the request starts, before any reply.
        syncLoadDataStatus();

        // Inside the callback, triggerRefreshTab and isLoadMore are read from the fields when the
        // reply arrives. isGettingData keeps this fragment from changing them through another
        // request in between.
        CourierHelperApi.getOrderList(type, triggerRefreshTab, begin, limit, managerViewModel.getOrderFilterParams(), new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {

                Timber.d("back isOk Thread=%s", Thread.currentThread());
                mCount = json.optString("total");
                if ((!isLoadMore || !mCount.equals("0")) && mOnCountChangeListener != null) {
                    // 加载更多且总数为0时不通知数量变化
                    mOnCountChangeListener.onCountChange(mCount, mType, triggerRefreshTab);
                }

                // processData toasts on an empty result but still returns a list, so the steps
                // below run either way.
                ArrayList<ListItemInfo> cur = processData(json);

                List<ListItemInfo> curData = getDataByRefreshTab();//拿到当前tab的数据

                // A refresh empties the list and re-enables the adapter's load-more before
                // appending; a load-more only appends. The changes are made in place in the tab's
                // list, and the adapter is then told with notifyDataSetChanged.
                if (!isLoadMore) {
                    //重置数据
                    curData.clear();//原先数据都清掉
                    mAdapter.setEnableLoadMore(true);
                }
                curData.addAll(cur);//添加过来的数据

                // Footer state is set only for the visible tab. More pages remain when this reply
                // filled the limit and fewer rows are held than the total: limit 10, 10 rows back,
                // 20 held and a total of 35 gives loadMoreComplete, while 7 rows back gives
                // loadMoreEnd.
                if (triggerRefreshTab == getTab()) {
                    if (cur.size() >= limit && curData.size() < NumberExtKt.toInt(mCount, 0)) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd(false);
                    }

                }

                mAdapter.notifyDataSetChanged();
                if (getNewTaskBackListener != null) {
                    getNewTaskBackListener.getNewTaskBack();
                }

                mLoading.setVisibility(View.GONE);
                animStop();
                // Cleared before the chained calls below, because refreshData returns early while
                // isGettingData is still true.
                isGettingData = false;

                if (DeliveryBaseFragment.this instanceof HasExpressNumberFragment) {

                    // The tab just loaded has its filter flag cleared, whether or not a flag chose
                    // it.
                    dealHasNumberFilterFlag(triggerRefreshTab);

                    if (!initDataFinish && ifLoadDataStatus[0] && ifLoadDataStatus[1] && ifLoadDataStatus[2]) {//有号码页面各tab初次加载完成
                        initDataFinish = true;
                    }
                    // First-load chain. Each chained call sets triggerRefreshTab, which
                    // getDataWithNewInterface keeps because initDataFinish is still false. The
                    // matching filter flag is cleared so that filter does not reload the same tab
                    // again.
                    if (!initNotPayData) {
                        initNotPayData = true;
                        filterNotPayData = false;
                        triggerRefreshTab = 1;
                        refreshData();
                    } else if (!initPayedData) {
                        initPayedData = true;
                        filterPayedData = false;
                        triggerRefreshTab = 2;
                        refreshData();
                    }

                    //点击筛选项之后触发
                    if(filterUnsureData){
                        // Any flag still set starts the next tab's load. If a chained refresh
                        // above already started, isGettingData makes this call return early, and
                        // the next success checks the flags again.
                        refreshData();
                    }else if(filterNotPayData){
                        refreshData();
                    }else if(filterPayedData){
                        refreshData();
                    }else if(filterAllData){
                        refreshData();
                    }
                } else if (DeliveryBaseFragment.this instanceof NoExpressNumberFragment) {
                }

            }

            @Override
            public void notSuc(String info) {
                // Clears the busy flag so a later pull can retry. The list keeps its old rows, and
                // only a load-more marks the footer as failed.
                isGettingData = false;
                animStop();
                mLoading.setVisibility(View.GONE);
                tryShowToast("获取列表信息失败，" + info);
                if (isLoadMore) {
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 获取当前tab对应的数据源
     *
     * @return 返回列表数据
     */
    protected List<ListItemInfo> getDataByRefreshTab() {
        // Every branch returns listDatas; an override changes where the reply rows are written and
        // cleared.
        if (this instanceof NoExpressNumberFragment) {
            return listDatas;
        } else if (this instanceof HasExpressNumberFragment) {
            return listDatas;
        }
        return listDatas;
    }

    //请求数据时对触发刷新的tab进行标记
    private void syncLoadDataStatus() {
        // Lists without the status array skip tracking, and tab values outside 0 to 3 are ignored.
        if(ifLoadDataStatus == null){
            return;
        }

        switch (triggerRefreshTab) {
            case 0:
                ifLoadDataStatus[0] = true;
                break;
            case 1:
                ifLoadDataStatus[1] = true;
                break;
            case 2:
                ifLoadDataStatus[2] = true;
                break;
            case 3:
                ifLoadDataStatus[3] = true;
                break;
        }
    }

    //切换tab时，判断是否需要加载数据
    protected boolean notEverLoadData() {
        // Assumes ifLoadDataStatus exists, which is the case only for HasExpressNumberFragment.
        // Any tab value outside 0 to 3 counts as never loaded.
        switch (tab) {
            case 0:
                return !ifLoadDataStatus[0];
            case 1:
                return !ifLoadDataStatus[1];
            case 2:
                return !ifLoadDataStatus[2];
            case 3:
                return !ifLoadDataStatus[3];
            default:
                return true;
        }
    }

    public int getTab() {
        return tab;
    }

    /**
     * Edit-mode flag, set from outside; itemClick reads it to choose between toggling a check box
     * and opening the detail page.
     */
    public void syncShowCheckBox(boolean b) {
        showCheckBox = b;
    }

    public boolean getShowState() {
        return showCheckBox;
    }


    public String getCount() {
        return mCount;
    }

    //抢单方法
    @Override
    public void RobStart() {
        // The toast is posted to the UI thread, so this callback does not need to run on it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), "正在接单", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void RobBack(String result) {
        // Status "200", compared as a string, means success: the grab dialog is shown and the list
        // is reloaded on the UI thread. Any other status toasts the server message, and unparsable
        // JSON toasts a generic failure. Both failure paths go through mainThreadToast.
        ToggleLog.d("result", "result=" + result);
        try {
            JSONObject object = new JSONObject(result);
            if (object.optString("status").equals("200")) {
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRobTipDialog == null) {
                            mRobTipDialog = new RobTipDialog(getActivity());
                            mRobTipDialog.setWidthScale(0.8f);
                            mRobTipDialog.setWidthHeightScale(0.78909093f);
                        }
                        mRobTipDialog.show();
                        refreshData();
                    }
                });
            } else {
                mainThreadToast("抢单失败\r\n" + object.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mainThreadToast("抢单失败（E）");
        }
    }

    /**
     * Drops the message when the fragment is detached; otherwise it posts to the UI thread, so
     * background callbacks can call it.
     */
    private void mainThreadToast(final String Str) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), Str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 滚动到顶部并刷新数据
     */
    public void goTopAndRefresh() {
        // Already at the top (first fully visible item is 0), it refreshes at once. Otherwise a
        // one-shot scroll listener waits for the smooth scroll to settle before refreshing.
        // Position -1, meaning no layout manager or no fully visible item, takes the scroll path.
        int position = -1;
        if (layoutManager != null) {
            position = layoutManager.findFirstCompletelyVisibleItemPosition();
        }
        if (mShower != null) {
            if (position == 0) {
                mSwiper.autoRefresh();
            } else {
                mShower.setOnScrollListener(scrollListener);
                mShower.smoothScrollToPosition(0);
            }
        }
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Fires once the smooth scroll settles, then removes itself, so later manual scrolls
            // do not trigger refreshes.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                mSwiper.autoRefresh();
                mShower.setOnScrollListener(null);
            }
        }
    };

    /**
     * 获取当前显示的数量
     *
     * @return 返回
     */
    public int getShowingCount() {
        return listDatas.size();
    }

    /**
     * 判断是否为个人寄件
     *
     * @param expids 号码列表
     * @return 第一个在列表中找到的订单是否为个人寄件
     */
    public boolean isPersonal(List<String> expids) {
        // Ids are checked in the given order, and the first one found in listDatas decides the
        // answer. For ["A","B"] with only B listed, the answer is B's. No match returns false.
        for (String id : expids) {
            for (int i = 0; i < listDatas.size(); i++) {
                ListItemInfo info = listDatas.get(i);
                if (info.getExpid().equals(id)) {
                    return info.getSentUnit().equals("PERSONAL");
                }
            }
        }
        return false;
    }

    /**
     * 获取数据
     *
     * @param data 待处理数据集
     */
    public ArrayList<ListItemInfo> processNormal(JSONArray data, boolean isLoadMore) {
        // Keeps the server order, with one ListItemInfo per array element, each filled by init.
        ArrayList<ListItemInfo> cur = new ArrayList<>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject single = data.optJSONObject(i);
            ListItemInfo info = new ListItemInfo();
            info.init(single);
            cur.add(info);
        }
        return cur;
    }

    /**
     * 停止动画
     */
    private void animStop() {
        // Ends both the refresh and the load-more animations. A null refresh layout, before
        // initView runs, is skipped.
        if (mSwiper != null) {
            mSwiper.finishRefresh();
            mSwiper.finishLoadMore();
        }
    }


    /**
     * 开始动画
     */
    public void animStart() {
        if (mSwiper != null) {
            mSwiper.autoRefresh();
        }
    }

    private GetNewTaskBackListener getNewTaskBackListener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only Activity.RESULT_OK needs request code 1. Result codes 666 and
        // 444 refresh for any request, while 131 restores the returned expid instead.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            refreshData();
        } else if (resultCode == 666) {
            refreshData();
        } else if (resultCode == 444) {
            refreshData();
        } else if (resultCode == 131 && data != null) {
            // Restoring runs through ResumeDataUtil, and each stage toasts through
            // mainThreadToast; no list refresh follows the restore here.
            String expid = data.getStringExtra("expid");
            ResumeDataUtil.resumeData(getActivity(), expid, new ResumeDataUtil.ResumeCallBack() {
                @Override
                public void resumeStart() {
                    mainThreadToast("正在恢复数据");
                }

                @Override
                public void resumeComplete() {
                    mainThreadToast("数据恢复成功");
                }

                @Override
                public void resumeFail(String info) {
                    mainThreadToast("数据恢复失败，" + info);
                }
            });
        }
    }

    /**
     * Queues a reload of all four tabs for HasExpressNumberFragment. getDataWithNewInterface uses
     * up one flag per request, lowest tab first, and each success starts the next until none is
     * left.
     */
    public void setFilterFlag() {
        filterUnsureData = true;
        filterNotPayData = true;
        filterPayedData = true;
        filterAllData = true;
    }

    /**
     * The parameter shadows the field. It receives the field's value as it is when the reply
     * arrives.
     */
    private void dealHasNumberFilterFlag(int triggerRefreshTab) {
        switch (triggerRefreshTab){
            case 0:
                filterUnsureData = false;
                break;
            case 1:
                filterNotPayData = false;
                break;
            case 2:
                filterPayedData = false;
                break;
            case 3:
                filterAllData = false;
                break;
        }
    }


    /**
     * 判断是否有已打单列表
     *
     * @return true:显示已打单 false:无已打单
     */
    public boolean getIfHasPrintedOrder() {
        return false;
    }

    public void setOnCountChangeListener(OnCountChangeListener listener) {
        mOnCountChangeListener = listener;
    }

    public PrivateOrderAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * False until initAdapter has created the adapter.
     */
    public boolean isBatchPlaintextOpen() {
        return mAdapter != null && mAdapter.isBatchEyeOpen();
    }

    protected void resolveSenderPlaintextPhone(String expid,
                                               SenderPhoneResolvedCallback onResolved,
                                               SenderPhoneResolveErrorCallback onError) {
        // Before onCreate creates the view model, this reports an error at once. Otherwise the
        // view model's phone and error callbacks are passed on to the two callback interfaces.
        if (plaintextViewModel == null) {
            onError.onError();
            return;
        }
        plaintextViewModel.resolveSenderPlaintextPhone(expid, phone -> {
            onResolved.onResolved(phone);
            return null;
        }, () -> {
            onError.onError();
            return null;
        });
    }

    public void toggleBatchPlaintext() {
        if (mAdapter == null) {
            return;
        }
        // An open eye hides all plaintext. An empty list only toasts. Otherwise only the masked
        // rows are requested, and if none are masked, the cached plaintext is shown with no
        // request. The batch observer in onCreate completes a requested reveal.
        if (isBatchPlaintextOpen()) {
            mAdapter.hideAllPlaintext();
            return;
        }
        if (mAdapter.getData().isEmpty()) {
            toast("暂无可展示的订单");
            return;
        }
        List<String> expIds = mAdapter.collectDesensitizedExpids();
        if (expIds.isEmpty()) {
            mAdapter.revealCachedPlaintext();
        } else {
            plaintextViewModel.requestBatchPlaintext(expIds);
        }
    }

    /**
     * 得到新任务列表数据后的回调接口
     */
    public interface GetNewTaskBackListener {
        void getNewTaskBack();
    }

    public PrivateOrderAdapter initListAdapter(FragmentActivity context, int type) {
        // Overridable factory, called once from initAdapter after initData, so it receives the
        // final mType and listDatas; this fragment is passed in two of the adapter's parameters.
        return new PrivateOrderAdapter(context, this, type, listDatas, this);
    }

    public interface SenderPhoneResolvedCallback {
        void onResolved(String senderPhone);
    }

    public interface SenderPhoneResolveErrorCallback {
        void onError();
    }

    public interface BatchPlaintextEyeListener {
        void onBatchPlaintextEyeStateChanged(DeliveryBaseFragment fragment, boolean isBatchEyeOpen);
    }

    private void showPlaintextVerifyDialog(List<String> expIds) {
        String phone = LoginData.getInstance().getLoginData().getPhone();
        String maskedPhone = maskPhone(phone);
        // The dialog gets the masked phone, the raw phone and a copy of the id list. It is bound
        // to this fragment's plaintext view model.
        PlaintextVerifyDialog dialog = PlaintextVerifyDialog.Companion.newInstance(maskedPhone, phone, new ArrayList<>(expIds));
        dialog.bindViewModel(plaintextViewModel);
        dialog.show(getChildFragmentManager(), "plaintext_verify");
    }

    private static String maskPhone(String phone) {
        // Keeps the first 3 and last 4 characters: "abcdefghijk" becomes "abc****hijk", and 7
        // characters "1234567" give "123****4567". Shorter input is returned unchanged, and null
        // becomes "".
        if (phone == null || phone.length() < 7) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    @Override
    public void pressMoneyStart() {
        // Press-for-payment callbacks: start shows the shared progress dialog, success hides it,
        // toasts and reloads the list, and failure hides it and toasts the reason.
        proShow("正在催款...");
    }

    @Override
    public void pressMoneySuc() {
        proHide();
        toast("催款成功");
        refreshData();
    }

    @Override
    public void pressMoneyFail(String info) {
        proHide();
        toast("催款失败，" + info);
    }

    private void proShow(String msg) {
        // Ignored once the activity is gone or finishing. One ProgressHelper is created lazily and
        // reused, so the plaintext and payment flows share a single dialog.
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (progressHelper == null) {
            progressHelper = new ProgressHelper(getActivity());
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressHelper.show(msg);
        }
    }

    private void proHide() {
        // Does nothing when detached or finishing, or before any proShow has created the helper.
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (progressHelper != null) {
            progressHelper.hide();
        }
    }

    private void toast(String msg) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels requests tagged with the subclass's simple name, forgets in-flight plaintext
        // loads, closes the dialog, and removes any pending auto-scroll message.
        RxVolleyHttpHelper.cancelRequestByName(getClass().getSimpleName());
        plaintextLoadingExpIds.clear();
        proHide();

        removeEventMessage(AUTO_SCROLL_TIP);
    }

    @Override
    public void transStatusClick(ListItemInfo item) {
        itemClick(item);
    }

    public void completeGet() {//批量取件
        // Joins the chosen ids with commas: ["A","B","C"] becomes "A,B,C", and one id gets no
        // comma. getChooseExpIds is called once per element, so it must return the same list each
        // time. If collecting throws, the exception is logged and the ids gathered so far are
        // sent.
        StringBuilder expIdsBuilder = new StringBuilder();
        String expIds;
        int count;
        try {
            count = getChooseExpIds().size();
            for (int i = 0; i < count; i++) {
                expIdsBuilder.append(getChooseExpIds().get(i));
                if (count > 1 && i != count - 1) {
                    expIdsBuilder.append(",");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        expIds = expIdsBuilder.toString();
        new GetALotTask().execute(expIds);
    }

    /**
     * 用于界面展示  同类型的物品还有多少的刷新
     *
     * @param place 同类型的地址
     * @param count 同类型的数量
     */
    protected void showSameTypeCount(String place, int count) {
        mSameTypePart.setVisibility(View.VISIBLE);
        // With place X and count 3 the text reads X还有3个订单.
        mSameTypeCount.setText(place + "还有" + count + "个订单");
    }

    protected void hideSameTypeCount() {
        mSameTypePart.setVisibility(View.GONE);
    }

    protected List<String> getChooseExpIds() {
        // The base list is empty; subclasses override it to supply the selected order ids for
        // completeGet.
        return new ArrayList<>();
    }

    public void doCheckBoxThing(ListItemInfo item) {
        // The base version only toasts; subclasses override it to toggle the row's selection.
        Toast.makeText(mContext, "编辑状态点击触发", Toast.LENGTH_SHORT).show();
    }

    /**
     * 根据expId查找对应的订单数据
     */
    public ListItemInfo getOrderDataByExpId(String expId) {
        // TextUtils.equals treats two nulls as equal. The first match wins, and null is returned
        // when there is no match.
        for (int i = 0; i < listDatas.size(); i++) {
            if (TextUtils.equals(listDatas.get(i).getExpid(), expId)) {
                return listDatas.get(i);
            }
        }
        return null;
    }

    /**
     * 带进度的批量取件任务
     */
    private class GetALotTask extends AsyncTask<String, Void, String> {

        private ProgressDialog dialog;


        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(getActivity());
            dialog.setMessage("正在批量取件...");
            dialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            return HttpFunction.getALot(params[0]);
        }

        @Override
        protected void onPostExecute(String data) {
            // Status "200" toasts the server message; any other status toasts a fixed failure
            // text, and an unparsable reply is only logged. In all three cases a ReceiveFragment
            // parent is reset afterwards.
            dialog.dismiss();
            try {
                JSONObject json = new JSONObject(data);
                if (json.optString("status").equals("200")) {
                    ToastExtKt.toast(json.optString("message"));
                } else {
                    ToastExtKt.toast("取件失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Fragment fragment = getParentFragment();
            if (fragment instanceof ReceiveFragment) {
                ((ReceiveFragment) fragment).resetStatus();
            }
        }

    }

    /**
     * handler对弱引用的处理，负责推广提示的自动轮播
     */
    private class MyHandler extends WeakHandler<DeliveryBaseFragment> {

        public MyHandler(DeliveryBaseFragment own) {
            super(own);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AUTO_SCROLL_TIP:
                    DeliveryBaseFragment parent = get();
                    if (parent == null) {
                        return;
                    }
                    // With a single tip, position 0 is both ends: the step fails both bounds
                    // checks and the pager stays on 0.
                    int position = get().mVpPromotion.getCurrentItem();
                    if (position == 0) {
                        changeDirection = TYPE_INCREASE;
                    } else if (position == get().mPromotionViews.size() - 1) {
                        changeDirection = TYPE_REDUCE;
                    }
                    if (changeDirection == TYPE_INCREASE && position + 1 < get().mPromotionAdapter.getItemCount()) {
                        get().mVpPromotion.setCurrentItem(position + 1, true);
                    } else if (changeDirection == TYPE_REDUCE && position - 1 >= 0) {
                        get().mVpPromotion.setCurrentItem(position - 1, true);
                    } else {
                        get().mVpPromotion.setCurrentItem(0);
                    }
                    break;
                default:
            }
        }
    }

    /**
     * 移除某种消息
     *
     * @param what 移除消息的类型
     */
    private void removeEventMessage(int what) {
        // Does nothing until initPromotionTip has created the handler.
        if (myHandler != null) {
            myHandler.removeMessages(what);
        }
    }

}
