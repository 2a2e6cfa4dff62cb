/*
 * Shows the courier companies that cooperate with the user, each with its electronic waybill
 * enable state, followed by one trailing add row. onCreate runs LW.go and sets up the
 * RecyclerView. Every onResume empties data and posts a COMAUTH request whose success callback
 * appends one CompanyInfo per returned item. ComsAdapter renders data plus the bottom row. Tapping
 * a row opens CooperationSettingActivity, either to change that company or to add one, passing the
 * names already set. data is shared by the callback, the adapter and getAlreadySetCompanies, so
 * initData must create it before onResume runs.
 */
package com.eltara.martin.mine.view;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.mine.bean.CompanyInfo;
import com.eltara.martin.mine.helper.EleOrderHelper;
import com.eltara.util.GlideCircleTransform;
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
    /**
     * Backing list for the adapter's company rows; created once in initData and refilled on each
     * resume.
     */
    private List<CompanyInfo> data;
    private ComsAdapter mAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooperation);
        // Runs before initData, which uses mTitle and mComs; this class only annotates those
        // fields and never assigns them itself.
        LW.go(this);

        initData();
    }

    private void initData() {
        mTitle.setText("电子面单设置");

        // Created before the adapter is attached, because getItemCount reads data.size() as soon
        // as the RecyclerView lays out.
        data = new ArrayList<>();
        mAdapter = new ComsAdapter();
        mComs.setAdapter(mAdapter);
        mComs.addItemDecoration(new MyDecoration());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mComs.setLayoutManager(layoutManager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing first means returning from the settings screen replaces the list instead of
        // appending a second copy; the adapter is told only in the callbacks.
        data.clear();
        getNewInfo();
    }

    private void getNewInfo() {
        final HttpParams params = new HttpParams();

        // If building the parameters throws, the exception is only printed and the request is
        // still posted with whatever was set so far.
        try {

            params.put("method", "param");

            JSONObject json = new JSONObject();
            json.put("type", "COMAUTH");

            params.put("param", json.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dialog is hidden in both suc and notSuc.
        progressShow("正在获取合作快递公司列表...");
        ToggleLog.d("getInfo", "getInfo one time");
        RxVolleyHttpHelper.easyPost(params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject json) {
                progressHide();

                // A missing or non-array data field yields null and leaves the list empty, but the
                // adapter is still notified below.
                JSONArray kuaidiArray = json.optJSONArray("data");
                if (kuaidiArray != null) {
                    for (int i = 0; i < kuaidiArray.length(); i++) {
                        JSONObject jsonInfo = kuaidiArray.optJSONObject(i);
                        CompanyInfo info = new CompanyInfo();
                        info.name = jsonInfo.optString("kuaidicom");
                        // The logo URL comes from the local database, looked up by the company
                        // code taken from kuaidicom.
                        String url = DBHelper.getCompanyLogoUrlByNumber(CooperationCompaniesListActivity.this, info.name);
                        info.logoUrl = url;
                        // Any positive field value counts as enabled; a missing field reads as 0
                        // and so as disabled.
                        info.open = jsonInfo.optInt("field") > 0;
                        info.value = jsonInfo.optString("value");
                        info.id = jsonInfo.optString("id");
                        info.tempId = jsonInfo.optString("tempId");
                        info.userTempId = jsonInfo.optString("userTempId");
                        info.appTempId = jsonInfo.optString("appTempId");
                        try {
                            // value is itself a JSON string, and the company counts as CaiNiao
                            // only when its net entry is taobao. If value is empty or not JSON,
                            // the parse throws and isCaiNiao keeps its default.
                            info.isCaiNiao = new JSONObject(info.value).optString("net").equals("taobao");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        data.add(info);
                    }
                }

                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void notSuc(String info) {
                progressHide();
                // Notifying on failure too makes the list show the cleared data, which leaves only
                // the add row.
                mAdapter.notifyDataSetChanged();
                Toast.makeText(CooperationCompaniesListActivity.this, "获取合作快递公司列表失败\r\n" + info, Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_title_back:
                finish();
                break;
        }
    }

    /**
     * 通过本地的data拼装已经设置过的公司列表
     *
     * @return 以逗号分隔的公司中文简称
     */
    private String getAlreadySetCompanies() {
        // Joins the short names with commas and no trailing separator. For codes mapped to A and B
        // the result is A,B; an empty data gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (CompanyInfo info : data) {
            String chName = EleOrderHelper.getChShortName(info.name);
            if (sb.length() == 0) {
                sb.append(chName);
            } else {
                sb.append(",").append(chName);
            }
        }
        return sb.toString();
    }

    private class MyDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds 10dp below every row, including the bottom add row, and nothing on the other
            // sides.
            outRect.set(0, 0, 0, ToolUtil.dp2px(10));
        }
    }

    /**
     * Holder for the add row; it has no child views to look up.
     */
    private class BottomItemViewHolder extends RecyclerView.ViewHolder {

        public BottomItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class NormalItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView mLogo;
        public TextView mName;
        public TextView mEleOrderState;
        public ImageView mState;
        public TextView mModify;

        /**
         * Looks up the logo, name and state text, the three views onBindViewHolder fills.
         */
        public NormalItemViewHolder(View itemView) {
            super(itemView);
            mLogo = (ImageView) itemView.findViewById(R.id.item_coms_logo);
            mName = (TextView) itemView.findViewById(R.id.item_coms_name);
            mEleOrderState = (TextView) itemView.findViewById(R.id.item_coms_use_ele_order);
        }
    }

    private class ComsAdapter extends RecyclerView.Adapter {
        /**
         * Exactly one extra row follows the companies; getItemCount and getItemViewType both
         * depend on this count.
         */
        private final int COUNT_BOTTOM = 1;
        private final int TYPE_NORMAL = 0;
        private final int TYPE_BOTTOM = 1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            // TYPE_NORMAL inflates item_coms; any other type gets the bottom layout.
            if (viewType == TYPE_NORMAL) {
                View view = LayoutInflater.from(CooperationCompaniesListActivity.this).inflate(R.layout.item_coms, parent, false);
                holder = new NormalItemViewHolder(view);
            } else {
                View view = LayoutInflater.from(CooperationCompaniesListActivity.this).inflate(R.layout.item_coms_bottom, parent, false);
                holder = new BottomItemViewHolder(view);
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // The listener keeps the position it was bound with and decides on click which mode to
            // request.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CooperationCompaniesListActivity.this, CooperationSettingActivity.class);
                    // Positions below data.size() are companies. With 3 companies, positions 0 to
                    // 2 open change mode with that company's fields, and position 3 opens add
                    // mode.
                    if (getItemViewType(position) == TYPE_NORMAL) {
                        CompanyInfo companyInfo = data.get(position);
                        intent.putExtra("type", "change");
                        intent.putExtra("isCaiNiao", companyInfo.isCaiNiao);
                        intent.putExtra("value", companyInfo.value);
                        intent.putExtra("comcode", companyInfo.name);
                        intent.putExtra("chName", EleOrderHelper.getChShortName(companyInfo.name));
                        intent.putExtra("open", companyInfo.open);
                        intent.putExtra("id", companyInfo.id);
                        intent.putExtra("tempId", companyInfo.tempId);
                        intent.putExtra("userTempId", companyInfo.userTempId);
                        intent.putExtra("appTempId", companyInfo.appTempId);
                    } else {
                        // 底部条目: 添加新的合作公司
                        intent.putExtra("type", "add");
                        intent.putExtra("alreadySetCompanies", getAlreadySetCompanies());
                    }
                    // Uses request code 0; onResume reloads the list whenever this activity comes
                    // back to the front.
                    startActivityForResult(intent, 0);
                }
            });
            // Only company rows get content; the bottom row keeps its inflated layout as is.
            if (holder instanceof NormalItemViewHolder) {
                NormalItemViewHolder normalItemViewHolder = (NormalItemViewHolder) holder;
                CompanyInfo companyInfo = data.get(position);
                normalItemViewHolder.mName.setText(EleOrderHelper.getChShortName(companyInfo.name));
                normalItemViewHolder.mEleOrderState.setText(companyInfo.open ? "已启用电子面单" : "未启用电子面单");
                // Loads the stored logo URL with a circular crop into the row's logo view.
                Glide.with(CooperationCompaniesListActivity.this).load(companyInfo.logoUrl)
                        .transform(new GlideCircleTransform(CooperationCompaniesListActivity.this)).into(normalItemViewHolder.mLogo);
            }
        }

        @Override
        public int getItemCount() {
            // With 3 companies this returns 4, the last being the add row; with none it still
            // returns 1.
            return data.size() + COUNT_BOTTOM;
        }

        @Override
        public int getItemViewType(int position) {
            // Any position at or beyond data.size() is the bottom row, so the add row always comes
            // last.
            return position < data.size() ? TYPE_NORMAL : TYPE_BOTTOM;
        }
    }
}
