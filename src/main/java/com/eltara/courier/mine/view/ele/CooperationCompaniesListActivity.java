/*
 * Lists the express companies set up for the station and fetches them again on each resume, with
 * one fixed footer row that opens company selection. onCreate binds the annotated views through
 * LW.go, and initData then builds the empty list, the adapter and the layout. The onResume body
 * clears the list and calls getNewInfo, whose success callback appends the parsed ExpressBrandInfo
 * items and refreshes the adapter. ComsAdapter and getAlreadySetCompanies both read the shared
 * data list. Each public onClick and onResume builds an AndroidAopJoinPoint once and hands the
 * call to it; its Invoke object calls the matching ...$$AndroidAOP body.
 */
package com.eltara.courier.mine.view.ele;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.flyjingfish.android_aop_annotation.AndroidAopJoinPoint;
import com.flyjingfish.android_aop_annotation.aop_anno.AopKeep;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.ExpressBrandInfo;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.application.CourierApplication;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.base.util.glide.GlideCircleTransform;
import com.eltara.courier.db.sqlite.Company;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.ele.EleBillDetailActivity;
import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.ui.WebPageActivity;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CooperationCompaniesListActivity extends BaseFragmentActivity implements View.OnClickListener {

    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;
    @FVBId(R.id.cooperation_companies)
    private RecyclerView mComs;
    @Click
    @FVBId(R.id.cooperation_buy_paper)
    private TextView mBuyPaper;

    private ComsAdapter mAdapter;
    /**
     * Created once in initData and afterwards only cleared and appended to. The adapter, the
     * request callback and getAlreadySetCompanies all use this same list.
     */
    private List<ExpressBrandInfo> data;
    /**
     * Each join point is built lazily on the first call under double-checked locking, and volatile
     * makes the fully set-up point visible to other threads.
     */
    private volatile AndroidAopJoinPoint onClick$$22f586540c0d609532b3a5523f519798$$AndroidAOPField;
    private volatile AndroidAopJoinPoint onResume$$7656f234ad03a3b41d54066f73ea4e8d$$AndroidAOPField;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperation);
        LW.go(this);
        // initData must run after LW.go because it dereferences mTitle and mComs.
        initData();
    }

    private void initData() {
        mTitle.setText("电子面单设置");
        // data is set before the adapter is attached, because getItemCount and getItemViewType
        // call data.size(); a null list would throw on the first layout pass.
        data = new ArrayList<>();
        mAdapter = new ComsAdapter();
        mComs.setAdapter(mAdapter);
        mComs.addItemDecoration(new MyDecoration());
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        mComs.setLayoutManager(lm);
    }

    /**
     * The list is cleared and the adapter notified before the request starts, so old rows
     * disappear while the request runs. Because the success callback only appends, skipping the
     * clear would duplicate every row on each resume.
     */
    @AopKeep
    public final void onResume$$7656f234ad03a3b41d54066f73ea4e8d$$AndroidAOP() {
        super.onResume();
        data.clear();
        mAdapter.notifyDataSetChanged();
        getNewInfo();
    }

    @Override
    @AopKeep
    protected void onResume() {
        try {
            if (onResume$$7656f234ad03a3b41d54066f73ea4e8d$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onResume$$7656f234ad03a3b41d54066f73ea4e8d$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_ele_CooperationCompaniesListActivity$Invokeb7215f9def58c2e4995d9609000db0e4",
                                CooperationCompaniesListActivity.class, "onResume",
                                "onResume$$7656f234ad03a3b41d54066f73ea4e8d$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchActLifecycle"});
                        point.setArgClasses(new Class[0]);
                        point.setParamNames(new String[0]);
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new CooperationCompaniesListActivity$Invokeb7215f9def58c2e4995d9609000db0e4(),
                                false);
                        onResume$$7656f234ad03a3b41d54066f73ea4e8d$$AndroidAOPField = point;
                    }
                }
            }
            onResume$$7656f234ad03a3b41d54066f73ea4e8d$$AndroidAOPField.joinPointExecute(null, null);
        } catch (Throwable undeclared$) {
            // rethrow$ throws the caught Throwable unchanged, with checked exceptions included,
            // through an unchecked generic cast; the outer throw only lets the catch block end by
            // language rules.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * 获取所有的站点设置的公司
     */
    private void getNewInfo() {
        // The request sends method=param and param set to the JSON string {"type":"COMAUTH"}.
        HttpParams params = new HttpParams();
        try {
            params.put("method", "param");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", "COMAUTH");

            params.put("param", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The progress dialog opens before the post, and both callbacks close it.
        progressShow("正在获取合作快递公司列表...");
        ToggleLog.d("getInfo", "getInfo one time");
        RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                progressHide();
                // optJSONArray gives null when "data" is missing or is not an array. Nothing is
                // added then, but the adapter is still notified, so only the footer shows.
                JSONArray jsonArray = json.optJSONArray("data");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.optJSONObject(i);
                        // Each element goes through ExpressBrandInfo.initWith, including a null
                        // from optJSONObject when the element is not an object.
                        ExpressBrandInfo bean = ExpressBrandInfo.initWith(item);
                        data.add(bean);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void notSuc(String msg) {
                progressHide();
                // On failure the list stays as cleared in onResume, so only the footer row is
                // shown.
                Toast.makeText(CooperationCompaniesListActivity.this, "获取合作快递公司列表失败\r\n" + msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rows 0 to size-1 show companies and the last row is the footer. For example, 3 companies
     * give 4 items: positions 0 to 2 are normal rows and position 3 is the footer.
     */
    class ComsAdapter extends RecyclerView.Adapter{

        /**
         * COUNT_BOTTOM and TYPE_BOTTOM both equal 1 but mean different things: one is a row count
         * and the other a view type.
         */
        private final int COUNT_BOTTOM = 1;    //底部占用一行
        private final int TYPE_NORMAL = 0;     //正常 item
        private final int TYPE_BOTTOM = 1;     //底部 item

        private ComsAdapter() {
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            // Any view type other than TYPE_NORMAL gets the footer layout and holder.
            if (viewType == TYPE_NORMAL) {
                view = LayoutInflater.from(CooperationCompaniesListActivity.this).inflate(R.layout.item_coms, parent, false);
                return new NormalItemViewHolder(view);
            }

            view = LayoutInflater.from(CooperationCompaniesListActivity.this).inflate(R.layout.item_coms_bottom, parent, false);
            return new BottomItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            // A new listener is made on every bind, and it captures the position passed to this
            // bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                // Each listener holds its own join point, built on its first click.
                private volatile AndroidAopJoinPoint onClick$$96cc421e3467db1ff1b6a8e96b8601a0$$AndroidAOPField;

                @AopKeep
                public final void onClick$$96cc421e3467db1ff1b6a8e96b8601a0$$AndroidAOP(View v) {
                    // The row type is decided from the captured position. A company row passes its
                    // ExpressBrandInfo as "extra_data" to EleBillDetailActivity.
                    if (getItemViewType(position) == TYPE_NORMAL) {
                        ExpressBrandInfo item = data.get(position);
                        Intent intent = new Intent(CooperationCompaniesListActivity.this, EleBillDetailActivity.class);
                        intent.putExtra("extra_data", item);
                        startActivity(intent);
                    } else {
                        // The footer opens ChooseCompanyActivity with from="coop" and the
                        // comma-joined short names of the companies already listed.
                        Intent intent =  new Intent(CooperationCompaniesListActivity.this, ChooseCompanyActivity.class);
                        intent.putExtra("from", "coop");
                        intent.putExtra("alreadySetCompanies", getAlreadySetCompanies());
                        startActivity(intent);
                    }
                }

                @Override
                @AopKeep
                public void onClick(View v) {
                    try {
                        if (onClick$$96cc421e3467db1ff1b6a8e96b8601a0$$AndroidAOPField == null) {
                            synchronized (this) {
                                if (onClick$$96cc421e3467db1ff1b6a8e96b8601a0$$AndroidAOPField == null) {
                                    AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_ele_CooperationCompaniesListActivity$ComsAdapter$1$Invoke5e786b469052a6b90bfca48e83dd0f39",
                                            getClass(), "onClick",
                                            "onClick$$96cc421e3467db1ff1b6a8e96b8601a0$$AndroidAOP", false, this);
                                    point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                                    point.setArgClasses(new Class[]{View.class});
                                    point.setParamNames(new String[]{"v"});
                                    point.setReturnClass(void.class);
                                    point.setInvokeMethod(new CooperationCompaniesListActivity$ComsAdapter$1$Invoke5e786b469052a6b90bfca48e83dd0f39(),
                                            false);
                                    onClick$$96cc421e3467db1ff1b6a8e96b8601a0$$AndroidAOPField = point;
                                }
                            }
                        }
                        onClick$$96cc421e3467db1ff1b6a8e96b8601a0$$AndroidAOPField.joinPointExecute(new Object[]{v},
                                null);
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                }

                private <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });

            // Only company rows bind data; the footer holder has nothing to fill.
            if (holder instanceof NormalItemViewHolder) {
                NormalItemViewHolder vh = (NormalItemViewHolder) holder;
                ExpressBrandInfo item = data.get(position);
                // Shows the short name from the local company table, or "未知" when the comcode has
                // no match.
                vh.mName.setText(getChShortName(item.comcode));
                vh.mEleOrderState.setText(item.ifShowOpenEleOrder() ? "已启用电子面单" : "未开通电子面单");
                // Loads the logo URL that DBHelper returns for the comcode and draws it as a
                // circle with GlideCircleTransform.
                Glide.with(CooperationCompaniesListActivity.this)
                        .load(DBHelper.getLogoUrlByComcode(CooperationCompaniesListActivity.this, item.comcode))
                        .transform(new GlideCircleTransform())
                        .into(vh.mLogo);

                if (item.ifShowOpenEleOrder()) {
                    vh.mLlLeftCount.setVisibility(View.VISIBLE);
                    String countStr;
                    // leftCount uses sentinels: -3 shows "?", -2 shows "暂未查询到" and -1 shows "不限制".
                    // Any other value is shown as a number, so 120 shows "120" and -5 shows "-5".
                    if (item.leftCount == -3) {
                        countStr = "?";
                    } else if (item.leftCount == -2){
                        countStr = "暂未查询到";
                    } else if (item.leftCount == -1){
                        countStr = "不限制";
                    } else {
                        countStr = item.leftCount + "";
                    }

                    vh.mLeftCount.setText(countStr);
                } else {
                    // Hiding the row here resets a recycled holder that earlier showed a count.
                    vh.mLlLeftCount.setVisibility(View.GONE);

                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // With an empty list, position 0 is the footer and is the only row.
            if (position < data.size()) {
                return TYPE_NORMAL;
            }
            return TYPE_BOTTOM;
        }

        @Override
        public int getItemCount() {
            // The footer is always counted, so the list has at least one row even when it is empty
            // or the request failed.
            return data.size() + COUNT_BOTTOM;
        }
    }

    /**
     * Looks up the five child views once per holder so that binding does not search the view tree
     * again.
     */
    private class NormalItemViewHolder extends RecyclerView.ViewHolder {

        private final TextView mEleOrderState;
        private final ImageView mLogo;
        private final TextView mName;
        private final LinearLayout mLlLeftCount;
        private final TextView mLeftCount;

        private NormalItemViewHolder(View itemView) {
            super(itemView);
            mLogo = itemView.findViewById(R.id.item_coms_logo);
            mName = itemView.findViewById(R.id.item_coms_name);
            mEleOrderState = itemView.findViewById(R.id.item_coms_use_ele_order);
            mLlLeftCount = itemView.findViewById(R.id.item_coms_ll_left_count);
            mLeftCount = itemView.findViewById(R.id.item_coms_left_count);
        }
    }

    /**
     * Has no fields, because the footer layout is bound to nothing.
     */
    private class BottomItemViewHolder extends RecyclerView.ViewHolder {
        public BottomItemViewHolder(View itemView) {
            super(itemView);
        }
    }


    @AopKeep
    public final void onClick$$22f586540c0d609532b3a5523f519798$$AndroidAOP(View v) {
        // Ids other than the back button and the buy-paper text are ignored.
        switch (v.getId()) {
            case R.id.activity_title_back: {
                finish();
                break;
            }
            case R.id.cooperation_buy_paper: {
                toMarketGood();
                break;
            }
        }
    }

    @Override
    @AopKeep
    public void onClick(View v) {
        try {
            if (onClick$$22f586540c0d609532b3a5523f519798$$AndroidAOPField == null) {
                synchronized (this) {
                    if (onClick$$22f586540c0d609532b3a5523f519798$$AndroidAOPField == null) {
                        AndroidAopJoinPoint point = new AndroidAopJoinPoint("com_eltara_courier_mine_view_ele_CooperationCompaniesListActivity$Invoke2e39ac78f68f81091b49712a04b09de2",
                                CooperationCompaniesListActivity.class, "onClick",
                                "onClick$$22f586540c0d609532b3a5523f519798$$AndroidAOP", false, this);
                        point.setCutMatchClassNames(new String[]{"com.eltara.aop.MatchOnClick"});
                        point.setArgClasses(new Class[]{View.class});
                        point.setParamNames(new String[]{"v"});
                        point.setReturnClass(void.class);
                        point.setInvokeMethod(new CooperationCompaniesListActivity$Invoke2e39ac78f68f81091b49712a04b09de2(),
                                false);
                        onClick$$22f586540c0d609532b3a5523f519798$$AndroidAOPField = point;
                    }
                }
            }
            onClick$$22f586540c0d609532b3a5523f519798$$AndroidAOPField.joinPointExecute(new Object[]{v}, null);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }


    /**
     * Builds the web page address from the current login's token and courier id plus typeid=2, and
     * opens it in WebPageActivity.
     */
    public void toMarketGood() {
        WebPageActivity.startWebPageActivity(this, "https://m.courier-mall.example/order/app/goodMall.jsp?"
                + "token=" + LoginData.getInstance().getLoginData().getToken()
                + "&courierid=" + LoginData.getInstance().getLoginData().getCourierId()
                + "&typeid=2");
    }

    /**
     * Uses the application context, so it also works without an activity instance. It returns "未知"
     * when the comcode is not in the company table.
     */
    public static String getChShortName(String comcode) {
        Company c = DBHelper.getCompanyByNumber(CourierApplication.getInstance().getApplicationContext(), comcode);
        if (c != null) {
            return c.getShortName();
        }
        return "未知";
    }

    /**
     * 拼装已经设置过的公司名
     * 用于传递给选择公司界面
     */
    private String getAlreadySetCompanies() {
        // Joins the names with commas and no trailing comma. For example, three companies A, B and
        // C give "A,B,C", an empty list gives "", and unknown codes appear as "未知".
        StringBuilder stringBuilder = new StringBuilder();
        for (ExpressBrandInfo item: data) {
            String chShortName = getChShortName(item.comcode);
            if (stringBuilder.length() == 0) {
                stringBuilder.append(chShortName);
            } else {
                stringBuilder.append(",");
                stringBuilder.append(chShortName);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Returns RuntimeException only in its signature and always throws; the unchecked cast to T
     * lets checked exceptions pass without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private class MyDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Adds a 10dp gap under every row, the footer included.
            outRect.set(0, 0, 0, ToolUtil.dp2px(10));
        }
    }
}
