/*
 * Shows a list of courier companies to pick from, then returns the choice to the caller or passes
 * it on to the next screen. The launching intent picks the source: a fixed name list, the local
 * company table, or a network request for priced companies that drops names already set. A search
 * field narrows the list by substring once typing pauses, and the adapter reads either the full
 * list or the filtered list depending on showType. In multi mode, taps toggle names in
 * chooseCompaniesList and the right title button returns them joined by commas; in single mode,
 * one tap ends the screen.
 */
package com.eltara.courier.mine.view.ele;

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
import com.eltara.annotation.Click;
import com.eltara.annotation.FVBId;
import com.eltara.annotation.LW;
import com.eltara.base.MyHttpCallBack;
import com.eltara.constants.HttpConfig;
import com.eltara.courier.BaseFragmentActivity;
import com.eltara.courier.R;
import com.eltara.courier.base.api.old.RxVolleyHttpHelper;
import com.eltara.courier.db.sqlite.Company;
import com.eltara.courier.db.sqlite.DBHelper;
import com.eltara.courier.ele.EleAcctTypeActivity;
import com.eltara.courier.mine.bean.ChooseCompanyInfo;
import com.eltara.util.ToolUtil;
import com.kymjs.rxvolley.client.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 电子面单，选择快递公司
 */
public class ChooseCompanyActivity extends BaseFragmentActivity implements View.OnClickListener {

    @FVBId(R.id.choose_companies_list)
    private RecyclerView mList;
    @Click
    @FVBId(R.id.activity_title_back)
    private ImageButton mBack;
    @FVBId(R.id.activity_title_text)
    private TextView mTitle;
    @FVBId(R.id.choose_companies_search)
    private EditText mSearch;
    @Click
    @FVBId(R.id.activity_title_text_right)
    private TextView mSave;
    private CompanyAdapter mAdapter;
    /**
     * Full list the adapter shows when showType is SHOWTYPE_ALL; it is filled once, by whichever
     * source getCompanies picks.
     */
    private List<ChooseCompanyInfo> datas;
    /**
     * Filtered copy of datas, created lazily and rebuilt only when a non-empty keyword is applied;
     * it is read only while showType is SHOWTYPE_SEARCH.
     */
    private List<ChooseCompanyInfo> searchDatas;
    private String[] existNames;
    private String from;
    private boolean multi;
    /**
     * Names currently ticked in multi mode, kept in tap order; this order is the order they are
     * joined in when saved.
     */
    List<String> chooseCompaniesList = new ArrayList<>();
    private final Handler handler = new Handler();
    /**
     * Fixed short names listed when the screen is opened with from set to "register"; no logo or
     * comcode is attached to them.
     */
    private final String[] multiCompanies = new String[]{"圆通", "申通", "中通", "国通", "百世", "韵达", "天天", "优速", "快捷", "全峰", "宅急送", "EMS", "德邦", "速尔", "邮政", "京东", "安能", "顺丰"};
    private String keyWord;
    /**
     * Selects the list that both onBindViewHolder and getItemCount read, so positions and counts
     * always come from the same list.
     */
    private int showType = SHOWTYPE_ALL;

    private static final int SHOWTYPE_ALL = 0;
    private static final int SHOWTYPE_SEARCH = 1;

    private static final String FROM_REGISTER = "register";
    private static final String FROM_COOP = "coop";
    private static final String FROM_PRICE = "price";
    /**
     * Extra key whose value initData reads into from; its value selects one of the FROM_
     * constants.
     */
    public static final String EXTRA_KEY_FROM = "from";
    /**
     * Loads companies the same way as FROM_COOP, but a tap returns a result the same way the other
     * single-select sources do, not opening the account-type screen.
     */
    public static final String FROM_NEW_EMPLOYEE_ELE_BILL = "FROM_NEW_EMPLOYEE_ELE_BILL";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_company);
        LW.go(this);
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
                keyWord = s.toString();

                // debounce: filter only after typing pauses
                handler.removeCallbacks(filterTask);
                // Each keystroke cancels the pending filter and reschedules it, so typing "a" then
                // "b" within 500 ms runs the filter once, with "ab".
                handler.postDelayed(filterTask, 500);
            }
        });
    }

    private final Runnable filterTask = new Runnable() {
        @Override
        public void run() {
            // An empty keyword only switches back to the full list and leaves searchDatas as it
            // was; it is not rebuilt until a new keyword arrives.
            if (TextUtils.isEmpty(keyWord)) {
                showType = SHOWTYPE_ALL;
            } else {
                showType = SHOWTYPE_SEARCH;
                initSearchData(keyWord);
            }
            // Refreshes every row because the visible list itself may have changed, not just some
            // of its items.
            mAdapter.notifyDataSetChanged();
        }
    };

    private void initSearchData(String keyWord) {
        if (searchDatas == null) {
            searchDatas = new ArrayList<>();
        }
        searchDatas.clear();
        for (ChooseCompanyInfo info : datas) {
            // Case-sensitive substring match, so "EMS" matches "ems" only if the name holds that
            // exact case.
            if (info.name.contains(keyWord)) {
                searchDatas.add(info);
            }
        }
    }

    private void initData() {
        multi = getIntent().getBooleanExtra("multi", false);
        if (multi) {
            mSave.setText("确定");
            mSave.setVisibility(View.VISIBLE);

            String chooseCompanies = getIntent().getStringExtra("chooseCompanies");
            if (!TextUtils.isEmpty(chooseCompanies)) {
                // The incoming string uses the same comma format the save button writes, so a
                // previous result can be passed back in to keep earlier ticks.
                String[] split = chooseCompanies.split(",");
                for (int i = 0; i < split.length; i++) {
                    chooseCompaniesList.add(split[i]);
                }
            }

        }
        mTitle.setText("选择公司");
        datas = new ArrayList<>();
        mAdapter = new CompanyAdapter();
        // Read before getCompanies because it selects the data source; an unknown or missing value
        // leaves the list empty.
        from = getIntent().getStringExtra("from");
        mList.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mList.setLayoutManager(manager);
        mList.addItemDecoration(new CompanyDecoration());
        getCompanies();
    }

    private void getCompanies() {
        if (FROM_REGISTER.equals(from)) {
            for (String multiCompany : multiCompanies) {
                ChooseCompanyInfo info = new ChooseCompanyInfo();
                info.name = multiCompany;
                datas.add(info);
            }
        } else if (FROM_COOP.equals(from)) {
            getPriceTableCompany();
        } else if (FROM_PRICE.equals(from)) {
            // Local table entries are copied as they are; the short name, logo and number become
            // name, logoUrl and comcode.
            List<Company> allCompanys = DBHelper.getAllCompanys(this);
            for (int i = 0; i < allCompanys.size(); i++) {
                ChooseCompanyInfo info = new ChooseCompanyInfo();
                info.name = allCompanys.get(i).getShortName();
                info.logoUrl = allCompanys.get(i).getLogoUrl();
                info.comcode = allCompanys.get(i).getNum();
                datas.add(info);
            }
            mAdapter.notifyDataSetChanged();
        } else if (TextUtils.equals(from, FROM_NEW_EMPLOYEE_ELE_BILL)) {
            getPriceTableCompany();
        }
    }

    /**
     * 查询运价表里面设置的公司
     */
    private void getPriceTableCompany() {
        HttpParams params = new HttpParams();
        params.put("method", "findlist");
        params.put("feetype", "SELLING");
        String url = HttpConfig.host + HttpConfig.pricePath;
        // The progress dialog is hidden in both callbacks, on success and on failure.
        progressShow("正在获取公司...");
        RxVolleyHttpHelper.get(url, params, new MyHttpCallBack() {
            @Override
            public void suc(JSONObject jsonObj) {
                super.suc(jsonObj);
                progressHide();
                JSONArray data = jsonObj.optJSONArray("data");
                // A missing or empty array ends here, leaving datas empty and the list blank.
                if (data == null || data.length() == 0) {
                    Toast.makeText(ChooseCompanyActivity.this, "没有可以设置的公司", Toast.LENGTH_SHORT).show();
                    return;
                }

                for (int i = 0; i < data.length(); i++) {
                    JSONObject fast_feetemplate = data.optJSONObject(i);
                    JSONArray schemes = fast_feetemplate.optJSONArray("schemes");
                    if (schemes == null) {
                        continue;
                    }
                    // Only the first scheme of each template is read; its "kuaidicom" field
                    // supplies the comcode, and name and logo are then looked up locally by that
                    // code.
                    JSONObject scheme = schemes.optJSONObject(0);
                    if (scheme == null) {
                        continue;
                    }
                    ChooseCompanyInfo info = new ChooseCompanyInfo();
                    String comcode = scheme.optString("kuaidicom");
                    info.comcode = comcode;
                    info.name = DBHelper.getShortNameByComcode(ChooseCompanyActivity.this, comcode);
                    info.logoUrl = DBHelper.getCompanyLogoUrlByNumber(ChooseCompanyActivity.this, comcode);
                    // Names listed in the "alreadySetCompanies" extra are skipped, and a name
                    // already in datas is skipped too, so two templates for the same company give
                    // one row.
                    if (alreadySet(info.name) || alreadyExist(info.name)) {
                        continue;
                    }
                    datas.add(info);
                }

                // This count includes rows added before the request, so the toast appears only
                // when nothing at all is listed.
                if (datas.size() == 0) {
                    Toast.makeText(ChooseCompanyActivity.this, "没有未设置的公司了", Toast.LENGTH_SHORT).show();
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void notSuc(String msg) {
                super.notSuc(msg);
                progressHide();
                Toast.makeText(ChooseCompanyActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Linear scan comparing with equals; called once per server entry, so the cost grows with the
     * square of the list size.
     */
    private boolean alreadyExist(String name) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).name.equals(name)) {
                return true;
            }
        }
        return false;
    }

    private boolean alreadySet(String name) {
        // The extra is re-read and re-split on every call; the match is exact per comma-separated
        // name, so "A,B" matches "A" but not "A " or "a".
        String companiesStr = getIntent().getStringExtra("alreadySetCompanies");
        if (companiesStr == null || TextUtils.isEmpty(companiesStr)) {
            return false;
        }
        String[] names = companiesStr.split(",");
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return true;
            }
        }
        return false;
    }

    class CompanyAdapter extends RecyclerView.Adapter<CompanyViewHolder> {
        private CompanyAdapter() {
        }

        @NonNull
        @Override
        public CompanyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(ChooseCompanyActivity.this).inflate(R.layout.item_company, parent, false);
            return new CompanyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull CompanyViewHolder holder, int position) {
            ChooseCompanyInfo info = null;
            if (showType == SHOWTYPE_ALL) {
                info = datas.get(position);
            } else {
                info = searchDatas.get(position);
            }
            // Checkboxes are shown only in multi mode, and the register source hides them again
            // below; in that case a row tap still toggles the selection.
            holder.mCheck.setVisibility(multi ? View.VISIBLE : View.GONE);
            holder.mName.setText(info.name);
            if (FROM_REGISTER.equals(from)) {
                holder.mLogo.setVisibility(View.GONE);
                holder.mCheck.setVisibility(View.GONE);
            } else {
                Glide.with(ChooseCompanyActivity.this).load(info.logoUrl).into(holder.mLogo);
            }

            ChooseCompanyInfo finalTempInfo = info;
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // In multi mode a tap flips membership of the name, then rebinds all rows so
                    // every checkbox matches chooseCompaniesList again.
                    if (multi) {
                        if (chooseCompaniesList.contains(finalTempInfo.name)) {
                            chooseCompaniesList.remove(finalTempInfo.name);
                        } else {
                            chooseCompaniesList.add(finalTempInfo.name);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // The coop source forwards the comcode to the account-type screen with
                        // operationType 0 and closes; the other sources return the name and
                        // comcode as the result.
                        if (FROM_COOP.equals(from)) {
                            Intent intent = new Intent(ChooseCompanyActivity.this, EleAcctTypeActivity.class);
                            intent.putExtra("operationType", 0);
                            intent.putExtra("comcode", finalTempInfo.comcode);
                            startActivity(intent);
                            finish();
                        } else {
                            Intent data = new Intent();
                            data.putExtra("company", finalTempInfo.name);
                            data.putExtra("comcode", finalTempInfo.comcode);
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    }
                }
            });

            ChooseCompanyInfo finalInfo = info;
            // The listener is replaced before setChecked is called, so the check change below acts
            // on this row's company and not on the company a recycled holder showed before.
            holder.mCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        if (!chooseCompaniesList.contains(finalInfo.name)) {
                            chooseCompaniesList.add(finalInfo.name);
                        }
                    } else {
                        chooseCompaniesList.remove(finalInfo.name);
                    }
                }
            });
            // Syncs the box from the list; adding only when absent and removing when unchecked
            // keeps chooseCompaniesList free of duplicates during rebinds.
            holder.mCheck.setChecked(chooseCompaniesList.contains(info.name));
        }

        @Override
        public int getItemCount() {
            if (showType == SHOWTYPE_ALL) {
                return datas.size();
            } else {
                return searchDatas.size();
            }
        }
    }

    private class CompanyDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Adds a 3 dp gap under every row and nothing on the other sides.
            outRect.set(0, 0, 0, ToolUtil.dp2px(3));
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_title_back:
                finish();
                break;
            case R.id.activity_title_text_right:
                // Joins the ticked names with commas and no trailing separator, for example
                // ["A","B"] gives "A,B", and an empty selection still returns RESULT_OK with "".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < chooseCompaniesList.size(); i++) {
                    String companiesList = chooseCompaniesList.get(i);
                    if (i == 0) {
                        sb.append(companiesList);
                    } else {
                        sb.append(",").append(companiesList);
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("chooseCompanies", sb.toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
