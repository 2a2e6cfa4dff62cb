/*
 * Shows a pull-to-refresh list of express companies for the record named by the intent's "id"
 * extra, with a logo, short name and on/off switch on each row. loadData and doRefresh both fetch
 * the list through CourierHelperApi, refill the shared datas list in place and notify the adapter,
 * which binds its rows from that same list. Tapping a row's switch calls switchStatus, which sends
 * the flipped status and, on success, flips the model and redraws the switch only if the row still
 * shows that item. The title's right text opens brand management, and both onResume and each row
 * click go through AndroidAopJoinPoint objects built once on first use.
 */
package com.eltara.courier.mine.view.month.v2;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.FVBId;
import com.eltara.api.CourierHelperApi;
import com.eltara.base.MyOKHttpCallBack;
import com.eltara.base.ReLoadActivity;
import com.eltara.courier.R;
import com.eltara.courier.adapter.BaseRecyclerViewAdapter;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.brand.ExpressBrandManageActivity;
import com.eltara.courier.brand.ExpressBrandManageActivityNew;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.mine.view.ele.ExpressBrandListSwitch;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.util.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MonthExpressListPage extends ReLoadActivity {
    @FVBId(R.id.page_month_express_list_list)
    private RecyclerView mList;

    /**
     * Cached value of the "id" intent extra, which is read and filled only through getId.
     */
    private String id;

    /**
     * The adapter reads this one list instance, and getData clears and refills it rather than
     * replacing it, so the adapter always sees the current rows.
     */
    private final List<MonthExpressInfo> datas = new ArrayList<>();

    private MonthExpressAdapter mAdapter;

    /**
     * Built lazily in onResume; volatile so that a point published inside the locked block is seen
     * fully built by a later unlocked check.
     */
    private volatile AndroidAopJoinPoint onResumeJoinPoint;

    @Override
    protected void loadData() {
        getData();
    }

    @Override
    protected void doRefresh() {
        getData();
    }

    /**
     * Both load and refresh end here. On success the page reports success, stops the refresh
     * spinner and replaces all the rows at once, so an empty result leaves an empty list. On
     * failure the refresh is ended as failed and the old rows stay.
     */
    private void getData(){
        CourierHelperApi.getMonthExpressList(getId(), new CourierHelperApi.GetMonthExpressListCallBack() {
            @Override
            public void getMonthExpressListSuc(List<MonthExpressInfo> info) {
                loadSuc();
                mSmartRefreshLayout.finishRefresh();
                datas.clear();
                datas.addAll(info);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void getMonthExpressListFail(String msg) {
                loadFail();
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh(false);
                }
            }
        });
    }

    @Override
    protected void initSucLayout() {
        mTextRight.setVisibility(View.VISIBLE);
        mTextRight.setText("品牌管理");

        // getData's success callback calls notifyDataSetChanged on mAdapter, so the adapter has to
        // be set here before any fetch completes.
        mAdapter = new MonthExpressAdapter();
        mList.setAdapter(mAdapter);
        mList.setLayoutManager(new LinearLayoutManager(this));
        mList.addItemDecoration(new MonthExpressDecoration());
    }

    @Override
    protected void onClickNotBack(View v) {
        switch (v.getId()) {
            case R.id.activity_title_text_right:
                // The gray flag chooses between the two brand-management screens, and each is
                // opened through its companion newIntent factory.
                if (LoginData.getMktGrayFlag().checkElecGrayFlag()) {
                    startActivity(ExpressBrandManageActivityNew.Companion.newIntent(this));
                } else {
                    startActivity(ExpressBrandManageActivity.Companion.newIntent(this));
                }
                break;
        }
    }

    /**
     * Sends the opposite of the current status: for example, status false sends true. The model is
     * flipped only after the server confirms, so a failed request leaves the model unchanged and
     * never calls setStatus.
     */
    private void switchStatus(MonthExpressViewHolder holder, MonthExpressInfo info) {
        progressShow("正在切换...");
        CourierHelperApi.setMonthExpressStatus(getId(), info.comcode, !info.status, new MyOKHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                progressHide();
                showToast("切换成功");
                info.status = !info.status;
                // the holder may have been rebound to another item meanwhile
                if (!holder.itemView.getTag().equals(info)) {
                    return;
                }
                holder.statusSwitch.setStatus(info.status);
            }

            @Override
            public void notSuc(String msg) {
                progressHide();
                showToast("切换失败，" + msg);
            }
        });
    }

    /**
     * Reads the extra on the first call and caches it. If the extra is absent, the field stays
     * null and every call reads the intent again.
     */
    private String getId() {
        if (id == null) {
            id = getIntent().getStringExtra("id");
        }
        return id;
    }

    @Override
    protected boolean canLoadMore() {
        return false;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected int getSucLayout() {
        return R.layout.page_month_express_list;
    }

    @Override
    protected String getTitleText() {
        return "快递品牌管理";
    }

    @Override
    @AopKeep
    protected void onResume() {
        // Double-checked locking builds the join point once per activity instance.
        // super.onResume() is reached only through the invoker registered here, which calls the
        // renamed method below.
        try {
            if (onResumeJoinPoint == null) {
                synchronized (this) {
                    if (onResumeJoinPoint == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_month_v2_MonthExpressListPage$Invoke9df98bc15012b94f6ccac8e6960490af",
                                MonthExpressListPage.class, "onResume",
                                "onResume$$2f5b7fd326670414323ef817ed2095b3$$AndroidAOP", false, this);
                        // The match class name and the empty argument and parameter arrays
                        // describe a no-argument void method to the join point.
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new MonthExpressListPage$Invoke9df98bc15012b94f6ccac8e6960490af(), false);
                        onResumeJoinPoint = point;
                    }
                }
            }
            onResumeJoinPoint.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // rethrow$ lets any Throwable from the join point, checked or not, leave onResume
            // unchanged and undeclared.
            throw rethrow$(undeclared$);
        }
    }

    @AopKeep
    public final void onResume$$2f5b7fd326670414323ef817ed2095b3$$AndroidAOP() {
        super.onResume();
    }

    /**
     * The cast to T is erased, so the throwable is thrown as it is. The RuntimeException return
     * type only lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Row model: comcode keys the logo and short-name lookups and the status request, and status
     * is the state the switch shows.
     */
    public static class MonthExpressInfo {
        public String comcode;
        public boolean status;
    }

    /**
     * Looks up the logo, name and switch views once for each inflated row.
     */
    private class MonthExpressViewHolder extends RecyclerView.ViewHolder {
        private final ImageView companyLogo;
        private final TextView companyName;
        private final ExpressBrandListSwitch statusSwitch;

        public MonthExpressViewHolder(View itemView) {
            super(itemView);
            companyLogo = itemView.findViewById(R.id.item_month_express_list_company_logo);
            companyName = itemView.findViewById(R.id.item_month_express_list_company_name);
            statusSwitch = itemView.findViewById(R.id.item_month_express_list_switch);
        }
    }

    class MonthExpressAdapter extends BaseRecyclerViewAdapter<MonthExpressViewHolder> {

        private MonthExpressAdapter() {
        }

        @Override
        public MonthExpressViewHolder getViewHolder(View convertView, int viewType) {
            return new MonthExpressViewHolder(convertView);
        }

        @Override
        public void onBindViewHolder(MonthExpressViewHolder holder, int position) {
            // Tagging the row with its model lets switchStatus tell later whether this holder
            // still shows the same item.
            MonthExpressInfo info = datas.get(position);
            holder.itemView.setTag(info);

            // The logo URL and the short name are read from the local database on every bind,
            // keyed by comcode.
            String companyLogoImg = DBHelper.getCompanyLogoUrlByNumber(MonthExpressListPage.this, info.comcode);
            Glide.with(MonthExpressListPage.this).load(companyLogoImg).transform(new GlideCircleTransform()).into(holder.companyLogo);

            String shortName = DBHelper.getShortNameByComcode(MonthExpressListPage.this, info.comcode);
            holder.companyName.setText(shortName);

            holder.statusSwitch.setStatus(info.status);
            // Each bind makes a new listener that captures this holder and info, so each listener
            // builds its own join point lazily.
            holder.statusSwitch.setOnClickListener(new View.OnClickListener() {
                private volatile AndroidAopJoinPoint onClickJoinPoint;

                @AopKeep
                public final void onClick$$23c640442d8fe0b8e84b281443e8aec5$$AndroidAOP(View v) {
                    switchStatus(holder, info);
                }

                @Override
                @AopKeep
                public void onClick(View v) {
                    try {
                        // Built on this listener's first click only. getClass() stands in for the
                        // anonymous class, which source cannot name.
                        if (onClickJoinPoint == null) {
                            synchronized (this) {
                                if (onClickJoinPoint == null) {
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_month_v2_MonthExpressListPage$MonthExpressAdapter$1$Invoke4282e0fc8062ad6e3eb834eadac0fbdd",
                                            getClass(), "onClick",
                                            "onClick$$23c640442d8fe0b8e84b281443e8aec5$$AndroidAOP", false, this);
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    point.setArgClasses(new Class[]{View.class});
                                    point.setParamNames(new String[]{"v"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new MonthExpressListPage$MonthExpressAdapter$1$Invoke4282e0fc8062ad6e3eb834eadac0fbdd(),
                                            false);
                                    onClickJoinPoint = point;
                                }
                            }
                        }
                        // The view is passed as the single argument, matching the View.class
                        // argument and the "v" parameter name registered above.
                        onClickJoinPoint.joinPointExecute(new Object[]{v}, null);
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                }

                private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        @Override
        public int getLayoutResourceId(int viewType) {
            return R.layout.item_month_express_list;
        }
    }

    private class MonthExpressDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Each row gets 15dp on the left and right and 10dp on top. For example, with 3 rows,
            // position 2 also gets a 10dp bottom to match its top.
            int l = ToolUtil.dp2px(15);
            int top = ToolUtil.dp2px(10);
            int r = ToolUtil.dp2px(15);
            int b = 0;
            int itemCount = parent.getAdapter().getItemCount();
            int pos = parent.getChildAdapterPosition(view);
            // only the last item gets a bottom margin
            if (pos == itemCount - 1) {
                b = top;
            }
            outRect.set(l, top, r, b);
        }
    }
}
