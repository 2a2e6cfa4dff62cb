/*
 * Shows a paged list of income and expense records and lets each row expand to a fee breakdown
 * fetched on demand. A RefreshAndLoadMoreFragment owns the list data and adapter, and it calls
 * back into this activity for refresh, load-more, item layouts, view holders and binding. getData
 * fills the fragment's list from the "cashaccountdetaillist" request, using the type and date
 * filters stored in fields. The filter menu and the start and end date dialogs set those fields
 * and then trigger a refresh. mCurrentExpandPosition tracks the one row whose detail is open, and
 * bindData, toggleExpandDetailView and closeLast keep the holders consistent with it.
 */
package com.eltara.martin.mine.view.getcash;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.common.StringUtils;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.fragment.RefreshAndLoadMoreFragment;
import com.eltara.util.DateFormatUtil;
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

    @FVBId(R.id.get_and_use_detail_super_parent) private RelativeLayout mSuperParent;
    @Click @FVBId(R.id.action_bar_back) private ImageButton mBack;
    @FVBId(R.id.action_bar_title) private TextView mTitle;
    @Click @FVBId(R.id.action_bar_text_right) private TextView mTextRight;
    @FVBId(R.id.get_and_use_detail_count_total) private TextView mCountTotal;
    @Click @FVBId(R.id.get_and_use_detail_row_date) private RelativeLayout mRowDate;
    @FVBId(R.id.get_and_use_detail_date) private TextView mDate;
    @FVBId(R.id.get_and_use_detail_list_container) private FrameLayout mListContainer;

    private TypeChooseMenu typeChooseMenu;
    private DateChooseDialog startDateChooseDialog,endDateChooseDialog;
    /**
     * Holds the list data and adapter; getData clears and appends to its getDatas() list directly
     * and then notifies its adapter.
     */
    private RefreshAndLoadMoreFragment<GetAndUseDetailItemInfo> reLoFragment;

    /**
     * Row count after the last non-empty response: it is the load-more offset and the smallest
     * refresh limit.
     */
    private int currentDataSize = 0;

    /**
     * Comma-joined server type codes built by the filter menu; an empty value means no type filter
     * is sent.
     */
    private String types = "";//类型
    private String startDate;//开始日期参数
    private String endDateParam;//结束日期参数
    private String startDateTemp;//开始日期临时
    private String startDateShow;//显示的开始日
    private String endDateShow;//显示的结束日
    /**
     * Millis of the last confirmed start date, which the end-date listener reads to reject an
     * earlier end date.
     */
    private long startTime;

    //当前展开的
    private int mCurrentExpandPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_and_use_detail);
        LW.go(this);
        initTitleThing();
        // The list fragment is attached here and calls back into this activity for data, layouts,
        // holders and binding.
        initList();
    }

    private void initList() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        reLoFragment = new RefreshAndLoadMoreFragment<>();
        reLoFragment.setCallBack(this);
        RecyclerView.ItemDecoration itemDecoration = new GetAndUseItemDecoration();
        reLoFragment.setItemDecoration(itemDecoration);
        transaction.replace(R.id.get_and_use_detail_list_container, reLoFragment);
        transaction.commit();
    }

    /**
     * The curCount argument is ignored; currentDataSize is passed so that getData reloads at least
     * every row already shown.
     */
    public void refreshDataTrigger(int curCount) {
        getData(currentDataSize, false);
    }

    public void loadMoreDataTrigger(int curCount) {
        getData(currentDataSize, true);
    }

    public int getItemLayout(int viewType) {
        return R.layout.item_get_and_use_detail;
    }

    public int getItemViewType(int position) {
        return 0;
    }

    public RecyclerView.ViewHolder getViewHolder(View layoutView) {
        return new GetAndUseItemViewHolder(layoutView);
    }

    /**
     * Runs for each bind of a recycled holder, so every view state and listener is set on both
     * branches to clear what the last row left.
     */
    public void bindData(RecyclerView.ViewHolder holder, final Object data) {
        if (holder instanceof GetAndUseItemViewHolder && data instanceof GetAndUseDetailItemInfo) {
            final GetAndUseItemViewHolder itemViewHolder = (GetAndUseItemViewHolder) holder;
            final GetAndUseDetailItemInfo info = (GetAndUseDetailItemInfo) data;

            itemViewHolder.mTypeAndDesc.setText(info.typeAndDesc);
            itemViewHolder.mMoney.setText(info.money);
            // Amounts whose opttype is "OUT" get one color, and every other opttype gets the
            // other.
            int textColor = Color.parseColor(info.opttype.equals("OUT") ? "#333333" : "#ff8522");
            itemViewHolder.mMoney.setTextColor(textColor);

            itemViewHolder.mTime.setText(info.time);
            itemViewHolder.mState.setText(info.getState());
            itemViewHolder.mState.setTextColor(getResources().getColor(info.getStateTextColor()));

            itemViewHolder.mSignPDO.setVisibility(info.showPushOrderSign ? View.VISIBLE : View.GONE);

            final ImageView arrow = itemViewHolder.mIvArrow;
            final ImageView ivSignWishesSent = itemViewHolder.mIvSignWishesSent;
            final CashDetailView cashDetailView = itemViewHolder.mCashDetailView;
            // Only push-order and better-send rows can expand, so only they get the arrow and a
            // click listener.
            final boolean showArrow = info.isPDOType || info.isBetterSend;//是否显示箭头，和详情

            arrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);
            ivSignWishesSent.setVisibility(info.isBetterSend ? View.VISIBLE : View.GONE);

            // A recycled holder re-entering the expanded position shows the detail list that
            // getItemDetail cached on the info, with no new request.
            if (mCurrentExpandPosition == itemViewHolder.getAdapterPosition()) {//展开当前的
                cashDetailView.setVisibility(View.VISIBLE);
                arrow.setImageResource(R.drawable.arrow_up_circle);
                cashDetailView.setDetail(info.getDetail(), info.total);
            } else {
                cashDetailView.setVisibility(View.GONE);
                arrow.setImageResource(R.drawable.arrow_down_circle);
            }

            if (showArrow) {
                itemViewHolder.mMainArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleExpandDetailView(itemViewHolder, info);
                    }
                });
            } else {
                // Clears any listener left by the row that last used this holder.
                itemViewHolder.mMainArea.setOnClickListener(null);
            }
        }
    }

    /**
     * 关闭展开的
     */
    private void closeLast() {
        // When the old row is scrolled off, no holder is found, but the index is still reset so
        // that its next bind draws it collapsed.
        if (mCurrentExpandPosition != -1) {
            RecyclerView recyclerView = reLoFragment.getRecyclerView();
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(mCurrentExpandPosition);
            if (holder instanceof GetAndUseItemViewHolder) {
                GetAndUseItemViewHolder itemHolder = (GetAndUseItemViewHolder) holder;
                itemHolder.mCashDetailView.setVisibility(View.GONE);
                itemHolder.mIvArrow.animate().rotation(0).start();
            }
            mCurrentExpandPosition = -1;
        }
    }

    /**
     * The detail view's visibility decides the branch: a visible detail is closed, and otherwise
     * the old row is closed and this one opens and loads.
     */
    private void toggleExpandDetailView(GetAndUseItemViewHolder itemViewHolder, final GetAndUseDetailItemInfo info) {
        final CashDetailView cashDetailView = itemViewHolder.mCashDetailView;
        final ImageView arrow = itemViewHolder.mIvArrow;
        if (cashDetailView.getVisibility() == View.VISIBLE) {
            cashDetailView.setVisibility(View.GONE);
            mCurrentExpandPosition = -1;//关闭时赋初始值
            arrow.animate().rotation(0).start();
        } else {
            // closeLast must run before the new position is stored, or it would close the row
            // being opened.
            closeLast();//先把之前点开的关掉
            arrow.animate().rotation(180).start();
            cashDetailView.setVisibility(View.VISIBLE);
            getItemDetail(info, cashDetailView);
            // The adapter position is read at click time, so it still matches this row if the list
            // shifted after the bind.
            mCurrentExpandPosition = itemViewHolder.getAdapterPosition();
        }
    }

    /**
     * 获取某项的详情数据
     * @param info
     * @param cashDetailView
     */
    private void getItemDetail(final GetAndUseDetailItemInfo info, final CashDetailView cashDetailView) {
        HttpParams params = new HttpParams();
        params.put("method", "getExpIncomeDetail");
        params.put("expid", String.valueOf(info.expid));
        // The loading state stays until the callback replaces it with the detail or the error
        // message.
        cashDetailView.showLoading();//显示loading
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override public void suc(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    String total = data.optString("total");
                    List<GetAndUseDetailItemInfo.DetailItem> list = GetAndUseDetailItemInfo.fromJsonForDetailItems(data);
                    // The parsed items are also stored on the info so that a later bind of this
                    // row can redraw them without a request.
                    info.setDetail(list);
                    cashDetailView.setDetail(list, Float.parseFloat(total));
                }
            }

            @Override public void notSuc(String msg) {
                cashDetailView.showError(msg);
            }
        });
    }

    /**
     * 设置标题栏相关内容
     */
    private void initTitleThing() {
        mTitle.setText("收支明细");

        mTextRight.setText("筛选");
        mTextRight.setVisibility(View.VISIBLE);
    }

    /**
     * 获取收支明细
     *
     *  @param beginRow
     * @param isLoadMore
     */
    private void getData(final int beginRow, final boolean isLoadMore) {
        // Refresh example with currentDataSize 25: beginrow 0 and limit 25; load-more: beginrow 25
        // and limit 10. A refresh with under ten rows asks for 10.
        HttpParams params = new HttpParams();
        params.put("method", "cashaccountdetaillist");
        params.put("beginrow", isLoadMore ? beginRow : 0);
        // Optional filters are sent only when StringUtils.noValue reports that a value is present.
        if (!StringUtils.noValue(types)) {//类型
            params.put("types", types);
        }

        if (!StringUtils.noValue(startDate)) {//开始日期
            params.put("start", startDate);
        }
        if (!StringUtils.noValue(endDateParam)) {//结束日期
            params.put("end", endDateParam);
        }

        params.put("limit", isLoadMore ? 10 : beginRow < 10 ? 10 : beginRow);//刷新时至少重新加载已有的条数
        if (!isLoadMore) {
            // The refresh animation starts only for a refresh; load-more relies on the fragment's
            // own footer state.
            reLoFragment.startRefreshAnim();
        }
        RxVolleyHttpHelper.easyGet(params, new MyHttpCallBack() {
            @Override public void suc(JSONObject json) {
                // The list is cleared only when the response arrives, so the old rows stay on
                // screen while a refresh is in flight.
                if (!isLoadMore) {//刷新时，清空数据集合
                    reLoFragment.getDatas().clear();
                    mCurrentExpandPosition = -1;//刷新时，清空当前展开的数据位置
                }

                // Totals come from the top level of every response and are redrawn even when the
                // page has no rows.
                String insum = json.optString("insum");
                String outsum = json.optString("outsum");
                mCountTotal.setText("收入￥" + insum + "，支出￥" + outsum);

                JSONArray jsonArray = json.optJSONArray("data");
                // An empty refresh still notifies the adapter so that the cleared list is drawn;
                // an empty load-more leaves the list unchanged.
                if (jsonArray == null || jsonArray.length() == 0) {
                    if (isLoadMore) {
                        Toast.makeText(GetAndUseDetail.this, "没有更多了", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(GetAndUseDetail.this, "没有数据", Toast.LENGTH_SHORT).show();
                        reLoFragment.getAdatper().notifyDataSetChanged();
                    }
                    reLoFragment.endAnim();
                    return;
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.optJSONObject(i);
                    GetAndUseDetailItemInfo info = GetAndUseDetailItemInfo.fromJson(object);
                    reLoFragment.getDatas().add(info);
                }

                // Updated only after rows are added, so it keeps its value across a response with
                // no rows.
                currentDataSize = reLoFragment.getDatas().size();

                reLoFragment.endAnim();
                reLoFragment.getAdatper().notifyDataSetChanged();
            }

            @Override public void notSuc(String msg) {
                Toast.makeText(GetAndUseDetail.this, "获取收支明细数据失败，" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back://返回
                finish();
                break;
            case R.id.action_bar_text_right://筛选
                // The menu is built and added to the root layout once, and later clicks only call
                // appear() on the same instance.
                if (typeChooseMenu == null) {
                    typeChooseMenu = new TypeChooseMenu(this);
                    typeChooseMenu.setEnsureClickListener(new TypeChooseMenu.EnsureClickListener() {
                        // Maps each chosen label to its server code and joins them; for example
                        // ["提现","红包"] becomes "BUSINESSPAY,MKTNOVICEGIFT".
                        public void ensureClick(List<String> types) {
                            StringBuilder builder = new StringBuilder();
                            for (int i = 0; i < types.size(); i++) {
                                if (i != 0) {
                                    builder.append(",");
                                }
                                builder.append(getEnType(types.get(i)));
                            }
                            GetAndUseDetail.this.types = builder.toString();
                            // A new filter triggers a refresh with the current row count as the
                            // limit.
                            getData(currentDataSize, false);
                        }

                        public void cancelClick() {
                            coopMenuDisappear();
                        }
                    });
                    mSuperParent.addView(typeChooseMenu);
                } else {
                    typeChooseMenu.appear();
                }
                coopMenuAppear();
                break;
            case R.id.get_and_use_detail_row_date:
                // The start dialog is created once, and the end dialog is created once inside its
                // first confirm, so both keep their listeners across uses.
                if (startDateChooseDialog == null) {
                    startDateChooseDialog = new DateChooseDialog(this, new DateChooseDialog.ClickListener() {
                        public void onEnsureClick(long timeInMillis, long time00) {//开始日期确定时
                            startTime = timeInMillis;
                            // The start date is held in temporary fields and is only applied when
                            // a valid end date is confirmed.
                            startDateTemp = DateFormatUtil.toStandardOnlyYMD(timeInMillis);
                            startDateShow = DateFormatUtil.toStandardOnlyYMDCH(timeInMillis);
                            if (endDateChooseDialog == null) {
                                endDateChooseDialog = new DateChooseDialog(GetAndUseDetail.this, new DateChooseDialog.ClickListener() {
                                    @Override public void onEnsureClick(long endTimeInMillis, long endTime00) {//结束日期确定时
                                        // The check uses startTime as read at confirm time, so a
                                        // start date picked again later still applies to this
                                        // listener.
                                        if (endTimeInMillis < startTime) {
                                            Toast.makeText(GetAndUseDetail.this, "结束日期不可以小于开始日期", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        endDateShow = DateFormatUtil.toStandardOnlyYMDCH(endTimeInMillis);
                                        // The request parameter is formatted from the second
                                        // callback value, while the check and the shown text use
                                        // the first.
                                        endDateParam = DateFormatUtil.toStandardOnlyYMD(endTime00);
                                        startDate = startDateTemp;
                                        mDate.setText(startDateShow + "-" + endDateShow);
                                        getData(currentDataSize, false);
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
                break;
        }
    }

    /**
     * 筛选菜单隐藏
     */
    private void coopMenuDisappear() {
        // The status bar tint is switched with the menu so that it matches whichever view is on
        // top.
        setStatusBarTint(getResources().getColor(R.color.blue_kuaidi100));
    }

    /**
     * 筛选菜单展示
     */
    private void coopMenuAppear() {
        setStatusBarTint(getResources().getColor(R.color.defense_status));
    }

    /**
     * Labels outside these five map to an empty string, which still takes a slot in the
     * comma-joined list.
     */
    private String getEnType(String cnType) {
        switch (cnType) {
            case "快递费":
                return "MKTSENTPAY";
            case "提现":
                return "BUSINESSPAY";
            case "返现":
                return "MKTCASHBACK";
            case "自动提现微信":
                return "AUTOWITHDRAW";
            case "红包":
                return "MKTNOVICEGIFT";
            default:
                return "";
        }
    }

    @Override public void onBackPressed() {
        // Back first closes an open filter menu and restores the tint; only when the menu is
        // hidden does it leave the screen.
        if (typeChooseMenu != null && typeChooseMenu.getVisibility() == View.VISIBLE) {
            typeChooseMenu.disappear();
            coopMenuDisappear();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Caches the row's views once per inflated layout so that binding does no lookups.
     */
    private class GetAndUseItemViewHolder extends RecyclerView.ViewHolder {

        private View mMainArea;
        private TextView mTypeAndDesc;
        private TextView mMoney;
        private TextView mTime;
        private TextView mState;
        private TextView mSignPDO;
        private ImageView mIvSignWishesSent;
        private CashDetailView mCashDetailView;
        private ImageView mIvArrow;

        public GetAndUseItemViewHolder(View itemView) {
            super(itemView);
            mMainArea = itemView.findViewById(R.id.item_get_and_use_detail_main);
            mTypeAndDesc = (TextView) itemView.findViewById(R.id.item_get_and_use_detail_type_and_desc);
            mMoney = (TextView) itemView.findViewById(R.id.item_get_and_use_detail_money);
            mTime = (TextView) itemView.findViewById(R.id.item_get_and_use_detail_time);
            mState = (TextView) itemView.findViewById(R.id.item_get_and_use_detail_state);
            mSignPDO = (TextView) itemView.findViewById(R.id.item_get_and_use_detail_sign_pdo);
            mIvSignWishesSent = (ImageView) itemView.findViewById(R.id.item_get_and_use_detail_sign_wishessent);
            mCashDetailView = (CashDetailView) itemView.findViewById(R.id.item_get_and_use_detail_view);
            mIvArrow = (ImageView) itemView.findViewById(R.id.item_get_and_use_detail_arrow);
        }
    }

    private class GetAndUseItemDecoration extends RecyclerView.ItemDecoration implements Serializable {
        @Override public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds a 1dp gap below every item and draws nothing, so the gap shows whatever is
            // behind the list.
            outRect.set(0, 0, 0, ToolUtil.dp2px(1));//给间隔赋值
        }

        @Override public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {//对于itemDecoration 不绘制东西
            super.onDraw(c, parent, state);
        }
    }
}
