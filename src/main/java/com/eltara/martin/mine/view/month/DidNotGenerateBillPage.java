/*
 * Shows one customer's orders that have no bill yet in a paged list with pull-to-refresh and
 * load-more, and lets the user pick orders and send them to SettleAccountsPage. getData builds
 * each query from the date filter (filterDateType, startTime, endTime), the text filter
 * (filterType, filterValue) and the current list size. Its response fills the list fragment's data
 * and sets the summary line and totalCount. selectedOrders is shared by row taps, select-all, the
 * footer and the settle button, so resetSettleAccounts has to run after each change to keep the
 * footer in step. The settle page's result either trims the selection or clears it and reloads.
 */
package com.eltara.martin.mine.view.month;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.MyHttpParams;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.fragment.RefreshAndLoadMoreFragment;
import com.eltara.martin.mine.bean.DidNotGenerateBillInfo;
import com.eltara.martin.mine.view.getcash.DateChooseDialog;
import com.eltara.util.DateFormatUtil;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.WheelDialogNew;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Also acts as the list fragment's CallBack, supplying the row layout, view holder, row binding
 * and the refresh and load-more triggers.
 */
public class DidNotGenerateBillPage extends BaseFragmentActivity implements View.OnClickListener, RefreshAndLoadMoreFragment.CallBack {

    @Click
    @FVBId(R.id.activity_back)
    private ImageButton mBack;

    @Click
    @FVBId(R.id.page_did_not_generate_bill_settle_accounts)
    private TextView mSettleAccounts;

    @FVBId(R.id.action_bar_title)
    private TextView mTitle;

    @Click
    @FVBId(R.id.action_bar_right)
    private TextView mSelectAll;

    @Click
    @FVBId(R.id.page_did_not_generate_bill_search)
    private TextView mSearch;

    @Click
    @FVBId(R.id.page_did_not_generate_bill_filter_date)
    private TextView mFilterDate;

    @Click
    @FVBId(R.id.page_did_not_generate_bill_filter_type)
    private TextView mFilterType;

    @Click
    @FVBId(R.id.page_did_not_generate_bill_ll_select_all)
    private LinearLayout mLlSelectAll;

    @FVBId(R.id.page_did_not_generate_bill_select_all)
    private ImageView mSelectAllBottom;

    @FVBId(R.id.page_did_not_generate_bill_count)
    private TextView mCount;

    @FVBId(R.id.page_did_not_generate_bill_total_count_and_price)
    private TextView mTotalCountAndPrice;

    @FVBId(R.id.page_did_not_generate_bill_list)
    private FrameLayout mList;

    @FVBId(R.id.page_did_not_generate_bill_filter_content)
    private EditText mFilterContent;


    /**
     * Owns the list rows and adapter. getData writes straight into getDatas() and then calls
     * notifyDataSetChanged itself.
     */
    private RefreshAndLoadMoreFragment<DidNotGenerateBillInfo> reLoFragment;

    /**
     * Read from the "customerId" extra. It is sent with every query and passed on to the settle
     * page.
     */
    private String id;
    /**
     * Holds the "sent" value of the last response that had a summary object, as text. It is the
     * denominator in the footer and the row limit for select-all.
     */
    private String totalCount;

    /**
     * These labels are the wheel items, and getData compares against them to pick the request
     * field name.
     */
    private final String FILTER_TYPE_KUAIDI_NUMBER = "快递单号";
    private final String FILTER_TYPE_SEND_NAME = "寄件人名称";
    private final String FILTER_TYPE_SEND_PHONE = "寄件人电话";
    private WheelDialogNew typeChooseDialog;
    /**
     * filterValue follows every edit of the input box, but it only reaches the server when a query
     * runs.
     */
    private String filterType = FILTER_TYPE_KUAIDI_NUMBER;
    private String filterValue = "";

    private final String FILTER_DATE_TYPE_ALL = "全部";
    private final String FILTER_DATE_TYPE_TODAY = "今天";
    private final String FILTER_DATE_TYPE_YESTERDAY = "昨天";
    private final String FILTER_DATE_TYPE_THIS_WEEK = "本周";
    private final String FILTER_DATE_TYPE_LAST_WEEK = "上周";
    private final String FILTER_DATE_TYPE_THIS_MONTH = "本月";
    private final String FILTER_DATE_TYPE_LAST_MONTH = "上月";
    private final String FILTER_DATE_TYPE_SPECIAL_DAY = "指定日期";
    /**
     * The order of this array is the wheel order, and getTimeType maps it to codes 0 to 7 in the
     * same order.
     */
    private final String[] DATA_FILTER_DATE_TYPE = new String[]{FILTER_DATE_TYPE_ALL, FILTER_DATE_TYPE_TODAY, FILTER_DATE_TYPE_YESTERDAY,
            FILTER_DATE_TYPE_THIS_WEEK, FILTER_DATE_TYPE_LAST_WEEK, FILTER_DATE_TYPE_THIS_MONTH, FILTER_DATE_TYPE_LAST_MONTH, FILTER_DATE_TYPE_SPECIAL_DAY};
    private WheelDialogNew dateTypeChooseDialog;
    private String filterDateType = FILTER_DATE_TYPE_ALL;
    private DateChooseDialog startDateChooseDialog;
    private DateChooseDialog endDateChooseDialog;
    /**
     * The raw start time is kept so the end-date dialog can compare against it. Both formatted
     * dates are sent only when the special-date type is chosen.
     */
    private long startTimeLong;
    private String startTime;
    private String endTime;

    private final String[] DATA_FILTE_TYPE = new String[]{FILTER_TYPE_KUAIDI_NUMBER, FILTER_TYPE_SEND_NAME, FILTER_TYPE_SEND_PHONE};
    /**
     * contains and remove use DidNotGenerateBillInfo.equals. Because getData builds fresh objects
     * on every fetch, whether a reloaded row still shows as selected depends on how that class
     * defines equality.
     */
    private ArrayList<DidNotGenerateBillInfo> selectedOrders = new ArrayList<>();

    /**
     * The request code is also sent as the "source" extra. onActivityResult acts only on the two
     * result codes below, and any other result leaves the selection as it is.
     */
    private static final int REQUEST_CODE_SETTLE_ACCOUNTS = 0;
    public static final int RESPONSE_CODE_DELETE = 1;
    public static final int RESPONSE_CODE_BILL_BUILD = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_did_not_generate_bill);
        // Must come before the init calls, since they use the annotated views.
        LW.go(this);
        initTitleThing();
        initIntentInfo();
        initList();
        initWatcher();
    }

    private void initTitleThing() {
        mTitle.setText("未生成账单");
        mSelectAll.setText("全选");
    }

    private void initWatcher() {
        mFilterContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only stores the text. No query runs until the keyboard's search action or the
                // search button.
                filterValue = s.toString();
            }
        });
        mFilterContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false still lets the editor do its default handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshData();
                }
                return false;
            }
        });
    }

    /**
     * The count is taken before clearing so the reload asks for at least as many rows as were
     * shown. For example, 25 rows loaded gives beginrow 0 and limit 25, while 3 rows gives limit
     * 10.
     */
    private void refreshData() {
        int size = reLoFragment.getDatas().size();
        reLoFragment.clearDatas();
        reLoFragment.startRefreshAnim();
        getData(size, false);
    }

    private void initIntentInfo() {
        Intent intent = getIntent();
        id = intent.getStringExtra("customerId");
    }

    private void getData(int size, boolean isLoadMore) {
        getData(size, isLoadMore, false);
    }

    /**
     * isSelectAll turns the call into a one-shot fetch of every order, which also adds each one to
     * selectedOrders.
     */
    private void getData(int size, boolean isLoadMore, boolean isSelectAll) {
        String url = Constant.monthhost + Constant.monthpath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "getUnbuildOrder");
        params.put("customerId", id);
        params.put("timeType", getTimeType());
        if (filterDateType.equals(FILTER_DATE_TYPE_SPECIAL_DAY)) {
            params.put("startTime", startTime);
            params.put("endTime", endTime);
        }
        // Asks for rows 0 to totalCount in one request so every order comes back, with a progress
        // dialog shown until the reply arrives.
        if (isSelectAll) {
            progressShow("正在全选...");
            params.put("beginrow", 0);
            params.put("limit", totalCount);
        } else {
            params.put("beginrow", isLoadMore ? size : 0);
            // Load-more with 20 rows shown asks for beginrow 20 and limit 10. A refresh with 0 or
            // 7 rows asks for beginrow 0 and limit 10.
            params.put("limit", isLoadMore ? 10 : size < 10 ? 10 : size);
        }
        // Only one field is sent, chosen by filterType, and nothing is sent when noValue reports
        // the text empty.
        if (!StringUtils.noValue(filterValue)) {
            if (filterType.equals(FILTER_TYPE_KUAIDI_NUMBER)) {
                params.put("kuaidiNum", filterValue);
            } else if (filterType.equals(FILTER_TYPE_SEND_NAME)) {
                params.put("sendName", filterValue);
            } else if (filterType.equals(FILTER_TYPE_SEND_PHONE)) {
                params.put("sendMobile", filterValue);
            }
        }
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObject) {
                // Any non-load-more reply replaces the rows, select-all included, because it
                // passes isLoadMore as false.
                if (!isLoadMore) {
                    reLoFragment.getDatas().clear();
                }
                progressHide();
                reLoFragment.endAnim();
                JSONArray orders = jsonObject.optJSONArray("data");
                // An empty reply resets the summary to zero only on a fresh load. A load-more
                // keeps the existing summary and just shows the no-more toast.
                if (orders == null || orders.length() == 0) {
                    noDataToast(isLoadMore);
                    if (!isLoadMore) {
                        setCountAndPrice("0", "0");
                    }
                    reLoFragment.getAdatper().notifyDataSetChanged();
                    return;
                }
                // The reply carries one summary object at index 0: "sent" is the order total,
                // "price" the total amount, and "detl" the page of rows.
                JSONObject object = orders.optJSONObject(0);
                totalCount = object.optString("sent");
                String price = object.optString("price");
                JSONArray detail = object.optJSONArray("detl");
                if (detail == null || detail.length() == 0) {
                    noDataToast(isLoadMore);
                    if (!isLoadMore) {
                        setCountAndPrice("0", "0");
                    }
                    reLoFragment.getAdatper().notifyDataSetChanged();
                    return;
                }
                // Select-all leaves the summary line as it was, though totalCount above has
                // already been overwritten.
                if (!isSelectAll) {
                    setCountAndPrice(totalCount, price);
                }
                for (int i = 0; i < detail.length(); i++) {
                    DidNotGenerateBillInfo info = new DidNotGenerateBillInfo();
                    JSONObject order = detail.optJSONObject(i);
                    info.sender = order.optString("sendName");
                    info.receiver = order.optString("recName");
                    info.kuaidiComcode = order.optString("kuaidiCom");
                    info.weight = order.optString("weight");
                    info.price = order.optString("price");
                    info.kuaidiNumber = order.optString("kuaidiNum");
                    info.time = order.optString("dealTime");
                    info.expid = order.optString("expid");
                    info.recAddr = getProvinceAndCity(order);
                    if (isSelectAll) {
                        // The contains check keeps orders that were already selected from being
                        // added twice.
                        if (!selectedOrders.contains(info)) {
                            selectedOrders.add(info);
                        }
                    }
                    reLoFragment.getDatas().add(info);
                }
                // Only select-all redraws the footer here. Ordinary loads leave it until the next
                // selection change.
                if (isSelectAll) {
                    resetSettleAccounts();
                }
                reLoFragment.getAdatper().notifyDataSetChanged();
            }

            @Override
            public void notSuc(String msg) {
                super.notSuc(msg);
                reLoFragment.endAnim();
                // The progress dialog is only shown for select-all, so only that path hides it on
                // failure.
                if (isSelectAll) {
                    progressHide();
                    Toast.makeText(DidNotGenerateBillPage.this, "全选失败，" + msg, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DidNotGenerateBillPage.this, "查询订单失败，" + msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Splits "recXzq" on '#' and joins the first two parts, so "A#B#C" gives "AB". A missing field
     * gives "", which splits to one part, fails the index, and returns the fallback label, as does
     * any value with fewer than two parts.
     */
    private String getProvinceAndCity(JSONObject orderObj) {
        try {
            String recXzq = orderObj.optString("recXzq");
            String[] split = recXzq.split("#");
            return split[0] + split[1];
        } catch (IndexOutOfBoundsException e) {
            return "地址异常";
        }
    }

    private void setCountAndPrice(String count, String price) {
        // The order count is drawn in orange between grey text, with the amount appended as given.
        Spanned spanned = Html.fromHtml("<font color=#333333>共</font><font color=#ff7f00>" + count + "</font><font color=#333333>单，预算金额" + price + "元</font>");
        mTotalCountAndPrice.setText(spanned);
    }

    private void noDataToast(boolean isLoadMore) {
        Toast.makeText(this, isLoadMore ? "没有更多了" : "没有数据", Toast.LENGTH_SHORT).show();
    }

    /**
     * An unmatched string falls through to 0, the same code as the all-dates type.
     */
    private int getTimeType() {
        switch (filterDateType) {
            case FILTER_DATE_TYPE_ALL:
                return 0;
            case FILTER_DATE_TYPE_TODAY:
                return 1;
            case FILTER_DATE_TYPE_YESTERDAY:
                return 2;
            case FILTER_DATE_TYPE_THIS_WEEK:
                return 3;
            case FILTER_DATE_TYPE_LAST_WEEK:
                return 4;
            case FILTER_DATE_TYPE_THIS_MONTH:
                return 5;
            case FILTER_DATE_TYPE_LAST_MONTH:
                return 6;
            case FILTER_DATE_TYPE_SPECIAL_DAY:
                return 7;
        }
        return 0;
    }

    /**
     * Puts the fragment into the list FrameLayout. The commit is asynchronous, so the fragment is
     * not attached when onCreate returns.
     */
    private void initList() {
        reLoFragment = new RefreshAndLoadMoreFragment<>();
        reLoFragment.setCallBack(this);
        reLoFragment.setItemDecoration(new DidNotGenerateBillDecoration());
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.page_did_not_generate_bill_list, reLoFragment);
        transaction.commit();
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_did_not_generate_bill;
    }

    /**
     * Both triggers pass the fragment's current row count, which getData uses for beginrow and
     * limit.
     */
    @Override
    public void refreshDataTrigger(int size) {
        getData(size, false);
    }

    @Override
    public void loadMoreDataTrigger(int size) {
        getData(size, true);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new DidNotGenerateBillViewHolder(view);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, Object object) {
        // The type checks guard the casts, so rows of any other holder or data type are left
        // unbound.
        if (holder instanceof DidNotGenerateBillViewHolder) {
            if (object instanceof DidNotGenerateBillInfo) {
                DidNotGenerateBillInfo info = (DidNotGenerateBillInfo) object;
                DidNotGenerateBillViewHolder mHolder = (DidNotGenerateBillViewHolder) holder;
                mHolder.sender.setText(info.sender);
                String receiver = info.receiver + "（" + info.recAddr + "）";
                mHolder.receiverAndAddress.setText(receiver);
                mHolder.kuaidiNumber.setText(info.kuaidiNumber);
                mHolder.time.setText(info.time);
                String weightAndPrice = info.weight + "kg|" + info.price + "元";
                mHolder.weightAndPrice.setText(weightAndPrice);
                // The logo URL is looked up in the local database by company code, and a built-in
                // drawable is shown if Glide fails to load it.
                String logoUrl = DBHelper.getCompanyLogoUrlByNumber(this, info.kuaidiComcode);
                Glide.with(this).load(logoUrl).transform(new GlideCircleTransform()).error(R.drawable.kuaidi100logo).into(mHolder.logo);
                // The check mark reflects selectedOrders each time a row is bound, so recycled
                // views never carry a stale state.
                mHolder.selected.setSelected(selectedOrders.contains(info));
                // The listener captures this row's info and toggles its membership. It then
                // rebinds every row so the check marks and footer agree.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (selectedOrders.contains(info)) {
                            selectedOrders.remove(info);
                        } else {
                            selectedOrders.add(info);
                        }
                        resetSettleAccounts();
                        reLoFragment.getAdatper().notifyDataSetChanged();
                    }
                });
            }
        }
    }


    /**
     * The footer reads "(selected/total)". The select-all icon is ticked only when the counts
     * match, for example 10 of 10. A non-numeric totalCount is caught and leaves the icon as it
     * was. The settle button turns grey when nothing is selected.
     */
    private void resetSettleAccounts() {
        int size = selectedOrders.size();
        mCount.setText("全选（" + size + "/" + totalCount + "）");
        try {
            int total = Integer.parseInt(totalCount);
            mSelectAllBottom.setSelected(size == total);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (size == 0) {
            mSettleAccounts.setBackgroundColor(Color.parseColor("#E0E0E0"));
        } else {
            mSettleAccounts.setBackgroundColor(Color.parseColor("#FC8724"));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // There is a single view type, matching the single layout from getItemLayout.
        return 0;
    }

    /**
     * Looks up the row's child views once so bindData can reuse them for recycled rows.
     */
    private class DidNotGenerateBillViewHolder extends RecyclerView.ViewHolder {

        private TextView sender;
        private TextView receiverAndAddress;
        private TextView kuaidiNumber;
        private ImageView logo;
        private ImageView selected;
        private TextView time;
        private TextView weightAndPrice;

        private DidNotGenerateBillViewHolder(View itemView) {
            super(itemView);
            sender = itemView.findViewById(R.id.item_did_not_generate_bill_sender);
            receiverAndAddress = itemView.findViewById(R.id.item_did_not_generate_bill_receiver_and_address);
            kuaidiNumber = itemView.findViewById(R.id.item_did_not_generate_bill_kuaidi_number);
            logo = itemView.findViewById(R.id.item_did_not_generate_bill_logo);
            selected = itemView.findViewById(R.id.item_did_not_generate_bill_selected);
            time = itemView.findViewById(R.id.item_did_not_generate_bill_time);
            weightAndPrice = itemView.findViewById(R.id.item_did_not_generate_bill_weight_and_price);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.page_did_not_generate_bill_filter_date:
                // The dialogs are built once and reused, so their listeners and titles are set
                // only on first use.
                if (dateTypeChooseDialog == null) {
                    dateTypeChooseDialog = new WheelDialogNew(DidNotGenerateBillPage.this, DATA_FILTER_DATE_TYPE);
                    dateTypeChooseDialog.setDialogTitle("请选择日期筛选类型");
                    dateTypeChooseDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                        @Override
                        public void onEnsureClick(String item) {
                            // The type is stored at once, but for the special-date type no query
                            // runs until an end date is accepted.
                            filterDateType = item;
                            if (item.equals(FILTER_DATE_TYPE_SPECIAL_DAY)) {
                                if (startDateChooseDialog == null) {
                                    startDateChooseDialog = new DateChooseDialog(DidNotGenerateBillPage.this, new DateChooseDialog.ClickListener() {
                                        @Override
                                        public void onEnsureClick(long start, long end) {
                                            startTimeLong = start;
                                            startTime = DateFormatUtil.toYMD(start);
                                            if (endDateChooseDialog == null) {
                                                endDateChooseDialog = new DateChooseDialog(DidNotGenerateBillPage.this, new DateChooseDialog.ClickListener() {
                                                    @Override
                                                    public void onEnsureClick(long start, long end) {
                                                        // Compares the end dialog's chosen day against the
                                                        // saved start. An earlier end date is rejected with
                                                        // a toast, and the filter label and list stay as
                                                        // they were.
                                                        if (start < startTimeLong) {
                                                            Toast.makeText(DidNotGenerateBillPage.this, "结束日期不能小于开始日期", Toast.LENGTH_SHORT).show();
                                                        } else {
                                                            endTime = DateFormatUtil.toYMD(end);
                                                            mFilterDate.setText("筛选：指定日期");
                                                            refreshData();
                                                        }
                                                    }
                                                });
                                                endDateChooseDialog.setTitle("请选择结束日期");
                                            }
                                            endDateChooseDialog.show();
                                        }
                                    });
                                    startDateChooseDialog.setTitle("请选择开始日期");
                                }
                                startDateChooseDialog.show();
                            } else {
                                String str = "筛选：" + item;
                                mFilterDate.setText(str);
                                refreshData();
                            }
                        }
                    });
                }
                dateTypeChooseDialog.show();
                break;
            // The title-bar button and the bottom row both toggle select-all.
            case R.id.action_bar_right:
            case R.id.page_did_not_generate_bill_ll_select_all:
                selectAll();
                break;
            case R.id.page_did_not_generate_bill_settle_accounts:
                // With nothing selected, the settle button does nothing.
                if (selectedOrders.size() == 0) {
                    return;
                }
                Intent intent = new Intent(this, SettleAccountsPage.class);
                // Passes the selected orders as a serializable extra, together with the customer
                // id and the request code as "source".
                intent.putExtra("orders", selectedOrders);
                intent.putExtra("customerId", id);
                intent.putExtra("source", REQUEST_CODE_SETTLE_ACCOUNTS);
                startActivityForResult(intent, REQUEST_CODE_SETTLE_ACCOUNTS);
                break;
            case R.id.activity_back:
                finish();
                break;
            case R.id.page_did_not_generate_bill_search:
                refreshData();
                break;
            case R.id.page_did_not_generate_bill_filter_type:
                if (typeChooseDialog == null) {
                    typeChooseDialog = new WheelDialogNew(DidNotGenerateBillPage.this, DATA_FILTE_TYPE);
                    typeChooseDialog.setDialogTitle("请选择筛选类型");
                    typeChooseDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                        @Override
                        public void onEnsureClick(String item) {
                            filterType = item;
                            mFilterType.setText(item);
                            // number and phone filters use a numeric keyboard, names use text input
                            if (item.equals(FILTER_TYPE_KUAIDI_NUMBER) || item.equals(FILTER_TYPE_SEND_PHONE)) {
                                mFilterContent.setInputType(2);
                            } else {
                                mFilterContent.setInputType(1);
                            }
                            // Changing the type reruns the query with whatever text is already in
                            // the box.
                            refreshData();
                        }
                    });
                }
                typeChooseDialog.show();
                break;
        }
    }

    /**
     * Toggles the selection. If every order is selected it clears the selection; otherwise it
     * fetches all orders. If totalCount fails to parse, result stays -1, never matches, and a
     * fetch always runs.
     */
    private void selectAll() {
        if (StringUtils.noValue(totalCount)) {
            Toast.makeText(this, "无可选项", Toast.LENGTH_SHORT).show();
            return;
        }
        int result = -1;
        try {
            result = Integer.parseInt(totalCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (selectedOrders.size() == result) {
            selectedOrders.clear();
            reLoFragment.getAdatper().notifyDataSetChanged();
            resetSettleAccounts();
        } else {
            getData(0, false, true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For the delete result, only selected orders still in the returned list are kept. For
        // example, if A, B and C are selected and A and C come back, B is dropped. A missing extra
        // throws before any removal and is caught, so the selection is unchanged.
        if (requestCode == REQUEST_CODE_SETTLE_ACCOUNTS && resultCode == RESPONSE_CODE_DELETE) {
            try {
                ArrayList<DidNotGenerateBillInfo> datas = (ArrayList<DidNotGenerateBillInfo>) data.getSerializableExtra("data");
                Iterator<DidNotGenerateBillInfo> iterator = selectedOrders.iterator();
                while (iterator.hasNext()) {
                    DidNotGenerateBillInfo info = iterator.next();
                    if (!datas.contains(info)) {
                        iterator.remove();
                    }
                }
                resetSettleAccounts();
                reLoFragment.getAdatper().notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CODE_SETTLE_ACCOUNTS && resultCode == RESPONSE_CODE_BILL_BUILD) {
            selectedOrders.clear();
            resetSettleAccounts();
            refreshData();
        }
    }

    private class DidNotGenerateBillDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Adds a 10dp gap below every row.
            outRect.set(0, 0, 0, ToolUtil.dp2px(10));
        }
    }
}
