/*
 * Runs one tab of the courier's order list. It inflates its view in onCreate, pages orders from
 * CourierHelperApi.getOrderList into listDatas, and shows them through PrivateOrderAdapter with
 * pull-to-refresh and adapter-driven load-more. refreshData and loadMoreData share the
 * isGettingData guard and the isLoadMore flag, which the response callback reads to decide between
 * clearing and appending. For HasExpressNumberFragment, each success chains refreshes of tabs 1
 * and 2 and records per-tab load state in ifLoadDataStatus. The class also drives the three-month
 * privilege tip, grab and payment-reminder callbacks, detail-screen results and batch pickup
 * through an AsyncTask.
 */
package com.eltara.martin.mainlist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.data.CourierInfo;
import com.dornemex.mylibrary.data.CourierListCache;
import com.dornemex.mylibrary.data.LoginData;
import com.eltara.adapter.RobBackListener;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.ListItemInfo;
import com.eltara.courier.HomeActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.cache.UserPref;
import com.eltara.courier.base.ext.DateExtKt;
import com.eltara.courier.base.ext.NumberExtKt;
import com.eltara.courier.base.util.SpannableUtil;
import com.eltara.courier.base.util.ToastUtils;
import com.eltara.courier.market.privilege.helper.PrivilegeCheckHelper;
import com.eltara.courier.receive.list.PrivateOrderAdapter;
import com.eltara.martin.ReceiveFragment;
import com.eltara.util.HttpFunction;
import com.eltara.util.ResumeDataUtil;
import com.eltara.util.ToastUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.eltara.util.UmengEventCountHelper;
import com.eltara.widget.dialog.RobTipDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Description: 订单列表基类
 */

public abstract class DeliveryBaseFragment extends Fragment implements RobBackListener,
        PrivateOrderAdapter.CallBack, OnRefreshListener, OnLoadMoreListener, BaseQuickAdapter.RequestLoadMoreListener {
    protected RecyclerView mShower;
    protected PrivateOrderAdapter mAdapter;
    /**
     * Handed by reference to the adapter in initListAdapter, so it must already hold its final
     * instance when initAdapter runs; initData swaps in the subclass list for
     * HasExpressNumberFragment before that happens.
     */
    protected List<ListItemInfo> listDatas = new ArrayList<>();
    protected LinearLayoutManager layoutManager;

    protected FragmentActivity mContext;
    private ProgressDialog progressDialog;
    private RobTipDialog mRobTipDialog;
    private SmartRefreshLayout mSwiper;
    private GetNewTaskBackListener getNewTaskBackListener;
    /**
     * Set by refreshData (false) and loadMoreData (true) before each request, then read by the
     * response callback and processData to choose between clearing and appending and to pick the
     * toast text.
     */
    private boolean isLoadMore = false;

    /**
     * Tab index sent to getOrderList; during the chained initial load of HasExpressNumberFragment
     * it is set to 1 and then 2 by the success callback instead of following the visible tab.
     */
    protected  int triggerRefreshTab;
    protected boolean showCheckBox = false;
    private View mRootView;
    private LinearLayout mLoading;
    private boolean initData;//初始化
    /**
     * Allocated only for HasExpressNumberFragment, indexed by tab 0 to 3, and set true when a
     * request for that tab is issued.
     */
    private boolean[] ifLoadDataStatus;//是否分段加载了数据

    private RelativeLayout mSameTypePart;//同类型订单的计数条
    private TextView mSameTypeCount;
    private TextView mSameTypeSelectAll;
    /**
     * Allows one list request at a time; cleared only in the success and failure callbacks of
     * getDataWithNewInterface.
     */
    private boolean isGettingData = false;
    private int mType;
    /**
     * Total order count as the server returns it in the "total" field, kept as a string and
     * starting at "0".
     */
    private String mCount = "0";
    private PrivilegeCheckHelper privilegeCheckHelper;
    private boolean initNotPayData;//初始化未支付数据
    private boolean initPayedData;//初始化已支付数据
    private boolean initDataFinish;//分段初始化数据完成
    private OnCountChangeListener mOnCountChangeListener;
    /**
     * One-shot listener installed by goTopAndRefresh: once the smooth scroll to the top settles,
     * it starts the refresh and removes itself so later idle states do not refresh again.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //移除滚动监听，避免循环触发刷新
                mSwiper.autoRefresh();
                mShower.setOnScrollListener(null);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be a FragmentActivity; it is kept for dialogs, toasts and
        // runOnUiThread.
        mContext = (FragmentActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root view is built here rather than in onCreateView, so every onCreateView returns
        // the same view. The init order matters: initView fills the view fields used later, and
        // initData must run before initAdapter because the adapter captures listDatas.
        mRootView = View.inflate(mContext, R.layout.fragment_delivery_viewpager_base, null);
        initView(mRootView);
        initData();
        initList();
        initAdapter();
        initListener();
    }

    private void initList() {
        layoutManager = new LinearLayoutManager(getContext());
        mShower.setLayoutManager(layoutManager);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the first onStart loads data; later starts keep the current list.
        if (!initData) {
            initData = true;
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        check3MonthOrderPrivilege();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            check3MonthOrderPrivilege();
        }
    }

    /**
     * check是否有“查看3个月之前待取订单”权限
     */
    public void check3MonthOrderPrivilege() {
        // privilegeCheckHelper exists only after a subclass calls initPrivilegeTip. When the app
        // bar is visible, the helper's listener updates the UI; otherwise the tips come from the
        // cached privilege map.
        if (privilegeCheckHelper != null && mAppBarLayout != null && mAppBarLayout.getVisibility() == View.VISIBLE) {
            privilegeCheckHelper.check3MonthOrderPrivilege(false);
        } else {
            showPrivilegeCacheData();
        }
    }

    /**
     * 使用之前的缓存数据填充特权提示
     */
    private void showPrivilegeCacheData() {
        if (mAdapter != null) {
            // The cached map is keyed by privilege code; a non-null value under APPLIST3MONTH
            // means the three-month privilege is held. A null map clears the footer text and hides
            // the tip.
            String data = UserPref.INSTANCE.getString("SP_PRIVILEGE_SERVICE_DATA", "");
            HashMap<String, Long> backData = new Gson().fromJson(data, new TypeToken<HashMap<String, Long>>() {
            }.getType());
            if (backData != null) {
                if (backData.get("APPLIST3MONTH") != null) {
                    mAdapter.setFooterTip("（ 三个月前订单请在电脑端查看 ）", View.VISIBLE);
                    mAdapter.setPrivilegeTip(new SpannableStringBuilder()
                                    .append("您已享有")
                                    .append(SpannableUtil.color(Color.parseColor("#D8AA5E"), "近3个月"))
                                    .append("订单查看/修改特权"),
                            View.VISIBLE);
                } else {
                    mAdapter.setFooterTip("（ 开通特权可查看近3个月订单 ）", View.VISIBLE);
                    mAdapter.setPrivilegeTip("", View.GONE);
                }
            } else {
                mAdapter.setFooterTip("", View.VISIBLE);
                mAdapter.setPrivilegeTip("", View.GONE);
            }
        }
    }

    /**
     * Looks up the list, refresh layout, loading view and same-type bar; the added scroll listener
     * hides the parent ReceiveFragment's floating button while scrolling and shows it again when
     * idle.
     */
    private void initView(View view) {
        mShower = view.findViewById(R.id.fragment_delivery_viewpager_base_shower);
        mSwiper = view.findViewById(R.id.fragment_delivery_viewpager_base_swiperefresh);
        mLoading = mRootView.findViewById(R.id.fragment_delivery_base_loading);
        mSameTypePart = mRootView.findViewById(R.id.fragment_delivery_base_same_type_count_part);
        mSameTypeCount = mRootView.findViewById(R.id.fragment_delivery_base_same_type_count);
        mSameTypeSelectAll = mRootView.findViewById(R.id.fragment_delivery_base_same_type_select_all);
        mShower.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (getParentFragment() instanceof ReceiveFragment) {
                        ((ReceiveFragment) getParentFragment()).showFloatADButton();
                    }
                } else {
                    if (getParentFragment() instanceof ReceiveFragment) {
                        ((ReceiveFragment) getParentFragment()).hideFloatADButton();
                    }
                }
            }
        });
    }

    /**
     * 三个月订单权限开通入口
     */
    private AppBarLayout mAppBarLayout;
    private RelativeLayout mRlPrivilege;

    /**
     * Meant to be called by subclasses after onCreate, because it reads mRootView. It shows the
     * app bar collapsed, wires the close and open buttons, and creates the privilege helper that
     * check3MonthOrderPrivilege depends on.
     */
    protected void initPrivilegeTip() {
        mAppBarLayout = mRootView.findViewById(R.id.order_list_appBarLayout);
        mAppBarLayout.setVisibility(View.VISIBLE);
        setAppBarLayoutExpanded(false, false);
        mRlPrivilege = mRootView.findViewById(R.id.privilege_rl_content);
        TextView tvTip = mRootView.findViewById(R.id.privilege_tv_tip);
        tvTip.setText("查看订单由1个月扩充至3个月");
        View closeView = mRootView.findViewById(R.id.privilege_iv_close);
        closeView.setOnClickListener(v -> {
            mRlPrivilege.setVisibility(View.GONE);
            // Records the day the tip was closed; the privilege listener hides the tip for the
            // rest of that day.
            UserPref.INSTANCE.putString("SP_RECEIVE_PRIVILEGE_TIP_CLOSED_TIME",
                    DateExtKt.format(new Date(), "yyyy/MM/dd"));
        });
        QMUIRoundButton button = mRootView.findViewById(R.id.privilege_bt_open);
        button.setChangeAlphaWhenPress(true);
        button.setOnClickListener(v -> {
            UmengEventCountHelper.countEvent("view_history_orders_recipientlist");
            // Only a manager is sent to the privilege purchase flow; other users get a toast.
            if (LoginData.isManager()) {
                privilegeCheckHelper.jumpToOpenNotGranted("view_historyorders_pay");
            } else {
                ToastUtils.showLong("需要店长开通才能使用");
            }
        });
        initPrivilegeCheckHelper();
    }

    /**
     * 设置AppBarLayout展开状态
     */
    protected void setAppBarLayoutExpanded(boolean expanded, boolean animate) {
        mAppBarLayout.setExpanded(expanded, animate);
    }

    /**
     * 初始化三个月之前订单特权检查工具
     */
    private void initPrivilegeCheckHelper() {
        // Binds the helper to the host activity; its listener, not the caller, updates the tip,
        // the footer and the adapter header.
        privilegeCheckHelper = new PrivilegeCheckHelper().bind(mContext);
        privilegeCheckHelper.set3MonthOrderPrivilegeListener(hasPrivilege -> {
            if (hasPrivilege) {
                mRlPrivilege.setVisibility(View.GONE);
                mAdapter.setFooterTip("（ 三个月前订单请在电脑端查看 ）", View.VISIBLE);
                mAdapter.setPrivilegeTip(new SpannableStringBuilder()
                                .append("您已享有")
                                .append(SpannableUtil.color(Color.parseColor("#D8AA5E"), "近3个月"))
                                .append("订单查看/修改特权"),
                        View.VISIBLE);
            } else {
                // When no close time is stored, the fixed default string is parsed in its place.
                String sp = UserPref.INSTANCE.getString("SP_RECEIVE_PRIVILEGE_TIP_CLOSED_TIME", "2019/11/14");
                Date spDate = DateExtKt.parse(sp, "yyyy/MM/dd");
                // Formatting today and parsing it back drops the time of day, so both dates
                // compare at day precision.
                Date todayDate = DateExtKt.parse(DateExtKt.format(new Date(), "yyyy/MM/dd"),
                        "yyyy/MM/dd");
                if (spDate != null && todayDate != null) {
                    // The tip returns only when the last close was on an earlier day. Closed
                    // earlier today gives equal times and the tip stays hidden; on the next day
                    // the stored time is smaller and the tip shows.
                    if (spDate.getTime() < todayDate.getTime()) {
                        mRlPrivilege.setVisibility(View.VISIBLE);
                    } else {
                        mRlPrivilege.setVisibility(View.GONE);
                    }
                } else {
                    mRlPrivilege.setVisibility(View.GONE);
                }
                mAdapter.setFooterTip("（ 开通特权可查看近3个月订单 ）", View.VISIBLE);
                mAdapter.setPrivilegeTip("", View.GONE);
            }
            setAppBarLayoutExpanded(false, false);
            // The listener type expects a returned value, so null is returned.
            return null;
        });
    }

    /**
     * Takes the order type from the subclass. HasExpressNumberFragment gets four tab load flags
     * and its own current list as listDatas.
     */
    private void initData() {
        mType = getType();
        if (this instanceof HasExpressNumberFragment) {
            //分段加载数据，记录4个tab的数据加载状态
            ifLoadDataStatus = new boolean[]{false, false, false, false};
            listDatas = ((HasExpressNumberFragment) this).getCurData();
        }
    }

    /**
     * The adapter comes from the overridable initListAdapter; its load-more is bound to the
     * RecyclerView, which is why initListener disables the refresh layout's own load-more.
     */
    private void initAdapter() {
        mAdapter = initListAdapter(mContext, mType);
        mAdapter.setRobBackListener(this);
        mShower.setAdapter(mAdapter);
        mAdapter.setFirstItemTopMargin(ToolUtil.dp2px(10));
        mAdapter.setOnLoadMoreListener(this, mShower);
    }

    private void initListener() {
        // Select-all on the same-type bar is forwarded to whichever of the two subclasses this
        // instance is.
        mSameTypeSelectAll.setOnClickListener(v -> {
            if (DeliveryBaseFragment.this instanceof NoExpressNumberFragment) {
                ((NoExpressNumberFragment) DeliveryBaseFragment.this).setPrintDataIsAll();
            } else if (DeliveryBaseFragment.this instanceof HasExpressNumberFragment) {
                ((HasExpressNumberFragment) DeliveryBaseFragment.this).setGetALotDataIsAll();
            }
        });
        mSwiper.setOnRefreshListener(this);
        mSwiper.setOnLoadMoreListener(this);
        // Paging comes only from the adapter's onLoadMoreRequested; the refresh layout handles
        // pull-to-refresh only.
        mSwiper.setEnableLoadMore(false);
        // Listeners set earlier through setOnCountChangeListener are kept; otherwise they are
        // taken from a parent ReceiveFragment, if there is one.
        if (mOnCountChangeListener == null) {
            if (getParentFragment() instanceof ReceiveFragment) {
                mOnCountChangeListener = ((ReceiveFragment) getParentFragment()).getCountChangeListener();
            }
        }
        if (getNewTaskBackListener == null) {
            if (getParentFragment() instanceof ReceiveFragment) {
                getNewTaskBackListener = ((ReceiveFragment) getParentFragment()).getNewTaskListener();
            }
        }
        checkListener();
    }

    /**
     * Empty hook for subclasses, called at the end of initListener.
     */
    protected  void checkListener(){

    }

    public void refreshData() {
        // When the login data's ismarket is 0, no request is made and only the refresh animation
        // is stopped.
        if(LoginData.getInstance().getLoginData().getIsmarket() == 0){
            animStop();
            return;
        }
        // If a request is already running, only the spinner is stopped, so a pull-to-refresh does
        // not hang waiting for a second request.
        if (!isGettingData) {
            isGettingData = true;
            if (mLoading != null) {
                mLoading.setVisibility(View.VISIBLE);
            }
            isLoadMore = false;
            int begin = 0;
            // A refresh reloads from offset 0 as many rows as are loaded, but at least 10, so the
            // scroll depth survives. With 23 rows it asks for 0..23; with 4 rows it asks for 10.
            int count = calcCount(listDatas);
            if(count < 10){
                count = 10;
            }
            fetchData(mType, begin, count);
        } else {
            animStop();
        }
    }

    public void loadMoreData() {
        if (!isGettingData) {
            isGettingData = true;
            isLoadMore = true;
            // Load-more continues at the current row count in pages of 10; with 23 rows loaded it
            // asks for begin 23 and limit 10.
            int begin = calcCount(listDatas);
            int limit = 10;
            fetchData(mType, begin, limit);
        }
    }

    /**
     * 采用统一的方法处理数据
     *
     * @return data
     */
    public ArrayList<ListItemInfo> processData(JSONObject backData) {
        // Without a "data" array, the spinner is stopped and a toast is shown on the UI thread,
        // and an empty list is returned so the caller still clears the list on refresh and
        // finishes normally.
        JSONArray orderList = backData.optJSONArray("data");
        if (orderList != null) {
            return processNormal(orderList, isLoadMore);
        } else {
            mContext.runOnUiThread(() -> {
                animStop();
                tryShowToast(isLoadMore ? "没有更多了" : "暂无订单");
            });
            return new ArrayList<>();
        }
    }

    private void tryShowToast(String desc){
        // Toasts only when the host is HomeActivity and it reports this fragment's type as the one
        // on screen.
        if(mContext != null && (mContext instanceof  HomeActivity) && ((HomeActivity)mContext).isShowing(getType())) {//表明当前页面正好显示这个tab
            Toast.makeText(mContext, desc, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshData();
        // A pull-to-refresh also asks the parent ReceiveFragment to check its bound data.
        if (getParentFragment() instanceof ReceiveFragment) {
            ((ReceiveFragment) getParentFragment()).checkIfHasBindData();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With an empty adapter, the load-more gesture is finished at once without a request.
        if (mAdapter.getItemCount() == 0) {
            mSwiper.finishLoadMore();
        } else {
            loadMoreData();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadMoreData();
    }

    @Override
    public void itemClick(ListItemInfo data) {
        // In edit mode (showCheckBox), a tap goes to doCheckBoxThing. Outside edit mode, tapping
        // an item with children does nothing. Any other tap opens the subclass's detail intent
        // with request code 1, whose OK result triggers a refresh in onActivityResult.
        if (isFolded(data) && showCheckBox && mType == 1) {//有子单并且处于编辑状态
            doCheckBoxThing(data);
            return;
        }
        if (showCheckBox) {
            doCheckBoxThing(data);
            return;
        }
        if (isFolded(data)) {
            return;
        }
        Intent intent = initIntent(data);
        intent.putExtra("expid", getExpId(data));
        startActivityForResult(intent, 1);
    }

    private boolean isFolded(ListItemInfo data) {
        return data.hasChild();
    }

    /**
     * 订单不是我揽的
     */
    protected boolean notMine(ListItemInfo data) {
        String robberId = data.getRobberId();
        // Maps the item's robber id to a courier id through the cached courier list and compares
        // it with the logged-in courier id as a string. An id missing from the cache maps to an
        // empty string.
        return !getCourierId(robberId).equals(LoginData.getInstance().getLoginData().getCourierId() + "");
    }

    /**
     * Linear scan of the shared courier cache; it returns an empty string when the cache is null
     * or holds no entry with a matching id.
     */
    private String getCourierId(final String robberId) {
        if (CourierListCache.courierList == null) {
            return "";
        }
        int listSize = CourierListCache.courierList.size();
        for (int i = 0; i < listSize; i++) {
            CourierInfo item = CourierListCache.courierList.get(i);
            if (item.id.equals(robberId)) {
                return item.courierId;
            }
        }
        return "";
    }

    protected boolean isRobed(ListItemInfo data) {
        return data.isRob();
    }


    protected String getExpId(ListItemInfo data) {
        return data.getExpid();
    }

    /**
     * 计算已加载的条目数量，子类可覆盖
     */
    protected int calcCount(List<ListItemInfo> dataItems) {
        return dataItems.size();
    }

    private void fetchData(final int type, final int begin, final int limit) {
        // Fills the courier cache first when it is null or empty. The order request goes out
        // whether that call succeeds or fails, so notMine may meet an empty cache.
        if (CourierListCache.courierList == null || CourierListCache.courierList.size() == 0) {
            CourierHelperApi.getCourierList(new CourierHelperApi.GetCourierListCallBack() {

                @Override
                public void getCourierListSuc() {
                    getDataWithNewInterface(type, begin, limit);
                }

                @Override
                public void getCourierListFail(String info) {
                    getDataWithNewInterface(type, begin, limit);
                }
            });
        } else {
            getDataWithNewInterface(type, begin, limit);
        }
    }

    private void getDataWithNewInterface(int type, int begin, int limit) {
        // Other subclasses always load the visible tab. HasExpressNumberFragment follows the
        // visible tab only after its initial chain is done; until then it keeps the tab chosen by
        // the chain, starting at 0.
        if (this instanceof HasExpressNumberFragment) {
            if (initDataFinish) {
                //全部初始化完成后的刷新，刷新当前的tab
                triggerRefreshTab = getTab();
            }
        } else {
            triggerRefreshTab = getTab();
        }
        // Marks the tab as loaded as soon as the request is issued, not when it succeeds.
        syncLoadDataStatus();//同步数据加载状态，表明已加载数据的状态
        CourierHelperApi.getOrderList(type, triggerRefreshTab, begin, limit, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject isOk) {
                Timber.d("back isOk Thread=%s", Thread.currentThread());
                mCount = isOk.optString("total");
                // The count listener is notified on every refresh, and on a load-more only when
                // the total is not "0".
                if (!isLoadMore || !mCount.equals("0")) {//非加载更多||加载更多之后数量不等于0
                    if(mOnCountChangeListener != null) {
                        mOnCountChangeListener.onCountChange(mCount, mType, triggerRefreshTab);
                    }
                }
                ArrayList<ListItemInfo> currentDataTabList = processData(isOk);
                List<ListItemInfo> dataByRefreshTab = getDataByRefreshTab();
                // A refresh empties the target list and re-enables adapter load-more; a load-more
                // only appends.
                if (!isLoadMore) {
                    dataByRefreshTab.clear();
                    mAdapter.setEnableLoadMore(true);
                }
                dataByRefreshTab.addAll(currentDataTabList);

                //只刷新当前Tab下的布局
                if (triggerRefreshTab == getTab()) {
                    // Paging ends when the page came back short or the list has reached the total.
                    // With limit 10, a reply of 7 rows ends it; with a total of 25 and 25 rows
                    // held, it also ends. This is applied only when the loaded tab is the one on
                    // screen.
                    if (currentDataTabList.size() < limit || dataByRefreshTab.size() >= NumberExtKt.toInt(mCount, 0)) {//如果这次加载数据，条目小于设置的条目数量，或者累计条目数量大于等于总数，提示没有更多数据
                        mAdapter.loadMoreEnd(false);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                }
                mAdapter.notifyDataSetChanged();
                if (getNewTaskBackListener != null) {
                    getNewTaskBackListener.getNewTaskBack();
                }

                // The guard must be cleared before the chained refreshData calls below; otherwise
                // refreshData would see a request in flight and only stop the animation.
                mLoading.setVisibility(View.GONE);
                animStop();
                isGettingData = false;
                // Initial chain: the tab 0 success starts tab 1, the tab 1 success starts tab 2,
                // and the tab 2 success finds flags 0, 1 and 2 set, so initDataFinish becomes true
                // and later refreshes follow the visible tab.
                if (DeliveryBaseFragment.this instanceof HasExpressNumberFragment) {
                    if (!initDataFinish) {
                        if (ifLoadDataStatus[0] && ifLoadDataStatus[1] && ifLoadDataStatus[2]) {
                            initDataFinish = true;
                        }
                    }
                    if (!initNotPayData) {//分段初始化数据
                        initNotPayData = true;
                        triggerRefreshTab = 1;
                        refreshData();
                    } else if (!initPayedData) {
                        initPayedData = true;
                        triggerRefreshTab = 2;
                        refreshData();
                    }
                } else if (DeliveryBaseFragment.this instanceof NoExpressNumberFragment) {
                    ((NoExpressNumberFragment)DeliveryBaseFragment.this).getSendTogetherInfo();
                }
            }

            @Override
            public void notSuc(String info) {
                isGettingData = false;
                animStop();
                mLoading.setVisibility(View.GONE);
                tryShowToast("获取列表信息失败，" + info);
                // Only a failed load-more puts the adapter's footer in its failed state; a failed
                // refresh leaves the list as it was.
                if (isLoadMore) {//加载更多更新
                    mAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Default target list for responses; subclasses can return a per-tab list instead.
     */
    protected List<ListItemInfo> getDataByRefreshTab(){
        return listDatas;
    }

    /**
     * Does nothing for fragments without the status array; tab values outside 0 to 3 are ignored.
     */
    private  void syncLoadDataStatus() {
        //同步ifLoadDataStatus状态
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

    /**
     * Checks the visible tab (tab field), not triggerRefreshTab; any value outside 0 to 3 counts
     * as never loaded.
     */
    protected boolean notEverLoadData() {//是否已经加载过这个Tab
        switch (tab) {
            case 0:
                return !ifLoadDataStatus[0];
            case 1:
                return !ifLoadDataStatus[1];
            case 2:
                return !ifLoadDataStatus[2];
            case 3:
                return !ifLoadDataStatus[3];
        }
        return true;
    }

    /**
     * Visible tab index, written from outside the class and read through getTab.
     */
    public int tab = 0;
    private int getTab() {
        return tab;
    }

    public void syncShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public boolean getShowState() {
        return showCheckBox;
    }

    public String getCount() {
        return mCount;
    }


    @Override
    public void RobStart() {
        // The grab callback may arrive off the main thread, so the toast is posted to the UI
        // thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), "正在接单", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void RobBack(String result) {
        ToggleLog.d("result", "result=" + result);
        try {
            JSONObject resultObj = new JSONObject(result);
            // A "200" status string shows the success dialog, created once and reused, and reloads
            // the list. Any other status shows the server message. A reply that is not valid JSON
            // shows the short "(E)" failure toast.
            if (resultObj.optString("status").equals("200")) {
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
                mainThreadToast("抢单失败\r\n" + resultObj.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mainThreadToast("抢单失败（E）");
        }

    }

    /**
     * Toasts are skipped when the fragment is detached; otherwise they are posted to the UI
     * thread.
     */
    private void mainThreadToast(final String info) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    public void goTopAndRefresh() {
        // Stays -1 when there is no layout manager; both -1 and a first row that is not fully
        // visible take the scroll-then-refresh path.
        int position = -1;
        if (layoutManager != null) {
            position = layoutManager.findFirstCompletelyVisibleItemPosition();
        }
        if (mShower != null) {
            if (position == 0) {
                mSwiper.autoRefresh();
            } else {
                //避免和滚动过程中触发刷新
                mShower.setOnScrollListener(scrollListener);
                mShower.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * 获取到当前列表条目数量
     */
    public int getShowingCount() {
        return listDatas.size();
    }

    /**
     * Answers for the first requested expid found in listDatas: true when that order's sent unit
     * is "PERSONAL". If no id matches, it returns false.
     */
    public boolean isPersonal(List<String> kdCodeItems) {
        for (String expId : kdCodeItems) {
            for (int i = 0; i < listDatas.size(); i++) {
                if (listDatas.get(i).getExpid().equals(expId)) {
                    return listDatas.get(i).getSentUnit().equals("PERSONAL");
                }
            }
        }
        return false;
    }

    /**
     * Builds one ListItemInfo per array entry through its init method, keeping the server order.
     */
    public ArrayList<ListItemInfo> processNormal(JSONArray orderList, boolean isLoadMore) {
        ArrayList<ListItemInfo> tabDataList = new ArrayList<ListItemInfo>();
        for (int i = 0; i < orderList.length(); i++) {
            JSONObject order = orderList.optJSONObject(i);
            ListItemInfo item = new ListItemInfo();
            item.init(order);
            tabDataList.add(item);
        }
        return tabDataList;
    }

    private void animStop() {
        if (mSwiper != null) {
            mSwiper.finishRefresh();
            mSwiper.finishLoadMore();
        }
    }

    public void animStart() {
        if (mSwiper != null) {
            mSwiper.autoRefresh();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A request-1 OK result and result codes 666 or 444 (from any request) reload the list.
        // Code 131 with data restores the order named by the returned expid and reports progress
        // through toasts.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            refreshData();
        } else if (resultCode == 666) {
            refreshData();
        } else if (resultCode == 444) {
            refreshData();
        } else if (resultCode == 131 && data != null) {
            String expId = data.getStringExtra("expid");
            ResumeDataUtil.resumeData(getActivity(), expId, new ResumeDataUtil.ResumeCallBack() {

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

    public void setOnCountChangeListener(OnCountChangeListener onCountChangeListener) {
        this.mOnCountChangeListener = onCountChangeListener;
    }

    /**
     * 获取列表Adapter
     */
    public PrivateOrderAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * 换Adapter用的
     */
    public PrivateOrderAdapter initListAdapter(FragmentActivity context, int orderType) {
        // The adapter shares the listDatas instance, so changes made through getDataByRefreshTab
        // (the same list by default) appear after notifyDataSetChanged.
        return new PrivateOrderAdapter(context, this, orderType, listDatas, this);
    }

    @Override
    public void pressMoneyStart() {
        // Payment-reminder flow: a progress dialog while it runs, then a toast; on success the
        // list is also reloaded.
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

    /**
     * Reuses one progress dialog and only updates its message if it is already showing; it is
     * skipped when the activity is gone or finishing.
     */
    private void proShow(String text) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog == null)
            progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(text);
        if (!progressDialog.isShowing())
            progressDialog.show();
    }

    private void proHide() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    private void toast(String toastInfo) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Toast.makeText(getActivity(), toastInfo, Toast.LENGTH_SHORT).show();
    }

    public abstract Intent initIntent(ListItemInfo data);

    @Override
    public void transStatusClick(ListItemInfo data) {
        itemClick(data);
    }

    public interface GetNewTaskBackListener {
        void getNewTaskBack();
    }

    public interface OnCountChangeListener {
        /**
         * Reports the server total as a string, with the order type and tab it belongs to.
         */
        void onCountChange(String currentTabListCount, int currentType, int currentTab);
    }

    public void completeGet() {
        // Joins the selected expids with commas: ["A","B","C"] gives "A,B,C", a single id gives no
        // comma, and an empty selection sends an empty string. getChooseExpIds is called again on
        // each pass.
        StringBuilder ids = new StringBuilder();
        try {
            int requestCount = getChooseExpIds().size();
            for (int i = 0; i < requestCount; i++) {
                ids.append(getChooseExpIds().get(i));
                if (requestCount > 1) {
                    if (i != requestCount - 1) {
                        ids.append(",");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String params = ids.toString();
        GetALotTask task = new GetALotTask();
        task.execute(params);

    }

    protected void showSameTypeCount(String getALotType, int size) {
        mSameTypePart.setVisibility(View.VISIBLE);
        // Shows the same-type bar with the type label and the number of remaining orders.
        mSameTypeCount.setText(getALotType + "还有" + size + "个订单");
    }

    protected void hideSameTypeCount() {
        mSameTypePart.setVisibility(View.GONE);
    }

    /**
     * Runs the batch pickup request off the main thread behind a progress dialog, then shows the
     * server message or a failure toast. The parent ReceiveFragment is told to reset its status
     * whatever the outcome.
     */
    private class GetALotTask extends
            AsyncTask<String, Void, String> {
        private ProgressDialog proDialog;

        @Override
        protected void onPreExecute() {
            proDialog = new ProgressDialog(getActivity());
            proDialog.setMessage("正在批量取件...");
            proDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String ids = params[0];
            return HttpFunction.getALot(ids);
        }

        @Override
        protected void onPostExecute(String result) {
            proDialog.dismiss();
            try {
                JSONObject back = new JSONObject(result);
                if (back.optString("status").equals("200")) {
                    String gets = back.optString("message");
                    ToastUtil.show(mContext, gets);
                } else {
                    ToastUtil.show(mContext, "取件失败");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if(getParentFragment() instanceof ReceiveFragment){
                ((ReceiveFragment)getParentFragment()).resetStatus();
            }
        }
    }


    /**
     * 获取选中的订单号
     */
    protected List<String> getChooseExpIds() {
        // Default selection is empty; subclasses with check boxes override it.
        return new ArrayList<>();
    }

    /**
     * 是否有已打印的订单
     */
    public boolean getIfHasPrintedOrder() {
        return false;
    }

    /**
     * Default edit-mode handler only shows a toast; subclasses replace it.
     */
    public void doCheckBoxThing(ListItemInfo item) {
        Toast.makeText(mContext, "编辑状态点击触发", Toast.LENGTH_SHORT).show();
    }

    public abstract int getType();

    public void clearData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests registered with RxVolleyHttpHelper under this fragment's simple
        // class name.
        RxVolleyHttpHelper.cancelRequestByName(getClass().getSimpleName());
    }
}
