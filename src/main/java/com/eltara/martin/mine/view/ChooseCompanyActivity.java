/*
 * A company picker screen: it fills a list of ChooseCompanyInfo rows from one of three sources
 * chosen by the "from" intent extra (a fixed name array, a price-table request, or the local
 * company database), shows them in a RecyclerView and narrows them with a delayed keyword filter.
 * In multi mode, taps and checkboxes toggle names in chooseCompaniesList, and nav_save joins that
 * list with commas and returns it as "chooseCompanies". In single mode, a tap either returns the
 * name and comcode or, for the coop source, opens EleAcctTypeActivity. The adapter reads datas or
 * searchDatas depending on showType, so the filter task sets showType and rebuilds searchDatas
 * before it notifies the adapter.
 */
package com.eltara.martin.mine.view;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dornemex.mylibrary.api.RxVolleyHttpHelper;
import com.dornemex.mylibrary.constants.Constant;
import com.dornemex.mylibrary.db.Company;
import com.dornemex.mylibrary.db.DBHelper;
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.courier.R;
import com.eltara.courier.ele.EleAcctTypeActivity;
import com.eltara.martin.BaseFragmentActivity;
import com.eltara.martin.mine.bean.ChooseCompanyInfo;
import com.eltara.util.ToolUtil;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 选择品牌页面
 */

public class ChooseCompanyActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Values of the "from" extra; getCompanies picks the data source by them, and onBindViewHolder
     * hides logo and checkbox for the register source.
     */
    private static final String FROM_REGISTER = "register";
    private static final String FROM_COOP = "coop";
    private static final String FROM_PRICE = "price";

    private String from;

    @Click
    @FVBId(R.id.nav_back)
    private ImageButton mBack;
    @FVBId(R.id.nav_title)
    private TextView mTitle;
    @FVBId(R.id.nav_save)
    @Click
    private TextView mSave;
    @FVBId(R.id.choose_companies_list)
    private RecyclerView mList;
    private CompanyAdapter mAdapter;
    /**
     * Full row list, filled once by getCompanies, either synchronously or later in the network
     * callback.
     */
    private List<ChooseCompanyInfo> datas;

    @FVBId(R.id.choose_companies_search)
    private EditText mSearch;
    /**
     * Created on the first non-empty keyword and reused; getItemCount reads it only once showType
     * is SHOWTYPE_SEARCH, which is set in the same step that fills it.
     */
    private List<ChooseCompanyInfo> searchDatas;

    private static final int SHOWTYPE_ALL = 0;
    private static final int SHOWTYPE_SEARCH = 1;

    private boolean multi;// true多选， false单选
    private String[] existNames;

    /**
     * Selected names shared by row clicks, checkbox listeners, rebinding and nav_save; pre-filled
     * from the "chooseCompanies" extra in multi mode.
     */
    List<String> chooseCompaniesList = new ArrayList<>();

    /**
     * Created while the activity is constructed, so the delayed filter task runs on the main
     * thread and may touch the adapter.
     */
    private Handler handler = new Handler();
    private String keyWord;// 输入框的内容

    /**
     * Source for the register case; these rows get only a name, with no logo or comcode.
     */
    private String[] multiCompanies = {"圆通", "申通", "中通", "国通", "百世", "韵达", "天天",
            "优速", "快捷", "全峰", "宅急送", "EMS", "德邦", "速尔", "邮政", "京东", "安能", "顺丰"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_company);
        LW.go(this);

        // initData creates mAdapter, which filterTask notifies, so it runs before the text
        // listener is attached.
        initData();
        initListener();
    }

    private void initListener() {
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the pending filter and schedules a new one 500 ms later, so
                // typing "ab" quickly filters once, with "ab".
                keyWord = s.toString();
                handler.removeCallbacks(filterTask);
                handler.postDelayed(filterTask, 500);
            }
        });
    }

    // 搜索过滤
    private int showType = SHOWTYPE_ALL;
    private Runnable filterTask = new Runnable() {
        @Override
        public void run() {
            // Clearing the box only switches back to the full list; searchDatas keeps its old
            // contents until the next search.
            if (TextUtils.isEmpty(keyWord)) {
                showType = SHOWTYPE_ALL;
            } else {
                showType = SHOWTYPE_SEARCH;
                initSearchData(keyWord);
            }
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Rebuilds searchDatas in place with every row whose name contains the keyword as a
     * case-sensitive substring; for example, "ab" keeps "xaby" but not "Ab".
     */
    private void initSearchData(String keyword) {
        if (searchDatas == null) {
            searchDatas = new ArrayList<>();
        }
        searchDatas.clear();
        String name;
        for (ChooseCompanyInfo bean : datas) {
            name = bean.name;
            if (name.contains(keyword)) {
                searchDatas.add(bean);
            }
        }
    }

    private void initData() {

        // Multi mode shows the confirm button and splits the comma-separated preselection, so
        // "A,B" becomes [A, B].
        if (getIntent().getBooleanExtra("multi", false)) {// 需要多选
            multi = true;
            mSave.setText("确定");
            mSave.setVisibility(View.VISIBLE);
            String chooseCompanies = getIntent().getStringExtra("chooseCompanies");
            if (!TextUtils.isEmpty(chooseCompanies)) {
                String[] names = chooseCompanies.split(",");
                for (int i = 0; i < names.length; i++) {
                    chooseCompaniesList.add(names[i]);
                }
            }
        }

        mTitle.setText("选择公司");
        datas = new ArrayList<>();
        mAdapter = new CompanyAdapter();

        from = getIntent().getStringExtra("from");// company是从哪个界面过来的

        mList.setAdapter(mAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mList.setLayoutManager(layoutManager);
        // Adds a 3dp gap under each row; see CompanyDecoration.
        mList.addItemDecoration(new CompanyDecoration());// 间隔为3的空白线

        // Runs after the adapter and layout manager are set, so the later notify calls reach a
        // wired list.
        getCompanies();

    }

    /**
     * The register branch adds rows without notifying; because this runs inside onCreate, they are
     * picked up when the list first lays out. A "from" value matching none of the three constants
     * leaves the list empty.
     */
    private void getCompanies() {
        if (from.equals(FROM_REGISTER)) {
            ChooseCompanyInfo bean;
            for (String company : multiCompanies) {
                bean = new ChooseCompanyInfo();
                bean.name = company;
                datas.add(bean);
            }
        } else if (from.equals(FROM_COOP)) {// 获取价格表上的所有可以合作的公司
            // Asynchronous: rows appear only when the request's success callback fills datas.
            getPriceTableCompany();
        } else if (from.equals(FROM_PRICE)) {
            ChooseCompanyInfo bean;
            List<Company> ds = DBHelper.getAllCompanys(this);
            for (int i = 0; i < ds.size(); i++) {
                bean = new ChooseCompanyInfo();
                bean.name = ds.get(i).getShortName();
                bean.logoUrl = ds.get(i).getLogoUrl();
                bean.comcode = ds.get(i).getNum();
                datas.add(bean);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests the SELLING price table and turns each entry's first scheme into a row, dropping
     * companies already set or already listed; a progress dialog stays up until either callback.
     */
    private void getPriceTableCompany() {
        HttpParams priceHp = new HttpParams();
        priceHp.put("method", "findlist");
        priceHp.put("feetype", "SELLING");
        String code_priceTable = Constant.host + Constant.pricePath;
        progressShow("正在获取公司...");
        RxVolleyHttpHelper.get(code_priceTable, priceHp, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject object) {
                super.suc(object);
                progressHide();
                JSONArray data = object.optJSONArray("data");
                // A missing or empty "data" array yields no rows and a toast.
                if (data == null || data.length() == 0) {
                    Toast.makeText(ChooseCompanyActivity.this, "没有可以设置的公司", Toast.LENGTH_SHORT).show();
                } else {
                    JSONObject itemObj;
                    for (int i = 0; i < data.length(); i++) {
                        itemObj = data.optJSONObject(i);
                        // Only the first scheme's "kuaidicom" is used; entries without schemes or
                        // with a non-object first scheme are skipped.
                        JSONArray schemes = itemObj.optJSONArray("schemes");
                        if (schemes == null) continue;
                        JSONObject schemesObj = schemes.optJSONObject(0);
                        if (schemesObj == null) continue;
                        ChooseCompanyInfo bean = new ChooseCompanyInfo();
                        String comcode = schemesObj.optString("kuaidicom");
                        bean.comcode = comcode;
                        // Name and logo come from the local database by comcode, so the displayed
                        // name depends on that table.
                        bean.name = DBHelper.getShortNameByComcode(ChooseCompanyActivity.this, comcode);
                        bean.logoUrl = DBHelper.getCompanyLogoUrlByNumber(ChooseCompanyActivity.this, comcode);
                        // Two entries whose comcodes map to the same short name produce one row,
                        // because alreadyExist rejects the second.
                        if (alreadySet(bean.name)) {
                            continue;
                        }
                        if (alreadyExist(bean.name)) {
                            continue;
                        }
                        datas.add(bean);
                    }
                    // Reached when every entry was skipped, so nothing new is left to offer.
                    if (datas.size() == 0) {
                        Toast.makeText(ChooseCompanyActivity.this, "没有未设置的公司了", Toast.LENGTH_SHORT).show();
                    } else {
                        mAdapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void notSuc(String result) {
                super.notSuc(result);
                progressHide();
                Toast.makeText(ChooseCompanyActivity.this, result, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Linear scan by name, which makes the callback loop quadratic in the number of entries.
     */
    private boolean alreadyExist(String name) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Re-reads and re-splits the "alreadySetCompanies" extra on every call and matches names
     * exactly.
     */
    private boolean alreadySet(String name) {
        String companies = getIntent().getStringExtra("alreadySetCompanies");
        String[] sets = companies.split(",");
        for (int i = 0; i < sets.length; i++) {
            if (sets[i].equals(name)) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_back:
                finish();
                break;
            case R.id.nav_save:
                // Joins without a trailing comma: [A, B, C] becomes "A,B,C", and an empty
                // selection gives "".
                StringBuilder result = new StringBuilder();
                String company;
                for (int i = 0; i < chooseCompaniesList.size(); i++) {
                    company = chooseCompaniesList.get(i);
                    if (i == 0) {
                        result.append(company);
                    } else {
                        result.append(",");
                        result.append(company);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("chooseCompanies", result.toString());
                setResult(0, intent);
                finish();
                break;
        }
    }

    private class CompanyAdapter extends RecyclerView.Adapter<CompanyViewHolder> {

        @NonNull
        @Override
        public CompanyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(ChooseCompanyActivity.this).inflate(R.layout.item_company, parent, false);
            return new CompanyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CompanyViewHolder holder, int position) {
            ChooseCompanyInfo bean;
            // position indexes whichever list getItemCount measured, so showType must not change
            // without a notify.
            if (showType == SHOWTYPE_ALL) {
                bean = datas.get(position);
            } else {
                bean = searchDatas.get(position);
            }
            holder.mCheck.setVisibility(multi ? View.VISIBLE : View.GONE);
            holder.mName.setText(bean.name);
            // The register source hides the logo and the checkbox even in multi mode, so selection
            // there works only by tapping rows.
            if (from.equals(FROM_REGISTER)) {
                holder.mLogo.setVisibility(View.GONE);
                holder.mCheck.setVisibility(View.GONE);
            } else {
                Glide.with(ChooseCompanyActivity.this).load(bean.logoUrl).into(holder.mLogo);
            }
            // Captured per bind so the listeners act on this row's item, not on whatever the
            // recycled holder showed before.
            final ChooseCompanyInfo info = bean;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggling then refreshing every row makes the checkboxes rebind to the new
                    // membership.
                    if (multi) {
                        if (chooseCompaniesList.contains(info.name)) {
                            chooseCompaniesList.remove(info.name);
                        } else {
                            chooseCompaniesList.add(info.name);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {// 单选：合作公司跳转到EleAcctTypeActivity界面，其余返回所选公司
                        // The coop source hands the comcode to the account screen with
                        // operationType 0 and closes without setting a result.
                        if (from.equals(FROM_COOP)) {
                            Intent toAcct = new Intent(ChooseCompanyActivity.this, EleAcctTypeActivity.class);
                            toAcct.putExtra("operationType", 0);
                            toAcct.putExtra("comcode", info.comcode);
                            startActivity(toAcct);
                            finish();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("company", info.name);
                            intent.putExtra("comcode", info.comcode);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            });
            // The listener is replaced before setChecked below; if the order were reversed,
            // setChecked on a recycled holder would fire the previous row's listener and add or
            // remove that row's name.
            holder.mCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (!chooseCompaniesList.contains(info.name)) {
                            chooseCompaniesList.add(info.name);
                        }
                    } else {
                        chooseCompaniesList.remove(info.name);
                    }
                }
            });
            if (chooseCompaniesList.contains(bean.name)) {
                holder.mCheck.setChecked(true);
            } else {
                holder.mCheck.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            // Counts the list that onBindViewHolder will index, matching its showType check.
            if (showType == SHOWTYPE_ALL) {
                return datas.size();
            }
            return searchDatas.size();
        }
    }

    private class CompanyViewHolder extends RecyclerView.ViewHolder {
        public ImageView mLogo;
        public TextView mName;
        public CheckBox mCheck;

        public CompanyViewHolder(@NonNull View itemView) {
            super(itemView);
            mLogo = itemView.findViewById(R.id.item_company_logo);
            mName = itemView.findViewById(R.id.item_company_name);
            mCheck = itemView.findViewById(R.id.item_company_check);
        }
    }

    /**
     * Gives every row a bottom offset of 3dp converted to pixels, with no drawing.
     */
    private class CompanyDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // 间隔线高度为3
            outRect.set(0, 0, 0, ToolUtil.dp2px(3));
        }
    }
}
