/*
 * Shows the courier companies whose electronic waybill settings come back from the server,
 * followed by one extra row for adding another company. onCreate binds the views through LW and
 * builds the adapter once. Every onResume empties the shared data list, refreshes the adapter and
 * posts a COMAUTH request. Its success callback refills data and refreshes the adapter again. The
 * adapter, its click handler and getAlreadySetCompanies all read that same list, so any row
 * position below data.size() is an index into it. Company names and logos are looked up by comcode
 * in the local company database.
 */
package com.eltara.martin.mine.view.ele;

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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.data.LoginData;
import com.dornemex.mylibrary.db.Company;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.application.CourierApplication;
import com.eltara.base.MyHttpCallBack;
import com.eltara.bean.ExpressBrandInfo;
import com.eltara.courier.R;
import com.eltara.courier.ele.EleBillDetailActivity;
import com.eltara.courier.ui.WebPageActivity;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.mine.view.ChooseCompanyActivity;
import com.eltara.util.GlideCircleTransform;
import com.eltara.util.ToggleLog;
import com.eltara.util.ToolUtil;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

//已设置电子面单信息的快递列表页
public class CooperationCompaniesListActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Fields marked FVBId are filled by LW.go in onCreate, and those also marked Click send their
     * taps to onClick.
     */
    @Click
    @FVBId(R.id.cooperation_buy_paper)
    private TextView mBuyPaper;
    @FVBId(R.id.cooperation_companies)
    private RecyclerView mComs;
    @Click
    @FVBId(R.id.top_bar_back)
    private ImageButton mBack;
    @FVBId(R.id.top_bar_title)
    private TextView mTitle;
    /**
     * Created once in initData and reused for the life of the activity; onResume refreshes it
     * after clearing data, and the success callback refreshes it after refilling data.
     */
    private ComsAdapter mAdapter;
    /**
     * Server entries in response order; row positions below its size index into it directly.
     */
    private List<ExpressBrandInfo> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperation);
        // Must run after setContentView so the annotated views exist, and before initData, which
        // uses mTitle and mComs.
        LW.go(this);
        initData();
    }

    private void initData() {
        mTitle.setText("电子面单设置");

        data = new ArrayList<>();
        mAdapter = new ComsAdapter();
        mComs.setAdapter(mAdapter);
        mComs.addItemDecoration(new MyDecoration());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mComs.setLayoutManager(manager);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clearing here makes returning from the detail or picker screens reload the list rather
        // than append a second copy of the previous results.
        data.clear();
        mAdapter.notifyDataSetChanged();
        getNewInfo();
    }

    private void getNewInfo() {
        HttpParams paramGet = new HttpParams();
        // If building the parameters throws, the error is only printed and the request is still
        // sent with whatever was put before the failure.
        try {
            paramGet.put("method", "param");
            JSONObject obj = new JSONObject();
            obj.put("type", "COMAUTH");
            paramGet.put("param", obj.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        progressShow("正在获取合作快递公司列表...");
        ToggleLog.d("getInfo", "getInfo one time");
        RxVolleyHttpHelper.easyPost(paramGet, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject root) {
                progressHide();
                // A response without a data array leaves the list empty, so only the add row
                // shows.
                JSONArray array = root.optJSONArray("data");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.optJSONObject(i);
                        ExpressBrandInfo item = ExpressBrandInfo.initWith(o);
                        data.add(item);
                    }
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void notSuc(String root) {
                progressHide();
                // The server's message is appended after a line break in the failure toast.
                Toast.makeText(CooperationCompaniesListActivity.this, "获取合作快递公司列表失败\r\n" + root, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the two views marked Click reach this handler; any other id falls through and
        // nothing happens.
        switch (v.getId()) {
            case R.id.cooperation_buy_paper:
                toMarketGood();
                break;
            case R.id.top_bar_back:
                finish();
                break;
        }
    }

    public void toMarketGood() {
        // Opens the mall page in the in-app web view, passing the logged-in courier's token and
        // courier id, plus a fixed typeid, as query parameters.
        WebPageActivity.startWebPageActivity(this, "https://mall.example/order/app/goodMall.jsp?token=" + LoginData.getInstance().getLoginData().getToken() + "&courierid=" + LoginData.getInstance().getLoginData().getCourierId() + "&typeid=2");
    }

    /**
     * Looks up the company by its code in the local database. A code with no stored row returns a
     * fixed fallback label instead of null, so callers can set it as text directly. Being static,
     * it can be called without an instance of this screen.
     */
    public static String getChShortName(String comcode) {
        Company companyByNumber = DBHelper.getCompanyByNumber(CourierApplication.getInstance().getApplicationContext(), comcode);
        if (companyByNumber != null)
            return companyByNumber.getShortName();
        return "未知";
    }

    /**
     * Joins the short names of all loaded entries with commas and no spaces, so three entries give
     * "A,B,C" and an empty list gives an empty string. The result is sent to the company picker.
     */
    private String getAlreadySetCompanies() {
        StringBuilder sb = new StringBuilder();
        for (ExpressBrandInfo v : data) {
            String name = getChShortName(v.comcode);
            if (sb.length() == 0) {
                sb.append(name);
            } else {
                sb.append(",");
                sb.append(name);
            }
        }
        return sb.toString();
    }

    /**
     * Renders one normal row per data entry and then one bottom row. With three entries the count
     * is four, and position 3 is the bottom row.
     */
    private class ComsAdapter extends RecyclerView.Adapter {
        private final int COUNT_BOTTOM = 1;
        private final int TYPE_NORMAL = 0;
        private final int TYPE_BOTTOM = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_NORMAL) {
                View view = LayoutInflater.from(CooperationCompaniesListActivity.this).inflate(R.layout.item_coms, parent, false);
                return new NormalItemViewHolder(view);
            } else {
                View view = LayoutInflater.from(CooperationCompaniesListActivity.this).inflate(R.layout.item_coms_bottom, parent, false);
                return new BottomItemViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The listener keeps the position passed to this bind. A normal row opens the detail
            // screen with its entry. The bottom row opens the company picker with from set to coop
            // and the names already set.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getItemViewType(position) == TYPE_NORMAL) {
                        ExpressBrandInfo info = data.get(position);
                        Intent intent = new Intent(CooperationCompaniesListActivity.this, EleBillDetailActivity.class);
                        intent.putExtra("extra_data", info);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(CooperationCompaniesListActivity.this, ChooseCompanyActivity.class);
                        intent.putExtra("from", "coop");
                        intent.putExtra("alreadySetCompanies", getAlreadySetCompanies());
                        startActivity(intent);
                    }
                }
            });

            if (holder instanceof NormalItemViewHolder) {
                NormalItemViewHolder itemHolder = (NormalItemViewHolder) holder;
                ExpressBrandInfo info = data.get(position);
                String comShortName = getChShortName(info.comcode);
                itemHolder.mName.setText(comShortName);
                // The state text and the visibility of the remaining-count block both follow
                // ifShowOpenEleOrder.
                itemHolder.mEleOrderState.setText(info.ifShowOpenEleOrder() ? "已启用电子面单" : "未开通电子面单");
                Glide.with(CooperationCompaniesListActivity.this)
                        .load(DBHelper.getLogoUrlByComcode(CooperationCompaniesListActivity.this, info.comcode))
                        .transform(new GlideCircleTransform())
                        .into(itemHolder.mLogo);

                if (info.ifShowOpenEleOrder()) {
                    itemHolder.mLlLeftCount.setVisibility(View.VISIBLE);
                    String leftContext;
                    // The values -3, -2 and -1 each map to a fixed label. Any other value,
                    // including 0, is shown as the number itself.
                    if (info.leftCount == -3)
                        leftContext = "?";
                    else if (info.leftCount == -2)
                        leftContext = "暂未查询到";
                    else if (info.leftCount == -1)
                        leftContext = "不限制";
                    else
                        leftContext = "" + info.leftCount;
                    itemHolder.mLeftCount.setText(leftContext);
                } else {
                    // Hiding the block here matters because holders are recycled and may still
                    // show it from an enabled entry.
                    itemHolder.mLlLeftCount.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            // COUNT_BOTTOM adds the single trailing add row, so an empty list still shows one row.
            return data.size() + COUNT_BOTTOM;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions at or past data.size() are the bottom row; because the count adds exactly
            // one, only position data.size() reaches this branch.
            if (position < data.size())
                return TYPE_NORMAL;
            else
                return TYPE_BOTTOM;
        }

    }

    /**
     * Holds the five child views of an item_coms row so that binding does not look them up again.
     */
    private class NormalItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView mLogo;
        private TextView mName;
        private TextView mEleOrderState;
        private LinearLayout mLlLeftCount;
        private TextView mLeftCount;

        private NormalItemViewHolder(View itemView) {
            super(itemView);
            mLogo = itemView.findViewById(R.id.item_coms_logo);
            mName = itemView.findViewById(R.id.item_coms_name);
            mEleOrderState = itemView.findViewById(R.id.item_coms_use_ele_order);
            mLlLeftCount = itemView.findViewById(R.id.item_coms_ll_left_count);
            mLeftCount = itemView.findViewById(R.id.item_coms_left_count);
        }
    }

    private class BottomItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * The bottom row needs no view references, because its click is set in onBindViewHolder.
         */
        public BottomItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class MyDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds a 10dp gap below every item, the bottom row included.
            outRect.set(0, 0, 0, ToolUtil.dp2px(10));
        }
    }
}
