/*
 * Shows a courier's reward totals and a paged, filterable list of reward records. loadData fetches
 * the totals, and on success selects the "all" filter; that filter's auto-refresh reaches
 * onRefresh and getData, which fill the shared datas list that MyRewardAdapter renders. Reward
 * types arrive separately through typeLiveData and are copied into a parallel label list used by
 * the filter picker. Pull-down reloads from offset zero and pull-up appends pages of ten. onResume
 * is routed through an AndroidAOP join point before reaching the superclass.
 */
package com.eltara.courier.mine.view.getcash;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.ReLoadActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.ext.UIExtKt;
import com.eltara.courier.mine.model.WantGetCashChecker;
import com.eltara.courier.mine.view.getcash.api.UserWalletService;
import com.eltara.courier.mine.view.getcash.bean.RewardRecordData;
import com.eltara.courier.mine.view.getcash.bean.RewardTypeData;
import com.eltara.util.StringUtils;
import com.eltara.widget.rv.OffsetDecoration;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class MyRewardPage extends ReLoadActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Filter value meaning no type restriction; getData leaves out the type parameter for it
     * instead of sending -1.
     */
    private static final int TYPE_ALL = -1;
    private static final int TYPE_INVITE = 1;

    /**
     * 转单
     */
    private static final int TYPE_TRANSFER = 0;

    //旧版，弃用
    private static final List<String> FILTER_OPTIONS = Arrays.asList("全部", "邀请客户优选寄件", "转单");

    //奖励类型列表
    private final MutableLiveData<List<RewardTypeData>> typeLiveData = new MutableLiveData<>();
    /**
     * Types offered in the filter picker, always starting with the "all" entry; index i here
     * matches index i of mTypeTextList and the picker position.
     */
    private List<RewardTypeData> mTypeList;
    private List<String> mTypeTextList;

    private @FVBId(R.id.page_my_reward_money_can_get)TextView mMoneyCanGet;
    private @FVBId(R.id.page_my_reward_money_total)TextView mMoneyTotal;
    private @FVBId(R.id.page_my_reward_refresh_layout) SmartRefreshLayout mRefreshLayout;
    private @FVBId(R.id.page_my_reward_recycler_view) RecyclerView mRecyclerView;
    private MyRewardAdapter mAdapter;
    private @FVBId(R.id.page_my_reward_filter) @Click TextView mFilter;
    private @FVBId(R.id.page_my_reward_get_money) @Click TextView mGetMoney;
    /**
     * Index into mTypeList of the active filter, passed to the picker so it opens on the current
     * choice.
     */
    private int mCurrentFilterPosition = 0;
    private MyRewardInfo info;
    private WantGetCashChecker wantGetCashChecker;

    /**
     * Records shown by MyRewardAdapter; getData clears it on refresh and appends on load-more, and
     * its size sets the next offset.
     */
    private final List<RewardRecordData> datas = new ArrayList<>();

    /**
     * Integer.MIN_VALUE equals no real type, so the first setFilterType call never takes the early
     * return and always triggers a refresh.
     */
    private int filterType = Integer.MIN_VALUE;

    /**
     * Built lazily in onResume; volatile so the double-checked lock hands a fully configured join
     * point to other threads.
     */
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Seeds the picker with only the "all" entry so the filter works before the type request
        // answers.
        initTypeList();
        typeLiveData.observe(this, new Observer<List<RewardTypeData>>() {
            @Override
            public void onChanged(List<RewardTypeData> data) {
                // The "all" entry is prepended to the delivered list itself; a null result becomes
                // a list holding only that entry.
                mTypeList = data;
                if (mTypeList == null) {
                    mTypeList = new ArrayList<>();
                }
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

    /**
     * Rebuilds the label list from mTypeList in the same order; it must run after every change to
     * mTypeList, or picker positions would point at the wrong type.
     */
    private void syncTypeData() {
        if (mTypeList != null && mTypeTextList != null) {
            mTypeTextList.clear();
            for (RewardTypeData type : mTypeList) {
                mTypeTextList.add(type.getZhName());
            }
        }
    }

    @Override
    protected void childCreateThing() {
        super.childCreateThing();
    }

    @Override
    protected void loadData() {
        CourierHelperApi.getMyRewardInfo(new CourierHelperApi.GetMyRewardInfoCallBack() {
            @Override
            public void getMyRewardInfoSuc(MyRewardInfo info) {
                MyRewardPage.this.info = info;
                loadSuc();
                // Position 0 with TYPE_ALL starts the first page load: on the first call
                // filterType still differs from -1, so the layout auto-refreshes and onRefresh
                // calls getData(false).
                setFilterType(0, new RewardTypeData("全部", TYPE_ALL));
            }

            @Override
            public void getMyRewardInfoFail(String reason) {
                loadFail();
            }
        });
    }

    @Override
    protected void initSucLayout(){
        setMoney();
        initRefreshLayoutThing();
        initRecyclerViewSetting();
    }

    @Override
    protected int getSucLayout() {
        return R.layout.page_my_reward;
    }

    @Override
    protected String getTitleText(){
        return "我的赏金";
    }

    /**
     * Filter setter keyed by type constant that labels the button from FILTER_OPTIONS; a repeated
     * type returns without refetching.
     */
    private void setFilterType(int currentType) {
        if (filterType == currentType) return;

        filterType = currentType;

        //界面设置
        if(currentType == TYPE_ALL){
            mFilter.setText(FILTER_OPTIONS.get(0));
        }else if(currentType == TYPE_INVITE){
            mFilter.setText(FILTER_OPTIONS.get(1));
        }else if(currentType == TYPE_TRANSFER){
            mFilter.setText(FILTER_OPTIONS.get(2));
        }

        mRecyclerView.scrollTo(0, 0);
        mRefreshLayout.autoRefresh();
    }

    /**
     * Applies a picker choice: the current type does nothing, otherwise it stores the type and
     * position, relabels the button and starts a refresh from offset zero with the new type.
     */
    private void setFilterType(int position, RewardTypeData currentType) {
        if (filterType == currentType.getType()) return;

        filterType = currentType.getType();

        mCurrentFilterPosition = position;

        //界面设置
        mFilter.setText(currentType.getZhName());

        // Jumps the list to the top before the refresh replaces its contents.
        mRecyclerView.scrollTo(0, 0);
        mRefreshLayout.autoRefresh();
    }

    private void getData(final boolean isLoadMore) {
        // A refresh asks for at least ten rows but never fewer than are already shown; with 23
        // records loaded, a refresh asks offset 0 limit 23 so the list keeps its length, and a
        // load-more asks offset 23 limit 10.
        int offset = isLoadMore ? datas.size() : 0;
        int limit = datas.size() < 10 ? 10 : datas.size();
        if(isLoadMore){
            limit = 10;
        }

        HashMap<String, String> param = new HashMap<>();
        param.put("offset", offset + "");
        param.put("limit", limit + "");
        // TYPE_ALL sends no type key, so the record query is unfiltered.
        if(filterType != TYPE_ALL){
            param.put("type", filterType + "");
        }
        UserWalletService.Companion.requestRewardRecord(param, new Function1<List<RewardRecordData>, Unit>() {
            @Override
            public Unit invoke(List<RewardRecordData> rewardRecordData) {
                boolean noData = rewardRecordData == null || rewardRecordData.size() == 0;

                // An empty load-more page closes the footer with noMoreData set, which stops
                // further load-more attempts.
                if (isLoadMore) {
                    if (noData) {
                        mRefreshLayout.finishLoadMore(0, true, true);
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                } else {
                    mRefreshLayout.finishRefresh();
                    // Rows are cleared only once the refresh answer arrives, so the old rows stay
                    // visible while the request is in flight.
                    datas.clear();
                }
                // A null response adds nothing; on a refresh that leaves the list empty.
                if(rewardRecordData != null)
                datas.addAll(rewardRecordData);

                mAdapter.notifyDataSetChanged();
                return null;
            }
        }, new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable throwable) {

                // When alreadyRemoveStatPart is set, only the header or footer is closed as failed
                // and the shown rows stay; otherwise the whole page switches to its failure state
                // through loadFail().
                if(alreadyRemoveStatPart){
                    if (isLoadMore) {
                        mRefreshLayout.finishLoadMore(false);
                    } else {
                        mRefreshLayout.finishRefresh(false);
                    }
                }else{
                    loadFail();
                }
                return null;
            }
        });
    }

    /**
     * Registers this activity for both pull-down and pull-up, which lead to getData(false) and
     * getData(true).
     */
    private void initRefreshLayoutThing() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Before info is set, both totals display "0"; after that, the strings from info are shown as
     * they are.
     */
    private void setMoney() {
        mMoneyCanGet.setText(getMoneyCanGet());
        mMoneyTotal.setText(getMoneyTotal());
    }

    private String getMoneyTotal() {
        return info == null ? "0" : info.getMoneyTotal();
    }

    private String getMoneyCanGet() {
        return info == null ? "0" : info.getMoneyCanGet();
    }

    private void initRecyclerViewSetting(){
        // The adapter reads datas directly, so getData only needs notifyDataSetChanged after
        // changing it.
        mAdapter = new MyRewardAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new OffsetDecoration(1));
    }

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()){
            case R.id.page_my_reward_filter:
                showRewardTypeFilter();
                break;
            case R.id.page_my_reward_get_money:
                // The checker is created once, set to page 0, and reused on later taps.
                if (wantGetCashChecker == null) {
                    wantGetCashChecker = new WantGetCashChecker();
                    wantGetCashChecker.setPage(0);
                }
                wantGetCashChecker.wantGetCashCheck(this);
                break;
        }
    }

    private void showFilterOptions() {
        UIExtKt.showOptionPicker(this, "选译类型", FILTER_OPTIONS, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer position) {
                switch (position){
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

    //新版奖励过滤
    private void showRewardTypeFilter() {
        // Labels come from mTypeTextList, and the picker opens at mCurrentFilterPosition.
        UIExtKt.showOptionPicker(this, "选译类型", mTypeTextList, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer position) {
                // Checks the chosen index against mTypeList, which typeLiveData may have replaced
                // since the labels were shown.
                if(mTypeList.size() > position){
                    //切换类型
                    RewardTypeData type = mTypeList.get(position);
                    setFilterType(position, type);
                }
                return null;
            }
        }, mCurrentFilterPosition);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        getData(true);
    }

    // onResume runs through the AOP join point, which in turn calls the original body below
    @Override
    @AopKeep
    protected void onResume() {
        try {
            // Double-checked locking builds the join point once per activity, with
            // MatchActLifecycle as the match class, no arguments and a void return; its
            // InvokeMethod calls the suffixed method that reaches super.onResume().
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_getcash_MyRewardPage$Invokea3ff3f6538ad55d21df2cc514284c8f0",
                                MyRewardPage.class, "onResume",
                                "onResume$$cd63d015bee2303f2132c8a8a2ff4cfd$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new MyRewardPage$Invokea3ff3f6538ad55d21df2cc514284c8f0(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            // Called with null for both parameters; any Throwable raised is passed through
            // rethrow$ unchanged.
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Public final method that the InvokeMethod class calls on this instance to run
     * super.onResume().
     */
    @AopKeep
    public final void onResume$$cd63d015bee2303f2132c8a8a2ff4cfd$$AndroidAOP() {
        super.onResume();
    }

    /**
     * Erasure leaves the cast unchecked, so any Throwable, checked or not, escapes onResume
     * unwrapped; the RuntimeException return type only lets the caller write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Item model with placeholder defaults; state stays unknown (-1) until setState parses a
     * status code.
     */
    public static class MyRewardListItemInfo {
        public String name = "名字";
        public String phone = "13112345678";
        public String sendAddr = "xx省xx市";
        public String recAddr = "zz省zz市";
        public String time = "2019-06-21 11:24";
        public String money = "1.08";
        public int type;
        private final int STATE_SUC = 0;
        private final int STATE_FAIL = 1;
        private final int STATE_SUBMIT = 2;
        private final int STATE_UNKNOWN = -1;

        private int state = -1;

        public MyRewardListItemInfo() {
        }

        /**
         * Type 1, the same value as TYPE_INVITE, shows a fixed invite label instead of name and
         * phone.
         */
        String getNameAndPhone() {
            if(this.type == 1){
                return "邀请客户优选寄件";
            }
            return name + "（" + phone + "）";
        }

        /**
         * Only the success state shows the amount, prefixed with +; an unknown state keeps the
         * default text.
         */
        String getStateOrMoney() {
            String text = "未知状态";
            switch (state) {
                case STATE_SUC:
                    text = "+" + money;
                    break;
                case STATE_FAIL:
                    text = "转单失败";
                    break;
                case STATE_SUBMIT:
                    text = "转单已提交";
                    break;
            }
            return text;
        }

        /**
         * Returns a color resource id, not a color value, so callers must resolve it through
         * Resources; states that match no case get dark_blue.
         */
        int getStateOrMoneyTextColor() {
            int color;

            switch (state) {
                case STATE_SUC:
                    color = R.color.green_00bc00;
                    break;
                case STATE_FAIL:
                    color = R.color.red_ff3000;
                    break;
                case STATE_SUBMIT:
                    color = R.color.orange_ff7f02;
                    break;
                default:
                    color = R.color.dark_blue;
            }
            return color;
        }

        /**
         * The empty string comes back only when both sides are empty; otherwise both are joined
         * with a dash, so "A" and "" give "A-".
         */
        public String getAddress() {
            if (StringUtils.isEmpty(sendAddr) && StringUtils.isEmpty(recAddr)) {
                return "";
            } else {
                return sendAddr + "-" + recAddr;
            }
        }

        public String getTime() {
            return time;
        }

        /**
         * Maps "1" to success, "0" to submitted, "-1" to failed and anything else to unknown;
         * status must be non-null, because a String switch throws NullPointerException on null.
         */
        public void setState(String status) {
            switch (status) {
                case "1":
                    state = STATE_SUC;
                    break;
                case "0":
                    state = STATE_SUBMIT;
                    break;
                case "-1":
                    state = STATE_FAIL;
                    break;
                default:
                    state = STATE_UNKNOWN;
            }
        }
    }

    private class MyRewardAdapter extends RecyclerView.Adapter<MyRewardViewHolder>{
        @Override
        public MyRewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(MyRewardPage.this).inflate(R.layout.item_my_reward, parent, false);
            return new MyRewardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyRewardViewHolder holder, int position) {
            RewardRecordData data = datas.get(position);

            // Each text field is either hidden or given this record's text, so recycled rows never
            // show stale text from an earlier record.
            if(TextUtils.isEmpty(data.getTitle())){
                holder.nameAndPhone.setVisibility(View.GONE);
            }else{
                holder.nameAndPhone.setVisibility(View.VISIBLE);
                holder.nameAndPhone.setText(data.getTitle());
            }

            if(TextUtils.isEmpty(data.getSubTitle())){
                holder.address.setVisibility(View.GONE);
            }else{
                holder.address.setVisibility(View.VISIBLE);
                holder.address.setText(data.getSubTitle());
            }

            if(TextUtils.isEmpty(data.getStatusText())){
                holder.stateOrMoney.setVisibility(View.GONE);
            }else{
                holder.stateOrMoney.setVisibility(View.VISIBLE);
                holder.stateOrMoney.setText(data.getStatusText());
            }

            if(TextUtils.isEmpty(data.getTime())){
                holder.time.setVisibility(View.GONE);
            }else{
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(data.getTime());
            }

            //设置奖励状态的颜色
            try{
                // statusColor is expected without the #, so "ff3000" becomes "#ff3000"; a null or
                // malformed value makes parseColor throw, and the row falls back to grey_333333.
                holder.stateOrMoney.setTextColor(Color.parseColor("#" + data.getStatusColor()));
            }catch (Exception e){
                holder.stateOrMoney.setTextColor(getResources().getColor(R.color.grey_333333));
            }
        }

        @Override
        public int getItemCount() {
            return datas == null ? 0 : datas.size();
        }
    }

    /**
     * Looks up the four text views once per holder, so binding does not search the layout again.
     */
    private class MyRewardViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameAndPhone;
        private final TextView stateOrMoney;
        private final TextView address;
        private final TextView time;

        MyRewardViewHolder(View itemView) {
            super(itemView);
            nameAndPhone =
                    itemView.findViewById(R.id.item_my_reward_name_and_phone);
            stateOrMoney =
                    itemView.findViewById(R.id.item_my_reward_state_or_money);
            address =
                    itemView.findViewById(R.id.item_my_reward_address);
            time =
                    itemView.findViewById(R.id.item_my_reward_time);
        }
    }
}
