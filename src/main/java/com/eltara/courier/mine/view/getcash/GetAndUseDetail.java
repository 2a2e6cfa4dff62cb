/*
 * Shows a paged list of cash income and expense entries with an income and expense totals line,
 * filtered by a date range and by entry types. The activity hosts a RefreshAndLoadMoreFragment and
 * serves as its callback: the fragment's refresh and load-more triggers call getData, which
 * requests rows from the server, then replaces or extends the fragment's data list and refreshes
 * its adapter. bindData fills each row, and expandable rows toggle a detail panel that fetches a
 * breakdown by expid, with mCurrentExpandPosition recording the single open row. The date dialogs
 * and the type menu set the filter fields that getData reads, then clear the list and reload it.
 */
package com.eltara.courier.mine.view.getcash;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.fragment.RefreshAndLoadMoreFragment;
import com.eltara.util.DateFormatUtil;
import com.eltara.util.StringUtils;
import com.eltara.util.ToolUtil;
import com.kymjs.rxvolley.client.HttpParams;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 收支明细
 */
public class GetAndUseDetail extends BaseFragmentActivity implements View.OnClickListener, RefreshAndLoadMoreFragment.CallBack {
    /**
     * Root layout; the type filter menu is added to it as a child the first time it is opened.
     */
    @FVBId(R.id.get_and_use_detail_super_parent)
    private RelativeLayout mSuperParent;
    /**
     * Filled from the insum and outsum fields of each successful list response.
     */
    @FVBId(R.id.get_and_use_detail_count_total)
    private TextView mCountTotal;
    /**
     * onClick handles this row's id by opening the start date dialog, which is followed by the end
     * date dialog.
     */
    @Click
    @FVBId(R.id.get_and_use_detail_row_date)
    private RelativeLayout mRowDate;
    @FVBId(R.id.get_and_use_detail_list_container)
    private FrameLayout mListContainer;
    /**
     * Shows the confirmed range as start and end joined by "-", set only after the end date is
     * accepted.
     */
    @FVBId(R.id.get_and_use_detail_date)
    TextView mDate;
    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;
    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    @Click
    @FVBId(R.id.activity_title_text_right)
    private TextView mTextRight;
    /**
     * Its data list is the backing store that getData clears on refresh and appends to on
     * load-more.
     */
    RefreshAndLoadMoreFragment<GetAndUseDetailItemInfo> reLoFragment;
    /**
     * Row count after the last non-empty response, used as the load-more offset and as the refresh
     * limit. Example: with 30 rows loaded, a refresh asks for beginrow 0 and limit 30, and
     * load-more asks for beginrow 30 and limit 10.
     */
    int currentDataSize = 0;

    /**
     * Committed start filter in YMD form, sent as "start"; it changes only when an end date is
     * accepted.
     */
    String startDate;
    String endDateParam;

    /**
     * Comma-separated server type codes; when it has no value, getData sends no "types" parameter.
     */
    String types = "";

    /**
     * Created lazily on the first filter tap and reused afterwards.
     */
    private TypeChooseMenu typeChooseMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_and_use_detail);
        // Runs after setContentView and before initTitleThing, which uses the annotated fields
        // mTitle and mTextRight.
        LW.go(this);
        initTitleThing();
        initList();
    }

    /**
     * Puts the list fragment into the container and registers this activity for layouts, holders,
     * binding and data triggers.
     */
    private void initList() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        reLoFragment = new RefreshAndLoadMoreFragment<>();
        reLoFragment.setCallBack(this);
        GetAndUseItemDecoration decoration = new GetAndUseItemDecoration();
        reLoFragment.setItemDecoration(decoration);
        transaction.replace(R.id.get_and_use_detail_list_container, reLoFragment);
        transaction.commit();
    }

    @Override
    public void refreshDataTrigger(int currentCount) {
        // Passes currentDataSize instead of the fragment's count; with isMore false this becomes
        // the limit while beginrow stays 0.
        getData(currentDataSize, false);
    }

    @Override
    public void loadMoreDataTrigger(int currentCount) {
        getData(currentDataSize, true);
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.item_get_and_use_detail;
    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(View view) {
        return new GetAndUseItemViewHolder(view);
    }

    /**
     * Looks up the row's child views once per inflated item so bindData can reuse them.
     */
    private class GetAndUseItemViewHolder extends RecyclerView.ViewHolder {
        private final View mMainArea;
        private final TextView mTypeAndDesc;
        private final TextView mMoney;
        private final CashDetailView mCashDetailView;
        private final TextView mTime;
        private final TextView mState;
        private final ImageView mIvArrow;
        private final TextView mSignPDO;
        private final ImageView mIvSignWishesSent;

        public GetAndUseItemViewHolder(View itemView) {
            super(itemView);
            mMainArea = itemView.findViewById(R.id.item_get_and_use_detail_main);
            mTypeAndDesc = itemView.findViewById(R.id.item_get_and_use_detail_type_and_desc);
            mMoney = itemView.findViewById(R.id.item_get_and_use_detail_money);
            mTime = itemView.findViewById(R.id.item_get_and_use_detail_time);
            mState = itemView.findViewById(R.id.item_get_and_use_detail_state);
            mSignPDO = itemView.findViewById(R.id.item_get_and_use_detail_sign_pdo);
            mIvSignWishesSent = itemView.findViewById(R.id.item_get_and_use_detail_sign_wishessent);
            mCashDetailView = itemView.findViewById(R.id.item_get_and_use_detail_view);
            mIvArrow =  itemView.findViewById(R.id.item_get_and_use_detail_arrow);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * Only acts when both the holder and the bean have the expected types; anything else is left
     * unbound.
     */
    @Override
    public void bindData(RecyclerView.ViewHolder holder1, Object bean) {
        if (holder1 instanceof GetAndUseItemViewHolder && bean instanceof GetAndUseDetailItemInfo) {
            GetAndUseItemViewHolder holder = (GetAndUseItemViewHolder) holder1;
            GetAndUseDetailItemInfo gAUDIInfo = (GetAndUseDetailItemInfo) bean;
            holder.mTypeAndDesc.setText(gAUDIInfo.typeAndDesc);
            holder.mMoney.setText(gAUDIInfo.money);
            // Entries with opttype "OUT" show the amount in dark grey, all other entries in
            // orange.
            int textColor = gAUDIInfo.opttype.equals("OUT") ? Color.parseColor("#333333") : Color.parseColor("#ff8522");
            holder.mMoney.setTextColor(textColor);
            holder.mTime.setText(gAUDIInfo.time);
            holder.mState.setText(gAUDIInfo.getState());
            holder.mState.setTextColor(getResources().getColor(gAUDIInfo.getStateTextColor()));

            holder.mSignPDO.setVisibility(gAUDIInfo.showPushOrderSign ? View.VISIBLE : View.GONE);
            // A row counts as expanded only if its adapter position matches the stored one, so a
            // recycled view shows the panel open or closed according to that position.
            boolean expand = mCurrentExpandPosition == holder1.getAdapterPosition();

            final ImageView ivArrow = holder.mIvArrow;
            final ImageView signWishesSent = holder.mIvSignWishesSent;
            final CashDetailView cashDetailView = holder.mCashDetailView;

            // Only PDO or better-send entries get the arrow and a click handler; the others get a
            // null listener so a recycled view drops any earlier handler.
            boolean ifShowExpandView = gAUDIInfo.isPDOType || gAUDIInfo.isBetterSend;
            ivArrow.setVisibility(ifShowExpandView ? View.VISIBLE : View.GONE);
            signWishesSent.setVisibility(gAUDIInfo.isBetterSend ? View.VISIBLE : View.GONE);


            if (expand) {
                cashDetailView.setVisibility(View.VISIBLE);
                // An expanded row is redrawn from the detail cached on the item, without a new
                // request.
                cashDetailView.setDetail(gAUDIInfo.getDetail(), gAUDIInfo.total);
                ivArrow.setImageResource(R.drawable.arrow_up_circle);
            } else {
                cashDetailView.setVisibility(View.GONE);
                ivArrow.setImageResource(R.drawable.arrow_down_circle);
            }

            if (ifShowExpandView) {
                holder.mMainArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleExpandDetailView(holder, gAUDIInfo);
                    }
                });
            } else {
                holder.mMainArea.setOnClickListener(null);
            }
        }
    }

    /**
     * Adapter position of the open row, or -1 when none is open; cleared on collapse and after
     * each successful refresh.
     */
    private int mCurrentExpandPosition = -1;

    /**
     * Collapses the previously open row if its holder is still attached; if it has scrolled away,
     * only the index is cleared, and bindData shows it closed when it is rebound.
     */
    private void closeLast() {
        if (mCurrentExpandPosition != -1) {
            RecyclerView.ViewHolder viewHolder = reLoFragment.getRecyclerView().findViewHolderForAdapterPosition(mCurrentExpandPosition);
            if (viewHolder instanceof GetAndUseItemViewHolder) {
                GetAndUseItemViewHolder holder = (GetAndUseItemViewHolder) viewHolder;
                holder.mCashDetailView.setVisibility(View.GONE);
                ViewPropertyAnimator animator = holder.mIvArrow.animate();
                animator.rotation(0).start();
            }
            mCurrentExpandPosition = -1;
        }
    }

    /**
     * 控制展开详细信息 view
     */
    private void toggleExpandDetailView(final GetAndUseItemViewHolder holder, final GetAndUseDetailItemInfo gAUDIInfo) {
        final CashDetailView cashDetailView = holder.mCashDetailView;
        final ImageView arrow = holder.mIvArrow;
        // The panel's current visibility decides whether this tap closes or opens it.
        if (cashDetailView.getVisibility() == View.VISIBLE) {
            cashDetailView.setVisibility(View.GONE);
            mCurrentExpandPosition = -1;

            ViewPropertyAnimator animator = arrow.animate();
            animator.rotation(0).start();
        } else {
            // Closing the earlier row first keeps at most one panel open.
            closeLast();
            ViewPropertyAnimator animator = arrow.animate();
            animator.rotation(180).start();
            cashDetailView.setVisibility(View.VISIBLE);
            getItemDetail(gAUDIInfo, cashDetailView);
            // Saved last so that closeLast, which runs earlier in this branch, acts on the
            // previously open row.
            mCurrentExpandPosition = holder.getAdapterPosition();
        }
    }

    /**
     * Shows a loading state in the panel, fetches the breakdown by expid, caches the items on the
     * entry and fills the panel with them and with "total" parsed as a float.
     */
    private void getItemDetail(final GetAndUseDetailItemInfo gAUDIInfo, final CashDetailView itemView) {
        HttpParams params = new HttpParams();
        params.put("method", "getExpIncomeDetail");
        params.put("expid", String.valueOf(gAUDIInfo.expid));
        itemView.showLoading();
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                // When the response has no "data" object, the panel stays in its loading state.
                if (data != null) {
                    String total = data.optString("total");
                    List<GetAndUseDetailItemInfo.DetailItem> items = GetAndUseDetailItemInfo.fromJsonForDetailItems(data);
                    gAUDIInfo.setDetail(items);
                    itemView.setDetail(items, Float.parseFloat(total));
                }
            }

            @Override
            public void notSuc(String msg) {
                // A failed request shows the message inside the panel rather than as a toast.
                itemView.showError(msg);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_title_back:
                finish();
                break;
            case R.id.get_and_use_detail_row_date:
                // The start dialog is built once; confirming it stores the start time and its
                // formatted strings in temporaries and then opens the end dialog.
                if (startDateChooseDialog == null) {
                    (startDateChooseDialog = new DateChooseDialog(this, new DateChooseDialog.ClickListener() {
                        @Override
                        public void onEnsureClick(long startTimeParam, long endTimeParam) {

                            startTime = startTimeParam;
                            startDateTemp = DateFormatUtil.toStandardOnlyYMD(startTimeParam);
                            startDateShow = DateFormatUtil.toStandardOnlyYMDCH(startTimeParam);

                            if (endDateChooseDialog == null) {
                                endDateChooseDialog = new DateChooseDialog(GetAndUseDetail.this, new DateChooseDialog.ClickListener() {
                                    @Override
                                    public void onEnsureClick(long startTime2, long endTime2) {
                                        // Compares the end dialog's first timestamp with the
                                        // chosen start; if it is earlier, a toast is shown and
                                        // nothing is committed.
                                        if (startTime2 < startTime) {
                                            Toast.makeText(GetAndUseDetail.this, "结束日期不可以小于开始日期", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        endDateShow = DateFormatUtil.toStandardOnlyYMDCH(startTime2);
                                        endDateParam = DateFormatUtil.toStandardOnlyYMD(endTime2);
                                        // The start filter is committed only here, so dismissing
                                        // the end dialog keeps the previous range in effect.
                                        startDate = startDateTemp;

                                        mDate.setText(startDateShow + "-" + endDateShow);
                                        // Clears the rows before the reload, so the refresh limit
                                        // comes from currentDataSize as it was before the clear.
                                        reLoFragment.clearDatas();
                                        getData(currentDataSize, false);
                                    }
                                });
                                endDateChooseDialog.setTitle("请选择结束日期");
                            }
                            endDateChooseDialog.show();
                        }
                    })).setTitle("请选择开始日期");
                }
                startDateChooseDialog.show();
                break;
            case R.id.activity_title_text_right:
                // The menu is built and added to mSuperParent once; later taps only call appear.
                if (typeChooseMenu == null) {
                    typeChooseMenu = new TypeChooseMenu(this);
                    typeChooseMenu.setEnsureClickListener(new TypeChooseMenu.EnsureClickListener() {
                        @Override
                        public void ensureClick(List<String> data) {

                            // Joins the mapped codes with commas. Example: ["提现", "红包"] gives
                            // "BUSINESSPAY,MKTNOVICEGIFT"; a label that getEnType does not know
                            // adds an empty segment.
                            StringBuilder sb = new StringBuilder();

                            for (int i = 0; i < data.size(); i++) {
                                if (i != 0) {
                                    sb.append(",");
                                }
                                String s = data.get(i);
                                sb.append(getEnType(s));
                            }

                            types = sb.toString();
                            reLoFragment.clearDatas();
                            getData(currentDataSize, false);
                        }

                        @Override
                        public void cancelClick() {
                            coopMenuDisappear();
                        }
                    });
                    mSuperParent.addView(typeChooseMenu);
                } else {
                    typeChooseMenu.appear();
                }
                // Tints the status bar while the menu is shown; coopMenuDisappear restores it on
                // cancel or back.
                coopMenuAppear();
                break;
        }
    }

    private DateChooseDialog startDateChooseDialog;
    DateChooseDialog endDateChooseDialog;
    String startDateShow;
    String endDateShow;
    long startTime;

    String startDateTemp;

    private void initTitleThing() {
        mTitle.setText("收支明细");
        mTextRight.setText("筛选");
        mTextRight.setVisibility(View.VISIBLE);
    }

    /**
     * isMore 为 true 时加载更多，否则刷新
     */
    final void getData(int beginRow, final boolean isMore) {
        // Builds the list request; the filters are added only when they hold a value.
        final HttpParams httpParams = new HttpParams();
        httpParams.put("method", "cashaccountdetaillist");
        // Load-more starts at beginRow, while a refresh always starts at 0.
        httpParams.put("beginrow", isMore ? beginRow : 0);

        if (!StringUtils.noValue(types)) {
            httpParams.put("types", types);
        }

        if (!StringUtils.noValue(startDate)) {
            httpParams.put("start", startDate);
        }

        if (!StringUtils.noValue(endDateParam)) {
            httpParams.put("end", endDateParam);
        }

        // Load-more asks for 10 rows, and a refresh asks for at least 10 or beginRow if larger.
        // Example: beginRow 4 gives limit 10, and beginRow 25 gives limit 25.
        httpParams.put("limit", isMore ? 10 : beginRow < 10 ? 10 : beginRow);
        if (!isMore) {
            //刷新
            reLoFragment.startRefreshAnim();
        }

        RxVolleyHttpHelper.easyGet(httpParams, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                // A refresh drops the old rows and the open-row index, since adapter positions
                // start over.
                if (!isMore) {
                    reLoFragment.getDatas().clear();
                    mCurrentExpandPosition = -1;
                }
                String insum = json.optString("insum");
                String outsum = json.optString("outsum");
                mCountTotal.setText("收入￥" + insum + "，支出￥" + outsum);

                JSONArray data = json.optJSONArray("data");
                if (data != null && data.length() != 0) {
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject o = data.optJSONObject(i);
                        GetAndUseDetailItemInfo item = GetAndUseDetailItemInfo.fromJson(o);
                        reLoFragment.getDatas().add(item);
                    }
                    // Updated only when rows arrive, so an empty load-more leaves the offset
                    // unchanged.
                    currentDataSize = reLoFragment.getDatas().size();
                    reLoFragment.endAnim();
                    reLoFragment.getAdatper().notifyDataSetChanged();

                } else {
                    if (isMore) {
                        Toast.makeText(GetAndUseDetail.this, "没有更多了", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(GetAndUseDetail.this, "没有数据", Toast.LENGTH_SHORT).show();
                        // An empty refresh still notifies the adapter so the cleared rows
                        // disappear.
                        reLoFragment.getAdatper().notifyDataSetChanged();
                    }
                    reLoFragment.endAnim();
                }
            }

            @Override
            public void notSuc(String msg) {
                Toast.makeText(GetAndUseDetail.this, "获取收支明细数据失败，" + msg, Toast.LENGTH_SHORT).show();
                // Ends the loading animation on failure as well, keeping the rows already loaded.
                reLoFragment.endAnim();
            }

        });
    }

    /**
     * Restores the normal status bar tint after the filter menu is hidden.
     */
    final void coopMenuDisappear() {
        setStatusBarTint(getResources().getColor(R.color.blue_kuaidi100));
    }

    private void coopMenuAppear() {
        setStatusBarTint(getResources().getColor(R.color.defense_status));
    }

    /**
     * Maps the menu's Chinese type labels to server type codes; any other label maps to "".
     */
    final String getEnType(String s) {
        switch (s) {
            case "提现":
                return "BUSINESSPAY";
            case "返现":
                return "MKTCASHBACK";
            case "快递费":
                return "MKTSENTPAY";
            case "服务费":
                return "SERVICEFEE";
            case "红包":
                return "MKTNOVICEGIFT";

            default:
                return "";
        }
    }

    @Override
    public void onBackPressed() {
        // Back first hides an open filter menu and restores the tint; it leaves the screen only
        // when no menu is showing.
        if (typeChooseMenu != null && typeChooseMenu.getVisibility() == View.VISIBLE) {
            typeChooseMenu.disappear();
            coopMenuDisappear();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Adds a 1dp bottom offset under every row; onDraw adds no drawing of its own.
     */
    private class GetAndUseItemDecoration extends RecyclerView.ItemDecoration implements Serializable {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, ToolUtil.dp2px(1));
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }
    }

    // 生命周期切面（MatchActLifecycle）按方法匹配织入
    @Override
    protected void onResume() {
        // Only delegates to the superclass.
        super.onResume();
    }
}
