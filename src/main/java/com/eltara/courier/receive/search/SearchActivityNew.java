/*
 * Order search screen: the courier types, scans, speaks or taps a history tag, and the keyword
 * goes to HttpFunction.getNewTasks with paging offsets; the rows come back as ListItemInfo objects
 * in datas and are shown through PrivateOrderAdapter. The search button, the IME search key and
 * history-tag clicks all lead to searchTask, which puts the keyword at the front of the history
 * strip and calls getSearchTasks. The response callback updates datas and mAction, then posts
 * messages to handler. The handler updates the count line, the adapter and the swipe spinners, and
 * calls changeContent to switch between the searching, empty and result views. currentDateFilter,
 * picked from a popup whose items depend on membership or privilege checks, decides whether older
 * orders are requested and which detail screen a tapped row opens.
 */
package com.eltara.courier.receive.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.eltara.bean.ListItemInfo;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.DetailPayedActivityNew;
import com.eltara.courier.R;
import com.eltara.courier.adapter.RobBackListener;
import com.eltara.courier.application.CourierApplication;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.arch.ExtensionsKt;
import com.eltara.courier.base.arch.result.EventObserver;
import com.eltara.courier.base.arch.result.Status;
import com.eltara.courier.base.cache.SharedPrefsUtil;
import com.eltara.courier.base.ext.ContextExtKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.ui.DefaultLoadMoreView;
import com.eltara.courier.base.util.ProgressHelper;
import com.eltara.courier.base.util.ToastUtils;
import com.eltara.courier.jiguang.JAnalyticsUtil;
import com.eltara.courier.market.export.ExportOrderConfigActivity;
import com.eltara.courier.market.privilege.helper.PrivilegeCheckHelper;
import com.eltara.courier.market.warning.PreWarningActivity;
import com.eltara.courier.mine.view.platform_dispatch_orders.widget.MyImageSpan;
import com.eltara.courier.order.view.OrderDetailActivity;
import com.eltara.courier.order.view.WaitGotActivity;
import com.eltara.courier.order.viewmodel.OrderPlaintextViewModel;
import com.eltara.courier.pojo.courier.CourierInfo;
import com.eltara.courier.pojo.courier.CourierListCache;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.pojo.login.VipAbilitySimpleData;
import com.eltara.courier.receive.list.PrivateOrderAdapter;
import com.eltara.courier.receive.search.helper.SearchExtraHelper;
import com.eltara.courier.scan.OtherScanSupportBase;
import com.eltara.courier.voice_re.VoiceActivity;
import com.eltara.courier.voice_re.VoiceReHelper;
import com.eltara.mine.vip.dialog.VipMemberDialog;
import com.eltara.mine.vip.helper.VipHelper;
import com.eltara.util.BroadcastUtil;
import com.eltara.util.HttpFunction;
import com.eltara.util.KeyBoardUtil;
import com.eltara.util.SpannableUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.eltara.widget.dialog.RobTipDialog;
import com.eltara.widget.newswiperefresh.NewSwipeRefresh;
import com.eltara.widget.popup.ActionItem;
import com.eltara.widget.popup.TitlePopup;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivityNew extends BaseFragmentActivity implements NewSwipeRefresh.OnRefreshListener, NewSwipeRefresh.OnLoadListener, RobBackListener {

    /**
     * 请求权限码
     */
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 15;
    /**
     * 语音权限码
     */
    private static final int REQUEST_CODE_PERMISSION_VOICE = 16;
    /**
     * Created in setData and given copies of datas, never datas itself, so each result shown goes
     * through replaceData with a fresh list.
     */
    PrivateOrderAdapter adapter;
    EditText etSearch;
    TextView num;
    private TextView mTvDateFilter;
    private ImageView mVoice, mDelete, scan, mAnim;
    private View mCancel, mDefaultView;
    private QMUIRoundLinearLayout mLlOpenPrivilege;
    private RecyclerView lv;
    private NewSwipeRefresh mSwipeSearch;
    private RelativeLayout mSearchUI;
    private RelativeLayout mNothingUI, mRlWarning;
    private LinearLayout mLlNumTip, mLlExport, mLlHotRecommend;
    private FlexboxLayout mFbHistory, mFbRecommend;
    private FrameLayout mFlExport;
    private QMUIRoundButton mBtExport;
    private RelativeLayout mRlSearchHistory;
    private ImageView mIvDeleteHistory;
    private TextView mTvNumTip, mTvPrivilegeTip, mTvSearch;
    /**
     * Latest text of the search box, kept current by the TextWatcher and the IME listener;
     * refresh, load-more and export all read it.
     */
    String searchText;
    /**
     * Raw "data" array from the last successful response; it is parsed into datas right away.
     */
    JSONArray data;
    /**
     * The "total" field of the last response, shown in the count line by the handler.
     */
    String searchCount;
    private EditText mHideET;
    /**
     * 弹出提示消息
     */
    private static final int TYPE_TOSAT = 0;
    /**
     * 搜索刷新动作码
     */
    private static final int TYPE_SEARCH_REFRESH = 2;
    private static final int TYPE_SEARCH = 3;
    private static final int TYPE_CLEAR_NUM = 3;
    /**
     * load加载完取消动作码
     */
    private static final int TYPE_LOAD_FINISH = 4;
    /**
     * Posted by asyncChangeContent so that changeContent runs through the handler rather than
     * straight from the network callback.
     */
    private static final int TYPE_CHANGE_CONTENT = 8;
    /**
     * Current result state, one of the ACTION_ codes below; -1 until the first search starts, and
     * read only by changeContent.
     */
    private int mAction = -1;
    private final int ACTION_SEARCHING = 11;
    private final int ACTION_NOTHING = 12;
    private final int ACTION_WELL_DONE = 13;
    private final int ACTION_NOMORE = 14;
    /**
     * Read from the launching intent's "flag" extra (default 1) in setData and passed as the type
     * argument of every search request.
     */
    int flag = -1;
    private String mVoiceResult;
    private Context context;
    /**
     * These three filters are fixed at "全部" and are sent with every request.
     */
    private final String filter_source = "全部";
    private final String filter_type = "全部";
    private final String filter_company = "全部";
    /**
     * Text of the chosen date-filter popup item. The exact string "三个月前订单" switches the request to
     * older orders, marks parsed rows as three-months-ago orders and changes the count prefix.
     */
    private String currentDateFilter;
    /**
     * Paging window of the current request: begin is the row offset and limit the page size. A new
     * search uses 0/10, load-more uses datas.size()/10, and refresh uses 0 with at least ten rows.
     */
    int begin = 0;
    int limit = 10;
    /**
     * Set to true only for the duration of refresh's synchronous call to searchTask, so that
     * searchTask keeps the current row count as the page size.
     */
    private boolean isRefresh = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so UI
     * work posted here from the request callbacks runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // Each message first builds the period prefix of the count line: "三个月前" for the
            // older-orders filter, "近三个月" for new-style members, otherwise "近" plus an orange 3 or
            // 1 depending on has3MonthOrderPrivilege. For example, without membership and with the
            // privilege, this gives "近3个月".
            if (TextUtils.equals(currentDateFilter, "三个月前订单")) {
                spannableStringBuilder.append("三个月前");
            } else if (LoginData.hasNewVipEnable()) {
                spannableStringBuilder.append("近三个月");
            } else {
                spannableStringBuilder.append("近").append(SpannableUtil.color(Color.parseColor("#FF7F02"), has3MonthOrderPrivilege ? "3" : "1")).append("个月");
            }
            // A toast message carries its text in msg.obj; the request callbacks fill it with
            // no-data, no-more or error text.
            if (msg.what == TYPE_TOSAT) {
                String text = msg.obj.toString();
                Toast.makeText(context, text, Toast.LENGTH_LONG).show();
            } else if (msg.what == TYPE_SEARCH) {
                mTvNumTip.setText(spannableStringBuilder.append("共查询到").append(SpannableUtil.color(Color.parseColor("#FF7F02"), "" + searchCount)).append("条订单"));
                // Shows the real total, then hands the adapter a snapshot of datas so that later
                // changes to datas do not touch the list on screen.
                adapter.replaceData(new ArrayList<>(datas));
            } else if (msg.what == TYPE_SEARCH_REFRESH) {
                mSwipeSearch.setRefreshing(false);
            } else if (msg.what == TYPE_CLEAR_NUM) {
                mTvNumTip.setText(spannableStringBuilder.append("共查询到").append(SpannableUtil.color(Color.parseColor("#FF7F02"), "" + searchCount)).append("条订单"));
            } else if (msg.what == TYPE_LOAD_FINISH) {
                mSwipeSearch.setLoading(false);
            } else if (msg.what == TYPE_CHANGE_CONTENT) {
                changeContent();
            }
        }
    };
    private OrderPlaintextViewModel plaintextViewModel;
    /**
     * Posted to the handler with zero delay by the search button and by history-tag clicks. It
     * moves the caret to the end and searches the current searchText, whatever the text holds when
     * it runs.
     */
    private final Runnable searchTask = new Runnable() {

        @Override
        public void run() {
            etSearch.setSelection(searchText.length());
            searchTask(searchText);
        }
    };
    private SearchExtraHelper searchExtraHelper;
    private boolean filterPartMissed = false;
    private TitlePopup filterPopup;
    private RobTipDialog mRobTipDialog;
    private InputMethodManager imm;
    /**
     * Master list of every row loaded for the current keyword. It is cleared when a response for
     * offset 0 arrives and appended to on load-more; its size drives both paging offsets.
     */
    private final List<ListItemInfo> datas = new ArrayList<>();
    /**
     * Set only by the 3-month privilege callback. It chooses the "3" or "1" shown in the count
     * line for users who are not new-style members.
     */
    private boolean has3MonthOrderPrivilege = false;
    private PrivilegeCheckHelper privilegeCheckHelper;
    /**
     * Set just before a history tag writes its keyword into the box, so the next afterTextChanged
     * starts a search. The watcher resets it right away, so typing does not search.
     */
    private boolean mIsClickedSearch = false;
    /**
     * Search history, newest first. Its order must match the child order of mFbHistory, because
     * tag views are removed by the keyword's index in this list.
     */
    private ArrayList<String> currentSelectHistory;
    /**
     * expIds whose plaintext request is still running. The shared progress dialog stays up until
     * this set is empty, so overlapping requests hide it only once the last one ends.
     */
    private final Set<String> plaintextLoadingExpIds = new HashSet<>();
    private ProgressHelper plaintextProgressHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_new);
        // The plaintext observer must be registered before the adapter's plaintext listener is
        // wired in setData, because that listener calls requestOrderPlaintext on this view model.
        plaintextViewModel = ExtensionsKt.getViewModel(this, OrderPlaintextViewModel.class);
        // Each event is a triple of status, expId and a third value that is not used here. RUNNING
        // marks the expId as loading; SUCCESS and FAILED clear it, tell the adapter, and on
        // failure also show a toast. The lambda returns null because the observer expects a Kotlin
        // function returning Unit.
        plaintextViewModel.getOrderPlaintextEvent().observe(this, new EventObserver<>(triple -> {
            String expId = triple.getSecond();
            if (triple.getFirst() == Status.RUNNING) {
                plaintextLoadingExpIds.add(expId);
                showPlaintextProgress("正在获取明文信息...");
            } else if (triple.getFirst() == Status.SUCCESS) {
                plaintextLoadingExpIds.remove(expId);
                if (plaintextLoadingExpIds.isEmpty()) {
                    hidePlaintextProgress();
                }
                if (adapter != null) {
                    adapter.notifyPlaintextLoaded(expId);
                }
            } else if (triple.getFirst() == Status.FAILED) {
                plaintextLoadingExpIds.remove(expId);
                if (plaintextLoadingExpIds.isEmpty()) {
                    hidePlaintextProgress();
                }
                if (adapter != null) {
                    adapter.notifyPlaintextFailed(expId);
                }
                ToastExtKt.toast("获取明文信息失败");
            }
            return null;
        }));

        // Order matters: findView binds the views the helpers use, setData creates the adapter and
        // sets context, and setListener then attaches listeners to that adapter and those views.
        findView();
        setData();
        setListener();
    }

    /**
     * Created lazily and skipped while the activity is finishing, so no dialog is attached to a
     * window that is going away.
     */
    private void showPlaintextProgress(String text) {
        if (!isFinishing()) {
            if (plaintextProgressHelper == null) {
                plaintextProgressHelper = new ProgressHelper(this);
            }
            plaintextProgressHelper.show(text);
        }
    }

    private void hidePlaintextProgress() {
        if (plaintextProgressHelper != null) {
            plaintextProgressHelper.hide();
        }
    }

    /**
     * Runs on every return to the screen. Users who are not new-style members get the 3-month
     * privilege check again, whose listener rebuilds the date popup and the tips; members get
     * footer and privilege tips from their ability data after a short delay.
     */
    @Override
    protected void onResume() {
        super.onResume();
        JAnalyticsUtil.countEvent("Search_exposure");
        if (!LoginData.hasNewVipEnable()) {
            privilegeCheckHelper.check3MonthOrderPrivilege(false);
        } else {
            handler.postDelayed(this::dealFooterTip, 666L);
        }
    }

    private void findView() {

        scan = (ImageView) findViewById(R.id.search_scan);
        etSearch = (EditText) findViewById(R.id.id_et_search);
        mTvSearch = findViewById(R.id.tv_search);
        mHideET = (EditText) findViewById(R.id.search_hide_edittext);
        mSwipeSearch = (NewSwipeRefresh) findViewById(R.id.id_swipe_search);
        mVoice = (ImageView) findViewById(R.id.search_voice);
        mDelete = (ImageView) findViewById(R.id.search_delete);
        num = (TextView) findViewById(R.id.id_tv_num);
        mCancel = findViewById(R.id.cancle);
        lv = (RecyclerView) findViewById(R.id.id_search_lv);
        mSearchUI = (RelativeLayout) findViewById(R.id.content_refreshing);
        mNothingUI = (RelativeLayout) findViewById(R.id.content_nothing);
        mAnim = (ImageView) findViewById(R.id.search_anim);
        mLlNumTip = findViewById(R.id.search_order_ll_num_tip);
        mTvNumTip = findViewById(R.id.search_order_tv_num_tip);
        mTvPrivilegeTip = findViewById(R.id.search_order_tv_privilege_tip);
        mDefaultView = findViewById(R.id.search_default_view);
        mLlOpenPrivilege = findViewById(R.id.privilege_ll_open);
        mRlSearchHistory = findViewById(R.id.search_default_rl_search_history);
        mIvDeleteHistory = findViewById(R.id.search_history_iv_delete);
        mFbHistory = findViewById(R.id.search_history_fb_tag);
        mLlExport = findViewById(R.id.search_features_ll_export);
        mRlWarning = findViewById(R.id.search_features_rl_warning);
        mLlHotRecommend = findViewById(R.id.search_default_ll_hot_recommend);
        TextView tvHotRecommend = findViewById(R.id.hot_recommend_tv_title);
        tvHotRecommend.setText(new SpannableStringBuilder().append("热门推荐  ").append(SpannableUtil.color(Color.RED, "hot")));
        mFbRecommend = findViewById(R.id.hot_recommend_fb_tag);
        mFlExport = findViewById(R.id.search_order_fl_export);
        mBtExport = findViewById(R.id.search_order_bt_export);
        mLlNumTip.setVisibility(View.GONE);
        mTvDateFilter = findViewById(R.id.search_order_tv_date_filter);
        // Both helpers are set up here, after the history and recommendation views they fill have
        // been bound above.
        initPrivilegeCheckHelper();
        initSearchExtraHelper();
        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        // Focus is requested at once but the keyboard is shown only after a short post, once the
        // window can take input.
        etSearch.postDelayed(() -> KeyBoardUtil.showKeyBoard(etSearch), 188L);
    }

    /**
     * Loads the saved history into the tag strip, wires tag clicks, asks for hot-recommendation
     * tags (the strip stays hidden if none come back) and routes the export target the helper
     * picks to the export config screen.
     */
    private void initSearchExtraHelper() {
        searchExtraHelper = new SearchExtraHelper().bind(this);
        currentSelectHistory = searchExtraHelper.getLocalSearchHistory();
        if (currentSelectHistory.size() != 0) {
            searchExtraHelper.dealSearchHistoryShow(mFbHistory, currentSelectHistory);
            mRlSearchHistory.setVisibility(View.VISIBLE);
            updateSearchHistoryHeight();
        } else {
            mRlSearchHistory.setVisibility(View.GONE);
        }
        searchExtraHelper.setSearchHistoryTagClicked(keyword -> {
                    // A history tap writes the keyword into the box with mIsClickedSearch set,
                    // which makes the watcher post searchTask. It then moves both the tag view and
                    // the list entry to the front and saves. The keyword is already at index 0
                    // when dealBeforeSearch runs, so the history is not reordered twice.
                    if (currentSelectHistory.indexOf(keyword) != -1) {
                        mIsClickedSearch = true;
                        etSearch.setText(keyword);
                        etSearch.setSelection(keyword.length());
                        mFbHistory.removeViewAt(currentSelectHistory.indexOf(keyword));
                        currentSelectHistory.remove(keyword);
                        searchExtraHelper.addSearchHistoryTag(mFbHistory, keyword, 0);
                        currentSelectHistory.add(0, keyword);
                        searchExtraHelper.saveSearchHistory(currentSelectHistory);
                        updateSearchHistoryHeight();
                    }
                    return null;
                }
        );
        searchExtraHelper.setGetHotRecommendTagSuccess(datas -> {
            if (datas != null && datas.size() != 0) {
                searchExtraHelper.dealHotRecommendShow(mFbRecommend, datas);
                mLlHotRecommend.setVisibility(View.VISIBLE);
            } else {
                mLlHotRecommend.setVisibility(View.GONE);
            }
            return null;
        });
        searchExtraHelper.getHotRecommendTag();
        searchExtraHelper.setExportTargetSelected(target -> {
            JAnalyticsUtil.countEvent("confirm_customers_click");
            startActivity(ExportOrderConfigActivity.Companion.newIntent(SearchActivityNew.this, target));
            return null;
        });
    }

    /**
     * Adds a listener that removes itself on the first layout pass, so each call measures the
     * strip once. If the strip is 160dp or taller, it is capped at 90dp when at most one entry
     * exists and at 160dp otherwise; shorter strips wrap their content.
     */
    private void updateSearchHistoryHeight() {
        mRlSearchHistory.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRlSearchHistory.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mRlSearchHistory.getHeight() >= ContextExtKt.dip2px(160f)) {
                    if (currentSelectHistory.size() <= 1) {
                        mRlSearchHistory.getLayoutParams().height = ContextExtKt.dip2px(90f);
                    } else {
                        mRlSearchHistory.getLayoutParams().height = ContextExtKt.dip2px(160f);
                    }
                } else {
                    mRlSearchHistory.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
        });
    }

    /**
     * Two privilege callbacks. The export check either opens export config with a null target or
     * sends the user to the open-privilege page. The 3-month check rebuilds the date popup from
     * scratch and toggles the list's privilege and footer tips to match.
     */
    private void initPrivilegeCheckHelper() {
        privilegeCheckHelper = new PrivilegeCheckHelper().bind(this);
        privilegeCheckHelper.setExportOrderPrivilegeListener(haveExportPrivilege -> {
            if (haveExportPrivilege) {
                startActivity(ExportOrderConfigActivity.Companion.newIntent(SearchActivityNew.this, null));
            } else {
                privilegeCheckHelper.jumpToOpenNotGranted("export_historyorders_pay");
            }
            return null;
        });
        privilegeCheckHelper.set3MonthOrderPrivilegeListener(have3MonthsOrdersPrivilege -> {
            if (filterPopup == null) {
                initFilterPopup();
            }
            // The popup items are cleared before being added again, because this callback runs on
            // every onResume for users who are not new-style members.
            filterPopup.cleanAllAction();
            if (have3MonthsOrdersPrivilege) {
                adapter.setFooterTip("", View.VISIBLE);
                adapter.setPrivilegeTip(new SpannableStringBuilder()
                        .append("您已享有").append(SpannableUtil.color(Color.parseColor("#D8AA5E"), "近3个月"))
                        .append("订单查看/修改特权"), View.VISIBLE);
                has3MonthOrderPrivilege = true;
                mTvPrivilegeTip.setVisibility(View.GONE);
                mLlOpenPrivilege.setVisibility(View.GONE);
                filterPopup.addAction(new ActionItem(SearchActivityNew.this, "近三个月订单"));
                filterPopup.addAction(new ActionItem(SearchActivityNew.this, "三个月前订单"));
                // Granted: a filter still on the one-month item, which the granted popup no longer
                // offers, moves to the three-month item. Any other current filter is kept.
                if (TextUtils.equals(currentDateFilter, "近一个月订单")) {
                    mTvDateFilter.setText("近三个月订单");
                    currentDateFilter = "近三个月订单";
                }
            } else {
                adapter.setFooterTip("（ 开通特权可查询近一年订单 ）", View.VISIBLE);
                adapter.setPrivilegeTip("", View.GONE);
                has3MonthOrderPrivilege = false;
                mTvPrivilegeTip.setVisibility(View.VISIBLE);
                mLlOpenPrivilege.setVisibility(View.VISIBLE);
                // Not granted: the popup offers the one-month item plus a locked "近一年订单" item, and
                // the filter is forced back to one month.
                filterPopup.addAction(new ActionItem(SearchActivityNew.this, "近一个月订单"));
                Drawable orange = ContextCompat.getDrawable(this, R.drawable.icon_orange_privilege);
                orange.setBounds(0, 0, ContextExtKt.dip2px(25f), ContextExtKt.dip2px(14f));
                MyImageSpan imageSpan = new MyImageSpan(orange);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("近一年订单 \t");
                // The span covers only the last character, the trailing tab, so the privilege icon
                // (25×14dp) is drawn after the label text.
                spannableStringBuilder.setSpan(imageSpan, spannableStringBuilder.length() - 1, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                filterPopup.addAction(new ActionItem(SearchActivityNew.this, spannableStringBuilder));
                mTvDateFilter.setText("近一个月订单");
                currentDateFilter = "近一个月订单";
            }
            return null;
        });
    }

    /**
     * The locked one-year item is matched by its label text. Choosing it sends managers to the
     * open-privilege page and shows everyone else a toast, and it never changes the filter. Any
     * other item becomes currentDateFilter and refreshes the results if a keyword is present.
     */
    private void initFilterPopup() {
        filterPopup = new TitlePopup(this);
        filterPopup.setItemOnClickListener((item, position) -> {
            if (item.mTitle.toString().contains("近一年订单")) {
                if (LoginData.isManager()) {
                    privilegeCheckHelper.jumpToOpenNotGranted("search_recent_year_orders");
                } else {
                    ToastUtils.showLong("需要店长开通才能使用");
                }
            } else {
                mTvDateFilter.setText(item.mTitle.toString());
                currentDateFilter = item.mTitle.toString();
                if (!TextUtils.isEmpty(searchText)) {
                    refresh();
                }
            }
        });
    }

    private void setListener() {

        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toScanPage();
            }
        });
        adapter.setRobBackListener(this);
        mSwipeSearch.setOnRefreshListener(this);
        mSwipeSearch.setOnLoadListener(this);
        // The IME search key always reaches searchTask; for empty text it shows a toast, and
        // searchTask then only reveals the history strip. Returning false leaves the event
        // unconsumed.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchText = v.getText().toString();
                    if (TextUtils.isEmpty(searchText)) {
                        ToastUtils.showLong("请输入关键字");
                    }
                    ToggleLog.d("search", "searchText=" + searchText
                            + "action=" + actionId);
                    searchTask(searchText);
                }
                return false;
            }
        });
        // getSearchTasks makes the box unfocusable to drop the keyboard, so a tap has to turn
        // focusability back on before focus and the keyboard can return.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                showKeyBoard();
                showFilterPart();
            }
        });
        // Losing focus, which also happens when a search starts, hides the filter part; gaining it
        // shows the part again.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showFilterPart();
                } else {
                    hideFilterPart(false);
                }
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 语音识别结果写回搜索框
                startActivity(new Intent(context, VoiceActivity.class));
            }
        });
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                searchText = s.toString();
                if (TextUtils.isEmpty(searchText)) {
                    mVoice.setVisibility(View.VISIBLE);
                    scan.setVisibility(View.VISIBLE);
                    mDelete.setVisibility(View.GONE);
                    mDefaultView.setVisibility(View.VISIBLE);
                    mLlNumTip.setVisibility(View.GONE);
                    mFlExport.setVisibility(View.GONE);
                } else {
                    mVoice.setVisibility(View.GONE);
                    scan.setVisibility(View.GONE);
                    mDelete.setVisibility(View.VISIBLE);
                }
                handler.removeCallbacks(searchTask);
                if (mIsClickedSearch) {
                    mIsClickedSearch = false;
                    handler.postDelayed(searchTask, 0);
                }
            }
        });
        // Taps are sent through the handler with zero delay, and any earlier queued searchTask is
        // removed first so one tap runs one search.
        mTvSearch.setOnClickListener(v -> {
            if (TextUtils.isEmpty(searchText)) {
                ToastExtKt.toast("请输入电话号码/姓名/单号");
            } else {
                handler.removeCallbacks(searchTask);
                handler.postDelayed(searchTask, 0);
            }
        });
        // When launched with "isFromShark" set, the "voiceResult" extra is written into the box.
        // It is not searched here, because mIsClickedSearch is still false.
        Intent intent = getIntent();
        if (intent != null) {
            boolean isFromShark = intent.getBooleanExtra("isFromShark", false);
            if (isFromShark) {
                mVoiceResult = intent.getStringExtra("voiceResult");
                etSearch.setText(mVoiceResult);
            }
        }
        mIvDeleteHistory.setOnClickListener(v -> showDeleteHistoryDialog());
        mTvPrivilegeTip.setOnClickListener(v -> {
            JAnalyticsUtil.countEvent("view_history_orders_search_page");
            if (LoginData.isManager()) {
                privilegeCheckHelper.jumpToOpenNotGranted("view_historyorders_pay");
            } else {
                ToastUtils.showLong("需要店长开通才能使用");
            }
        });
        mLlOpenPrivilege.setOnClickListener(v -> {
            JAnalyticsUtil.countEvent("no_result_button_click");
            if (LoginData.isManager()) {
                privilegeCheckHelper.jumpToOpenNotGranted("view_historyorders_no_results_pay");
            } else {
                ToastUtils.showLong("需要店长开通才能使用");
            }
        });
        // The export button is shown only while the list is idle and hidden during any drag or
        // fling.
        lv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mFlExport.setVisibility(View.VISIBLE);
                } else {
                    mFlExport.setVisibility(View.GONE);
                }
            }
        });
        // The helper works out an export target for the current keyword and returns it through the
        // setExportTargetSelected callback set in initSearchExtraHelper.
        mBtExport.setOnClickListener(v -> {
            JAnalyticsUtil.countEvent("export_search_result_click");
            searchExtraHelper.getExportTarget(searchText);
        });
        // New-style members and managers open export config with an empty target at once; everyone
        // else goes through the export privilege check, whose listener chooses the screen.
        mLlExport.setOnClickListener(v -> {
            JAnalyticsUtil.countEvent("Order_export");
            if (LoginData.hasNewVipEnable()) {
                startActivity(ExportOrderConfigActivity.Companion.newIntent(SearchActivityNew.this, ""));
            } else {
                if (LoginData.isManager()) {
                    startActivity(ExportOrderConfigActivity.Companion.newIntent(SearchActivityNew.this, ""));
                } else {
                    privilegeCheckHelper.checkExportOrderPrivilege(true);
                }
            }
        });
        // Members need the "EXCEPTIONNOTICE" ability or get the membership dialog for it; users
        // who are not members open the warning screen directly.
        mRlWarning.setOnClickListener(v -> {
            JAnalyticsUtil.countEvent("abnormal_early_warning_search_page");
            if (LoginData.hasNewVipEnable()) {
                if (VipHelper.Companion.getINSTANCE().hasAbility("EXCEPTIONNOTICE")) {
                    startActivity(new Intent(context, PreWarningActivity.class));
                } else {
                    new VipMemberDialog().setFeatureKey("EXCEPTIONNOTICE").show(getSupportFragmentManager(), null);
                }
            } else {
                startActivity(new Intent(context, PreWarningActivity.class));
            }
        });
        // The popup exists only after setData (members) or the first 3-month privilege callback
        // has built it; until then the tap does nothing.
        mTvDateFilter.setOnClickListener(v -> {
            if (filterPopup != null) {
                filterPopup.show(mTvDateFilter, ToolUtil.dp2px(7));
            }
        });
    }

    private void showDeleteHistoryDialog() {
        MineYesOrNotDialog dialog = new MineYesOrNotDialog(this);
        dialog.setDialogTitle("温馨提示");
        dialog.setDialogTitleSize(20);
        dialog.setContent("确认清空历史搜索记录吗？");
        dialog.setContentSize(18);
        dialog.setLeftButtonText("取消");
        dialog.setRightButtonText("确认删除");
        dialog.setButtonClickListener(new MineYesOrNotDialog.ButtonClickListener() {
            @Override
            public void leftButtonClick() {
                dialog.dismiss();
            }

            @Override
            public void rightButtonClick() {
                // Confirming clears the tag views, hides the strip and saves an empty list; the
                // new ArrayList replaces the one the tag-click handler reads.
                searchExtraHelper.clearSearchHistoryTag(mFbHistory);
                mRlSearchHistory.setVisibility(View.GONE);
                currentSelectHistory = new ArrayList<>();
                searchExtraHelper.saveSearchHistory(currentSelectHistory);
            }
        });
        dialog.show();
    }

    /**
     * 去扫描界面
     */
    final void toScanPage() {

        // Request code 2 is matched in onActivityResult, which puts the scanned "text" extra into
        // the search box.
        startActivityForResult(new Intent(context, OtherScanSupportBase.class), 2);
    }

    private void setData() {
        ((AnimationDrawable) mAnim.getDrawable()).start();
        // VoiceActivity holds this screen's search box in static fields; onDestroy clears them.
        VoiceActivity.isInSearch = true;
        VoiceActivity.resultText = etSearch;
        context = this;
        flag = getIntent().getIntExtra("flag", 1);
        adapter = new PrivateOrderAdapter(this, -1,
                new ArrayList<>(this.datas), new PrivateOrderAdapter.CallBack() {

            @Override
            public void itemClick(ListItemInfo item) {
                // Members go through dealOrderClick's ability check. Everyone else opens the
                // detail screen chosen by initIntent, except that three-months-ago rows always
                // open DetailPayedActivityNew with "extra_data" true. Rows for which initIntent
                // returns null are ignored.
                if (LoginData.hasNewVipEnable()) {
                    dealOrderClick(item);
                } else {
                    Intent intent = initIntent(item);
                    if (intent == null) return;
                    if (item.is3MonthsAgoOrder()) {
                        intent = new Intent(SearchActivityNew.this, DetailPayedActivityNew.class);
                        intent.putExtra("extra_data", true);
                    }
                    intent.putExtra("expid", getExpid(item));
                    startActivityForResult(intent, 1);
                }
            }

            @Override
            public void pressMoneyStart() {
            }

            @Override
            public void pressMoneySuc() {
            }

            @Override
            public void pressMoneyFail(String INFO) {
            }

            @Override
            public void transStatusClick(ListItemInfo item) {
            }
        });
        lv.setLayoutManager(new LinearLayoutManager(this));
        lv.setAdapter(adapter);
        adapter.setLoadMoreView(new DefaultLoadMoreView());
        // Tapping to reveal a row's plaintext only sends the request; the result comes back
        // through the view model observer set up in onCreate.
        adapter.setPlaintextRequestListener(expId -> plaintextViewModel.requestOrderPlaintext(expId));

        int color = getResources().getColor(android.R.color.holo_purple);
        int color2 = getResources().getColor(android.R.color.holo_green_light);
        int color3 = getResources().getColor(android.R.color.holo_orange_light);
        int color4 = getResources().getColor(android.R.color.holo_blue_light);

        mSwipeSearch.setColorSchemeColors(color, color2, color3, color4);
        mSwipeSearch.setColorSchemeColorsBottom(color, color2, color3, color4);
        // A 36dp shadow footer is added below the rows.
        View footer = View.inflate(this, R.layout.view_shadow, null);
        View shadow = footer.findViewById(R.id.view_shadow);
        ViewGroup.LayoutParams layoutParams = shadow.getLayoutParams();
        layoutParams.height = ContextExtKt.dip2px(36f);
        adapter.addFooterView(footer);
        // Members get the three-month/three-months-ago popup at once. Others start on one month
        // until the privilege callback rebuilds the popup.
        if (LoginData.hasNewVipEnable()) {
            if (filterPopup == null) {
                initFilterPopup();
            }
            filterPopup.cleanAllAction();
            filterPopup.addAction(new ActionItem(SearchActivityNew.this, "近三个月订单"));
            filterPopup.addAction(new ActionItem(SearchActivityNew.this, "三个月前订单"));
            mTvDateFilter.setText("近三个月订单");
            currentDateFilter = "近三个月订单";
        } else {
            mTvDateFilter.setText("近一个月订单");
            currentDateFilter = "近一个月订单";
        }
    }

    /**
     * Opening a three-months-ago order under the older-orders filter needs an "APPSEARCH" limit of
     * at least 12. For example, a limit of 3 with "三个月前订单" selected shows the membership dialog,
     * while the same limit under "近三个月订单" opens the order.
     */
    private void dealOrderClick(ListItemInfo item) {
        VipAbilitySimpleData bean = LoginData.getTargetAbility("APPSEARCH");
        if ((bean != null && bean.getLimit() >= 12) || !TextUtils.equals(currentDateFilter, "三个月前订单")) {
            Intent intent = initIntent(item);
            if (intent == null) return;
            if (item.is3MonthsAgoOrder()) {
                intent = new Intent(SearchActivityNew.this, DetailPayedActivityNew.class);
                intent.putExtra("extra_data", true);
            }
            intent.putExtra("expid", getExpid(item));
            startActivityForResult(intent, 1);
        } else {
            new VipMemberDialog().setAbilityTip("查询三个月以前订单").setFeatureKey("APPSEARCH").show(getSupportFragmentManager(), null);
        }
    }

    /**
     * Each tip is set only when its ability exists. An "APPLIST3MONTH" limit of 6 gives a
     * privilege tip of "近6个月", and an "APPSEARCH" limit of 12 gives a footer reading
     * "近12个月订单可搜索查询".
     */
    private void dealFooterTip() {
        VipAbilitySimpleData bean = LoginData.getTargetAbility("APPLIST3MONTH");
        VipAbilitySimpleData bean_1 = LoginData.getTargetAbility("APPSEARCH");
        if (bean != null) {
            adapter.setPrivilegeTip(new SpannableStringBuilder()
                    .append("您已享有").append(SpannableUtil.color(Color.parseColor("#D8AA5E"), "近" + bean.getLimit() + "个月"))
                    .append("订单查看/修改特权"), View.VISIBLE);
        }
        if (bean_1 != null) {
            adapter.setFooterTip("（ 近" + bean_1.getLimit() + "个月订单可搜索查询）", View.VISIBLE);
        }
    }

    private String getExpid(ListItemInfo item) {
        return item.getExpid();
    }

    /**
     * Waiting-pickup orders open WaitGotActivity with their expid. Picked-up orders open
     * DetailPayedActivityNew if paid, otherwise OrderDetailActivity in mode 2. Any other state
     * returns null, and callers then drop the click.
     */
    private Intent initIntent(ListItemInfo item) {
        if (item.isWaitGet()) {
            return WaitGotActivity.Companion.newIntent(this, item.getExpid());
        }
        if (item.isGet()) {
            if (item.isPayed()) {
                return new Intent(this, DetailPayedActivityNew.class);
            } else {
                return OrderDetailActivity.Companion.newIntent(this, item.getExpid(), 2);
            }
        }
        return null;
    }

    /**
     * 是否被抢了
     */
    protected boolean isRobed(ListItemInfo itemInfo) {
        return itemInfo.isRob();
    }

    /**
     * 抢的不是我
     */
    protected boolean notMine(ListItemInfo itemInfo) {
        // Maps the robber id to a courier id via the cached courier list and compares it with the
        // logged-in courier id as a string.
        String courierId = getCourierId(itemInfo.getRobberId());
        return !courierId.equals(LoginData.getInstance().getLoginData()
                .getCourierId() + "");
    }

    /**
     * 获取抢单快递员编号
     */
    private String getCourierId(String tipId) {
        String id = "";
        if (CourierListCache.courierList == null) {
            return id;
        }
        for (int i = 0; i < CourierListCache.courierList.size(); i++) {
            CourierInfo courierInfo = CourierListCache.courierList.get(i);
            if (courierInfo.id.equals(tipId)) {
                id = courierInfo.courierId;
                break;
            }
        }

        return id;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Both the detail screens (request 1) and the scanner (request 2) return a "text" extra
        // that replaces the search box text. That edit does not search by itself, because
        // mIsClickedSearch stays false.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Bundle bundle = intent.getExtras();
            String expid = bundle.getString("text");
            etSearch.setText(expid);
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            Bundle bundle = intent.getExtras();
            String expid = bundle.getString("text");
            etSearch.setText(expid);
        }
    }

    /**
     * Blank or whitespace-only input only shows the history strip. Otherwise the keyword is
     * recorded in history and the first page is requested from offset 0. A refresh keeps as many
     * rows as are loaded, with a minimum of ten: 23 loaded rows are fetched again as 0..23.
     */
    private void searchTask(String mobkwd) {
        if (TextUtils.isEmpty(mobkwd.trim())) {
            mRlSearchHistory.setVisibility(View.VISIBLE);
            return;
        }
        dealBeforeSearch(mobkwd);
        ToggleLog.d("search", "here comes");
        if (mobkwd != null && !mobkwd.equals("")) {
            if (isRefresh) {
                limit = datas.size();
                if (limit < 10) {
                    limit = 10;
                }
            } else {
                limit = 10;
            }
            begin = 0;
            if (mobkwd != null && mobkwd.equals("")) {
                mobkwd = null;
            }
            getSearchTasks(flag, mobkwd, begin, limit);
        } else {
            ToastExtKt.toast("请输入关键字");
            handler.sendEmptyMessage(TYPE_SEARCH_REFRESH);
            handler.sendEmptyMessage(TYPE_LOAD_FINISH);
        }
    }

    /**
     * Hides the default view and shows the count line with "……" until the response arrives. A
     * keyword already at the front of history is left alone. Otherwise it is moved or added to
     * index 0: ["a","b","c"] searching "c" becomes ["c","a","b"], and a new "d" becomes
     * ["d","a","b","c"].
     */
    private void dealBeforeSearch(String content) {
        mDefaultView.setVisibility(View.GONE);
        mLlNumTip.setVisibility(View.VISIBLE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (TextUtils.equals(currentDateFilter, "三个月前订单")) {
            spannableStringBuilder.append("三个月前");
        } else if (LoginData.hasNewVipEnable()) {
            spannableStringBuilder.append("近三个月");
        } else {
            spannableStringBuilder.append("近").append(SpannableUtil.color(Color.parseColor("#FF7F02"), has3MonthOrderPrivilege ? "3" : "1")).append("个月");
        }
        mTvNumTip.setText(spannableStringBuilder.append("共查询到").append(SpannableUtil.color(Color.parseColor("#FF7F02"), "……")).append("条订单"));
        if (currentSelectHistory.indexOf(content) != 0) {
            if (currentSelectHistory.indexOf(content) != -1) {
                mFbHistory.removeViewAt(currentSelectHistory.indexOf(content));
                currentSelectHistory.remove(content);
            }
            searchExtraHelper.addSearchHistoryTag(mFbHistory, content, 0);
            currentSelectHistory.add(0, content);
            searchExtraHelper.saveSearchHistory(currentSelectHistory);
            updateSearchHistoryHeight();
            mRlSearchHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for the next ten rows after those already loaded; with 20 rows in datas the request is
     * begin 20, limit 10.
     */
    private void searchMoreTask(String mobkwd) {
        begin = datas.size();
        limit = 10;
        getSearchTasks(flag, mobkwd, begin, limit);
    }

    private void getSearchTasks(int type, String mobkwd, int begin, int limit) {
        // Shows the searching state right away and drops focus and keyboard before the request
        // starts.
        mAction = ACTION_SEARCHING;
        changeContent();
        etSearch.clearFocus();
        etSearch.setFocusable(false);
        hideKeyBoard();
        // The voice flag only picks the analytics event; every response callback resets it.
        if (VoiceReHelper.isVoice) {
            JAnalyticsUtil.countEvent("search_voice");
        } else {
            JAnalyticsUtil.countEvent("search");
        }

        HttpFunction.getNewTasks(filter_source, filter_type, filter_company, type, mobkwd, begin, limit, TextUtils.equals(currentDateFilter, "三个月前订单"), new HttpFunction.HandleTask() {

            @Override
            public void handleSuccess(JSONObject jsRet) {
                VoiceReHelper.isVoice = false;
                data = jsRet.optJSONArray("data");
                searchCount = jsRet.optString("total");
                // This begin is the parameter, so only a first-page response clears datas;
                // load-more responses append to it.
                if (begin == 0) {
                    datas.clear();
                }
                if (data != null && data.length() > 0) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject js = data.optJSONObject(i);
                        ListItemInfo info = new ListItemInfo();
                        info.init(js);
                        // Each row is tagged with the filter that was active when the response
                        // arrived; item clicks use this tag to pick the detail screen.
                        info.setIs3MonthsAgoOrder(TextUtils.equals(currentDateFilter, "三个月前订单"));
                        datas.add(info);
                    }
                    mAction = ACTION_WELL_DONE;
                    asyncChangeContent();
                    handler.sendEmptyMessage(TYPE_SEARCH);
                    handler.sendEmptyMessage(TYPE_LOAD_FINISH);
                    handler.sendEmptyMessage(TYPE_SEARCH_REFRESH);
                } else {
                    // An empty page means no results when it was the first page (ACTION_NOTHING,
                    // empty view), or no more rows after load-more (ACTION_NOMORE, which keeps the
                    // list visible).
                    Message msg = handler.obtainMessage();
                    if (SearchActivityNew.this.begin == 0) {
                        mAction = ACTION_NOTHING;
                        msg.obj = "没有数据";
                    } else {
                        mAction = ACTION_NOMORE;
                        msg.obj = "没有更多了";
                    }
                    asyncChangeContent();
                    msg.what = TYPE_TOSAT;
                    handler.sendMessage(msg);
                    handler.sendEmptyMessage(TYPE_CLEAR_NUM);
                    handler.sendEmptyMessage(TYPE_CLEAR_NUM);
                    handler.sendEmptyMessage(TYPE_LOAD_FINISH);
                    handler.sendEmptyMessage(TYPE_SEARCH_REFRESH);
                }
            }

            // Session rejection: shows a sign-out toast unless BaseApplication.alreadyToMain is
            // set, broadcasts logout and removes the stored "identity" value.
            @Override
            public void handle403() {
                if (BaseApplication.alreadyToMain == false) {
                    Toast.makeText(CourierApplication.getInstance(),
                            "账户已退出，请重新登录。", Toast.LENGTH_SHORT).show();
                }
                BroadcastUtil.sendLogoutEvent();
                VoiceReHelper.isVoice = false;
                SharedPrefsUtil.removeValue(context, "identity");
            }

            @Override
            public void handleDefault() {
                // Server and network failures both switch to the empty view and show a toast. They
                // send no refresh or load finish messages.
                mAction = ACTION_NOTHING;
                asyncChangeContent();
                VoiceReHelper.isVoice = false;
                Message msg = handler.obtainMessage();
                msg.what = TYPE_TOSAT;
                msg.obj = "服务繁忙，请稍候再试";
                handler.sendMessage(msg);
            }

            @Override
            public void handleError() {
                mAction = ACTION_NOTHING;
                asyncChangeContent();
                VoiceReHelper.isVoice = false;
                Message msg = handler.obtainMessage();
                msg.what = TYPE_TOSAT;
                msg.obj = "网络异常，请稍候再试";
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * The InputMethodManager is fetched once and reused for both hiding and showing the keyboard.
     */
    private void hideKeyBoard() {
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    private void showKeyBoard() {
        if (imm == null) {
            imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // SHOW_FORCED is used so the keyboard opens even when the box regained focus
        // programmatically.
        imm.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
    }

    private void asyncChangeContent() {
        handler.sendEmptyMessage(TYPE_CHANGE_CONTENT);
    }

    @Override
    protected void onDestroy() {
        HttpFunction.filter_source = "未赋值";
        HttpFunction.filter_type = "未赋值";
        HttpFunction.filter_company = "未赋值";
        VoiceActivity.isInSearch = false;
        VoiceActivity.resultText = null;
        handler.removeCallbacks(searchTask);
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * isRefresh is reset right after the call because searchTask reads it synchronously to choose
     * the page size.
     */
    private void refresh() {
        isRefresh = true;
        searchTask(searchText);
        isRefresh = false;
    }

    @Override
    public void onLoad() {
        searchMoreTask(searchText);
    }

    /**
     * Parses the result JSON. Status "200" shows the tip dialog (created once and reused) and
     * refreshes the list on the UI thread; any other status shows the server's "message" text, and
     * unparseable JSON shows a generic toast.
     */
    @Override
    public void RobBack(String result) {
        ToggleLog.d("result", "result=" + result);
        try {
            JSONObject robResult = new JSONObject(result);
            if (robResult.optString("status").equals("200")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRobTipDialog == null) {
                            mRobTipDialog = new RobTipDialog(SearchActivityNew.this);
                            mRobTipDialog.setWidthScale(.8f);
                            mRobTipDialog.setWidthHeightScale(0.78909093f);
                        }
                        mRobTipDialog.show();
                        refresh();
                    }
                });
            } else {
                mainThreadToast(robResult.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mainThreadToast("返回异常");
        }
    }

    @Override
    public void RobStart() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SearchActivityNew.this, "正在抢单",
                        Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Shows the toast through runOnUiThread, so it works from any thread.
     */
    private void mainThreadToast(final String Str) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SearchActivityNew.this, Str, Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_in_alpha, R.anim.activity_out_alpha);

    }

    /**
     * Derives every panel from mAction. ACTION_SEARCHING shows only the spinner panel;
     * ACTION_NOTHING shows the swipe area with the empty view; ACTION_WELL_DONE and ACTION_NOMORE
     * show the list and the export button.
     */
    private void changeContent() {
        mNothingUI.setVisibility(mAction == ACTION_NOTHING ? View.VISIBLE : View.GONE);
        lv.setVisibility(mNothingUI.getVisibility() == View.VISIBLE ? View.GONE
                : View.VISIBLE);
        boolean notSearching = mAction != ACTION_SEARCHING;
        mSwipeSearch.setVisibility(notSearching ? View.VISIBLE : View.GONE);
        mSearchUI
                .setVisibility(mAction == ACTION_SEARCHING ? View.VISIBLE : View.GONE);
        mFlExport.setVisibility(notSearching && mAction != ACTION_NOTHING ? View.VISIBLE : View.GONE);
    }

    /**
     * filterPartMissed records whether the filter part is hidden, so the show and hide animations
     * run only on a change of state. hideFilterPart(true) runs the hide animation even if the part
     * is already hidden.
     */
    private void showFilterPart() {
        if (filterPartMissed) {
            filterPartMissed = false;
            filterMenuShowAnim();
        }
    }

    private void hideFilterPart(boolean readyDoAnim) {
        if (readyDoAnim) {
            filterPartMissed = true;
            filterMenuHideAnim();
        } else {
            if (!filterPartMissed) {
                filterPartMissed = true;
                filterMenuHideAnim();
            }
        }
    }

    private void filterMenuHideAnim() {
    }

    private void filterMenuShowAnim() {
    }
}
