/*
 * Runs the courier's order search screen: a keyword typed, spoken, scanned or tapped from a
 * history tag goes into the search box, and the search button or keyboard search action runs
 * searchTask. searchTask moves the keyword to the front of the stored history and asks
 * HttpFunction.getNewTasks for a page of orders. The network callbacks fill the shared datas list
 * and set mAction, then post messages to handler so the count tip, list, swipe indicators and
 * panels change on the main thread. Pull-to-refresh reloads from offset 0 and load-more appends
 * from datas.size(). setData must run before setListener because setListener registers this
 * activity on adapter.
 */
package com.eltara.courier;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.dornemex.mylibrary.data.CourierInfo;
import com.dornemex.mylibrary.data.CourierListCache;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.adapter.RobBackListener;
import com.eltara.application.CourierApplication;
import com.eltara.bean.ListItemInfo;
import com.eltara.courier.base.ext.ContextExtKt;
import com.eltara.courier.base.ext.ToastExtKt;
import com.eltara.courier.base.util.SpannableUtil;
import com.eltara.courier.base.util.ToastUtils;
import com.eltara.courier.market.export.ExportOrderConfigActivity;
import com.eltara.courier.market.privilege.helper.PrivilegeCheckHelper;
import com.eltara.courier.market.warning.PreWarningActivity;
import com.eltara.courier.receive.list.PrivateOrderAdapter;
import com.eltara.courier.scan.OtherScanSupportBase;
import com.eltara.courier.voice_re.VoiceActivity;
import com.eltara.courier.voice_re.VoiceReHelper;
import com.eltara.interfaces.HandleList;
import com.eltara.interfaces.HandleTask;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.order_detail.view.UnPayOrderDetailPage;
import com.eltara.courier.order_detail.view.UnPayOrderDetailWithTransPage;
import com.eltara.courier.sensor.SensorHelper;
import com.eltara.permission.PermissionInterface;
import com.eltara.permission.PermissionNeed;
import com.eltara.permission.PermissionRequestHelper;
import com.eltara.permission.PermissionUtil;
import com.eltara.util.BroadcastUtil;
import com.eltara.util.HttpFunction;
import com.eltara.util.KeyBoardUtil;
import com.eltara.util.SharedPrefsUtil;
import com.eltara.util.ToastUtil;
import com.eltara.util.ToggleLog;
import com.eltara.util.UmengEventCountHelper;
import com.eltara.widget.dialog.MineYesOrNotDialog;
import com.eltara.widget.dialog.RobTipDialog;
import com.eltara.widget.newswiperefresh.NewSwipeRefresh;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivityNew extends BaseFragmentActivity implements NewSwipeRefresh.OnRefreshListener, NewSwipeRefresh.OnLoadListener, RobBackListener, PermissionInterface {


    /**
     * Request codes handed to permissionRequestHelper and matched again in requestSuc, so a
     * granted camera request resumes the scan and a granted voice request resumes voice input.
     */
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 15;
    private static final int REQUEST_CODE_PERMISSION_VOICE = 16;
    private ImageView scan;
    private EditText mHideET;
    private PermissionRequestHelper permissionRequestHelper;
    EditText etSearch;
    private TextView mTvSearch;
    private NewSwipeRefresh mSwipeSearch;
    private ImageView mVoice;
    private ImageView mDelete;
    private View mCancel;
    private ImageView mAnim;
    private RecyclerView lv;
    private RelativeLayout mSearchUI;
    private RelativeLayout mNothingUI;
    private InputMethodManager imm;
    /**
     * Current screen state, one of the ACTION_ values, read by changeContent; it holds -1 until
     * the first search starts.
     */
    private int mAction = -1;
    /**
     * In changeContent, searching shows the progress panel, nothing shows the empty panel, and
     * both well-done and no-more show the list together with the export button.
     */
    private final int ACTION_SEARCHING = 11;
    private final int ACTION_NOTHING = 12;
    private final int ACTION_WELL_DONE = 13;
    private final int ACTION_NOMORE = 14;
    private LinearLayout mLlNumTip;
    private TextView mTvNumTip;
    private TextView mTvPrivilegeTip;
    private View mDefaultView;
    private RelativeLayout mRlSearchHistory;
    private ImageView mIvDeleteHistory;
    /**
     * History keywords held in memory, newest first; entry i matches child view i of mFbHistory,
     * so each add or remove is made on both at the same index.
     */
    private ArrayList<String> currentSelectHistory;
    private FlexboxLayout mFbHistory;
    private LinearLayout mLlHotRecommend;
    private FlexboxLayout mFbRecommend;
    private LinearLayout mLlExport;
    private RelativeLayout mRlWarning;
    private FrameLayout mFlExport;
    private QMUIRoundButton mBtExport;


    /**
     * Codes in Message.what for handler. TYPE_SEARCH and TYPE_CLEAR_NUM share the value 3, so a
     * message sent as TYPE_CLEAR_NUM is matched by the first branch, which sets the count text and
     * also pushes datas into the adapter.
     */
    private static final int TYPE_TOSAT = 0;
    private static final int TYPE_SEARCH = 3;
    private static final int TYPE_SEARCH_REFRESH = 2;
    private static final int TYPE_CLEAR_NUM = 3;
    private static final int TYPE_LOAD_FINISH = 4;
    private static final int TYPE_CHANGE_CONTENT = 8;

    TextView num;

    PrivateOrderAdapter adapter;
    private Context context;
    /**
     * Filters sent with every request to getNewTasks; this class sets them only here, so each
     * request sends this starting value.
     */
    private String filter_source = "全部";
    private String filter_type = "全部";
    private String filter_company = "全部";
    private List<Map<String, String>> list = new ArrayList<>();
    String searchText;
    /**
     * Value of the intent extra "flag" (1 when it is absent), forwarded unchanged to getNewTasks.
     */
    int flag = -1;
    /**
     * Paging window: begin is the row offset and limit the page size sent with a request.
     */
    int begin = 0;
    int limit = 10;
    /**
     * True only while refresh() calls searchTask, so that searchTask sizes the page from the rows
     * already loaded.
     */
    private boolean isRefresh = false;
    /**
     * The "total" string from the latest response, shown in the count tip.
     */
    String searchCount;
    JSONArray data;


    /**
     * A Handler made with no Looper binds to the thread that builds the activity, the main thread,
     * so network callbacks send messages here to change views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == TYPE_TOSAT) {
                String info = msg.obj.toString();
                Toast.makeText(context, info, Toast.LENGTH_LONG).show();
            } else if (msg.what == TYPE_SEARCH) {
                // Builds "近N个月共查询到X条订单", with N in orange as 3 when the three-month privilege is
                // held and 1 otherwise, and X from searchCount.
                mTvNumTip.setText(new SpannableStringBuilder()
                        .append("近")
                        .append(SpannableUtil.color(Color.parseColor("#FF7F02"), has3MonthOrderPrivilege ? "3" : "1"))
                        .append("个月共查询到")
                        .append(SpannableUtil.color(Color.parseColor("#FF7F02"), "" + searchCount))
                        .append("条订单"));
                // datas is the same list the adapter was built with; replaceData makes the adapter
                // show its current rows.
                adapter.replaceData(datas);
            } else if (msg.what == TYPE_SEARCH_REFRESH) {
                mSwipeSearch.setRefreshing(false);
            } else if (msg.what == TYPE_CLEAR_NUM) {
                mTvNumTip.setText(new SpannableStringBuilder()
                        .append("近")
                        .append(SpannableUtil.color(Color.parseColor("#FF7F02"), has3MonthOrderPrivilege ? "3" : "1"))
                        .append("个月共查询到")
                        .append(SpannableUtil.color(Color.parseColor("#FF7F02"), "" + searchCount))
                        .append("条订单"));
            } else if (msg.what == TYPE_LOAD_FINISH) {
                mSwipeSearch.setLoading(false);
            } else if (msg.what == TYPE_CHANGE_CONTENT) {
                changeContent();
            }
        }
    };
    private QMUIRoundLinearLayout mLlOpenPrivilege;
    private SearchExtraHelper searchExtraHelper;
    private PrivilegeCheckHelper privilegeCheckHelper;

    /**
     * Moves the caret to the end of the box, then searches with the searchText field as it stands
     * when the task runs; callers remove any pending copy before posting so only one search runs.
     */
    private Runnable searchTask = new Runnable() {
        @Override
        public void run() {
            etSearch.setSelection(searchText.length());
            searchTask(searchText);
        }

    };
    /**
     * True while the filter part counts as hidden; showFilterPart and hideFilterPart check it so
     * each change of state is animated only once.
     */
    private boolean filterPartMissed = false;
    /**
     * Rows shown by the adapter; getSearchTasks clears it for a first page and appends to it for
     * later pages.
     */
    private List<ListItemInfo> datas = new ArrayList<>();
    private String mVoiceResult;
    private boolean has3MonthOrderPrivilege = false;
    /**
     * Set by a history tag click just before setText, so the text watcher that fires inside
     * setText posts exactly one search and then clears the flag.
     */
    private boolean mIsClickedSearch = false;
    /**
     * Made the first time a grab succeeds and reused for later successes.
     */
    private RobTipDialog mRobTipDialog;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_new);


        findView();


        setData();
        initPermission();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

        UmengEventCountHelper.countEvent("Search_exposure");
        // Checks the privilege again on each resume, so the tips and the 1- or 3-month wording
        // follow any change made on another screen.
        privilegeCheckHelper.check3MonthOrderPrivilege(false);
    }

    private void initPermission() {
        permissionRequestHelper = new PermissionRequestHelper(this, this);
    }

    /**
     * Binds the views, sets up both helpers and gives the search box focus; the keyboard is shown
     * 188 ms after posting rather than at once.
     */
    private void findView() {
        scan = findViewById(R.id.search_scan);
        etSearch = findViewById(R.id.id_et_search);
        mTvSearch = findViewById(R.id.tv_search);
        mHideET = findViewById(R.id.search_hide_edittext);
        mSwipeSearch = findViewById(R.id.id_swipe_search);
        mVoice = findViewById(R.id.search_voice);
        mDelete = findViewById(R.id.search_delete);
        num = findViewById(R.id.id_tv_num);
        mCancel = findViewById(R.id.cancle);
        lv = findViewById(R.id.id_search_lv);
        mSearchUI = findViewById(R.id.content_refreshing);
        mNothingUI = findViewById(R.id.content_nothing);
        mAnim = findViewById(R.id.search_anim);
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
        TextView tvHotRecTitle = findViewById(R.id.hot_recommend_tv_title);
        // Section title followed by a red "hot" label.
        tvHotRecTitle.setText(new SpannableStringBuilder()
                .append("热门推荐  ")
                .append(SpannableUtil.color(Color.RED, "hot")));
        mFbRecommend = findViewById(R.id.hot_recommend_fb_tag);


        mFlExport = findViewById(R.id.search_order_fl_export);
        mBtExport = findViewById(R.id.search_order_bt_export);


        // The count tip stays hidden until a search starts; dealBeforeSearch shows it.
        mLlNumTip.setVisibility(View.GONE);


        initPrivilegeCheckHelper();
        initSearchExtraHelper();

        etSearch.setFocusable(true);
        etSearch.setFocusableInTouchMode(true);
        etSearch.requestFocus();
        etSearch.postDelayed(() -> KeyBoardUtil.showKeyBoard(etSearch), 188);
    }

    /**
     * Loads the saved history and shows it as tags, then wires history clicks, hot recommendations
     * and export target selection.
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
        // Moves the tapped keyword to the front of both the tag row and the list, saves the list,
        // and searches through the text watcher. Example: history [a, b, c], tap c, result [c, a,
        // b].
        searchExtraHelper.setSearchHistoryTagClicked(s -> {
            if (currentSelectHistory.indexOf(s) != -1) {
                // Must be set before setText, because afterTextChanged runs inside setText and
                // reads this flag.
                mIsClickedSearch = true;
                etSearch.setText(s);
                etSearch.setSelection(s.length());
                mFbHistory.removeViewAt(currentSelectHistory.indexOf(s));
                currentSelectHistory.remove(s);
                searchExtraHelper.addSearchHistoryTag(mFbHistory, s, 0);
                currentSelectHistory.add(0, s);
                searchExtraHelper.saveSearchHistory(currentSelectHistory);
                updateSearchHistoryHeight();
            }
            // The callback is a Kotlin function type, so Java returns null to stand for Unit.
            return null;
        });


        // A null or empty tag list hides the hot recommendation section instead of showing an
        // empty row.
        searchExtraHelper.setGetHotRecommendTagSuccess(list -> {
            if (list == null || list.size() == 0) {
                mLlHotRecommend.setVisibility(View.GONE);
                return null;
            }
            searchExtraHelper.dealHotRecommendShow(mFbRecommend, list);
            mLlHotRecommend.setVisibility(View.VISIBLE);
            return null;
        });
        searchExtraHelper.getHotRecommendTag();


        // Called when an export target has been chosen through getExportTarget; opens the export
        // setup screen for that target.
        searchExtraHelper.setExportTargetSelected(s -> {
            UmengEventCountHelper.countEvent("confirm_customers_click");
            startActivity(ExportOrderConfigActivity.Companion.newIntent(this, s));
            return null;
        });
    }


    /**
     * Waits for the next layout pass and removes itself so it runs once. If the section measures
     * at least 160dp it is capped at 90dp when it holds at most one entry and at 160dp otherwise;
     * shorter sections wrap their content. Example: 220dp tall with 4 entries becomes 160dp.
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
     * Wires the two privilege results: export opens the export setup screen (null target) or the
     * page for opening the privilege, and the three-month result sets the adapter's footer and
     * privilege tips, the tip views and has3MonthOrderPrivilege.
     */
    private void initPrivilegeCheckHelper() {
        privilegeCheckHelper = new PrivilegeCheckHelper().bind(this);
        privilegeCheckHelper.setExportOrderPrivilegeListener(b -> {
            if (b) {
                startActivity(ExportOrderConfigActivity.Companion.newIntent(this, null));
            } else {
                privilegeCheckHelper.jumpToOpenNotGranted("export_historyorders_pay");
            }
            return null;
        });
        privilegeCheckHelper.set3MonthOrderPrivilegeListener(b -> {
            if (b) {
                adapter.setFooterTip("（ 三个月前订单请在电脑端查看 ）", View.VISIBLE);
                adapter.setPrivilegeTip(new SpannableStringBuilder()
                        .append("您已享有")
                        .append(SpannableUtil.color(Color.parseColor("#D8AA5E"), "近3个月"))
                        .append("订单查看/修改特权"), View.VISIBLE);
                // The count text in handler and dealBeforeSearch reads this flag to show 3 rather
                // than 1 month.
                has3MonthOrderPrivilege = true;
                mTvPrivilegeTip.setVisibility(View.GONE);
                mLlOpenPrivilege.setVisibility(View.GONE);
            } else {
                adapter.setFooterTip("（ 开通特权可查看近3个月订单 ）", View.VISIBLE);
                adapter.setPrivilegeTip("", View.GONE);
                has3MonthOrderPrivilege = false;
                mTvPrivilegeTip.setVisibility(View.VISIBLE);
                mLlOpenPrivilege.setVisibility(View.VISIBLE);
            }
            return null;
        });
    }

    private void setListener() {

        // getNotGetPermission returns null when every camera permission is already granted;
        // otherwise the missing ones are requested and requestSuc opens the scanner after they are
        // granted.
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] notGetPermission = PermissionUtil.getNotGetPermission(SearchActivityNew.this, PermissionNeed.PERMISSIONS_CAMERA);
                if (notGetPermission != null) {
                    permissionRequestHelper.requestPermission(notGetPermission, REQUEST_CODE_PERMISSION_CAMERA);
                } else {
                    toScanPage();
                }

            }
        });
        adapter.setRobBackListener(this);
        // 设置刷新和加载的监听
        mSwipeSearch.setOnRefreshListener(this);
        mSwipeSearch.setOnLoadListener(this);
        // 输入框事件监听
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH. Empty text shows a toast and still calls
                // searchTask, which then only shows the history; returning false lets the default
                // editor handling continue.
                if (actionId == 3) {
                    searchText = v.getText().toString();
                    if (TextUtils.isEmpty(searchText)) {
                        ToastUtils.showLong("请输入关键字");
                    }
                    ToggleLog.d("search", "searchText=" + searchText + "action=" + actionId);
                    searchTask(searchText);
                }
                return false;
            }
        });

        // getSearchTasks makes the box non-focusable, so a tap has to make it focusable again
        // before focus and the keyboard can return.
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
        //语音按钮
        mVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With every voice permission granted the voice input opens at once; otherwise it
                // opens from requestSuc after they are granted.
                String[] notGetPermission = PermissionUtil.getNotGetPermission(SearchActivityNew.this, PermissionNeed.PERMISSIONS_VOICE);
                if (notGetPermission == null) {
                    SensorHelper.showVoice();
                } else {
                    permissionRequestHelper.requestPermission(notGetPermission, REQUEST_CODE_PERMISSION_VOICE);
                }
            }
        });
        //清空输入框的值
        mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });
        //监听搜索框的变化
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps searchText equal to the box. Empty text brings back voice, scan and the
                // default view and hides the count tip and export button; any text shows the
                // delete button instead.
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
                // Any pending search is dropped on each change, and a new one is posted only when
                // the change came from a history tag, so typing, scan results and detail results
                // never start a search by themselves.
                handler.removeCallbacks(searchTask);
                if (mIsClickedSearch) {
                    mIsClickedSearch = false;
                    handler.postDelayed(searchTask, 0);
                }
            }
        });
        //搜索按钮
        mTvSearch.setOnClickListener(view -> {
            // Reads the searchText field kept by the text watcher; delay 0 runs the search after
            // the click has been handled.
            if (TextUtils.isEmpty(searchText)) {
                ToastExtKt.toast("请输入电话号码/姓名/单号");
            } else {
                handler.removeCallbacks(searchTask);
                handler.postDelayed(searchTask, 0);
            }
        });

        // When opened with "isFromShark", the box is filled with "voiceResult"; mIsClickedSearch
        // is false here, so no search starts.
        Intent intent = getIntent();
        if (intent != null) {
            boolean isFromSharkToKDN = intent.getBooleanExtra("isFromShark", false);
            if (isFromSharkToKDN) {
                mVoiceResult = intent.getStringExtra("voiceResult");
                etSearch.setText(mVoiceResult);
            }
        }
        mIvDeleteHistory.setOnClickListener(view -> showDeleteHistoryDialog());
        // Managers go to the page for opening the privilege; other users get a toast saying the
        // store manager has to enable it.
        mTvPrivilegeTip.setOnClickListener(view -> {
            UmengEventCountHelper.countEvent("view_history_orders_search_page");
            if (LoginData.isManager()) {
                privilegeCheckHelper.jumpToOpenNotGranted("view_historyorders_pay");
            } else {
                ToastUtils.showLong("需要店长开通才能使用");
            }
        });
        // Same rule as the privilege tip above, with a different tag passed to the helper.
        mLlOpenPrivilege.setOnClickListener(view -> {
            UmengEventCountHelper.countEvent("no_result_button_click");
            if (LoginData.isManager()) {
                privilegeCheckHelper.jumpToOpenNotGranted("view_historyorders_no_results_pay");
            } else {
                ToastUtils.showLong("需要店长开通才能使用");
            }
        });
        // Hides the export button while the list is moving (any state other than 0,
        // SCROLL_STATE_IDLE) and shows it again once scrolling stops.
        lv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState != 0) {
                    mFlExport.setVisibility(View.GONE);
                } else {
                    mFlExport.setVisibility(View.VISIBLE);
                }

            }
        });
        // Asks the helper for an export target for the current keyword; the chosen target comes
        // back through setExportTargetSelected.
        mBtExport.setOnClickListener(view -> {
            UmengEventCountHelper.countEvent("export_search_result_click");
            searchExtraHelper.getExportTarget(searchText);
        });
        // Managers open the export setup screen directly with an empty target; others go through
        // checkExportOrderPrivilege, whose listener opens the screen or the page for opening the
        // privilege.
        mLlExport.setOnClickListener(view -> {
            UmengEventCountHelper.countEvent("Order_export");
            if (LoginData.isManager()) {
                startActivity(ExportOrderConfigActivity.Companion.newIntent(this, ""));
            } else {
                privilegeCheckHelper.checkExportOrderPrivilege(true);
            }
        });
        mRlWarning.setOnClickListener(view -> {
            UmengEventCountHelper.countEvent("abnormal_early_warning_search_page");
            startActivity(new Intent(context, PreWarningActivity.class));
        });
    }

    /**
     * Confirmation before clearing history; confirming removes every tag, hides the section, swaps
     * in a new empty list and saves it.
     */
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
                searchExtraHelper.clearSearchHistoryTag(mFbHistory);
                mRlSearchHistory.setVisibility(View.GONE);
                currentSelectHistory = new ArrayList<>();
                searchExtraHelper.saveSearchHistory(currentSelectHistory);
            }
        });
        dialog.show();
    }

    /**
     * 跳转到扫码页面
     */
    private void toScanPage() {
        // Request code 2 is matched in onActivityResult to put the scanned text into the box.
        Intent intent = new Intent(context, OtherScanSupportBase.class);
        startActivityForResult(intent, 2);
    }


    /**
     * Starts the loading animation and registers etSearch in VoiceActivity's static fields as the
     * target for voice results; onDestroy clears them again.
     */
    private void setData() {
        ((AnimationDrawable) mAnim.getDrawable()).start();
        VoiceActivity.isInSearch = true;
        VoiceActivity.resultText = etSearch;
        // handler shows toasts with this context, so it has to be set before any request finishes.
        context = this;
        Intent intent = getIntent();
        flag = intent.getIntExtra("flag", 1);


        // The adapter is given datas itself, so rows added by the network callbacks show up once
        // replaceData is called.
        adapter = new PrivateOrderAdapter(this, -1, datas, new PrivateOrderAdapter.CallBack() {
            @Override
            public void itemClick(ListItemInfo item) {
                Intent intent = initIntent(item);
                // initIntent returns null for an order that is neither waiting nor taken, and such
                // a tap does nothing.
                if (intent == null) return;
                intent.putExtra("expid", getExpid(item));
                // Request code 1 lets onActivityResult copy the detail page's "text" result into
                // the box.
                startActivityForResult(intent, 1);
            }

            @Override
            public void pressMoneySuc() {
            }

            @Override
            public void pressMoneyFail(String msg) {
            }

            @Override
            public void pressMoneyStart() {
            }

            @Override
            public void transStatusClick(ListItemInfo info) {
            }
        });
        lv.setLayoutManager(new LinearLayoutManager(this));
        lv.setAdapter(adapter);

        int color1 = getResources().getColor(android.R.color.holo_purple);
        int color2 = getResources().getColor(android.R.color.holo_green_light);
        int color3 = getResources().getColor(android.R.color.holo_orange_light);
        int color4 = getResources().getColor(android.R.color.holo_blue_light);
        mSwipeSearch.setColorSchemeColors(color1, color2, color3, color4);
        mSwipeSearch.setColorSchemeColorsBottom(color1, color2, color3, color4);

        // A 36dp shadow footer keeps the last row clear of the bottom of the list.
        View footerView = View.inflate(this, R.layout.view_shadow, null);
        footerView.findViewById(R.id.view_shadow).getLayoutParams().height = ContextExtKt.dip2px(36f);
        adapter.addFooterView(footerView);
    }


    private String getExpid(ListItemInfo item) {
        return item.getExpid();
    }

    /**
     * Picks the detail page by order state, with waiting checked first: waiting opens the unpaid
     * page, taken and paid opens the paid page, taken and unpaid opens the unpaid page with
     * transfer, and any other state returns null.
     */
    private Intent initIntent(ListItemInfo item) {
        if (item.isWaitGet()) {
            return new Intent(this, UnPayOrderDetailPage.class);
        } else if (item.isGet()) {
            if (item.isPayed()) {
                return new Intent(this, DetailPayedActivityNew.class);
            } else {
                return new Intent(this, UnPayOrderDetailWithTransPage.class);
            }
        }
        return null;
    }

    protected boolean isRobed(ListItemInfo item) {//判断是否抢单
        return item.isRob();
    }


    /**
     * 是否不是自己抢的单：比较抢单人对应的快递员 id 与当前登录快递员 id
     */
    protected boolean notMine(ListItemInfo adapterItem) {
        // The login courier id is made a String before comparing; a robber id with no match maps
        // to "", which counts as not mine whenever the login id string is non-empty.
        return !getCourierId(adapterItem.getRobberId()).equals("" + LoginData.getInstance().getLoginData().getCourierId());
    }

    /**
     * Searches the static courier cache in order for the first entry whose id equals robberId and
     * returns its courierId; a null cache or no match returns "".
     */
    private String getCourierId(String robberId) {
        if (CourierListCache.courierList == null) return "";
        for (int i = 0; i < CourierListCache.courierList.size(); i++) {
            CourierInfo courierInfo = CourierListCache.courierList.get(i);
            if (courierInfo.id.equals(robberId)) {
                return courierInfo.courierId;
            }
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Bundle b = data.getExtras();
            String mText = b.getString("text");
            etSearch.setText(mText);
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            Bundle b = data.getExtras();
            String mText = b.getString("text");
            etSearch.setText(mText);
        }
    }

    /**
     * Null or whitespace-only text only reveals the history. Otherwise it updates history, sizes
     * the page and fetches from offset 0; a refresh asks for max(datas.size(), 10) rows, so 23
     * loaded rows reload 23 and 4 rows reload 10.
     */
    private void searchTask(String searchText) {
        if (searchText == null || TextUtils.isEmpty(searchText.trim())) {
            mRlSearchHistory.setVisibility(View.VISIBLE);
            return;
        }

        dealBeforeSearch(searchText);


        ToggleLog.d("search", "here comes");
        if ((searchText == null || searchText.equals("")) && filter_source == "全部" && filter_type == "全部" && filter_company == "全部") {
            ToastUtil.show(this, "请输入关键字");
            handler.sendEmptyMessage(TYPE_SEARCH_REFRESH);
            handler.sendEmptyMessage(TYPE_LOAD_FINISH);
            return;
        }
        if (isRefresh) {//是刷新，根据刷新之前已加载的数量请求，至少为10
            limit = datas.size();
            limit = limit < 10 ? 10 : limit;
        } else {
            limit = 10;
        }
        begin = 0;
        searchText = (searchText != null && searchText.equals("")) ? null : searchText;
        getSearchTasks(flag, searchText, begin, limit);
    }

    /**
     * Shows the count tip with "……" in place of the number until the response arrives, then moves
     * the keyword to the front of the history. Example: [a, b] searching b gives [b, a]; searching
     * a leaves it as it is; a new c gives [c, a, b].
     */
    private void dealBeforeSearch(String searchText) {
        mDefaultView.setVisibility(View.GONE);
        mLlNumTip.setVisibility(View.VISIBLE);
        mTvNumTip.setText(new SpannableStringBuilder()
                .append("近")
                .append(SpannableUtil.color(Color.parseColor("#FF7F02"), has3MonthOrderPrivilege ? "3" : "1"))
                .append("个月共查询到")
                .append(SpannableUtil.color(Color.parseColor("#FF7F02"), "……"))
                .append("条订单"));
        // indexOf returns 0 when the keyword already leads the history, and then the tags, the
        // stored list and the height are left as they are.
        if (currentSelectHistory.indexOf(searchText) != 0) {
            if (currentSelectHistory.indexOf(searchText) != -1) {
                mFbHistory.removeViewAt(currentSelectHistory.indexOf(searchText));
                currentSelectHistory.remove(searchText);
            }
            searchExtraHelper.addSearchHistoryTag(mFbHistory, searchText, 0);
            currentSelectHistory.add(0, searchText);
            searchExtraHelper.saveSearchHistory(currentSelectHistory);
            updateSearchHistoryHeight();
            mRlSearchHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Load-more starts at the number of rows already held and asks for 10, so 20 loaded rows
     * request rows from offset 20; the history is not touched.
     */
    private void searchMoreTask(String searchText) {
        begin = datas.size();
        limit = 10;
        getSearchTasks(flag, searchText, begin, limit);

    }

    /**
     * Switches to the searching panel and drops focus, making the box non-focusable so the
     * keyboard closes; the analytics event tells voice searches from typed ones by
     * VoiceReHelper.isVoice.
     */
    private void getSearchTasks(int flag, String searchText, int begin, int limit) {
        mAction = ACTION_SEARCHING;
        changeContent();
        etSearch.clearFocus();
        etSearch.setFocusable(false);
        hideKeyBoard();
        if (VoiceReHelper.isVoice) {
            MobclickAgent.onEvent(this, "search_voice");
        } else {
            MobclickAgent.onEvent(this, "search");
        }
        HttpFunction.getNewTasks(filter_source, filter_company, filter_type, LoginData.getInstance().getLoginData().getToken(), "" + LoginData.getInstance().getLoginData().getCourierId(), flag, searchText, begin, limit, new HandleTask() {
            @Override
            public void handleSuccess(JSONObject response, HandleList listen) {
                // Every callback clears the voice flag, so the next search counts as typed unless
                // voice input sets it again.
                VoiceReHelper.isVoice = false;
                data = response.optJSONArray("data");
                searchCount = response.optString("total");
                // This begin is the method parameter: 0 for a new search or refresh replaces the
                // rows, any other offset appends to them.
                if (begin == 0) {
                    datas.clear();
                }
                // Any "data" array, even an empty one, counts as success; a missing array means
                // nothing for a first page or no more for a later page, judged by the begin field
                // that searchTask or searchMoreTask set to the same offset.
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject itemInfo = data.optJSONObject(i);
                        ListItemInfo listItemInfo = new ListItemInfo();
                        listItemInfo.init(itemInfo);
                        datas.add(listItemInfo);
                    }
                    mAction = ACTION_WELL_DONE;
                    asyncChangeContent();
                    // This value-3 message is what makes handler push datas into the adapter and
                    // update the count, because the TYPE_SEARCH branch matches it first.
                    handler.sendEmptyMessage(TYPE_CLEAR_NUM);
                    handler.sendEmptyMessage(TYPE_LOAD_FINISH);
                    handler.sendEmptyMessage(TYPE_SEARCH_REFRESH);
                } else {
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

            @Override
            public void handle403() {
                // On 403 a logout toast is shown unless alreadyToMain is set, a logout event is
                // broadcast and the stored "identity" value is removed.
                if (!CourierApplication.alreadyToMain) {
                    Toast.makeText(CourierApplication.getInstance(), "账户已退出，请重新登录。", Toast.LENGTH_SHORT).show();
                }
                BroadcastUtil.sendLogoutEvent();
                VoiceReHelper.isVoice = false;
                SharedPrefsUtil.removeValue(context, "identity");
            }

            @Override
            public void handleDefault() {
                // A server reply outside success and 403 shows the empty panel, a busy toast, and
                // stops both swipe indicators.
                mAction = ACTION_NOTHING;
                asyncChangeContent();
                VoiceReHelper.isVoice = false;
                Message msg = handler.obtainMessage();
                msg.what = TYPE_TOSAT;
                msg.obj = "服务繁忙，请稍候再试";
                handler.sendMessage(msg);
                handler.sendEmptyMessage(TYPE_LOAD_FINISH);
                handler.sendEmptyMessage(TYPE_SEARCH_REFRESH);
            }

            @Override
            public void handleError() {
                // A network failure is handled like the default case, but with a network error
                // toast.
                mAction = ACTION_NOTHING;
                asyncChangeContent();
                VoiceReHelper.isVoice = false;
                Message msg = handler.obtainMessage();
                msg.what = TYPE_TOSAT;
                msg.obj = "网络异常，请稍候再试";
                handler.sendMessage(msg);
                handler.sendEmptyMessage(TYPE_LOAD_FINISH);
                handler.sendEmptyMessage(TYPE_SEARCH_REFRESH);
            }
        }, null);
    }

    /**
     * The InputMethodManager is fetched once and shared with showKeyBoard.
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
        imm.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Lets network callbacks change panel visibility by running changeContent through handler
     * instead of touching views directly.
     */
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
     * isRefresh stays true only during this synchronous call, so searchTask reads it while sizing
     * the page and later searches see false.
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

    @Override
    public void RobBack(String result) {
        ToggleLog.d("result", "result=" + result);
        JSONObject json = null;
        try {
            json = new JSONObject(result);
            if (json.optString("status").equals("200")) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mRobTipDialog == null) {
                            mRobTipDialog = new RobTipDialog(SearchActivityNew.this);
                            mRobTipDialog.setWidthScale(0.8f);
                            mRobTipDialog.setWidthHeightScale(0.78909093f);
                        }
                        mRobTipDialog.show();
                        refresh();
                    }
                });


            } else {
                mainThreadToast(json.optString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mainThreadToast("返回异常");
        }
    }

    @Override
    public void RobStart() {
        // Posted to the main thread so the toast shows whichever thread the adapter calls from.
        SearchActivityNew.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SearchActivityNew.this, "正在抢单", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Toasts through runOnUiThread so it can be called from any thread.
     */
    private void mainThreadToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(SearchActivityNew.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_in_alpha, R.anim.activity_out_alpha);
    }

    /**
     * Maps mAction to panels: the progress panel only while searching, the empty panel only for
     * nothing, the list whenever not searching, and export only when the list shows and the result
     * is not nothing.
     */
    private void changeContent() {
        mNothingUI.setVisibility(mAction == ACTION_NOTHING ? View.VISIBLE : View.GONE);
        boolean swipShow = mAction != ACTION_SEARCHING;
        mSwipeSearch.setVisibility(swipShow ? View.VISIBLE : View.GONE);
        mSearchUI.setVisibility(mAction == ACTION_SEARCHING ? View.VISIBLE : View.GONE);
        mFlExport.setVisibility(swipShow && mAction != ACTION_NOTHING ? View.VISIBLE : View.GONE);

    }

    /**
     * Animates only when the part is marked hidden; both animation hooks have empty bodies, so in
     * effect only the flag changes.
     */
    private void showFilterPart() {
        if (filterPartMissed) {
            filterPartMissed = false;
            filterMenuShowAnim();
        }
    }

    /**
     * hideNow animates even when already hidden; otherwise it hides only once, matching
     * showFilterPart.
     */
    private void hideFilterPart(boolean hideNow) {
        if (hideNow) {
            filterPartMissed = true;
            filterMenuHideAnim();
        } else {
            if (!filterPartMissed) {
                filterPartMissed = true;
                filterMenuHideAnim();
            }
        }
    }

    @Override
    public void requestSuc(int requestCode) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_CAMERA:
                toScanPage();
                break;
            case REQUEST_CODE_PERMISSION_VOICE:
                SensorHelper.showVoice();
                break;
            default:
                break;
        }
    }

    @Override
    public void requestFail(int requestCode) {
        permissionRequestHelper.defaultPermissionDialog(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionRequestHelper.permissionRequestResult(requestCode, permissions, grantResults);
    }


    private void filterMenuShowAnim() {
    }

    private void filterMenuHideAnim() {
    }


}
