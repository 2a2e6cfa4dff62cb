/*
 * Shows one customer's orders that have no bill yet, lets the user filter and page through them,
 * select some or all, and send the selection to SettleAccountsPage. onCreate binds the views,
 * reads the customer id from the Intent, attaches a RefreshAndLoadMoreFragment and hooks the
 * search box. The fragment's refresh and load-more callbacks, and every filter change, go through
 * getData, which sends one GET and rebuilds or extends the fragment's list. The selection lives in
 * selectedOrders, which the row click handler, selectAll, resetSettleAccounts and onActivityResult
 * all read and change. totalCount is set from each response that has data and is read by the
 * select-all logic.
 */
package com.eltara.courier.mine.view.month;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.MyHttpParams;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.fragment.RefreshAndLoadMoreFragment;
import com.eltara.courier.mine.bean.DidNotGenerateBillInfo;
import com.eltara.courier.mine.view.getcash.DateChooseDialog;
import com.eltara.util.DateFormatUtil;
import com.eltara.util.StringUtils;
import com.eltara.util.ToolUtil;
import com.eltara.widget.dialog.WheelDialogNew;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Desc 未生成账单列表
 */
public class DidNotGenerateBillPage extends BaseFragmentActivity implements View.OnClickListener, RefreshAndLoadMoreFragment.CallBack {
    /**
     * The init methods in onCreate use these annotated view fields, so LW.go(this) stays after
     * setContentView and before those calls.
     */
    @FVBId(R.id.activity_title_text)
    private TextView mTitle;

    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;

    @Click
    @FVBId(R.id.activity_title_text_right)
    private TextView mSelectAll;

    @Click
    @FVBId(R.id.page_did_not_generate_bill_filter_date)
    TextView mFilterDate;
    @Click
    @FVBId(R.id.page_did_not_generate_bill_filter_type)
    TextView mFilterType;
    @FVBId(R.id.page_did_not_generate_bill_filter_content)
    EditText mFilterContent;
    @Click
    @FVBId(R.id.page_did_not_generate_bill_search)
    private TextView mSearch;
    @FVBId(R.id.page_did_not_generate_bill_total_count_and_price)
    private TextView mTotalCountAndPrice;

    @FVBId(R.id.page_did_not_generate_bill_list)
    private FrameLayout mList;

    @FVBId(R.id.page_did_not_generate_bill_select_all)
    private ImageView mSelectAllBottom;

    @Click
    @FVBId(R.id.page_did_not_generate_bill_ll_select_all)
    private LinearLayout mLlSelectAll;
    @FVBId(R.id.page_did_not_generate_bill_count)
    private TextView mCount;

    @Click
    @FVBId(R.id.page_did_not_generate_bill_settle_accounts)
    private TextView mSettleAccounts;

    /**
     * Request code for SettleAccountsPage; onActivityResult acts only when it sees this code
     * together with one of the two public result codes below.
     */
    private static final int REQUEST_CODE_SETTLE_ACCOUNTS = 0;
    public static final int RESPONSE_CODE_DELETE = 1;
    public static final int RESPONSE_CODE_BILL_BUILD = 2;

    private WheelDialogNew typeChooseDialog;
    /**
     * The label text is both what the wheel dialog shows and the key getData compares to pick the
     * request parameter, so changing a label changes both.
     */
    private final String FILTER_TYPE_KUAIDI_NUMBER = "快递单号";
    private final String FILTER_TYPE_SEND_NAME = "寄件人名称";
    private final String FILTER_TYPE_SEND_PHONE = "寄件人电话";
    /**
     * Starts as tracking number, so a search typed before any type is picked filters by kuaidiNum.
     */
    String filterType = FILTER_TYPE_KUAIDI_NUMBER;

    /**
     * Holds the search box text as typed; it is read only when a request is built, so editing
     * alone sends nothing.
     */
    private String filterValue = "";

    DateChooseDialog startDateChooseDialog;
    DateChooseDialog endDateChooseDialog;
    /**
     * The date labels are also the keys getTimeType switches on, so each one needs a matching case
     * there.
     */
    private final String FILTER_DATE_TYPE_ALL = "全部";
    private final String FILTER_DATE_TYPE_TODAY = "今天";
    private final String FILTER_DATE_TYPE_YESTERDAY = "昨天";
    private final String FILTER_DATE_TYPE_THIS_WEEK = "本周";
    private final String FILTER_DATE_TYPE_LAST_WEEK = "上周";
    private final String FILTER_DATE_TYPE_THIS_MONTH = "本月";
    private final String FILTER_DATE_TYPE_LAST_MONTH = "上月";
    private final String FILTER_DATE_TYPE_SPECIAL_DAY = "指定日期";
    //指定日期的时候，才有效
    String startTime;
    String endTime;
    /**
     * Raw millis of the chosen start date, kept only so the end-date dialog can reject an end
     * earlier than the start.
     */
    long startTimeLong;

    /**
     * Order here is the order the date wheel lists its choices in.
     */
    private final String[] DATA_FILTER_DATE_TYPE = new String[]{FILTER_DATE_TYPE_ALL,
            FILTER_DATE_TYPE_TODAY,
            FILTER_DATE_TYPE_YESTERDAY,
            FILTER_DATE_TYPE_THIS_WEEK,
            FILTER_DATE_TYPE_LAST_WEEK,
            FILTER_DATE_TYPE_THIS_MONTH,
            FILTER_DATE_TYPE_LAST_MONTH,
            FILTER_DATE_TYPE_SPECIAL_DAY};
    private WheelDialogNew dateTypeChooseDialog;
    String filterDateType = FILTER_DATE_TYPE_ALL;

    private final String[] DATA_FILTE_TYPE = new String[]{FILTER_TYPE_KUAIDI_NUMBER, FILTER_TYPE_SEND_NAME, FILTER_TYPE_SEND_PHONE};

    private RefreshAndLoadMoreFragment<DidNotGenerateBillInfo> reLoFragment;
    private String id;
    /**
     * Total order count as sent by the server in the "sent" field; stays null until the first
     * response with data, and selectAll treats that as nothing to select.
     */
    private String totalCount;

    /**
     * Orders the user has ticked; kept across refreshes and pages and passed whole to the settle
     * page.
     */
    private final ArrayList<DidNotGenerateBillInfo> selectedOrders = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_did_not_generate_bill);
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
                // Stores every edit, so the Search button and the keyboard search action both see
                // the current text.
                DidNotGenerateBillPage.this.filterValue = (s.toString());
            }
        });
        mFilterContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action reloads; returning false leaves the editor's own
                // handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshData();
                }
                return false;
            }
        });
    }

    final void refreshData() {
        // The row count is read before clearing, so the refresh asks again for as many rows as
        // were shown, e.g. 25 loaded rows give beginrow 0 and limit 25.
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
     * Builds the query from the current filters and paging, then on success turns each order into
     * a DidNotGenerateBillInfo in the fragment's list; selectAll=true fetches every order in one
     * call and marks them all selected.
     */
    private void getData(int size, boolean isLoadMore, boolean selectAll) {
        String url = HttpConfig.host + HttpConfig.monthpath;
        MyHttpParams params = new MyHttpParams();
        params.put("method", "getUnbuildOrder");
        params.put("customerId", id);
        // getTimeType turns the chosen date label into the number the query sends.
        params.put("timeType", getTimeType());
        // Explicit start and end are sent only for the specific-date choice; for the other choices
        // the time type alone is sent.
        if (filterDateType.equals(FILTER_DATE_TYPE_SPECIAL_DAY)) {
            params.put("startTime", startTime);
            params.put("endTime", endTime);
        }
        if (selectAll) {
            progressShow("正在全选...");
            // Select-all always starts from row 0 and asks for totalCount rows, so it depends on
            // totalCount from an earlier response.
            params.put("beginrow", 0/*从0查询*/);
            params.put("limit", totalCount);
        } else {
            params.put("beginrow", isLoadMore ? size : 0);
            // Load-more pages by 10 from the current size (25 shown gives beginrow 25, limit 10);
            // a refresh reloads at least 10 rows, so 3 shown still asks for 10.
            params.put("limit", isLoadMore || size < 10 ? 10 : size);
        }
        // Only one filter parameter is sent, chosen by filterType; an empty or missing search text
        // sends none.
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
            public void suc(JSONObject ret) {
                // Any call other than load-more replaces the list, so a select-all swaps the list
                // for the full order set.
                if (!isLoadMore) {
                    reLoFragment.getDatas().clear();
                }
                progressHide();
                reLoFragment.endAnim();
                JSONArray data = ret.optJSONArray("data");
                if (data != null && data.length() != 0) {
                    JSONObject obj = data.optJSONObject(0);
                    // The first element of data carries the totals and the order array "detl";
                    // totalCount is updated here even on a select-all.
                    totalCount = obj.optString("sent");
                    String totalPrice = obj.optString("price");
                    JSONArray detl = obj.optJSONArray("detl");
                    if (detl != null && detl.length() != 0) {
                        // A select-all leaves the header totals alone, since they already came
                        // from the normal load.
                        if (!selectAll) {
                            setCountAndPrice(totalCount, totalPrice);
                        }
                        for (int i = 0; i < detl.length(); i++) {
                            DidNotGenerateBillInfo info = new DidNotGenerateBillInfo();
                            JSONObject orderObj = detl.optJSONObject(i);
                            info.sender = orderObj.optString("sendName");
                            info.receiver = orderObj.optString("recName");
                            info.kuaidiComcode = orderObj.optString("kuaidiCom");
                            info.weight = orderObj.optString("weight");
                            info.price = orderObj.optString("price");
                            info.kuaidiNumber = orderObj.optString("kuaidiNum");
                            info.time = orderObj.optString("dealTime");
                            info.expid = orderObj.optString("expid");
                            info.recAddr = getProvinceAndCity(orderObj);
                            // Each fetched order is added to the selection unless contains already
                            // finds it, so an order is not added twice.
                            if (selectAll) {
                                if (!selectedOrders.contains(info)) {
                                    selectedOrders.add(info);
                                }
                            }
                            reLoFragment.getDatas().add(info);
                        }
                        if (selectAll) {
                            // After a select-all the bottom bar is recomputed once, when all rows
                            // are in.
                            resetSettleAccounts();
                        }
                        reLoFragment.getAdatper().notifyDataSetChanged();
                    } else {
                        // An empty page shows "no more" on load-more and "no data" on refresh;
                        // only a refresh also zeroes the header totals.
                        noDataToast(isLoadMore);
                        if (!isLoadMore) {
                            setCountAndPrice("0", "0");
                        }
                        reLoFragment.getAdatper().notifyDataSetChanged();
                    }
                } else {
                    noDataToast(isLoadMore);
                    if (!isLoadMore) {
                        setCountAndPrice("0", "0");
                    }
                    reLoFragment.getAdatper().notifyDataSetChanged();
                }
            }

            @Override
            public void notSuc(String ret) {
                super.notSuc(ret);
                reLoFragment.endAnim();
                if (selectAll) {
                    progressHide();
                    Toast.makeText(DidNotGenerateBillPage.this, "全选失败，" + ret, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(DidNotGenerateBillPage.this, "查询订单失败，" + ret, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Takes the first two '#'-separated parts of recXzq, e.g. "广东#深圳#南山" gives "广东深圳"; with fewer
     * than two parts the array index fails and the fixed text for a bad address is returned.
     */
    private String getProvinceAndCity(JSONObject orderObj) {
        try {
            String[] xzq = orderObj.optString("recXzq").split("#");
            return xzq[0] + xzq[1];
        } catch (IndexOutOfBoundsException e) {
            return "地址异常";
        }
    }

    /**
     * Renders "共N单，预算金额X元" with the count in orange and the rest in dark grey.
     */
    private void setCountAndPrice(String totalCount, String totalPrice) {
        Spanned s = Html.fromHtml("<font color=#333333>共</font>" +
                        "<font color=#ff7f00>" + totalCount + "</font><font color=#333333>单，预算金额" + totalPrice + "元</font>");
        mTotalCountAndPrice.setText(s);
    }

    private void noDataToast(boolean isLoadMore) {
        Toast.makeText(this, isLoadMore ? "没有更多了" : "没有数据", Toast.LENGTH_SHORT).show();
    }

    /**
     * Maps the date label to the number sent as timeType, from 0 for all to 7 for specific dates;
     * an unknown label falls through to 0.
     */
    private int getTimeType() {
        switch (filterDateType) {
            case FILTER_DATE_TYPE_SPECIAL_DAY:
                return 7;
            case FILTER_DATE_TYPE_LAST_MONTH:
                return 6;
            case FILTER_DATE_TYPE_THIS_MONTH:
                return 5;
            case FILTER_DATE_TYPE_LAST_WEEK:
                return 4;
            case FILTER_DATE_TYPE_THIS_WEEK:
                return 3;
            case FILTER_DATE_TYPE_YESTERDAY:
                return 2;
            case FILTER_DATE_TYPE_TODAY:
                return 1;
            default:
            case FILTER_DATE_TYPE_ALL:
                return 0;
        }
    }

    /**
     * Puts the list fragment into the frame and registers this activity as its callback, so the
     * fragment calls back here to fetch data and build and bind rows.
     */
    private void initList() {
        reLoFragment = new RefreshAndLoadMoreFragment<>();
        reLoFragment.setCallBack(this);
        reLoFragment.setItemDecoration(new DidNotGenerateBillDecoration());
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.page_did_not_generate_bill_list, reLoFragment);
        fragmentTransaction.commit();
    }

    @Override
    public void refreshDataTrigger(int size) {
        getData(size, false);
    }

    @Override
    public void loadMoreDataTrigger(int size) {
        getData(size, true);
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View convertView) {
        return new DidNotGenerateBillViewHolder(convertView);
    }

    @Override
    public void bindData(RecyclerView.ViewHolder holder, Object data) {
        if (holder instanceof DidNotGenerateBillViewHolder && data instanceof DidNotGenerateBillInfo) {
            DidNotGenerateBillInfo info = (DidNotGenerateBillInfo) data;
            DidNotGenerateBillViewHolder h = (DidNotGenerateBillViewHolder) holder;
            h.sender.setText(info.sender);
            h.receiverAndAddress.setText(info.receiver + "（" + info.recAddr + "）");
            h.kuaidiNumber.setText(info.kuaidiNumber);
            h.time.setText(info.time);
            String s = info.weight + "kg|" + info.price + "元";
            h.weightAndPrice.setText(s);
            // The carrier logo URL is looked up locally by carrier code; if Glide fails to load
            // it, the kuaidi100logo drawable is shown.
            String logoUrl = DBHelper.getCompanyLogoUrlByNumber(this, info.kuaidiComcode);
            Glide.with(this)
                    .load(logoUrl)
                    .transform(new GlideCircleTransform())
                    .error(R.drawable.kuaidi100logo)
                    .into(h.logo);
            // The tick reflects membership in selectedOrders, so a recycled row never keeps the
            // state of the order it showed before.
            h.selected.setSelected(selectedOrders.contains(info));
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

    /**
     * Updates the "全选（selected/total）" label, ticks the bottom select-all icon only when every
     * order is selected, and greys the settle button when nothing is selected or turns it orange
     * otherwise.
     */
    private void resetSettleAccounts() {
        int size = selectedOrders.size();
        mCount.setText("全选（" + size + "/" + totalCount + "）");
        try {
            // If totalCount is null or not a number the parse throws, and the bottom icon keeps
            // its old state.
            int tc = Integer.parseInt(totalCount);
            mSelectAllBottom.setSelected(size == tc);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_title_back:
                finish();
                break;
            case R.id.activity_title_text_right:
            // The title's right text and the bottom select-all row do the same thing.
            case R.id.page_did_not_generate_bill_ll_select_all:
                selectAll();
                break;
            case R.id.page_did_not_generate_bill_filter_date:
                // The dialog is built once and reused, so its listener and the nested date dialogs
                // are also set up only once.
                if (dateTypeChooseDialog == null) {
                    dateTypeChooseDialog = new WheelDialogNew(this, DATA_FILTER_DATE_TYPE);
                    dateTypeChooseDialog.setDialogTitle("请选择日期筛选类型");
                    dateTypeChooseDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                        @Override
                        public void onEnsureClick(String currentItem) {
                            // The date type is stored on confirm; for the specific-date choice the
                            // list reloads only after both dates are picked.
                            filterDateType = currentItem;
                            if (currentItem.equals(FILTER_DATE_TYPE_SPECIAL_DAY)) {
                                if (startDateChooseDialog == null) {
                                    startDateChooseDialog = new DateChooseDialog(DidNotGenerateBillPage.this, new DateChooseDialog.ClickListener() {
                                        @Override
                                        public void onEnsureClick(long time, long nextDayTime) {
                                            startTimeLong = time;
                                            startTime = DateFormatUtil.toYMD(time);
                                            if (endDateChooseDialog == null) {
                                                endDateChooseDialog = new DateChooseDialog(DidNotGenerateBillPage.this, new DateChooseDialog.ClickListener() {
                                                    @Override
                                                    public void onEnsureClick(long time, long nextDayTime) {
                                                        // An end date earlier than the start is refused with
                                                        // a toast and no reload; the end dialog has closed
                                                        // by then, so the user has to start over from the
                                                        // filter.
                                                        if (time < startTimeLong) {
                                                            Toast.makeText(DidNotGenerateBillPage.this, "结束日期不能小于开始日期", Toast.LENGTH_SHORT).show();
                                                            return;
                                                        }
                                                        // The end is sent as the day after the chosen date,
                                                        // so orders on the chosen end day fall inside the
                                                        // range.
                                                        endTime = DateFormatUtil.toYMD(nextDayTime);
                                                        mFilterDate.setText("筛选：指定日期");
                                                        refreshData();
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
                                String s = "筛选：" + currentItem;
                                mFilterDate.setText(s);
                                refreshData();
                            }
                        }
                    });
                }
                dateTypeChooseDialog.show();
                break;
            case R.id.page_did_not_generate_bill_filter_type:
                if (typeChooseDialog == null) {
                    typeChooseDialog = new WheelDialogNew(this, DATA_FILTE_TYPE);
                    typeChooseDialog.setDialogTitle("请选择筛选类型");
                    typeChooseDialog.setOnEnsureClickListener(new WheelDialogNew.OnEnsureClickListener() {
                        @Override
                        public void onEnsureClick(String currentItem) {
                            filterType = currentItem;
                            mFilterType.setText(currentItem);
                            // Tracking number and phone use the number keyboard, sender name uses
                            // text; the search text is kept and the list reloads with the new
                            // filter type.
                            if (currentItem.equals(FILTER_TYPE_KUAIDI_NUMBER) || currentItem.equals(FILTER_TYPE_SEND_PHONE)) {
                                mFilterContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                            } else {
                                mFilterContent.setInputType(InputType.TYPE_CLASS_TEXT);
                            }
                            refreshData();
                        }
                    });
                }
                typeChooseDialog.show();
                break;
            case R.id.page_did_not_generate_bill_search:
                refreshData();
                break;
            case R.id.page_did_not_generate_bill_settle_accounts:
                // Nothing happens with an empty selection; otherwise the whole selected list, the
                // customer id and source 0 go to the settle page, whose answer comes back in
                // onActivityResult.
                if (selectedOrders.size() == 0) return;
                Intent i = new Intent(this, SettleAccountsPage.class);
                i.putExtra("orders", selectedOrders);
                i.putExtra("customerId", id);
                i.putExtra("source", 0);
                startActivityForResult(i, REQUEST_CODE_SETTLE_ACCOUNTS);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles select-all: if every order is already selected, the selection is cleared locally;
     * otherwise every order is fetched and selected through getData.
     */
    private void selectAll() {
        if (StringUtils.noValue(totalCount)) {
            Toast.makeText(this, "无可选项", Toast.LENGTH_SHORT).show();
            return;
        }
        // t stays -1 when totalCount is not a number; the selection size can never be -1, so that
        // case always fetches again.
        int t = -1;
        try {
            t = Integer.parseInt(totalCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (selectedOrders.size() == t) {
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
        // On RESPONSE_CODE_DELETE the returned "data" list is what the selection should still
        // hold; orders not in it are dropped. A missing or wrong extra throws, which is caught and
        // leaves the selection as it was.
        if (requestCode == REQUEST_CODE_SETTLE_ACCOUNTS && resultCode == RESPONSE_CODE_DELETE) {
            try {
                ArrayList<DidNotGenerateBillInfo> i = (ArrayList<DidNotGenerateBillInfo>) data.getSerializableExtra("data");
                Iterator<DidNotGenerateBillInfo> iterator = selectedOrders.iterator();
                while (iterator.hasNext()) {
                    DidNotGenerateBillInfo nglInfo = iterator.next();
                    if (i.contains(nglInfo)) continue;
                    iterator.remove();
                }
                resetSettleAccounts();
                reLoFragment.getAdatper().notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == REQUEST_CODE_SETTLE_ACCOUNTS && resultCode == RESPONSE_CODE_BILL_BUILD) {
            // After a bill is built the selection is emptied and the list reloaded.
            selectedOrders.clear();
            resetSettleAccounts();
            refreshData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Holds the views of one row so bindData can fill them without searching the row layout again.
     */
    private class DidNotGenerateBillViewHolder extends RecyclerView.ViewHolder {
        //发件人
        private final TextView sender;
        //收件人（地址）
        private final TextView receiverAndAddress;
        //快递单号
        private final TextView kuaidiNumber;
        //logo
        private final ImageView logo;
        //是否选中标记
        private final ImageView selected;
        //时间
        private final TextView time;
        //重量和价格
        private final TextView weightAndPrice;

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
    public int getItemLayout(int viewType) {
        return R.layout.item_did_not_generate_bill;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Leaves a 10dp gap under every row.
     */
    private class DidNotGenerateBillDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, ToolUtil.dp2px(10));
        }
    }
}
