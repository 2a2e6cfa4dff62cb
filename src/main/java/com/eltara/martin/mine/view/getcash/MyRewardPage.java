/*
 * Shows the reward balance and a paged, filterable list of reward records, with pull-to-refresh
 * and load-more. onCreate fills the filter option lists and asks UserWalletService for the reward
 * types through a LiveData. loadData fetches the totals, and on success it selects the "全部"
 * filter. Selecting a filter calls autoRefresh, which leads to onRefresh and getData. getData
 * pages through the records with offset and limit, then rebuilds or extends datas for
 * MyRewardAdapter. mTypeList and mTypeTextList must stay index-aligned, because the filter picker
 * returns a text index that is then used as an index into mTypeList.
 */
package com.eltara.martin.mine.view.getcash;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornemex.mylibrary.util.StringUtils;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.ReLoadActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.martin.mine.model.WantGetCashChecker;
import com.eltara.martin.mine.view.getcash.api.UserWalletService;
import com.eltara.martin.mine.view.getcash.bean.RewardRecordData;
import com.eltara.martin.mine.view.getcash.bean.RewardTypeData;
import com.eltara.widget.decoration.OffsetDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 描述：我的赏金
 */
public class MyRewardPage extends ReLoadActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Null until the totals request succeeds; getMoneyTotal and getMoneyCanGet return "0" while it
     * is null.
     */
    private MyRewardInfo info;

    @FVBId(R.id.page_my_reward_money_can_get)
    private TextView mMoneyCanGet;

    @FVBId(R.id.page_my_reward_money_total)
    private TextView mMoneyTotal;

    @Click
    @FVBId(R.id.page_my_reward_filter)
    private TextView mFilter;

    @Click
    @FVBId(R.id.page_my_reward_get_money)
    private TextView mGetMoney;

    @FVBId(R.id.page_my_reward_refresh_layout)
    private SmartRefreshLayout mRefreshLayout;

    @FVBId(R.id.page_my_reward_recycler_view)
    private RecyclerView mRecyclerView;

    private MyRewardAdapter mAdapter;

    /**
     * Created lazily on the first "get money" tap and reused on later taps.
     */
    private WantGetCashChecker wantGetCashChecker;

    // 赏金类型
    private MutableLiveData<List<RewardTypeData>> typeLiveData = new MutableLiveData<>();

    // 当前选中的类型
    private int mCurrentFilterPosition = 0;

    private List<RewardTypeData> mTypeList;

    /**
     * Sent as the "type" request parameter, except TYPE_ALL, which causes the parameter to be left
     * out.
     */
    private static final int TYPE_ALL = -1;
    private static final int TYPE_INVITE = 1;
    private static final int TYPE_TRANSFER = 0;

    private static final List<String> FILTER_OPTIONS = Arrays.asList("全部", "邀请客户优选寄件", "转单");

    /**
     * Display names parallel to mTypeList, rebuilt by syncTypeData; the same list object is handed
     * to the picker.
     */
    private List<String> mTypeTextList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives the picker a "全部" entry before the reward-type request returns.
        initTypeList();

        // Observing with this activity as owner ties delivery of the list to the activity
        // lifecycle.
        typeLiveData.observe(this, new Observer<List<RewardTypeData>>() {
            @Override
            public void onChanged(List<RewardTypeData> rewardTypeData) {
                mTypeList = rewardTypeData;
                if (mTypeList == null) {
                    mTypeList = new ArrayList<>();
                }
                // Prepending "全部" at index 0 shifts the server types up by one, so picker index 0
                // always means "all". This modifies the list passed in by the LiveData.
                mTypeList.add(0, new RewardTypeData("全部", TYPE_ALL));
                syncTypeData();
            }
        });
        UserWalletService.Companion.requestRewardType(typeLiveData);
    }

    private void initTypeList() {
        mTypeList = new ArrayList<>();
        mTypeTextList = new ArrayList<>();
        mTypeList.add(0, new RewardTypeData("全部", TYPE_ALL));
        syncTypeData();
    }

    // 同步TypeList 和TypeText
    private void syncTypeData() {
        // Guards against a call before initTypeList has created the lists.
        if (mTypeList == null || mTypeTextList == null) {
            return;
        }
        mTypeTextList.clear();
        for (RewardTypeData value : mTypeList) {
            mTypeTextList.add(value.getZhName());
        }
    }

    @Override
    protected void childCreateThing() {
        super.childCreateThing();
    }

    @Override
    protected int getSucLayout() {
        return R.layout.page_my_reward;
    }

    @Override
    protected String getTitleText() {
        return "我的赏金";
    }

    @Override
    protected void loadData() {
        // The totals request decides whether the page shows its success layout; only success goes
        // on to load the records.
        CourierHelperApi.getMyRewardInfo(new CourierHelperApi.GetMyRewardInfoCallBack() {
            @Override
            public void getMyRewardInfoSuc(MyRewardInfo info) {
                MyRewardPage.this.info = info;
                loadSuc();

                // Uses the (position, data) overload. Because filterType starts at
                // Integer.MIN_VALUE, -1 never equals it on the first call, so the first success
                // always triggers a refresh. This call comes after loadSuc() because setFilterType
                // touches mFilter, mRecyclerView and mRefreshLayout.
                setFilterType(0, new RewardTypeData("全部", TYPE_ALL));
            }

            @Override
            public void getMyRewardInfoFail(String msg) {
                loadFail();
            }
        });
    }

    @Override
    protected void initSucLayout() {
        // setMoney runs here, after info has been stored by the loadData callback.
        setMoney();
        initRefreshLayoutThing();
        initRecyclerViewSetting();
    }

    // filterType 赏金分类 -1全部 1邀请有礼 0转单
    private int filterType = Integer.MIN_VALUE;

    /**
     * Maps the fixed type codes to FILTER_OPTIONS labels. A code outside the three cases still
     * changes filterType but leaves the label unchanged. This overload does not update
     * mCurrentFilterPosition.
     */
    private void setFilterType(int type) {
        // 如果类型没改变就不请求数据
        if (this.filterType == type) {
            return;
        }
        this.filterType = type;
        switch (type) {
            case TYPE_ALL:
                mFilter.setText(FILTER_OPTIONS.get(0));
                break;
            case TYPE_INVITE:
                mFilter.setText(FILTER_OPTIONS.get(1));
                break;
            case TYPE_TRANSFER:
                mFilter.setText(FILTER_OPTIONS.get(2));
                break;
        }
        mRecyclerView.scrollTo(0, 0);
        // autoRefresh makes SmartRefreshLayout call onRefresh, which runs getData(false) with the
        // new filterType.
        mRefreshLayout.autoRefresh();
    }

    /**
     * Used by the reward-type picker and by loadData; it records the picker position so that the
     * next picker opens on this entry.
     */
    private void setFilterType(int position, RewardTypeData data) {
        // 如果类型没改变就不请求数据
        if (filterType == data.getType()) {
            return;
        }
        filterType = data.getType();
        mCurrentFilterPosition = position;
        mFilter.setText(data.getZhName());
        mRecyclerView.scrollTo(0, 0);
        mRefreshLayout.autoRefresh();
    }

    /**
     * Reward records shown by MyRewardAdapter; a refresh replaces them, and load-more appends to
     * them.
     */
    private List<RewardRecordData> datas = new ArrayList<>();

    /**
     * For load-more, the offset is the count already loaded and the limit is 10. A refresh starts
     * at offset 0 and reloads at least as many rows as are shown. Examples: load-more with 25 rows
     * sends offset 25, limit 10; refresh with 25 rows sends offset 0, limit 25; refresh with 4
     * rows sends offset 0, limit 10.
     */
    private void getData(final boolean isLoadMore) {
        int p = 0;
        int i = 10;
        if (isLoadMore) {
            p = datas.size();
        } else if (datas.size() >= 10) {
            i = datas.size();
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("offset", p + "");
        map.put("limit", i + "");
        if (filterType != TYPE_ALL) {
            map.put("type", filterType + "");
        }
        UserWalletService.Companion.requestRewardRecord(map,new Function1<List<RewardRecordData>, Unit>() {
            @Override
            public Unit invoke(List<RewardRecordData> data) {
                // A null or empty page during load-more ends it immediately with no-more-data set,
                // so the footer stops offering further loads.
                boolean noMoreData = data == null || data.size() == 0;
                if (isLoadMore) {
                    if (noMoreData) {
                        mRefreshLayout.finishLoadMore(0, true, true);
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    mRefreshLayout.finishRefresh();
                    // Cleared only here, inside the refresh success branch, so a failed refresh
                    // keeps the old rows.
                    datas.clear();
                }
                if (data != null) {
                    datas.addAll(data);
                }
                mAdapter.notifyDataSetChanged();
                return null;
            }
        }, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {
                // 如果已经有数据了，那么刷新失败后，只提示加载失败
                if (alreadyRemoveStatPart) {
                    if (isLoadMore) {
                        mRefreshLayout.finishLoadMore(false);
                    } else {
                        mRefreshLayout.finishRefresh(false);
                    }
                } else {
                    loadFail();
                }
                return null;
            }
        });
    }

    private void initRefreshLayoutThing() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }


    private void setMoney() {
        // Both values read info through null-safe getters, so this is safe to call before the
        // totals have arrived.
        mMoneyCanGet.setText(getMoneyCanGet());
        mMoneyTotal.setText(getMoneyTotal());
    }

    private String getMoneyTotal() {
        return info == null ? "0" : info.getMoneyTotal();
    }

    private String getMoneyCanGet() {
        return info == null ? "0" : info.getMoneyCanGet();
    }

    private void initRecyclerViewSetting() {
        mAdapter = new MyRewardAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a decoration created with offset 1 between record rows.
        mRecyclerView.addItemDecoration(new OffsetDecoration(1));
    }

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.page_my_reward_filter:
                showRewardTypeFilter();
                break;
            case R.id.page_my_reward_get_money:
                // The checker is configured once, with setPage(0), when it is first created.
                if (wantGetCashChecker == null) {
                    wantGetCashChecker = new WantGetCashChecker();
                    wantGetCashChecker.setPage(0);
                }
                wantGetCashChecker.wantGetCashCheck(this);
                break;
        }
    }

    private void showFilterOptions() {
        // Picker over the fixed FILTER_OPTIONS list, always preselecting index 0. Index 0, 1 and 2
        // map to TYPE_ALL, TYPE_INVITE and TYPE_TRANSFER.
        UIExtKt.showOptionPicker(this, "选译类型", FILTER_OPTIONS, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                switch (integer) {
                    case 0:
                        setFilterType(TYPE_ALL);
                        break;
                    case 1:
                        setFilterType(TYPE_INVITE);
                        break;
                    case 2:
                        setFilterType(TYPE_TRANSFER);
                        break;
                }
                return null;
            }
        }, 0);
    }

    /**
     * Picker over the server-provided type names. The chosen index is applied only when it lies
     * inside mTypeList, which is how the text and data lists stay paired.
     */
    private void showRewardTypeFilter() {
        UIExtKt.showOptionPicker(this, "选译类型", mTypeTextList, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer integer) {
                if (mTypeList.size() > integer) {
                    RewardTypeData rewardTypeData = mTypeList.get(integer);
                    setFilterType(integer, rewardTypeData);
                }
                return null;
            }
        }, mCurrentFilterPosition);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getData(false);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getData(true);
    }

    private class MyRewardAdapter extends RecyclerView.Adapter<MyRewardViewHolder> {

        @Override
        public MyRewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MyRewardPage.this).inflate(R.layout.item_my_reward, parent, false);
            return new MyRewardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyRewardViewHolder holder, int position) {
            // Each text view is hidden when its value is empty and shown otherwise. Setting
            // visibility both ways is needed because holders are recycled between rows.
            RewardRecordData data = datas.get(position);

            // 第一行文字
            if (TextUtils.isEmpty(data.getTitle())) {
                holder.nameAndPhone.setVisibility(View.GONE);
            } else {
                holder.nameAndPhone.setVisibility(View.VISIBLE);
                holder.nameAndPhone.setText(data.getTitle());
            }

            // 第二行文字
            if (TextUtils.isEmpty(data.getSubTitle())) {
                holder.address.setVisibility(View.GONE);
            } else {
                holder.address.setVisibility(View.VISIBLE);
                holder.address.setText(data.getSubTitle());
            }

            // 状态和金额
            if (TextUtils.isEmpty(data.getStatusText())) {
                holder.stateOrMoney.setVisibility(View.GONE);
            } else {
                holder.stateOrMoney.setVisibility(View.VISIBLE);
                holder.stateOrMoney.setText(data.getStatusText());
            }

            // 时间
            if (TextUtils.isEmpty(data.getTime())) {
                holder.time.setVisibility(View.GONE);
            } else {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(data.getTime());
            }

            try {
                // The status color arrives without its "#", so "FF3000" becomes "#FF3000". If
                // parseColor throws, for example on a malformed or null value, the text falls back
                // to grey_333333.
                holder.stateOrMoney.setTextColor(Color.parseColor("#" + data.getStatusColor()));
            } catch (Exception e) {
                holder.stateOrMoney.setTextColor(getResources().getColor(R.color.grey_333333));
            }

        }

        @Override
        public int getItemCount() {
            return datas == null ? 0 : datas.size();
        }
    }


    private class MyRewardViewHolder extends RecyclerView.ViewHolder {

        private TextView nameAndPhone;

        private TextView stateOrMoney;

        private TextView address;

        private TextView time;

        MyRewardViewHolder(View itemView) {
            super(itemView);
            nameAndPhone = itemView.findViewById(R.id.item_my_reward_name_and_phone);
            stateOrMoney = itemView.findViewById(R.id.item_my_reward_state_or_money);
            address = itemView.findViewById(R.id.item_my_reward_address);
            time = itemView.findViewById(R.id.item_my_reward_time);
        }
    }

    /**
     * Holds a reward row with placeholder defaults; state is derived from the string codes passed
     * to setState.
     */
    public static class MyRewardListItemInfo {
        public String name = "名字";
        public String phone = "13112345678";
        public String sendAddr = "xx省xx市";
        public String recAddr = "zz省zz市";
        public String time = "2019-06-21 11:24";
        public String money = "1.08";
        // 1 邀请客户优选寄件
        public int type;

        private final int STATE_SUC = 0;
        private final int STATE_FAIL = 1;
        private final int STATE_SUBMIT = 2;
        private final int STATE_UNKNOWN = -1;

        private int state = STATE_UNKNOWN;

        /**
         * "1" maps to success, "-1" to failure, "0" to submitted, and any other string to unknown.
         * A null str throws NullPointerException, because it is a switch on a String.
         */
        public void setState(String str) {
            switch (str) {
                case "1":
                    state = STATE_SUC;
                    break;
                case "-1":
                    state = STATE_FAIL;
                    break;
                case "0":
                    state = STATE_SUBMIT;
                    break;
                default:
                    state = STATE_UNKNOWN;
                    break;
            }
        }

        String getNameAndPhone() {
            // Type 1 rows show a fixed invite label instead of name and phone.
            if (type == 1) {
                return "邀请客户优选寄件";
            }
            return name + "（" + phone + "）";
        }

        /**
         * Only the success state shows the money, with a "+" prefix, for example "+1.08".
         */
        String getStateOrMoney() {
            switch (state) {
                case STATE_SUC:
                    return "+" + money;
                case STATE_FAIL:
                    return "转单失败";
                case STATE_SUBMIT:
                    return "转单已提交";
                default:
                    return "未知状态";
            }
        }

        /**
         * Returns a color resource id, not a resolved color, so callers must look it up before
         * applying it.
         */
        int getStateOrMoneyTextColor() {
            switch (state) {
                case STATE_SUC:
                    return R.color.green_00bc00;
                case STATE_FAIL:
                    return R.color.red_ff3000;
                case STATE_SUBMIT:
                    return R.color.orange_ff7f02;
                default:
                    return R.color.dark_blue;
            }
        }

        public String getAddress() {
            // Returns an empty string only when both addresses are empty; otherwise both addresses
            // are joined with "-", even when one of them is empty.
            if (StringUtils.isEmpty(sendAddr) && StringUtils.isEmpty(recAddr)) {
                return "";
            } else {
                return sendAddr + "-" + recAddr;
            }
        }

        public String getTime() {
            return time;
        }
    }

}
